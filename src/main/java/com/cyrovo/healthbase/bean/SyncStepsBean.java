package com.cyrovo.healthbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Request body of the JAVA healthdata.syncsteps call: the daily step counts to upload.
 */
public class SyncStepsBean implements Serializable {
    private List<StepsBean> steps;

    public List<StepsBean> getSteps() {
        return steps;
    }

    public void setSteps(List<StepsBean> steps) {
        this.steps = steps;
    }
}
