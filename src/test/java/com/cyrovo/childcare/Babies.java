package com.cyrovo.childcare;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Server;

/**
 * Babies as the server keeps them once added (server/ChildcareRoutes): one record, linked to the
 * users who hold it, with its growth records and the doses a clinic has given.
 */
public final class Babies {
    private Babies() {
    }

    /** A baby born months ago today, held by the users given (with relation 妈妈). */
    public static int add(String name, String sex, int months, String code, long... users) {
        Map<String, Object> baby = new LinkedHashMap<>();
        int id = (int) Server.store().nextId();
        baby.put("ID", id);
        baby.put("Name", name);
        baby.put("Sex", sex);
        baby.put("Birthday", LocalDate.now().minusMonths(months).toString());
        baby.put("InoculationOrder", code);
        baby.put("Headimage", "");
        baby.put("holders", new ArrayList<Long>());
        Server.store().list(0, "childcare/babies").add(baby);
        for (long user : users) {
            Map<String, Object> link = new LinkedHashMap<>();
            link.put("ID", id);
            link.put("Relation", "妈妈");
            Server.store().list(user, "childcare/babies").add(link);
            ((List<Long>) baby.get("holders")).add(user);
        }
        return id;
    }

    public static Map<String, Object> get(int id) {
        for (Map<String, Object> baby : Server.store().list(0, "childcare/babies")) {
            if (baby.get("ID").equals(id)) return baby;
        }
        return null;
    }

    /** A growth record taken daysAgo days ago. */
    public static void record(int baby, int daysAgo, double height, double weight, double hcf) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("testDate", LocalDate.now().minusDays(daysAgo).toString());
        record.put("height", height);
        record.put("weight", weight);
        record.put("hcf", hcf);
        Server.store().list(0, "childcare/growth/" + baby).add(record);
    }

    /** Doses given: pairs of vaccine id and dose number. */
    public static void given(int baby, int... doses) {
        for (int i = 0; i < doses.length; i += 2) {
            Map<String, Object> given = new LinkedHashMap<>();
            given.put("vaccine", doses[i]);
            given.put("dose", doses[i + 1]);
            Server.store().list(0, "childcare/doses/" + baby).add(given);
        }
    }

    public static List<String> names(List<Map<String, Object>> list) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> m : list) names.add(String.valueOf(m.get("Name")));
        return names;
    }
}
