// Part of the server stand-in (see Server.java): the endpoints of the legacy part's jobs, the older
// API under the COMMON prefix ("api/..."). Its app token comes from api/OAuth/Token; the signed-in
// user is named by the "openID" header, a token the store issued for that user.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class LegacyRoutes {
    static void register(Store store) {
        Server.common("api/OAuth/Token", call -> oauth(store));
        Server.common("api/OAuth/RefreshToken", call -> oauth(store));
        Server.common("api/WebAccount/CheckNeedLogin", call -> {
            user(store, call);
            return true;
        });

        Server.common("api/WebAccount/Get", call -> {
            long user = user(store, call);
            Map<String, Object> account = store.user(user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("UserID", String.valueOf(user));
            data.put("Phone", account == null ? null : account.get("phone"));
            return data;
        });

        // ---- step counter: the days' steps a user syncs, and the ranking groups they count in ----
        Server.java("healthdata/syncsteps.json", call -> {
            long user = call.requireUser();
            JSONArray steps = call.json().getJSONArray("steps");
            if (steps == null || steps.isEmpty()) throw Server.fail("400", "no data");
            List<Map<String, Object>> days = store.list(user, "steps");
            for (Object o : steps) {
                JSONObject sent = (JSONObject) o;
                Map<String, Object> day = null;
                for (Map<String, Object> d : days) {
                    if (d.get("date").equals(sent.getString("record_date"))) day = d;
                }
                if (day == null) days.add(day = new LinkedHashMap<>());
                day.put("date", sent.getString("record_date"));
                day.put("steps", Math.max(0, sent.getIntValue("steps")));
            }
            // a user who counts steps is ranked in the server's step groups
            for (Object g : (JSONArray) store.data("legacy", "stepGroups")) {
                List<Long> members = members(store, ((JSONObject) g).getLongValue("groupId"));
                if (!members.contains(user)) members.add(user);
            }
            return true;
        });
        Server.java("stepscounter/getstepslist.json", call -> {
            long user = call.requireUser();
            int span = call.json().getIntValue("dayType") == 2 ? 30 : 7;
            int target = ((Number) store.data("legacy", "stepTarget")).intValue();
            SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd"), shown = new SimpleDateFormat("M月d日");
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            List<Map<String, Object>> list = new ArrayList<>();
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < span; i++, day.add(java.util.Calendar.DATE, -1)) {
                for (Map<String, Object> d : store.list(user, "steps")) {
                    if (d.get("date").equals(key.format(day.getTime()))) {
                        int steps = ((Number) d.get("steps")).intValue();
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("date", shown.format(day.getTime()));
                        row.put("week", weeks[day.get(java.util.Calendar.DAY_OF_WEEK) - 1]);
                        row.put("steps", steps);
                        row.put("targetSteps", target);
                        row.put("doneFlag", steps >= target);
                        list.add(row);
                    }
                }
            }
            return list;
        });
        Server.java("stepscounter/getstepsgrouplist.json", call -> {
            long user = call.requireUser();
            List<Object> list = new ArrayList<>();
            for (Object g : (JSONArray) store.data("legacy", "stepGroups")) {
                JSONObject group = (JSONObject) g;
                List<Long> members = members(store, group.getLongValue("groupId"));
                if (members.contains(user)) {
                    group.put("peoples", members.size());
                    list.add(group);
                }
            }
            return list;
        });

        // ---- health plans: the plans the store holds for the user (the mine part's "mine.plans") ----
        Server.common("api/Diagnosis/GetList", call -> {
            long user = owner(store, call);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Map<String, Object> plan : new ArrayList<>(store.list(user, "mine.plans"))) {
                Map<String, Object> copy = new LinkedHashMap<>(plan);
                if (!Boolean.parseBoolean(call.q("isNeedAttachment"))) copy.remove("Attachments");
                plans.add(copy);
            }
            return plans;
        });

        // ---- health monitor readings (blood pressure, blood sugar, weight) ----
        Server.common("api/HealthData/SaveData", call -> {
            long user = owner(store, call);
            List<Map<String, Object>> readings = store.list(user, "legacyHealthData");
            Object body = Server.parse(call.text);
            if (!(body instanceof JSONArray) || ((JSONArray) body).isEmpty()) throw Server.fail("400", "没有数据");
            for (Object o : (JSONArray) body) {
                JSONObject item = (JSONObject) o;
                if (kind(intOf(item, "HealthItemID")) == null || !number(str(item, "ItemValue"))) {
                    throw Server.fail("400", "数据有误");
                }
            }
            for (Object o : (JSONArray) body) {
                JSONObject item = (JSONObject) o;
                Map<String, Object> reading = find(readings, intOf(item, "HealthItemID"), str(item, "CreateTick"));
                if (reading == null) {
                    readings.add(reading = new LinkedHashMap<>());
                }
                reading.put("UserID", user);
                reading.put("HealthItemID", intOf(item, "HealthItemID"));
                reading.put("ItemValue", str(item, "ItemValue"));
                reading.put("CreateTick", str(item, "CreateTick"));
                reading.put("Pregnant", Boolean.parseBoolean(call.q("isPregnant")));
            }
            return true;
        });
        Server.common("api/HealthData/DeleteByItems", call -> {
            long user = owner(store, call);
            List<Map<String, Object>> readings = store.list(user, "legacyHealthData");
            Object body = Server.parse(call.text);
            boolean removed = false;
            for (Object o : body instanceof JSONArray ? (JSONArray) body : new JSONArray()) {
                JSONObject item = (JSONObject) o;
                removed |= readings.remove(find(readings, intOf(item, "HealthItemID"), str(item, "CreateTick")));
            }
            if (!removed) throw Server.fail("404", "记录不存在");
            return true;
        });
        Server.common("api/HealthData/GetHealthData", call -> {
            long user = owner(store, call);
            String from = call.q("from"), to = call.q("to");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"Bp", "Bg", "Weight"}) {
                if (!Boolean.parseBoolean(call.q(kind.toLowerCase()))) continue;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> r : sorted(store.list(user, "legacyHealthData"))) {
                    String day = day(r);
                    if (kind.equals(kind(r)) && (from == null || day.compareTo(from) >= 0) && (to == null || day.compareTo(to) <= 0)) {
                        list.add(r);
                    }
                }
                data.put(kind, list);
            }
            return data;
        });
        Server.common("api/HealthData/GetNewHealthData", call -> {
            long user = owner(store, call);
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"Bp", "Bg", "Weight"}) {
                if (!Boolean.parseBoolean(call.q(kind.toLowerCase()))) continue;
                // the newest measurement of the kind: every item taken at its latest time
                List<Map<String, Object>> list = new ArrayList<>();
                String newest = null;
                for (Map<String, Object> r : sorted(store.list(user, "legacyHealthData"))) {
                    if (kind.equals(kind(r))) newest = (String) r.get("CreateTick");
                }
                for (Map<String, Object> r : store.list(user, "legacyHealthData")) {
                    if (kind.equals(kind(r)) && r.get("CreateTick").equals(newest)) list.add(r);
                }
                data.put(kind, list);
            }
            return data;
        });
        Server.common("api/HealthData/DayHasHealthData", call -> {
            long user = owner(store, call);
            Map<String, Object> data = new LinkedHashMap<>();
            for (String kind : new String[]{"Bp", "Bg", "Weight"}) {
                TreeSet<String> days = new TreeSet<>();
                for (Map<String, Object> r : store.list(user, "legacyHealthData")) {
                    if (kind.equals(kind(r))) days.add(day(r));
                }
                data.put(kind, new ArrayList<>(days));
            }
            return data;
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Long> members(Store store, long groupId) {
        synchronized (store) {
            List<Long> members = (List<Long>) store.value("stepGroup/" + groupId);
            if (members == null) store.put("stepGroup/" + groupId, members = new java.util.concurrent.CopyOnWriteArrayList<>());
            return members;
        }
    }

    private static Map<String, Object> oauth(Store store) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("Code", store.issueToken(0));
        data.put("RefreshToken", store.issueToken(0));
        data.put("Date", new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date()));
        data.put("Expire", 7200);
        return data;
    }

    /** The user the openID header names. */
    private static long user(Store store, Call call) throws Server.Failure {
        Long id = store.userOf(call.header("openID"));
        if (id == null || id == 0) throw Server.fail("401", "请先登录");
        return id;
    }

    /** The signed-in user, who must be the uid asked about. */
    private static long owner(Store store, Call call) throws Server.Failure {
        long user = user(store, call);
        if (call.q("uid") != null && !call.q("uid").equals(String.valueOf(user))) throw Server.fail("403", "没有权限");
        return user;
    }

    /** Blood pressure (items 1-2), blood sugar (7-11, 37-39), weight (40). */
    private static String kind(int item) {
        if (item == 1 || item == 2) return "Bp";
        if ((item >= 7 && item <= 11) || (item >= 37 && item <= 39)) return "Bg";
        return item == 40 ? "Weight" : null;
    }

    private static String kind(Map<String, Object> reading) {
        return kind(((Number) reading.get("HealthItemID")).intValue());
    }

    private static String day(Map<String, Object> reading) {
        String tick = String.valueOf(reading.get("CreateTick"));
        return tick.length() > 10 ? tick.substring(0, 10) : tick;
    }

    /** A field of a sent item, whatever the case of its first letter. */
    private static String str(JSONObject item, String name) {
        for (String key : item.keySet()) {
            if (key.equalsIgnoreCase(name)) return item.getString(key);
        }
        return null;
    }

    private static int intOf(JSONObject item, String name) {
        String value = str(item, name);
        return value == null ? 0 : Integer.parseInt(value);
    }

    private static boolean number(String value) {
        try {
            Double.parseDouble(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> readings, int item, String tick) {
        for (Map<String, Object> r : readings) {
            if (((Number) r.get("HealthItemID")).intValue() == item && String.valueOf(r.get("CreateTick")).equals(tick)) return r;
        }
        return null;
    }

    private static List<Map<String, Object>> sorted(List<Map<String, Object>> readings) {
        List<Map<String, Object>> list = new ArrayList<>(readings);
        list.sort((a, b) -> String.valueOf(a.get("CreateTick")).compareTo(String.valueOf(b.get("CreateTick"))));
        return list;
    }
}
