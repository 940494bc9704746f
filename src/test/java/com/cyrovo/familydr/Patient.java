package com.cyrovo.familydr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cyrovo.familydr.activity.CommunityHospitalActivity;
import com.cyrovo.familydr.activity.DocTeamWebActivity;
import com.cyrovo.health.testing.Replies;
import com.cyrovo.health.testing.WebPage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * What the family doctor tests start from besides a user signed up on the app's register page
 * (SignUp): a signing through a team's page, reviews, the device's position and dialogs.
 */
public final class Patient {
    private Patient() {
    }

    /** The page of the team at position (0: 王建国's 4001, 1: 李文华's 4002) that hospital 3001's page lists, opened by a tap. */
    public static DocTeamWebActivity teamPage(int position) {
        CommunityHospitalActivity hospital = Robolectric.buildActivity(CommunityHospitalActivity.class,
                new Intent().putExtra("hospitalId", 3001L)).setup().get();
        RecyclerView teams = hospital.findViewById(R.id.rcl_family_doc);
        Replies.await(() -> teams.getChildCount() > position);
        teams.getChildAt(position).performClick();
        return Robolectric.buildActivity(DocTeamWebActivity.class, shadowOf(hospital).getNextStartedActivity()).setup().get();
    }

    /** The user signs with the team on its page: its signing page, the SMS code sent to phone, then back to the app. */
    public static void signsOn(WebPage team, String phone) {
        team.follow("签约本团队").submit("获取验证码", "mobile", phone)
                .submit("确认签约", "code", (String) Server.store().value("sms/" + phone)).tap("完成");
    }

    /** The user, signed up with phone, signs with the team at position of hospital 3001's page (see teamPage). */
    public static void signsWith(String phone, int position) {
        signsOn(WebPage.of(teamPage(position).findViewById(R.id.ww_doc_web)), phone);
    }

    /** The review the server holds under an evaluation id, or null. */
    public static Map<String, Object> review(long evaluationId) {
        return find("evaluationId", evaluationId, null);
    }

    /** The user's review of a doctor the server holds, or null. */
    public static Map<String, Object> reviewOf(long user, long doctorId) {
        return find("doctorId", doctorId, user);
    }

    private static Map<String, Object> find(String key, long value, Long user) {
        List<Map<String, Object>> reviews = Server.store().list(0, "fd.reviews");
        synchronized (reviews) {
            for (Map<String, Object> review : new ArrayList<>(reviews)) {
                if (((Number) review.get(key)).longValue() == value && (user == null || user.equals(review.get("userId")))) {
                    return review;
                }
            }
        }
        return null;
    }

    /** The device's position, as its location provider reports it. */
    public static void locateDeviceAt(double latitude, double longitude) {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
    }

    /** The view holding the given id in the newest dialog showing it (a dialog is a popup window here), once shown. */
    public static View dialogView(int id) {
        final View[] view = new View[1];
        Replies.await(() -> {
            List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
            for (int i = windows.size() - 1; i >= 0 && view[0] == null; i--) {
                view[0] = windows.get(i).findViewById(id);
            }
            return view[0] != null;
        });
        return view[0];
    }
}
