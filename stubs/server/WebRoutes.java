// Part of the server stand-in (see Server.java): the web pages the app opens in its WebViews (family
// "web": com.cyrovo.core.Config's WEB addresses and those the replies name), in their plainest form,
// plain HTML from what the store and data.json hold. Pages that are a title and a text (about, user
// agreement, service agreement, the family doctor introduction, the consultation notes) are data.json's
// "web" section; the news, column, doctor home page and feed pages read DiscoveryRoutes' data; the
// doctor-team and signing pages read FamilyDoctorRoutes'. Where a page's job goes through the
// app's JavaScript bridge ("external"), its buttons call the methods of the screen that opens it
// (DocTeamWebActivity, UnAbleWorkflowActivity; the child-care portal, ChildcareRoutes, does the same).
// page() and button() are the one page shell all the stand-in's pages use.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

final class WebRoutes {
    static void register(final Store store) {
        texts(store);
        news(store);
        doctorPages(store);
        doctorTeam(store);
        serviceItem(store);
    }

    /** A page whose title the screen shows as its own (WebChromeClient.onReceivedTitle). */
    static Server.Raw page(String title, CharSequence body) {
        return Server.raw(200, "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body>" + body + "</body></html>");
    }

    /** A button that calls the screen's JavaScript bridge, e.g. button("评价", "evaluate([2001])"). */
    static String button(String label, String... calls) {
        StringBuilder script = new StringBuilder();
        for (String call : calls) {
            script.append(script.length() == 0 ? "" : ";").append("window.external.").append(call);
        }
        return "<button onclick=\"" + script + "\">" + label + "</button>";
    }

    // ---- a title and a text, keyed by the address after web/

    private static void texts(final Store store) {
        for (String path : ((JSONObject) store.data("web", "pages")).keySet()) {
            Server.route("web", path, call -> {
                JSONObject text = ((JSONObject) store.data("web", "pages")).getJSONObject(path);
                return page(text.getString("title"), "<h3>" + text.getString("title") + "</h3><p>" + text.getString("text") + "</p>");
            });
        }
    }

    // ---- health news

    private static void news(final Store store) {
        // an article (id); without one, every article
        Server.route("web", "news/detail", call -> {
            for (Map<String, Object> article : DiscoveryRoutes.articleViews(store)) {
                if (String.valueOf(article.get("id")).equals(call.q("id"))) {
                    return page((String) article.get("title"), "<h3>" + article.get("title") + "</h3><p>" + article.get("columnName")
                            + " 阅读 " + article.get("readCount") + "</p><p>" + article.get("desc1") + "</p>");
                }
            }
            if (call.q("id") != null) throw Server.fail("404", "文章不存在");
            return page("健康资讯", articles(store, 0));
        });
        // a column's articles
        Server.route("web", "subscriptionnews/list", call -> {
            long column = Server.number(call.q("columnId"));
            for (Object o : (List<?>) store.data("discovery", "columns")) {
                if (((JSONObject) o).getLongValue("id") == column) {
                    return page(((JSONObject) o).getString("name"), articles(store, column));
                }
            }
            throw Server.fail("404", "栏目不存在");
        });
    }

    /** Links to the articles of a column (0: of every column). */
    private static String articles(Store store, long column) {
        StringBuilder list = new StringBuilder();
        for (Map<String, Object> article : DiscoveryRoutes.articleViews(store)) {
            if (column == 0 || ((Number) article.get("columnId")).longValue() == column) {
                list.append("<p><a href=\"").append(article.get("url")).append("\">").append(article.get("title"))
                        .append("</a><br>").append(article.get("desc1")).append("</p>");
            }
        }
        return list.toString();
    }

    // ---- a doctor's home page and feeds (Config.THIMH5LIVE_COLUMN)

    private static void doctorPages(final Store store) {
        Server.route("web", "live/doctorshar/homepage.html", call -> {
            long id = Server.number(call.q("authorUserId"));
            Map<String, Object> doctor = DiscoveryRoutes.doctor(store, id);
            StringBuilder body = new StringBuilder("<h3>").append(doctor.get("name")).append(" ").append(doctor.get("doctorLevelLabel"))
                    .append("</h3><p>").append(doctor.get("hospitalName")).append(" ").append(doctor.get("departmentName"))
                    .append("</p><p>").append(doctor.get("introduction")).append("</p><p>擅长：").append(doctor.get("beGoodAt")).append("</p>");
            for (Map<String, Object> feed : DiscoveryRoutes.feedViews(store, 0, id)) {
                body.append(feed(feed));
            }
            return page(doctor.get("name") + "的主页", body);
        });
        Server.route("web", "live/doctorshar/dynamics.html", call -> {
            Map<String, Object> feed = DiscoveryRoutes.feed(store, Server.number(call.q("id")));
            Map<String, Object> doctor = DiscoveryRoutes.doctor(store, ((Number) feed.get("authorUserId")).longValue());
            return page(doctor.get("name") + "的动态", "<h3>" + doctor.get("name") + "</h3>" + feed(feed));
        });
    }

    private static String feed(Map<String, Object> feed) {
        return "<div><p>" + feed.get("createTime") + "</p>" + feed.get("content") + "</div>";
    }

    // ---- the doctor team and signing with it (DocTeamWebActivity's bridge)

    private static void doctorTeam(final Store store) {
        // the team and its doctors; what the user can do: review or consult a doctor, ask an adviser,
        // find hospitals nearby, and log in or sign with the team
        Server.route("web", "doctor/doctorteam", call -> {
            JSONObject team = FamilyDoctorRoutes.team(store, Server.number(call.q("teamId")));
            JSONObject hospital = FamilyDoctorRoutes.hospital(store, team.getLongValue("hospitalId"));
            StringBuilder body = new StringBuilder("<h3>").append(team.get("teamName")).append("</h3><p>").append(hospital.get("name"))
                    .append(" 服务时间 ").append(team.get("workBeginTime")).append("-").append(team.get("workEndTime"))
                    .append("</p><p>").append(team.get("teamIntro")).append("</p>");
            for (Object id : team.getJSONArray("members")) {
                JSONObject doctor = FamilyDoctorRoutes.doctor(store, ((Number) id).longValue());
                body.append("<p>").append(doctor.get("name")).append(" ").append(doctor.get("level")).append(" ").append(doctor.get("department"))
                        .append("<br>").append(doctor.get("introduction")).append("<br>")
                        .append(button("评价" + doctor.get("name"), "evaluate([" + id + "])"))
                        .append(button("咨询" + doctor.get("name"), "gotoChatWithDoctor([" + id + "])")).append("</p>");
            }
            body.append("<p>").append(button("咨询健康顾问", "consultantChat()")).append(button("附近的医院", "gotoLBS()")).append("</p>");
            long user = Server.number(call.q("uid"));
            Map<String, Object> sign = store.user(user) == null ? null : FamilyDoctorRoutes.sign(store, user);
            if (store.user(user) == null) {
                body.append(button("登录后签约", "login()"));
            } else if (sign != null && team.getLong("teamId").equals(sign.get("teamId"))) {
                body.append("<p>您已签约本团队</p>");
            } else if (hospital.getBooleanValue("signOnline")) {
                body.append("<a href=\"sign?teamId=").append(team.get("teamId")).append("&uid=").append(user).append("&phone=1\">签约本团队</a>");
            } else {
                body.append("<p>本院暂未开通线上签约</p>");
            }
            return page(team.getString("teamName"), body);
        });
        // signing with the team's leader: the SMS code sent to the phone given, then the code; once
        // signed, the page hands back to the app (refreshLocalData, close)
        Server.route("web", "doctor/sign", call -> {
            long user = Server.number(call.q("uid"));
            JSONObject team = FamilyDoctorRoutes.team(store, Server.number(call.q("teamId")));
            JSONObject leader = FamilyDoctorRoutes.doctor(store, team.getLongValue("leaderId"));
            String title = "签约" + team.getString("teamName");
            if (store.user(user) == null) {
                return page(title, "<p>请先登录</p>" + button("登录", "login()"));
            }
            String note = "";
            try {
                if ("sign".equals(call.q("step"))) {
                    FamilyDoctorRoutes.signByCode(store, user, leader.getLongValue("hospitalId"), leader.getLongValue("doctorId"), call.q("code"));
                    return page(title, "<p>签约成功</p>" + button("完成", "refreshLocalData()", "close()"));
                } else if ("code".equals(call.q("step"))) {
                    FamilyDoctorRoutes.sendCode(store, user, call.q("mobile"));
                    note = "验证码已发送";
                }
            } catch (Server.Failure f) {
                note = f.getMessage();
            }
            String mobile = call.q("mobile") == null ? "" : call.q("mobile").replaceAll("\\D", "");
            return page(title, "<h3>" + team.get("teamName") + "</h3><p>签约医生：" + leader.get("name") + " " + leader.get("level")
                    + "</p><p>" + note + "</p><form action=\"sign\"><input type=\"hidden\" name=\"teamId\" value=\"" + team.get("teamId")
                    + "\"><input type=\"hidden\" name=\"uid\" value=\"" + user + "\"><input type=\"hidden\" name=\"phone\" value=\"" + ("1".equals(call.q("phone")) ? 1 : 0)
                    + "\"><p>手机号 <input type=\"tel\" name=\"mobile\" value=\"" + mobile + "\"><button name=\"step\" value=\"code\">获取验证码</button></p>"
                    + "<p>验证码 <input name=\"code\"><button name=\"step\" value=\"sign\">确认签约</button></p></form>");
        });
    }

    // ---- a member's service item (UnAbleWorkflowActivity's bridge)

    private static void serviceItem(final Store store) {
        Server.route("web", "service/item", call -> {
            for (Object o : (List<?>) store.data("vip", "memberItems")) {
                JSONObject item = (JSONObject) o;
                if (item.getString("ServiceItemID").equals(call.q("id"))) {
                    return page(item.getString("Name"), "<h3>" + item.get("Name") + "</h3><p>" + item.get("Content") + "</p>"
                            + button("了解会员服务", "showServiceGroupComoboListView()"));
                }
            }
            throw Server.fail("404", "服务项目不存在");
        });
    }
}
