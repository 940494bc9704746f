/*
 * Serializable request to create a consultation. It holds the record key pair, the text, the
 * sickness time as an unparsed string and the image list. It matches ModifyMyAdvisoryPHRBean
 * except that it has no consultation id.
 */
package com.cyrovo.healthbase.bean.advisory;

import java.io.Serializable;
import java.util.List;

/**
 * A new consultation for a health record (userId, tempFlag).
 */
public class RequestAddAdvisoryPHRBean implements Serializable {
    /**
     * Both ints read 0 if never set.
     */
    private int userId;
    private int tempFlag;
    private String content;
    private String sickTime;
    private List<String> images;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getTempFlag() {
        return tempFlag;
    }

    public void setTempFlag(int tempFlag) {
        this.tempFlag = tempFlag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSickTime() {
        return sickTime;
    }

    public void setSickTime(String sickTime) {
        this.sickTime = sickTime;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
