/*
 * Custom IM message attachment that carries a ChineseMechineHistory.Customize payload as a flat
 * JSON object. parseData copies eight string keys from the incoming JSON into the customize
 * instance, and packData writes the same eight keys back out. The key sets of the two methods must
 * stay the same, or a round trip loses fields.
 */
package com.netease.nim.demo.thchange.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.demo.session.extension.CustomAttachment;
import com.netease.nim.ui.session.extension.CustomAttachmentType;
import com.netease.nim.demo.thchange.im.ChineseMechineHistory;

public class ChineseMechineAttachment extends CustomAttachment {

    /**
     * Created empty for each attachment and filled in place by parseData; getCustomize hands out
     * this same instance.
     */
    ChineseMechineHistory.Customize customize = new ChineseMechineHistory.Customize();

    /**
     * JSON key names, each equal to its field name; both parseData and packData use these
     * constants.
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
        // Registers the attachment under the ChineseMechine custom type.
        super(CustomAttachmentType.ChineseMechine);
    }

    private void testInit(){
        // 消息类型
        customize.setMsg_type(msg_type);
        customize.setDescription("中医体质辨识的描述");
    }

    public ChineseMechineHistory.Customize getCustomize() {
        return customize;
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson getString returns null for a missing key, so an absent key overwrites that
        // field with null.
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
        JSONObject data = new JSONObject();
        data.put(url_all, customize.getUrl_all());
        data.put(url_doctor, customize.getUrl_doctor());
        data.put(url_thmember, customize.getUrl_thmember());
        data.put(msg_type,customize.getMsg_type());
        data.put(icon,customize.getIcon());
        data.put(title,customize.getTitle());
        data.put(header,customize.getHeader());
        data.put(description,customize.getDescription());
        return data;
    }
}
