// Stand-in for Aliyun Sophix's SophixApplication (hot-fix SDK, served only by Aliyun's own repository).
// Like the real one it is only a shell: it creates the app's real Application, named by @SophixEntry on a
// nested class of the subclass, and hands it attachBaseContext, onCreate and every other Application call.
// The real Application shares this one's list of activity lifecycle callbacks, so what it registers hears
// the activities that the framework reports to this Application.
package com.taobao.sophix;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SophixApplication extends Application {
    private Application realApplication;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        realApplication = createRealApplication();
        if (realApplication == null) {
            return;
        }
        try {
            Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
            callbacks.setAccessible(true);
            callbacks.set(realApplication, callbacks.get(this));
            Method attach;
            try {
                attach = Application.class.getDeclaredMethod("attach", Context.class);
            } catch (NoSuchMethodException e) {
                attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            }
            attach.setAccessible(true);
            attach.invoke(realApplication, base);
        } catch (Exception e) {
            throw new IllegalStateException("cannot attach " + realApplication.getClass().getName(), e);
        }
    }

    private Application createRealApplication() {
        for (Class<?> nested : getClass().getDeclaredClasses()) {
            SophixEntry entry = nested.getAnnotation(SophixEntry.class);
            if (entry != null) {
                try {
                    return entry.value().getDeclaredConstructor().newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException("cannot create " + entry.value().getName(), e);
                }
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (realApplication != null) {
            realApplication.onCreate();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        if (realApplication != null) {
            realApplication.onTerminate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (realApplication != null) {
            realApplication.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (realApplication != null) {
            realApplication.onLowMemory();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (realApplication != null) {
            realApplication.onTrimMemory(level);
        }
    }
}
