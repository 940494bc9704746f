/*
 * Chat session with a doctor, built from an entry in the diagnosis doctor list. It keeps that
 * entry and answers service-hours, blacklist, history and online questions straight from its
 * fields.
 */
package com.cyrovo.health.im;

import android.text.TextUtils;

import com.cyrovo.health.bean.DiagnosisDoctorListResponse;
import com.cyrovo.core.DateTime;

public class DoctorSession extends BaseSession {

    /**
     * Every query method reads this entry, so it must not be null.
     */
    DiagnosisDoctorListResponse.Data data;

    /**
     * The doctor's name becomes the display name and the doctor's chat account becomes the peer IM
     * id.
     */
    public DoctorSession(String openIMId, DiagnosisDoctorListResponse.Data data) {
        setToUserName(data.getName());
        setOpenimId(openIMId);
        setToOpenimId(data.getChatAccount());
        this.data = data;
    }

    /**
     * When both ticks have at least 8 characters, it keeps the first 5 of each: "08:30:00" and
     * "17:00:00" give "08:30~17:00". Otherwise it joins the raw values, so a missing tick prints
     * as "null".
     */
    public String getServiceTime() {
        StringBuffer serviceTime = new StringBuffer();
        if (!TextUtils.isEmpty(data.getOnlineBeginTick()) && data.getOnlineBeginTick().length() >= 8
                && !TextUtils.isEmpty(data.getOnlineEndTick()) && data.getOnlineEndTick().length() >= 8) {
            serviceTime.append(data.getOnlineBeginTick().substring(0,5));
            serviceTime.append("~");
            serviceTime.append(data.getOnlineEndTick().substring(0,5));
        } else {
            serviceTime.append(data.getOnlineBeginTick() + "~" + data.getOnlineEndTick());
        }
        return serviceTime.toString();
    }

    /**
     * The raw begin and end ticks are passed to DateTime, not the shortened text.
     */
    public boolean isInServiceTime() {
        return DateTime.isNowBetween(data.getOnlineBeginTick(), data.getOnlineEndTick());
    }

    public boolean isBlack() {
        return data.getIsBlackList();
    }

    public boolean hasHistory() {
        return data.getHasHistory();
    }

    public boolean canOnline() {
        return data.getCanOnline();
    }
}
