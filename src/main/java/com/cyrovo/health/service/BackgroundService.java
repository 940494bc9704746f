/*
 * An unbound service that only initialises NetworkRequest with its own context on creation; onBind
 * returns null, so nothing can bind.
 */
package com.cyrovo.health.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.cyrovo.health.utils.NetworkRequest;

/**
 * 后台服务
 */
public class BackgroundService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkRequest.getInstance(this).init(); // 初始化网络请求数据
    }
}
