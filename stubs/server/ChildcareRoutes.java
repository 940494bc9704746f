// Part of the server stand-in (see Server.java): the childcare endpoints. Babies are
// kept once (list 0/"childcare/babies") and linked to each user who added or bound them (the user's
// list "childcare/babies", with that user's relation); a baby's growth records, done vaccine doses
// and child-care bookings are kept per baby or per user. The vaccination plan, the vaccines, the
// child-care check-up months and the hospitals come from data.json's "childcare" section; every date
// is worked out from the baby's birthday and today. The portal pages (Config.TEST_CHILD_CARE_*) are
// small HTML pages over the same data.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ChildcareRoutes {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DOTS = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    static void register(final Store store) {
        babies(store);
        vaccination(store);
        growth(store);
        childCare(store);
        portal(store);
    }

    private static void babies(final Store store) {
        Server.common("BabyData/AddBaby", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            String name = text(body, "Name"), sex = text(body, "Sex"), birthday = text(body, "Birthday");
            if (empty(name) || empty(sex) || empty(birthday)) throw Server.fail("400", "请完善宝宝信息");
            if (date(birthday).isAfter(LocalDate.now())) throw Server.fail("400", "出生日期不能晚于今天");
            String code = text(body, "InoculationOrder");
            if (!empty(code) && byCode(store, code) != null) throw Server.fail("400", "该接种条码已被使用");
            Map<String, Object> baby = new LinkedHashMap<>();
            baby.put("ID", (int) store.nextId());
            baby.put("Name", name);
            baby.put("Sex", sex);
            baby.put("Birthday", date(birthday).toString());
            baby.put("InoculationOrder", code);
            baby.put("Headimage", empty(text(body, "Headimage")) ? "" : text(body, "Headimage"));
            baby.put("CreateTick", String.valueOf(System.currentTimeMillis()));
            baby.put("holders", new ArrayList<Long>());
            store.list(0, "childcare/babies").add(baby);
            link(store, user, baby, text(body, "Relation"));
            return view(store, user, baby);
        });
        Server.common("BabyData/GetBabyInfo", call -> {
            long user = call.requireUser();
            return view(store, user, mine(store, user, call.q("BabyID")));
        });
        Server.common("BabyData/GetBabyList", call -> {
            long user = call.requireUser();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> link : Store.snapshot(store.list(user, "childcare/babies"))) {
                list.add(view(store, user, baby(store, link.get("ID"))));
            }
            return list;
        });
        // a code no baby holds answers ID -1, which the app takes as "add a new baby"
        Server.common("BabyData/SearchInoculationOrder", call -> {
            call.requireUser();
            Map<String, Object> baby = byCode(store, call.q("InoculationOrder"));
            if (baby == null) {
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("ID", -1);
                return none;
            }
            return view(store, -1, baby);
        });
        // false: the user has this baby already
        Server.common("BabyData/BindBaby", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> baby = baby(store, get(body, "ID"));
            if (baby == null) throw Server.fail("404", "宝宝不存在");
            if (linkOf(store, user, baby) != null) return false;
            link(store, user, baby, text(body, "Relation"));
            change(baby, body);
            return true;
        });
        Server.common("BabyData/UpdateBaby", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            change(mine(store, user, get(body, "ID")), body);
            return true;
        });
        // the baby goes away with its records once no user holds it
        Server.common("BabyData/DelBaby", call -> {
            long user = call.requireUser();
            Map<String, Object> baby = mine(store, user, call.q("BabyID"));
            store.list(user, "childcare/babies").remove(linkOf(store, user, baby));
            holders(baby).remove(user);
            if (holders(baby).isEmpty()) {
                store.list(0, "childcare/babies").remove(baby);
                store.list(0, "childcare/growth/" + baby.get("ID")).clear();
                store.list(0, "childcare/doses/" + baby.get("ID")).clear();
            }
            return true;
        });
    }

    private static void vaccination(final Store store) {
        Server.common("Inoculation/GetInoculationPlan", call -> {
            long user = call.requireUser();
            Map<String, Object> baby = mine(store, user, call.q("BabyID"));
            List<Object> ages = new ArrayList<>();
            for (Object o : plan(store)) {
                JSONObject step = (JSONObject) o;
                LocalDate day = birthday(baby).plusMonths(step.getIntValue("Month"));
                List<Object> vaccines = new ArrayList<>();
                for (Object d : step.getJSONArray("Doses")) {
                    JSONArray dose = (JSONArray) d;
                    Map<String, Object> row = vaccine(store, dose.getIntValue(0));
                    boolean done = done(store, baby, dose.getIntValue(0), dose.getIntValue(1));
                    row.put("State", done ? 1 : 0);
                    row.put("CurDose", dose.getIntValue(1));
                    row.put("IsOverdue", !done && day.isBefore(LocalDate.now()));
                    vaccines.add(row);
                }
                Map<String, Object> onDate = new LinkedHashMap<>();
                onDate.put("Date", day.format(DOTS));
                onDate.put("InoculationList", vaccines);
                List<Object> dates = new ArrayList<>();
                dates.add(onDate);
                Map<String, Object> age = new LinkedHashMap<>();
                age.put("Age", step.getString("Age"));
                age.put("List", dates);
                ages.add(age);
            }
            return ages;
        });
        // the first plan step with a dose not yet given; none once all are given
        Server.common("Inoculation/GetNextInoculation", call -> {
            long user = call.requireUser();
            Map<String, Object> baby = mine(store, user, call.q("BabyID"));
            LocalDate previous = birthday(baby);
            for (Object o : plan(store)) {
                JSONObject step = (JSONObject) o;
                LocalDate day = birthday(baby).plusMonths(step.getIntValue("Month"));
                List<Object> due = new ArrayList<>();
                for (Object d : step.getJSONArray("Doses")) {
                    JSONArray dose = (JSONArray) d;
                    if (!done(store, baby, dose.getIntValue(0), dose.getIntValue(1))) {
                        Map<String, Object> row = vaccine(store, dose.getIntValue(0));
                        row.put("CurDose", dose.getIntValue(1));
                        due.add(row);
                    }
                }
                if (!due.isEmpty()) {
                    Map<String, Object> next = countdown(previous, day);
                    next.put("IsOverdue", day.isBefore(LocalDate.now()));
                    next.put("List", due);
                    return next;
                }
                previous = day;
            }
            return null;
        });
        Server.common("Inoculation/GetInoculationInfo", call -> {
            long user = call.requireUser();
            Map<String, Object> baby = mine(store, user, call.q("BabyID"));
            int id = (int) Server.number(call.q("InoculationID"));
            JSONObject vaccine = catalogue(store, id);
            if (vaccine == null) throw Server.fail("404", "疫苗不存在");
            List<Object> doses = new ArrayList<>();
            for (Object o : plan(store)) {
                JSONObject step = (JSONObject) o;
                for (Object d : step.getJSONArray("Doses")) {
                    JSONArray dose = (JSONArray) d;
                    if (dose.getIntValue(0) == id) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("Dose", dose.getIntValue(1));
                        row.put("State", done(store, baby, id, dose.getIntValue(1)) ? 1 : 0);
                        row.put("Date", birthday(baby).plusMonths(step.getIntValue("Month")).toString());
                        row.put("Age", step.getString("Age"));
                        doses.add(row);
                    }
                }
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("Name", vaccine.getString("Name"));
            info.put("Info", vaccine.get("Info"));
            info.put("List", doses);
            return info;
        });
        // InoculationList: vaccine ids separated by commas
        Server.common("Inoculation/GetInoculationNeedingAttention", call -> {
            call.requireUser();
            List<Object> notes = new ArrayList<>();
            for (String id : String.valueOf(call.q("InoculationList")).split(",")) {
                JSONObject vaccine = catalogue(store, (int) Server.number(id.trim()));
                if (vaccine != null) {
                    Map<String, Object> note = new LinkedHashMap<>();
                    note.put("Icon", vaccine.getString("Icon"));
                    note.put("Name", vaccine.getString("Name"));
                    note.put("NeedingAttention", vaccine.getString("NeedingAttention"));
                    notes.add(note);
                }
            }
            return notes;
        });
    }

    private static void growth(final Store store) {
        Server.java("childcare/savegrowthdata.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> baby = mine(store, user, get(body, "babyId"));
            LocalDate day = date(text(body, "testDate"));
            if (day.isAfter(LocalDate.now()) || day.isBefore(birthday(baby))) throw Server.fail("400", "测量日期不对");
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("testDate", day.toString());
            boolean any = measure(record, body, "height", 30, 150) | measure(record, body, "weight", 0.1, 34)
                    | measure(record, body, "hcf", 28, 58);
            if (!any) throw Server.fail("400", "请至少输入一项数据");
            List<Map<String, Object>> records = store.list(0, "childcare/growth/" + baby.get("ID"));
            records.remove(onDay(records, day));
            records.add(record);
            return record;
        });
        Server.java("childcare/getgrowthdatalist.json", call -> {
            long user = call.requireUser();
            Map<String, Object> baby = mine(store, user, get(call.json(), "babyId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> record : records(store, baby)) {
                Map<String, Object> row = new LinkedHashMap<>(record);
                long days = ChronoUnit.DAYS.between(birthday(baby), date((String) record.get("testDate")));
                row.put("monthAge", Math.round(days / 30.4375 * 10) / 10f);
                list.add(row);
            }
            return list;
        });
        Server.java("childcare/getcurgrowthdata.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> records = records(store, mine(store, user, get(call.json(), "babyId")));
            return records.isEmpty() ? null : records.get(records.size() - 1);
        });
        Server.java("childcare/getgrowthdata.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> baby = mine(store, user, get(body, "babyId"));
            return onDay(store.list(0, "childcare/growth/" + baby.get("ID")), date(text(body, "testDate")));
        });
    }

    private static void childCare(final Store store) {
        // the next check-up month of data.json's list; once past the last, no date
        Server.java("childcare/getnextchildcareplan.json", call -> {
            long user = call.requireUser();
            LocalDate birthday = birthday(mine(store, user, get(call.json(), "babyId")));
            LocalDate previous = birthday;
            for (Object month : (JSONArray) store.data("childcare", "checkupMonths")) {
                LocalDate day = birthday.plusMonths(((Number) month).intValue());
                if (!day.isBefore(LocalDate.now())) {
                    return countdown(previous, day);
                }
                previous = day;
            }
            return new LinkedHashMap<>();
        });
        // the user's latest booking made on the portal; an empty one when there is none
        Server.java("childcare/getmychildcaresubscribe.json", call -> {
            List<Map<String, Object>> bookings = Store.snapshot(store.list(call.requireUser(), "childcare/subscribes"));
            return bookings.isEmpty() ? new LinkedHashMap<>() : bookings.get(bookings.size() - 1);
        });
    }

    private static void portal(final Store store) {
        Server.route("web", "childcare/", call -> {
            long user = Server.number(call.q("uid"));
            StringBuilder page = new StringBuilder();
            if (user == 0 || store.user(user) == null) {
                page.append("<p>请先登录</p>").append(WebRoutes.button("登录", "childcareLogin()"));
            } else if ("subscribe".equals(call.tail)) {
                Map<String, Object> baby = mine(store, user, call.q("babyId"));
                JSONObject hospital = hospital(store, Server.number(call.q("hospitalId")));
                LocalDate day = date(call.q("date"));
                if (hospital == null || day.isBefore(LocalDate.now())) throw Server.fail("400", "预约信息不对");
                List<Map<String, Object>> bookings = store.list(user, "childcare/subscribes");
                Map<String, Object> booking = new LinkedHashMap<>();
                booking.put("hospitalName", hospital.getString("name"));
                booking.put("babyName", baby.get("Name"));
                booking.put("number", String.valueOf(bookings.size() + 1));
                booking.put("date", day.toString());
                booking.put("week", WEEK[day.getDayOfWeek().getValue() - 1]);
                booking.put("timeRange", "am".equals(call.q("time")) ? "08:00-11:30" : "13:30-17:00");
                bookings.add(booking);
                page.append("<p>预约成功</p>").append(booking(booking));
            } else if ("subscribed".equals(call.tail)) {
                for (Map<String, Object> booking : Store.snapshot(store.list(user, "childcare/subscribes"))) {
                    page.append(booking(booking));
                }
            } else {
                page.append("<form action=\"subscribe\"><input type=\"hidden\" name=\"uid\" value=\"").append(user).append("\">");
                page.append("<select name=\"babyId\">");
                for (Map<String, Object> link : Store.snapshot(store.list(user, "childcare/babies"))) {
                    page.append("<option value=\"").append(link.get("ID")).append("\">").append(baby(store, link.get("ID")).get("Name")).append("</option>");
                }
                page.append("</select><select name=\"hospitalId\">");
                for (Object o : (JSONArray) store.data("childcare", "hospitals")) {
                    JSONObject h = (JSONObject) o;
                    boolean chosen = h.getLongValue("id") == Server.number(call.q("hospitalId"));
                    page.append("<option value=\"").append(h.get("id")).append(chosen ? "\" selected>" : "\">").append(h.get("name")).append("</option>");
                }
                page.append("</select><input type=\"date\" name=\"date\"><select name=\"time\"><option value=\"am\">上午</option>")
                        .append("<option value=\"pm\">下午</option></select><input type=\"submit\" value=\"预约\"></form>")
                        .append(WebRoutes.button("添加宝宝", "addBaby()"));
            }
            return WebRoutes.page("儿保预约", page);
        });
    }

    private static String booking(Map<String, Object> b) {
        return "<p>" + b.get("hospitalName") + " " + b.get("babyName") + " 第" + b.get("number") + "号 " + b.get("date")
                + " " + b.get("week") + " " + b.get("timeRange") + "</p>";
    }

    // ---- babies

    /** The baby as the user sees it: its fields, age from today and the user's relation. */
    private static Map<String, Object> view(Store store, long user, Map<String, Object> baby) {
        Map<String, Object> view = new LinkedHashMap<>(baby);
        view.remove("holders");
        long months = ChronoUnit.MONTHS.between(birthday(baby), LocalDate.now());
        view.put("Age", months < 24 ? months + "月龄" : months / 12 + "周岁");
        Map<String, Object> link = linkOf(store, user, baby);
        view.put("Relation", link == null ? null : link.get("Relation"));
        return view;
    }

    private static Map<String, Object> baby(Store store, Object id) {
        for (Map<String, Object> baby : Store.snapshot(store.list(0, "childcare/babies"))) {
            if (String.valueOf(baby.get("ID")).equals(String.valueOf(id))) return baby;
        }
        return null;
    }

    /** The user's baby of this id; else "404". */
    private static Map<String, Object> mine(Store store, long user, Object id) throws Server.Failure {
        Map<String, Object> baby = baby(store, id);
        if (baby == null || linkOf(store, user, baby) == null) throw Server.fail("404", "宝宝不存在");
        return baby;
    }

    private static Map<String, Object> byCode(Store store, String code) {
        for (Map<String, Object> baby : Store.snapshot(store.list(0, "childcare/babies"))) {
            if (code != null && code.equals(baby.get("InoculationOrder"))) return baby;
        }
        return null;
    }

    private static Map<String, Object> linkOf(Store store, long user, Map<String, Object> baby) {
        for (Map<String, Object> link : Store.snapshot(store.list(user, "childcare/babies"))) {
            if (link.get("ID").equals(baby.get("ID"))) return link;
        }
        return null;
    }

    private static void link(Store store, long user, Map<String, Object> baby, String relation) {
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("ID", baby.get("ID"));
        link.put("Relation", relation);
        store.list(user, "childcare/babies").add(link);
        holders(baby).add(user);
    }

    /** The users who hold the baby. */
    @SuppressWarnings("unchecked")
    private static List<Long> holders(Map<String, Object> baby) {
        return (List<Long>) baby.get("holders");
    }

    /** Name and head image, where the body gives them. */
    private static void change(Map<String, Object> baby, JSONObject body) throws Server.Failure {
        String name = text(body, "Name"), head = text(body, "Headimage");
        if (name != null && (name.isEmpty() || name.length() > 16)) throw Server.fail("400", "名字长度不合适");
        if (name != null) baby.put("Name", name);
        if (head != null) baby.put("Headimage", head);
    }

    private static LocalDate birthday(Map<String, Object> baby) {
        return LocalDate.parse((String) baby.get("Birthday"));
    }

    // ---- vaccination

    private static JSONArray plan(Store store) {
        return (JSONArray) store.data("childcare", "plan");
    }

    private static JSONObject catalogue(Store store, int id) {
        for (Object o : (JSONArray) store.data("childcare", "vaccines")) {
            if (((JSONObject) o).getIntValue("ID") == id) return (JSONObject) o;
        }
        return null;
    }

    private static Map<String, Object> vaccine(Store store, int id) {
        JSONObject vaccine = catalogue(store, id);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("ID", id);
        row.put("Icon", vaccine.getString("Icon"));
        row.put("Name", vaccine.getString("Name"));
        row.put("TotalDose", vaccine.getIntValue("TotalDose"));
        return row;
    }

    /** Whether the clinic has recorded this dose for the baby (entries "vaccine/dose"). */
    private static boolean done(Store store, Map<String, Object> baby, int vaccine, int dose) {
        for (Map<String, Object> given : Store.snapshot(store.list(0, "childcare/doses/" + baby.get("ID")))) {
            if (((Number) given.get("vaccine")).intValue() == vaccine && ((Number) given.get("dose")).intValue() == dose) return true;
        }
        return false;
    }

    /** Date, weekday, days left until day (none when past) and days from previous to day. */
    private static Map<String, Object> countdown(LocalDate previous, LocalDate day) {
        Map<String, Object> next = new LinkedHashMap<>();
        next.put("Day", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(), day)));
        next.put("TotalDay", ChronoUnit.DAYS.between(previous, day));
        next.put("Date", day.toString());
        next.put("Week", WEEK[day.getDayOfWeek().getValue() - 1]);
        return next;
    }

    // ---- growth

    private static List<Map<String, Object>> records(Store store, Map<String, Object> baby) {
        List<Map<String, Object>> records = Store.snapshot(store.list(0, "childcare/growth/" + baby.get("ID")));
        records.sort(Comparator.comparing(r -> (String) r.get("testDate")));
        return records;
    }

    private static Map<String, Object> onDay(List<Map<String, Object>> records, LocalDate day) {
        for (Map<String, Object> record : Store.snapshot(records)) {
            if (day.toString().equals(record.get("testDate"))) return record;
        }
        return null;
    }

    /** Puts the value (0 when empty) and tells whether one was given; "400" when out of range. */
    private static boolean measure(Map<String, Object> record, JSONObject body, String key, double min, double max) throws Server.Failure {
        String value = text(body, key);
        double v = empty(value) ? 0 : Double.parseDouble(value);
        if (!empty(value) && (v < min || v > max)) throw Server.fail("400", "数据超出范围");
        record.put(key, v);
        return !empty(value);
    }

    private static JSONObject hospital(Store store, long id) {
        for (Object o : (JSONArray) store.data("childcare", "hospitals")) {
            if (((JSONObject) o).getLongValue("id") == id) return (JSONObject) o;
        }
        return null;
    }

    // ---- values

    /** The body's value under key, whatever the case of its letters (fastjson writes "name" for Name). */
    private static Object get(JSONObject body, String key) {
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return null;
    }

    private static String text(JSONObject body, String key) {
        Object v = get(body, key);
        return v == null ? null : String.valueOf(v);
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** A date the app writes as 2020-01-02, 2020.01.02 or 2020年01月02日; "400" otherwise. */
    private static LocalDate date(String text) throws Server.Failure {
        String[] parts = text == null ? new String[0] : text.trim().split("\\D+");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException e) {
            throw Server.fail("400", "日期不对");
        }
    }
}
