package com.cyrovo.core;

/**
 * Build-time endpoints, taken from Config's one server setting.
 */
public class THBuildConfig {
    public static final String API_URL_PREFIX = Config.API_URL_PREFIX;
    public static final String API_JAVA_URL = Config.JAVA_URL;
    public static final String THLIVE_COLUMN = Config.THIMH5LIVE_COLUMN;
}
