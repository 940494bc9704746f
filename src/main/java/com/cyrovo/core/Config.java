package com.cyrovo.core;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide settings. Every server address comes from one setting, the Java system property
 * "health.server" (default http://127.0.0.1:8080/), so a run or a test points the app at a server
 * on this machine. Each request family has its own path under it.
 */
public class Config {

    /** The one server setting, always ending in '/'. */
    public static final String SERVER = server();

    private static String server() {
        String s = System.getProperty("health.server", "http://127.0.0.1:8080/");
        return s.endsWith("/") ? s : s + "/";
    }

    public static boolean IS_TEST = false;
    /** Environment name sent with every JAVA request (RequestObject.app_env). */
    public static String JAVA_ENV = "dev";

    // Where requests go
    public static String API_URL_PREFIX = SERVER + "common/";
    public static String SAAS_URL = SERVER + "saas/";
    public static String JAVA_URL = SERVER + "java/";
    /** Default prefix of TYPE.BASE requests that set none. */
    public static String BASE_URL = SERVER + "base/";
    public static String TIME_GET = BASE_URL;
    public static String IM_URL_PREFIX = SERVER + "im/";
    public static String UPDATE_CONFIG_URL = SERVER + "update-config/";

    public static final String DEV_EVENT_API_URL = SERVER + "event/dev/";
    public static final String SIT_EVENT_API_URL = SERVER + "event/sit/";
    public static final String QA_EVENT_API_URL = SERVER + "event/qa/";
    public static final String GQC_EVENT_API_URL = SERVER + "event/uat/";
    public static final String GOLD_EVENT_API_URL = SERVER + "event/pe/";
    public static String EVENT_API_URL = DEV_EVENT_API_URL;

    // Web pages
    private static final String WEB = SERVER + "web/";
    public static String TEST_NEW_URL = WEB + "news/detail?";
    public static String TEST_DOCTOR_TEAM_URL = WEB + "doctor/doctorteam?teamId=%s";
    public static String TEST_DOCTOR_TEAM_URL_LOGIN = WEB + "doctor/doctorteam?teamId=%s&uid=%s";
    public static String TEST_DOCTOR_TEAM_URL_CLICK_LOGIN = WEB + "doctor/doctorteam?teamId=%s&uid=%s&click=1";
    public static String SIGN_WITH_PHONE = WEB + "doctor/sign?teamId=%s&uid=%s&phone=1";
    public static String SIGN_WITH_NO_PHONE = WEB + "doctor/sign?teamId=%s&uid=%s&phone=0";
    public static String TEST_CHILD_CARE_URL = WEB + "childcare/home?hospitalId=%s&uid=%s";
    public static String TEST_CHILD_CARE__NO_URL = WEB + "childcare/home?uid=%s";
    public static String TEST_CHILD_CARE_SUBSCRIBED_URL = WEB + "childcare/subscribed?uid=%s";
    public static String TEST_CHILD_NOTIFY_URL = WEB + "childcare/notify?id=";
    public static String TEST_LIFE_URL = WEB + "subscriptionnews/list?columnId=%s&uid=%s";
    public static String THIMH5LIVE_COLUMN = WEB + "live/";
    public static String FAMILY_DOCTOR_MAP_INTRO_WEB = WEB + "doctor/intro";
    public static String SERVICE_PACKAGE_AGREEMENT = WEB + "service/agreement?number=%s";
    public static String USERAGREENEBT_URL = WEB + "agreement/user";
    public static String KNOWAPP_URL = WEB + "about/knowapp";
    public static String MEMBERSERVICE_ITEMURL = WEB + "service/item?id=";

    // Keys (placeholders: no real credentials ship with the app)
    public static String APP_ID = "health-app";
    public static String APP_SECRET_1 = "health-app-secret";
    public static String APP_WX_CLIENT = "wechat";
    public static String WECHAT_ID = "wx-app-id";
    public static String PAY_APPID = "wx-app-id";
    public static String PAY_PARTNERID = "pay-partner-id";
    public static String PAY_KEY = "pay-key";

    // Screens opened by ACTION_VIEW of a Uri (each has the matching intent filter in the manifest)
    public static final Uri INTENT_URI_APP_SPLASH = Uri.parse("cyrovo://health/app_splash");
    public static final Uri INTENT_URI_APP_MAIN = Uri.parse("cyrovo://health/app_main");
    public static final Uri INTENT_URI_LOGIN = Uri.parse("cyrovo://health/login");
    public static final Uri INTENT_URI_LOGIN_Main = Uri.parse("cyrovo://health/login_main");
    public static final Uri INTENT_URI_FRIEND_CENTER = Uri.parse("cyrovo://health/friend_center");
    public static final Uri INTENT_URI_SEMIHEALTH_FRIEND_MAIN = Uri.parse("cyrovo://health/semihealth_friend_main");
    public static final Uri INTENT_URI_SERVICE_DETAIL = Uri.parse("cyrovo://health/service_detail");
    public static final Uri INTENT_URI_VIP_SERVICEDETAIL = Uri.parse("cyrovo://health/vip_service_detail");
    public static final Uri INTENT_URI_VIP_UNABLEWORKFLOW = Uri.parse("cyrovo://health/vip_unable_workflow");
    public static final Uri INTENT_URI_MY_SERVICE = Uri.parse("cyrovo://health/my_service");
    public static final Uri INTENT_URI_CHILD_INFO = Uri.parse("cyrovo://health/child_info");
    public static final Uri INTENT_SESSION_LIST_MAIN = Uri.parse("cyrovo://health/session_list_main");
    public static final Uri INTENT_HOME_DOCTOR_MAP = Uri.parse("cyrovo://health/home_doctor_map");
    public static final Uri INTENT_PHONE_ADVISORY = Uri.parse("cyrovo://health/phone_advisory");
    public static final Uri INTENT_DOCTOR_TEAM_WEB = Uri.parse("cyrovo://health/doctor_team_web");
    public static final Uri INTENT_DOCTOR_INTRODUCTION = Uri.parse("cyrovo://health/doctor_introduction");

    // Session state
    public static long MY_DOCTOR_ID = 0;
    public static long MY_DOCTOR_TEAM_ID = 0;
    public static long TEMP_DOCTOR_ID = 0;
    /** True until the first event upload after start. */
    public static boolean isStart = true;
    /** Downloaded plan icons: icon name to local file path. */
    public static Map<String, String> files = new HashMap<>();

    /**
     * Production settings: no test shortcuts, production environment and event endpoint.
     */
    public static void prod_common() {
        IS_TEST = false;
        JAVA_ENV = "pe";
        EVENT_API_URL = GOLD_EVENT_API_URL;
    }
}
