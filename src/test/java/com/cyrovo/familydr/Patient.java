package com.cyrovo.familydr;

import com.netease.nim.demo.thchange.ImUser;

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

    /** The user signed with doctor 2001 of hospital 3001's team 4001, as the server keeps a signing. */
    public static void signedWithDoctor2001(long user) {
        Map<String, Object> sign = new HashMap<>();
        sign.put("doctorId", 2001L);
        sign.put("hospitalId", 3001L);
        sign.put("teamId", 4001L);
        Server.store().put("fd.sign/" + user, sign);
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
}
