/*
 * Plain data model for a custom IM message. It holds a numeric type, an Ext with a fromAccid, a
 * Customize payload, a Header with a summary, and a separate customize string. Customize holds the
 * eight string fields that ChineseMechineAttachment writes to and reads from JSON. Header and
 * Customize are Serializable, but the outer class and Ext are not, and none of the accessors check
 * or change their values.
 */
package com.netease.nim.demo.thchange.im;

import java.io.Serializable;

public class ChineseMechineHistory {

    /**
     * Set to 99 in every new instance until setType overwrites it.
     */
    private int type = 99;

    private Ext ext;

    /**
     * Named data although its type is Customize; it is separate from the customize string field
     * below.
     */
    private Customize data;

    private Header header;

    /**
     * A plain string stored apart from the structured data field; nothing here keeps the two
     * consistent.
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

    public Header getHeader() {
        return header;
    }


    /**
     * Wraps a single fromAccid string.
     */
    public static class Ext{
        private String fromAccid;

        public String getFromAccid() {
            return fromAccid;
        }

        public void setFromAccid(String fromAccid) {
            this.fromAccid = fromAccid;
        }
    }

    /**
     * Holds one summary string.
     */
    public static class Header implements Serializable {
        private String summary;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }
    }

    /**
     * Field names match the JSON keys used by ChineseMechineAttachment, underscores included.
     */
    public static class Customize implements Serializable{
        private String url_all;
        private String url_doctor;
        private String url_thmember;
        private String msg_type;
        private String icon;
        private String header;
        private String description;
        private String title;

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
}
