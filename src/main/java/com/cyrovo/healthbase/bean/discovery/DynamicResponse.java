/*
 * Holds one doctor feed for display. It carries the feed id and author id, the author's name,
 * avatar and level label, the HTML content and creation time, the attached image ids, the size of
 * a lone image, the like and share counts, and the user's like flag. BaseListDataResponse pages
 * carry these items, as the feed list inside DoctorInfoResponse does.
 */
package com.cyrovo.healthbase.bean.discovery;

import java.io.Serializable;
import java.util.List;

/**
 * One doctor feed (dynamic): its author, HTML content, attached image ids and counts, and whether
 * the user liked it. singleImgW and singleImgH are the pixel size of a lone image, as text.
 */
public class DynamicResponse implements Serializable {
    private long id;
    /**
     * The author id is a long, the same type as DoctorInfoResponse.userId, so a feed can be
     * matched to a doctor page.
     */
    private long authorUserId;
    private String name;
    private String avatarIcon;
    private String doctorLevelLabel;
    /**
     * Content is kept as HTML text; nothing here strips or parses the markup.
     */
    private String content;
    /**
     * Creation time is kept as an unparsed string.
     */
    private String createTime;
    private List<String> attachmentList;
    /**
     * Width and height are strings, so code that sizes a lone image must parse them to numbers
     * first. For example, "640" and "480" give a 640×480 box with a 4:3 ratio. Parsing null or
     * non-numeric text with Integer.parseInt throws NumberFormatException.
     */
    private String singleImgW;
    private String singleImgH;
    /**
     * Counts are longs, 0 until set; like is the current user's flag and starts false.
     */
    private long likeTimes;
    private long shareTimes;
    private boolean like;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(long authorUserId) {
        this.authorUserId = authorUserId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public String getDoctorLevelLabel() {
        return doctorLevelLabel;
    }

    public void setDoctorLevelLabel(String doctorLevelLabel) {
        this.doctorLevelLabel = doctorLevelLabel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<String> attachmentList) {
        this.attachmentList = attachmentList;
    }

    public String getSingleImgW() {
        return singleImgW;
    }

    public void setSingleImgW(String singleImgW) {
        this.singleImgW = singleImgW;
    }

    public String getSingleImgH() {
        return singleImgH;
    }

    public void setSingleImgH(String singleImgH) {
        this.singleImgH = singleImgH;
    }

    public long getLikeTimes() {
        return likeTimes;
    }

    public void setLikeTimes(long likeTimes) {
        this.likeTimes = likeTimes;
    }

    public long getShareTimes() {
        return shareTimes;
    }

    public void setShareTimes(long shareTimes) {
        this.shareTimes = shareTimes;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
