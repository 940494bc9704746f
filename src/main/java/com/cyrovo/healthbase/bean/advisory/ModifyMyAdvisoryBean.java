/*
 * Serializable bean with the id of a consultation to change, its new text and its image list. It
 * lacks the userId, tempFlag and sickTime fields that ModifyMyAdvisoryPHRBean adds.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * Changes to a consultation without a health record.
 */
public class ModifyMyAdvisoryBean implements Serializable {
    /**
     * Long id, 0 until set.
     */
    private long id;
    private String content;
    /**
     * Image entries as strings; the setter stores the given list reference, so a null or shared
     * list passes straight through.
     */
    private List<String> images;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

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
