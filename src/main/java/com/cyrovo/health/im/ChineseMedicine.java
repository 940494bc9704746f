/*
 * Bean that fastjson fills from a chat message's JSON content, matching keys to the setter names.
 * ChattingOperationCustom reads heading, description and icon for the card view, and url_thmember
 * and heading when the card is clicked.
 */
package com.cyrovo.health.im;

public class ChineseMedicine {

    private String url_all;
    private String url_doctor;
    /**
     * Put straight after Config.KNOWAPP_URL and before "&uid=" when the click URL is built.
     */
    private String url_thmember;
    private String msg_type;
    private String icon;
    private String heading;
    private String description;

    public void setUrl_all(String url_all) {
        this.url_all = url_all;
    }

    public String getUrl_all() {
        return url_all;
    }

    public void setUrl_doctor(String url_doctor) {
        this.url_doctor = url_doctor;
    }

    public String getUrl_doctor() {
        return url_doctor;
    }

    public void setUrl_thmember(String url_thmember) {
        this.url_thmember = url_thmember;
    }

    public String getUrl_thmember() {
        return url_thmember;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getHeading() {
        return heading;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
