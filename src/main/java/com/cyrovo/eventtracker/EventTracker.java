package com.cyrovo.eventtracker;

import android.app.Application;
import android.content.Context;

import com.cyrovo.core.Config;
import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.eventtracker.event.EventLoader;
import com.cyrovo.eventtracker.event.EventSaver;

/**
 * Entry point of event tracking: every event gets the device fields of the config, is stored by
 * EventSaver and then offered to EventLoader, which uploads stored events in batches. Events
 * tracked before init are dropped.
 */
public class EventTracker {
    private static EventConfig config;
    private static EventLoader loader;
    private static final EventSaver saver = new EventSaver();

    /**
     * Must run on a thread with a looper (the main thread): EventLoader's handler binds to it.
     */
    public static void init(Application application, EventConfig eventConfig) {
        config = eventConfig;
        if (loader == null) {
            loader = new EventLoader(eventConfig);
        } else {
            loader.setConfig(eventConfig);
        }
    }

    public static void trackOpenApp(EventNewMessage message, Context context) {
        if (loader == null || message == null) {
            return;
        }
        message.setDeviceId(config.getDeviceID());
        message.setOs(config.getOSName());
        message.setProject(config.getProjectName());
        message.setManufacturer(config.getManufacturer());
        message.setModel(config.getModel());
        message.setAppVersion(config.getAppVersion());
        message.setOsVersion(config.getOsVersion());
        message.setScreenWidth(config.getScreenWidth());
        message.setScreenHeight(config.getScreenHeight());
        message.setApp_env(appEnv(config.getIp()));
        saver.saveEvent(message, null);
        loader.sendToServer(message);
    }

    /**
     * The environment an event belongs to, from the event URL it is sent to; EventLoader uploads
     * only the stored events of the current environment.
     */
    private static String appEnv(String url) {
        if (Config.GQC_EVENT_API_URL.equals(url)) {
            return "uat";
        } else if (Config.GOLD_EVENT_API_URL.equals(url)) {
            return "pe";
        } else if (Config.DEV_EVENT_API_URL.equals(url)) {
            return "dev";
        } else if (Config.SIT_EVENT_API_URL.equals(url) || Config.QA_EVENT_API_URL.equals(url)) {
            return "qa";
        }
        return "";
    }
}
