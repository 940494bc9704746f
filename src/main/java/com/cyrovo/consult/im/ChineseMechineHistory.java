/*
 * Plain data holder for a chat history entry: an integer type plus a nested Customize record
 * (title, description, header, icon, message type and three URLs), a Header with a summary, an Ext
 * with fromAccid, and a separate customize string. Its classes only get and set fields, and
 * nothing here converts between the Customize object and the string.
 */
package com.cyrovo.consult.im;

import java.io.Serializable;

public class ChineseMechineHistory {
    /**
     * 99 marks an unset type, so a reader can tell an entry never given a type from one set to any
     * value other than 99.
     */
    private int type=99;//初始值
    private Customize data;
    private Header header;
    private Ext ext;
    /**
     * Kept apart from data: setting one never touches the other, so the two can hold differing
     * content.
     */
    private String customize;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Ext getExt() {
        return ext;
    }

    public void setExt(Ext ext) {
        this.ext = ext;
    }

    public Customize getData() {
        return data;
    }

    public void setData(Customize data) {
        this.data = data;
    }

    public void setCustomize(String customize) {
        this.customize = customize;
    }

    public String getCustomize() {
        return customize;
    }
    public void setHeader(Header header) {
        this.header = header;
    }

    public Header getHeader(){
        return header;
    }
    /**
     * Header and Customize declare Serializable while Ext and the outer class do not, so only
     * these two nested records can go through Java serialization on their own.
     */
    public static class Header implements Serializable{
        private String summary;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }
    }
    /**
     * Every field is a String, URLs included; none is checked or defaulted, so unset ones read as
     * null.
     */
    public static class  Customize  implements Serializable{
        private String title;
        private String description;
        private String header;
        private String icon;
        /**
         * Accessor names keep the underscore (getMsg_type, getUrl_all), so bean-based tools see
         * properties named msg_type, url_all and so on.
         */
        private String msg_type;

        private String url_all;
        private String url_doctor;
        private String url_thmember;


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public void setHeader(String header) {
            this.header = header;
        }

        public String getHeader() {
            return header;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getDescription() {
            return description;
        }
    }
    /**
     * Holds only fromAccid, which is null until set.
     */
    public static class  Ext{
        private String fromAccid;

        public String getFromAccid() {
            return fromAccid;
        }

        public void setFromAccid(String fromAccid) {
            this.fromAccid = fromAccid;
        }
    }
}
