package com.cyrovo.healthbase.response;

import com.cyrovo.healthbase.http.SAASResponse;

/**
 * A SAAS reply read only for whether it succeeded (feedback sent, settings saved):
 * {"success":..,"errCode":..,"message":..}.
 */
public class SuccessResponse extends SAASResponse<Object> {
}
