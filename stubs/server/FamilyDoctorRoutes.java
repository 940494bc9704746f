// Part of the server stand-in (see Server.java): the family doctor endpoints.
// Hospitals, doctor teams, doctors, evaluation tags, report reasons and earlier patients' reviews
// come from data.json's "familyDoctor" section; AMap's place search and reverse geocoding (family
// "amap") answer from the same hospitals. What it keeps: every review ("fd.reviews" of user 0, seeded
// from data.json, with who reported it), per user the hospital applied to ("fd.application/<user>"), the
// signed doctor ("fd.sign/<user>"), the last SMS code sent for signing ("fd.code/<user>"), phone
// consultation orders ("fd.phoneOrders", paid only when a test marks one paid), consultations used
// ("fd.phoneUsed/<user>"), the bound phone ("fd.binding/<user>") and hospital sign orders
// ("fd.signOrders", same rule).
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Serves the family doctor endpoints from data.json and the shared Store, and works out signing
 * state whenever it is read: sign() turns each paid sign order that has not yet signed into a
 * signing before it returns the user's sign, and reviews() copies data.json's reviews into the
 * store the first time it is called.
 */
final class FamilyDoctorRoutes {
    static final String DATA = "familyDoctor";
    /** How far around the map centre hospitals are listed, in metres. */
    static final int RADIUS = 5000;
    /** How far from a place a location still counts as in the place's city, in metres. */
    static final int CITY_RADIUS = 50000;
    static final String ANONYMOUS = "匿名患者";

    static void register(final Store store) {
        hospitals(store);
        doctors(store);
        evaluations(store);
        signing(store);
        phoneConsult(store);
    }

    private static void hospitals(final Store store) {
        // the hospitals within RADIUS of the map centre, nearest first
        Server.java("hospital/getgishospitallist.json", call -> {
            JSONObject body = call.json();
            List<Map<String, Object>> near = new ArrayList<>();
            for (JSONObject h : list(store, "hospitals")) {
                long distance = distance(body.getDoubleValue("centerLat"), body.getDoubleValue("centerLon"), h.getDoubleValue("lat"), h.getDoubleValue("lon"));
                if (distance <= RADIUS) {
                    Map<String, Object> poi = pick(h, "hospitalId", "name", "image", "lat", "lon", "tags");
                    poi.put("distance", distance);
                    near.add(poi);
                }
            }
            Collections.sort(near, (a, b) -> Long.compare((Long) a.get("distance"), (Long) b.get("distance")));
            Map<String, Object> reply = map("totalCount", near.size());
            reply.put("hospitalPoiDtos", near);
            return reply;
        });
        // AMap's keyword search in a city ("" is everywhere): hospitals whose name or address holds it
        Server.route("amap", "place/text", call -> {
            String keyword = call.q("keywords") == null ? "" : call.q("keywords");
            String city = call.q("city") == null ? "" : call.q("city");
            List<Map<String, Object>> pois = new ArrayList<>();
            for (JSONObject h : list(store, "hospitals")) {
                boolean inCity = city.isEmpty() || city.equals(h.getString("cityCode")) || city.equals(h.getString("city"));
                if (inCity && (h.getString("name").contains(keyword) || h.getString("address").contains(keyword))) {
                    Map<String, Object> poi = pick(h, "name", "address", "lat", "lon", "province", "city", "district", "cityCode", "tel");
                    poi.put("id", String.valueOf(h.getLongValue("hospitalId")));
                    pois.add(poi);
                }
            }
            int size = Math.max(1, parse(call.q("offset"), 20));
            // Pages count from 0 here and default to 0, while AMap's place search counts them from
            // 1 and defaults to 1; so page=1 with offset=20 gives items 20 to 39 here, the second
            // page, where AMap would give the first.
            int from = Math.min(pois.size(), parse(call.q("page"), 0) * size);
            Map<String, Object> reply = map("count", pois.size());
            reply.put("pois", pois.subList(from, Math.min(pois.size(), from + size)));
            return reply;
        });
        // AMap's reverse geocoding ("location" = lon,lat): the region of the nearest place held within
        // CITY_RADIUS ({} when none)
        Server.route("amap", "geocode/regeo", call -> {
            String[] at = call.q("location").split(",");
            JSONObject nearest = null;
            long best = CITY_RADIUS;
            for (JSONObject h : list(store, "hospitals")) {
                long distance = distance(Double.parseDouble(at[1]), Double.parseDouble(at[0]), h.getDoubleValue("lat"), h.getDoubleValue("lon"));
                if (distance <= best) {
                    nearest = h;
                    best = distance;
                }
            }
            return nearest == null ? new LinkedHashMap<>() : pick(nearest, "province", "city", "cityCode");
        });
        Server.java("hospital/gethospitaldetail.json", call -> {
            JSONObject h = hospital(store, call.json().getLongValue("hospitalId"));
            Long user = call.user();
            Map<String, Object> sign = user == null ? null : sign(store, user);
            Object applied = user == null ? null : store.value("fd.application/" + user);
            Map<String, Object> detail = pick(h, "hospitalId", "name", "address", "tel", "image", "intro", "hasChildcare");
            detail.put("isSignTH", h.getBooleanValue("signOnline"));
            detail.put("isApplySign", applied != null);
            detail.put("isApplySignCur", applied != null && ((Number) applied).longValue() == h.getLongValue("hospitalId"));
            detail.put("isSign", sign != null);
            detail.put("isSignCurHospital", sign != null && sign.get("hospitalId").equals(h.getLongValue("hospitalId")));
            detail.put("hasSignDoctor", sign != null);
            detail.put("hasPreDoctor", false);
            return detail;
        });
        // the teams of a hospital with their praise rate (share of 4-5 star reviews of their doctors)
        Server.java("fdgroup/getfdgrouplistbyorg.json", call -> {
            long hospitalId = call.json().getLongValue("orgId");
            List<Map<String, Object>> teams = new ArrayList<>();
            for (JSONObject t : list(store, "teams")) {
                if (t.getLongValue("hospitalId") == hospitalId) {
                    int all = 0, good = 0;
                    for (Map<String, Object> r : reviews(store)) {
                        if (t.getJSONArray("members").contains(((Number) r.get("doctorId")).intValue())) {
                            all++;
                            good += ((Number) r.get("star")).intValue() >= 4 ? 1 : 0;
                        }
                    }
                    Map<String, Object> team = map("teamPraiseRate", all == 0 ? "0" : (good * 100 / all) + "%");
                    team.put("teaminfoForm", pick(t, "teamId", "teamName", "teamImage"));
                    teams.add(team);
                }
            }
            return teams;
        });
        // registering interest in a hospital that has no online signing yet; a new one replaces the last
        Server.java("hospital/applysign.json", call -> {
            long user = call.requireUser();
            JSONObject h = hospital(store, call.json().getLongValue("hospitalId"));
            if (sign(store, user) != null) {
                throw Server.fail("SIGN01", "您已签约家庭医生");
            }
            store.put("fd.application/" + user, h.getLongValue("hospitalId"));
            return true;
        });
    }

    private static void doctors(final Store store) {
        Server.java("doctor/v2/getdoctorinfo.json", call -> doctorInfo(store, call, call.json().getLongValue("doctorId")));
        Server.java("hospital/getpredoctorinfo.json", call -> doctorInfo(store, call, call.json().getLongValue("doctorId")));
        // the team a doctor is in ({} when none)
        Server.java("doctorteam/getdoctorteaminfo.json", call -> {
            JSONObject t = teamOf(store, call.json().getLongValue("doctorId"));
            return t == null ? new LinkedHashMap<>() : pick(t, "teamId", "teamName", "teamIntro");
        });
        Server.java("fdgroup/v2/getfdgroupinfo.json", call -> {
            long teamId = call.json().getLongValue("groupId");
            for (JSONObject t : list(store, "teams")) {
                if (t.getLongValue("teamId") == teamId) {
                    Map<String, Object> team = pick(t, "teamName", "teamIntro", "teamImage");
                    team.put("groupId", teamId);
                    List<Map<String, Object>> members = new ArrayList<>();
                    for (Object id : t.getJSONArray("members")) {
                        members.add(pick(doctor(store, ((Number) id).longValue()), "doctorId", "name", "level", "introduction", "image"));
                    }
                    team.put("members", members);
                    return team;
                }
            }
            throw Server.fail("404", "没有这个团队");
        });
        // the leader of the user's signed team ({} when not signed)
        Server.java("fdgroup/getfdgroupleaderinfo.json", call -> {
            Map<String, Object> sign = sign(store, call.requireUser());
            if (sign == null) {
                return new LinkedHashMap<>();
            }
            JSONObject t = team(store, (Long) sign.get("teamId"));
            JSONObject leader = doctor(store, t.getLongValue("leaderId"));
            Map<String, Object> reply = pick(t, "teamId", "teamName", "workBeginTime", "workEndTime");
            reply.put("doctorId", leader.getLongValue("doctorId"));
            reply.put("doctorName", leader.getString("name"));
            reply.put("chatAccount", leader.getString("chatAccount"));
            reply.put("expirationTime", t.getIntValue("signDays"));
            return reply;
        });
        // the team the user can sign with: the signed one, else the first team of the hospital applied to
        Server.java("fdgroup/getcansignfdgroupleaderinfobyuserid.json", call -> {
            long user = call.requireUser();
            Map<String, Object> sign = sign(store, user);
            Object applied = store.value("fd.application/" + user);
            for (JSONObject t : list(store, "teams")) {
                if (sign != null ? t.getLongValue("teamId") == (Long) sign.get("teamId")
                        : applied != null && t.getLongValue("hospitalId") == ((Number) applied).longValue()) {
                    return pick(t, "teamId", "teamName");
                }
            }
            return new LinkedHashMap<>();
        });
        Server.java("hospital/getmyfamilydoctor.json", call -> {
            Map<String, Object> sign = sign(store, call.requireUser());
            return sign == null ? new LinkedHashMap<>() : doctorInfo(store, call, (Long) sign.get("doctorId"));
        });
    }

    private static void evaluations(final Store store) {
        Server.java("evaluation/getdoctorevaluationtag.json", call -> store.data(DATA, "evaluationTags"));
        Server.java("evaluation/getdoctorevaluationtipofftag.json", call -> store.data(DATA, "tipoffTags"));
        // how often each tag was given to the doctor
        Server.java("evaluation/getdoctorevaluationtags.json", call -> {
            long doctorId = call.json().getLongValue("doctorId");
            List<Map<String, Object>> tags = new ArrayList<>();
            for (JSONObject tag : list(store, "evaluationTags")) {
                int count = 0;
                for (Map<String, Object> r : reviews(store)) {
                    if (doctorId == ((Number) r.get("doctorId")).longValue() && ((List<?>) r.get("tags")).contains(tag.getLongValue("tagId"))) {
                        count++;
                    }
                }
                if (count > 0) {
                    Map<String, Object> t = map("evaluationTagId", tag.getLongValue("tagId"));
                    t.put("evaluationTagName", tag.getString("tagName"));
                    t.put("evaluationTagCount", count);
                    tags.add(t);
                }
            }
            return tags;
        });
        // the average star (rounded, and to one decimal as text) and the number of reviews
        Server.java("evaluation/getdoctorevaluationinfo.json", call -> {
            long doctorId = call.json().getLongValue("doctorId");
            int count = 0, stars = 0;
            for (Map<String, Object> r : reviews(store)) {
                if (doctorId == ((Number) r.get("doctorId")).longValue()) {
                    count++;
                    stars += ((Number) r.get("star")).intValue();
                }
            }
            double average = count == 0 ? 0 : (double) stars / count;
            Map<String, Object> info = map("star", Math.round(average));
            info.put("starScore", String.format(Locale.US, "%.1f", average));
            info.put("evaluationCount", count);
            return info;
        });
        // a page of the doctor's reviews, newest first, without those the user reported
        Server.java("evaluation/getdoctorevaluationlist.json", call -> {
            JSONObject body = call.json();
            Long user = call.user();
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> r : newestFirst(store)) {
                if (body.getLongValue("doctorId") == ((Number) r.get("doctorId")).longValue()
                        && (user == null || !((List<?>) r.get("reportedBy")).contains(user))) {
                    Map<String, Object> e = pick(r, "evaluationId", "star", "content", "createTime", "userSex", "userImage");
                    e.put("userName", ((Number) r.get("anonymous")).intValue() == 1 ? ANONYMOUS : r.get("userName"));
                    page.add(e);
                }
            }
            return slice(page, body.getIntValue("curPage"), body.getIntValue("pageSize"));
        });
        Server.java("evaluation/doctorevaluationtipoff.json", call -> {
            long user = call.requireUser();
            Map<String, Object> r = review(store, call.json().getLongValue("evaluationId"));
            if (r == null) {
                throw Server.fail("404", "评价不存在");
            }
            String reason = call.json().getString("reason");
            if (reason == null || reason.isEmpty()) {
                throw Server.fail("400", "请选择举报原因");
            }
            synchronized (r) {
                @SuppressWarnings("unchecked")
                List<Object> reportedBy = (List<Object>) r.get("reportedBy");
                reportedBy.add(user);
                r.put("reasons", String.valueOf(r.get("reasons")) + reason + ";");
            }
            return true;
        });
        // one review per user and doctor: adding a second one is refused, editing needs the first
        Server.java("evaluation/adddoctorevaluation.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject doctor = doctor(store, body.getLongValue("doctorId"));
            if (mine(store, user, doctor.getLongValue("doctorId")) != null) {
                throw Server.fail("EV01", "您已评价过该医生");
            }
            Map<String, Object> r = map("evaluationId", store.nextId());
            r.put("doctorId", doctor.getLongValue("doctorId"));
            r.put("userId", user);
            Map<String, Object> profile = store.user(user);
            Object name = profile == null ? null : profile.containsKey("nickName") ? profile.get("nickName") : profile.get("name");
            r.put("userName", name == null ? "用户" + user : name);
            r.put("userSex", profile != null && profile.get("sex") instanceof Number ? profile.get("sex") : 0);
            r.put("userImage", "");
            r.put("reportedBy", new ArrayList<>());
            write(r, body);
            reviews(store).add(r);
            return true;
        });
        Server.java("evaluation/editdoctorevaluation.json", call -> {
            JSONObject body = call.json();
            Map<String, Object> r = mine(store, call.requireUser(), body.getLongValue("doctorId"));
            if (r == null) {
                throw Server.fail("EV02", "评价不存在");
            }
            synchronized (r) {
                write(r, body);
            }
            return true;
        });
        Server.java("evaluation/deldoctorevaluation.json", call -> {
            long user = call.requireUser();
            Map<String, Object> r = review(store, call.json().getLongValue("evaluationId"));
            return r != null && Long.valueOf(user).equals(r.get("userId")) && reviews(store).remove(r);
        });
        // the user's reviews with their doctor, newest first
        Server.java("evaluation/getmydoctorevaluationlist.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> r : newestFirst(store)) {
                if (Long.valueOf(user).equals(r.get("userId"))) {
                    JSONObject d = doctor(store, ((Number) r.get("doctorId")).longValue());
                    Map<String, Object> e = pick(r, "evaluationId", "doctorId", "star", "content", "createTime", "anonymous");
                    e.put("tagId", r.get("tags"));
                    e.put("doctorType", d.getLongValue("doctorType"));
                    e.put("doctorName", d.getString("name"));
                    e.put("doctorHeadImage", d.getString("image"));
                    e.put("doctorLevel", d.getString("level"));
                    e.put("department", d.getString("department"));
                    mine.add(e);
                }
            }
            JSONObject body = call.json();
            return slice(mine, body.getIntValue("curPage"), body.getIntValue("pageSize"));
        });
        // the user's review of a doctor ({} when none)
        Server.java("evaluation/getdoctorevaluationbydoctorid.json", call -> {
            Map<String, Object> r = mine(store, call.requireUser(), call.json().getLongValue("doctorId"));
            if (r == null) {
                return new LinkedHashMap<>();
            }
            Map<String, Object> e = pick(r, "evaluationId", "content", "anonymous", "star");
            e.put("evaluationTagIds", r.get("tags"));
            return e;
        });
    }

    private static void signing(final Store store) {
        // the SMS code for signing (its text is outside: a test or a person reads it from the store)
        Server.java("sms/sendphonecode.json", call -> {
            sendCode(store, call.requireUser(), call.json().getString("phone"));
            return true;
        });
        Server.java("sms/validphonecode.json", call -> {
            String code = call.json().getString("code");
            return code != null && code.equals(store.value("fd.code/" + call.requireUser()));
        });
        // signing with a doctor of a hospital that signs online, with the SMS code (used up here)
        Server.java("hospital/sign.json", call -> {
            JSONObject body = call.json();
            signByCode(store, call.requireUser(), body.getLongValue("hospitalId"), body.getLongValue("doctorId"), body.getString("verifyCode"));
            return true;
        });
        // an order for signing with a doctor through WeChat Pay; it signs once a payment marks it paid
        Server.java("pay/createhospitalsignorder.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject d = doctor(store, body.getLongValue("doctorId"));
            Map<String, Object> order = order(store, user, "fd.signOrders", "HS", body.getIntValue("amount"));
            order.put("doctorId", d.getLongValue("doctorId"));
            return prepay(order);
        });
    }

    private static void phoneConsult(final Store store) {
        // the price (fen) and the consultations left: paid ones less those used
        Server.java("voip/getuserspeedphoneinfo.json", call -> {
            JSONObject price = (JSONObject) store.data(DATA, "phoneConsult");
            Map<String, Object> info = map("speedPhoneId", price.getLongValue("speedPhoneId"));
            info.put("speedPhoneCount", phoneCallsLeft(store, call.requireUser()));
            info.put("speedPhoneAccount", price.getLongValue("price"));
            return info;
        });
        Server.java("fdgroup/getfdgroupleaderspeedphonestatus.json", call -> doctor(store, call.json().getLongValue("doctorId")).getBooleanValue("phoneConsult"));
        // binding the user's phone for a call with the signed doctor: uses one consultation unless
        // a binding is still running, and returns the number to dial
        Server.java("voip/bindspeedphone.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> sign = sign(store, user);
            if (sign == null || body.getLongValue("doctorId") != (Long) sign.get("doctorId")) {
                throw Server.fail("VOIP01", "只能与您签约的家庭医生电话咨询");
            }
            if (!doctor(store, body.getLongValue("doctorId")).getBooleanValue("phoneConsult")) {
                throw Server.fail("VOIP02", "医生暂未开通电话咨询");
            }
            JSONObject price = (JSONObject) store.data(DATA, "phoneConsult");
            @SuppressWarnings("unchecked")
            Map<String, Object> binding = (Map<String, Object>) store.value("fd.binding/" + user);
            if (binding == null || (Long) binding.get("endTime") < System.currentTimeMillis()) {
                if (phoneCallsLeft(store, user) <= 0) {
                    throw Server.fail("VOIP03", "电话咨询次数不足，请先购买");
                }
                store.put("fd.phoneUsed/" + user, phoneUsed(store, user) + 1);
                binding = map("endTime", System.currentTimeMillis() + price.getLongValue("bindMinutes") * 60000);
            }
            binding.put("userPhone", body.getString("userPhone"));
            binding.put("doctorId", body.getLongValue("doctorId"));
            store.put("fd.binding/" + user, binding);
            return map("virtualMobile", price.getString("virtualMobile"));
        });
        Server.java("voip/unbindspeedphone.json", call -> {
            long user = call.requireUser();
            boolean bound = store.value("fd.binding/" + user) != null;
            store.put("fd.binding/" + user, null);
            return bound;
        });
        Server.java("voip/getbindspeedphonetime.json", call -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> binding = (Map<String, Object>) store.value("fd.binding/" + call.requireUser());
            return map("endTime", binding == null ? null : String.valueOf(binding.get("endTime")));
        });
        Server.java("pay/buyspeedphonecount.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject price = (JSONObject) store.data(DATA, "phoneConsult");
            int num = Math.max(1, body.getIntValue("num"));
            Map<String, Object> order = order(store, user, "fd.phoneOrders", "SP", num * price.getIntValue("price"));
            order.put("num", num);
            return prepay(order);
        });
    }

    /** The SMS code for signing, sent to phone (also from the signing web page, WebRoutes). */
    static void sendCode(Store store, long user, String phone) throws Server.Failure {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw Server.fail("SMS0101", "手机号格式错误");
        }
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        store.put("fd.code/" + user, code);
        store.put("sms/" + phone, code);
    }

    /** Signs the user with a doctor of a hospital that signs online, with the SMS code (used up here). */
    static void signByCode(Store store, long user, long hospitalId, long doctorId, String code) throws Server.Failure {
        if (code == null || !code.equals(store.value("fd.code/" + user))) {
            throw Server.fail("SMS0102", "验证码错误，请重新输入");
        }
        JSONObject h = hospital(store, hospitalId);
        JSONObject d = doctor(store, doctorId);
        if (!h.getBooleanValue("signOnline") || d.getLongValue("hospitalId") != h.getLongValue("hospitalId")) {
            throw Server.fail("SIGN02", "该医院暂未开通线上签约");
        }
        store.put("fd.code/" + user, null);
        signWith(store, user, d);
    }

    /** Signs the user with the doctor (and the doctor's team); a paid sign order does the same. */
    static void signWith(Store store, long user, JSONObject doctor) {
        JSONObject team = teamOf(store, doctor.getLongValue("doctorId"));
        Map<String, Object> sign = map("doctorId", doctor.getLongValue("doctorId"));
        sign.put("hospitalId", doctor.getLongValue("hospitalId"));
        sign.put("teamId", team == null ? 0L : team.getLongValue("teamId"));
        store.put("fd.sign/" + user, sign);
        store.put("fd.application/" + user, null);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> sign(Store store, long user) throws Server.Failure {
        for (Map<String, Object> order : Store.snapshot(store.list(user, "fd.signOrders"))) {
            if (Boolean.TRUE.equals(order.get("paid")) && !Boolean.TRUE.equals(order.get("signed"))) {
                order.put("signed", true);
                signWith(store, user, doctor(store, ((Number) order.get("doctorId")).longValue()));
            }
        }
        return (Map<String, Object>) store.value("fd.sign/" + user);
    }

    private static Map<String, Object> doctorInfo(Store store, Call call, long doctorId) throws Server.Failure {
        JSONObject d = doctor(store, doctorId);
        JSONObject h = hospital(store, d.getLongValue("hospitalId"));
        Long user = call.user();
        Map<String, Object> sign = user == null ? null : sign(store, user);
        Map<String, Object> info = pick(d, "doctorId", "doctorType", "hospitalId", "name", "image", "level", "department", "introduction");
        info.put("accountId", d.getString("chatAccount"));
        info.put("hospitalName", h.getString("name"));
        info.put("hospital", h.getString("name"));
        info.put("address", h.getString("address"));
        info.put("hospitalAddr", h.getString("address"));
        info.put("signTH", h.getBooleanValue("signOnline"));
        info.put("sign", sign != null);
        info.put("signCurDoctor", sign != null && sign.get("doctorId").equals(doctorId));
        info.put("signCurHospital", sign != null && sign.get("hospitalId").equals(h.getLongValue("hospitalId")));
        info.put("signedDoctorId", sign == null ? 0 : sign.get("doctorId"));
        info.put("signedHospitalId", sign == null ? 0 : sign.get("hospitalId"));
        info.put("hasFamilyDoctor", sign != null);
        info.put("hasDoctorAccess", info.get("signCurDoctor"));
        info.put("serviceGroupForm", store.data(DATA, "serviceGroup"));
        info.put("workItemList", store.data(DATA, "workItems"));
        info.put("serviceTime", "");
        return info;
    }

    private static Map<String, Object> order(Store store, long user, String list, String prefix, int amount) {
        Map<String, Object> order = map("orderNo", prefix + store.nextId());
        order.put("amount", amount);
        order.put("paid", false);
        store.list(user, list).add(order);
        return order;
    }

    /** WeChat Pay's prepay data for an order. */
    private static Map<String, Object> prepay(Map<String, Object> order) {
        Map<String, Object> pay = map("needPay", true);
        pay.put("orderNo", order.get("orderNo"));
        // The appid and partnerid are fixed texts, and sign is a random value rather than the
        // signature WeChat Pay computes over the other prepay fields.
        pay.put("appid", "wx-stand-in");
        pay.put("partnerid", "stand-in");
        pay.put("prepayid", "prepay-" + order.get("orderNo"));
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        pay.put("packageStr", "Sign=WXPay");
        pay.put("sign", UUID.randomUUID().toString().replace("-", ""));
        return pay;
    }

    private static int phoneUsed(Store store, long user) {
        Object used = store.value("fd.phoneUsed/" + user);
        return used == null ? 0 : (Integer) used;
    }

    static int phoneCallsLeft(Store store, long user) {
        int bought = 0;
        for (Map<String, Object> order : Store.snapshot(store.list(user, "fd.phoneOrders"))) {
            if (Boolean.TRUE.equals(order.get("paid"))) {
                bought += ((Number) order.get("num")).intValue();
            }
        }
        return bought - phoneUsed(store, user);
    }

    /** Every review, seeded once from data.json. */
    static List<Map<String, Object>> reviews(Store store) {
        List<Map<String, Object>> reviews = store.list(0, "fd.reviews");
        synchronized (store) {
            if (store.value("fd.reviewsSeeded") == null) {
                store.put("fd.reviewsSeeded", true);
                for (JSONObject r : list(store, "reviews")) {
                    Map<String, Object> review = new LinkedHashMap<>(r);
                    review.put("tags", longs(r.getJSONArray("tags")));
                    review.put("reportedBy", new ArrayList<>());
                    reviews.add(review);
                }
            }
        }
        return reviews;
    }

    private static List<Map<String, Object>> newestFirst(Store store) {
        List<Map<String, Object>> all = Store.snapshot(reviews(store));
        Collections.sort(all, (a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return all;
    }

    private static Map<String, Object> review(Store store, long evaluationId) {
        for (Map<String, Object> r : Store.snapshot(reviews(store))) {
            if (((Number) r.get("evaluationId")).longValue() == evaluationId) {
                return r;
            }
        }
        return null;
    }

    private static Map<String, Object> mine(Store store, long user, long doctorId) {
        for (Map<String, Object> r : Store.snapshot(reviews(store))) {
            if (Long.valueOf(user).equals(r.get("userId")) && ((Number) r.get("doctorId")).longValue() == doctorId) {
                return r;
            }
        }
        return null;
    }

    /** What the app sends of a review (EvaluationAPI); the stars must be 1 to 5. */
    private static void write(Map<String, Object> r, JSONObject body) throws Server.Failure {
        int star = body.getIntValue("star");
        if (star < 1 || star > 5) {
            throw Server.fail("400", "评分须为1到5星");
        }
        r.put("star", star);
        r.put("tags", longs(body.getJSONArray("evaluationTagIds")));
        r.put("anonymous", body.getIntValue("anonymous"));
        r.put("content", body.getString("content"));
        r.put("createTime", Server.now());
    }

    static List<JSONObject> list(Store store, String key) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : (JSONArray) store.data(DATA, key)) {
            list.add((JSONObject) o);
        }
        return list;
    }

    private static JSONObject find(Store store, String key, String id, long value, String missing) throws Server.Failure {
        for (JSONObject o : list(store, key)) {
            if (o.getLongValue(id) == value) {
                return o;
            }
        }
        throw Server.fail("404", missing);
    }

    static JSONObject hospital(Store store, long id) throws Server.Failure {
        return find(store, "hospitals", "hospitalId", id, "没有这家医院");
    }

    static JSONObject doctor(Store store, long id) throws Server.Failure {
        return find(store, "doctors", "doctorId", id, "没有这位医生");
    }

    static JSONObject team(Store store, long id) throws Server.Failure {
        return find(store, "teams", "teamId", id, "没有这个团队");
    }

    private static JSONObject teamOf(Store store, long doctorId) {
        for (JSONObject t : list(store, "teams")) {
            if (t.getJSONArray("members").contains((int) doctorId)) {
                return t;
            }
        }
        return null;
    }

    /** Metres between two points (haversine). */
    static long distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static List<Long> longs(JSONArray array) {
        List<Long> longs = new ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) {
            longs.add(array.getLongValue(i));
        }
        return longs;
    }

    private static <T> List<T> slice(List<T> list, int page, int size) {
        int from = Math.min(list.size(), Math.max(0, page) * Math.max(1, size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(1, size))));
    }

    private static int parse(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String key : keys) {
            picked.put(key, from.get(key));
        }
        return picked;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
