package com.cyrovo.mine.bean;

import com.cyrovo.healthbase.response.JavaBoolResponse;

/**
 * Tells the screen whether any health plan of the user is unread (added by a doctor since last seen).
 */
public class DiagnosisRecordUnreadStateResponse {
    private JavaBoolResponse response;

    public DiagnosisRecordUnreadStateResponse(JavaBoolResponse response) {
        this.response = response;
    }

    public JavaBoolResponse getResponse() {
        return response;
    }
}
