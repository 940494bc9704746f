/*
 * Converts in both directions between network response beans and the stored LocalNotification and
 * FamilyInfo entities, copying field by field. getId supplies the logged-in user's id, which is
 * stamped on notifications going into storage.
 */
package com.cyrovo.healthbase.utils;

import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.realm.db.FamilyInfo;
import com.cyrovo.realm.db.LocalNotification;

import java.text.ParseException;
import java.util.Date;

public class DBUtils {

    /**
     * A ParseException from the server date is not caught here and reaches the caller.
     */
    public static LocalNotification entityConvert(ChildNotificationBean.NotifyEntity original, int delay) throws ParseException {
        LocalNotification notification = new LocalNotification();
        notification.setNotificationID(original.getID());
        // Gets 0 when nobody is logged in or the login data cannot be read.
        notification.setUserID(getId());
        if (original.getDate() == null) {
            // With no server date, delay is taken as seconds from now, e.g. delay 30 stores now +
            // 30000 ms.
            notification.setDate(new Date().getTime() + delay * 1000);
        } else {
            notification.setDate(DateTime.timeToDateNotify(original.getDate()).getTime());
        }
        notification.setIcon(original.getIcon());
        notification.setIntro(original.getIntro());
        notification.setIsRead(original.getIsRead());
        notification.setTitle(original.getTitle());
        notification.setType(original.getType());
        notification.setViewUrl(original.getViewUrl());
        return notification;
    }

    public static ChildNotificationBean.NotifyEntity entityConvert(LocalNotification original) {
        ChildNotificationBean.NotifyEntity notification = new ChildNotificationBean.NotifyEntity();
        notification.setID(original.getNotificationID());
        try {
            // A date that fails to parse is logged, and the date is left unset while the other
            // fields are still copied.
            notification.setDate(DateTime.LongToString(original.getDate()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        notification.setIcon(original.getIcon());
        notification.setIntro(original.getIntro());
        notification.setIsRead(original.getIsRead());
        notification.setTitle(original.getTitle());
        notification.setType(original.getType());
        notification.setViewUrl(original.getViewUrl());
        return notification;
    }

    public static FamilyInfo entityConvert(FriendListResponse.Data original) {
        FamilyInfo friend = new FamilyInfo();
        // The numeric id is stored as a string here and parsed back by the reverse conversion.
        friend.setFamilyUserId(String.valueOf(original.getFamilyUserId()));
        friend.setOwnerUserId(original.getOwnerUserId() & 0xFFFFFFFF);
        friend.setFamilyUserName(original.getFamilyUserName());
        friend.setFamilyName(original.getFamilyName());
        friend.setRelation(original.getRelation());
        friend.setAllowUpdateHealthData(original.getAllowUpdateHealthData());
        friend.setAllowUpdateHealthReport(original.getAllowUpdateHealthReport());
        friend.setCreateTick(original.getCreateTick());
        friend.setHasHealthDataWarn(original.getHasHealthDataWarn());
        friend.setReciveHealthDataWarn(original.getReciveHealthDataWarn());
        friend.setImage(original.getImage());
        friend.setBirthDay(original.getBirthDay());
        friend.setAllowMeUpdateFamilyHealthData(original.getAllowMeUpdateFamilyHealthData());
        friend.setAllowMeUpdateFamilyHealthReport(original.getAllowMeUpdateFamilyHealthReport());
        // The two sides spell the phone accessor differently (getFamilyphone / setFamilyPhone), so
        // renames must touch both.
        friend.setFamilyPhone(original.getFamilyphone());
        return friend;
    }

    public static FriendListResponse.Data entityConvert(FamilyInfo original) {
        FriendListResponse.Data friend = new FriendListResponse.Data();
        // This throws NumberFormatException if the stored id is not a decimal int.
        friend.setFamilyUserId(Integer.parseInt(original.getFamilyUserId()));
        friend.setOwnerUserId(original.getOwnerUserId().intValue() & 0xFFFFFFFF);
        friend.setFamilyUserName(original.getFamilyUserName());
        friend.setFamilyName(original.getFamilyName());
        friend.setRelation(original.getRelation());
        friend.setAllowUpdateHealthData(original.getAllowUpdateHealthData());
        friend.setAllowUpdateHealthReport(original.getAllowUpdateHealthReport());
        friend.setCreateTick(original.getCreateTick());
        friend.setHasHealthDataWarn(original.getHasHealthDataWarn());
        friend.setReciveHealthDataWarn(original.getReciveHealthDataWarn());
        friend.setImage(original.getImage());
        friend.setBirthDay(original.getBirthDay());
        friend.setAllowMeUpdateFamilyHealthData(original.getAllowMeUpdateFamilyHealthData());
        friend.setAllowMeUpdateFamilyHealthReport(original.getAllowMeUpdateFamilyHealthReport());
        friend.setFamilyphone(original.getFamilyPhone());
        return friend;
    }

    /**
     * Any exception while reading login data is printed and swallowed, so callers always get a
     * value, with 0 meaning unknown.
     */
    public static long getId() {
        long id = 0;
        try {
            if (NetworkHelper.instance().isLogin()) {
                id = NetworkHelper.instance().getmLoginResponse().getData().getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }
}
