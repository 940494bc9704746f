/*
 * Saves weight and height through BMIModel and keeps a per-user target weight record in Realm that
 * is rewritten at most once per calendar week. The constructor wires a HealthDataCallback into the
 * model, so database and HTTP results both reach the view through refresh. init is empty because
 * all setup happens in the constructor.
 */
package com.cyrovo.healthbase.viewmodel;

import android.content.Context;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseModel;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.bean.SaveWeightAndHeight;
import com.cyrovo.healthbase.model.BMIModel;
import com.cyrovo.healthbase.utils.BMIUtil;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.RealmTransactionTracker;
import com.cyrovo.realm.db.TargetWeightDate;

import io.realm.Realm;

import java.util.Calendar;

public class BMIViewModel extends HealthBaseViewModel {

    private BMIModel centerModel;

    public BMIViewModel(BaseActivity activity) {

        super(activity);
        centerModel = new BMIModel();
        centerModel.setCallBack(new HealthDataCallback());
    }

    @Override
    public void init() {

    }

    /**
     * Sends the data to the saveweightandheight endpoint and then rewrites the stored target
     * weight only when the current user has no record or the record is from an earlier week. A
     * record saved in week 10 of a year is replaced in week 11 of that year and in any week of a
     * later year, but not again during week 10 of the same year.
     */
    public void setBMIToDbAndHttp(Context context, SaveWeightAndHeight jsonData) {
        centerModel.setResponse(context, "healthdata/saveweightandheight.json", "ADDTOHTTP", jsonData);
        Realm realm = DbManager.getInstance().initRealm();
        TargetWeightDate pre = realm.where(TargetWeightDate.class).equalTo("userId", TempStorage.getUserID()).findFirst();
        Calendar calender = Calendar.getInstance();
        int week = calender.get(Calendar.WEEK_OF_YEAR);
        int year = calender.get(Calendar.YEAR);
        if (pre == null || (week > pre.getSaveWeek() && year == pre.getSaveYear()) || year > pre.getSaveYear()) { //没有记录或记录不是本周保存的，就重新保存
            realm.beginTransaction();
            RealmTransactionTracker.logStart(11);
            TargetWeightDate data = new TargetWeightDate();
            data.setUserId(TempStorage.getUserID());
            data.setSaveWeek(week);
            data.setSaveYear(year);
            // The target weight comes from BMIUtil, using the submitted weight and height after
            // TextUtil.floatValue converts them.
            data.setTargetWeight(BMIUtil.getInstance().getTargetWeight(TextUtil.floatValue(jsonData.getWeight()), TextUtil.floatValue(jsonData.getHeight())));
            realm.insertOrUpdate(data);
            RealmTransactionTracker.logEnd(11);
            realm.commitTransaction();
        }
        // Each call opens its own Realm instance and closes it here, after the optional
        // transaction has been committed.
        realm.close();
    }

    /**
     * Forwards database and HTTP results unchanged to refresh, so the view can tell them apart
     * only by the object it receives.
     */
    class HealthDataCallback implements BaseModel.ResponseCallBack {

        @Override
        public void setDbResponse(Object obj) {

            BMIViewModel.this.refresh(obj);

        }

        @Override
        public void setHttpResponse(Object obj) {

            BMIViewModel.this.refresh(obj);

        }
    }
}
