/*
 * Serializable request with a consultation's text and image list and no record key.
 * RequestAddAdvisoryPHRBean is the variant that adds userId, tempFlag and sickTime.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * A new consultation without a health record.
 */
public class RequestAddAdvisoryBean implements Serializable {
    private String content;
    private List<String> images;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
