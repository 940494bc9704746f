/*
 * Holds one feed image URL and, for the single-image case, the widths and height used to size it;
 * which constructor is used decides isSingle.
 */
package com.cyrovo.discovery.model;

public class DynamicImageModel {

    private String url;

    private int contentLabelWidth;

    private int singleImageViewWidth;

    private int fSigleWidth;

    private int fSingleHeight;

    /**
     * False after the URL-only constructor and true after the five-argument one; setSingle can
     * change it later without touching the stored sizes.
     */
    private boolean isSingle = false;

    /**
     * All size fields keep their default of 0.
     */
    public DynamicImageModel(String url) {
        this.url = url;
        isSingle = false;
    }

    /**
     * Stores the content label width, the image view width and the f-prefixed width and height
     * exactly as given, with no checks.
     */
    public DynamicImageModel(String url, int contentLabelWidth, int singleImageViewWidth, int fSigleWidth, int fSingleHeight) {
        this.url = url;
        this.contentLabelWidth = contentLabelWidth;
        this.singleImageViewWidth = singleImageViewWidth;
        this.fSigleWidth = fSigleWidth;
        this.fSingleHeight = fSingleHeight;
        isSingle = true;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getContentLabelWidth() {
        return contentLabelWidth;
    }

    public void setContentLabelWidth(int contentLabelWidth) {
        this.contentLabelWidth = contentLabelWidth;
    }

    public int getSingleImageViewWidth() {
        return singleImageViewWidth;
    }

    public void setSingleImageViewWidth(int singleImageViewWidth) {
        this.singleImageViewWidth = singleImageViewWidth;
    }

    public int getfSigleWidth() {
        return fSigleWidth;
    }

    public void setfSigleWidth(int fSigleWidth) {
        this.fSigleWidth = fSigleWidth;
    }

    public int getfSingleHeight() {
        return fSingleHeight;
    }

    public void setfSingleHeight(int fSingleHeight) {
        this.fSingleHeight = fSingleHeight;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }
}
