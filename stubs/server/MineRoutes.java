// Part of the server stand-in (see Server.java): the mine endpoints.
// - Profile edits (SAAS member/user_info_set) go into the user's profile (Store.user, PersonBaseInfo's
//   field names); lifestyle answers and disease tags ("lifestyle", "DiseaseTags") too.
// - Pictures: uploads (the file part's bytes) are kept under "mine.image/<id>" and served back at
//   media/file/<id> with their content type, as are the ones the server publishes itself (data.json's
//   mine.pictures, e.g. the plan icons).
// - Health (exam) reports: the owner's list "mine.reports", read and written through both the JAVA
//   healthreport/* calls and the older COMMON HealthReport/* ones; a family member may read and, when
//   the owner allows it, write them.
// - Health plans (diagnosis records): written by doctors, so each user's list "mine.plans" starts as a
//   copy of data.json's mine.plans (all unread) the first time it is read.
// - Family: each user's links "mine.family" (one per member, the owner's view: relation, whether the
//   owner lets the member see its data / add its reports, warnings), invitations waiting in the invitee's
//   "mine.invitations", and VIP memberships a member hands over in "mine.transfers" (the giver's app puts
//   them there; accepting moves the membership's expiry to the receiver's profile, "vipExpiresTime").
// - WeChat's OAuth service (family "weixin"), reached through the server, which keeps the app secret
//   (the app sends only its app id and the code): the unionid a code stands for is what its host put
//   under "wechat/code/<code>" (AccountRoutes' convention); a code works once.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class MineRoutes {
    static void register(final Store store) {
        profile(store);
        images(store);
        reports(store);
        plans(store);
        family(store);
        wechat(store);
    }

    // ---- profile, lifestyle, health-management plans -------------------------------------------

    private static void profile(final Store store) {
        // PUT: one field of Member.PersonInfoBeanData besides userId, who must be the caller
        Server.saas("member/user_info_set", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            if (body.getLongValue("userId") != user) {
                throw Server.fail("USER0403", "不能修改他人的信息");
            }
            String idCard = body.getString("idCardNum");
            if (idCard != null && !idCard.matches("\\d{17}[0-9Xx]")) {
                throw Server.fail("USER0400", "身份证号格式不正确");
            }
            String avatar = body.getString("avatarIcon");
            if (avatar != null && store.value("mine.image/" + avatar) == null) {
                throw Server.fail("MEDIA0404", "图片不存在");
            }
            Map<String, Object> profile = store.user(user);
            synchronized (profile) {
                copy(body, "name", profile, "name");
                copy(body, "nickname", profile, "nickName");
                copy(body, "birthday", profile, "birthday");
                copy(body, "residenceArea", profile, "residenceArea");
                copy(body, "residenceStreet", profile, "residenceStreet");
                copy(body, "idCardNum", profile, "idCardNum");
                copy(body, "avatarIcon", profile, "avatarIcon");
                if (body.getString("gender") != null) {
                    profile.put("gender", "1".equals(body.getString("gender")) ? 1 : 0);
                }
            }
            return true;
        });
        Server.common("member/getlifestyle", call -> lifestyle(store, call.requireUser()));
        // PUT: fields[] names the answer to change, the body is Member.LifeStyle
        Server.common("member/updatelifestyle", call -> {
            Map<String, Object> lifestyle = lifestyle(store, call.requireUser());
            String field = call.q("fields[]");
            Object value = null;
            for (Map.Entry<String, Object> e : call.json().entrySet()) {
                if (e.getKey().equalsIgnoreCase(field)) {
                    value = e.getValue();
                }
            }
            if (value == null) {
                throw Server.fail("400", "缺少 " + field);
            }
            lifestyle.put(field, value);
            return true;
        });
        // POST: the disease tags, a JSON list of names
        Server.common("member/savetags", call -> {
            if (!(call.body instanceof JSONArray)) {
                throw Server.fail("400", "标签格式不正确");
            }
            store.user(call.requireUser()).put("DiseaseTags", new ArrayList<>((JSONArray) call.body));
            return true;
        });
        Server.common("MemberUser/GetAllHealthItemPlans", call -> {
            call.requireUser();
            return store.data("mine", "healthItemPlans");
        });
        // the plans chosen at onboarding ("HealthItemPlans" of the profile) marked checked
        Server.java("userhealthmanagement/getuserhealthmanagement.json", call -> {
            long user = call.requireUser();
            Object chosen = store.user(user).get("HealthItemPlans");
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Object o : (JSONArray) store.data("mine", "healthItemPlans")) {
                JSONObject plan = (JSONObject) o;
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", plan.getIntValue("ID"));
                info.put("nameDescription", plan.getString("Name"));
                info.put("iconSelected", plan.getString("IconSelected"));
                info.put("iconUnSelected", plan.getString("IconNormal"));
                info.put("checked", chosen instanceof List && ((List<?>) chosen).contains(plan.getIntValue("ID")));
                infos.add(info);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userId", user);
            data.put("healthManagement", infos);
            return data;
        });
        // the organisation a user belongs to is set on the server ("mine.enterprise/<user id>")
        Server.java("enterpriseuser/getenterpriseuserinfo.json", call -> {
            Object enterprise = store.value("mine.enterprise/" + call.requireUser());
            if (enterprise == null) {
                throw Server.fail("ENT0404", "未配置机构");
            }
            return enterprise;
        });
    }

    private static Map<String, Object> lifestyle(Store store, long user) {
        Map<String, Object> profile = store.user(user);
        synchronized (profile) {
            @SuppressWarnings("unchecked")
            Map<String, Object> lifestyle = (Map<String, Object>) profile.get("lifestyle");
            if (lifestyle == null) {
                profile.put("lifestyle", lifestyle = Collections.synchronizedMap(new LinkedHashMap<String, Object>()));
            }
            return lifestyle;
        }
    }

    private static void copy(JSONObject from, String key, Map<String, Object> to, String as) {
        if (from.getString(key) != null) {
            to.put(as, from.getString(key));
        }
    }

    // ---- pictures -------------------------------------------------------------------------------

    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void images(final Store store) {
        // multipart uploads (part "upload_file" / "file"); the reply is the new picture's id
        Server.java("image/uploadstream.json", call -> upload(store, call));
        Server.saas("media/image/shareable", call -> upload(store, call));
        Server.saas("media/image/private", call -> upload(store, call));
        Server.java("image/generalviewurl.json", call -> imageUrl(store, call.json().getString("imgID")));
        // GET <id>/url
        Server.saas("media/image/", call -> {
            if (!call.tail.endsWith("/url")) {
                throw Server.fail("MEDIA0400", "不支持的操作");
            }
            return imageUrl(store, call.tail.substring(0, call.tail.length() - "/url".length()));
        });
        Server.route("media", "file/", call -> {
            Object content = picture(store, call.tail);
            if (content instanceof byte[]) {
                String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream((byte[]) content));
                return Server.file(type == null ? "application/octet-stream" : type, (byte[]) content);
            }
            return content == null ? Server.raw(404, "no picture " + call.tail) : Server.raw(200, (String) content);
        });
    }

    /** An uploaded picture, or one the server publishes (data.json's mine.pictures: plan icons). */
    private static Object picture(Store store, String id) {
        Object uploaded = store.value("mine.image/" + id);
        return uploaded != null ? uploaded : ((JSONObject) store.data("mine", "pictures")).get(id);
    }

    private static String upload(Store store, Call call) throws Server.Failure {
        call.requireUser();
        byte[] file = filePart(call);
        if (file == null) {
            throw Server.fail("400", "没有上传文件");
        }
        String id = "img" + store.nextId();
        store.put("mine.image/" + id, file);
        return id;
    }

    /** The bytes of the multipart body's file part (the part with a file name), or null. */
    private static byte[] filePart(Call call) {
        String type = String.valueOf(call.header("Content-Type"));
        int at = type.indexOf("boundary=");
        // ISO-8859-1 gives one char per byte, so a place in the text is the same place in the bytes
        String raw = new String(call.bytes, StandardCharsets.ISO_8859_1);
        Matcher name = FILE_NAME.matcher(raw);
        if (at < 0 || !name.find()) {
            return null;
        }
        int start = raw.indexOf("\r\n\r\n", name.end());
        int end = start < 0 ? -1 : raw.indexOf("\r\n--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim(), start);
        return end < 0 ? null : Arrays.copyOfRange(call.bytes, start + 4, end);
    }

    private static String imageUrl(Store store, String id) throws Server.Failure {
        if (id == null || picture(store, id) == null) {
            throw Server.fail("MEDIA0404", "图片不存在");
        }
        return Server.url() + "media/file/" + id;
    }

    // ---- health (exam) reports ------------------------------------------------------------------

    private static void reports(final Store store) {
        // body HealthReportListBean: userId, curPage (from 0), pageSize; grouped by year, newest first
        Server.java("healthreport/getlist.json", call -> {
            JSONObject body = call.json();
            long owner = readable(store, call, body.getLongValue("userId"));
            List<Map<String, Object>> sorted = sortedReports(store, owner);
            int size = Math.max(1, body.getIntValue("pageSize"));
            int from = Math.min(sorted.size(), body.getIntValue("curPage") * size);
            Map<String, List<Map<String, Object>>> years = new TreeMap<>(Collections.<String>reverseOrder());
            for (Map<String, Object> report : sorted.subList(from, Math.min(sorted.size(), from + size))) {
                String year = String.valueOf(report.get("checkTick")).substring(0, 4);
                if (!years.containsKey(year)) {
                    years.put(year, new ArrayList<Map<String, Object>>());
                }
                years.get(year).add(h5(report, call.requireUser()));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : years.entrySet()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("year", e.getKey());
                group.put("reportList", e.getValue());
                data.add(group);
            }
            return data;
        });
        Server.java("healthreport/detail.json", call -> h5(reportById(store, call, call.json().getLongValue("id"), false), call.requireUser()));
        Server.java("healthreport/add.json", call -> {
            JSONObject body = call.json();
            long owner = writable(store, call, body.getLongValue("ownerUserId"));
            store.list(owner, "mine.reports").add(newReport(store, call, owner, body.getString("organization"),
                    body.getString("checkTick"), body.getString("remark"), body.getJSONArray("attachments")));
            return true;
        });
        Server.java("healthreport/update.json", call -> {
            JSONObject body = call.json();
            Map<String, Object> report = reportById(store, call, body.getLongValue("id"), true);
            synchronized (report) {
                fill(store, report, body.getString("organization"), body.getString("checkTick"), body.getString("remark"),
                        body.getJSONArray("attachments"));
            }
            return true;
        });
        Server.java("healthreport/delete.json", call -> {
            Map<String, Object> report = reportById(store, call, call.json().getLongValue("id"), true);
            return store.list(((Number) report.get("ownerUserId")).longValue(), "mine.reports").remove(report);
        });
        // the reader has seen the report (its "new" mark goes)
        Server.java("userreport/updatehealthflag.json", call -> {
            Map<String, Object> report = reportById(store, call, call.json().getLongValue("reportId"), false);
            seenBy(report, call.requireUser());
            return true;
        });

        // the older COMMON calls over the same reports
        Server.common("HealthReport/GetList", call -> {
            long owner = readable(store, call, Server.number(call.q("uid")));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> report : sortedReports(store, owner)) {
                data.add(dotNet(report, call.requireUser()));
            }
            return data;
        });
        Server.common("HealthReport/GetByID/", call ->
                Collections.singletonList(dotNet(reportById(store, call, Server.number(call.tail), false), call.requireUser())));
        Server.common("HealthReport/Insert", call -> {
            JSONObject body = call.json();
            long owner = writable(store, call, Server.number(body.getString("userId")));
            Map<String, Object> report = newReport(store, call, owner, body.getString("title"), body.getString("checkTick"),
                    body.getString("Remark"), body.getJSONArray("attachments"));
            store.list(owner, "mine.reports").add(report);
            return Collections.singletonList(dotNet(report, call.requireUser()));
        });
        Server.common("HealthReport/Update", call -> {
            JSONObject body = call.json();
            Map<String, Object> report = reportById(store, call, body.getLongValue("reportID"), true);
            synchronized (report) {
                fill(store, report, body.getString("title"), body.getString("checkTick"), body.getString("Remark"),
                        "true".equals(call.q("isUpdateAttachement")) ? body.getJSONArray("attachments") : null);
            }
            return true;
        });
        Server.common("HealthReport/Delete/", call -> {
            Map<String, Object> report = reportById(store, call, Server.number(call.tail), true);
            return store.list(((Number) report.get("ownerUserId")).longValue(), "mine.reports").remove(report);
        });
    }

    private static Map<String, Object> newReport(Store store, Call call, long owner, String organization, String checkTick,
                                                 String remark, JSONArray attachments) throws Server.Failure {
        Map<String, Object> report = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        report.put("id", store.nextId());
        report.put("ownerUserId", owner);
        report.put("creator", call.requireUser());
        report.put("createTick", Server.now());
        report.put("seenBy", new ArrayList<>(Collections.singletonList(call.requireUser())));
        fill(store, report, organization, checkTick, remark, attachments == null ? new JSONArray() : attachments);
        return report;
    }

    /** Sets what is given; organisation and check date must not be empty, pictures must exist. */
    private static void fill(Store store, Map<String, Object> report, String organization, String checkTick, String remark,
                             JSONArray attachments) throws Server.Failure {
        if (organization != null && organization.trim().isEmpty() || checkTick != null && !checkTick.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            throw Server.fail("REPORT0400", "请填写体检机构和体检时间");
        }
        if (report.get("organization") == null && organization == null) {
            throw Server.fail("REPORT0400", "请填写体检机构和体检时间");
        }
        if (attachments != null) {
            for (Object id : attachments) {
                if (store.value("mine.image/" + id) == null) {
                    throw Server.fail("MEDIA0404", "图片不存在");
                }
            }
            report.put("attachments", new ArrayList<>(attachments));
        }
        if (organization != null) {
            report.put("organization", organization);
        }
        if (checkTick != null) {
            report.put("checkTick", checkTick.length() == 10 ? checkTick + " 00:00:00" : checkTick);
        }
        if (remark != null) {
            report.put("remark", remark);
        }
    }

    private static List<Map<String, Object>> sortedReports(Store store, long owner) {
        List<Map<String, Object>> sorted;
        List<Map<String, Object>> reports = store.list(owner, "mine.reports");
        synchronized (reports) {
            sorted = new ArrayList<>(reports);
        }
        Collections.sort(sorted, (a, b) -> String.valueOf(b.get("checkTick")).compareTo(String.valueOf(a.get("checkTick"))));
        return sorted;
    }

    /** A report by id among those the caller may read (or, when write, change). */
    private static Map<String, Object> reportById(Store store, Call call, long id, boolean write) throws Server.Failure {
        for (long owner : family(store, call.requireUser())) {
            for (Map<String, Object> report : Store.snapshot(store.list(owner, "mine.reports"))) {
                if (((Number) report.get("id")).longValue() == id) {
                    if (write) {
                        writable(store, call, owner);
                    }
                    return report;
                }
            }
        }
        throw Server.fail("REPORT0404", "报告不存在");
    }

    private static void seenBy(Map<String, Object> report, long user) {
        synchronized (report) {
            @SuppressWarnings("unchecked")
            List<Object> seen = (List<Object>) report.get("seenBy");
            if (!seen.contains(user)) {
                seen.add(user);
            }
        }
    }

    private static boolean seen(Map<String, Object> report, long user) {
        synchronized (report) {
            return ((List<?>) report.get("seenBy")).contains(user);
        }
    }

    /** The JAVA form (H5HealthReportResponse). */
    private static Map<String, Object> h5(Map<String, Object> report, long reader) {
        Map<String, Object> h5 = new LinkedHashMap<>();
        synchronized (report) {
            h5.put("id", report.get("id"));
            h5.put("ownerUserId", report.get("ownerUserId"));
            h5.put("organization", report.get("organization"));
            h5.put("checkTick", report.get("checkTick"));
            h5.put("remark", report.get("remark"));
            h5.put("attachments", new ArrayList<>((List<?>) report.get("attachments")));
        }
        h5.put("helperRead", seen(report, reader));
        return h5;
    }

    /** The COMMON form (HealthReportResponse.Data). */
    private static Map<String, Object> dotNet(Map<String, Object> report, long reader) {
        Map<String, Object> data = new LinkedHashMap<>();
        synchronized (report) {
            data.put("ID", report.get("id"));
            data.put("UserID", report.get("ownerUserId"));
            data.put("Creater", report.get("creator"));
            data.put("Title", report.get("organization"));
            data.put("HospitalName", report.get("organization"));
            data.put("CheckTick", report.get("checkTick"));
            data.put("CheckTickString", String.valueOf(report.get("checkTick")).substring(0, 10));
            data.put("Remark", report.get("remark"));
            data.put("Attachments", new ArrayList<>((List<?>) report.get("attachments")));
            data.put("Items", new ArrayList<>());
        }
        data.put("healthReportAddFlag", !seen(report, reader));
        return data;
    }

    // ---- health plans ---------------------------------------------------------------------------

    private static void plans(final Store store) {
        // body PlanListBean: userId, curPage, pageSize
        Server.java("diagnosis/getlist.json", call -> {
            long owner = readable(store, call, call.json().getLongValue("userId"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> plan : plansOf(store, owner)) {
                data.add(new LinkedHashMap<>(plan));
            }
            return data;
        });
        // the plans of one workflow (the doctor's service the plan belongs to)
        Server.common("Diagnosis/GetByID/", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> data = new ArrayList<>();
            for (long owner : family(store, user)) {
                for (Map<String, Object> plan : plansOf(store, owner)) {
                    if (((Number) plan.get("WorkflowId")).longValue() == Server.number(call.tail)) {
                        data.add(new LinkedHashMap<>(plan));
                    }
                }
            }
            return data;
        });
        Server.java("userreport/updatediagnosisflag.json", call -> {
            planById(store, call, call.json().getLongValue("diagnosisId")).put("diagnosisAddFlag", false);
            return true;
        });
    }

    private static List<Map<String, Object>> plansOf(Store store, long owner) {
        List<Map<String, Object>> plans = store.list(owner, "mine.plans");
        synchronized (plans) {
            if (store.value("mine.plans/" + owner) == null) {
                store.put("mine.plans/" + owner, true);
                for (Object o : (JSONArray) store.data("mine", "plans")) {
                    Map<String, Object> plan = Collections.synchronizedMap(new LinkedHashMap<String, Object>((JSONObject) o));
                    long id = store.nextId();
                    plan.put("ID", id);
                    plan.put("recordId", id);
                    plan.put("OwnerUserId", owner);
                    plan.put("diagnosisAddFlag", true);
                    plans.add(plan);
                }
            }
            return new ArrayList<>(plans);
        }
    }

    private static Map<String, Object> planById(Store store, Call call, long id) throws Server.Failure {
        for (long owner : family(store, call.requireUser())) {
            for (Map<String, Object> plan : plansOf(store, owner)) {
                if (((Number) plan.get("recordId")).longValue() == id) {
                    return plan;
                }
            }
        }
        throw Server.fail("PLAN0404", "方案不存在");
    }

    // ---- family ---------------------------------------------------------------------------------

    private static void family(final Store store) {
        Server.common("memberfamily/getfamilys", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> link : Store.snapshot(store.list(user, "mine.family"))) {
                data.add(detail(store, link));
            }
            return data;
        });
        Server.common("memberfamily/getfamilybyid", call -> detail(store, link(store, call.requireUser(), Server.number(call.q("uid")))));
        Server.common("MemberFamily/GetByOwnerAndFamilyID", call -> {
            if (Server.number(call.q("ownerUserId")) != call.requireUser()) {
                throw Server.fail("403", "亲友不在亲友列表中");
            }
            return detail(store, link(store, call.requireUser(), Server.number(call.q("familyUserId"))));
        });
        Server.java("member/getfamilylist.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> link : Store.snapshot(store.list(user, "mine.family"))) {
                Map<String, Object> detail = detail(store, link);
                Map<String, Object> family = new LinkedHashMap<>();
                family.put("familyType", 1);
                family.put("familyId", detail.get("FamilyUserId"));
                family.put("familyName", detail.get("FamilyName"));
                family.put("familyPhone", detail.get("FamilyPhone"));
                family.put("familySex", detail.get("FamilySex"));
                family.put("relation", detail.get("Relation"));
                family.put("allowUpdateHealthData", Boolean.TRUE.equals(detail.get("AllowUpdateHealthData")) ? 1 : 0);
                family.put("allowUpdateHealthReport", Boolean.TRUE.equals(detail.get("AllowUpdateHealthReport")) ? 1 : 0);
                family.put("hasHealthDataWarn", Boolean.TRUE.equals(detail.get("HasHealthDataWarn")) ? 1 : 0);
                family.put("familyImage", detail.get("Image"));
                family.put("hasHealthDataWarnGroup", detail.get("HasHealthDataWarnGroup"));
                data.add(family);
            }
            return data;
        });
        // POST AddFriend: invite the account with that phone; the invitation waits in its messages
        // and, to be accepted from, in its notification centre
        Server.common("memberfamily/insert", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Long invitee = userByPhone(store, body.getString("Phone"));
            if (invitee == null) {
                throw Server.fail("FAMILY0404", "该用户不存在");
            }
            if (invitee == user) {
                throw Server.fail("FAMILY0400", "不能添加自己为家人");
            }
            if (Store.find(store.list(user, "mine.family"), "FamilyUserId", invitee) != null) {
                throw Server.fail("FAMILY0409", "对方已是您的家人");
            }
            Map<String, Object> invitation = new LinkedHashMap<>();
            invitation.put("ID", store.nextId());
            invitation.put("Uid", user);
            invitation.put("Relation", body.getString("Relation"));
            invitation.put("AllowHealth", body.getBooleanValue("AllowHealth"));
            invitation.put("AllowReport", body.getBooleanValue("AllowReport"));
            invitation.put("CreateTick", Server.now());
            store.list(invitee, "mine.invitations").add(invitation);
            ShellRoutes.addNotification(store, invitee, user, "邀请您成为家人", "cyrovo://health/app_main?type=familyInvite&familyid=" + user);
            return true;
        });
        // POST AccptFriend: the invitee accepts Uid's invitation with its own relation and permissions
        Server.common("memberFamily/acceptInvation", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            long inviter = body.getLongValue("Uid");
            Map<String, Object> invitation = Store.find(store.list(user, "mine.invitations"), "Uid", inviter);
            if (invitation == null) {
                throw Server.fail("FAMILY0404", "邀请不存在或已处理");
            }
            if (body.getString("Relation") == null || body.getString("Relation").trim().isEmpty()) {
                throw Server.fail("FAMILY0400", "请输入与对方的关系");
            }
            store.list(user, "mine.invitations").remove(invitation);
            addLink(store, inviter, user, (String) invitation.get("Relation"), (Boolean) invitation.get("AllowHealth"),
                    (Boolean) invitation.get("AllowReport"));
            addLink(store, user, inviter, body.getString("Relation"), body.getBooleanValue("AllowHealth"),
                    body.getBooleanValue("AllowReport"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> link : Store.snapshot(store.list(user, "mine.family"))) {
                data.add(detail(store, link));
            }
            return data;
        });
        // PUT: fields[] (Relation, ReciveHealthDataWarn) of the caller's link to FamilyId
        Server.common("memberfamily/update", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> link = link(store, user, body.getLongValue("FamilyId"));
            String relation = body.getString("Relation");
            if (call.text.contains("Relation") && (relation == null || relation.trim().isEmpty())) {
                throw Server.fail("FAMILY0400", "请输入与对方的关系");
            }
            link.put("Relation", relation);
            link.put("ReciveHealthDataWarn", body.getBooleanValue("ReciveHealthDataWarn"));
            return true;
        });
        // GET ownerUserId, familyUserId: both links go
        Server.common("MemberFamily/DeleteEachMemberFamily", call -> {
            long user = call.requireUser();
            long other = Server.number(call.q("familyUserId"));
            if (Server.number(call.q("ownerUserId")) != user) {
                throw Server.fail("403", "只能解除自己的亲友关系");
            }
            store.list(user, "mine.family").remove(link(store, user, other));
            store.list(other, "mine.family").remove(Store.find(store.list(other, "mine.family"), "FamilyUserId", user));
            return true;
        });
        Server.common("MemberFamily/GetMessage", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> invitation : Store.snapshot(store.list(user, "mine.invitations"))) {
                Map<String, Object> message = new LinkedHashMap<>(invitation);
                Map<String, Object> inviter = store.user(((Number) invitation.get("Uid")).longValue());
                message.put("Name", name(inviter));
                message.put("Icon", inviter == null ? null : inviter.get("avatarIcon"));
                message.put("Type", call.q("type"));
                data.add(message);
            }
            return data;
        });
        Server.common("MemberFamily/DeleteMessage", call -> {
            long user = call.requireUser();
            Map<String, Object> invitation = Store.find(store.list(user, "mine.invitations"), "ID", Server.number(call.q("id")));
            return invitation != null && store.list(user, "mine.invitations").remove(invitation);
        });
        // GET toUid (the watcher), fromuid (the member), group
        Server.common("MemberFamily/DeleteUnreadHealthDataWarning", call -> {
            long user = call.requireUser();
            if (Server.number(call.q("toUid")) != user) {
                throw Server.fail("403", "亲友不在亲友列表中");
            }
            Map<String, Object> link = link(store, user, Server.number(call.q("fromuid")));
            synchronized (link) {
                List<Object> groups = new ArrayList<>();
                for (Object g : (List<?>) link.get("HasHealthDataWarnGroup")) {
                    if (((Number) g).longValue() != Server.number(call.q("group"))) {
                        groups.add(g);
                    }
                }
                link.put("HasHealthDataWarnGroup", groups);
                link.put("HasHealthDataWarn", !groups.isEmpty());
            }
            return true;
        });
        // a membership a member hands over: uid is the giver
        Server.common("ServiceGroup/GetDataByMemberId", call -> {
            Map<String, Object> transfer = transfer(store, call.requireUser(), Server.number(call.q("uid")));
            Map<String, Object> data = new LinkedHashMap<>(transfer);
            data.remove("FromUid");
            return data;
        });
        // PUT uid, isAccept
        Server.common("MemberFamily/GivenOperate", call -> {
            long user = call.requireUser();
            Map<String, Object> transfer = transfer(store, user, Server.number(call.q("uid")));
            boolean accept = "true".equals(call.q("isAccept"));
            store.list(user, "mine.transfers").remove(transfer);
            if (accept) {
                store.user(user).put("vipExpiresTime", transfer.get("ExpiresTime"));
            }
            VipRoutes.answered(store, ((Number) transfer.get("FromUid")).longValue(), accept);
            return true;
        });
    }

    /** The user and the members of its family. */
    private static List<Long> family(Store store, long user) {
        List<Long> owners = new ArrayList<>();
        owners.add(user);
        for (Map<String, Object> link : Store.snapshot(store.list(user, "mine.family"))) {
            owners.add(((Number) link.get("FamilyUserId")).longValue());
        }
        return owners;
    }

    private static Map<String, Object> transfer(Store store, long user, long from) throws Server.Failure {
        Map<String, Object> transfer = Store.find(store.list(user, "mine.transfers"), "FromUid", from);
        if (transfer == null) {
            throw Server.fail("VIP0404", "没有待接受的会员服务");
        }
        return transfer;
    }

    private static void addLink(Store store, long owner, long member, String relation, Boolean allowHealth, Boolean allowReport) {
        Map<String, Object> link = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
        link.put("OwnerUserId", owner);
        link.put("FamilyUserId", member);
        link.put("Relation", relation);
        link.put("AllowUpdateHealthData", Boolean.TRUE.equals(allowHealth));
        link.put("AllowUpdateHealthReport", Boolean.TRUE.equals(allowReport));
        link.put("ReciveHealthDataWarn", true);
        link.put("HasHealthDataWarn", false);
        link.put("HasHealthDataWarnGroup", new ArrayList<>());
        link.put("CreateTick", Server.now());
        store.list(owner, "mine.family").add(link);
    }

    private static Map<String, Object> link(Store store, long owner, long member) throws Server.Failure {
        Map<String, Object> link = Store.find(store.list(owner, "mine.family"), "FamilyUserId", member);
        if (link == null) {
            throw Server.fail("FAMILY0404", "亲友不在亲友列表中");
        }
        return link;
    }

    /** FriendDetailResponse.Data / FriendListResponse.Data of the owner's link to a member. */
    private static Map<String, Object> detail(Store store, Map<String, Object> link) {
        Map<String, Object> detail = new LinkedHashMap<>(link);
        long owner = ((Number) link.get("OwnerUserId")).longValue();
        long member = ((Number) link.get("FamilyUserId")).longValue();
        Map<String, Object> profile = store.user(member);
        Map<String, Object> back = Store.find(store.list(member, "mine.family"), "FamilyUserId", owner);
        detail.put("FamilyName", name(profile));
        detail.put("Image", profile == null ? null : profile.get("avatarIcon"));
        detail.put("FamilySex", profile == null || profile.get("gender") == null ? 0 : profile.get("gender"));
        detail.put("BirthDay", profile == null ? null : profile.get("birthday"));
        detail.put("FamilyPhone", phoneOf(store, member));
        detail.put("Familyphone", phoneOf(store, member));
        detail.put("OwnerName", name(store.user(owner)));
        detail.put("AllowMeUpdateFamilyHealthData", back != null && Boolean.TRUE.equals(back.get("AllowUpdateHealthData")));
        detail.put("AllowMeUpdateFamilyHealthReport", back != null && Boolean.TRUE.equals(back.get("AllowUpdateHealthReport")));
        return detail;
    }

    /** The caller itself, or a member of its family; else "not in the family". */
    private static long readable(Store store, Call call, long owner) throws Server.Failure {
        long user = call.requireUser();
        if (owner == 0 || owner == user) {
            return user;
        }
        link(store, user, owner);
        return owner;
    }

    /** The caller itself, or a member who lets the caller add its reports. */
    private static long writable(Store store, Call call, long owner) throws Server.Failure {
        long user = call.requireUser();
        if (owner == 0 || owner == user) {
            return user;
        }
        Map<String, Object> back = Store.find(store.list(owner, "mine.family"), "FamilyUserId", user);
        if (back == null || !Boolean.TRUE.equals(back.get("AllowUpdateHealthReport"))) {
            throw Server.fail("FAMILY0403", "对方未允许您上传体检报告");
        }
        return owner;
    }

    private static Long userByPhone(Store store, String phone) {
        Object login = phone == null ? null : store.value("phone/" + phone);
        Map<String, Object> account = login == null ? null : store.account((String) login);
        return account == null ? null : ((Number) account.get("id")).longValue();
    }

    private static Object phoneOf(Store store, long user) {
        Object login = store.value("account/" + user);
        Map<String, Object> account = login == null ? null : store.account((String) login);
        return account == null ? null : account.get("phone");
    }

    static String name(Map<String, Object> profile) {
        if (profile == null) {
            return "";
        }
        Object name = profile.get("nickName") != null ? profile.get("nickName") : profile.get("name");
        return name == null ? "" : String.valueOf(name);
    }

    // ---- WeChat's OAuth service -----------------------------------------------------------------

    private static void wechat(final Store store) {
        // Only the code parameter is read here; the appid, secret and grant_type parameters are
        // ignored, whereas WeChat's own endpoint answers with an error when the app id or secret
        // is missing or wrong.
        Server.route("weixin", "sns/oauth2/access_token", call -> {
            String key = "wechat/code/" + call.q("code");
            Object unionId;
            synchronized (store) {
                unionId = store.value(key);
                store.put(key, null);
            }
            JSONObject reply = new JSONObject(true);
            if (unionId == null) {
                reply.put("errcode", 40029);
                reply.put("errmsg", "invalid code");
            } else {
                // A successful reply here carries only access_token, openid and unionid, while
                // WeChat's also includes expires_in, refresh_token and scope. The openid here is
                // built from the unionid, unlike WeChat, which issues each app its own openid that
                // is not derived from the unionid.
                reply.put("access_token", "wx-" + store.nextId());
                reply.put("openid", "o-" + unionId);
                reply.put("unionid", unionId);
            }
            return reply;
        });
    }

    // ---- helpers --------------------------------------------------------------------------------
}
