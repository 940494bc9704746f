/*
 * Extends BaseBean and holds the user's own consultations as MyAdvisoryItem objects in data, which
 * stays null until set.
 */
package com.cyrovo.healthbase.bean.advisory;

import com.cyrovo.common.bean.BaseBean;
import java.util.List;

public class AllMyAdvisoryBean extends BaseBean {
    private List<MyAdvisoryItem> data;

    public List<MyAdvisoryItem> getData() {
        return data;
    }

    public void setData(List<MyAdvisoryItem> data) {
        this.data = data;
    }
}
