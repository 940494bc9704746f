/*
 * A Realm-stored notification: owner user id, notification id, type, title, intro text, icon, view
 * URL, read flag and a Long date. Every field uses a boxed wrapper type, so each one can hold
 * null. The nine-argument constructor passes each argument through its setter in order, and the
 * no-argument constructor that Realm needs leaves all fields null.
 */
package com.cyrovo.realm.db;

import io.realm.RealmObject;

public class LocalNotification extends RealmObject {
    /**
     * Boxed types make these nullable columns; unboxing a getter's null result into a primitive
     * throws a NullPointerException.
     */
    private Long UserID;
    private Integer NotificationID;
    private Integer Type;
    private String Title;
    private String Intro;
    private String Icon;
    private  String ViewUrl;
    private  Boolean IsRead;
    private  Long Date;

    /**
     * The _Excerpt argument is stored as Intro and _Url as ViewUrl; every other argument maps to
     * its like-named field.
     */
    public LocalNotification(Long _UserID, Integer _NotificationID, Integer _Type, String _Title, String _Excerpt, String _Icon, String _Url, Boolean _IsRead, Long _Date)
    {
        setUserID(_UserID);
        setNotificationID(_NotificationID);
        setType(_Type);
        setTitle(_Title);
        setIntro(_Excerpt);
        setIcon(_Icon);
        setViewUrl(_Url);
        setIsRead(_IsRead);
        setDate(_Date);
    }
    public LocalNotification(){}

    public Long getUserID() {
        return UserID;
    }

    public void setUserID(Long userID) {
        UserID = userID;
    }

    public Integer getNotificationID() {
        return NotificationID;
    }

    public void setNotificationID(Integer notificationID) {
        NotificationID = notificationID;
    }

    public Integer getType() {
        return Type;
    }

    public void setType(Integer type) {
        Type = type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getIntro() {
        return Intro;
    }

    public void setIntro(String intro) {
        Intro = intro;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getViewUrl() {
        return ViewUrl;
    }

    public void setViewUrl(String viewUrl) {
        ViewUrl = viewUrl;
    }

    /**
     * Returns a Boolean, so a test such as if (n.getIsRead()) throws a NullPointerException when
     * the flag was never set.
     */
    public Boolean getIsRead() {
        return IsRead;
    }

    public void setIsRead(Boolean isRead) {
        IsRead = isRead;
    }

    public Long getDate() {
        return Date;
    }

    public void setDate(Long date) {
        Date = date;
    }
}
