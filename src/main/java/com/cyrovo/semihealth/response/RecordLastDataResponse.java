package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest record of each health item (healthdata/getlastdata), shown on the home grid and
 * handed to the statistics page.
 */
public class RecordLastDataResponse extends BaseBean {
    private int flag;
    private String msg;
    private List<HealthDataRecord> data = new ArrayList<>();

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<HealthDataRecord> getData() {
        return data;
    }

    public void setData(List<HealthDataRecord> data) {
        this.data = data;
    }
}
