// Part of the server stand-in (see Server.java): the health records. It keeps each reading the app
// sends per user (list "records"), assesses every value against the estimate config it serves itself
// (data.json start.estimateConfig) and answers the day lists, history pages, trend analyses and
// latest readings from what it holds. Result words, suggestions, the blood sugar trend tabs and the
// base service switches come from data.json's "records" section.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class RecordsRoutes {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    /** The health item of a height reading (APIConfig.ID.Height); it has no trend category. */
    private static final int HEIGHT = 41;

    static void register(final Store store) {
        Server.java("healthdata/add.json", call -> flagged(assessment(store, save(store, call.requireUser(), call.json(), null))));
        Server.java("healthdata/edit.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> record = byValueId(store, user, firstValueId(body));
            if (record == null) throw Server.fail("404", "记录不存在");
            return flagged(assessment(store, save(store, user, body, record)));
        });
        Server.java("healthdata/addbatch.json", call -> {
            long user = call.requireUser();
            JSONArray forms = call.json().getJSONArray("formList");
            List<String> rejected = new ArrayList<>();
            for (int i = 0; forms != null && i < forms.size(); i++) {
                JSONObject form = forms.getJSONObject(i);
                if (valid(form)) {
                    save(store, user, form, byFingerPrint(store, user, form));
                } else {
                    for (Object v : values(form)) rejected.add(((JSONObject) v).getString("fingerPrint"));
                }
            }
            return flagged(rejected);
        });
        Server.java("healthdata/del.json", call -> {
            long user = call.requireUser();
            JSONArray ids = call.json().getJSONArray("id");
            List<Map<String, Object>> records = store.list(user, "records");
            boolean removed = false;
            for (int i = 0; ids != null && i < ids.size(); i++) {
                Map<String, Object> record = byValueId(store, user, ids.getIntValue(i));
                removed |= record != null && records.remove(record);
            }
            if (!removed) throw Server.fail("404", "记录不存在");
            return true;
        });
        Server.java("healthdata/getestimate.json", call -> {
            long user = call.requireUser();
            JSONArray ids = call.json().getJSONArray("id");
            Map<String, Object> record = ids == null || ids.isEmpty() ? null : byValueId(store, user, ids.getIntValue(0));
            if (record == null) throw Server.fail("404", "记录不存在");
            return flagged(assessment(store, record));
        });
        Server.java("healthdata/changebgremark.json", call -> {
            JSONObject body = call.json();
            Map<String, Object> record = byValueId(store, call.requireUser(), body.getIntValue("id"));
            if (record == null) throw Server.fail("404", "记录不存在");
            JSONArray remark = body.getJSONArray("remark");
            record.put("remark", remark == null ? new JSONArray() : remark);
            return true;
        });
        Server.java("healthdata/getlastdata.json", call -> {
            Map<Integer, Map<String, Object>> latest = new TreeMap<>();
            for (Map<String, Object> record : sorted(store, call.requireUser())) {
                Integer type = (Integer) record.get("type");
                if (!latest.containsKey(type)) latest.put(type, record);
            }
            return new ArrayList<>(latest.values());
        });
        Server.java("healthdata/getdatabyoneday.json", call -> {
            String date = call.json().getString("date");
            List<Map<String, Object>> day = new ArrayList<>();
            for (Map<String, Object> record : sorted(store, call.requireUser())) {
                if (date != null && String.valueOf(record.get("dateTime")).startsWith(date)) day.add(record);
            }
            return day;
        });
        Server.java("healthdata/getdatabydate.json", call -> {
            JSONObject body = call.json();
            String begin = day(body.getString("begin")), end = day(body.getString("end"));
            Map<String, Integer> days = new TreeMap<>();
            for (Map<String, Object> record : sorted(store, call.requireUser())) {
                String d = day(String.valueOf(record.get("dateTime")));
                if ((begin == null || d.compareTo(begin) >= 0) && (end == null || d.compareTo(end) <= 0)) {
                    int natural = allNormal(record) ? 1 : 0;
                    days.put(d, days.containsKey(d) ? Math.min(days.get(d), natural) : natural);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : days.entrySet()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("date", e.getKey());
                item.put("isNatural", e.getValue());
                list.add(item);
            }
            return list;
        });
        Server.java("healthdata/gethistory.json", call -> history(store, call.requireUser(), call.json()));
        Server.java("healthdata/getfamilyhistory.json", call -> {
            call.requireUser();
            return history(store, call.json().getLongValue("userId"), call.json());
        });
        Server.java("healthdata/analysis.json", call -> analysis(store, call.requireUser(), call.json()));
        Server.java("healthdata/familyanalysis.json", call -> {
            call.requireUser();
            return analysis(store, call.json().getLongValue("userId"), call.json());
        });
        Server.saas("doctorService/config/service_base_config/all", call -> store.data("records", "serviceBaseConfig"));
    }

    /** The JAVA success envelope with the "flag" (1) the app's record responses read. */
    private static Server.Raw flagged(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("code", "0");
        reply.put("msg", "");
        reply.put("flag", 1);
        reply.put("data", data);
        return Server.raw(200, JSON.toJSONString(reply));
    }

    /** The trend category of a health item (the app's APIConfig.getType_2), 0 for others. */
    static int type(int itemId) {
        switch (itemId) {
            case 1: case 2: return 1;
            case 7: case 8: case 9: case 10: case 11: case 37: case 38: case 39: case 73: return 2;
            case 52: return 3;
            case 53: return 4;
            case 40: return 5;
            case 54: return 6;
            case 55: return 7;
            default: return 0;
        }
    }

    private static JSONArray values(JSONObject form) {
        JSONArray values = form.getJSONArray("values");
        return values == null ? new JSONArray() : values;
    }

    /**
     * A reading the server accepts: values of one known kind (a trend category, or a height, which
     * the BMI screens send beside the weight), each a number (sleep: two times).
     */
    private static boolean valid(JSONObject form) {
        JSONArray values = values(form);
        if (values.isEmpty() || day(form.getString("dateTime")) == null) return false;
        int kind = -1;
        for (Object o : values) {
            JSONObject v = (JSONObject) o;
            int t = type(v.getIntValue("healthItemId"));
            if (t == 0 && v.getIntValue("healthItemId") != HEIGHT || kind != -1 && t != kind) return false;
            kind = t;
            String value = v.getString("value");
            if (t == 7 ? value == null || value.split(",").length != 2 : number(value) == null) return false;
        }
        return true;
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String day(String dateTime) {
        return dateTime == null || dateTime.length() < 10 ? null : dateTime.substring(0, 10);
    }

    /** Stores a new reading, or the edited one (into, which keeps its value ids); throws when invalid. */
    private static Map<String, Object> save(Store store, long user, JSONObject form, Map<String, Object> into) throws Server.Failure {
        if (!valid(form)) throw Server.fail("400", "数据不完整");
        Map<String, Object> record = into != null ? into : new LinkedHashMap<String, Object>();
        List<Integer> oldIds = new ArrayList<>();
        if (into != null) {
            for (Object v : (List<?>) into.get("values")) oldIds.add(((JSONObject) v).getIntValue("id"));
        }
        for (String key : new String[]{"localCreateTime", "name", "dateTime", "unit", "source"}) {
            if (form.getString(key) != null) record.put(key, form.getString(key));
        }
        record.put("isPregnant", form.getIntValue("isPregnant"));
        record.put("utc", form.getLongValue("utc"));
        JSONArray remark = form.getJSONArray("remark");
        record.put("remark", remark == null ? new JSONArray() : remark);
        JSONArray values = new JSONArray();
        JSONArray sent = values(form);
        for (int i = 0; i < sent.size(); i++) {
            JSONObject v = sent.getJSONObject(i);
            JSONObject value = new JSONObject(new LinkedHashMap<String, Object>());
            int id = v.getIntValue("id");
            value.put("id", oldIds.contains(id) ? id : i < oldIds.size() ? oldIds.get(i) : (int) store.nextId());
            value.put("healthItemId", v.getIntValue("healthItemId"));
            value.put("value", v.getString("value"));
            value.put("fingerPrint", v.getString("fingerPrint"));
            value.put("name", itemName(store, v.getIntValue("healthItemId")));
            values.add(value);
        }
        record.put("values", values);
        record.put("type", type(values.getJSONObject(0).getIntValue("healthItemId")));
        assess(store, record);
        if (into == null) store.list(user, "records").add(record);
        return record;
    }

    /** The name of a health item in the record editors (e.g. a blood sugar measure status). */
    private static String itemName(Store store, int itemId) {
        Object editors = store.data("start", "recordEditors");
        if (editors instanceof JSONArray) {
            for (Object e : (JSONArray) editors) {
                JSONArray groups = ((JSONObject) e).getJSONArray("groups");
                for (int i = 0; groups != null && i < groups.size(); i++) {
                    if (groups.getJSONObject(i).getIntValue("healthitemid") == itemId) {
                        return groups.getJSONObject(i).getString("name");
                    }
                }
            }
        }
        return "";
    }

    /** The four bounds of an item in the estimate config: below the 2nd low, above the 3rd high. */
    private static JSONArray bounds(Store store, int itemId, boolean pregnant) {
        JSONObject config = (JSONObject) store.data("start", "estimateConfig");
        JSONObject part = config == null ? null : config.getJSONObject(pregnant ? "isPregnant" : "notPregnant");
        if (part == null) return null;
        switch (itemId) {
            case 1: return part.getJSONArray("bp").getJSONArray(0);
            case 2: return part.getJSONArray("bp").getJSONArray(1);
            case 52: return part.getJSONArray("heartRate");
            case 53: return part.getJSONArray("temperature");
            default:
                String key = bgKey(itemId);
                return key == null ? null : part.getJSONObject("bg").getJSONArray(key);
        }
    }

    private static String bgKey(int itemId) {
        switch (itemId) {
            case 7: return "fbg";
            case 8: return "fab1";
            case 9: return "fab2";
            case 10: return "fal1";
            case 11: return "fal2";
            case 37: return "fad1";
            case 38: return "fad2";
            case 39: return "rbg";
            case 73: return "sleep";
            default: return null;
        }
    }

    /** Sets each value's state (0 low, 1 normal, 2 high) and result word. */
    private static void assess(Store store, Map<String, Object> record) {
        boolean pregnant = ((Integer) record.get("isPregnant")) == 1;
        JSONObject words = (JSONObject) store.data("records", "results");
        for (Object o : (List<?>) record.get("values")) {
            JSONObject v = (JSONObject) o;
            JSONArray b = bounds(store, v.getIntValue("healthItemId"), pregnant);
            Double x = number(v.getString("value"));
            int state = 1;
            String result = "";
            if (b != null && x != null) {
                state = x < b.getDoubleValue(1) ? 0 : x > b.getDoubleValue(2) ? 2 : 1;
                JSONArray w = words.getJSONArray(String.valueOf(type(v.getIntValue("healthItemId"))));
                result = w.getString(state);
            }
            v.put("state", state);
            v.put("result", result);
        }
    }

    private static boolean allNormal(Map<String, Object> record) {
        for (Object v : (List<?>) record.get("values")) {
            if (((JSONObject) v).getIntValue("state") != 1) return false;
        }
        return true;
    }

    /** The record and the suggestion for its worst state (high before low before normal). */
    private static Map<String, Object> assessment(Store store, Map<String, Object> record) {
        int worst = 1;
        for (Object v : (List<?>) record.get("values")) {
            int s = ((JSONObject) v).getIntValue("state");
            if (s == 2 || s == 0 && worst == 1) worst = s;
        }
        JSONObject suggestions = (JSONObject) store.data("records", "suggestions");
        JSONArray texts = suggestions.getJSONArray(String.valueOf(record.get("type")));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("healthDataRecord", record);
        data.put("suggust", texts == null ? "" : texts.getString(worst));
        data.put("articleList", new ArrayList<>());
        return data;
    }

    private static Map<String, Object> byValueId(Store store, long user, int valueId) {
        for (Map<String, Object> record : store.list(user, "records")) {
            for (Object v : (List<?>) record.get("values")) {
                if (((JSONObject) v).getIntValue("id") == valueId) return record;
            }
        }
        return null;
    }

    private static Map<String, Object> byFingerPrint(Store store, long user, JSONObject form) {
        JSONArray values = values(form);
        String print = values.isEmpty() ? null : values.getJSONObject(0).getString("fingerPrint");
        for (Map<String, Object> record : store.list(user, "records")) {
            for (Object v : (List<?>) record.get("values")) {
                if (print != null && print.equals(((JSONObject) v).getString("fingerPrint"))) return record;
            }
        }
        return null;
    }

    private static int firstValueId(JSONObject form) {
        JSONArray values = values(form);
        return values.isEmpty() ? 0 : values.getJSONObject(0).getIntValue("id");
    }

    /** The user's readings, newest first. */
    private static List<Map<String, Object>> sorted(Store store, long user) {
        List<Map<String, Object>> records;
        List<Map<String, Object>> list = store.list(user, "records");
        synchronized (list) {
            records = new ArrayList<>(list);
        }
        Collections.sort(records, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                int c = String.valueOf(b.get("dateTime")).compareTo(String.valueOf(a.get("dateTime")));
                return c != 0 ? c : String.valueOf(b.get("localCreateTime")).compareTo(String.valueOf(a.get("localCreateTime")));
            }
        });
        return records;
    }

    /** One page (pageSize, curPageNumber from 1) of the readings of healthItemType, newest first. */
    private static List<Map<String, Object>> history(Store store, long user, JSONObject body) {
        int type = body.getIntValue("healthItemType"), size = body.getIntValue("pageSize"), page = body.getIntValue("curPageNumber");
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> record : sorted(store, user)) {
            if ((Integer) record.get("type") == type) all.add(record);
        }
        int from = Math.max(0, (page - 1) * size);
        return size <= 0 || from >= all.size() ? new ArrayList<Map<String, Object>>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Whether a reading falls in the last days: the last 24 hours for 1, else the last days calendar days. */
    private static boolean within(String dateTime, int days) {
        try {
            Date time = new SimpleDateFormat(TIME, Locale.CHINA).parse(dateTime);
            Calendar from = Calendar.getInstance();
            if (days <= 1) {
                from.add(Calendar.HOUR_OF_DAY, -24);
            } else {
                from.set(Calendar.HOUR_OF_DAY, 0);
                from.set(Calendar.MINUTE, 0);
                from.set(Calendar.SECOND, 0);
                from.add(Calendar.DAY_OF_MONTH, 1 - days);
            }
            return !time.before(from.getTime()) && !time.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * The trend of healthItemType over the last days: figures (count, averages, extremes, readings
     * outside the normal range) and the chart tabs with their warning lines. Blood sugar gets one
     * tab per group of measure statuses (data.json records.glucoseTabs).
     */
    private static Map<String, Object> analysis(Store store, long user, JSONObject body) {
        int type = body.getIntValue("healthItemType"), days = body.getIntValue("days");
        List<JSONObject> values = new ArrayList<>();
        int count = 0, abnormal = 0;
        for (Map<String, Object> record : sorted(store, user)) {
            if ((Integer) record.get("type") != type || !within(String.valueOf(record.get("dateTime")), days)) continue;
            count++;
            if (!allNormal(record)) abnormal++;
            for (Object o : (List<?>) record.get("values")) {
                JSONObject line = new JSONObject(new LinkedHashMap<String, Object>());
                line.put("healthItemID", ((JSONObject) o).getIntValue("healthItemId"));
                line.put("itemValue", ((JSONObject) o).getString("value"));
                line.put("createTick", record.get("dateTime"));
                line.put("createDate", day(String.valueOf(record.get("dateTime"))));
                values.add(line);
            }
        }
        List<Map<String, Object>> table = new ArrayList<>();
        table.add(figure("测量次数", String.valueOf(count)));
        List<Map<String, Object>> tabs = new ArrayList<>();
        if (type == 2) {
            for (Object g : (JSONArray) store.data("records", "glucoseTabs")) {
                JSONObject group = (JSONObject) g;
                List<Integer> items = group.getJSONArray("items").toJavaList(Integer.class);
                tabs.add(tab(group.getString("name"), bounds(store, items.get(0), false), lines(values, items)));
            }
            addStats(table, "血糖", lines(values, null));
        } else if (type == 1) {
            JSONArray sbp = bounds(store, 1, false), dbp = bounds(store, 2, false);
            Map<String, Object> tab = tab("血压", null, values);
            tab.put("markLines", new double[]{sbp.getDoubleValue(2), dbp.getDoubleValue(2)});
            tabs.add(tab);
            addStats(table, "收缩压", lines(values, Collections.singletonList(1)));
            addStats(table, "舒张压", lines(values, Collections.singletonList(2)));
        } else {
            int item = type == 3 ? 52 : type == 4 ? 53 : 0;
            JSONArray b = item == 0 ? null : bounds(store, item, false);
            Map<String, Object> tab = tab(item == 0 ? "" : itemName(store, item), null, values);
            tab.put("markLines", b == null ? new double[0] : type == 4 ? new double[]{b.getDoubleValue(2)}
                    : new double[]{b.getDoubleValue(2), b.getDoubleValue(1)});
            tabs.add(tab);
            addStats(table, item == 0 ? "" : itemName(store, item), values);
        }
        table.add(figure("异常次数", String.valueOf(abnormal)));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("days", days);
        data.put("table", table);
        data.put("tabs", tabs);
        return data;
    }

    private static List<JSONObject> lines(List<JSONObject> values, List<Integer> items) {
        List<JSONObject> lines = new ArrayList<>();
        for (JSONObject v : values) {
            if (items == null || items.contains(v.getIntValue("healthItemID"))) lines.add(v);
        }
        return lines;
    }

    private static Map<String, Object> tab(String name, JSONArray bounds, List<JSONObject> lines) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("markLines", bounds == null ? new double[0] : new double[]{bounds.getDoubleValue(1), bounds.getDoubleValue(2)});
        tab.put("lineData", lines);
        return tab;
    }

    private static Map<String, Object> figure(String name, String value) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("name", name);
        row.put("value", value);
        return row;
    }

    /** Average, highest and lowest of the lines' values ("" when there are none). */
    private static void addStats(List<Map<String, Object>> table, String name, List<JSONObject> lines) {
        double sum = 0, max = -Double.MAX_VALUE, min = Double.MAX_VALUE;
        int n = 0;
        for (JSONObject line : lines) {
            Double x = number(line.getString("itemValue"));
            if (x == null) continue;
            n++;
            sum += x;
            max = Math.max(max, x);
            min = Math.min(min, x);
        }
        boolean any = n > 0;
        table.add(figure("平均" + name, any ? String.format(Locale.US, "%.1f", sum / n) : ""));
        table.add(figure("最高" + name, any ? String.format(Locale.US, "%.1f", max) : ""));
        table.add(figure("最低" + name, any ? String.format(Locale.US, "%.1f", min) : ""));
    }
}
