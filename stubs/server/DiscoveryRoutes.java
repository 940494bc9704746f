// Part of the server stand-in (see Server.java): the discovery endpoints.
// - Doctors' feeds (SAAS feeds/*): the doctors, their feeds and the report reasons come from data.json's
//   "discovery" section; who liked a feed ("discovery.likes/<feed>"), its shares ("discovery.shares/<feed>")
//   and a doctor's followers ("discovery.followers/<doctor>") are kept server-wide, reports in the reporter's
//   list "discovery.reports". Following a doctor also makes it one of the user's doctors (ImRoutes'
//   "im.doctors", status 0), unfollowing takes it out again.
// - A doctor's consultation services (SAAS doctorService/service/activity/<doctor>): the service prices are
//   the vip section's doctorServices, open only for the types the doctor opened ("services"); paid when the
//   user holds the service (VipRoutes.doctorServices); invitations to open one are kept per doctor/type.
// - Health news (JAVA subscriptionnews/*): banners, columns and articles from data.json; which new columns
//   the user has seen ("discovery.seenColumns") and each article's hits ("discovery.hits/<article>").
// - The pictures these lists name are put in the server's picture store (MineRoutes' "mine.image/<id>"), so
//   the image service gives a URL for them as for any uploaded picture.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DiscoveryRoutes {
    static void register(final Store store) {
        feeds(store);
        follows(store);
        services(store);
        news(store);
    }

    // ---- feeds ----------------------------------------------------------------------------------

    private static void feeds(final Store store) {
        // every doctor's feeds, newest first: pageSize/pageIndex (from 1)
        Server.saas("feeds/v2/doctorFeeds/follower/", call -> {
            long user = call.requireUser();
            String[] p = call.tail.split("/");
            return page(feedViews(store, user, 0), Integer.parseInt(p[0]), Integer.parseInt(p[1]));
        });
        // the doctor's page: doctorId/pageSize/pageIndex
        Server.saas("feeds/v2/doctorFeeds/includeDoctorInfo/", call -> {
            long user = call.requireUser();
            String[] p = call.tail.split("/");
            long doctorId = Long.parseLong(p[0]);
            Map<String, Object> info = new LinkedHashMap<>(doctor(store, doctorId));
            info.remove("services");
            info.put("follow", followers(store, doctorId).contains(user));
            info.put("followerCount", ((Number) info.get("followerCount")).longValue() + followers(store, doctorId).size());
            info.put("feedsList", page(feedViews(store, user, doctorId), Integer.parseInt(p[1]), Integer.parseInt(p[2])));
            return info;
        });
        // a doctor's feeds (doctorId/pageSize/pageIndex) or one feed (feedId)
        Server.saas("feeds/v2/doctorFeeds/", call -> {
            long user = call.requireUser();
            String[] p = call.tail.split("/");
            if (p.length == 1) {
                pictures(store);
                return feedView(store, user, feed(store, Long.parseLong(p[0])));
            }
            doctor(store, Long.parseLong(p[0]));
            return page(feedViews(store, user, Long.parseLong(p[0])), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        });
        Server.saas("feeds/doctorFeeds/like/", call -> {
            long user = call.requireUser();
            return likes(store, (Long) feed(store, Long.parseLong(call.tail)).get("id")).add(user) || true;
        });
        Server.saas("feeds/doctorFeeds/unlike/", call -> {
            long user = call.requireUser();
            likes(store, (Long) feed(store, Long.parseLong(call.tail)).get("id")).remove(user);
            return true;
        });
        // GET feedId: what a share of the feed shows; POST feedId/platform (1 WeChat, 2 Moments): a share made
        Server.saas("feeds/doctorFeeds/share/", call -> {
            long user = call.requireUser();
            String[] p = call.tail.split("/");
            Map<String, Object> feed = feed(store, Long.parseLong(p[0]));
            if ("POST".equals(call.method)) {
                Map<String, Object> share = new LinkedHashMap<>();
                share.put("userId", user);
                share.put("platform", Integer.parseInt(p[1]));
                share.put("time", Server.now());
                shares(store, (Long) feed.get("id")).add(share);
                return true;
            }
            pictures(store);
            Map<String, Object> doctor = doctor(store, ((Number) feed.get("authorUserId")).longValue());
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("title", doctor.get("name") + "医生的动态");
            content.put("content", String.valueOf(feed.get("content")).replaceAll("<[^>]*>", ""));
            content.put("icon", doctor.get("avatarIcon"));
            content.put("jumpUrl", Server.url() + "web/live/doctorshar/dynamics.html?id=" + feed.get("id"));
            return content;
        });
        Server.saas("feeds/report/lable", call -> store.data("discovery", "tipOffLabels"));
        // body TipOffBean: id (the feed), lable (one of the reasons), reportType
        Server.saas("feeds/report", call -> {
            long user = call.requireUser();
            JSONObject body = call.json();
            feed(store, body.getLongValue("id"));
            if (!((List<?>) store.data("discovery", "tipOffLabels")).contains(body.getString("lable"))) {
                throw Server.fail("FEEDS0400", "举报类型不正确");
            }
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("feedId", body.getLongValue("id"));
            report.put("label", body.getString("lable"));
            report.put("reportType", body.getLongValue("reportType"));
            report.put("time", Server.now());
            store.list(user, "discovery.reports").add(report);
            return true;
        });
    }

    private static void follows(final Store store) {
        // GET: whether the user follows the doctor; POST: follow; DELETE: unfollow
        Server.saas("feeds/follower/", call -> {
            long user = call.requireUser();
            long doctorId = Long.parseLong(call.tail);
            Map<String, Object> doctor = doctor(store, doctorId);
            Set<Long> followers = followers(store, doctorId);
            List<Map<String, Object>> mine = store.list(user, "im.doctors");
            if ("POST".equals(call.method)) {
                followers.add(user);
                synchronized (mine) {
                    if (find(mine, doctorId) == null) {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        entry.put("doctorId", doctorId);
                        entry.put("doctorName", doctor.get("name"));
                        entry.put("doctorAvatar", doctor.get("avatarIcon"));
                        entry.put("doctorDepartMentName", doctor.get("departmentName"));
                        entry.put("doctorLevelName", doctor.get("doctorLevelLabel"));
                        entry.put("doctorHospitalName", doctor.get("hospitalName"));
                        entry.put("status", 0);
                        mine.add(entry);
                    }
                }
            } else if ("DELETE".equals(call.method)) {
                followers.remove(user);
                synchronized (mine) {
                    Map<String, Object> entry = find(mine, doctorId);
                    if (entry != null && ((Number) entry.get("status")).intValue() == 0) {
                        mine.remove(entry);
                    }
                }
                return true;
            }
            return followers.contains(user);
        });
    }

    // ---- consultation services ------------------------------------------------------------------

    private static void services(final Store store) {
        Server.saas("doctorService/service/activity/", call -> {
            long user = call.requireUser();
            long doctorId = Long.parseLong(call.tail);
            List<?> opened = (List<?>) doctor(store, doctorId).get("services");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object o : (List<?>) store.data("vip", "doctorServices")) {
                JSONObject s = (JSONObject) o;
                int type = s.getIntValue("serviceType");
                boolean open = opened.contains(type) && s.getIntValue("isEnabled") == 1;
                Map<String, Object> service = new LinkedHashMap<>();
                service.put("serviceType", type);
                service.put("isEnabled", open ? 1 : 0);
                service.put("isPaied", held(store, user, doctorId, type) ? 1 : 0);
                service.put("invited", invited(store, doctorId, type).contains(user));
                JSONObject cheapest = null;
                boolean timesFree = false;
                for (Object c : s.getJSONArray("servicePriceList")) {
                    JSONObject combo = (JSONObject) c;
                    if (combo.getIntValue("isEnabled") == 1) {
                        combo.put("timesFree", combo.remove("isTimesFree"));
                        timesFree |= combo.getBooleanValue("timesFree");
                        if (cheapest == null || combo.getFloatValue("price") < cheapest.getFloatValue("price")) {
                            cheapest = combo;
                        }
                    }
                }
                service.put("timesFree", open && timesFree);
                service.put("minServicePriceConfig", open ? cheapest : null);
                list.add(service);
            }
            return list;
        });
        // PUT doctorId/serviceType/invitation, under VipRoutes' doctorService/service/<doctorId>
        for (Object o : (List<?>) store.data("discovery", "doctors")) {
            final long doctorId = ((JSONObject) o).getLongValue("userId");
            Server.saas("doctorService/service/" + doctorId + "/", call -> {
                long user = call.requireUser();
                String[] p = call.tail.split("/");
                if (p.length != 2 || !"invitation".equals(p[1])) {
                    throw Server.fail("404", "no route: " + call.path);
                }
                return invited(store, doctorId, Integer.parseInt(p[0])).add(user) || true;
            });
        }
    }

    private static boolean held(Store store, long user, long doctorId, int type) {
        Map<String, Object> service = ImRoutes.service(VipRoutes.doctorServices(store, user), doctorId, type);
        return service != null && !Boolean.TRUE.equals(service.get("expire"));
    }

    // ---- health news ----------------------------------------------------------------------------

    private static void news(final Store store) {
        Server.java("subscriptionnews/getappbannerlist.json", call -> {
            pictures(store);
            JSONObject banners = (JSONObject) store.data("discovery", "banners");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object o : banners.getJSONArray("list")) {
                JSONObject banner = (JSONObject) o;
                Map<String, Object> article = articleView(store, article(store, banner.getLongValue("articleId")));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", banner.getLongValue("id"));
                item.put("title", article.get("title"));
                item.put("url", article.get("url"));
                item.put("imageGeneralViewUrl", Server.url() + "media/file/" + banner.getString("image"));
                list.add(item);
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("time", banners.getIntValue("time"));
            reply.put("list", list);
            return reply;
        });
        // addFlag: a column with new articles the user has not opened yet
        Server.java("subscriptionnews/getcolumnlist.json", call -> {
            Long user = call.user();
            List<Map<String, Object>> columns = new ArrayList<>();
            for (Object o : (List<?>) store.data("discovery", "columns")) {
                JSONObject column = (JSONObject) o;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", column.getLongValue("id"));
                row.put("name", column.getString("name"));
                row.put("image", column.getString("image"));
                row.put("addFlag", column.getBooleanValue("hasNew")
                        && (user == null || !seen(store, user).contains(column.getLongValue("id"))));
                columns.add(row);
            }
            return columns;
        });
        // body NewsListRequest: columnId, curPage (from 0), pageSize
        Server.java("subscriptionnews/getnewslist.json", call -> {
            JSONObject body = call.json();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : articleViews(store)) {
                if (((Number) article.get("columnId")).longValue() == body.getLongValue("columnId")) {
                    list.add(article);
                }
            }
            return slice(list, body.getIntValue("curPage"), body.getIntValue("pageSize"));
        });
        Server.java("subscriptionnews/getrecommendnewslist.json", call -> {
            JSONObject body = call.json();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : articleViews(store)) {
                if (Boolean.TRUE.equals(article.remove("recommend"))) {
                    list.add(article);
                }
            }
            return slice(list, body.getIntValue("curPage"), body.getIntValue("pageSize"));
        });
        // body SearchNewsRequest: keyword (in the title or summary), curPage (from 0), pageSize
        Server.java("subscriptionnews/search.json", call -> {
            JSONObject body = call.json();
            String keyword = body.getString("keyword") == null ? "" : body.getString("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> article : articleViews(store)) {
                if (!keyword.isEmpty() && (String.valueOf(article.get("title")).contains(keyword)
                        || String.valueOf(article.get("desc1")).contains(keyword))) {
                    list.add(article);
                }
            }
            return slice(list, body.getIntValue("curPage"), body.getIntValue("pageSize"));
        });
        Server.java("subscriptionnews/updatenewsflag.json", call -> {
            long user = call.requireUser();
            return seen(store, user).add(call.json().getLongValue("columnId")) || true;
        });
        // body NewsAppHitsBean: newsId, phoneModel, version, clickTick
        Server.java("subscriptionnews/addnewsapphits.json", call -> {
            long id = (Long) article(store, call.json().getLongValue("newsId")).get("id");
            synchronized (store) {
                Number hits = (Number) store.value("discovery.hits/" + id);
                store.put("discovery.hits/" + id, hits == null ? 1 : hits.intValue() + 1);
            }
            return true;
        });
        // body: url (the page shown), shareTo, phoneMode; what a share of that article shows
        Server.java("subscriptionnews/getsubscriptionnewsshare.json", call -> {
            pictures(store);
            String url = call.json().getString("url");
            for (Map<String, Object> article : articleViews(store)) {
                if (url != null && url.startsWith(String.valueOf(article.get("url")))) {
                    Map<String, Object> share = new LinkedHashMap<>();
                    share.put("title", article.get("title"));
                    share.put("desc", article.get("desc1"));
                    share.put("fullUrl", article.get("fullUrl"));
                    share.put("imageGeneralViewUrl", Server.url() + "media/file/" + article.get("image"));
                    return share;
                }
            }
            throw Server.fail("NEWS0404", "文章不存在");
        });
    }

    static List<Map<String, Object>> articleViews(Store store) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) store.data("discovery", "articles")) {
            list.add(articleView(store, new LinkedHashMap<>((JSONObject) o)));
        }
        return list;
    }

    private static Map<String, Object> articleView(Store store, Map<String, Object> article) {
        Object id = article.get("id");
        Number hits = (Number) store.value("discovery.hits/" + id);
        article.put("readCount", ((Number) article.get("readCount")).longValue() + (hits == null ? 0 : hits.intValue()));
        for (Object c : (List<?>) store.data("discovery", "columns")) {
            if (((JSONObject) c).getLongValue("id") == ((Number) article.get("columnId")).longValue()) {
                article.put("columnName", ((JSONObject) c).getString("name"));
            }
        }
        article.put("url", Server.url() + "web/news/detail?id=" + id);
        article.put("fullUrl", Server.url() + "web/news/detail?id=" + id + "&IsApp=1");
        return article;
    }

    private static Map<String, Object> article(Store store, long id) throws Server.Failure {
        for (Object o : (List<?>) store.data("discovery", "articles")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                Map<String, Object> article = new LinkedHashMap<>((JSONObject) o);
                article.put("id", id);
                return article;
            }
        }
        throw Server.fail("NEWS0404", "文章不存在");
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> seen(Store store, long user) {
        return (Set<Long>) held(store, "discovery.seenColumns/" + user, true);
    }

    /** A page (from 0) of a list. */
    private static List<Map<String, Object>> slice(List<Map<String, Object>> list, int page, int size) {
        size = Math.max(1, size);
        return new ArrayList<>(list.subList(Math.min(list.size(), page * size), Math.min(list.size(), (page + 1) * size)));
    }

    // ---- helpers --------------------------------------------------------------------------------

    static Map<String, Object> doctor(Store store, long id) throws Server.Failure {
        for (Object o : (List<?>) store.data("discovery", "doctors")) {
            if (((JSONObject) o).getLongValue("userId") == id) {
                return new LinkedHashMap<>((JSONObject) o);
            }
        }
        throw Server.fail("404", "医生不存在");
    }

    static Map<String, Object> feed(Store store, long id) throws Server.Failure {
        for (Object o : (List<?>) store.data("discovery", "feeds")) {
            if (((JSONObject) o).getLongValue("id") == id) {
                Map<String, Object> feed = new LinkedHashMap<>((JSONObject) o);
                feed.put("id", id);
                return feed;
            }
        }
        throw Server.fail("FEEDS0404", "动态不存在");
    }

    /** The feeds of one doctor (0: of every doctor) as the user sees them, newest first. */
    static List<Map<String, Object>> feedViews(Store store, long user, long doctorId) throws Server.Failure {
        pictures(store);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object o : (List<?>) store.data("discovery", "feeds")) {
            JSONObject feed = (JSONObject) o;
            if (doctorId == 0 || feed.getLongValue("authorUserId") == doctorId) {
                list.add(feedView(store, user, feed(store, feed.getLongValue("id"))));
            }
        }
        Collections.sort(list, (a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return list;
    }

    private static Map<String, Object> feedView(Store store, long user, Map<String, Object> feed) throws Server.Failure {
        Map<String, Object> doctor = doctor(store, ((Number) feed.get("authorUserId")).longValue());
        long id = (Long) feed.get("id");
        feed.put("name", doctor.get("name"));
        feed.put("avatarIcon", doctor.get("avatarIcon"));
        feed.put("doctorLevelLabel", doctor.get("doctorLevelLabel"));
        feed.put("like", likes(store, id).contains(user));
        feed.put("likeTimes", ((Number) feed.get("likeTimes")).longValue() + likes(store, id).size());
        feed.put("shareTimes", ((Number) feed.get("shareTimes")).longValue() + shares(store, id).size());
        return feed;
    }

    /** A page (from 1) in BaseListDataResponse's form. */
    private static Map<String, Object> page(List<Map<String, Object>> list, int size, int index) {
        size = Math.max(1, size);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("currentPage", index);
        page.put("pageSize", size);
        page.put("total", list.size());
        page.put("tail", index * size >= list.size());
        page.put("data", list.subList(Math.min(list.size(), (index - 1) * size), Math.min(list.size(), index * size)));
        return page;
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> likes(Store store, long feedId) {
        return (Set<Long>) held(store, "discovery.likes/" + feedId, true);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shares(Store store, long feedId) {
        return (List<Map<String, Object>>) held(store, "discovery.shares/" + feedId, false);
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> followers(Store store, long doctorId) {
        return (Set<Long>) held(store, "discovery.followers/" + doctorId, true);
    }

    @SuppressWarnings("unchecked")
    private static Set<Long> invited(Store store, long doctorId, int type) {
        return (Set<Long>) held(store, "discovery.invites/" + doctorId + "/" + type, true);
    }

    /** The set (or list) kept under key, made empty on first use; safe to change from any thread. */
    private static Object held(Store store, String key, boolean set) {
        synchronized (store) {
            Object value = store.value(key);
            if (value == null) {
                value = set ? Collections.synchronizedSet(new LinkedHashSet<Long>())
                        : Collections.synchronizedList(new ArrayList<Map<String, Object>>());
                store.put(key, value);
            }
            return value;
        }
    }

    /** Makes the pictures the discovery lists name known to the server's picture store. */
    private static void pictures(Store store) {
        List<String> ids = new ArrayList<>();
        for (Object o : (List<?>) store.data("discovery", "doctors")) {
            ids.add(((JSONObject) o).getString("avatarIcon"));
        }
        for (Object o : (List<?>) store.data("discovery", "feeds")) {
            ids.addAll(((JSONObject) o).getJSONArray("attachmentList").toJavaList(String.class));
        }
        for (Object o : ((JSONObject) store.data("discovery", "banners")).getJSONArray("list")) {
            ids.add(((JSONObject) o).getString("image"));
        }
        for (Object o : (List<?>) store.data("discovery", "articles")) {
            ids.add(((JSONObject) o).getString("image"));
        }
        synchronized (store) {
            for (String id : ids) {
                if (store.value("mine.image/" + id) == null) {
                    store.put("mine.image/" + id, "");
                }
            }
        }
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, long doctorId) {
        for (Map<String, Object> entry : list) {
            if (((Number) entry.get("doctorId")).longValue() == doctorId) {
                return entry;
            }
        }
        return null;
    }
}
