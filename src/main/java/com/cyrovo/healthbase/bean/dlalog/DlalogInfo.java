/*
 * Holds the display data for a prompt: content text, firstButtonContent and secondButtonContent
 * labels, an int headerImg and an isFinish flag. Every field except isFinish starts null or 0.
 */
package com.cyrovo.healthbase.bean.dlalog;

public class DlalogInfo {

    private String content;
    private String firstButtonContent;
    private String secondButtonContent;
    private int headerImg;
    /**
     * Defaults to true, so callers that never call setFinish still read true from isFinish().
     * setFinish writes this field even though its name has no "is".
     */
    private boolean isFinish = true;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFirstButtonContent() {
        return firstButtonContent;
    }

    public void setFirstButtonContent(String firstButtonContent) {
        this.firstButtonContent = firstButtonContent;
    }

    public String getSecondButtonContent() {
        return secondButtonContent;
    }

    public void setSecondButtonContent(String secondButtonContent) {
        this.secondButtonContent = secondButtonContent;
    }

    public int getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(int headerImg) {
        this.headerImg = headerImg;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }
}
