// Stand-in for the NetEase IM demo module the app was built on (a source module, never published). A sticker message (type 3).
package com.netease.nim.demo.session.extension;

import com.alibaba.fastjson.JSONObject;

public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(3);
    }

    @Override
    protected void parseData(JSONObject data) {
        catalog = data.getString("catalog");
        chartlet = data.getString("chartlet");
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
