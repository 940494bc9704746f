/*
 * Holds one tracked analytics event as a Realm-persisted record and flattens it into a
 * string-keyed map. toMap always writes a common set of device, user, location, page and
 * environment fields. It then adds one group of extra keys, chosen by comparing eventId with the
 * ITracker.EVENT constants, so a stored field is emitted only when its event type's branch
 * includes it. The time_zone entry comes from a static helper whose cached offset string is shared
 * by every instance and recomputed at most once per five-minute window. Callers fill the record
 * through the setters before calling toMap, which only reads them.
 */
package com.cyrovo.realm.db;

import com.cyrovo.eventtracker.ITracker;

import io.realm.RealmObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * As a RealmObject subclass, each non-static field is a persisted column. Unset numeric fields
 * hold 0, booleans false and strings null, and toMap passes those defaults on unchanged.
 */
public class BuriedPointData extends RealmObject {
    /**
     * toMap never copies this field into the map, so it identifies the stored row only and is not
     * part of the emitted payload.
     */
    private long id;

    // 事件ID
    private long eventId;
    // 用户ID
    private long userId;
    // 设备ID
    private String deviceId;
    // 事件发生时间
    private long time;
    // 业务
    private String project;
    // 频道
    private String channel;
    // 设备信息
    private String manufacturer;
    // 设备型号
    private String model;
    // 设备系统
    private String os;
    //系统版本号
    private String osVersion;
    // 应用版本
    private String appVersion;
    // 屏幕高度
    private int screenHeight;
    // 屏宽度
    private int screenWidth;
    // 网络连接状态
    private int netStatus;
    // 经度
    private double longitude;
    // 纬度
    private double latitude;
    // 省份
    private String province;
    // 城市
    private String city;

    //是否从后台恢复
    private boolean resumeFromBackground;

    // 事件持续时间 单位为秒,分享不能统计此参数
    private int eventDuration;
    //是否是推送唤起
    private int is_push_lanuch;
    //是否是内部链接唤起
    private int is_url_lanuch;
    //推送 ID
    private String msg_id;
    //启动 App 或使用户进入某个页面的链接地址
    private String url;
    //上一个页面 (主页面)
    private String referrer;
    // 上一个页面主域名
    private String referrerHost;
    //页面内容简单介绍
    private String pageContent;
    //页面类型 (一级页面、二级页面)
    private String pageType;
    //当前页面标题
    private String page_name;
    //分享到哪里
    private String share_to;
    //投放营销活动
    private long camp_id;
    //道客云 ID
    private String c_session_id;
    //网络状态标识(1-wifi，2-4g，3-2gor3g)
    private int is_enabled;
    // 地理位置服务 1-是 2-否
    private int location_state;
    // 推送消息提醒状态 1-是 2-否
    private int push_msg_state;
    /**
     * Emitted under key app_env for every event type.
     */
    private String app_env; //服务环境

    /**
     * This field and the next three reach the map only when eventId equals
     * ITracker.EVENT.VERSION_UPDATED; for other events they are stored but ignored by toMap.
     */
    private String previous_version; //上一个版本
    private int previous_build; //上一个版本号
    private String version; //版本号
    private int build; //版本号

    /**
     * act_obj is written by toMap for every event, not just for a particular event type.
     */
    public String getAct_obj() {
        return act_obj;
    }

    public void setAct_obj(String act_obj) {
        this.act_obj = act_obj;
    }
    //进行的活动内容
    private String act_obj;

    /**
     * The search fields from here through result_amount are emitted only for
     * ITracker.EVENT.SEARCH. is_history, is_recommend and if_has_result use 1 for yes and 2 for no
     * per their field comments, so a never-set value reaches the map as 0, which is neither.
     */
    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }


    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }


    public int getIs_history() {
        return is_history;
    }

    public void setIs_history(int is_history) {
        this.is_history = is_history;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIf_has_result() {
        return if_has_result;
    }

    public void setIf_has_result(int if_has_result) {
        this.if_has_result = if_has_result;
    }

    /**
     * Kept as long, so the map entry is a boxed Long rather than an Integer.
     */
    public long getResult_amount() {
        return result_amount;
    }

    public void setResult_amount(long result_amount) {
        this.result_amount = result_amount;
    }

    //搜索类型
    private String search_type;
    //触发搜索的关键词
    private String keyword;
    //	关键词是否是历史搜索词，1-是 2-否
    private int is_history;
    //	关键词是否是系统推荐词，1-是 2-否
    private int is_recommend;

    //搜索结果是否为空 1-是 2-否
    private int if_has_result;
    //得到的搜索结果数量
    private long result_amount;

    /**
     * Emitted only for VIEW_SHOW and VIEW_HIDE, so both events of one page visit can carry the
     * same value.
     */
    public String getPage_visit_id() {
        return page_visit_id;
    }

    public void setPage_visit_id(String page_visit_id) {
        this.page_visit_id = page_visit_id;
    }

    //用于串联一次访问的事件 ID
    private String page_visit_id;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getC_session_id() {
        return c_session_id;
    }

    public void setC_session_id(String c_session_id) {
        this.c_session_id = c_session_id;
    }

    public long getCamp_id() {
        return camp_id;
    }

    public void setCamp_id(long camp_id) {
        this.camp_id = camp_id;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * eventDuration is sent under key eventDuration for every event. It is separate from
     * event_duration, which is only sent for APP_CLICK, APP_END and VIEW_HIDE, and setting one
     * does not affect the other.
     */
    public int getEventDuration() {
        return eventDuration;
    }

    public void setEventDuration(int eventDuration) {
        this.eventDuration = eventDuration;
    }

    public long getEventId() {
        return eventId;
    }

    public void setEventId(long eventId) {
        this.eventId = eventId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * is_enabled and netStatus are independent columns and both are always emitted; per the field
     * comment, is_enabled uses 1 for wifi, 2 for 4g and 3 for 2g or 3g.
     */
    public int getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(int is_enabled) {
        this.is_enabled = is_enabled;
    }

    public int getIs_push_lanuch() {
        return is_push_lanuch;
    }

    public void setIs_push_lanuch(int is_push_lanuch) {
        this.is_push_lanuch = is_push_lanuch;
    }

    public int getIs_url_lanuch() {
        return is_url_lanuch;
    }

    public void setIs_url_lanuch(int is_url_lanuch) {
        this.is_url_lanuch = is_url_lanuch;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getLocation_state() {
        return location_state;
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public int getNetStatus() {
        return netStatus;
    }

    public void setNetStatus(int netStatus) {
        this.netStatus = netStatus;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getPush_msg_state() {
        return push_msg_state;
    }

    public void setPush_msg_state(int push_msg_state) {
        this.push_msg_state = push_msg_state;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrerHost() {
        return referrerHost;
    }

    public void setReferrerHost(String referrerHost) {
        this.referrerHost = referrerHost;
    }

    /**
     * Primitive boolean; toMap stores it boxed under key resumeFromBackground, so it is false when
     * never set.
     */
    public boolean isResumeFromBackground() {
        return resumeFromBackground;
    }

    public void setResumeFromBackground(boolean resumeFromBackground) {
        this.resumeFromBackground = resumeFromBackground;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getShare_to() {
        return share_to;
    }

    public void setShare_to(String share_to) {
        this.share_to = share_to;
    }

    /**
     * Stored and emitted as a raw long with no formatting; the time_zone entry is computed
     * separately when toMap runs, not when this time is set.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public String getApp_env() {
        return app_env;
    }

    public void setApp_env(String app_env) {
        this.app_env = app_env;
    }

    public String getPrevious_version() {
        return previous_version;
    }

    public void setPrevious_version(String previous_version) {
        this.previous_version = previous_version;
    }

    public int getPrevious_build() {
        return previous_build;
    }

    public void setPrevious_build(int previous_build) {
        this.previous_build = previous_build;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getBuild() {
        return build;
    }

    public void setBuild(int build) {
        this.build = build;
    }

    /**
     * Only PUSH_RECEIVED events carry business_type into the map.
     */
    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }




    String business_type;

    /**
     * Realm instantiates model classes through a public no-argument constructor, so this must stay
     * even though it only calls super.
     */
    public BuriedPointData() {
        super();
    }

    /**
     * Builds a new HashMap on each call, so key order is not fixed and callers may modify the
     * result without touching the record. Null string fields are stored as null values, and
     * primitive fields are autoboxed. The if-else chain adds at most one event-specific group. For
     * example, a record with eventId equal to VIEW_SHOW gets the common keys plus custom_title,
     * screen_title, screen_name and page_visit_id, but no event_duration. An eventId matching no
     * constant gets only the common keys.
     */
    public Map<String, Object> toMap() {

        Map<String, Object> map = new HashMap<>();
        // Key strings mirror the field names exactly, so changing a key string changes what
        // consumers of the map receive even if the field keeps its name.
        map.put("eventId", getEventId());
        map.put("userId", getUserId());
        map.put("deviceId", getDeviceId());
        map.put("time", getTime());
        map.put("project", getProject());
        map.put("channel", getChannel());
        map.put("manufacturer", getManufacturer());
        map.put("model", getModel());
        map.put("os", getOs());
        map.put("osVersion", getOsVersion());
        map.put("appVersion", getAppVersion());
        map.put("screenHeight", getScreenHeight());
        map.put("screenWidth", getScreenWidth());

        map.put("netStatus", getNetStatus());
        map.put("longitude", getLongitude());
        map.put("latitude", getLatitude());
        map.put("province", getProvince());
        map.put("city", getCity());

        map.put("resumeFromBackground", isResumeFromBackground());
        map.put("eventDuration", getEventDuration());
        map.put("is_push_lanuch", getIs_push_lanuch());
        map.put("is_url_lanuch", getIs_url_lanuch());
        map.put("msg_id", getMsg_id());
        map.put("url", getUrl());
        map.put("page_name", getPage_name());
        map.put("share_to", getShare_to());
        map.put("camp_id", getCamp_id());
        map.put("referrer", getReferrer());

        map.put("referrerHost", getReferrerHost());
        map.put("pageContent", getPageContent());
        map.put("pageType", getPageType());

        map.put("c_session_id", getC_session_id());
        map.put("is_enabled", getIs_enabled());

        map.put("location_state", getLocation_state());
        map.put("push_msg_state", getPush_msg_state());

        map.put("app_env", getApp_env());
        // Calls the static cache helper at serialization time, so the value is the device offset
        // when toMap runs, which can differ from the offset when the event happened. It is null if
        // formatting failed.
        map.put("time_zone",getTimeZoneInfoByCal());

        map.put("act_obj", getAct_obj());

        // Click events add the screen identifiers, the duration, and the clicked element's type
        // and content; element_type and element_content appear in no other branch.
        if (getEventId() == ITracker.EVENT.APP_CLICK) {
            map.put("custom_title", getCustom_title());
            map.put("screen_title", getScreen_title());
            map.put("screen_name", getScreen_name());
            map.put("event_duration", getEvent_duration());

            map.put("element_type", getElement_type());
            map.put("element_content", getElement_content());

        } else if (getEventId() == ITracker.EVENT.APP_END) {
            // App end adds only the duration on top of the common keys.
            map.put("event_duration", getEvent_duration());
        } else if (getEventId() == ITracker.EVENT.VIEW_HIDE) {
            // Hide events carry the same screen fields and page_visit_id as show events, plus
            // event_duration.
            map.put("custom_title", getCustom_title());

            map.put("screen_title", getScreen_title());
            map.put("screen_name", getScreen_name());

            map.put("page_visit_id", getPage_visit_id());

            map.put("event_duration", getEvent_duration());
        } else if (getEventId() == ITracker.EVENT.VIEW_SHOW) {
            map.put("custom_title", getCustom_title());

            map.put("screen_title", getScreen_title());
            map.put("screen_name", getScreen_name());

            map.put("page_visit_id", getPage_visit_id());
        } else if (getEventId() == ITracker.EVENT.SEARCH) {
            map.put("search_type", getSearch_type());
            map.put("keyword", getKeyword());
            map.put("is_history", getIs_history());
            map.put("is_recommend", getIs_recommend());
            map.put("if_has_result", getIf_has_result());
            map.put("result_amount", getResult_amount());
        } else if (getEventId() == ITracker.EVENT.VERSION_UPDATED) {
            map.put("previous_version", getPrevious_version());
            map.put("previous_build", getPrevious_build());
            map.put("version", getVersion());
            map.put("build", getBuild());
        }
        else if (getEventId() == ITracker.EVENT.PUSH_RECEIVED) {
            map.put("business_type", getBusiness_type());
        }

        return map;
    }
            /**
     * 缓存时区
     */
    static String timezonestr = null;
    /**
     * Static, so this timestamp and the cached timezonestr are shared by every instance in the
     * process rather than stored per record. Starting at 0 means the first call always sees an
     * elapsed time above the interval and resets the cache.
     */
    static long lastTZUpdateTime = 0;
    /**
     * 1000 * 60 * 5 = 300000 ms, that is five minutes; the cast makes the multiplication run in
     * long arithmetic.
     */
    static long TZ_UPDATE_INTERVAL = (long)1000 * 60 * 5;
    /**
     * 得到时区   *利用Calendar
     */
    public static String getTimeZoneInfoByCal() {
        //已经缓存过了就直接返回
        long nowTime = System.currentTimeMillis();
        // The cache is cleared only when strictly more than TZ_UPDATE_INTERVAL has passed since
        // the last reset. With lastTZUpdateTime at T, a call at T + 120000 returns the cached
        // string, while a call at T + 300001 clears it, moves lastTZUpdateTime to now and
        // recomputes. The timestamp is reset before computing, so the new window starts even if
        // computing fails.
        if(nowTime - lastTZUpdateTime > TZ_UPDATE_INTERVAL)
        {
            timezonestr = null;
            lastTZUpdateTime = nowTime;
        }

        // A non-null cached string within the window is returned without formatting again.
        if(timezonestr!=null)
        {
            return timezonestr;
        }
        try {
            // The calendar is built in GMT, but getTime returns an instant that carries no zone,
            // so the GMT setting does not affect the formatted output.
            final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
            Date date= cal.getTime();
            // No time zone is set on this SimpleDateFormat, so the Z pattern prints the default
            // JVM zone's RFC 822 offset. For example, it gives +0800 on a device set to UTC+8 and
            // +0000 at UTC.
            DateFormat format = new SimpleDateFormat("Z");
            String formatTime = format.format(date);
            // Assigned only on success. If anything in the try throws, timezonestr stays null and
            // the method returns null; because the cache is still null, the next call tries again
            // regardless of the interval.
            timezonestr = formatTime;
        } catch (Exception e) {
        }
        return timezonestr;
    }



    // 自定义标题
    String custom_title;
    // 屏幕标题
    String screen_title;
    // 屏幕名称
    String screen_name;



    // 用户点击元素类型
    String element_type;

    // 用户点击元素内容
    String element_content;

    /**
     * custom_title, screen_title and screen_name are package-private persisted fields emitted only
     * for APP_CLICK, VIEW_SHOW and VIEW_HIDE.
     */
    public String getCustom_title() {
        return custom_title;
    }

    public void setCustom_title(String custom_title) {
        this.custom_title = custom_title;
    }

    public String getScreen_title() {
        return screen_title;
    }

    public void setScreen_title(String screen_title) {
        this.screen_title = screen_title;
    }

    public String getScreen_name() {
        return screen_name;
    }

    public void setScreen_name(String screen_name) {
        this.screen_name = screen_name;
    }

    // 事件持续时间 单位为秒
    int event_duration;

    /**
     * event_duration, given in seconds per its field comment, is the value toMap sends under key
     * event_duration for APP_CLICK, APP_END and VIEW_HIDE.
     */
    public int getEvent_duration() {
        return event_duration;
    }

    public void setEvent_duration(int event_duration) {
        this.event_duration = event_duration;
    }

    /**
     * Read by toMap only in the APP_CLICK branch, together with element_content.
     */
    public String getElement_type() {
        return element_type;
    }

    public void setElement_type(String element_type) {
        this.element_type = element_type;
    }

    public String getElement_content() {
        return element_content;
    }

    public void setElement_content(String element_content) {
        this.element_content = element_content;
    }
}
