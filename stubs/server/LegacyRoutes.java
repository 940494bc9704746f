// Part of the server stand-in (see Server.java): the legacy endpoints, the older
// API under the COMMON prefix ("api/..."). Its app token comes from api/OAuth/Token; the signed-in
// user is named by the "openID" header, the refresh token of the app's login (Call.user). Where the
// older API serves the same data as a current route, the current route answers it (same, current).
// The older IM's chats go through OpenIM's cloud (outside); the history it reported is kept in the
// member's "legacy.chat" (ChatHistoryListResponse's fields).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.healthbase.utils.BMIUtil;
import com.sun.net.httpserver.Headers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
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
            call.requireUser();
            return true;
        });

        // the signed-in member, from the current base info, with the fields of the older PersonBaseInfo
        Server.common("api/WebAccount/Get", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> info = (Map<String, Object>) current(call, Server.SAAS, "member/user_base_info/", null);
            Object gender = info.get("gender");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Id", info.get("userId"));
            data.put("UserID", String.valueOf(info.get("userId")));
            data.put("OpenId", call.header("openID"));
            data.put("Phone", info.get("phone"));
            data.put("Name", info.get("name"));
            data.put("Birthday", info.get("birthday"));
            data.put("Sex", gender == null ? null : String.valueOf(gender));
            data.put("SexStr", gender == null ? null : ((Number) gender).intValue() == 1 ? "男" : "女");
            data.put("HeadImage", info.get("avatarIcon"));
            return data;
        });
        // the older profile edit: the fields[] it names (Name, Sex, Birthday) as the current edit keeps them
        Server.common("api/Member/UpdateMemberInfo", call -> {
            JSONObject sent = call.json(), edit = new JSONObject();
            edit.put("userId", call.requireUser());
            for (String field : call.qs("fields[]")) {
                String value = sent.getString(field);
                if ("Sex".equals(field)) edit.put("gender", "Male".equals(value) || "1".equals(value) ? "1" : "0");
                else if ("Name".equals(field) || "Birthday".equals(field)) edit.put(field.toLowerCase(), value);
                else throw Server.fail("400", "不支持修改 " + field);
            }
            return current(call, Server.SAAS, "member/user_info_set", edit.toJSONString());
        });
        // the family centre's dialogs: inviting, accepting, the relation settings (MineRoutes)
        same("api/MemberFamily/Insert", "memberfamily/insert");
        same("api/MemberFamily/AcceptInvation", "memberFamily/acceptInvation");
        same("api/MemberFamily/Update", "memberfamily/update");
        // the health centre's exam reports (MineRoutes)
        same("api/HealthReport/GetList", "HealthReport/GetList");

        // ---- the older VIP activation and membership (VipRoutes) ----
        same("api/Activation/Validate", "Activation/Validate");
        same("api/Activation/Use", "Activation/Use");
        same("api/Activation/GetInfoByCodeId", "Activation/GetInfoByCodeId");
        same("api/ServiceGroup/GetDataByGroupId", "ServiceGroup/GetDataByGroupId");

        // ---- the older IM: the member's IM account (ImRoutes') and its chat history, newest page first ----
        Server.common("api/IM/GetLoginInfo", call -> {
            Map<String, Object> account = ImRoutes.imAccount(store, call.requireUser());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("Username", account.get("chatAccount"));
            data.put("Password", account.get("chatToken"));
            return data;
        });
        // a page of the chat between the member's own account and another, newest first; each
        // message's direction (0 sent, 1 received) as the member sees it
        Server.common("api/IM/GetChatHistoryList", call -> {
            long user = call.requireUser();
            String own = call.q("openimId"), other = call.q("toOpenimId");
            if (!ImRoutes.imAccount(store, user).get("chatAccount").equals(own)) throw Server.fail("403", "没有权限");
            List<Map<String, Object>> chat = new ArrayList<>();
            for (Map<String, Object> m : Store.snapshot(store.list(user, "legacy.chat"))) {
                List<Object> between = Arrays.asList(m.get("fromOpenimID"), m.get("toOpenimID"));
                if (between.equals(Arrays.asList(own, other)) || between.equals(Arrays.asList(other, own))) {
                    Map<String, Object> row = new LinkedHashMap<>(m);
                    row.put("direction", own.equals(m.get("fromOpenimID")) ? 0 : 1);
                    chat.add(row);
                }
            }
            chat.sort((a, b) -> String.valueOf(b.get("create_tick")).compareTo(String.valueOf(a.get("create_tick"))));
            int size = (int) Server.number(call.q("pageSize")), from = (int) (Server.number(call.q("page")) - 1) * size;
            return new ArrayList<>(chat.subList(Math.min(chat.size(), from), Math.min(chat.size(), from + size)));
        });
        // the doctors the member consults: the user's doctors (ImRoutes' "im.doctors")
        Server.common("api/Diagnosis/GetDiagnosisDoctorListByMemberID", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : Store.snapshot(VipRoutes.doctors(store, call.requireUser()))) {
                long id = ((Number) d.get("doctorId")).longValue();
                JSONObject doctor = ImRoutes.doctor(store, id);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Id", id);
                row.put("UserId", id);
                row.put("Name", d.get("doctorName"));
                row.put("Image", d.get("doctorAvatar"));
                row.put("Department", d.get("doctorDepartMentName"));
                row.put("LevelLabel", d.get("doctorLevelName"));
                row.put("HospitalName", d.get("doctorHospitalName"));
                row.put("ChatAccount", doctor == null ? null : doctor.getString("chatAccount"));
                list.add(row);
            }
            return list;
        });

        // ---- the health centre's target row: the newest weight and height records (RecordsRoutes'
        // newest of each kind), and the week's step factors the server sets ----
        Server.java("healthdata/getlastweightandheight.json", call -> weightAndHeight(call));
        Server.java("healthdata/bmiweeksettings.json", call -> {
            call.requireUser();
            return store.data("legacy", "bmiWeekSettings");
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
            float weight = 0, height = 0;
            for (Map<String, Object> r : weightAndHeight(call)) {
                JSONObject value = ((List<JSONObject>) r.get("values")).get(0);
                if (value.getIntValue("healthItemId") == 40) weight = value.getFloatValue("value");
                else height = value.getFloatValue("value");
            }
            SimpleDateFormat key = new SimpleDateFormat("yyyy-MM-dd"), shown = new SimpleDateFormat("M月d日");
            String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
            List<Map<String, Object>> list = new ArrayList<>();
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < span; i++, day.add(java.util.Calendar.DATE, -1)) {
                for (Map<String, Object> d : store.list(user, "steps")) {
                    if (d.get("date").equals(key.format(day.getTime()))) {
                        int steps = ((Number) d.get("steps")).intValue(), target = target(store, weight, height, day);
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

        // ---- health plans: the user's plans as the current route lists them (MineRoutes) ----
        Server.common("api/Diagnosis/GetList", call -> {
            long user = owner(store, call);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> plans = (List<Map<String, Object>>) current(call, Server.JAVA, "diagnosis/getlist.json", "{\"data\":{\"userId\":" + user + "}}");
            for (Map<String, Object> plan : plans) {
                if (!Boolean.parseBoolean(call.q("isNeedAttachment"))) plan.remove("Attachments");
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

    /** An older route answered by the current COMMON route for the same data. */
    private static void same(String older, String current) {
        Server.common(older, call -> Server.find(Server.COMMON, current, new String[1]).handle(call));
    }

    /**
     * What the current route family/path answers, asked with the older request's openID and query and
     * the given body (null: the older one's).
     */
    private static Object current(Call older, String family, String path, String body) throws Exception {
        Headers headers = new Headers();
        headers.set("openID", older.header("openID"));
        if (older.token() != null) headers.set("accessToken", older.token());
        Map<String, List<String>> query = new LinkedHashMap<>();
        for (String key : older.query.keySet()) query.put(key, older.qs(key));
        return Server.find(family, path, new String[1]).handle(new Call(family, older.method, path, "", query, headers, body == null ? older.text : body));
    }

    /** The newest weight (item 40) and height (41) records. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> weightAndHeight(Call call) throws Exception {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : (List<Map<String, Object>>) Server.find(Server.JAVA, "healthdata/getlastdata.json", new String[1]).handle(call)) {
            int item = ((List<JSONObject>) r.get("values")).get(0).getIntValue("healthItemId");
            if (item == 40 || item == 41) list.add(r);
        }
        return list;
    }

    /**
     * The user's step target on a day: the health centre's (BMIUtil) from the weight, height and the
     * day's factor of the week; without a weight and height, data.json's.
     */
    private static int target(Store store, float weight, float height, Calendar day) {
        if (weight == 0 || height == 0) return ((Number) store.data("legacy", "stepTarget")).intValue();
        String[] days = {"sun", "mon", "tues", "wed", "thur", "fri", "sat"};
        float factor = ((JSONObject) store.data("legacy", "bmiWeekSettings")).getFloatValue(days[day.get(Calendar.DAY_OF_WEEK) - 1]);
        return BMIUtil.getInstance().getStepToday(weight, BMIUtil.getInstance().getbmi(weight, height), factor);
    }

    /** The signed-in user, who must be the uid asked about. */
    private static long owner(Store store, Call call) throws Server.Failure {
        long user = call.requireUser();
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
