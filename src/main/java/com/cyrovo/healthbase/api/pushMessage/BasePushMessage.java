/*
 * Serializable push-message envelope that carries a type string, a notice id and two string
 * payloads, liveData and data. The TYPE_ constants list the type names the code knows about, but
 * nothing here checks the type against them, so any string can be stored. The string fields start
 * as empty strings, so the getters return "" rather than null until a setter is given null.
 */
package com.cyrovo.healthbase.api.pushMessage;

import java.io.Serializable;

public class BasePushMessage implements Serializable {
    /**
     * These are known values for type; the class itself never compares type against them.
     */
    public static final String TYPE_CONSULTATION_SERVICE = "ConsultationService";
    public static final String TYPE_DOCTOR_NOT_ANSWER_REMINDER = "DoctorNotAnswerReminder";
    public static final String TYPE_DOCTOR_NOT_ANSWERREMINDER_WORK = "DoctorNotAnswerReminderWork";
    public static final String TYPE_DEVICE_CONFLICT = "DeviceConflict";
    public static final String TYPE_SERVICE_BOOK_SUCCESS = "ServiceBookSuccess";
    public static final String TYPE_SERVICE_BOOK_BEGIN = "ServiceBookBegin";
    public static final String TYPE_SERVICE_BOOK_CANCEL = "ServiceBookCancel";
    public static final String TYPE_NOTIFICATION = "Notification";
    public static final String TYPE_DOCTOR_PUBLISH_FEEDS = "DoctorPublishFeeds";

    /**
     * These fields are package-private, so classes in the same package can read or write them
     * directly and skip the setters.
     */
    String type = "";
    long noticeId;
    String liveData = "";
    String data = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public String getLiveData() {
        return liveData;
    }

    public void setLiveData(String liveData) {
        this.liveData = liveData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
