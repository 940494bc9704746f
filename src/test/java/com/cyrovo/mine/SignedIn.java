package com.cyrovo.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.SignUp;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.PersonInfoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Server;

/**
 * A new user signed up on the app's own register page (SignUp), so the app and the server hold
 * what registration leaves; a name, where a test needs one, is given on the app's own
 * personal-information screen. profile is what the server holds of the user.
 */
public final class SignedIn {
    public final long id;
    public final Map<String, Object> profile;

    private SignedIn(long id) {
        this.id = id;
        this.profile = Server.store().user(id);
    }

    /** Signs up with this phone; the app is then signed in as the new user. */
    public static SignedIn as(String phone) {
        return new SignedIn(SignUp.as(phone));
    }

    /** Signs up with this phone and gives the name on the personal-information screen. */
    public static SignedIn as(String phone, String name) {
        SignedIn user = as(phone);
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
        info.findViewById(R.id.personName).performClick();
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("input", name));
        Replies.await(() -> name.equals(user.profile.get("name")));
        return user;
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
        Server.store().put("mine.image/" + id, ("picture " + id).getBytes(java.nio.charset.StandardCharsets.UTF_8));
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
