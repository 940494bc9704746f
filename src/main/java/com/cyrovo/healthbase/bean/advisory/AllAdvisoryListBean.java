/*
 * Extends BaseBean and holds one page of AdvisoryItem objects in data.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;
import java.util.List;

/**
 * A page of consultations.
 */
public class AllAdvisoryListBean extends BaseBean {
    /**
     * Null, not an empty list, until set, so readers must allow for null.
     */
    private List<AdvisoryItem> data;

    public List<AdvisoryItem> getData() {
        return data;
    }

    public void setData(List<AdvisoryItem> data) {
        this.data = data;
    }
}
