package com.cyrovo.familydr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.PopupWindow;

import com.cyrovo.health.testing.Replies;
import com.netease.nim.demo.thchange.ImUser;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * A signed-in user (ImUser's sign-in) whose member info on the server carries the phone the
 * account was registered with, as the family doctor screens read it before signing.
 */
public final class Patient {
    public static final String PHONE = "13800138000";

    private Patient() {
    }

    public static long signIn() {
        long id = ImUser.signIn().id;
        Map<String, Object> profile = Server.store().user(id);
        profile.put("Phone", PHONE);
        return id;
    }

    /** The user signed with a doctor of one of hospital 3001's teams (no longer applying), as the server keeps a signing. */
    public static void signedWith(long user, long doctorId, long teamId) {
        Map<String, Object> sign = new HashMap<>();
        sign.put("doctorId", doctorId);
        sign.put("hospitalId", 3001L);
        sign.put("teamId", teamId);
        Server.store().put("fd.sign/" + user, sign);
        Server.store().put("fd.application/" + user, null);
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

    /** The view of the latest dialog holding the given id (a dialog is a popup window here), once shown. */
    public static View dialogView(int id) {
        final View[] view = new View[1];
        Replies.await(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && (view[0] = popup.getContentView().findViewById(id)) != null;
        });
        return view[0];
    }
}
