package com.cyrovo.health.testing;

import android.content.Context;

import com.cyrovo.core.Config;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Robolectric runs every test in one process but gives each its own Application, while the app's
 * singletons expect one Application per process: they keep the first one (its context, lifecycle
 * callbacks, handlers) and what earlier tests left in them. Before each test's Application is
 * created, this drops those singletons and empties the process-wide stores, as a new process would
 * start; the app's own start-up (THApplication) then makes them again.
 */
public final class FreshProcess {
    /** Classes whose static state lives as long as the process. */
    private static final String[] CLASSES = {
            "com.cyrovo.core.ToastUtil", "com.cyrovo.common.utils.THToastUtil", "com.cyrovo.common.utils.AppInfo",
            "com.cyrovo.core.SharedStorage", "com.cyrovo.core.Network", "com.cyrovo.core.PhoneInfo",
            "com.cyrovo.health.db.DBDaoManager", "com.tencent.mars.xlog.XLogUtils",
            "com.cyrovo.healthbase.http.NetworkHelper", "com.cyrovo.healthbase.http.NetworkRequest",
            "com.cyrovo.healthbase.http.SAASNetworkRequest", "com.cyrovo.healthbase.http.JavaNetworkRequest",
            "com.cyrovo.http.HttpRequest", "com.cyrovo.http.RequestProxy", "com.cyrovo.http.HttpLinkLimiter",
            "com.cyrovo.http.HttpUIBlocker", "com.sylevia.map.LocationMapUtils", "com.cyrovo.eventtracker.utils.EHelper",
            "com.netease.nim.demo.thchange.im.NIMUtils", "com.netease.nimlib.NimCloud", "com.netease.nimlib.sdk.NIMClient",
            "com.cyrovo.health.wxapi.Pay", "com.cyrovo.realm.db.DbManager", "com.cyrovo.realm.db.DbManagerTracker",
            "io.realm.Realm", "com.cyrovo.health.utils.NetworkRequest", "com.cyrovo.health.utils.SharedStorage",
            "com.cyrovo.health.http.HttpRequest", "com.cyrovo.health.utils.Network",
            "com.cyrovo.healthbase.upgrade.UpgradeManager",
    };

    private FreshProcess() {
    }

    /** The app's next start, in a new process, with what it keeps on the device (its storage, login and Realm database). */
    public static void restart() {
        reset(false);
        RuntimeEnvironment.getApplication().onCreate();
    }

    static void reset() {
        reset(true);
    }

    private static void reset(boolean dropDatabase) {
        ClassLoader loader = FreshProcess.class.getClassLoader();
        // the last test's requests still in flight get no reply in this one (tracking events go
        // through a client of their own)
        if (com.cyrovo.http.HttpRequest.getInstance() != null) {
            com.cyrovo.http.HttpRequest.getInstance().clearRequest();
        }
        try {
            Field events = com.cyrovo.eventtracker.api.APIUserEvent.class.getDeclaredField("client");
            events.setAccessible(true);
            ((okhttp3.OkHttpClient) events.get(null)).dispatcher().cancelAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // no newer version heard of yet, as UpgradeService leaves it when it ends (its storage
        // is there from the second test on)
        if (com.cyrovo.core.SharedStorage.getInstance() != null) {
            com.cyrovo.healthbase.upgrade.UpgradeManager.reset();
        }
        for (String name : CLASSES) {
            if (!dropDatabase && name.equals("io.realm.Realm")) {
                continue;
            }
            try {
                reset(Class.forName(name, true, loader));
            } catch (ClassNotFoundException e) {
                // left out of the build
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        // the signed family doctor's ids: this process knows them only once FamilyDoctorModel has loaded them
        Config.MY_DOCTOR_ID = 0;
        Config.MY_DOCTOR_TEAM_ID = 0;
        // the server time an earlier test's reply set: this process has heard from no server yet;
        // the event loader an earlier test's start made, bound to that test's looper (a batch it
        // was sending would keep it sending for good)
        try {
            Field start = com.cyrovo.core.DateTime.class.getDeclaredField("mStartTime");
            start.setAccessible(true);
            start.setLong(null, -1);
            Field events = com.cyrovo.eventtracker.EventTracker.class.getDeclaredField("loader");
            events.setAccessible(true);
            events.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void reset(Class<?> c) throws ReflectiveOperationException {
        for (Field f : c.getDeclaredFields()) {
            int m = f.getModifiers();
            if (!Modifier.isStatic(m) || f.getType().isPrimitive() || f.isSynthetic()) {
                continue;
            }
            f.setAccessible(true);
            Object value = f.get(null);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (!Modifier.isFinal(m) && value != null
                    && (f.getType() == c || Context.class.isAssignableFrom(f.getType()))) {
                f.set(null, null);
            }
        }
    }
}
