/*
 * Pairs a ShareContentResponse with a DynamicResponse in one Serializable holder; both start null
 * and are set independently through plain setters, so either getter can return null.
 */
package com.cyrovo.discovery.bean;

import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;

import java.io.Serializable;

public class DynamicShareResponse implements Serializable {
    /**
     * Java serialization of this holder also requires the referenced objects to be serializable at
     * runtime.
     */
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
