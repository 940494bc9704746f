package com.cyrovo.health.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.avchatkit.constant.AVChatExtras;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.taobao.sophix.SophixManager;
import com.tencent.mars.xlog.XLogUtils;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.AppInfo;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.core.Config;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.discovery.fragment.FindFragment;
import com.cyrovo.eventtracker.EventConfig;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.eventtracker.utils.HotFixConfig;
import com.cyrovo.familydr.activity.CommunityHospitalActivity;
import com.cyrovo.familydr.activity.DocTeamWebActivity;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.message.MessageMainActivity;
import com.cyrovo.health.adapter.HomeAdapter;
import com.cyrovo.health.model.UnreadMessageManager;
import com.cyrovo.health.utils.PushMessageHandler;
import com.cyrovo.health.viewmodel.MainViewModel;
import com.cyrovo.health.viewmodel.NotificationViewModel;
import com.cyrovo.healthbase.activity.FeedbackActivity;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.activity.PurchaseHistoryActivity;
import com.cyrovo.healthbase.activity.SettingActivity;
import com.cyrovo.healthbase.activity.UpgradeAlertActivity;
import com.cyrovo.healthbase.activity.advisory.AdvioryDetailActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.databinding.ActivityMainBinding;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.receiver.PushMessageReceiver;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.healthbase.service.BackgroundService;
import com.cyrovo.healthbase.upgrade.UpgradeManager;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.mine.TextUtil;
import com.cyrovo.mine.activity.AccountInfoActivity;
import com.cyrovo.mine.activity.MyFileActivity;
import com.cyrovo.pedo.util.AnimationUtil;
import com.cyrovo.semihealth.fragment.HomeFragment;
import com.zallario.PutMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class MainActivity extends HealthBaseEnterIMActivity implements View.OnClickListener, DrawerLayout.DrawerListener,
        ViewPager.OnPageChangeListener, UnreadMessageManager.OnNewMsgListener, UpgradeManager.OnNewVersionListener {
    public static final int IM_UNREAD = 1;
    public static int MY_EXMA_UNREAD = 2;
    public static MainActivity instance = null;
    public static EventConfig config;
    public boolean vipBack = false;
    public boolean unRead = false;
    public ActivityMainBinding binding;
    public int myUnRead;
    ImageView findRedPoint;
    ImageView homeRedPoint;
    ImageView messageRedPoint;
    ImageView messageRedPointLeft;
    LinearLayout toolBarDrawLeft;
    Handler mRefreshHandler;
    RelativeLayout toolBarRightImageView;
    private HomeAdapter adapter;
    private FragmentManager fragmentManager;

    private AnimationUtil animationUtil;
    BroadcastReceiver mBroadcastReceiver;
    private HomeFragment homeFragment;
    private boolean isExit = false;
    private boolean mIsInitial = false;
    private NotificationViewModel model = new NotificationViewModel(this);
    private List<ChildNotificationBean.NotifyEntity> notificationList;
    MainViewModel mMainModel = new MainViewModel(this);
    Intent mSavedIntent = null;
    private int notifyNum;
    private NetworkBroadcastReceiver networkBroadcastReceiver;
    private boolean isFirstNetChange = true;
    private List<Fragment> fragmentList = new ArrayList<>();
    private int[] itemText = {R.string.my_item_1, R.string.my_item_2, R.string.my_item_3, R.string.my_item_4, R.string.my_item_5, R.string.my_item_6};
    private int[] itemImage = {R.drawable.icon_my_item_1, R.drawable.icon_my_item_2, R.drawable.icon_my_item_3,
            R.drawable.icon_my_item_4, R.drawable.icon_my_item_5, R.drawable.icon_my_item_6};
    private boolean isFirstLoad = true;
    private boolean closeReceiverRegistered = false;

    private static final int UPDATE_OTHER = 241;

    private static final String INITIALED = "INITIALED";

    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * 检测账号是否已绑定微信，未绑定则跳转登录页面
     */
    private void checkAccount() {
        if (AppInfo.getPreviousVersionCode(this) <= 536 && NetworkHelper.instance().isLogin()) {
            UserProfileModel userProfileModel = ModelManager.getInstance()
                    .obtainModel(UserProfileModel.class);
            userProfileModel.getHasBindWX(new OnResponseListener<JavaBoolResponse>() {
                @Override
                public void onResponse(JavaBoolResponse response) {
                    if (!response.isData()) {
                        NetworkHelper.instance().clearLogin();
                        Intent intent = Utils.loginNavigationIntent();
                        startActivity(intent);
                        //通知其它页面关闭
                        Intent closeIntent = new Intent();
                        closeIntent.setAction("CLOSE");
                        sendBroadcast(closeIntent);

                        //关闭自己
                        finish();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    //校验失败就暂时不管
                }
            });
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        toolBarRightImageView = (RelativeLayout) findViewById(R.id.toolBarRightImageView);
        toolBarDrawLeft = (LinearLayout) findViewById(R.id.toolBarDrawLeft);
        messageRedPoint = (ImageView) findViewById(R.id.message_red_point);
        messageRedPointLeft = (ImageView) findViewById(R.id.message_red_point_left);
        homeRedPoint = (ImageView) findViewById(R.id.red_point_home);
        findRedPoint = (ImageView) findViewById(R.id.red_point_find);

        mMainModel.init();
        mMainModel.rebind(this);
        initView();
        vipBack = getIntent().getBooleanExtra("GOTOVIP", false);

        UserProfile.INSTANCE.getMyService();
        model.init();
        model.register(this);
        initKickOutHandler();
        intentFilter(getIntent());
        // 启动后台定位服务
        startService(BackgroundService.instLocationIntent(this));

        UpgradeManager.registerNewVersionListener(this);
        PutMonitor putMonitor = PutMonitor.getInstance(this);
        putMonitor.putFile(false);
        registerReceiver();

        instance = this;
        checkAccount();
    }

    private void registerReceiver() {
        networkBroadcastReceiver = new NetworkBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkBroadcastReceiver, filter);
        UnreadMessageManager.getInstance().addListener(this);
    }

    private void initKickOutHandler() {
        NIMUtils.getInstance().setKickOutHandler(new NIMUtils.KickOutHandler() {
            @Override
            public void handlerKickOut() {
                //崩溃上报
                THLog.ee(new Exception("IM登出"));
                //IM主动离线，重启App 返回首页
                sendBroadcast(new Intent("com.cyrovo.health.INTENT_RESTART_APP"));
            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putBoolean("inititaled", mIsInitial);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mIsInitial = savedInstanceState.getBoolean("inititaled", false);
    }

    protected void initView() {
        TextView itemTextView[] = {binding.drawLeft.item1.textName, binding.drawLeft.item2.textName, binding.drawLeft.item3.textName,
                binding.drawLeft.item4.textName, binding.drawLeft.item5.textName, binding.drawLeft.item6.textName};
        ImageView itemImageView[] = {binding.drawLeft.item1.imgStart, binding.drawLeft.item2.imgStart, binding.drawLeft.item3.imgStart,
                binding.drawLeft.item4.imgStart, binding.drawLeft.item5.imgStart, binding.drawLeft.item6.imgStart};
        for (int i = 0; i < itemText.length; i++) {
            itemTextView[i].setText(itemText[i]);
            itemImageView[i].setBackgroundResource(itemImage[i]);
        }
        fragmentManager = getSupportFragmentManager();
        initFragmetList();
        adapter = new HomeAdapter(fragmentManager, fragmentList);
        binding.container.addOnPageChangeListener(this);
        binding.container.setAdapter(adapter);
        binding.container.setCurrentItem(0);
        toolBarDrawLeft.setVisibility(View.VISIBLE);
        toolBarDrawLeft.setOnClickListener(this);
        toolBarRightImageView.setOnClickListener(this);
        binding.layoutHome.setOnClickListener(this);
        binding.layoutFind.setOnClickListener(this);
        binding.drawerLayout.addDrawerListener(this);
        binding.drawLeft.item1.layoutRoot.setOnClickListener(this);
        binding.drawLeft.item2.layoutRoot.setOnClickListener(this);
        binding.drawLeft.item3.layoutRoot.setOnClickListener(this);
        binding.drawLeft.item4.layoutRoot.setOnClickListener(this);
        binding.drawLeft.item5.layoutRoot.setOnClickListener(this);
        binding.drawLeft.item6.layoutRoot.setOnClickListener(this);
        binding.drawLeft.layoutHeader.setOnClickListener(this);

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.homeLine.getLayoutParams(); //取homeLine当前的布局参数
        linearParams.width = width / 2 - com.github.mikephil.charting.utils.Utils.dip2px(this, 28.0F);
        binding.homeLine.setLayoutParams(linearParams);
        animationUtil = new AnimationUtil();

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.cyrovo.health.login.out":
                        mMainModel.clearMyFamilyDoctorTeamInfo();
                        break;
                    case "com.cyrovo.health.notification":
                        // 收到了通知
                        if (NetworkHelper.instance().isLogin())
                            model.getNotificationList();
                        break;
                    case "com.cyrovo.health.chat_with_doctor":  //聊一聊vip医生 action
                        MyDoctorTeamLeaderResponse.Data doctorTeamResponse = UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse();

                        DoctorInfoResponse doc = getDoctorInfo(doctorTeamResponse.getDoctorId(),
                                doctorTeamResponse.getChatAccount(),
                                doctorTeamResponse.getDoctorName(),
                                doctorTeamResponse.getWorkBeginTime() + "~" + doctorTeamResponse.getWorkEndTime());

                        handIntoIM(doc.getData().getAccountId(), JSON.toJSONString(doc), null, doc.getData().getDoctorId());
                        break;
                    default:
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyrovo.health.login.out");
        intentFilter.addAction("com.cyrovo.health.notification");
        intentFilter.addAction("com.cyrovo.health.chat_with_doctor");
        registerReceiver(mBroadcastReceiver, intentFilter);
    }

    public void initFragmetList() {
        homeFragment = HomeFragment.newInstance("hello world");
        Fragment findFragment = new FindFragment();
        fragmentList.add(homeFragment);
        fragmentList.add(findFragment);
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mMainModel;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTag(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDrawerSlide(View view, float slideOffset) {
        // 将主界面向右滑动
        View mContent = binding.drawerLayout.getChildAt(0);
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        mContent.layout(view.getRight(), 0, view.getRight() + display.getWidth(),
                display.getHeight());
    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onClick(View v) {
        if (v.equals(toolBarDrawLeft)) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                binding.drawerLayout.closeDrawers();
            } else {
                binding.drawerLayout.openDrawer(Gravity.LEFT);

            }
        } else if (v.equals(binding.layoutHome)) {
            changeTag(0);
            binding.container.setCurrentItem(0);
            animationUtil.setView(binding.homeLine).
                    setDuration(200).
                    setType(AnimationUtil.AnimationType.TRANSLATIONX, 0).
                    build();
        } else if (v.equals(binding.layoutFind)) {
            changeTag(1);
            binding.container.setCurrentItem(1);
            animationUtil.setView(binding.homeLine).
                    setDuration(200).
                    setType(AnimationUtil.AnimationType.TRANSLATIONX, width / 2 - com.github.mikephil.charting.utils.Utils.dip2px(this, 28.0F)).
                    build();
        } else if (v.equals(toolBarRightImageView)) {
            startActivityNeedLogin(new Intent(this, MessageMainActivity.class));
        } else if (v.equals(binding.drawLeft.item1.layoutRoot)) {
            startActivityNeedLogin(new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_MY_SERVICE));

        } else if (v.equals(binding.drawLeft.item2.layoutRoot)) {
            startActivityNeedLogin(new Intent(this, MyFileActivity.class));
        } else if (v.equals(binding.drawLeft.item3.layoutRoot)) {
            startActivityNeedLogin(new Intent(this, PurchaseHistoryActivity.class));

        } else if (v.equals(binding.drawLeft.item4.layoutRoot)) {
            //im
            if (NetworkHelper.instance().isLogin()) {
                EHelper.recordViewClick(this, EHelper.ClickCustomTitles.asst_chat_btn, android.widget.RelativeLayout.class.getName(),
                        "健康顾问", getScreenName(), "");

                SessionHelper.startP2PSession(this, "@onlineserver", "健康顾问", null, -1);
            } else {
                Intent intent = Utils.loginNavigationIntent();
                startActivity(intent);
            }
        } else if (v.equals(binding.drawLeft.item5.layoutRoot)) {

            Intent intent = new Intent(this, FeedbackActivity.class);
            startActivity(intent);

        } else if (v.equals(binding.drawLeft.item6.layoutRoot)) {
            Intent intent = new Intent(this, SettingActivity.class);
            startActivity(intent);
        } else if (v.equals(binding.drawLeft.layoutHeader)) {
            startActivity(new Intent(this, AccountInfoActivity.class));
        }
    }

    public void changeTag(int position) {
        if (position == 0) {
            binding.tvHome.setTextColor(getResources().getColor(R.color.colorPrimary));
            binding.tvFind.setTextColor(getResources().getColor(R.color.darkGrey));
            animationUtil.setView(binding.homeLine).
                    setDuration(200).
                    setType(AnimationUtil.AnimationType.TRANSLATIONX, 0).
                    build();
        } else {
            binding.tvHome.setTextColor(getResources().getColor(R.color.darkGrey));
            binding.tvFind.setTextColor(getResources().getColor(R.color.colorPrimary));
            animationUtil.setView(binding.homeLine).
                    setDuration(200).
                    setType(AnimationUtil.AnimationType.TRANSLATIONX, width / 2 - com.github.mikephil.charting.utils.Utils.dip2px(this, 28.0F)).
                    build();
        }
    }

    @Override
    public void onNewMsg(final int type, final long unreadCount) {
        // 按未读消息类型更新各处红点
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                messageRedPoint(UnreadMessageManager.getInstance().getRightUnreadCount() > 0);
                messageRedPointLeft.setVisibility(UnreadMessageManager.getInstance().getLeftUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                if (type == UnreadMessageManager.TYPE_ADVISER) {
                    binding.drawLeft.item4.messageRedPoint.setVisibility(unreadCount <= 0 ? View.GONE : View.VISIBLE);
                } else if (type == UnreadMessageManager.TYPE_SERVICE_PACK) {
                    binding.drawLeft.item1.messageRedPoint.setVisibility(unreadCount <= 0 ? View.GONE : View.VISIBLE);
                } else if (type == 4) {

                    binding.drawLeft.item6.messageRedPoint.setVisibility(unreadCount <= 0 ? View.GONE : View.VISIBLE);
                } else if (type == UnreadMessageManager.TYPE_CONSULT) {
                    homeRedPoint.setVisibility(UnreadMessageManager.getInstance().getConsultUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                    if (homeFragment != null) {
                        homeFragment.setUnreadIMVisible(unreadCount <= 0 ? false : true);
                    }
                } else if (type == UnreadMessageManager.TYPE_AV) {
                    homeRedPoint.setVisibility(UnreadMessageManager.getInstance().getConsultUnreadCount() > 0 ? View.VISIBLE : View.GONE);
                    if (homeFragment != null) {
                        homeFragment.setUnreadAVVisible(unreadCount <= 0 ? false : true);
                    }
                }
            }
        });
    }

    @Override
    public void onUpgradable(boolean upgradable) {
        updateMineUnReadViewStates();
        if (upgradable) {
            UpgradeAlertActivity.start(this);
        }
    }

    public void updateMineUnReadViewStates() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null && data.getBooleanExtra("login_from_im", false)) {
                    handIntoIM("@onlineserver", "健康顾问", null, -1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnreadMessageManager.getInstance().checkServicePack();
        UnreadMessageManager.getInstance().checkAVMessage();
        UnreadMessageManager.getInstance().checkIMMessage();
        mIsInitial = SharedStorage.getInstance()
                .getValue()
                .getBoolean(INITIALED, false);
        if (!mIsInitial) {
            mIsInitial = true;
            SharedStorage.getInstance()
                    .putBoolean(INITIALED, mIsInitial)
                    .apply();
        }
        if (!NetworkHelper.instance().isLogin()) {
            Intent intent = Utils.loginNavigationIntent();
            startActivity(intent);
            finish();
        } else {
            mMainModel.getMyPersonalInformation();
            IntentFilter filter = new IntentFilter();
            filter.addAction("CLOSE");
            if (!closeReceiverRegistered) {
                registerReceiver(broadcastReceiver, filter);
                closeReceiverRegistered = true;
            }
        }
    }

    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        //更新用户数据
        if (obj instanceof LoginResponse) {
            LoginResponse personInfo = (LoginResponse) obj;
            binding.drawLeft.txtName.setText(personInfo.getData().getNickName() == null ? "" : personInfo.getData().getNickName());
            binding.drawLeft.txtNumber.setText(personInfo.getData().getPhone() == null ? "" : TextUtil.dimIdentityPhone(personInfo.getData().getPhone()));
            SharedStorage.getInstance().putString("PHONENUM", personInfo.getData().getPhone());
            Image.headDisplayImageByApi(this, personInfo.getData().getAvatarIcon(), binding.drawLeft.ivHeadIconLogin);
        } else if (NetworkHelper.instance().isLogin()) {
            setData();
            notifyNum = 0;
            if (notificationList != null) {
                for (ChildNotificationBean.NotifyEntity entity : notificationList) {
                    if (!entity.getIsRead())
                        notifyNum++;
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(networkBroadcastReceiver);
        if (closeReceiverRegistered) {
            unregisterReceiver(broadcastReceiver);
            closeReceiverRegistered = false;
        }
        if (mBroadcastReceiver != null) {
            unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }
        if (mMainModel != null) {
            mMainModel.onDestroy();
            mMainModel = null;
        }
        if (model != null) {
            model.onDestroy();
            model = null;
        }

        UpgradeManager.unregisterNewVersionListener(this);
        UnreadMessageManager.getInstance().removeListener(this);
        XLogUtils.close();
        super.onDestroy();
        if (HotFixConfig.needRestartToFix) {
            HotFixConfig.needRestartToFix = false;
            SophixManager.getInstance().killProcessSafely();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        intentFilter(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mMainModel.preloadImage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(this);     //销毁自己
            closeReceiverRegistered = false;
            ((Activity) context).finish();  //结束对应的activity
        }
    };

    @Override
    void whenImLoginSuccess(String chatAccount, String name, ImNoLoginAction action, long doctorId) {
        SessionHelper.startP2PSession(this, chatAccount, name, action, doctorId);
    }

    private void setData() {
        notificationList = model.loadPlanListLocal();
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            showMessage("再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            PutMonitor putMonitor = PutMonitor.getInstance(this);
            putMonitor.putFile(false);
            SharedStorage.getInstance()
                    .putBoolean(INITIALED, false)
                    .apply();
            finish();
        }
    }

    /**
     * 负责解析其它地方调用MainActivity传过来的intent数据
     *
     * @param intent
     */
    private void intentFilter(Intent intent) {
        mSavedIntent = intent;
        if (intent != null) {
            PushMessageHandler.handleIntent(this, intent);

            if (intent.getBooleanExtra(AVChatExtras.EXTRA_AV_NOTIFICATION, false)) {
                Intent listIntent = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN);
                listIntent.putExtra("chat_type", 1);
                startActivity(listIntent);
            } else {
                String to = intent.getStringExtra("to");
                if (intent.getBooleanExtra("PUSH", false)) {
                    EHelper.stopShow();
                }

                if (!StringUtil.isBlank(to)) {  //用户主动点击通知栏
                    String url = intent.getExtras().getString("URL", "");
                    String page_name = intent.getExtras().getString("TITLE", "");
                    switch (to) {
                        case "com.cyrovo.health.EXIT":
                            moveTaskToBack(true);
                            break;
                        case "com.cyrovo.health.friend.message":
                            startActivity(new Intent(this, NotificationActivity.class).putExtra("to", "com.cyrovo.health.friend.message").putExtra("select", 2).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        case "com.cyrovo.health.URL":
                            if (!url.equals(""))
                                startActivity(new Intent(this, HealthNewsWebActivity.class).putExtra("newsUrl", url).putExtra("newsTitle", page_name));
                            break;
                        case "com.cyrovo.health.doctorconsultation":
                            startActivity(new Intent(this, AdvioryDetailActivity.class)
                                    .putExtra("advisory_id", Long.parseLong(intent.getExtras().getString("data"))));
                            break;
                        case "com.cyrovo.health.VaccinationReminder":
                            startActivity(new Intent(this, HealthNewsWebActivity.class).putExtra("NOTIFYID", intent.getExtras().getSerializable("NOTIFYID")));
                            break;
                        case "com.cyrovo.health.hospital.childcare":
                            if (!NetworkHelper.instance().isLogin()) {
                                startActivityForResult(Utils.loginNavigationIntent(), new Intent(MainActivity.this, NotificationActivity.class).putExtra("select", 2));

                            } else {
                                startActivity(new Intent(MainActivity.this, NotificationActivity.class).putExtra("select", 2));
                            }
                            break;
                        case "com.cyrovo.health.h5notice":
                            Intent intentNews = new Intent(MainActivity.this, HealthNewsWebActivity.class);
                            intentNews.putExtra("newsUrl", intent.getExtras().getString("newsUrl"));
                            intentNews.putExtra("newsTitle", getResources().getString(R.string.awardnotify));
                            startActivity(intentNews);
                            break;
                        case "com.cyrovo.health.DoctorNotAnswerReminder":
                            handIntoIM(intent.getExtras().getString("data"), "健康顾问", null, -1);
                            break;
                        case "com.cyrovo.health.hospital.doctor.change":
                            PushMessageReceiver.DocData docData = JSON.parseObject(intent.getStringExtra("data"), PushMessageReceiver.DocData.class);
                            if (docData != null) {
                                handIntoIM(docData.getChatAccount(), docData.getDoctorName(), null, Long.parseLong(docData.getDoctorId()));
                            }
                            break;
                        case "com.cyrovo.health.servicePackage":
                            Intent intentServicePack = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_MY_SERVICE);
                            intentServicePack.putExtra("UPDATE", true);
                            startActivityNeedLogin(intentServicePack);
                            break;
                        case "com.cyrovo.doctor.team.info":  //服务包 (医生团队) 跳转

                            DocTeamWebActivity.openUrl(this, "", com.cyrovo.healthbase.utils.TextUtil.longValue(intent.getStringExtra("teamId")), 0);
                            break;

                        case "com.cyrovo.doctor.info":  //服务包 （医生）跳转
                            Intent intentDoctor = new Intent(Intent.ACTION_VIEW, Config.INTENT_DOCTOR_INTRODUCTION);
                            intentDoctor.putExtra("KEY_DOCTOR_ID", com.cyrovo.healthbase.utils.TextUtil.longValue(intent.getStringExtra("doctorId")));
                            intentDoctor.putExtra("KEY_DOCTOR_TYPE", 1L);
                            intentDoctor.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(intentDoctor);
                            break;

                        case "com.cyrovo.hospital.info":  //服务包 （服务包）跳转
                            Intent  intentHospital= new Intent(this, CommunityHospitalActivity.class);
                            intentHospital.putExtra("hospitalId", com.cyrovo.healthbase.utils.TextUtil.longValue(intent.getStringExtra("hospitalId")));
                            intentHospital.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(intentHospital);
                            break;

                        case "com.cyrovo.web.page":   //通用的http页面跳转
                            HealthNewsWebActivity.openUrl(
                                    this,
                                    intent.getStringExtra("title"),
                                    intent.getStringExtra("url"));
                            break;
                    }
                } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    EHelper.stopShow();
                    List<IMMessage> messages = (List<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                    if (!messages.isEmpty()) {
                        IMMessage message = messages.get(0);
                        String name = message.getFromNick();
                        Integer id = 0;
                        String chatAccount = message.getFromAccount();
                        if (message.getPushPayload() != null) {
                            Map<String, Object> payload = message.getPushPayload();
                            if (payload.containsKey("userName")) {
                                name = (String) payload.get("userName");
                            }
                            if (payload.containsKey("userId")) {
                                if (payload.get("userId") instanceof String)
                                    id = com.cyrovo.healthbase.utils.TextUtil.intValue((String) payload.get("userId"));
                                else
                                    id = (Integer) payload.get("userId");
                            }
                        }

                        switch (message.getSessionType()) {
                            case P2P:  //先分为医生和健康顾问 再在MainActivity中分为更加详细的聊天
                                if (id != 0)
                                    handIntoIM(chatAccount, name + "医生", null, id);
                                else
                                    handIntoIM("@onlineserver", "健康顾问", null, -1);
                                break;
                            case Team:
                                SessionHelper.startTeamSession(this, message.getSessionId());
                                break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStackImmediate();
        } else {
            finish();
        }
    }


    @Override
    public void onPermissionResult(int permissionTag, int result) {
        super.onPermissionResult(permissionTag, result);
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof BaseFragment) {
                ((BaseFragment) fragment).onPermissionResult(permissionTag, result);
            }
        }
    }

    public void messageRedPoint(boolean isVISIBLE) {
        if (isVISIBLE) {
            messageRedPoint.setVisibility(View.VISIBLE);
        } else {
            messageRedPoint.setVisibility(View.GONE);
        }
    }

    public interface NumCallBack {
        void setNum(int num);
    }

    class NetworkBroadcastReceiver extends BroadcastReceiver {

        // 未知网络
        private static final int NETWORK_TYPE_NONE = 50;
        // wifi网络
        private static final int NETWORK_TYPE_WIFI = 22;
        // 2G网络
        private static final int NETWORK_TYPE_2G = 2;
        // 3G网络
        private static final int NETWORK_TYPE_3G = 4;
        // 4G网络
        private static final int NETWORK_TYPE_4G = 8;


        /**
         * 获取网络连接类型,大分类
         *
         * @param context
         * @return
         */
        public int getNetworkTypeDetail(Context context) {
            ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info != null) {
                // 获取网络类型
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case 1: // ~50-100 kbps
                        case 2: // ~14-64 kbps
                        case 4: // ~14 kbps
                        case 7: // ~100 kbps
                            // 2G
                            return NETWORK_TYPE_2G;
                        case 3: // ~400-1000 kbps
                        case 5: // ~2-14 Mbps
                        case 6: // ~700-1700kbps
                        case 8: // ~1-23 Mbps
                        case 9: // ~400-7000 kbps
                        case 10: // ~1-2 Mbps
                        case 12: // ~ 5 Mbps
                        case 14: // ~ 10 Mbps
                        case 15: // ~ 10 Mbps
                            // 3G
                            return NETWORK_TYPE_3G;
                        case 13: // ~ 10+ Mbps
                            // 4G
                            return NETWORK_TYPE_4G;
                        default:
                            break;
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NETWORK_TYPE_WIFI;
                }
            }
            return NETWORK_TYPE_NONE;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (isFirstNetChange) {
                isFirstNetChange = false;
                return;
            }
            if (getNetworkTypeDetail(context.getApplicationContext()) != NETWORK_TYPE_2G &&
                    getNetworkTypeDetail(context.getApplicationContext()) != NETWORK_TYPE_NONE) {
                PutMonitor putMonitor = PutMonitor.getInstance(context.getApplicationContext());
                putMonitor.putFile(false);
            }
        }
    }
}
