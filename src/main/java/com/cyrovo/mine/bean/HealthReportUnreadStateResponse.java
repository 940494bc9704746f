package com.cyrovo.mine.bean;

import com.cyrovo.healthbase.response.JavaBoolResponse;

/**
 * Tells the screen whether any exam report of the user is unread.
 */
public class HealthReportUnreadStateResponse {
    private JavaBoolResponse response;

    public HealthReportUnreadStateResponse(JavaBoolResponse response) {
        this.response = response;
    }

    public JavaBoolResponse getResponse() {
        return response;
    }
}
