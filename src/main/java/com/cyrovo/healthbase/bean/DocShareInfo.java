/*
 * Wraps the share reply in a BaseBean whose data holds the four strings a share uses: title,
 * description, picture URL and page URL.
 */
package com.cyrovo.healthbase.bean;

import com.cyrovo.common.bean.BaseBean;

/**
 * What sharing a doctor's news page shows (subscriptionnews/getsubscriptionnewssharebydoctor.json).
 */
public class DocShareInfo extends BaseBean {
    /**
     * Null until setData is called, so a reply without data leaves getData returning null.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data also extends BaseBean, so it carries whatever fields BaseBean declares in addition to
     * these four strings.
     */
    public static class Data extends BaseBean {
        private String title;
        private String desc;
        private String imageGeneralViewUrl;
        /**
         * Kept apart from imageGeneralViewUrl; each of the four strings is null until set.
         */
        private String fullUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getImageGeneralViewUrl() {
            return imageGeneralViewUrl;
        }

        public void setImageGeneralViewUrl(String imageGeneralViewUrl) {
            this.imageGeneralViewUrl = imageGeneralViewUrl;
        }

        public String getFullUrl() {
            return fullUrl;
        }

        public void setFullUrl(String fullUrl) {
            this.fullUrl = fullUrl;
        }
    }
}
