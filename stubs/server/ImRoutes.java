// Part of the server stand-in (see Server.java): the IM endpoints. IM accounts (each
// one also registered with the NetEase cloud stand-in, com.netease.nimlib.NimCloud), the doctors a user
// follows or bought a service from and those services (granted by VipRoutes.doctorServices), video-call
// records, the "ask a doctor" consultations with the health records they are for, consultation credits
// (an order stays unpaid unless a test marks it paid) and doctor-service bookings. What only a server
// fills (doctors, past illnesses, answered public consultations, the credit price) comes from data.json's
// "im" section.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.NimCloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class ImRoutes {
    /** Consultations every user may ask before buying credits. */
    static final int FREE_CONSULTS = 2;
    static final String[] SLOTS = {"08:00~08:30", "08:30~09:00", "09:00~09:30", "09:30~10:00", "10:00~10:30",
            "10:30~11:00", "11:00~11:30", "11:30~12:00", "14:00~14:30", "14:30~15:00", "15:00~15:30",
            "15:30~16:00", "16:00~16:30", "16:30~17:00", "17:00~17:30"};
    static final String[] DIRECTIONS = {"", "全科医生", "专科护士", "常见慢病管理"};

    static void register(final Store store) {
        accounts(store);
        services(store);
        advisory(store);
        bookings(store);
    }

    private static void accounts(final Store store) {
        // the user's own IM account, issued on first use
        Server.java("account/getimaccount.json", call -> imAccount(store, call.requireUser()));
        // another user's (a doctor's) IM account
        Server.java("account/getimaccountbyuserid.json", call -> {
            long userId = call.json().getLongValue("userId");
            Map<String, Object> account = map("userId", userId);
            account.put("chatAccount", chatAccount(store, userId));
            return account;
        });
        Server.java("doctor/getexpertdoctorlist.json", call -> {
            call.requireUser();
            List<Object> experts = new ArrayList<>();
            for (Object o : doctors(store)) {
                JSONObject d = (JSONObject) o;
                Map<String, Object> e = map("id", d.getLongValue("doctorId"));
                e.put("name", d.getString("name"));
                e.put("chatAccount", d.getString("chatAccount"));
                e.put("department", d.getString("department"));
                e.put("levelLabel", d.getString("level"));
                e.put("hospitalName", d.getString("hospitalName"));
                e.put("headImage", d.getString("image"));
                e.put("onlineBeginTime", d.getString("onlineBeginTime"));
                e.put("onlineEndTime", d.getString("onlineEndTime"));
                experts.add(e);
            }
            return experts;
        });
        // whether the doctor is one of the user's doctors
        Server.java("doctor/checkdoctoraccess.json", call -> {
            long user = call.requireUser();
            return Store.find(VipRoutes.doctors(store, user), "doctorId", call.json().getLongValue("doctorId")) != null;
        });
    }

    /** A user's IM account: a doctor's own, else the one issued. */
    static String chatAccount(Store store, long userId) {
        JSONObject doctor = doctor(store, userId);
        return doctor != null ? doctor.getString("chatAccount") : (String) imAccount(store, userId).get("chatAccount");
    }

    static Map<String, Object> imAccount(Store store, long userId) {
        String key = "im/account/" + userId;
        @SuppressWarnings("unchecked")
        Map<String, Object> account = (Map<String, Object>) store.value(key);
        if (account == null) {
            account = map("userId", userId);
            account.put("chatAccount", "u" + userId);
            account.put("chatToken", UUID.randomUUID().toString().replace("-", ""));
            store.put(key, account);
        }
        NimCloud.get().register((String) account.get("chatAccount"), (String) account.get("chatToken"));
        return account;
    }

    private static void services(final Store store) {
        // the doctors the user follows (status 0) or bought a service from (status 1)
        Server.saas("member/doctor", call -> VipRoutes.doctors(store, call.requireUser()));
        Server.saas("member/doctor/", call -> {
            long user = call.requireUser();
            Map<String, Object> doctor = Store.find(store.list(user, "im.doctors"), "doctorId", Long.parseLong(call.tail));
            if (doctor == null) {
                throw Server.fail("404", "医生不存在");
            }
            store.list(user, "im.doctors").remove(doctor);
            return true;
        });
        // a page of the user's services of a type (0 text chat, 1 video): type/pageSize/pageIndex
        Server.saas("member/doctorService/", call -> {
            long user = call.requireUser();
            String[] p = call.tail.split("/");
            int type = Integer.parseInt(p[0]), size = Integer.parseInt(p[1]), index = Integer.parseInt(p[2]);
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (Map<String, Object> s : Store.snapshot(VipRoutes.doctorServices(store, user))) {
                if (((Number) s.get("serviceType")).intValue() == type) {
                    ofType.add(s);
                }
            }
            Map<String, Object> page = map("pageIndex", index);
            page.put("pageSize", size);
            page.put("totalCount", ofType.size());
            page.put("data", ofType.subList(Math.min(ofType.size(), (index - 1) * size), Math.min(ofType.size(), index * size)));
            return page;
        });
        // the first message or call starts a bought service
        Server.saas("member/doctorService/times/enabled/", call -> {
            long user = call.requireUser();
            Map<String, Object> service = service(VipRoutes.doctorServices(store, user), Long.parseLong(call.q("doctorId")), Integer.parseInt(call.tail));
            if (service == null) {
                throw Server.fail("404", "未购买该服务");
            }
            service.put("started", true);
            return true;
        });
        // a service of the doctor: serviceType/?userId=<doctor>; not bought reads as expired
        Server.saas("member/doctorService/common/serviceInfo/", call -> {
            long user = call.requireUser();
            long doctorId = Long.parseLong(call.q("userId"));
            int type = Integer.parseInt(call.tail);
            Map<String, Object> service = service(VipRoutes.doctorServices(store, user), doctorId, type);
            Map<String, Object> detail = map("doctorId", doctorId);
            detail.put("userId", user);
            detail.put("serviceType", type);
            detail.put("purchased", service != null);
            detail.put("expire", service == null || Boolean.TRUE.equals(service.get("expire")));
            detail.put("expireTime", service == null ? null : service.get("expireTime"));
            detail.put("userImAccId", imAccount(store, user).get("chatAccount"));
            return detail;
        });
        // video-call records, sent by the caller
        Server.java("netcall/add-record.json", call -> {
            long user = call.requireUser();
            store.list(user, "im.calls").add(new LinkedHashMap<>(call.json()));
            return true;
        });
        Server.java("netcall/get-record.json", call -> {
            long user = call.requireUser();
            JSONArray others = call.json().getJSONArray("otherSide");
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> r : Store.snapshot(store.list(user, "im.calls"))) {
                if (others == null || others.contains(r.get("toAccount")) || others.contains(r.get("fromAccount"))) {
                    records.add(r);
                }
            }
            return records;
        });
    }

    /** The service of a doctor and type among the user's (VipRoutes.doctorServices), or null. */
    static Map<String, Object> service(List<Map<String, Object>> services, long doctorId, int type) {
        for (Map<String, Object> s : Store.snapshot(services)) {
            if (((Number) s.get("doctorId")).longValue() == doctorId && ((Number) s.get("serviceType")).intValue() == type) {
                return s;
            }
        }
        return null;
    }

    private static void advisory(final Store store) {
        Server.java("phr/pmhlist.json", call -> store.data("im", "pastMedicalHistories"));
        Server.java("phr/getuserphrlist.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> phr : phrs(store, user)) {
                Map<String, Object> row = new LinkedHashMap<>(phr);
                row.remove("pmh");
                row.put("age", age((String) phr.get("birthday")));
                row.put("dataDoneFlag", done(phr) ? 1 : 0);
                list.add(row);
            }
            return list;
        });
        Server.java("phr/getuserphrinfo.json", call -> phr(store, call.requireUser(), call.json()));
        Server.java("phr/add.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            phrs(store, user);
            Map<String, Object> phr = map("userId", store.nextId());
            phr.put("tempFlag", 1);
            phr.put("updateFlag", true);
            fillPhr(phr, body);
            store.list(user, "im.phrs").add(phr);
            return true;
        });
        Server.java("phr/edit.json", call -> {
            long user = call.requireUser();
            Map<String, Object> phr = phr(store, user, call.json());
            fillPhr(phr, call.json());
            return true;
        });
        Server.java("phr/del.json", call -> {
            long user = call.requireUser();
            long userId = call.json().getLongValue("userId");
            if (userId == user) {
                throw Server.fail("PH01", "不能删除本人的档案");
            }
            Map<String, Object> phr = Store.find(store.list(user, "im.phrs"), "userId", userId);
            if (phr == null) {
                throw Server.fail("PH02", "档案不存在");
            }
            store.list(user, "im.phrs").remove(phr);
            return true;
        });

        Server.java("consult/getmyconsultinfo.json", call -> credits(store, call.requireUser()));
        Server.java("consult/addforphr.json", call -> {
            long user = call.requireUser();
            if (((Number) credits(store, user).get("enableTimes")).intValue() <= 0) {
                throw Server.fail("CO01", "咨询次数已用完");
            }
            JSONObject body = call.json();
            Map<String, Object> phr = phr(store, user, body);
            Map<String, Object> consult = map("id", store.nextId());
            consult.put("replyStatus", 0);
            consult.put("createTime", System.currentTimeMillis());
            fillConsult(consult, phr, body);
            store.list(user, "im.consults").add(consult);
            return true;
        });
        Server.java("consult/updateforphr.json", call -> {
            long user = call.requireUser();
            Map<String, Object> consult = myConsult(store, user, call.json().getLongValue("id"));
            if (((Number) consult.get("replyStatus")).intValue() == 1) {
                throw Server.fail("CO03", "医生已回复，不能修改");
            }
            fillConsult(consult, phr(store, user, call.json()), call.json());
            return true;
        });
        Server.java("consult/delete.json", call -> {
            long user = call.requireUser();
            store.list(user, "im.consults").remove(myConsult(store, user, call.json().getLongValue("id")));
            return true;
        });
        Server.java("consult/getmyconsultlist.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> mine = Store.snapshot(store.list(user, "im.consults"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> c = mine.get(i);
                Map<String, Object> item = map("id", c.get("id"));
                for (String k : new String[]{"name", "sex", "age", "consultContent", "images", "sickTime", "replyStatus", "phrUserId", "phrTempFlag"}) {
                    item.put(k, c.get(k));
                }
                items.add(item);
            }
            return page(items, call.json());
        });
        // the answered consultations anyone may read
        Server.java("consult/getconsultlist.json", call -> page(publicItems(store, call.requireUser()), call.json()));
        Server.java("consult/getlikeconsult.json", call -> {
            long id = call.json().getLongValue("id");
            List<Map<String, Object>> others = new ArrayList<>();
            for (Map<String, Object> item : publicItems(store, call.requireUser())) {
                if (((Number) item.get("id")).longValue() != id && others.size() < 3) {
                    others.add(item);
                }
            }
            return others;
        });
        Server.java("consult/getrecommendconsultlist.json", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : publicItems(store, call.requireUser())) {
                list.add(detail(store, ((Number) item.get("id")).longValue(), call.requireUser()));
            }
            return list;
        });
        Server.java("consult/detail.json", call -> {
            long user = call.requireUser();
            long id = call.json().getLongValue("id");
            Map<String, Object> detail = detail(store, id, user);
            if (detail == null) {
                throw Server.fail("CO02", "咨询不存在");
            }
            readBy(store, user).add(id);
            counter(store, id, "read");
            return detail;
        });
        Server.java("consult/support.json", call -> {
            long user = call.requireUser();
            long id = call.json().getLongValue("id");
            if (!supportedBy(store, user).add(id)) {
                return false;
            }
            counter(store, id, "support");
            return true;
        });
        Server.java("consult/updatereadstatus.json", call -> {
            readBy(store, call.requireUser()).add(call.json().getLongValue("id"));
            return true;
        });
        // the user's answered consultations not read yet
        Server.java("consult/getunreadcount.json", call -> {
            long user = call.requireUser();
            int unread = 0;
            for (Map<String, Object> c : Store.snapshot(store.list(user, "im.consults"))) {
                if (((Number) c.get("replyStatus")).intValue() == 1 && !readBy(store, user).contains(((Number) c.get("id")).longValue())) {
                    unread++;
                }
            }
            return unread;
        });
        // price of one consultation credit, in fen
        Server.java("consult/getconsultprice.json", call -> store.data("im", "consultPrice"));
        // an order for one credit: WeChat Pay's prepay data; it counts once a payment marks it paid
        Server.java("pay/createconsultorder.json", call -> {
            long user = call.requireUser();
            String orderNo = "CO" + store.nextId();
            Map<String, Object> order = map("orderNo", orderNo);
            order.put("amount", call.json().getIntValue("amount"));
            order.put("paid", false);
            store.list(user, "im.consultOrders").add(order);
            // Unlike WeChat Pay, where the prepay id comes back from WeChat's unified-order
            // request and the sign is computed over these fields with the merchant key, this stub
            // builds the prepay id from its own order number and fills the sign and nonce with
            // random UUIDs. Nothing in this class ever sets the order's paid flag to true.
            Map<String, Object> pay = map("needPay", true);
            pay.put("orderNo", orderNo);
            pay.put("appid", "wx-stand-in");
            pay.put("partnerid", "stand-in");
            pay.put("prepayid", "prepay-" + orderNo);
            pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pay.put("packageStr", "Sign=WXPay");
            pay.put("sign", UUID.randomUUID().toString().replace("-", ""));
            return pay;
        });
    }

    static Map<String, Object> credits(Store store, long user) {
        int used = store.list(user, "im.consults").size();
        int bought = 0;
        for (Map<String, Object> order : Store.snapshot(store.list(user, "im.consultOrders"))) {
            if (Boolean.TRUE.equals(order.get("paid"))) {
                bought++;
            }
        }
        Map<String, Object> credits = map("usedTimes", used);
        credits.put("enableTimes", Math.max(0, FREE_CONSULTS + bought - used));
        return credits;
    }

    private static List<Map<String, Object>> phrs(Store store, long user) {
        List<Map<String, Object>> list = store.list(user, "im.phrs");
        synchronized (list) {
            if (Store.find(list, "userId", user) == null) {
                Map<String, Object> own = map("userId", user);
                own.put("tempFlag", 0);
                own.put("updateFlag", true);
                Map<String, Object> profile = store.user(user);
                own.put("name", profile != null && profile.get("name") != null ? profile.get("name") : "");
                own.put("sex", profile != null && profile.get("sex") instanceof Number ? profile.get("sex") : -1);
                own.put("birthday", profile != null && profile.get("birthday") != null ? profile.get("birthday") : "");
                own.put("pmh", new ArrayList<>());
                list.add(0, own);
            }
            return new ArrayList<>(list);
        }
    }

    private static Map<String, Object> phr(Store store, long user, JSONObject body) throws Server.Failure {
        long userId = body.getLongValue("userId");
        phrs(store, user);
        Map<String, Object> phr = Store.find(store.list(user, "im.phrs"), "userId", userId);
        if (phr == null) {
            throw Server.fail("PH02", "档案不存在");
        }
        return phr;
    }

    private static void fillPhr(Map<String, Object> phr, JSONObject body) {
        phr.put("name", body.getString("name"));
        phr.put("sex", body.getIntValue("sex"));
        phr.put("birthday", body.getString("birthday"));
        phr.put("pmh", body.getJSONArray("pmh") == null ? new JSONArray() : body.getJSONArray("pmh"));
    }

    private static boolean done(Map<String, Object> phr) {
        return !"".equals(phr.get("name")) && !"".equals(phr.get("birthday")) && ((Number) phr.get("sex")).intValue() >= 0;
    }

    static String age(String birthday) {
        if (birthday == null || birthday.length() < 4) {
            return "";
        }
        int years = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4));
        return years + "岁";
    }

    private static void fillConsult(Map<String, Object> consult, Map<String, Object> phr, JSONObject body) {
        consult.put("phrUserId", phr.get("userId"));
        consult.put("phrTempFlag", phr.get("tempFlag"));
        consult.put("name", phr.get("name"));
        consult.put("sex", phr.get("sex"));
        consult.put("age", age((String) phr.get("birthday")));
        consult.put("consultContent", body.getString("content"));
        consult.put("sickTime", body.getString("sickTime"));
        consult.put("images", body.getJSONArray("images") == null ? new JSONArray() : body.getJSONArray("images"));
    }

    private static Map<String, Object> myConsult(Store store, long user, long id) throws Server.Failure {
        Map<String, Object> consult = Store.find(store.list(user, "im.consults"), "id", id);
        if (consult == null) {
            throw Server.fail("CO02", "咨询不存在");
        }
        return consult;
    }

    private static List<Map<String, Object>> publicItems(Store store, long user) {
        List<Map<String, Object>> items = new ArrayList<>();
        Object consults = store.data("im", "consults");
        for (Object o : consults == null ? new JSONArray() : (JSONArray) consults) {
            JSONObject c = (JSONObject) o;
            long id = c.getLongValue("id");
            Map<String, Object> item = map("id", id);
            for (String k : new String[]{"name", "sex", "age", "consultContent", "replyTime"}) {
                item.put(k, c.get(k));
            }
            item.put("showReadNum", c.getLongValue("showReadNum") + counterOf(store, id, "read"));
            item.put("showSupportNum", c.getLongValue("showSupportNum") + counterOf(store, id, "support"));
            item.put("readStatus", readBy(store, user).contains(id) ? 1 : 0);
            item.put("supportStatus", supportedBy(store, user).contains(id) ? 1 : 0);
            items.add(item);
        }
        return items;
    }

    /** A public consultation or one of the user's own, with the answering doctor. */
    private static Map<String, Object> detail(Store store, long id, long user) {
        Map<String, Object> source = Store.find(store.list(user, "im.consults"), "id", id);
        Object consults = store.data("im", "consults");
        if (source == null && consults != null) {
            for (Object o : (JSONArray) consults) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    source = (JSONObject) o;
                }
            }
        }
        if (source == null) {
            return null;
        }
        Map<String, Object> detail = new LinkedHashMap<>(source);
        detail.put("supportStatus", supportedBy(store, user).contains(id) ? 1 : 0);
        detail.put("showReadNum", (source.get("showReadNum") instanceof Number ? ((Number) source.get("showReadNum")).longValue() : 0) + counterOf(store, id, "read"));
        detail.put("showSupportNum", (source.get("showSupportNum") instanceof Number ? ((Number) source.get("showSupportNum")).longValue() : 0) + counterOf(store, id, "support"));
        JSONObject doctor = source.get("doctorId") instanceof Number ? doctor(store, ((Number) source.get("doctorId")).longValue()) : null;
        if (doctor != null) {
            detail.put("doctorName", doctor.getString("name"));
            detail.put("doctorLogo", doctor.getString("image"));
            detail.put("doctorDepartment", doctor.getString("department"));
            detail.put("doctorLevel", doctor.getString("level"));
            detail.put("doctorHospital", doctor.getString("hospitalName"));
        }
        return detail;
    }

    @SuppressWarnings("unchecked")
    private static java.util.Set<Long> readBy(Store store, long user) {
        return set(store, "im/read/" + user);
    }

    private static java.util.Set<Long> supportedBy(Store store, long user) {
        return set(store, "im/supported/" + user);
    }

    @SuppressWarnings("unchecked")
    private static synchronized java.util.Set<Long> set(Store store, String key) {
        java.util.Set<Long> set = (java.util.Set<Long>) store.value(key);
        if (set == null) {
            store.put(key, set = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<Long>()));
        }
        return set;
    }

    private static synchronized void counter(Store store, long id, String name) {
        store.put("im/" + name + "/" + id, counterOf(store, id, name) + 1);
    }

    private static long counterOf(Store store, long id, String name) {
        Object n = store.value("im/" + name + "/" + id);
        return n == null ? 0 : ((Number) n).longValue();
    }

    private static void bookings(final Store store) {
        Server.java("bookdoctorservice/getbookinfo.json", call -> {
            long user = call.requireUser();
            JSONObject doctor = requireDoctor(store, call.json().getLongValue("doctorId"));
            Map<String, Object> info = map("doctorName", doctor.getString("name"));
            info.put("doctorImage", doctor.getString("image"));
            info.put("level", doctor.getString("level"));
            info.put("department", doctor.getString("department"));
            info.put("hospitalName", doctor.getString("hospitalName"));
            info.put("workDays", workDays(store, user));
            return info;
        });
        // "0" when a new booking may be made, else the id of the one still open
        Server.java("bookdoctorservice/validatebook.json", call -> {
            Map<String, Object> open = openBooking(store, call.requireUser());
            return open == null ? "0" : open.get("id");
        });
        Server.java("bookdoctorservice/add.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject doctor = requireDoctor(store, body.getLongValue("doctorId"));
            if (openBooking(store, user) != null) {
                throw Server.fail("BO01", "您已发起预约，不可再次发起");
            }
            int direction = body.getIntValue("serviceDirection");
            if (direction < 1 || direction >= DIRECTIONS.length) {
                throw Server.fail("BO02", "请选择服务方向");
            }
            if (!free(store, user, body.getString("executeDay"), body.getString("timeRange"))) {
                throw Server.fail("BO03", "该时段不可预约");
            }
            Map<String, Object> booking = map("id", String.valueOf(store.nextId()));
            booking.put("doctorId", doctor.getLongValue("doctorId"));
            booking.put("teamId", body.getLongValue("teamId"));
            booking.put("serviceDirection", DIRECTIONS[direction]);
            booking.put("remark", body.getString("remark"));
            booking.put("executeTick", body.getString("executeDay"));
            booking.put("executeRange", body.getString("timeRange"));
            booking.put("type", "WaitingForChecker");
            booking.put("unReadFlag", false);
            booking.put("cancelReanson", "");
            store.list(user, "im.bookings").add(booking);
            return booking.get("id");
        });
        // one tab's bookings ("All": every one)
        Server.java("bookdoctorservice/getlist.json", call -> {
            long user = call.requireUser();
            String type = call.json().getString("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.snapshot(store.list(user, "im.bookings"))) {
                if ("All".equals(type) || b.get("type").equals(type)) {
                    rows.add(row(store, b));
                }
            }
            return page(rows, call.json());
        });
        Server.java("bookdoctorservice/detail.json", call -> {
            long user = call.requireUser();
            Map<String, Object> b = booking(store, user, call.json().getString("id"));
            Map<String, Object> detail = row(store, b);
            JSONObject doctor = doctor(store, ((Number) b.get("doctorId")).longValue());
            detail.put("doctorImage", doctor.getString("image"));
            detail.put("level", doctor.getString("level"));
            detail.put("hospitalName", doctor.getString("hospitalName"));
            detail.put("remark", b.get("remark"));
            detail.put("hasChanged", false);
            detail.put("changeReanson", "");
            detail.put("cancelReanson", b.get("cancelReanson"));
            detail.put("canCancel", isOpen(b));
            return detail;
        });
        Server.java("bookdoctorservice/cancelservice.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> b = booking(store, user, body.getString("id"));
            if (!isOpen(b)) {
                return false;
            }
            b.put("type", "Cancened");
            b.put("unReadFlag", true);
            String remark = body.getString("reasonRemark");
            b.put("cancelReanson", body.getString("reasonCheck") + (remark == null ? "" : remark));
            return true;
        });
        // per tab, the bookings whose state changed since the user last looked
        Server.java("bookdoctorservice/getunreadcount.json", call -> {
            Map<String, Object> counts = map("WaitingForChecker", 0);
            counts.put("WaitingForService", 0);
            counts.put("Cancened", 0);
            counts.put("Ended", 0);
            for (Map<String, Object> b : Store.snapshot(store.list(call.requireUser(), "im.bookings"))) {
                if (Boolean.TRUE.equals(b.get("unReadFlag"))) {
                    counts.put((String) b.get("type"), ((Number) counts.get(b.get("type"))).intValue() + 1);
                }
            }
            return counts;
        });
        Server.java("bookdoctorservice/setread.json", call -> {
            String type = call.json().getString("type");
            for (Map<String, Object> b : Store.snapshot(store.list(call.requireUser(), "im.bookings"))) {
                if (b.get("type").equals(type)) {
                    b.put("unReadFlag", false);
                }
            }
            return true;
        });
    }

    private static boolean isOpen(Map<String, Object> booking) {
        return "WaitingForChecker".equals(booking.get("type")) || "WaitingForService".equals(booking.get("type"));
    }

    private static Map<String, Object> openBooking(Store store, long user) {
        for (Map<String, Object> b : Store.snapshot(store.list(user, "im.bookings"))) {
            if (isOpen(b)) {
                return b;
            }
        }
        return null;
    }

    private static Map<String, Object> booking(Store store, long user, String id) throws Server.Failure {
        for (Map<String, Object> b : Store.snapshot(store.list(user, "im.bookings"))) {
            if (b.get("id").equals(id)) {
                return b;
            }
        }
        throw Server.fail("BO04", "预约不存在");
    }

    private static Map<String, Object> row(Store store, Map<String, Object> b) {
        JSONObject doctor = doctor(store, ((Number) b.get("doctorId")).longValue());
        Map<String, Object> row = map("id", b.get("id"));
        row.put("executeTick", b.get("executeTick"));
        row.put("executeRange", b.get("executeRange"));
        row.put("doctorName", doctor.getString("name"));
        row.put("department", doctor.getString("department"));
        row.put("serviceDirection", b.get("serviceDirection"));
        row.put("type", b.get("type"));
        row.put("unReadFlag", b.get("unReadFlag"));
        return row;
    }

    /** The next five days from tomorrow, each with the half-hour slots not booked yet. */
    private static List<Map<String, Object>> workDays(Store store, long user) {
        List<Map<String, Object>> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (int i = 0; i < 5; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            String date = format.format(calendar.getTime());
            List<Map<String, Object>> ranges = new ArrayList<>();
            for (String slot : SLOTS) {
                if (free(store, user, date, slot)) {
                    Map<String, Object> range = map("begin", slot.substring(0, 5));
                    range.put("end", slot.substring(6));
                    ranges.add(range);
                }
            }
            Map<String, Object> day = map("date", date);
            day.put("timeRange", ranges);
            days.add(day);
        }
        return days;
    }

    private static boolean free(Store store, long user, String date, String slot) {
        if (date == null || slot == null || !java.util.Arrays.asList(SLOTS).contains(slot)) {
            return false;
        }
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        Calendar last = Calendar.getInstance();
        last.add(Calendar.DAY_OF_YEAR, 5);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        if (date.compareTo(format.format(tomorrow.getTime())) < 0 || date.compareTo(format.format(last.getTime())) > 0) {
            return false;
        }
        for (Map<String, Object> b : Store.snapshot(store.list(user, "im.bookings"))) {
            if (isOpen(b) && date.equals(b.get("executeTick")) && slot.equals(b.get("executeRange"))) {
                return false;
            }
        }
        return true;
    }

    private static JSONArray doctors(Store store) {
        Object doctors = store.data("im", "doctors");
        return doctors == null ? new JSONArray() : (JSONArray) doctors;
    }

    static JSONObject doctor(Store store, long doctorId) {
        for (Object o : doctors(store)) {
            if (((JSONObject) o).getLongValue("doctorId") == doctorId) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject requireDoctor(Store store, long doctorId) throws Server.Failure {
        JSONObject doctor = doctor(store, doctorId);
        if (doctor == null) {
            throw Server.fail("404", "医生不存在");
        }
        return doctor;
    }

    /** curPage (from 0) and pageSize of the body. */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, JSONObject body) {
        int size = body.getIntValue("pageSize") > 0 ? body.getIntValue("pageSize") : all.size();
        int from = Math.min(all.size(), body.getIntValue("curPage") * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
