/*
 * Chat attachment with a fixed welcome text. packData writes it under one key, and parseData
 * ignores incoming data, so every instance shows the built-in default text.
 */
package com.netease.nim.demo.thchange;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.demo.session.extension.CustomAttachment;
import com.netease.nim.ui.session.extension.CustomAttachmentType;

/**
 * 欢迎消息
 */
public class WelcomeAttachment extends CustomAttachment {

    private String weclomeText = "HI，我是您的家庭健康顾问，很高兴为您服务！"; //欢迎文字
    private String WELCOME_TAG = "welcome_tag";

    public WelcomeAttachment() {
        super(CustomAttachmentType.Welcome);
    }


    @Override
    protected void parseData(JSONObject data) {
        //暂不处理
    }

    public String getWeclomeText() {
        return weclomeText;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(WELCOME_TAG, weclomeText);
        return data;
    }
}
