package com.cyrovo.health;

import android.app.Application;
import android.content.Intent;

import com.cyrovo.common.utils.AppCache;
import com.cyrovo.common.utils.AppInfo;
import com.cyrovo.common.utils.THToastUtil;
import com.cyrovo.core.Config;
import com.cyrovo.core.Network;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.health.db.DBDaoManager;
import com.cyrovo.health.wxapi.Pay;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.service.UpgradeService;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.sylevia.map.LocationMapUtils;
import com.tencent.mars.xlog.XLogUtils;

import io.realm.Realm;

/**
 * The app's real Application, created and run by STHApplication (its @SophixEntry). It sets up,
 * in the order they depend on each other, the singletons the screens and models read without
 * setting them up themselves.
 */
public class THApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Production settings first: the event tracker below reads its endpoint from Config.
        MainBuildConfig.config();

        // Storage, device and app facts (TempStorage, PhoneInfo, AppInfo readers everywhere).
        SharedStorage.init(this);
        com.cyrovo.health.utils.SharedStorage.init(this); // the older screens' storage
        Network.init(this);
        PhoneInfo.init(this);
        AppInfo.init(this);
        AppCache.init(this);
        ToastUtil.init(this);
        THToastUtil.init(this);

        // Local databases: Realm (DbManager) and the older greenDAO store.
        Realm.init(this);
        DBDaoManager.init(this);

        XLogUtils.initXLog(this, Config.IS_TEST, "/xlog", "/thhealth/xlog", "thhealth_log", "");

        // Requests: NetworkHelper on the main looper, with the COMMON/JAVA/SAAS handlers
        // registered with RequestProxy; it then syncs the time and fetches the token.
        NetworkHelper.init(this).initRequest();
        // The older screens' request stack (com.cyrovo.health.utils), once a process as the older
        // background service did.
        com.cyrovo.health.utils.NetworkRequest.getInstance(this).init();

        // Location before event tracking: every tracked event reads the last location.
        LocationMapUtils.init(this);
        EHelper.init(this);

        NIMUtils.init(this);
        Pay.init(this);

        // The update check: UpgradeService checks once it starts and again when the network
        // comes back; MainActivity and the login screen raise the alert it finds.
        startService(new Intent(this, UpgradeService.class));
    }
}
