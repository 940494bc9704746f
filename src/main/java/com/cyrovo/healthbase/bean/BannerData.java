package com.cyrovo.healthbase.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The news banners: the pictures in order and the seconds each stays (time, 0 when the server
 * gives none).
 */
public class BannerData implements Serializable {
    private int time;
    private List<BannerItemData> list;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public List<BannerItemData> getList() {
        return list;
    }

    public void setList(List<BannerItemData> list) {
        this.list = list;
    }

    /**
     * One banner: its picture's viewable URL and the article it opens.
     */
    public static class BannerItemData implements Serializable {
        private long id;
        private String title;
        private String url;
        private String imageGeneralViewUrl;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageGeneralViewUrl() {
            return imageGeneralViewUrl;
        }

        public void setImageGeneralViewUrl(String imageGeneralViewUrl) {
            this.imageGeneralViewUrl = imageGeneralViewUrl;
        }
    }
}
