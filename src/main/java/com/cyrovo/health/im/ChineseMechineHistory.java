/*
 * Data holder with a raw customize string and a Header that carries a summary. The nested
 * Customize class has the same fields as ChineseMedicine, but no field of this class uses it as
 * its type.
 */
package com.cyrovo.health.im;

public class ChineseMechineHistory {

    /**
     * Kept as a plain string; this class does not parse it into Customize.
     */
    private String customize;
    /**
     * Header's only value is summary.
     */
    private Header header;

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
     * Static nested class, so it can be created without an instance of the outer class.
     */
    public static class Header {

        private String summary;

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSummary() {
            return summary;
        }
    }

    /**
     * Mirrors ChineseMedicine field for field, including its underscore names, so the same JSON
     * keys would fill either class.
     */
    public static class Customize {

        private String url_all;
        private String url_doctor;
        /**
         * This is the field ChattingOperationCustom uses from ChineseMedicine to build the page
         * URL.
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
}
