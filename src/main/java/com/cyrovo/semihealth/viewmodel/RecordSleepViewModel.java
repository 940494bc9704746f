/*
 * Edits a sleep record held by RecordDataViewModel. The first value of mDataApi stores sleep and
 * get-up times as one "sleep,getup" string; the setters rewrite one half and keep the other, and
 * the getters split it again. getSleepDuration is derived from the two halves. Remarks are
 * converted to an int array, and quality options come from the "SleepData" cache.
 */
package com.cyrovo.semihealth.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.semihealth.response.SleepAndHypoglycemiaDataResponse;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class RecordSleepViewModel extends RecordDataViewModel {

    String getupTime;
    String sleepTime;

    public RecordSleepViewModel(BaseActivity activity) {
        super(activity);
    }

    public RecordSleepViewModel(BaseFragment fragment) {
        super(fragment);
    }

    public void setSleepTime(String sleepTime) {
        // The stored value must contain a comma, or index 1 below throws. With limit -1, empty
        // halves survive: ",07:00" splits to ["", "07:00"], and setting "23:00" gives
        // "23:00,07:00".
        String oldTime = mDataApi.getValues().get(0).getValue();
        String[] separatedTime = oldTime.split(",", -1);
        separatedTime[0] = sleepTime;
        mDataApi.getValues().get(0).setValue(separatedTime[0] + "," + separatedTime[1]);

    }

    public String getSleepTime() {
        // Index 0 always exists: an empty value splits to [""], so this returns "".
        return mDataApi.getValues().get(0).getValue().split(",")[0];
    }

    public void setGetupTime(String getupTime) {
        String oldTime = mDataApi.getValues().get(0).getValue();
        String[] separatedTime = oldTime.split(",", -1);
        separatedTime[1] = getupTime;
        mDataApi.getValues().get(0).setValue(separatedTime[0] + "," + separatedTime[1]);
    }

    public String getGetupTime() {
        // Limit -1 matters here: "23:00," splits to ["23:00", ""] and returns "". Without it the
        // trailing empty element would be dropped and index 1 would throw.
        return mDataApi.getValues().get(0).getValue().split(",", -1)[1];
    }

    public int[] getRemark() {
        // 这个方法的几个数据是睡眠备注选择的数据
        int[] arr = new int[0];
        // No remarks yields an empty array, never null.
        if(mDataApi.getRemark()!= null){
            List<Integer> remarks = mDataApi.getRemark();
            arr = new int[remarks.size()];
            for(int i=0;i!=remarks.size();i++){
                arr[i] = remarks.get(i);
            }
        }
        return arr;
    }

    public void setRemark(ArrayList<Integer> r) {
        mDataApi.setRemark(r);
    }

    public void setSleepDuration( String sleepDuration) {
    }

    // 起床时间与入睡时间之差，单位为小时；解析失败时返回0
    public float getSleepDuration() {
        float sleepDuration = 0f;
        try {
            // The millisecond difference is divided by 3,600,000. For example, 30,600,000 ms gives
            // 8.5 hours. A get-up time earlier than the sleep time gives a negative value.
            sleepDuration = (DateTime.dateTimeMinToDateTo(getGetupTime()).getTime()-DateTime.dateTimeMinToDateTo(getSleepTime()).getTime())/(1000f*60*60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sleepDuration;
    }

    public List<SleepAndHypoglycemiaDataResponse.Data> getSleepQualities(){
        SleepAndHypoglycemiaDataResponse sleepResponse = (SleepAndHypoglycemiaDataResponse) SharedStorage.getInstance().readObject("SleepData");
        // With no cached "SleepData" an empty list is returned. Otherwise the cached response's
        // own list is returned.
        if (sleepResponse == null)
            return new ArrayList<>();
        return sleepResponse.getData();
    }
}
