/*
 * Wraps the NetEase IM SDK as a process-wide singleton: init, or the first getInstance given an
 * Application, runs NIMClient.init with saved credentials and built options, and in the main
 * process also sets up the UI kit, a message filter, call and whiteboard invitation observers,
 * locale strings and online-state events. Login runs through requestLoginInfo, which fetches an
 * account and token from the app server and hands them to loginNIM; success saves them so the next
 * start can pass them to init. An online-status observer mirrors the SDK's StatusCode into the
 * instance and the static currentStatusCode, and calls the kick-out handler when the SDK will not
 * log back in by itself.
 */
package com.netease.nim.demo.thchange.im;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.ui.avchat.AVChatProfile;
import com.netease.nim.ui.avchat.activity.AVChatActivity;
import com.netease.nim.ui.avchat.receiver.PhoneCallStateObserver;
import com.netease.nim.ui.common.util.sys.SystemUtil;
import com.netease.nim.ui.config.ExtraOptions;
import com.netease.nim.ui.config.preference.Preferences;
import com.netease.nim.ui.config.preference.UserPreferences;
import com.netease.nim.ui.contact.ContactHelper;
import com.netease.nim.ui.event.DemoOnlineStateContentProvider;
import com.netease.nim.ui.event.OnlineStateEventManager;
import com.netease.nim.ui.mixpush.DemoPushContentProvider;
import com.netease.nim.ui.rts.activity.RTSActivity;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.thchange.extension.ChineseMechineAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.contact.core.query.PinYin;
import com.netease.nim.uikit.custom.DefalutUserInfoProvider;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderThumbBase;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimStrings;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.rts.RTSManager;
import com.netease.nimlib.sdk.rts.model.RTSData;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.IMMessageFilter;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.cyrovo.consult.R;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.response.IMLoginResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class NIMUtils {
    /**
     * Run by the online-status observer when the SDK reports a state it won't auto-login from;
     * only one handler is held at a time.
     */
    public interface KickOutHandler{
        void handlerKickOut();
    }

    public interface CallStateListener {
        void onCallStateUpdate();
    }

    /** The IM login state, read by the screens that open a chat. */
    public static StatusCode currentStatusCode = StatusCode.UNLOGIN;
    private static CallStateListener callStateListener;
    private KickOutHandler kickOutHandler;
    /**
     * Last status set through setUserIMStatus; isIMLogined reads only this, and it stays UNLOGIN
     * until the SDK or a login callback reports otherwise.
     */
    private StatusCode userIMStatus = StatusCode.UNLOGIN;
    /**
     * Supplies notification text to the SDK; both methods apply the same rule and differ only in
     * which SDK slot they fill.
     */
    private  MessageNotifierCustomization messageNotifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            // Custom messages always yield text: the card title when the attachment is a
            // ChineseMechineAttachment, otherwise a generic new-message line.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                if(message.getAttachment() instanceof ChineseMechineAttachment){
                    ChineseMechineAttachment attachment = (ChineseMechineAttachment) message.getAttachment();
                    return attachment.getCustomize().getTitle();
                }else
                    return "新消息";
            }else if(message != null && message.getRemoteExtension() != null && message.getRemoteExtension().get("type") != null && message.getRemoteExtension().get("type") instanceof Integer) {
                // Reached only for non-custom messages whose remote extension holds an Integer
                // under "type"; a value equal to one of the three MSGTYPE constants gets a fixed
                // family-doctor headline notice.
                int type = (int) message.getRemoteExtension().get("type");
                if (MsgViewHolderFactory.MSGTYPE_111 == type || MsgViewHolderFactory.MSGTYPE_112 == type || MsgViewHolderFactory.MSGTYPE_113 == type)
                    return "您的家庭医生发来一条头条消息，点击查看吧";
            }
            // Every other message gets null, so no custom text is supplied for it.
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            // Same rule as makeNotifyContent, applied to the ticker; a change to one should be
            // mirrored in the other.
            if (message.getMsgType() == MsgTypeEnum.custom) {
                if(message.getAttachment() instanceof ChineseMechineAttachment){
                    ChineseMechineAttachment attachment = (ChineseMechineAttachment) message.getAttachment();
                    return attachment.getCustomize().getTitle();
                }else
                    return "新消息";
            }else if(message != null && message.getRemoteExtension() != null && message.getRemoteExtension().get("type") != null && message.getRemoteExtension().get("type") instanceof Integer) {
                int type = (int) message.getRemoteExtension().get("type");
                if (MsgViewHolderFactory.MSGTYPE_111 == type || MsgViewHolderFactory.MSGTYPE_112 == type || MsgViewHolderFactory.MSGTYPE_113 == type)
                    return "您的家庭医生发来一条头条消息，点击查看吧";
            }
            return null;
        }
    };
    private String TAG = "IM_TAG";
    /**
     * Sole instance, created lazily under the class lock in getInstance.
     */
    private static NIMUtils INSTANCE;
    /**
     * The Application from first creation; used for resources, the locale receiver and the
     * cache-dir storage fallback.
     */
    private Application application;


    /**
     * Private so creation goes through getInstance; constructing runs the whole SDK setup at once.
     */
    private NIMUtils(Application mApplication) {
        application = mApplication;
        initIM(application);
    }

    /**
     * Android names an app's main process after its package, so equality means the main process;
     * other processes skip the UI setup in initIM.
     */
    private boolean inMainProcess(Application mApplication) {
        String packageName = AmsGlobalHolder.getPackageName();
        String processName = SystemUtil.getProcessName(mApplication);
        return packageName.equals(processName);
    }

    /**
     * Keeps the instance field and the public static currentStatusCode in step; every status
     * change in this class passes through here.
     */
    private void setUserIMStatus(StatusCode code){
        userIMStatus =code;
        currentStatusCode = code;
    }

    /**
     * True only for LOGINED; any other code, KICKOUT included, counts as not logged in.
     */
    public boolean isIMLogined(){
        if(userIMStatus == StatusCode.LOGINED)
            return true;
        else
            return false;
    }

    /**
     * Replaces any earlier handler; null leaves kick-outs with no callback.
     */
    public void setKickOutHandler(KickOutHandler handler){
        kickOutHandler =handler;
    }
    /**
     * NIMClient.init runs first with any saved LoginInfo and the options from getOptions;
     * everything from PinYin onward is built on top of it and runs only in the main process.
     */
    private void initIM(Application mApplication){
        this.application =mApplication;
        // Cached before anything else because the call and whiteboard observers later launch
        // screens from DemoCache.getContext().
        DemoCache.setContext(mApplication);
        NIMClient.init(mApplication, getLoginInfo(), getOptions());

        ExtraOptions.provide();

        // 以下逻辑只在主进程初始化时执行
        if (inMainProcess(mApplication)) {
            // 初始化拼音库
            PinYin.init(application);
            PinYin.validate();
            // initUIKit also registers the online-status observer, so status tracking and kick-out
            // handling exist only in the main process.
            initUIKit();
            registerIMMessageFilter();
            // 初始化消息提醒配置
            NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
            // 音视频会议需要
            enableAVChat();

            // 白板
            enableRTS();

            // 监听系统语言区域切换
            registerLocaleReceiver(true);

            NimUIKit.setOnlineStateContentProvider(new DemoOnlineStateContentProvider());
            // 事件监听初始化
            OnlineStateEventManager.init();
        }
    }

    /**
     * True for any existing path, file or directory alike.
     */
    private boolean isDirExit(String dir){
        File file  = new File(dir);
        return file.exists();
    }

    /**
     * 注销允许时调用
     */
    public void clear() {
        // Only the DemoCache state is cleared here; loginOutIM handles the SDK logout and the
        // saved credentials.
        DemoCache.clear();
    }


    /**
     * Built once, inside NIMClient.init; as a side effect initStatusBarNotificationConfig also
     * persists the merged notification config.
     */
    private SDKOptions getOptions() {
        SDKOptions options = new SDKOptions();
        // 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
        initStatusBarNotificationConfig(options);
        // Storage root falls back in order: /sdcard if it exists, else the external storage
        // directory, else the app cache dir, and stays /sdcard if none exists. With /sdcard
        // present the root becomes /sdcard/<package name>/nim.
        String sdkPath= "/sdcard";
        if(!isDirExit(sdkPath)){
            if(isDirExit(Environment.getExternalStorageDirectory().getAbsolutePath())){
                sdkPath=Environment.getExternalStorageDirectory().getAbsolutePath();
            }else if(isDirExit(application.getCacheDir().getAbsolutePath())){
                sdkPath=application.getCacheDir().getAbsolutePath();
            }
        }
        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = sdkPath +"/" + AmsGlobalHolder.getPackageName() +"/nim";

        // 配置数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小。
        options.thumbnailSize = MsgViewHolderThumbBase.getImageMaxEdge();

        // 用户信息提供者
        options.userInfoProvider = new DefalutUserInfoProvider(application);

        // 定制通知栏提醒文案（可选，如果不定制将采用SDK默认文案）
        options.messageNotifierCustomization = messageNotifierCustomization;

        // 在线多端同步未读数
        options.sessionReadAck = true;

        return options;
    }

    /**
     * A saved config keeps its own settings except entrance, folded flag and color, which are
     * taken from the fresh defaults each start; the result is saved back and handed to the SDK.
     */
    private void initStatusBarNotificationConfig(SDKOptions options) {
        // 读取本地消息提醒配置
        StatusBarNotificationConfig config = loadStatusBarNotificationConfig();
        StatusBarNotificationConfig localConfig = UserPreferences.getStatusConfig();
        if (localConfig == null) {
            // Nothing saved yet, so the defaults are used and persisted below.
            localConfig = config;
        } else {
            // 新加字段默认值处理
            localConfig.notificationEntrance = config.notificationEntrance;
            localConfig.notificationFolded = config.notificationFolded;
            localConfig.notificationColor = application.getResources().getColor(R.color.colorPrimary);
        }
        UserPreferences.setStatusConfig(localConfig);
        options.statusBarNotificationConfig = localConfig;
    }
    /**
     * Builds the default config and caches it in DemoCache, where initNotificationConfig falls
     * back to it when no config is saved.
     */
    private StatusBarNotificationConfig loadStatusBarNotificationConfig() {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        try {
            // The click target is looked up by class name; if that class is absent the exception
            // is logged and notificationEntrance stays unset.
            config.notificationEntrance = (Class<? extends Activity>) Class.forName("com.cyrovo.health.activity.MainActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            THLog.d(e);
        } // 点击通知需要跳转到的界面
        config.notificationSmallIconId = R.drawable.ic_stat_notify_msg;
        config.notificationColor = application.getResources().getColor(R.color.colorPrimary);
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.netease.nim.demo/raw/msg";
        // 呼吸灯颜色
        config.ledARGB = Color.GREEN;
        // 呼吸灯亮起的时长（ms）
        config.ledOnMs = 1000;
        // 呼吸灯熄灭的时长（ms）
        config.ledOffMs = 1500;

        // save cache，留做切换账号备用
        DemoCache.setNotificationConfig(config);

        return config;
    }

    /*
     * 获取本地保存的登录信息
     */
    private LoginInfo getLoginInfo() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();

        // Both values must be non-empty, otherwise null goes to NIMClient.init and it gets no
        // saved credentials; since loginOutIM stores empty strings, this returns null after a
        // logout.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            DemoCache.setAccount(account);
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    private void registerIMMessageFilter() {
        NIMClient.getService(MsgService.class).registerIMMessageFilter(new IMMessageFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Messages are dropped only while the user's ignore preference is on and the
                // message carries an attachment.
                if (UserPreferences.getMsgIgnore() && message.getAttachment() != null) {
                    // A team update is dropped if any updated field is the icon: an update
                    // changing name and icon is dropped, one changing only the name is kept.
                    if (message.getAttachment() instanceof UpdateTeamAttachment) {
                        UpdateTeamAttachment attachment = (UpdateTeamAttachment) message.getAttachment();
                        for (Map.Entry<TeamFieldEnum, Object> field : attachment.getUpdatedFields().entrySet()) {
                            if (field.getKey() == TeamFieldEnum.ICON) {
                                return true;
                            }
                        }
                    } else if (message.getAttachment() instanceof AVChatAttachment) {
                        // Audio/video call attachments are dropped outright under the same
                        // preference.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * ****************************************** 白板 *******************************************
     */

    private void enableRTS() {
        // 注册白板会话邀请监听
        registerRTSIncomingObserver(true);
    }



    private void enableAVChat() {
        // 注册音视频会话来电通知
        registerAVChatIncomingCallObserver(true);
    }

    /**
     * Opens the call screen for each incoming IM call unless the device's phone line is in use.
     */
    private void registerAVChatIncomingCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new Observer<AVChatData>() {
            @Override
            public void onEvent(AVChatData data) {
                String extra = data.getExtra();
                Log.e("Extra", "Extra Message->" + extra);
                // With the phone in any non-idle state, the call gets a control command and the
                // method returns before the chatting flag or the call screen is touched.
                if (PhoneCallStateObserver.getInstance().getPhoneCallState() != PhoneCallStateObserver.PhoneCallStateEnum.IDLE) {
                    LogUtil.i(TAG,"reject incoming call data =" + data.toString() + " as local phone is not idle");
                    AVChatManager.getInstance().sendControlCommand(data.getChatId(), (byte) 64, null);
                    return;
                }

                // 有网络来电打开AVChatActivity
                AVChatProfile.getInstance().setAVChatting(true);
                // The chatting flag is set before launch so it is already true when AVChatActivity
                // starts; the context comes from DemoCache, set in initIM.
                AVChatActivity.launch(DemoCache.getContext(), data, 0);
            }
        }, register);
    }

    /**
     * ***************************** 系统语言区域切换监听 ***************************************
     */

    // 切换系统语言区域listener
    private BroadcastReceiver localeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                updateLocale();
            }
        }
    };

    /**
     * true pushes the current-language strings once and then listens for locale changes; false
     * unregisters and must follow a true call, since unregistering an unregistered receiver
     * throws.
     */
    private  void registerLocaleReceiver(boolean register) {
        if (register) {
            updateLocale();

            IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            application.registerReceiver(
                    localeReceiver,
                    filter);
        } else application.unregisterReceiver(localeReceiver);
    }

    /**
     * Rebuilds every status-bar string from resources so SDK notifications follow the current
     * language; runs at registration and on each locale change.
     */
    private void updateLocale() {
        NimStrings strings = new NimStrings();
        strings.status_bar_multi_messages_incoming = application.getString(R.string.nim_status_bar_multi_messages_incoming);
        strings.status_bar_image_message = application.getString(R.string.nim_status_bar_image_message);
        strings.status_bar_audio_message = application.getString(R.string.nim_status_bar_audio_message);
        strings.status_bar_custom_message = application.getString(R.string.nim_status_bar_custom_message);
        strings.status_bar_file_message = application.getString(R.string.nim_status_bar_file_message);
        strings.status_bar_location_message = application.getString(R.string.nim_status_bar_location_message);
        strings.status_bar_notification_message = application.getString(R.string.nim_status_bar_notification_message);
        strings.status_bar_ticker_text = application.getString(R.string.nim_status_bar_ticker_text);
        strings.status_bar_unsupported_message = application.getString(R.string.nim_status_bar_unsupported_message);
        strings.status_bar_video_message = application.getString(R.string.nim_status_bar_video_message);
        strings.status_bar_hidden_message_content = application.getString(R.string.nim_status_bar_hidden_msg_content);
        NIMClient.updateStrings(strings);
    }

    /**
     * ************************************ 音视频与白板 *****************************************
     */

    private void registerRTSIncomingObserver(boolean register) {
        // Each whiteboard invitation opens RTSActivity from the cached DemoCache context; unlike
        // calls, no phone-state check is made.
        RTSManager.getInstance().observeIncomingSession(new Observer<RTSData>() {
            @Override
            public void onEvent(RTSData rtsData) {
                RTSActivity.incomingSession(DemoCache.getContext(), rtsData, 0);
            }
        }, register);
    }

    public static NIMUtils getInstance(){
        return getInstance(null);
    }

    /**
     * Double-checked creation: only the first call builds the instance, so the Application
     * argument matters only then and later ones are ignored; the no-argument form passes null and
     * relies on init having run first.
     */
    public static NIMUtils getInstance(Application mApplication){
        if(INSTANCE==null){
            synchronized (NIMUtils.class){
                if(INSTANCE==null)
                    INSTANCE = new NIMUtils(mApplication);
            }
        }
        return INSTANCE;
    }

    /**
     * Startup entry point: creating the singleton runs the full SDK setup.
     */
    public static void init(Application mApplication){
        getInstance(mApplication);
    }

    /**
     * ********************** UIKit初始化 **********************
     */
    private void initUIKit() {
        // 初始化
        NimUIKit.init(application);

        // 会话窗口的定制初始化
        SessionHelper.init();

        // 通讯录列表定制初始化
        ContactHelper.init();

        // 监听在线状态
        registerObservers(true);

        // 添加自定义推送文案以及选项
        NimUIKit.CustomPushContentProvider(new DemoPushContentProvider());
    }

    /**
     * Subscribes userStatusObserver to the SDK's online-status changes; true registers, false
     * unregisters.
     */
    private void registerObservers(boolean register) {
        AuthServiceObserver authServiceObserver = NIMClient.getService(AuthServiceObserver.class);
        authServiceObserver.observeOnlineStatus(userStatusObserver, register);
    }

    /**
     * 监听登录状态。包括主动登录和自动登录
     */
    private int repeatLoginTime =0;
    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // States the SDK won't recover from by auto-login are all recorded as KICKOUT whatever
            // the exact code, then the kick-out handler runs if one is set.
            if (code.wontAutoLogin()) {
                NIMUtils.getInstance().setUserIMStatus(StatusCode.KICKOUT);
                //被踢出、账号被禁用
                if(kickOutHandler !=null)
                    kickOutHandler.handlerKickOut();
            } else {
                // Every other code is mirrored as it comes, so isIMLogined turns true only once
                // LOGINED arrives.
                setUserIMStatus(code);
            }
        }
    };

    /**
     * Logs in through the UI kit; the result arrives later in the callback, so isIMLogined stays
     * false until onSuccess or the status observer reports LOGINED.
     */
    public void loginNIM(String account,String token) {
        NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                LogUtil.i(TAG, "login success");
                // The account and token are saved to Preferences so getLoginInfo can hand them to
                // NIMClient.init next start, then notifications are set up for the session.
                setUserIMStatus(StatusCode.LOGINED);
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                initNotificationConfig();
            }

            @Override
            public void onFailed(int code) {
                // 登录失败
                DemoCache.setAccount(null);
                if(repeatLoginTime<=3) {
                    repeatLoginTime++;
                }else{
                    repeatLoginTime =0;
                }
            }

            @Override
            public void onException(Throwable exception) {
                // Both failure paths clear the cached account but leave the credentials saved in
                // Preferences untouched.
                DemoCache.setAccount(null);
            }
        });
    }

    /**
     * ****************************** 云信通知消息提醒配置 ****************************************
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // Falls back to the defaults cached by loadStatusBarNotificationConfig during initIM and
        // saves them, so the next lookup finds a stored config.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    /**
     * Logs out of the SDK and blanks the saved account and token, so on the next start
     * getLoginInfo gives init no credentials; userIMStatus is not changed by this method itself.
     */
    public void loginOutIM(){
        NIMClient.getService(AuthService.class).logout();
        saveLoginInfo("","");
        DemoCache.setAccount("");
        SharedStorage.getInstance().putObject("NIM_LOGIN_INFO" ,null);
    }


    /**
     * Asks the server for this user's IM account and token, then logs in with them.
     */
    public void requestLoginInfo() {
        // POSTs to the IM account endpoint; a network error is only logged and a response without
        // data is dropped, so neither case attempts a login.
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.account.getimaccount)
                .setListener(new IHttpListener() {
                    @Override
                    public void reponse(String tag, String result, IOException e) {
                        if (e != null) {
                            THLog.d(e);
                            return;
                        }
                        // fastjson parses the body into IMLoginResponse, whose data carries the
                        // chat account and token passed to loginNIM.
                        IMLoginResponse response = JSON.parseObject(result, IMLoginResponse.class);
                        if (response != null && response.getData() != null) {
                            loginNIM(response.getData().getChatAccount(), response.getData().getChatToken());
                        }
                    }
                })
                .setNoTip()
                .setNeedSave(false)
                .excute();
    }

    /**
     * A login made elsewhere (the retry broadcast) succeeded: same bookkeeping as loginNIM's success.
     */
    public void whenIMLoginSuccess(String account, String token) {
        // Repeats loginNIM's success steps in the same order; keep the two in step when either
        // changes.
        setUserIMStatus(StatusCode.LOGINED);
        DemoCache.setAccount(account);
        saveLoginInfo(account, token);
        initNotificationConfig();
    }

    public static void setCallStateListener(CallStateListener listener) {
        callStateListener = listener;
    }

    /**
     * Registers for recent-contact changes and hands the observer the current list at once.
     */
    public static void registerMsgObserver(final Observer<List<RecentContact>> observer) {
        // Registers before querying, so the observer gets the current list once plus every later
        // change; if the query fails it gets no initial list, only later updates.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, true);
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recents) {
                observer.onEvent(recents);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    /**
     * Must receive the same observer instance given to registerMsgObserver for the SDK to remove
     * it.
     */
    public static void unregisterMsgObserver(Observer<List<RecentContact>> observer) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(observer, false);
    }

    /**
     * The line a session list shows for a contact's last message.
     */
    public static String getDefaultDigest(RecentContact recent) {
        // Text returns the message content and standard media types map to fixed bracketed labels;
        // anything else, such as custom or notification messages, falls to the default branch.
        switch (recent.getMsgType()) {
            case text:
                return recent.getContent();
            case image:
                return "[图片]";
            case audio:
                return "[语音消息]";
            case video:
                return "[视频]";
            case location:
                return "[位置]";
            case file:
                return "[文件]";
            case avchat:
                return "[视频通话]";
            default:
                // Custom card messages show the card title; any other unlisted type shows a
                // generic new-message label.
                if (recent.getAttachment() instanceof ChineseMechineAttachment) {
                    return ((ChineseMechineAttachment) recent.getAttachment()).getCustomize().getTitle();
                }
                return "[新消息]";
        }
    }



    /**
     * Writes the same Preferences entries getLoginInfo reads; passing empty strings makes it
     * return null.
     */
    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
