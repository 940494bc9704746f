/*
 * A Realm-stored wrapper around one String, ChildVacPlanData; the one-argument constructor stores
 * it through the setter.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class LocalChildVacPlan extends RealmObject {
    private String ChildVacPlanData;
    /**
     * Realm needs a public no-argument constructor for model classes; this one leaves the data
     * null.
     */
    public LocalChildVacPlan()
    {
    }
    public LocalChildVacPlan(String _CVPData)
    {
        setChildVacPlanData(_CVPData);
    }
    public String getChildVacPlanData() {
        return ChildVacPlanData;
    }

    public void setChildVacPlanData(String childVacPlanData) {
        ChildVacPlanData = childVacPlanData;
    }

}
