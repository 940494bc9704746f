package com.cyrovo.familydr;

import com.netease.nim.demo.thchange.ImUser;

import java.util.ArrayList;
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

    /** The review the server holds under an evaluation id, or null. */
    public static Map<String, Object> review(long evaluationId) {
        List<Map<String, Object>> reviews = Server.store().list(0, "fd.reviews");
        synchronized (reviews) {
            for (Map<String, Object> review : new ArrayList<>(reviews)) {
                if (((Number) review.get("evaluationId")).longValue() == evaluationId) {
                    return review;
                }
            }
        }
        return null;
    }
}
