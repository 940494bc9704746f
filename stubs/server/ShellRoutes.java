// Part of the server stand-in (see Server.java): the shell endpoints. The notification
// centre (.NET "Notification/*") and the message centre ("notification/user-notice/*"): each user gets
// their own copy of the notices data.json's "shell" section publishes, and reads, read marks and deletes
// act on that copy; the member's reminder settings ("member/getmemberinfo" / "updatememberinfo", kept in
// the user's profile); who of the family may add my health reports (the family links MineRoutes keeps);
// feedback (kept per user); and the update config with
// the apk it names, both from the release data.json publishes, the MD5 computed from the apk itself.
// A family invitation or a membership handed over adds a row to the other member's notification centre.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShellRoutes {
    /** The settings the reminder toggles change, and their value for a new member (on). */
    static final String[] REMINDERS = {"NotifyWhenHealthAbnormality", "NotifyWhenWorkflowUpdate", "NotifyOnDiagnosis"};
    /**
     * MemberInfo's fields (lower-cased) that the profile keeps under the base info's names
     * (member/user_base_info/, PersonBaseInfo), as the app's UserProfileModel pairs them; the other
     * fields keep their MemberInfo names, capitalised.
     */
    static final Map<String, String> BASE_NAMES = new HashMap<>();

    static {
        String[] pairs = {"name", "name", "nickname", "nickName", "sex", "gender", "birthday", "birthday",
                "address", "residenceArea", "nearestcommunitycenter", "residenceStreet",
                "identitynumber", "idCardNum", "headimage", "avatarIcon"};
        for (int i = 0; i < pairs.length; i += 2) {
            BASE_NAMES.put(pairs[i], pairs[i + 1]);
        }
    }

    /** The environments Config.JAVA_ENV names; the update config lives under each. */
    static final String[] ENVS = {"dev", "sit", "qa", "uat", "pe"};

    static void register(final Store store) {
        notificationCentre(store);
        messageCentre(store);
        member(store);
        upgrade(store);
    }

    private static void notificationCentre(final Store store) {
        // LastLoadTime: the UpdateTime of the previous reply; only what changed since comes back
        Server.common("Notification/GetNotificationList", call -> {
            List<Map<String, Object>> all = notifications(store, call.requireUser());
            long since = Server.number(call.q("LastLoadTime"));
            List<Map<String, Object>> changed = new ArrayList<>();
            long updated = since;
            synchronized (all) {
                for (Map<String, Object> n : all) {
                    long seq = ((Number) n.get("seq")).longValue();
                    if (seq > since) {
                        Map<String, Object> row = new LinkedHashMap<>(n);
                        row.remove("seq");
                        changed.add(row);
                    }
                    updated = Math.max(updated, seq);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UpdateTime", String.valueOf(updated));
            data.put("List", changed);
            return data;
        });
        Server.common("Notification/SetNotificationReaded", call -> {
            Map<String, Object> n = notification(store, call.requireUser(), Server.number(call.q("ID")));
            n.put("IsRead", true);
            return true;
        });
        Server.common("Notification/DelNotification", call -> {
            long user = call.requireUser();
            return notifications(store, user).remove(notification(store, user, Server.number(call.q("ID"))));
        });
    }

    private static void messageCentre(final Store store) {
        Server.saas("notification/user-notice/paged", call -> {
            String type = call.q("type");
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> n : Store.snapshot(notices(store, call.requireUser()))) {
                if (n.get("type").equals(type)) {
                    ofType.add(n);
                }
            }
            // pageIndex counts from 1
            int size = (int) Math.max(1, Server.number(call.q("pageSize")));
            int from = (int) Math.min(ofType.size(), Math.max(0, Server.number(call.q("pageIndex")) - 1) * size);
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("list", new ArrayList<>(ofType.subList(from, Math.min(ofType.size(), from + size))));
            page.put("total", ofType.size());
            return page;
        });
        Server.saas("notification/user-notice/unread-count", call -> {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (Map<String, Object> n : Store.snapshot(notices(store, call.requireUser()))) {
                Integer count = counts.get(n.get("type"));
                counts.put((String) n.get("type"), (count == null ? 0 : count) + (Boolean.TRUE.equals(n.get("read")) ? 0 : 1));
            }
            List<Map<String, Object>> reply = new ArrayList<>();
            for (Map.Entry<String, Integer> e : counts.entrySet()) {
                Map<String, Object> unread = new LinkedHashMap<>();
                unread.put("type", e.getKey());
                unread.put("count", e.getValue());
                reply.add(unread);
            }
            return reply;
        });
        // PUT <id>/been-read, <type>/all/been-read, /all-type/all/been-read; DELETE <id>
        Server.saas("notification/user-notice/", call -> {
            long user = call.requireUser();
            String[] parts = call.tail.replaceFirst("^/+", "").split("/");
            if ("DELETE".equals(call.method)) {
                return notices(store, user).remove(notice(store, user, Server.number(parts[0])));
            }
            if (parts.length == 2 && "been-read".equals(parts[1])) {
                notice(store, user, Server.number(parts[0])).put("read", true);
                return true;
            }
            if (parts.length == 3 && "all".equals(parts[1]) && "been-read".equals(parts[2])) {
                for (Map<String, Object> n : Store.snapshot(notices(store, user))) {
                    if ("all-type".equals(parts[0]) || n.get("type").equals(parts[0])) {
                        n.put("read", true);
                    }
                }
                return true;
            }
            throw Server.fail("404", "no such notice action: " + call.tail);
        });
    }

    private static void member(final Store store) {
        // with the account's phone, and its name ("" when it has none)
        Server.common("member/getmemberinfo", call -> {
            long user = call.requireUser();
            Map<String, Object> profile = profile(store, user);
            Map<String, Object> reply;
            synchronized (profile) {
                reply = new LinkedHashMap<>(profile);
            }
            reply.put("Phone", AccountRoutes.phone(store, user));
            if (reply.get("name") == null) {
                reply.put("name", "");
            }
            return reply;
        });
        // fields[] (repeated) names what to change; the body is the whole MemberInfo (unset numbers
        // as 0), so a number or list changes only when named, a text whenever the app sent it
        Server.common("member/updatememberinfo", call -> {
            Map<String, Object> profile = profile(store, call.requireUser());
            List<String> fields = new ArrayList<>();
            for (String field : call.qs("fields[]")) {
                fields.add(field.toLowerCase(Locale.ROOT));
            }
            JSONObject body = call.json();
            synchronized (profile) {
                for (String key : body.keySet()) {
                    Object value = body.get(key);
                    if (fields.contains(key.toLowerCase(Locale.ROOT)) || value instanceof String) {
                        String name = BASE_NAMES.get(key.toLowerCase(Locale.ROOT));
                        if ("gender".equals(name)) {
                            // the wizard sends Male/FaMale, other screens 1/0 or 男/女
                            value = "1".equals(value) || "Male".equalsIgnoreCase((String) value) || "男".equals(value) ? 1 : 0;
                        }
                        profile.put(name != null ? name : Character.toUpperCase(key.charAt(0)) + key.substring(1), value);
                    }
                }
            }
            return true;
        });
        // the family-permission dialog's confirm: the members checked (uids[], sent with data
        // "true") may add my health reports, the others may not
        Server.common("memberfamily/updateallowupdatehealthreport", call -> {
            List<Map<String, Object>> links = Store.snapshot(store.list(call.requireUser(), "mine.family"));
            List<Long> allowed = new ArrayList<>();
            for (String uid : call.qs("uids[]")) {
                allowed.add(Server.number(uid));
            }
            int known = 0;
            for (Map<String, Object> link : links) {
                known += allowed.contains(((Number) link.get("FamilyUserId")).longValue()) ? 1 : 0;
            }
            if (known < allowed.size()) {
                throw Server.fail("403", "亲友不在亲友列表中");
            }
            for (Map<String, Object> link : links) {
                link.put("AllowUpdateHealthReport", "true".equals(call.q("data"))
                        && allowed.contains(((Number) link.get("FamilyUserId")).longValue()));
            }
            return true;
        });
        Server.saas("managedata/feedback/app", call -> {
            String content = call.json().getString("content");
            if (content == null || content.isEmpty()) {
                throw Server.fail("400", "反馈内容不能为空");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("id", store.nextId());
            feedback.put("content", content);
            feedback.put("system", call.json().getString("system"));
            feedback.put("createTime", Server.now());
            store.list(call.requireUser(), "shell.feedback").add(feedback);
            return feedback.get("id");
        });
    }

    private static void upgrade(final Store store) {
        for (String env : ENVS) {
            Server.route(Server.UPDATE_CONFIG, env + "/android/health/", call -> {
                JSONObject release = (JSONObject) store.data("shell", "release");
                String apk = release.getString("apk");
                if (call.tail.equals(release.getString("packageName"))) {
                    return apk;
                }
                if (!call.tail.equals("defaultConfig.txt")) {
                    return Server.raw(404, "not found: " + call.tail);
                }
                release.remove("apk");
                release.put("hashCode", md5(apk));
                return release;
            });
        }
    }

    /** The user's notification centre, filled on first use from data.json (each a new ID). */
    private static List<Map<String, Object>> notifications(Store store, long user) {
        List<Map<String, Object>> list = store.list(user, "shell.notifications");
        synchronized (list) {
            if (store.value("shell.notifications/" + user) == null) {
                store.put("shell.notifications/" + user, true);
                for (Object o : (JSONArray) store.data("shell", "notifications")) {
                    Map<String, Object> n = new LinkedHashMap<>((JSONObject) o);
                    long id = store.nextId();
                    n.put("ID", id);
                    n.put("ViewUrl", n.get("ViewUrl") == null ? "" : absolute((String) n.get("ViewUrl")));
                    n.put("IsRead", false);
                    n.put("Date", Server.now());
                    n.put("seq", id);
                    list.add(n);
                }
            }
        }
        return list;
    }

    /**
     * Adds a row to the user's notification centre, on its family tab (a Type other than 3), from
     * another member (its name and head image); the centre opens the answer from the row's url.
     */
    static void addNotification(Store store, long user, long from, String intro, String url) {
        List<Map<String, Object>> list = notifications(store, user);
        Map<String, Object> profile = store.user(from);
        Map<String, Object> n = new LinkedHashMap<>();
        long id = store.nextId();
        n.put("ID", id);
        n.put("Type", 1);
        n.put("Title", MineRoutes.name(profile));
        n.put("Intro", intro);
        n.put("Icon", profile == null ? null : profile.get("avatarIcon"));
        n.put("ViewUrl", url);
        n.put("IsRead", false);
        n.put("Date", Server.now());
        n.put("seq", id);
        list.add(n);
    }

    /** The user's message centre, filled on first use from data.json. */
    private static List<Map<String, Object>> notices(Store store, long user) {
        List<Map<String, Object>> list = store.list(user, "shell.notices");
        synchronized (list) {
            if (store.value("shell.notices/" + user) == null) {
                store.put("shell.notices/" + user, true);
                for (Object o : (JSONArray) store.data("shell", "notices")) {
                    Map<String, Object> n = new LinkedHashMap<>((JSONObject) o);
                    n.put("id", store.nextId());
                    n.put("url", n.get("url") == null ? "" : absolute((String) n.get("url")));
                    n.put("createTime", Server.now());
                    n.put("read", false);
                    list.add(n);
                }
            }
        }
        return list;
    }

    private static Map<String, Object> notification(Store store, long user, long id) throws Server.Failure {
        return find(notifications(store, user), "ID", id);
    }

    private static Map<String, Object> notice(Store store, long user, long id) throws Server.Failure {
        return find(notices(store, user), "id", id);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, long id) throws Server.Failure {
        for (Map<String, Object> item : Store.snapshot(list)) {
            if (((Number) item.get(key)).longValue() == id) {
                return item;
            }
        }
        throw Server.fail("404", "通知不存在");
    }

    /** The user's profile, with the reminders on until the member turns them off. */
    private static Map<String, Object> profile(Store store, long user) {
        Map<String, Object> profile = store.user(user);
        synchronized (profile) {
            for (String reminder : REMINDERS) {
                if (!profile.containsKey(reminder)) {
                    profile.put(reminder, 1);
                }
            }
        }
        return profile;
    }

    private static String absolute(String path) {
        return path.isEmpty() || path.contains("://") ? path : Server.url() + path;
    }

    static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
