package com.cyrovo.healthbase.response.healthdata;

import com.cyrovo.common.bean.BaseBean;

/**
 * Which kinds of health data a family member has; the family centre keeps a field of this type.
 */
public class HasDataResponse extends BaseBean {
}
