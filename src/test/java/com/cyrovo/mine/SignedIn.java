package com.cyrovo.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.http.HttpRequest;

import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import server.Server;

/**
 * A user signed in as the login flow leaves one: a server account (with its phone, as the account
 * part keeps it) holding a profile, an access token, and the login reply in NetworkHelper and
 * UserProfile.
 */
public final class SignedIn {
    public final long id;
    public final Map<String, Object> profile;

    private SignedIn(long id) {
        this.id = id;
        this.profile = Server.store().user(id);
    }

    /** An account with this phone and profile fields, not signed in. */
    public static long account(String phone, String name) {
        Map<String, Object> account = Server.store().addAccount(phone, new HashMap<String, Object>());
        account.put("phone", phone);
        long id = ((Number) account.get("id")).longValue();
        Server.store().put("phone/" + phone, phone);
        Server.store().put("account/" + id, phone);
        Map<String, Object> profile = Server.store().user(id);
        profile.put("name", name);
        profile.put("nickName", name);
        profile.put("gender", 1);
        profile.put("birthday", "1980-05-01");
        return id;
    }

    public static SignedIn as(String phone, String name) {
        return signIn(account(phone, name));
    }

    public static SignedIn signIn(long id) {
        // the app's start asks for an anonymous token first; signing in after its reply keeps the
        // reply from replacing the user's token
        long end = System.currentTimeMillis() + 3000;
        while ("none".equals(TempStorage.getAnmousAccessToken()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(5);
        }
        String token = Server.store().issueToken(id);
        TempStorage.saveAccessToken(token);
        TempStorage.saveUserID(id);
        HttpRequest.getInstance().setHeader(NetworkHelper.ACCESS_TOEKN, token);
        JSONObject data = new JSONObject(new HashMap<String, Object>(Server.store().user(id)));
        data.put("userId", id);
        data.put("phone", Server.store().value("account/" + id));
        data.put("age", 40);
        JSONObject login = new JSONObject();
        login.put("Data", data);
        LoginResponse response = JSON.parseObject(login.toJSONString(), LoginResponse.class);
        NetworkHelper.instance().setmLoginResponse(response);
        UserProfile.INSTANCE.setPersonInfoResponse(response.getData());
        UserProfile.INSTANCE.setVip(false);
        UserProfile.INSTANCE.setSignFamilyDoctorGroup(false);
        return new SignedIn(id);
    }

    /** The text of the last message the app showed (its toasts carry it in toast_text). */
    public static String shownMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.cyrovo.common.R.id.toast_text)).getText().toString();
    }

    /**
     * The server's family link from owner to member, as accepting an invitation leaves it;
     * allowReport: the owner lets the member add its reports.
     */
    public static Map<String, Object> link(long owner, long member, String relation, boolean allowReport) {
        Map<String, Object> link = new java.util.LinkedHashMap<>();
        link.put("OwnerUserId", owner);
        link.put("FamilyUserId", member);
        link.put("Relation", relation);
        link.put("AllowUpdateHealthData", true);
        link.put("AllowUpdateHealthReport", allowReport);
        link.put("ReciveHealthDataWarn", true);
        link.put("HasHealthDataWarn", false);
        link.put("HasHealthDataWarnGroup", new java.util.ArrayList<Object>());
        Server.store().list(owner, "mine.family").add(link);
        return link;
    }

    /** A picture the server holds (as an upload leaves it). */
    public static String picture(String id) {
        Server.store().put("mine.image/" + id, "picture " + id);
        return id;
    }

    /** A report of the owner's as the server keeps it (made by the owner, seen only by it). */
    public static Map<String, Object> report(long owner, String organization, String checkTick, String remark, String... pictures) {
        Map<String, Object> report = new java.util.LinkedHashMap<>();
        report.put("id", Server.store().nextId());
        report.put("ownerUserId", owner);
        report.put("creator", owner);
        report.put("organization", organization);
        report.put("checkTick", checkTick + " 00:00:00");
        report.put("remark", remark);
        report.put("attachments", new java.util.ArrayList<>(java.util.Arrays.asList(pictures)));
        report.put("seenBy", new java.util.ArrayList<Object>(java.util.Collections.singletonList(owner)));
        Server.store().list(owner, "mine.reports").add(report);
        return report;
    }
}
