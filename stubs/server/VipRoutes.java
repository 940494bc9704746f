// Part of the server stand-in (see Server.java): the vip endpoints. What the
// server fills (service packages, the membership combo, activation codes, membership cards, the
// member's service items, coupon templates, doctor services) comes from data.json's "vip" section;
// what users do is kept per user in the store:
//   vip.packages   the service packages the user holds (myservices), each with its units
//   vip.workflows  bookings of those units
//   vip.records    bookings of the member's service items (MemberService), pre-diagnoses included
//   vip.orders     orders for the membership, packages and single services
//   vip.doctorOrders  doctor-service orders from the purchase sheet
//   vip.coupons    the user's coupons (every user starts with one of each template)
// and, as free values, "vip/member/<user>" (the membership: card, transfer state, items; its expiry
// is the profile's "vipExpiresTime", shared with MineRoutes) and "vip/used/<code>" (an activation
// code or card that has been used). Families are MineRoutes' "mine.family" links; a membership
// given to a member waits in the member's "mine.transfers".
// Payment: WeChat Pay is not rebuilt, so an order stays unpaid. Only a test may mark one paid, by
// putting "vip/paid/<orderId>" = true in the store; no route writes that key.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class VipRoutes {
    private VipRoutes() {
    }

    static void register(final Store store) {
        packages(store);
        myServices(store);
        activateCodes(store);
        membership(store);
        memberServices(store);
        orders(store);
        coupons(store);
        doctorServices(store);
    }

    // ---- the service packages on sale

    private static void packages(final Store store) {
        Server.common("THServices/RecommendList", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JSONObject p : objects(store.data("vip", "packages"))) {
                list.add(summary(p));
            }
            return list;
        });
        // a page of the packages of a type: THServices/ServiceList/<type>?page=&pageSize=
        Server.common("THServices/ServiceList/", call -> {
            int type = Integer.parseInt(call.tail);
            int page = Integer.parseInt(call.q("page")), size = Integer.parseInt(call.q("pageSize"));
            List<Map<String, Object>> ofType = new ArrayList<>();
            for (JSONObject p : objects(store.data("vip", "packages"))) {
                if (p.getIntValue("Type") == type) {
                    ofType.add(summary(p));
                }
            }
            return ofType.subList(Math.min(ofType.size(), (page - 1) * size), Math.min(ofType.size(), page * size));
        });
        Server.common("THServiceData/Detail/", call -> servicePackage(store, Integer.parseInt(call.tail)));
        // the membership's detail, asked for by the id of its package's row (the package's ComboID)
        Server.common("ServiceGroupCombo/GetDetailByID/", call -> combo(store, servicePackage(store, Integer.parseInt(call.tail)).getIntValue("ComboID")));
        Server.common("ServiceGroupCombo/GetAll", call -> store.data("vip", "combos"));
    }

    private static Map<String, Object> summary(JSONObject p) {
        Map<String, Object> s = new LinkedHashMap<>();
        for (String key : new String[]{"ID", "Type", "Name", "Description", "Logo", "Tags", "Price"}) {
            s.put(key, p.get(key));
        }
        return s;
    }

    private static JSONObject servicePackage(Store store, int id) throws Server.Failure {
        for (JSONObject p : objects(store.data("vip", "packages"))) {
            if (p.getIntValue("ID") == id) {
                return p;
            }
        }
        throw Server.fail("404", "服务不存在");
    }

    private static JSONObject combo(Store store, int id) throws Server.Failure {
        for (JSONObject c : objects(store.data("vip", "combos"))) {
            if (c.getIntValue("Id") == id) {
                return c;
            }
        }
        throw Server.fail("404", "套餐不存在");
    }

    /** The membership group (a ServiceGroups entry of a combo) with that id, or null. */
    private static JSONObject group(Store store, int id) {
        for (JSONObject c : objects(store.data("vip", "combos"))) {
            for (JSONObject g : objects(c.get("ServiceGroups"))) {
                if (g.getIntValue("ID") == id) {
                    g.put("MemberCard", c.getString("MemberCard"));
                    g.put("ComboName", c.getString("Name"));
                    return g;
                }
            }
        }
        return null;
    }

    // ---- the user's service packages (myservices)

    private static void myServices(final Store store) {
        Server.java("myservices/getuserservicepackage.json", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> pkg : Store.snapshot(store.list(user, "vip.packages"))) {
                list.add(userPackage(pkg, call.json().getBooleanValue("hasServiceUnlitList")));
            }
            return list;
        });
        Server.java("myservices/getuserserviceunit.json", call -> units(userPackageOf(store, call.requireUser(), call.json().getIntValue("userServicePackageId"))));
        Server.java("myservices/getvuserserviceunitbyid.json", call -> unitView(unitOf(store, call.requireUser(), call.json().getIntValue("userServiceUnitId"))));
        Server.java("myservices/getworkflowlistbyuserserviceunitid.json", call -> {
            long user = call.requireUser();
            Map<String, Object> unit = unitOf(store, user, call.json().getIntValue("userServiceUnitId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> wf : Store.snapshot(store.list(user, "vip.workflows"))) {
                if (wf.get("userServiceUnitId").equals(unit.get("id"))) {
                    list.add(workflowView(store, user, wf, unit));
                }
            }
            Collections.reverse(list);
            return list;
        });
        // a booking uses one time of the unit: the user's own (no familyId) or one for the family
        Server.java("myservices/bookservice.json", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> unit = unitOf(store, user, body.getIntValue("userServiceUnitId"));
            int familyId = Math.max(0, body.getIntValue("familyId"));
            synchronized (unit) {
                if (num(unit, "status") != 0 || !before(now(), (String) unit.get("endTime"))) {
                    throw Server.fail("SU0001", "服务已过期");
                }
                String own = familyId == 0 ? "usedTimes" : "usedExclusiveTimes";
                int ownLeft = num(unit, familyId == 0 ? "times" : "exclusiveTimes") - num(unit, own);
                if (ownLeft > 0) {
                    unit.put(own, num(unit, own) + 1);
                } else if (num(unit, "shareTimes") - num(unit, "usedShareTimes") > 0) {
                    unit.put("usedShareTimes", num(unit, "usedShareTimes") + 1);
                    own = "usedShareTimes";
                } else if (num(Server.object(unit.get("serviceUnit")), "isLimit") != 0) {
                    throw Server.fail("SU0002", "服务次数已用完");
                } else {
                    unit.put(own, num(unit, own) + 1);
                }
                Map<String, Object> wf = new LinkedHashMap<>();
                wf.put("id", (int) store.nextId());
                wf.put("userServiceUnitId", unit.get("id"));
                wf.put("familyId", familyId);
                wf.put("contactIsOwner", body.getBooleanValue("contactIsOwner"));
                wf.put("counted", own);
                wf.put("createTime", now());
                wf.put("isCancel", false);
                store.list(user, "vip.workflows").add(wf);
                unit.put("unread", true);
            }
            return true;
        });
        // cancelling gives the time back; free cancellations are counted down first
        Server.java("myservices/cancelservice.json", call -> {
            long user = call.requireUser();
            Map<String, Object> wf = find(store.list(user, "vip.workflows"), "id", call.json().getIntValue("workflowId"));
            if (wf == null || Boolean.TRUE.equals(wf.get("isCancel"))) {
                throw Server.fail("SU0003", "预约不存在");
            }
            Map<String, Object> unit = unitOf(store, user, num(wf, "userServiceUnitId"));
            synchronized (unit) {
                wf.put("isCancel", true);
                String counted = (String) wf.get("counted");
                unit.put(counted, num(unit, counted) - 1);
                if (num(unit, "remainFreeCancelTimes") > 0) {
                    unit.put("remainFreeCancelTimes", num(unit, "remainFreeCancelTimes") - 1);
                }
                unit.put("unread", true);
            }
            return true;
        });
        Server.java("myservices/setusersp2read.json", call -> {
            userPackageOf(store, call.requireUser(), call.json().getIntValue("userServicePackageId")).put("appRead", 1);
            return true;
        });
        Server.java("myservices/queryunreadbyuserid.json", call -> unread(store, call.requireUser(), 0));
        Server.java("myservices/queryunreadbyuserspid.json", call -> unread(store, call.requireUser(), call.json().getIntValue("userServiceUnitId")));
        // the app sends the package id under userServiceUnitId here
        Server.java("myservices/readbyuserspid.json", call -> {
            for (Map<String, Object> unit : units(userPackageOf(store, call.requireUser(), call.json().getIntValue("userServiceUnitId")))) {
                unit.put("unread", false);
            }
            return true;
        });
        Server.java("myservices/readbyusersuid.json", call -> {
            unitOf(store, call.requireUser(), call.json().getIntValue("userServiceUnitId")).put("unread", false);
            return true;
        });
        Server.java("myservices/readbyuserid.json", call -> {
            for (Map<String, Object> pkg : Store.snapshot(store.list(call.requireUser(), "vip.packages"))) {
                for (Map<String, Object> unit : units(pkg)) {
                    unit.put("unread", false);
                }
            }
            return true;
        });
    }

    /** Gives the user the service package with that template id, its units new and unread. */
    static Map<String, Object> grantPackage(Store store, long user, int servicePackageId, int count) throws Server.Failure {
        JSONObject template = null;
        for (JSONObject t : objects(store.data("vip", "servicePackages"))) {
            if (t.getIntValue("id") == servicePackageId) {
                template = t;
            }
        }
        if (template == null) {
            throw Server.fail("404", "服务包不存在");
        }
        Map<String, Object> pkg = new LinkedHashMap<>();
        int id = (int) store.nextId();
        pkg.put("id", id);
        pkg.put("servicePackageId", servicePackageId);
        pkg.put("name", template.getString("name"));
        pkg.put("icon", template.getString("icon"));
        pkg.put("mustSign", template.getBooleanValue("mustSign"));
        pkg.put("appRead", 0);
        String begin = now(), end = days(template.getIntValue("days"));
        pkg.put("endTime", end);
        List<Map<String, Object>> units = new ArrayList<>();
        for (JSONObject u : objects(template.get("units"))) {
            Map<String, Object> unit = new LinkedHashMap<>();
            unit.put("id", (int) store.nextId());
            unit.put("ownerUserId", user);
            unit.put("userServicePackageId", id);
            unit.put("serviceUnitId", u.getIntValue("serviceUnitId"));
            Map<String, Object> su = new LinkedHashMap<>();
            su.put("id", u.getIntValue("serviceUnitId"));
            for (String key : new String[]{"name", "subhead", "icon", "canUsed", "selfService", "isLimit", "freeCancelTimes"}) {
                su.put(key, u.get(key));
            }
            su.put("visibleForMember", 1);
            unit.put("serviceUnit", su);
            unit.put("times", u.getIntValue("times") * count);
            unit.put("shareTimes", u.getIntValue("shareTimes") * count);
            unit.put("exclusiveTimes", u.getIntValue("exclusiveTimes") * count);
            unit.put("usedTimes", 0);
            unit.put("usedShareTimes", 0);
            unit.put("usedExclusiveTimes", 0);
            unit.put("remainFreeCancelTimes", u.getIntValue("freeCancelTimes"));
            unit.put("beginTime", begin);
            unit.put("endTime", end);
            unit.put("actualEndTime", end);
            unit.put("teamId", template.getIntValue("teamId"));
            unit.put("status", 0);
            unit.put("unread", true);
            units.add(unit);
        }
        pkg.put("units", Collections.synchronizedList(units));
        store.list(user, "vip.packages").add(pkg);
        return pkg;
    }

    private static Map<String, Object> userPackage(Map<String, Object> pkg, boolean withUnits) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", pkg.get("id"));
        view.put("available", before(now(), (String) pkg.get("endTime")));
        view.put("mustSign", pkg.get("mustSign"));
        view.put("appRead", pkg.get("appRead"));
        view.put("endTime", pkg.get("endTime"));
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", pkg.get("servicePackageId"));
        dto.put("name", pkg.get("name"));
        dto.put("icon", pkg.get("icon"));
        view.put("servicePackage", dto);
        List<Map<String, Object>> units = new ArrayList<>();
        if (withUnits) {
            for (Map<String, Object> unit : units(pkg)) {
                units.add(unitView(unit));
            }
        }
        view.put("vUserServiceUnitList", units);
        return view;
    }

    private static Map<String, Object> unitView(Map<String, Object> unit) {
        Map<String, Object> view = new LinkedHashMap<>(unit);
        view.remove("unread");
        view.put("status", before(now(), (String) unit.get("endTime")) ? unit.get("status") : 1);
        return view;
    }

    /** A booking as the app reads it: waiting for the service team to confirm, or cancelled. */
    private static Map<String, Object> workflowView(Store store, long user, Map<String, Object> wf, Map<String, Object> unit) {
        int familyId = num(wf, "familyId");
        long owner = familyId == 0 ? user : familyId;
        Map<String, Object> variable = new LinkedHashMap<>();
        variable.put("current_activiti_id", Boolean.TRUE.equals(wf.get("isCancel")) ? "Cancened" : "WaitingForChecker");
        variable.put("sponser_user_id", user);
        variable.put("owner_user_id", owner);
        variable.put("contact_is_owner_user", Boolean.TRUE.equals(wf.get("contactIsOwner")) ? 1 : 0);
        variable.put("is_cancel", Boolean.TRUE.equals(wf.get("isCancel")) ? 1 : 0);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", String.valueOf(wf.get("id")));
        info.put("startTime", wf.get("createTime"));
        info.put("wfVariable", variable);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("workflowInfo", info);
        view.put("ownerUser", person(store, owner));
        view.put("sponserUser", person(store, user));
        view.put("serviceUnit", unit.get("serviceUnit"));
        view.put("isCancel", wf.get("isCancel"));
        view.put("currentIsFamily", familyId != 0);
        Map<String, Object> family = familyId == 0 ? null : find(families(store, user), "FamilyUserId", familyId);
        view.put("familyRelation", family == null ? "" : family.get("Relation"));
        return view;
    }

    private static Map<String, Object> person(Store store, long id) {
        Map<String, Object> p = new LinkedHashMap<>();
        Map<String, Object> profile = store.user(id);
        p.put("id", id);
        p.put("name", profile == null || profile.get("name") == null ? "" : profile.get("name"));
        return p;
    }

    private static List<Map<String, Object>> unread(Store store, long user, int packageId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> pkg : Store.snapshot(store.list(user, "vip.packages"))) {
            if (packageId != 0 && num(pkg, "id") != packageId) {
                continue;
            }
            for (Map<String, Object> unit : units(pkg)) {
                if (Boolean.TRUE.equals(unit.get("unread"))) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("userServicePackageId", pkg.get("id"));
                    u.put("userServiceUnitId", unit.get("id"));
                    list.add(u);
                }
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> units(Map<String, Object> pkg) {
        return Store.snapshot((List<Map<String, Object>>) pkg.get("units"));
    }

    private static Map<String, Object> userPackageOf(Store store, long user, int id) throws Server.Failure {
        Map<String, Object> pkg = find(store.list(user, "vip.packages"), "id", id);
        if (pkg == null) {
            throw Server.fail("404", "服务包不存在");
        }
        return pkg;
    }

    private static Map<String, Object> unitOf(Store store, long user, int id) throws Server.Failure {
        for (Map<String, Object> pkg : Store.snapshot(store.list(user, "vip.packages"))) {
            Map<String, Object> unit = find(units(pkg), "id", id);
            if (unit != null) {
                return unit;
            }
        }
        throw Server.fail("404", "服务项不存在");
    }

    // ---- activation codes for service packages (JAVA)

    private static void activateCodes(final Store store) {
        Server.java("activatecode/check.json", call -> code(store, call.json(), true) != null);
        Server.java("activatecode/getactivatecodeservicepackage.json", call -> {
            JSONObject code = code(store, call.json(), false);
            if (code == null) {
                throw Server.fail("AC0001", "激活码不存在");
            }
            JSONObject template = null;
            for (JSONObject t : objects(store.data("vip", "servicePackages"))) {
                if (t.getIntValue("id") == code.getIntValue("servicePackageId")) {
                    template = t;
                }
            }
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", template.getIntValue("id"));
            detail.put("name", template.getString("name"));
            detail.put("img", template.getString("icon"));
            detail.put("expired", template.getIntValue("days") + "天");
            detail.put("teamId", template.getIntValue("teamId"));
            List<Map<String, Object>> units = new ArrayList<>();
            for (JSONObject u : objects(template.get("units"))) {
                Map<String, Object> unit = new LinkedHashMap<>();
                unit.put("name", u.getString("name"));
                unit.put("content", u.getString("subhead"));
                unit.put("times", u.getIntValue("times"));
                units.add(unit);
            }
            detail.put("servicePackageUnitList", units);
            return detail;
        });
        // a code of a package that needs signing is signed with its team; the user is signed once
        // signfdgroupbyactivatecode has been used; a user must be signed to use a signed code
        Server.java("activatecode/isneedsign.json", call -> {
            long user = call.requireUser();
            JSONObject code = code(store, call.json(), false);
            if (code == null) {
                throw Server.fail("AC0001", "激活码不存在");
            }
            boolean codeSigned = Boolean.TRUE.equals(template(store, code).getBoolean("mustSign"));
            Map<String, Object> flags = new LinkedHashMap<>();
            boolean userSigned = store.value("vip/signed/" + user) != null;
            flags.put("activateCodeSignFlag", codeSigned);
            flags.put("userSignFlag", userSigned);
            flags.put("hasSignRecord", userSigned || !codeSigned);
            return flags;
        });
        Server.java("activatecode/useactivatecode.json", call -> {
            long user = call.requireUser();
            JSONObject code = code(store, call.json(), true);
            if (code == null) {
                return false;
            }
            store.put("vip/used/" + code.getString("activateCode"), user);
            grantPackage(store, user, code.getIntValue("servicePackageId"), 1);
            return true;
        });
        Server.java("fdgroup/signfdgroupbyactivatecode.json", call -> {
            long user = call.requireUser();
            JSONObject code = code(store, call.json(), true);
            if (code == null) {
                return false;
            }
            store.put("vip/used/" + code.getString("activateCode"), user);
            store.put("vip/signed/" + user, call.json().getLongValue("teamId"));
            grantPackage(store, user, code.getIntValue("servicePackageId"), 1);
            return true;
        });
    }

    /** The code the body names (activateCode, and password when checked), unused when asked. */
    private static JSONObject code(Store store, JSONObject body, boolean checkPassword) {
        for (JSONObject c : objects(store.data("vip", "activationCodes"))) {
            if (c.getString("activateCode").equals(body.getString("activateCode"))
                    && (!checkPassword || c.getString("password").equals(body.getString("password")))
                    && (!checkPassword || store.value("vip/used/" + c.getString("activateCode")) == null)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject template(Store store, JSONObject code) {
        for (JSONObject t : objects(store.data("vip", "servicePackages"))) {
            if (t.getIntValue("id") == code.getIntValue("servicePackageId")) {
                return t;
            }
        }
        return new JSONObject();
    }

    // ---- the membership: its state, cards and transfer (COMMON)

    private static void membership(final Store store) {
        Server.common("ServiceGroup/GetDataByGroupId", call -> memberView(store, call.requireUser()));
        Server.common("Activation/Validate", call -> {
            call.requireUser();
            if (card(store, call.q("codeId"), call.q("codePass")) == null) {
                throw Server.fail("AV0001", "卡号或密码错误");
            }
            return true;
        });
        // the card's months are added to the membership of the user whose phone is given (the
        // caller's own account when the phone is the caller's)
        Server.common("Activation/Use", call -> {
            long user = call.requireUser();
            JSONObject card = card(store, call.q("codeId"), call.q("codePass"));
            if (card == null) {
                throw Server.fail("AV0001", "卡号或密码错误");
            }
            Map<String, Object> account = store.account(call.q("phone"));
            long owner = account == null ? user : ((Number) account.get("id")).longValue();
            store.put("vip/used/" + card.getString("codeId"), owner);
            extend(store, owner, card.getIntValue("months"), card.getString("THMemberCard"), card.getString("ServiceGroupName"), 0);
            return true;
        });
        Server.common("Activation/GetInfoByCodeId", call -> {
            long user = call.requireUser();
            for (JSONObject c : objects(store.data("vip", "memberCards"))) {
                if (c.getString("codeId").equals(call.q("codeID"))) {
                    Map<String, Object> member = member(store, user);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("CodeID", Integer.parseInt(c.getString("codeId")));
                    info.put("ServiceGroupComboName", c.getString("ServiceGroupComboName"));
                    info.put("ServiceGroupName", c.getString("ServiceGroupName"));
                    info.put("ServicePeriod", c.getIntValue("months"));
                    info.put("THMemberCard", c.getString("THMemberCard"));
                    info.put("Status", store.value("vip/used/" + c.getString("codeId")) == null ? "NotUsed" : "Used");
                    info.put("ThmemberServiceEndTick", expires(store, user));
                    return info;
                }
            }
            throw Server.fail("404", "卡号不存在");
        });
        // family members the membership can be given to, and giving it
        Server.common("MemberFamily/GetGivenFamilys", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : families(store, user)) {
                Map<String, Object> row = new LinkedHashMap<>();
                long fid = ((Number) f.get("FamilyUserId")).longValue();
                row.put("OwnerUserId", user);
                row.put("FamilyUserId", fid);
                row.put("FamilyName", f.get("FamilyName"));
                row.put("Relation", f.get("Relation"));
                row.put("Image", f.get("Image"));
                row.put("GivenStatus", before(now(), expires(store, fid)) ? "HasMember" : "Normal");
                list.add(row);
            }
            return list;
        });
        Server.common("ServiceGroup/GiveFamily", call -> {
            long user = call.requireUser();
            Map<String, Object> member = member(store, user);
            if (member == null || !"Normal".equals(member.get("TransferStatus"))
                    || !before(now(), (String) member.get("TransferExpiresTime"))) {
                throw Server.fail("TR0001", "无法转赠");
            }
            long fid = Long.parseLong(call.q("fuid"));
            Map<String, Object> family = find(families(store, user), "FamilyUserId", fid);
            if (family == null) {
                throw Server.fail("TR0002", "不是您的家人");
            }
            Map<String, Object> transfer = new LinkedHashMap<>();
            transfer.put("FamilyID", fid);
            transfer.put("Name", family.get("FamilyName"));
            transfer.put("Relation", family.get("Relation"));
            transfer.put("HeadImage", family.get("Image"));
            transfer.put("ExpiresTime", expires(store, user));
            member.put("TransferStatus", "GivenConfirming");
            member.put("TransferData", Collections.singletonList(transfer));
            // the member accepts it through MineRoutes' MemberFamily/GivenOperate, from the row
            // of its notification centre
            Map<String, Object> handed = new LinkedHashMap<>();
            handed.put("FromUid", user);
            handed.put("ExpiresTime", expires(store, user));
            for (String key : new String[]{"Name", "MemberCard", "GroupID", "Items"}) {
                handed.put(key, member.get(key));
            }
            handed.put("GivenStatus", "GivenConfirming");
            store.list(fid, "mine.transfers").add(handed);
            ShellRoutes.addNotification(store, fid, user, "将会员服务转赠给您", "cyrovo://health/my_service?type=giveservices&userid=" + user);
            return true;
        });
    }

    /**
     * The giver's side of a transfer the member answered (MineRoutes' MemberFamily/GivenOperate):
     * accepted, the membership is the member's and the giver holds none; declined, the giver may
     * give it again.
     */
    static synchronized void answered(Store store, long giver, boolean accepted) {
        Map<String, Object> member = member(store, giver);
        if (accepted) {
            store.user(giver).remove("vipExpiresTime");
            store.put("vip/member/" + giver, null);
        } else if (member != null) {
            member.put("TransferStatus", "Normal");
            member.put("TransferData", new ArrayList<>());
        }
    }

    /**
     * The user's membership, or null when the user never was a member. Its expiry is the profile's
     * "vipExpiresTime" (where MineRoutes puts a membership a family member handed over).
     */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> member(Store store, long user) {
        Map<String, Object> member = (Map<String, Object>) store.value("vip/member/" + user);
        if (member == null && !expires(store, user).isEmpty()) {
            JSONObject combo = objects(store.data("vip", "combos")).get(0);
            member = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
            member.put("MemberCard", combo.getString("MemberCard"));
            member.put("Name", combo.getString("Name"));
            member.put("TransferStatus", "GivenNotCanGive");
            member.put("TransferData", new ArrayList<>());
            member.put("Items", new ArrayList<>(objects(store.data("vip", "memberItems"))));
            store.put("vip/member/" + user, member);
        }
        return member;
    }

    static String expires(Store store, long user) {
        Map<String, Object> profile = store.user(user);
        Object expires = profile == null ? null : profile.get("vipExpiresTime");
        return expires == null ? "" : (String) expires;
    }

    /**
     * Adds months to the user's membership (from now when it has lapsed), with the member's
     * service items; a new membership may be given to family once within 30 days.
     */
    static synchronized void extend(Store store, long user, int months, String card, String name, int groupId) {
        Map<String, Object> member = member(store, user);
        if (member == null) {
            member = Collections.synchronizedMap(new LinkedHashMap<String, Object>());
            member.put("TransferStatus", "Normal");
            member.put("TransferExpiresTime", days(30));
            member.put("TransferData", new ArrayList<>());
            member.put("Items", new ArrayList<>(objects(store.data("vip", "memberItems"))));
            store.put("vip/member/" + user, member);
        }
        String from = before(now(), expires(store, user)) ? expires(store, user) : now();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(parse(from));
        calendar.add(Calendar.MONTH, months);
        store.user(user).put("vipExpiresTime", format(calendar.getTime()));
        member.put("MemberCard", card);
        member.put("Name", name);
        member.put("GroupID", groupId);
    }

    /** The workflow type of a pre-diagnosis among a member's items (data.json's vip.memberItems). */
    private static final int PRE_DIAGNOSIS = 2;

    @SuppressWarnings("unchecked")
    private static Map<String, Object> memberView(Store store, long user) {
        Map<String, Object> view = new LinkedHashMap<>();
        Map<String, Object> member = member(store, user);
        view.put("ExpiresTime", expires(store, user));
        view.put("TransferStatus", member == null ? "GivenNotCanGive" : member.get("TransferStatus"));
        if (member != null) {
            for (String key : new String[]{"MemberCard", "Name", "GroupID", "TransferExpiresTime", "TransferData", "Items"}) {
                view.put(key, member.get(key));
            }
        }
        // the family's service items the user may use (those of members who listed the user)
        List<Object> familyItems = new ArrayList<>();
        for (Map<String, Object> f : families(store, user)) {
            Map<String, Object> their = member(store, ((Number) f.get("FamilyUserId")).longValue());
            if (their != null && before(now(), expires(store, ((Number) f.get("FamilyUserId")).longValue()))) {
                familyItems.addAll((List<?>) their.get("Items"));
            }
        }
        view.put("FamilyItems", familyItems);
        // the pre-diagnosis items (workflow type 2) of the member's own items
        List<Object> preDiagnosis = new ArrayList<>();
        if (member != null) {
            for (Object item : (List<?>) member.get("Items")) {
                if (num((Map<String, Object>) item, "WorkflowType") == PRE_DIAGNOSIS) {
                    // a copy: the same object twice in a reply is written as a reference
                    preDiagnosis.add(new LinkedHashMap<>((Map<String, Object>) item));
                }
            }
        }
        view.put("PreDiagnosisItems", preDiagnosis);
        return view;
    }

    private static JSONObject card(Store store, String codeId, String codePass) {
        for (JSONObject c : objects(store.data("vip", "memberCards"))) {
            if (c.getString("codeId").equals(codeId) && c.getString("codePass").equals(codePass)
                    && store.value("vip/used/" + codeId) == null) {
                return c;
            }
        }
        return null;
    }

    /**
     * The user's family as MineRoutes keeps it ("mine.family" links: FamilyUserId, Relation),
     * with each member's name and image from the member's profile.
     */
    private static List<Map<String, Object>> families(Store store, long user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> link : Store.snapshot(store.list(user, "mine.family"))) {
            Map<String, Object> f = new LinkedHashMap<>(link);
            Map<String, Object> profile = store.user(((Number) link.get("FamilyUserId")).longValue());
            f.put("FamilyName", profile == null ? "" : profile.get("name"));
            f.put("Image", profile == null ? null : profile.get("avatarIcon"));
            list.add(f);
        }
        return list;
    }

    // ---- bookings of the member's service items, pre-diagnoses (COMMON)

    private static void memberServices(final Store store) {
        Server.common("MemberService/GetRecords", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : Store.snapshot(store.list(user, "vip.records"))) {
                if (r.get("ServiceItemID").equals(call.q("serviceItemID"))) {
                    list.add(r);
                }
            }
            return list;
        });
        // books one use of a member item, for the user or a family member (fid)
        Server.common("MemberService/BookService", call -> {
            long user = call.requireUser();
            Map<String, Object> item = memberItem(store, user, call.q("memberServiceItemID"));
            synchronized (item) {
                if (Boolean.TRUE.equals(item.get("IsLimit")) && num(item, "RemainTimes") <= 0) {
                    throw Server.fail("MS0001", "服务次数已用完");
                }
                item.put("RemainTimes", num(item, "RemainTimes") - 1);
            }
            boolean forFamily = Boolean.parseBoolean(call.q("isForFamily"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("ID", (int) store.nextId());
            record.put("ServiceItemID", item.get("ServiceItemID"));
            record.put("ServiceName", item.get("Name"));
            record.put("ExecuteTick", now());
            record.put("ExecuteTickString", now());
            record.put("IsMyself", !forFamily);
            record.put("IsFamily", forFamily);
            record.put("ContactIsOwnerUser", Boolean.parseBoolean(call.q("contactIsOwner")));
            record.put("SponserUserID", user);
            record.put("OwnerUserID", forFamily ? Long.parseLong(call.q("fid")) : user);
            record.put("CurrentNode", "待处理");
            record.put("Ended", false);
            record.put("Finished", false);
            store.list(user, "vip.records").add(record);
            return true;
        });
        Server.common("MemberService/CancelService", call -> {
            long user = call.requireUser();
            Map<String, Object> record = find(store.list(user, "vip.records"), "ID", Integer.parseInt(call.q("workflowID")));
            if (record == null || Boolean.TRUE.equals(record.get("Ended"))) {
                throw Server.fail("MS0002", "预约不存在");
            }
            record.put("Ended", true);
            record.put("CurrentNode", "已取消");
            Map<String, Object> item = memberItem(store, user, (String) record.get("ServiceItemID"));
            item.put("RemainTimes", num(item, "RemainTimes") + 1);
            return true;
        });
        Server.common("MemberService/GetMemberServiceUseByItemID", call -> {
            long user = call.requireUser();
            Map<String, Object> item = memberItem(store, user, call.q("memberServiceItemID"));
            int used = 0;
            for (Map<String, Object> r : Store.snapshot(store.list(user, "vip.records"))) {
                if (r.get("ServiceItemID").equals(item.get("ServiceItemID")) && !Boolean.TRUE.equals(r.get("Ended"))) {
                    used++;
                }
            }
            Map<String, Object> use = new LinkedHashMap<>();
            use.put("ID", Integer.parseInt((String) item.get("ServiceItemID")));
            use.put("Name", item.get("Name"));
            use.put("UsedTimes", used);
            use.put("RemainUseTimes", item.get("RemainTimes"));
            use.put("RemainShareTimes", item.get("ShareTimes"));
            use.put("TotalTimes", used + num(item, "RemainTimes"));
            use.put("WorkflowCount", used);
            return use;
        });
        // the pre-diagnoses of a service item are its bookings; their records come from the user's
        // profile and the item's examinations from the data file
        Server.common("prediagnose/getworkflowlist", call -> {
            long user = call.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : Store.snapshot(store.list(user, "vip.records"))) {
                if (r.get("ServiceItemID").equals(call.q("id"))) {
                    Map<String, Object> p = new LinkedHashMap<>(r);
                    p.put("HasExamination", examinations(store, (String) r.get("ServiceItemID")) != null);
                    list.add(p);
                }
            }
            return list;
        });
        Server.common("prediagnose/getinfomationbyworkflow", call -> {
            long user = call.requireUser();
            Map<String, Object> r = find(store.list(user, "vip.records"), "ID", Integer.parseInt(call.q("id")));
            if (r == null) {
                throw Server.fail("404", "预诊不存在");
            }
            Map<String, Object> profile = store.user(((Number) r.get("OwnerUserID")).longValue());
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("ID", r.get("ID"));
            info.put("OwnerUserID", r.get("OwnerUserID"));
            info.put("Name", profile == null ? "" : profile.get("name"));
            info.put("RecordTick", r.get("ExecuteTick"));
            info.put("RecordTickText", r.get("ExecuteTickString"));
            info.put("CreateTick", r.get("ExecuteTick"));
            return info;
        });
        Server.common("prediagnose/GetPrediagnoseExamination", call -> {
            long user = call.requireUser();
            Map<String, Object> r = find(store.list(user, "vip.records"), "ID", Integer.parseInt(call.q("workflowid")));
            if (r == null) {
                throw Server.fail("404", "预诊不存在");
            }
            Map<String, Object> wrapped = new LinkedHashMap<>();
            wrapped.put("Data", examinations(store, (String) r.get("ServiceItemID")));
            return wrapped;
        });
    }

    private static Object examinations(Store store, String serviceItemId) {
        Object all = store.data("vip", "examinations");
        return all instanceof JSONObject ? ((JSONObject) all).get(serviceItemId) : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> memberItem(Store store, long user, String serviceItemId) throws Server.Failure {
        Map<String, Object> member = member(store, user);
        if (member == null || !before(now(), expires(store, user))) {
            throw Server.fail("MS0003", "您还不是会员");
        }
        for (Object item : (List<Object>) member.get("Items")) {
            if (((Map<String, Object>) item).get("ServiceItemID").equals(serviceItemId)) {
                return (Map<String, Object>) item;
            }
        }
        throw Server.fail("404", "服务项不存在");
    }

    // ---- orders and their payment (COMMON)

    private static void orders(final Store store) {
        // the membership (a group of the combo), with a coupon the user holds
        Server.common("Order/Create", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject group = group(store, (int) number(body, "ServiceID"));
            if (group == null) {
                throw Server.fail("404", "服务不存在");
            }
            int price = group.getIntValue("Price");
            Object coupon = value(body, "Coupon");
            Integer couponId = null;
            if (coupon instanceof JSONObject) {
                couponId = (int) number((JSONObject) coupon, "ID");
                Map<String, Object> held = find(coupons(store, user), "ID", couponId);
                if (held == null || !Boolean.TRUE.equals(held.get("CanUse"))) {
                    throw Server.fail("OR0001", "优惠券不可用");
                }
                price = Math.max(0, price - rebate(held, price));
            }
            Map<String, Object> order = order(store, user, "member", group.getIntValue("ID"), 1, price);
            order.put("CouponID", couponId);
            return preOrder(store, user, order);
        });
        Server.common("Order/OnOrderPay", call -> {
            long user = call.requireUser();
            Map<String, Object> order = find(store.list(user, "vip.orders"), "OrderId", call.q("orderID"));
            if (order == null) {
                throw Server.fail("404", "订单不存在");
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("Success", settle(store, user, order));
            return result;
        });
        // a package (type 2) or single service (type 3), BuyCount times
        Server.common("order/new", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            JSONObject p = servicePackage(store, (int) number(body, "ServiceID"));
            int count = Math.max(1, (int) number(body, "BuyCount"));
            Map<String, Object> order = order(store, user, "package", p.getIntValue("ID"), count, p.getIntValue("Price") * count);
            return preOrder(store, user, order);
        });
        Server.common("order/result/", call -> {
            long user = call.requireUser();
            Map<String, Object> order = find(store.list(user, "vip.orders"), "OrderId", call.tail);
            if (order == null) {
                throw Server.fail("404", "订单不存在");
            }
            JSONObject p = servicePackage(store, num(order, "ServiceID"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("OrderSuccess", settle(store, user, order));
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("ID", order.get("OrderId"));
            o.put("BuyCount", order.get("BuyCount"));
            result.put("OrderData", o);
            result.put("ServiceData", summary(p));
            return result;
        });
    }

    private static Map<String, Object> order(Store store, long user, String kind, int serviceId, int count, int price) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("OrderId", "VO" + store.nextId());
        order.put("Kind", kind);
        order.put("ServiceID", serviceId);
        order.put("BuyCount", count);
        order.put("Price", price);
        order.put("Settled", false);
        store.list(user, "vip.orders").add(order);
        return order;
    }

    /** WeChat Pay's prepay data for an order; an order costing nothing is paid at once. */
    private static Map<String, Object> preOrder(Store store, long user, Map<String, Object> order) throws Server.Failure {
        Map<String, Object> pre = new LinkedHashMap<>();
        pre.put("OrderId", order.get("OrderId"));
        // The prepay id is made here from the order id, and the Sign below is random hex. With
        // WeChat Pay, the prepay id is issued by WeChat's unified-order call, and the sign is
        // computed over these fields with the merchant key. So this data cannot start a real
        // payment.
        pre.put("PrePayId", "prepay-" + order.get("OrderId"));
        boolean needPay = num(order, "Price") > 0;
        pre.put("IsNeedPay", needPay);
        if (needPay) {
            pre.put("Appid", "wx-stand-in");
            pre.put("MchId", "stand-in");
            pre.put("NonceStr", UUID.randomUUID().toString().replace("-", ""));
            pre.put("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            pre.put("Package", "Sign=WXPay");
            pre.put("Sign", UUID.randomUUID().toString().replace("-", ""));
        } else {
            store.put("vip/paid/" + order.get("OrderId"), true);
            settle(store, user, order);
        }
        return pre;
    }

    /** Whether the order is paid; the first time it is, the user gets what it bought. */
    private static boolean settle(Store store, long user, Map<String, Object> order) throws Server.Failure {
        if (!Boolean.TRUE.equals(store.value("vip/paid/" + order.get("OrderId")))) {
            return false;
        }
        synchronized (order) {
            if (!Boolean.TRUE.equals(order.get("Settled"))) {
                order.put("Settled", true);
                if (order.get("CouponID") != null) {
                    coupons(store, user).remove(find(coupons(store, user), "ID", order.get("CouponID")));
                }
                if ("member".equals(order.get("Kind"))) {
                    JSONObject group = group(store, num(order, "ServiceID"));
                    extend(store, user, group.getIntValue("PeriodOfValidity"), group.getString("MemberCard"), group.getString("ComboName"), group.getIntValue("ID"));
                } else {
                    grantPackage(store, user, servicePackage(store, num(order, "ServiceID")).getIntValue("ServicePackageId"), num(order, "BuyCount"));
                }
            }
        }
        return true;
    }

    // ---- coupons (BASE: the reply is the data itself)

    private static void coupons(final Store store) {
        Server.base("Counpon/GetList", call -> couponList(coupons(store, call.requireUser())));
        Server.base("Counpon/GetListByServiceGroupID", call -> {
            String id = call.q("serviceGroupID");
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> c : coupons(store, call.requireUser())) {
                String ids = (String) c.get("ServiceGroupIds");
                if (Boolean.TRUE.equals(c.get("CanUseForServiceGroup")) && (ids == null || ids.isEmpty() || ("," + ids + ",").contains("," + id + ","))) {
                    usable.add(c);
                }
            }
            return couponList(usable);
        });
        // the family members a coupon of a template can go to; one who has one already is marked
        Server.base("Counpon/GetCounponFamilys", call -> {
            long user = call.requireUser();
            int template = Integer.parseInt(call.q("templateID"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> f : families(store, user)) {
                long fid = ((Number) f.get("FamilyUserId")).longValue();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("UserID", fid);
                row.put("Id", fid);
                row.put("Name", f.get("FamilyName"));
                row.put("Relation", f.get("Relation"));
                row.put("HeadImage", f.get("Image"));
                row.put("CounponStatus", find(coupons(store, fid), "TempleteId", template) == null ? "CanGive" : "HasGiven");
                list.add(row);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", list);
            return reply;
        });
        // a coupon moves to a family member (FamilyID) or to the account of a phone number
        Server.base("Counpon/Send", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            Map<String, Object> coupon = find(coupons(store, user), "ID", number(body, "Id"));
            if (coupon == null || !Boolean.TRUE.equals(coupon.get("CanGiveToAnother"))) {
                throw Server.fail("CP0001", "优惠券不可转赠");
            }
            long to;
            if (number(body, "FamilyID") != 0) {
                to = number(body, "FamilyID");
                if (find(families(store, user), "FamilyUserId", to) == null) {
                    throw Server.fail("CP0002", "不是您的家人");
                }
            } else {
                Map<String, Object> account = store.account((String) value(body, "Phone"));
                if (account == null) {
                    throw Server.fail("CP0003", "该手机号未注册");
                }
                to = ((Number) account.get("id")).longValue();
            }
            if (to == user) {
                throw Server.fail("CP0004", "不能转赠给自己");
            }
            coupons(store, user).remove(coupon);
            coupon.put("FromUserId", user);
            coupon.put("CanGiveToAnother", false);
            coupons(store, to).add(coupon);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("Data", true);
            return reply;
        });
    }

    /** The user's coupons, one of each template when the user first asks. */
    private static List<Map<String, Object>> coupons(Store store, long user) {
        List<Map<String, Object>> list = store.list(user, "vip.coupons");
        synchronized (list) {
            if (store.value("vip/coupons/" + user) == null) {
                store.put("vip/coupons/" + user, true);
                for (JSONObject t : objects(store.data("vip", "coupons"))) {
                    Map<String, Object> c = new LinkedHashMap<>(t);
                    c.remove("days");
                    c.put("ID", (int) store.nextId());
                    c.put("ObtainTick", now());
                    c.put("EndTick", days(t.getIntValue("days")));
                    c.put("TempleteEndTick", days(t.getIntValue("days")));
                    c.put("CanUse", true);
                    list.add(c);
                }
            }
            return list;
        }
    }

    private static Map<String, Object> couponList(List<Map<String, Object>> coupons) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : Store.snapshot(coupons)) {
            Map<String, Object> view = new LinkedHashMap<>(c);
            view.put("CanUse", Boolean.TRUE.equals(c.get("CanUse")) && before(now(), (String) c.get("EndTick")));
            list.add(view);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Data", list);
        return reply;
    }

    /** What a coupon takes off a price in fen: a fixed amount, or (100 - percent)% up to the cap. */
    private static int rebate(Map<String, Object> coupon, int price) {
        int value = num(coupon, "RebateIsPercent") == 0 ? num(coupon, "RebateValue") : price * (100 - num(coupon, "RebateValue")) / 100;
        int max = num(coupon, "MaxRebateValue");
        return max > 0 ? Math.min(value, max) : value;
    }

    // ---- doctor services from the purchase sheet (SAAS) and the purchase history

    private static void doctorServices(final Store store) {
        // every doctor offers the data file's services; isPaied when the user holds one unexpired
        Server.saas("doctorService/service/", call -> {
            long user = call.requireUser();
            long doctorId = Long.parseLong(call.tail);
            List<Map<String, Object>> list = new ArrayList<>();
            for (JSONObject s : objects(store.data("vip", "doctorServices"))) {
                // a doctor's combo ids carry the doctor: doctorId * 1000 + the data file's id
                for (JSONObject c : objects(s.get("servicePriceList"))) {
                    c.put("comboId", doctorId * 1000 + c.getIntValue("comboId"));
                }
                Map<String, Object> service = new LinkedHashMap<>(s);
                Map<String, Object> held = ImRoutes.service(doctorServices(store, user), doctorId, s.getIntValue("serviceType"));
                service.put("isPaied", held != null && !Boolean.TRUE.equals(held.get("expire")) ? 1 : 0);
                list.add(service);
            }
            return list;
        });
        // body: comboId (a doctor's); a free combo is granted at once, a paid one once its payment is
        // made
        Server.saas("order/service", call -> {
            long user = call.requireUser();
            long comboId = call.json().getLongValue("comboId");
            for (JSONObject s : objects(store.data("vip", "doctorServices"))) {
                for (JSONObject c : objects(s.get("servicePriceList"))) {
                    if (c.getIntValue("comboId") == comboId % 1000) {
                        Map<String, Object> order = new LinkedHashMap<>();
                        order.put("OrderId", "DO" + store.nextId());
                        order.put("comboId", comboId);
                        order.put("serviceType", s.getIntValue("serviceType"));
                        order.put("comboType", c.getIntValue("type"));
                        order.put("price", Math.round(c.getFloatValue("price") * 100));
                        order.put("doctorId", comboId / 1000);
                        order.put("time", now());
                        store.list(user, "vip.doctorOrders").add(order);
                        Map<String, Object> reply = new LinkedHashMap<>();
                        if (((Number) order.get("price")).intValue() == 0) {
                            store.put("vip/paid/" + order.get("OrderId"), true);
                            doctorServices(store, user);
                            reply.put("status", 0);
                        } else {
                            Map<String, Object> sign = new LinkedHashMap<>();
                            sign.put("appid", "wx-stand-in");
                            sign.put("partnerid", "stand-in");
                            // As in preOrder, the prepay id comes from the order id and the sign
                            // is random hex. WeChat Pay instead issues the prepay id itself and
                            // signs these fields with the merchant key.
                            sign.put("prepayid", "prepay-" + order.get("OrderId"));
                            sign.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                            sign.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                            sign.put("packageStr", "Sign=WXPay");
                            sign.put("sign", UUID.randomUUID().toString().replace("-", ""));
                            reply.put("status", 1);
                            reply.put("paySignJson", JSONObject.toJSONString(sign));
                        }
                        return reply;
                    }
                }
            }
            throw Server.fail("404", "套餐不存在");
        });
        Server.saas("memberdata/doctorService/history", call -> {
            long user = call.requireUser();
            int page = Integer.parseInt(call.q("curPage")), size = Integer.parseInt(call.q("pageSize"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : Store.snapshot(store.list(user, "vip.doctorOrders"))) {
                if (Boolean.TRUE.equals(store.value("vip/paid/" + o.get("OrderId")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("serviceName", num(o, "serviceType") == 0 ? "图文咨询" : "视频咨询");
                    row.put("doctorName", doctorName(store, ((Number) o.get("doctorId")).longValue()));
                    row.put("price", o.get("price"));
                    row.put("payTime", o.get("time"));
                    Map<String, Object> held = ImRoutes.service(doctorServices(store, user), ((Number) o.get("doctorId")).longValue(), num(o, "serviceType"));
                    row.put("startTime", held == null ? null : held.get("startTime"));
                    row.put("endTime", held == null ? null : held.get("expireTime"));
                    list.add(row);
                }
            }
            Collections.reverse(list);
            return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
        });
    }

    /**
     * The user's doctor services ("im.services": doctorId, the doctor's name, avatar, department and
     * IM account, serviceType, expireTime, expire), which the im and discovery routes read. What a
     * paid order bought (a free order is paid when made) is granted once, at the first read after
     * its payment; a service of the same doctor and type is renewed, and the doctor becomes one of the
     * user's doctors ("im.doctors", status 1, a followed one too). One read grants at a time, so no
     * read returns a grant another read has begun.
     */
    static synchronized List<Map<String, Object>> doctorServices(Store store, long user) {
        List<Map<String, Object>> services = store.list(user, "im.services");
        for (Map<String, Object> o : Store.snapshot(store.list(user, "vip.doctorOrders"))) {
            if (Boolean.TRUE.equals(store.value("vip/paid/" + o.get("OrderId"))) && !Boolean.TRUE.equals(o.get("granted"))) {
                o.put("granted", true);
                long doctorId = ((Number) o.get("doctorId")).longValue();
                int type = num(o, "serviceType");
                Map<String, Object> service = ImRoutes.service(services, doctorId, type);
                if (service == null) {
                    service = new LinkedHashMap<>();
                    services.add(service);
                }
                JSONObject doctor = ImRoutes.doctor(store, doctorId);
                service.put("doctorId", doctorId);
                service.put("doctorName", doctorName(store, doctorId));
                service.put("doctorAvatar", doctor == null ? null : doctor.getString("image"));
                service.put("doctorDepartment", doctor == null ? null : doctor.getString("department"));
                service.put("doctorImAccId", ImRoutes.chatAccount(store, doctorId));
                service.put("serviceType", type);
                service.put("startTime", o.get("time"));
                int comboType = num(o, "comboType");
                Calendar end = Calendar.getInstance();
                end.setTime(parse((String) o.get("time")));
                if (comboType <= 3) {
                    end.add(Calendar.MONTH, new int[]{1, 3, 6, 12}[comboType]);
                } else {
                    end.add(Calendar.HOUR, 12);
                }
                service.put("expireTime", format(end.getTime()));
                List<Map<String, Object>> doctors = store.list(user, "im.doctors");
                synchronized (doctors) {
                    Map<String, Object> mine = Store.find(doctors, "doctorId", doctorId);
                    if (mine == null) {
                        mine = new LinkedHashMap<>();
                        doctors.add(mine);
                        mine.put("doctorId", doctorId);
                        mine.put("doctorName", service.get("doctorName"));
                        mine.put("doctorAvatar", service.get("doctorAvatar"));
                        mine.put("doctorDepartMentName", service.get("doctorDepartment"));
                        mine.put("doctorLevelName", doctor == null ? null : doctor.getString("level"));
                        mine.put("doctorHospitalName", doctor == null ? null : doctor.getString("hospitalName"));
                    }
                    mine.put("status", 1);
                }
            }
        }
        for (Map<String, Object> s : Store.snapshot(services)) {
            s.put("expire", !before(now(), (String) s.get("expireTime")));
        }
        return services;
    }

    /** The user's doctors ("im.doctors"), once what paid orders bought is granted. */
    static List<Map<String, Object>> doctors(Store store, long user) {
        doctorServices(store, user);
        return store.list(user, "im.doctors");
    }

    private static String doctorName(Store store, long doctorId) {
        for (JSONObject d : objects(store.data("im", "doctors"))) {
            if (d.getLongValue("doctorId") == doctorId || d.getLongValue("userId") == doctorId) {
                return d.getString("name") != null ? d.getString("name") : d.getString("doctorName");
            }
        }
        return "";
    }

    // ---- helpers

    private static List<JSONObject> objects(Object array) {
        List<JSONObject> list = new ArrayList<>();
        if (array instanceof JSONArray) {
            for (Object o : (JSONArray) array) {
                if (o instanceof JSONObject) {
                    list.add((JSONObject) o);
                }
            }
        }
        return list;
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> m : Store.snapshot(list)) {
            Object v = m.get(key);
            if (v != null && (v.equals(value) || (v instanceof Number && value instanceof Number
                    && ((Number) v).longValue() == ((Number) value).longValue()))) {
                return m;
            }
        }
        return null;
    }

    /** A body's value whatever the case of its key (the app's beans go out as their getters name them). */
    private static Object value(JSONObject body, String key) {
        for (Map.Entry<String, Object> e : body.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static long number(JSONObject body, String key) {
        Object v = value(body, key);
        return v instanceof Number ? ((Number) v).longValue() : v instanceof String && !((String) v).isEmpty() ? Long.parseLong((String) v) : 0;
    }

    private static int num(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    private static String now() {
        return format(new Date());
    }

    private static String days(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return format(calendar.getTime());
    }

    private static boolean before(String a, String b) {
        return b != null && !b.isEmpty() && parse(a).before(parse(b));
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (Exception e) {
            throw new IllegalArgumentException("bad time " + time, e);
        }
    }
}
