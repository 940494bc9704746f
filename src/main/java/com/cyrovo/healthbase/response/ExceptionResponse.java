/*
 * Response carrying one error message on top of BaseResponse; its only constructor requires that
 * message, so no no-argument constructor exists.
 */
package com.cyrovo.healthbase.response;

public class ExceptionResponse extends BaseResponse {

    private String exptionMsg;

    public String getExptionMsg() {
        return exptionMsg;
    }

    public void setExptionMsg(String exptionMsg) {
        this.exptionMsg = exptionMsg;
    }

    public ExceptionResponse(String exptionMsg) {
        this.exptionMsg = exptionMsg;
    }
}
