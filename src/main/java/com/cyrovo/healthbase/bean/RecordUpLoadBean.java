/*
 * Serializable wrapper around one list of HealthDataRecord entries, held in a public field that
 * the accessors read and replace; the list is null until set.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import java.io.Serializable;
import java.util.List;

public class RecordUpLoadBean implements Serializable {

    //表单
    public List<HealthDataRecord> formList;

    public List<HealthDataRecord> getFormList() {
        return formList;
    }

    public void setFormList(List<HealthDataRecord> formList) {
        this.formList = formList;
    }


}
