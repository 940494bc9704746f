/*
 * Collects analytics events for the app and hands each one to EventTracker.trackOpenApp. init
 * builds the tracker configuration from device and app data, starts the tracker, and registers one
 * shared activity lifecycle callback. That callback counts started activities to know when the app
 * is in the foreground, sends start and end events, and runs a periodic timer while the app is in
 * front. Most event methods first build a common message with initInfo, add their own fields and
 * an event id, then send it. The static methods and the callback share static state: the tracking
 * flags, startTime, the timestamp offset and a click held back from the guide screen.
 */
package com.cyrovo.eventtracker.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.sylevia.map.LocationMapUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taobao.sophix.SophixManager;
import com.cyrovo.common.R;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.core.Network;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.EventConfig;
import com.cyrovo.eventtracker.EventTracker;
import com.cyrovo.eventtracker.ITracker;
import com.cyrovo.eventtracker.bean.EventNewMessage;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EHelper {

    public static class SearchType {
        public final static String QUERY = "query";
        public final static String CLICK_SEARCH_RESULT = "click_search_result";
    }

    /**
     * Whitelist of custom titles that recordViewClick reports; a click with any other title is
     * sent with an empty custom title.
     */
    public static class ClickCustomTitles{
        public static String click_phs_btn="click_phs_btn";
        public static String msg_center_btn="msg_center_btn";

        public static String click_check_btn="click_check_btn";
        public static String entry_phr_btn="entry_phr_btn";
        public static String hr_trend_btn="hr_trend_btn";
        public static String asst_chat_btn="asst_chat_btn";
        public static String doc_chat_btn="doc_chat_btn";
        public static String mychat_btn="mychat_btn";
        public static String want2chat_btn="want2chat_btn";
        public static String add_bb_btn="add_bb_btn";
        public static String add_fam_btn="add_fam_btn";
        public static String ul_phr_btn="ul_phr_btn";
        public static String ul_bmi_btn="ul_bmi_btn";
        public static String ul_want2chat_btn="ul_want2chat_btn";
        public static String ent_doc_chat_btn="ent_doc_chat_btn";
        public static String ent_doc_cmnt_btn="ent_doc_cmnt_btn";
        public static String ul_login_btn="ul_login_btn";
        public static String ent_register_btn="ent_register_btn";
        public static String ent_wechat_btn="ent_wechat_btn";
        public static String ul_register_btn="ul_register_btn";
        public static String up_want2chat_btn="up_want2chat_btn";
        public static String ent_pay_btn="ent_pay_btn";
        public static String cfm_pay_btn="cfm_pay_btn";
        public static String ul_doc_cmnt_btn="ul_doc_cmnt_btn";
        public static String ent_share_doc_btn="ent_share_doc_btn";

        /**
         * Filled once by the static block below. A new title constant must also be added there, or
         * recordViewClick will blank it. Reassigning one of the public fields later does not
         * change the set.
         */
        static HashSet<String> custome_titles=new HashSet<>();
        static {
            custome_titles.add(click_phs_btn);
            custome_titles.add(msg_center_btn);

            custome_titles.add(click_check_btn);
            custome_titles.add(entry_phr_btn);
            custome_titles.add(hr_trend_btn);
            custome_titles.add(asst_chat_btn);
            custome_titles.add(doc_chat_btn);
            custome_titles.add(mychat_btn);
            custome_titles.add(want2chat_btn);
            custome_titles.add(add_bb_btn);
            custome_titles.add(add_fam_btn);
            custome_titles.add(ul_phr_btn);
            custome_titles.add(ul_bmi_btn);
            custome_titles.add(ul_want2chat_btn);
            custome_titles.add(ent_doc_chat_btn);
            custome_titles.add(ent_doc_cmnt_btn);
            custome_titles.add(ul_login_btn);
            custome_titles.add(ent_register_btn);
            custome_titles.add(ent_wechat_btn);
            custome_titles.add(ul_register_btn);
            custome_titles.add(up_want2chat_btn);
            custome_titles.add(ent_pay_btn);
            custome_titles.add(cfm_pay_btn);
            custome_titles.add(ul_doc_cmnt_btn);
            custome_titles.add(ent_share_doc_btn);
        }


    }

  static IdWorker idWorker = new IdWorker(0, 0);
    /**
     * Source of the session id in every message; set by init, or lazily by initInfo if init has
     * not run.
     */
    private static EventSessionHelper sessionHelper;
    /**
     * Wall-clock time in ms of the latest openApp; zero means no start has been recorded in this
     * process. endApp measures duration from it, and the view and click recorders keep their
     * timestamps after it.
     */
    private static long startTime = 0;
    /**
     * The single lifecycle callback. While it is null (before init), the foreground checks in the
     * record methods let events through.
     */
    static EventTrackerLifeCycle mTrackerLifeCallback;
    /**
     * Master switch for the view and click recorders only; app start and end, push, share and the
     * other events ignore it.
     */
    static boolean istracking = true;
    static boolean isShowEnabled = true;
    /**
     * Offset added to startTime when a view event's clock time is not after it. It grows by one
     * per use, so such events stay ordered: with startTime 1000, two early events get 1010 and
     * 1011.
     */
    static long adust_ms = 10;

    /**
     * Safe to call again: the existing callback is unregistered and the same instance registered
     * again. It is therefore never registered twice, and its counters, timer flag and endTime
     * carry over.
     */
    public static void init(Application application) {

        EventConfig config = new EventConfig.ConfigBuilder()

                .setIp(Config.EVENT_API_URL)
                .setDeviceID(PhoneInfo.getInstance().getDeviceID())
                .setOSName("Android")
                .setProjectName(application.getString(R.string.app_name))
                .setManuacturer(android.os.Build.MANUFACTURER)
                .setModel(android.os.Build.MODEL)
                .setAppVersion(Utils.getAppVersionName(application))
                .setOsVersion(android.os.Build.VERSION.RELEASE)
                .setScreenWidth(ScreenUtils.getScreenWidth(application))
                .setScreenHeight(ScreenUtils.getScreenHeight(application))


                .build();
        EventTracker.init(application, config);
        if (mTrackerLifeCallback != null) {
            application.unregisterActivityLifecycleCallbacks(mTrackerLifeCallback);

        } else {
            mTrackerLifeCallback = new EventTrackerLifeCycle();
        }
        application.registerActivityLifecycleCallbacks(mTrackerLifeCallback);
        sessionHelper = EventSessionHelper.getInstance();

    }

    /**
     * Builds the fields shared by most events from the application context: stored user id,
     * current time, location, province and city, market channel, network type and session id.
     */
    public static EventNewMessage initInfo(Context context) {
        context = context.getApplicationContext();
        EventNewMessage message = new EventNewMessage();
        message.setUserId(TempStorage.getUserID());

        message.setTime(System.currentTimeMillis());
        message.setLongitude(LocationMapUtils.getInstance().getMyLocation().getLongitude());
        message.setLatitude(LocationMapUtils.getInstance().getMyLocation().getLatitude());
        message.setCity(LocationMapUtils.getInstance().getMyLocation().getCity());
        message.setProvince(LocationMapUtils.getInstance().getMyLocation().getProvince());
        message.setChannel(com.cyrovo.core.Utils.getMarket(context));

        message.setNetStatus(Network.getInstance().getNetworkIntType());
        // Covers events sent before init has assigned the session helper.
        if(sessionHelper==null){
            sessionHelper = EventSessionHelper.getInstance();
        }
        message.setC_session_id(sessionHelper.getSessionId());
        // Location updates are stopped once the coordinates have been copied into the message.
        LocationMapUtils.getInstance().stop();
        return message;


    }

    /**
     * The caller's flag is sent unchanged as is_enabled.
     */
    public static void isOpenLocation(Context context, int isEnabled) {
        EventNewMessage message = initInfo(context);

        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.ENABLE_LOC);
        message.setIs_enabled(isEnabled);
        EventTracker.trackOpenApp(message, context);
    }

    public static void isOpenPush(Context context, int isEnabled) {
        EventNewMessage message = initInfo(context);


        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.ENABLE_PUSH);
        message.setIs_enabled(isEnabled);
        EventTracker.trackOpenApp(message, context);
    }

    /**
     * startTime is reset before the message is built, so the next endApp measures the foreground
     * period from this moment. A push launch is encoded as 2 and a normal launch as 1.
     */
    public static void openApp(Context context, boolean isOpenPush, boolean isResumeFromBackground) {
        startTime = System.currentTimeMillis();

        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }

        message.setEventId(ITracker.EVENT.APP_START);
        message.setResumeFromBackground(isResumeFromBackground);
        if (isOpenPush) {
            message.setIs_push_lanuch(2);
        } else {
            message.setIs_push_lanuch(1);
        }

        EventTracker.trackOpenApp(message, context);
    }

    /**
     * The duration is endTime minus the last openApp time, cast to int. For example, a start at
     * 1000 and an end at 61000 give 60000 ms. With no earlier start, the duration is 0 and
     * startTime is set to endTime.
     */
    public static void endApp(Context context, long endTime, boolean isResumeFromBackground) {

        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }

        message.setEventId(ITracker.EVENT.APP_END);
        message.setResumeFromBackground(isResumeFromBackground);

        if (startTime == 0) {
            message.setEventDuration(0);
            message.setEvent_duration(0);
        } else {
            message.setEvent_duration((int) (endTime - startTime));
            message.setEventDuration((int) (endTime - startTime));
        }

        if (startTime == 0) {
            startTime = endTime;
        }

        EventTracker.trackOpenApp(message, context);


    }


    /**
     * The lifecycle callback passes its endTime, which stays 0 until the app first goes to
     * background; in that case the event carries an empty session id.
     */
    public static void pushClick(Context context, String msgId, String url, String pageName, boolean isResumeFromBackground, long endTime) {

        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        if (endTime == 0)
            message.setC_session_id("");
        message.setEventId(ITracker.EVENT.PUSH_CLICK);
        message.setResumeFromBackground(isResumeFromBackground);
        message.setMsg_id(msgId);
        // When pageName equals the URL marker, the url is recorded, or AppStart if it is empty,
        // and no page name is set. Otherwise only the page name is recorded and url is dropped.
        if (!TextUtils.isEmpty(pageName) && pageName.equals("com.cyrovo.health.URL")) {
            if (TextUtils.isEmpty(url)) {
                message.setUrl("AppStart");
            } else {
                message.setUrl(url);
            }
        } else {
            message.setPage_name(pageName);
        }

        EventTracker.trackOpenApp(message, context);
    }

    public static void stopTrack() {
        istracking = false;
    }

    public static void startTrack() {
        istracking = true;
    }

    public static void stopShow() {
        isShowEnabled = false;
    }

    /**
     * Drops the splash, main and photo selection screens and anything reported while the app is
     * backgrounded. It then sends VIEW_HIDE with the duration truncated to int. screen_name must
     * not be null, because contains is called on it.
     */
    public static void recordViewHide(Context context, String custom_title, String screen_title, String screen_name, long event_duration, String page_visit_id) {
        if (!istracking) return;
        // stopShow() arms a one-shot suppression. While isShowEnabled is false, every recordViewShow
        // is dropped. The next recordViewHide is also dropped, and it re-arms the flag to true.
        if (!isShowEnabled) {
            isShowEnabled = true;
            return;
        }
        if ("com.cyrovo.health.activity.SplashActivity".equals(screen_name)) {
            return;
        }
        // This fixed title string is reported as an empty screen title.
        if ("途欢健康".equals(screen_title)) {
            screen_title = "";
        }
        if (!(null == EHelper.mTrackerLifeCallback || EHelper.mTrackerLifeCallback.isActive)) {
            return;// 不在前台不记录
        }
        if ("com.cyrovo.health.activity.MainActivity".equals(screen_name)) {
            return;
        }
        if (screen_name.contains("ImageSelectActivity") || screen_name.contains("TakePhotoActivity") || screen_name.contains("AlbumSelectActivity")) {
            return;
        }
        THLog.d("dsfs8 recordViewHide custom_title:" + custom_title + "  screen_title :" + screen_title + "   screen_name:" + screen_name + "   event_duration:" + event_duration);
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        // A hide stamped at or before the last app start is moved just after it, using and
        // advancing the offset shared with recordViewShow.
        if (startTime != 0 && (message.getTime() <= startTime)) {
            message.setTime(startTime + adust_ms);
            adust_ms += 1;
        }
        message.setCustom_title(custom_title);
        message.setScreen_title(screen_title);
        message.setScreen_name(screen_name);
        message.setEvent_duration((int) event_duration);
        message.setEventId(ITracker.EVENT.VIEW_HIDE);
        message.setPage_visit_id(page_visit_id);
        EventTracker.trackOpenApp(message, context);
    }

    /**
     * Applies the same filters as recordViewHide, in a different order, then sends VIEW_SHOW. It
     * sends nothing while a stopShow suppression is armed, and it does not clear that suppression.
     * screen_name must not be null.
     */
    public static void recordViewShow(Context context, String custom_title, String screen_title, String screen_name, String page_visit_id) {
        if (!istracking) return;
        if (!isShowEnabled) return;

        if ("途欢健康".equals(screen_title)) {
            screen_title = "";
        }
        if (!(null == EHelper.mTrackerLifeCallback || EHelper.mTrackerLifeCallback.isActive)) {
            return;// 不在前台不记录
        }
        if ("com.cyrovo.health.activity.MainActivity".equals(screen_name)) {
            return;
        }
        if (screen_name.contains("ImageSelectActivity")
                || screen_name.contains("AlbumSelectActivity")
                || screen_name.contains("TakePhotoActivity")) {
            return;
        }
        if ("com.cyrovo.health.activity.SplashActivity".equals(screen_name)) {
            return;
        }

        THLog.d("dsfs8 recordViewShow custom_title:" + custom_title + "  screen_title :" + screen_title + "   screen_name:" + screen_name + "   page_visit_id:" + page_visit_id);
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }

        message.setTime(message.getTime());
        // Shares adust_ms with recordViewHide, so show and hide events stamped early get distinct,
        // increasing times.
        if (startTime != 0 && (message.getTime() <= startTime)) {
            message.setTime(startTime + adust_ms);
            adust_ms += 1;
        }

        message.setCustom_title(custom_title);
        message.setScreen_title(screen_title);
        message.setScreen_name(screen_name);
        message.setPage_visit_id(page_visit_id);
        message.setEventId(ITracker.EVENT.VIEW_SHOW);
        EventTracker.trackOpenApp(message, context);
    }

    /**
     * Screen name of the previous click that passed the tracking switch; used to drop the first
     * click on the evaluate screen.
     */
    public static String lastclickScreenName = "";

    public static void recordViewClick(Context context, String custom_title, String element_type, String element_content, String screen_name, String screen_title) {
        if (!istracking) return;

        // The first click on the evaluate screen after a click elsewhere is dropped, and
        // consecutive clicks there are sent. For example, clicks on A, Evaluate and Evaluate send
        // A and only the second Evaluate.
        if ("com.cyrovo.familydr.activity.EvaluateActivity".equals(screen_name) && !"com.cyrovo.familydr.activity.EvaluateActivity".equals(lastclickScreenName)) {
            lastclickScreenName = screen_name;
            return;
        }

        lastclickScreenName = screen_name;

        if ("途欢健康".equals(screen_title)) {
            screen_title = "";
        }
        // The first click on the guide screen is stored instead of sent, and the lifecycle
        // callback replays it on the next foreground start. Only one click is held. While it is
        // pending, further guide clicks take the normal path.
        if (pendingClick == null && "com.cyrovo.health.activity.GuideActivity".equals(screen_name)) {
            pendingClick = new PendingClickBean();
            pendingClick.custom_title = custom_title;
            pendingClick.element_type = element_type;
            pendingClick.element_content = element_content;
            pendingClick.screen_name = screen_name;
            pendingClick.screen_title = screen_title;
            return;
        }
        if (!(null == EHelper.mTrackerLifeCallback || EHelper.mTrackerLifeCallback.isActive)) {
            return;// 不在前台不记录
        }
        if (!ClickCustomTitles.custome_titles.contains(custom_title)) {
            custom_title = "";
        }
        THLog.d("dsfs8 recordViewClick custom_title:" + custom_title + "  element_type :" + element_type + "   element_content:" + element_content + "   screen_name:" + screen_name + "  screen_title" + screen_title);
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        // Uses a fixed 10 ms offset and leaves adust_ms unchanged.
        if (startTime != 0 && (message.getTime() <= startTime)) {
            message.setTime(startTime + 10);
        }
        message.setCustom_title(custom_title);
        message.setElement_type(element_type);
        message.setElement_content(element_content);
        message.setScreen_name(screen_name);
        message.setScreen_title(screen_title);


        message.setEventId(ITracker.EVENT.APP_CLICK);
        EventTracker.trackOpenApp(message, context);
    }

    /**
     * act_obj is always sent as hospital, while the act_obj argument is stored as the search type.
     */
    public static void search(Context context, String act_obj, String keyword, int is_history, int is_recommend, int if_has_result, long result_amount) {
        EventNewMessage message = initInfo(context);
        message.setAct_obj("hospital");
        message.setSearch_type(act_obj);
        message.setKeyword(keyword);
        message.setIs_history(is_history);
        message.setIs_recommend(is_recommend);
        message.setIf_has_result(if_has_result);
        message.setResult_amount(result_amount);

        message.setEventId(ITracker.EVENT.SEARCH);
        EventTracker.trackOpenApp(message, context);

    }

    /**
     * Builds its message by hand rather than through initInfo. It uses the given user id instead
     * of the stored one and leaves location updates running. The session helper is read directly,
     * so init must have run first.
     */
    public static void signUp(Context context, long userId) {
        EventNewMessage message = new EventNewMessage();

        message.setUserId(userId);


        message.setEventId(ITracker.EVENT.SIGN_UP);
        message.setTime(System.currentTimeMillis());

        message.setLongitude(LocationMapUtils.getInstance().getMyLocation().getLongitude());
        message.setLatitude(LocationMapUtils.getInstance().getMyLocation().getLatitude());
        message.setResumeFromBackground(false);
        message.setCity(LocationMapUtils.getInstance().getMyLocation().getCity());
        message.setProvince(LocationMapUtils.getInstance().getMyLocation().getProvince());
        message.setChannel(com.cyrovo.core.Utils.getMarket(context));

        message.setNetStatus(Network.getInstance().getNetworkIntType());
        message.setC_session_id(sessionHelper.getSessionId());

        EventTracker.trackOpenApp(message, context);
    }

    /**
     * Both states are sent as given; the lifecycle callback passes 1 for granted and 0 otherwise.
     */
    public static void getAuthorizationStatus(Context context, int location_state, int push_msg_state){
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.AUZ_STATE);
        message.setLocation_state(location_state);
        message.setPush_msg_state(push_msg_state);

        EventTracker.trackOpenApp(message, context);
    }



    /**
     * Always marked as resumed from background. Shares not from native code get the page name
     * NotNative.
     */
    public static void share(Context context,String url,String to,long camp_id,boolean isFromNative){
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.CLIENT_SHARE);
        message.setResumeFromBackground(true);
        if (!isFromNative){
            message.setPage_name("NotNative");
        }
        message.setUrl(url);
        message.setShare_to(to);
        message.setCamp_id(camp_id);

        EventTracker.trackOpenApp(message, context);
    }

    public static void  receivedNotification(Context context,String url,String msg_id,String page_name,String business_type){
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.PUSH_RECEIVED);
        message.setMsg_id(msg_id);
        message.setUrl(url);
        message.setPage_name(page_name);
        message.setBusiness_type(business_type);

        EventTracker.trackOpenApp(message, context);
    }

    public static void versionUpdated(Context context, String preVersionName, int preVersionCode, String curVersionName, int curVersionCode){
        EventNewMessage message = initInfo(context);
        if (message == null) {
            return;
        }
        message.setEventId(ITracker.EVENT.VERSION_UPDATED);
        message.setPrevious_version(preVersionName);
        message.setPrevious_build(preVersionCode);
        message.setVersion(curVersionName);
        message.setBuild(curVersionCode);

        // The exception is only logged, with version name and build concatenated into its message;
        // it is never thrown.
        THLog.e(new Exception("rl_log_upgrade_event_"+message.getVersion()+message.getBuild()));

        EventTracker.trackOpenApp(message, context);
    }


    /**
     * Decides foreground state by counting activities: each start adds one, and each stop
     * subtracts one if that class has been seen starting. The app is treated as foreground from
     * the first resume after a stop until the count drops to zero.
     */
    public static class EventTrackerLifeCycle implements Application.ActivityLifecycleCallbacks {

        /**
         * Number of started activities not yet stopped. It is tested with <= 0, so a stray extra
         * stop cannot keep the app marked foreground.
         */
        int activityCount = 0;
        public boolean isActive = false;
        /**
         * Time of the last move to background; 0 until the first one. pushClick reads 0 as having
         * no session yet.
         */
        long endTime = 0;

        /**
         * Canonical class names of every activity that has started. Names are never removed, so
         * the set only gates which stops may decrement the count.
         */
        HashSet<String> mEnterAct = new HashSet<>();

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityCount++;
            mEnterAct.add(activity.getClass().getCanonicalName());
        }

        /**
         * Checks the intent saved by MainActivity for a push launch and records the push click. On
         * the first resume of a foreground period it then records app start and permission states
         * and replays a pending guide click.
         */
        @Override
        public void onActivityResumed(Activity activity) {
            Intent intent = getMainActivityIntent(activity);
            boolean isPush = false;
            if (intent != null) {
                String url = "";
                String messageId = "";
                String to = "";
                // An instant-messaging notification extra carries a list of messages; the first
                // message's uuid becomes the message id. An empty list returns early, which skips
                // the timer and foreground handling for this resume.
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    isPush = true;
                    List<IMMessage> messages = (List<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    if (messages.isEmpty())
                        return;
                    IMMessage msgChat = messages.get(0);
                    messageId = msgChat.getUuid();
                    url = "IMMessage";
                } else if (intent.hasExtra("PUSH")) {
                    url = intent.getExtras().getString("URL", "");
                    messageId = intent.getExtras().getString("MESSAGEID", "0");
                    isPush = intent.getBooleanExtra("PUSH", false);
                    to = intent.getStringExtra("to");
                } else {
                    isPush = false;
                }
                if (isPush) {
                    // When the push arrives while backgrounded, the session helper is given the
                    // last end time before the click is recorded. isActive is passed as the
                    // resume-from-background flag.
                    if (!isActive){
                        sessionHelper.setEndTimeIsStart(endTime,false);
                    }

                    EHelper.pushClick(activity, messageId, url, to, isActive, endTime);

                }
                // Clears the saved intent so the same push is not counted again on the next
                // resume.
                setMainActivityIntentNull(activity);
            }

            // Starts one heartbeat timer per foreground period. isTimerStarted is reset when
            // onActivityStopped cancels the timer.
            if (isTimerStarted==false) {
                startTimeTask(activity);
                isTimerStarted=true;

            }

            if (!isActive) {

                isActive = true;
                sessionHelper.setEndTimeIsStart(endTime,true);
                Log.i("ACTIVITY_POINT", "程序从后台唤醒");
                // startTime is read before openApp overwrites it. A nonzero value means an earlier
                // start was recorded in this process, so this start is a return from background.
                EHelper.openApp(activity, isPush, startTime != 0);

                SharedStorage.getInstance().putBoolean("ISINAPP", true).commit();


                EHelper.getAuthorizationStatus(activity,
                        (PermissionUtil.isAllow(activity,Manifest.permission.ACCESS_FINE_LOCATION)?1:0),
                        (PermissionUtil.isNotificationAllowed(activity)?1:0));


                // pendingClick is cleared only after the call, so while it is replayed the guide
                // click is not captured again as pending.
                if (pendingClick != null) {
                    EHelper.recordViewClick(activity, pendingClick.custom_title, pendingClick.element_type, pendingClick.element_content, pendingClick.screen_name, pendingClick.screen_title);
                    pendingClick = null;
                }
            }
        }

        public boolean isTimerStarted=false;
        private Timer mTimer;
        private long timeout=90000;

        // Sends a heartbeat event every 10 s; every 180th tick uses id 99 instead of 88.
        private void startTimeTask(final Activity activity) {
            final Context appContext = activity.getApplicationContext();
            mTimer = new Timer();

            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The counters live on the callback and are never reset. The 180-tick cycle
                    // (180 × 10 s, about 30 minutes) therefore continues across background
                    // periods. The task runs on the timer's own thread, and the first tick fires
                    // immediately.
                    totalLastTime=totalLastTime+1;




                    if((totalLastTime-lastTime)==180){
                        lastTime=totalLastTime;

                        EventTracker.trackOpenApp(new EventNewMessage(99L), appContext);

                    }else {

                        EventTracker.trackOpenApp(new EventNewMessage(88L), appContext);
                    }
                    Log.e("eventhaha", "event→"+totalLastTime);


                }
            }, 0, 10*1000);
        }

        long totalLastTime=0;
        long lastTime=0;

        @Override
        public void onActivityPaused(Activity activity) {
        }

        /**
         * When no counted activity is left, cancels the timer, stores endTime, marks the app as
         * backgrounded and records APP_END and permission states. A later resume starts a new
         * timer and a new start event.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            if (mEnterAct.contains(activity.getClass().getCanonicalName())) {
                activityCount--;
            }
            if (activityCount <= 0) {
                if (mTimer!=null){
                    mTimer.cancel();
                    isTimerStarted=false;
                }
                endTime = System.currentTimeMillis();
                isActive = false;
                SharedStorage.getInstance().putBoolean("ISINAPP", false).commit();

                EHelper.endApp(activity, endTime, true);

                EHelper.getAuthorizationStatus(activity,
                        (PermissionUtil.isAllow(activity,Manifest.permission.ACCESS_FINE_LOCATION)?1:0),
                        (PermissionUtil.isNotificationAllowed(activity)?1:0));
                Log.i("ACTIVITY_POINT", "程序进入后台");
            }
            // Strips push data from MainActivity's saved intent, so a later resume is not treated
            // as a push launch.
            Intent intent = getMainActivityIntent(activity);
            if (intent != null) {
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT"))
                    intent.removeExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                intent.putExtra("PUSH", false);
            }
            // 程序切入后台时执行重启
            if (activityCount <= 0 && HotFixConfig.needRestartToFix) {
                // The flag is cleared before the process is ended, so the restart is requested
                // once per setting.
                HotFixConfig.needRestartToFix=false;
                SophixManager.getInstance().killProcessSafely();
            }
        }


        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activityCount <= 0) {
                Log.i("ACTIVITY_POINT", "程序销毁");
            }
        }

        /**
         * Reads the private field mSavedIntent by reflection from any activity whose simple class
         * name is MainActivity. Returns null for other activities, or if the field is missing or
         * not accessible.
         */
        private Intent getMainActivityIntent(Activity activity) {
            Class<?> cls = activity.getClass();
            if (cls.getSimpleName().equals("MainActivity")) {
                try {
                    Field savedIntentField = cls.getDeclaredField("mSavedIntent");
                    savedIntentField.setAccessible(true);
                    return (Intent) savedIntentField.get(activity);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        /**
         * Nulls the same reflected field; errors are only printed, and other activities are left
         * untouched.
         */
        private void setMainActivityIntentNull(Activity activity) {
            Class<?> cls = activity.getClass();
            if (cls.getSimpleName().equals("MainActivity")) {
                try {
                    Field savedIntentField = cls.getDeclaredField("mSavedIntent");
                    savedIntentField.setAccessible(true);
                    savedIntentField.set(activity, null);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Guide screen click waiting for replay. recordViewClick sets it, and the lifecycle callback
     * clears it after sending on the next foreground start.
     */
    public static PendingClickBean pendingClick = null;

    /**
     * Plain holder for the arguments of one deferred recordViewClick call.
     */
    public static class PendingClickBean {
        public String custom_title;
        public String element_type;
        public String element_content;
        public String screen_name;
        public String screen_title;
    }


}
