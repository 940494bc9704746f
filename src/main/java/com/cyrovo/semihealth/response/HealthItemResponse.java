package com.cyrovo.semihealth.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * The reply of SubHealthy.queryAppValueOfDayAndItemID; SubHealthyViewModel only keeps it for its
 * listener, which reads no field of it.
 */
public class HealthItemResponse extends BaseBean {
}
