/*
 * Custom attachment of subtype Welcome that always sends a fixed greeting under the key
 * welcome_tag.
 */
package com.netease.nim.ui.session.extension;

import com.alibaba.fastjson.JSONObject;

public class WelcomeAttachment extends CustomAttachment {

    private String weclomeText = "HI，我是您的家庭健康顾问，很高兴为您服务！";
    private String WELCOME_TAG = "welcome_tag";

    public WelcomeAttachment() {
        super(CustomAttachmentType.Welcome);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Incoming data is ignored, so getWeclomeText returns the built-in greeting whatever the
        // received JSON held.
        return;
    }

    public String getWeclomeText() {
        return weclomeText;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(WELCOME_TAG, weclomeText);
        return jsonObject;
    }
}
