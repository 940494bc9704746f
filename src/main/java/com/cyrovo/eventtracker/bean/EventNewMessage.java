/*
 * Holds one tracked event's attributes as a mutable serializable bean with get and set pairs,
 * covering device and location basics, page and search details, and launch and push flags. toMap
 * copies a fixed subset of those fields into the map held in the map field, so setMap must run
 * first, and the map returned is that same instance. merge combines two objects of one class by
 * reflection: for every declared field it reads the value from both objects through the matching
 * getter, lets getFitObject choose one, and writes the choice back into the master through the
 * matching setter. The master is changed in place and returned. The slave's value is used where
 * the master's is null, or where the master's prints as empty, "0" or "0.0" while the slave's
 * prints as non-empty.
 */
package com.cyrovo.eventtracker.bean;

import com.google.common.base.Strings;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Fields are package-private and declared between accessor groups. merge works from
 * getDeclaredFields of the runtime class, so a field added here takes part in merging only when it
 * has get and set methods whose names match the field name, ignoring case.
 */
public class EventNewMessage implements Serializable {
    String act_obj;
    String search_type;
    String keyword;
    int is_history;
    int is_recommend;
    int if_has_result;
    long result_amount;
    /**
     * Backing map that toMap fills and returns; it is supplied through setMap and never created in
     * this class.
     */
    Map<String, Object> map;
    int is_enabled;
    int location_state;
    String page_visit_id;

    public String getAct_obj() {
        return act_obj;
    }

    public void setAct_obj(String act_obj) {
        this.act_obj = act_obj;
    }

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

    public long getResult_amount() {
        return result_amount;
    }

    public void setResult_amount(long result_amount) {
        this.result_amount = result_amount;
    }

    public String getPage_visit_id() {
        return page_visit_id;
    }

    public void setPage_visit_id(String page_visit_id) {
        this.page_visit_id = page_visit_id;
    }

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

    String custom_title;
    String screen_title;
    String screen_name;

    public int getEvent_duration() {
        return event_duration;
    }

    public void setEvent_duration(int event_duration) {
        this.event_duration = event_duration;
    }

    /**
     * Separate from eventDuration below. toMap exports only eventDuration, and merge treats the
     * two as different fields because the underscore is part of the name it matches.
     */
    int event_duration;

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

    String element_type;

    public String getApp_env() {
        return app_env;
    }

    public void setApp_env(String app_env) {
        this.app_env = app_env;
    }

    String app_env;
    String element_content;

    public String getC_session_id() {
        return c_session_id;
    }

    public void setC_session_id(String c_session_id) {
        this.c_session_id = c_session_id;
    }

    String c_session_id;

    public int getIs_enabled() {
        return is_enabled;
    }

    public void setIs_enabled(int is_enabled) {
        this.is_enabled = is_enabled;
    }

    public int getLocation_state() {
        return location_state;
    }

    public void setLocation_state(int location_state) {
        this.location_state = location_state;
    }

    public int getPush_msg_state() {
        return push_msg_state;
    }

    public void setPush_msg_state(int push_msg_state) {
        this.push_msg_state = push_msg_state;
    }

    int push_msg_state;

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

    String referrer;
    String referrerHost;
    String pageContent;
    String pageType;
    String version;
    int build;
    String business_type;
    String previous_version;
    int previous_build;

    /**
     * Leaves every field at its default: null references, zero numbers and false for the boolean,
     * which getFitObject later counts as empty for numbers.
     */
    public EventNewMessage() {

    }

    /**
     * Sets only eventId; map stays null, so setMap must be called before toMap.
     */
    public EventNewMessage(long eventId) {
        this.eventId = eventId;
    }

    public long getCamp_id() {
        return camp_id;
    }

    public void setCamp_id(long camp_id) {
        this.camp_id = camp_id;
    }

    String share_to;

    public String getShare_to() {
        return share_to;
    }

    public void setShare_to(String share_to) {
        this.share_to = share_to;
    }

    public int getIs_url_lanuch() {
        return is_url_lanuch;
    }

    public void setIs_url_lanuch(int is_url_lanuch) {
        this.is_url_lanuch = is_url_lanuch;
    }

    public int getIs_push_lanuch() {
        return is_push_lanuch;
    }

    public void setIs_push_lanuch(int is_push_lanuch) {
        this.is_push_lanuch = is_push_lanuch;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    String msg_id;
    int is_url_lanuch;
    int is_push_lanuch;

    long camp_id;

    public String getPage_name() {
        return page_name;
    }

    public void setPage_name(String page_name) {
        this.page_name = page_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    String url;
    String page_name;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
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

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    /**
     * Uses an is prefix, so merge's search for a getter starting with get finds nothing for
     * resumeFromBackground.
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

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    /************ 基本属性 ************/
    long eventId;

    long userId;
    String deviceId;
    long time;
    String project;
    String channel;
    String manufacturer;
    String model;
    String os;
    String osVersion;
    String appVersion;
    int screenHeight;
    int screenWidth;
    int netStatus;
    double longitude;
    double latitude;
    String province;
    String city;
    /************ 简单事件 ************/
    boolean resumeFromBackground;
    int eventDuration;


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

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    /**
     * Writes a fixed set of fields into the existing map under keys equal to the field names and
     * returns that same map. Earlier entries with these keys are overwritten and other entries
     * stay. If map is still null, as after either constructor without setMap, the first put throws
     * NullPointerException. Fields such as keyword, search_type, c_session_id, version, build and
     * the title fields are not written here.
     */
    public Map<String, Object> toMap() {
        // Primitive fields are autoboxed, so eventId arrives as a Long, screenHeight as an Integer
        // and latitude as a Double.
        map.put("eventId", eventId);
        map.put("userId", userId);
        map.put("deviceId", deviceId);
        map.put("time", time);
        map.put("project", project);
        map.put("channel", channel);
        map.put("manufacturer", manufacturer);
        map.put("model", model);
        map.put("os", os);
        map.put("osVersion", osVersion);
        map.put("appVersion", appVersion);
        map.put("screenHeight", screenHeight);
        map.put("screenWidth", screenWidth);
        map.put("netStatus", netStatus);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("province", province);
        map.put("city", city);

        map.put("resumeFromBackground", resumeFromBackground);
        map.put("eventDuration", eventDuration);
        map.put("is_push_lanuch", is_push_lanuch);
        map.put("is_url_lanuch", is_url_lanuch);
        map.put("msg_id", msg_id);
        map.put("url", url);
        map.put("page_name", page_name);
        map.put("share_to", share_to);
        map.put("camp_id", camp_id);
        map.put("referrer", referrer);
        map.put("referrerHost", referrerHost);
        map.put("pageContent", pageContent);
        map.put("pageType", pageType);
        map.put("is_enabled", is_enabled);
        map.put("location_state", location_state);
        map.put("push_msg_state", push_msg_state);
        map.put("page_visit_id", page_visit_id);
        return map;
    }

    @Override
    public String toString() {
        // Prints map first, then most scalar fields, so once toMap has run, the exported values
        // appear both inside map and on their own. page_visit_id, is_enabled and the search fields
        // are not printed.
        return "EventNewMessage{" +
                "map=" + map +
                ", eventId=" + eventId +
                ", userId=" + userId +
                ", deviceId='" + deviceId + '\'' +
                ", time=" + time +
                ", project='" + project + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", model='" + model + '\'' +
                ", os='" + os + '\'' +
                ", osVersion='" + osVersion + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", channel='" + channel + '\'' +
                ", screenHeight=" + screenHeight +
                ", screenWidth=" + screenWidth +
                ", netStatus=" + netStatus +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", resumeFromBackground=" + resumeFromBackground +
                ", eventDuration=" + eventDuration +
                ", is_push_lanuch=" + is_push_lanuch +
                ", is_url_lanuch=" + is_url_lanuch +
                ", msg_id='" + msg_id + '\'' +
                ", url='" + url + '\'' +
                ", page_name='" + page_name + '\'' +
                ", share_to='" + share_to + '\'' +
                ", camp_id=" + camp_id +
                ", referrer='" + referrer + '\'' +
                ", referrerHost='" + referrerHost + '\'' +
                ", pageContent='" + pageContent + '\'' +
                ", pageType='" + pageType + '\'' +
                ", c_session_id='" + c_session_id + '\'' +
                '}';
    }

    /**
     * Returns null when both arguments are null, and the non-null argument when only one is; these
     * cases ensure the reflection below has two instances. Only master's runtime class is
     * inspected, and only its own declared fields and methods, not inherited ones, so slave is
     * expected to be of that same class. A getter call on an object of another type throws and is
     * caught.
     */
    public static Object merge(Object master, Object slave) {
        if (master == null && slave == null) {
            return null;
        } else if (master == null && slave != null) {
            return slave;
        } else if (master != null && slave == null) {
            return master;
        } else {
            // Empty argument array for invoking the zero-argument getters through the varargs
            // invoke.
            Object[] props = new Object[0];
            Class<?> clz = master.getClass();
            Field[] fields = clz.getDeclaredFields();
            Method[] methods = clz.getDeclaredMethods();
            for (Field field : fields) {
                String fieldName = field.getName();
                Object mvalue = null;
                Object svalue = null;
                for (Method m : methods) {
                    String methodName = m.getName();
                    // Matches case-insensitively against get plus the raw field name. Field
                    // act_obj matches getAct_obj, and eventDuration matches getEventDuration but
                    // not getEvent_duration. Where no getter matches, as for resumeFromBackground,
                    // both values stay null.
                    if (methodName.contains("get") && methodName.equalsIgnoreCase("get" + fieldName)) {
                        try {
                            // Both objects are read with the same Method. If the slave call
                            // throws, mvalue keeps the master's value and svalue stays null, and
                            // getFitObject then returns the master's value.
                            mvalue = m.invoke(master, props);
                            svalue = m.invoke(slave, props);
                        } catch (Exception e) {
                            // Failures are only printed; the loop goes on to the setter with
                            // whatever values were read.
                            e.printStackTrace();
                        }
                        break;
                    }
                }

                // Chooses the value to keep; for an int field with master 0 and slave 5, this
                // yields the Integer 5.
                Object fvalue = getFitObject(mvalue, svalue);

                //赋值
                for (Method m : methods) {
                    String methodName = m.getName();
                    // The setter is matched the same way, and the chosen value is written even
                    // when it equals the master's current value.
                    if (methodName.contains("set") && methodName.equalsIgnoreCase("set" + fieldName)) {
                        try {
                            // Reflection unboxes wrapper values for primitive parameters. A null
                            // passed to a primitive setter throws IllegalArgumentException, which
                            // the catch below prints.
                            m.invoke(master, fvalue);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
        return master;
    }

    /**
     * The slave value wins only when the master is null, or when the master's string form is
     * empty, "0" or "0.0" and the slave's string form is non-empty. Every other case keeps the
     * master.
     */
    private static Object getFitObject(Object ma, Object sl) {
        Object fra = ma;
        // When slave is null, master is returned whatever it is, including null.
        if ((ma == null && sl == null) || (ma != null && sl == null)) {
            fra = ma;
        } else if (ma == null && sl != null) {
            fra = sl;
        } else if (ma != null && sl != null) {
            // Values are compared through toString, so their type is ignored. An Integer 0, a Long
            // 0 and a String "0" all count as empty, as does a Double 0.0. Boolean false prints as
            // "false" and an empty Map as "{}", and both count as non-empty.
            String maStr = ma.toString();
            String slStr = sl.toString();
            // Only the master's zero is treated as empty; a slave of 0 still counts as non-empty.
            // So master 0 with slave 0 returns the slave's 0, and master "" with slave 0 also
            // returns 0.
            if (maStr.equals("0") || maStr.equals("0.0")) {
                maStr = "";
            }
            // Trace: master 3 and slave 5 give "3" and "5", both non-empty, so master 3 is kept.
            // Master "" and slave "" keeps master "".
            if ((Strings.isNullOrEmpty(maStr) && Strings.isNullOrEmpty(slStr)) || (!Strings.isNullOrEmpty(maStr) && !Strings.isNullOrEmpty(slStr))) {
                //都为空或者都不为空 返回master的 ma还是ma

            } else if (!Strings.isNullOrEmpty(maStr) && Strings.isNullOrEmpty(slStr)) {
                //master不为空 slave为空 返回master 即ma
            } else if (Strings.isNullOrEmpty(maStr) && !Strings.isNullOrEmpty(slStr)) {//master为空 slave不为空 返回slave
                // Example: master String "" and slave "abc" yields "abc"; master Long 0 and slave
                // Long 42 yields 42.
                fra = sl;
            }
        }
        // fra starts as ma, so any branch that does not reassign it returns the master value.
        return fra;
    }
}
