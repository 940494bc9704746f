/*
 * Response holding a list of growth records, one GrownDataBean per entry.
 */
package com.cyrovo.childcare.bean;

import com.cyrovo.common.bean.BaseBean;

import java.util.List;

public class GetChildDataResponse extends BaseBean {

    public List<GrownDataBean> data;
}
