/*
 * Wraps a single ChildInfo as the Data of a response, exposed both as a public field and through
 * accessors.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.common.bean.BaseBean;

/**
 * 孩子数据
 */
public class ChildrenBean extends BaseBean {

    public ChildInfo Data;

    public ChildInfo getData() {
        return Data;
    }

    public void setData(ChildInfo data) {
        Data = data;
    }

    @Override
    public String toString() {
        return "ChildrenListBean{" +
                "Data=" + Data +
                '}';
    }
}
