/*
 * Holds the fields of a custom chat message of subtype ChineseMechine in a
 * ChineseMechineHistory.Customize object, and moves them to and from JSON. parseData copies eight
 * string keys from the received JSON into customize, and packData writes the same eight keys back.
 * A parse followed by a pack therefore keeps those keys. getCustomize returns the same instance
 * that packData reads, so a caller's changes to it show up in the next pack.
 */
package com.netease.nim.ui.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.cyrovo.consult.im.ChineseMechineHistory;

public class ChineseMechineAttachment extends CustomAttachment {

    ChineseMechineHistory.Customize customize = new ChineseMechineHistory.Customize();
    /**
     * Each of these fields holds a JSON key name equal to its own field name. parseData and
     * packData must use the same set of keys, or a field is lost between sending and receiving.
     */
    private String url_all = "url_all";
    private String url_doctor = "url_doctor";
    private String url_thmember = "url_thmember";
    private String msg_type = "msg_type";
    private String icon = "icon";
    private String header = "header";
    private String description = "description";
    private String title = "title";


    public ChineseMechineAttachment() {
        super(CustomAttachmentType.ChineseMechine);
    }

    private void testInit() {
        customize.setMsg_type("msg_type");
        customize.setDescription("中医体质辨识的描述");

    }

    public ChineseMechineHistory.Customize getCustomize() {
        return customize;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getString returns null for a missing key, so an absent key sets that field to
        // null.
        customize.setDescription(data.getString(description));
        customize.setHeader(data.getString(header));
        customize.setTitle(data.getString(title));
        customize.setIcon(data.getString(icon));
        customize.setMsg_type(data.getString(msg_type));
        customize.setUrl_all(data.getString(url_all));
        customize.setUrl_doctor(data.getString(url_doctor));
        customize.setUrl_thmember(data.getString(url_thmember));
    }

    @Override
    protected JSONObject packData() {
        // The keys are written in a different order than parseData reads them, which is harmless
        // because JSON objects are read by key.
        JSONObject object = new JSONObject();
        object.put(url_all, customize.getUrl_all());
        object.put(url_doctor, customize.getUrl_doctor());
        object.put(url_thmember, customize.getUrl_thmember());
        object.put(msg_type, customize.getMsg_type());
        object.put(icon, customize.getIcon());
        object.put(title, customize.getTitle());
        object.put(header, customize.getHeader());
        object.put(description, customize.getDescription());
        return object;
    }
}
