package com.cyrovo.health.utils;

/**
 * The legacy classes' settings: com.cyrovo.core.Config under the names the old request and
 * upgrade code reads.
 */
public class Config extends com.cyrovo.core.Config {
    public static String APPID = APP_ID;
    public static String APP_SECRET = APP_SECRET_1;
    /**
     * The grant the app asks the token endpoint for: a token of the app itself, not of a user.
     */
    public static String GRANT_TYPE = "client_credentials";
    public static String UPDATE_SERVER = UPDATE_CONFIG_URL;
}
