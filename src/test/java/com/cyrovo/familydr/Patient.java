package com.cyrovo.familydr;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.WindowManagerGlobal;

import com.cyrovo.health.testing.Replies;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * What the family doctor tests start from besides a user signed up on the app's register page
 * (SignUp): a signing the server holds, reviews, the device's position and dialogs.
 */
public final class Patient {
    private Patient() {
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
