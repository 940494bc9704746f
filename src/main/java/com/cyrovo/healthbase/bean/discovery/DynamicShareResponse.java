/*
 * Pairs a ShareContentResponse with a DynamicResponse so both can travel as one serializable
 * object. Neither field has an initializer, so each stays null until its setter runs.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;

public class DynamicShareResponse implements Serializable {

    ShareContentResponse shareContentResponse;
    DynamicResponse dynamicResponse;

    public ShareContentResponse getShareContentResponse() {
        return shareContentResponse;
    }

    public void setShareContentResponse(ShareContentResponse shareContentResponse) {
        this.shareContentResponse = shareContentResponse;
    }

    public DynamicResponse getDynamicResponse() {
        return dynamicResponse;
    }

    public void setDynamicResponse(DynamicResponse dynamicResponse) {
        this.dynamicResponse = dynamicResponse;
    }
}
