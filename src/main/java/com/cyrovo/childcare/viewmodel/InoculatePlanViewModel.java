/*
 * Keeps a child's vaccination plan as a single string in a local Realm table and fetches the plan
 * from the server through InoculatePlanModel. setPlan replaces the stored string, and getPlan
 * reads it back. getVacPlan sends either the server response or the Exception to observers through
 * refresh.
 */
package com.cyrovo.childcare.viewmodel;

import android.util.Log;

import com.cyrovo.childcare.model.InoculatePlanModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.realm.db.DbManager;
import com.cyrovo.realm.db.LocalChildVacPlan;
import com.cyrovo.realm.db.RealmTransactionTracker;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

public class InoculatePlanViewModel extends HealthBaseViewModel {
    public InoculatePlanViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {

    }


    public void setPlan(String vac) {
        Log.e("child", vac);
        Realm realm = DbManager.getInstance().initRealm();
        // The existing rows are queried first and then deleted inside the same transaction as the
        // insert. As a result, the table holds exactly one plan once the commit succeeds.
        RealmResults<LocalChildVacPlan> vacPlen = realm.where(LocalChildVacPlan.class).findAll();
        realm.beginTransaction();
        // The tracker's start and end markers, both with id 1, sit inside the transaction, around
        // the delete and insert.
        RealmTransactionTracker.logStart(1);
        vacPlen.deleteAllFromRealm();
        LocalChildVacPlan localChildVacPlan = new LocalChildVacPlan();
        localChildVacPlan.setChildVacPlanData(vac);
        // The new object is unmanaged until copyToRealm stores a managed copy of it.
        realm.copyToRealm(localChildVacPlan);
        RealmTransactionTracker.logEnd(1);
        realm.commitTransaction();
        realm.close();
    }

    public String getPlan() {
        Realm realm = DbManager.getInstance().initRealm();
        List<LocalChildVacPlan> planList = realm.where(LocalChildVacPlan.class).findAll();
        String vacString = null;
        // When the table is empty, the method returns null. Otherwise it takes the first row,
        // which after setPlan is the only one.
        if (planList != null && !planList.isEmpty()) {
            LocalChildVacPlan localChildVacPlan = planList.get(0);
            Log.e("child", "获得LocalChildVacPlan" + localChildVacPlan.getChildVacPlanData());
            vacString = localChildVacPlan.getChildVacPlanData();
        }
        // Results are only readable while the Realm is open
        realm.close();
        return vacString;
    }

    public void getVacPlan(int BabyId) {
        getInoculatePlanModel().request(new RequestConfig<InoculatePlanModel.ChildVacPlanInfo>(new InoculatePlanModel.ChildVacPlanInfo(BabyId)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures reach observers as the Exception itself, with no message shown.
                refresh(e);
            }
        });
    }

    protected InoculatePlanModel getInoculatePlanModel() {
        return getModel(InoculatePlanModel.class, false);
    }
}
