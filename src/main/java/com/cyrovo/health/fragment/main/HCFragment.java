package com.cyrovo.health.fragment.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mob.MobSDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.cyrovo.childcare.api.ChildCareSubscribeResponse;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.familydr.activity.EvaluateActivity;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.response.SpeedPhoneInfo;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.HealthBaseEnterIMActivity;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.activity.message.MessageMainActivity;
import com.cyrovo.health.adapter.HealthCenterAdapter;
import com.cyrovo.health.viewmodel.HCHomeViewModel;
import com.cyrovo.health.viewmodel.NewbieGuideManager;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.activity.SignHomeDoctorWebActivity;
import com.cyrovo.healthbase.activity.advisory.BuyAdvisorActivity;
import com.cyrovo.healthbase.activity.advisory.PHRListActivity;
import com.cyrovo.healthbase.api.HealthNewsApi;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.BmiWeekSettings;
import com.cyrovo.healthbase.bean.DocShareInfo;
import com.cyrovo.healthbase.bean.IntResponse;
import com.cyrovo.healthbase.bean.LastWeightAndHeight;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.databinding.ActivityHealthcenterBinding;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AppointmentUnreadCountResponse;
import com.cyrovo.healthbase.response.HealthNewsResponse;
import com.cyrovo.healthbase.response.HealthRecommendQA;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.response.MyDoctorTeamLeaderResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.utils.BMIUtil;
import com.cyrovo.healthbase.utils.Constants;
import com.cyrovo.healthbase.utils.SignDialogHelper;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.viewmodel.AdvisoryViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.pedo.SensorListener;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.sharesdk.ShareAdapter;
import com.cyrovo.sharesdk.ShareCallBack;
import com.cyrovo.sharesdk.SharePopup;
import com.cyrovo.sharesdk.ShareSDKUtil;
import com.cyrovo.vip.activity.VipServiceDetailActivity;
import com.cyrovo.vip.activity.VipServiceDetailCareActivity;
import com.cyrovo.vip.response.VIPPackageResponse;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Observable;

public class HCFragment extends HealthBaseFragment implements View.OnClickListener, HealthCenterAdapter.OnItemClickListener,
        MainActivity.NumCallBack, SensorListener.SensorCallBack {

    public static final NumberFormat formatter = NumberFormat.getInstance(Locale.getDefault());

    private ActivityHealthcenterBinding binding;
    private HealthCenterAdapter centerAdapter;

    private List<HealthNewsResponse.Data> healthNewResponses = new ArrayList<>();
    private MyConsultInfo.Data myConsultInfo;
    private DoctorInfoResponse.Data doctorInfo;
    private SpeedPhoneInfo.Data speedPhoneInfo;
    private MyDoctorTeamLeaderResponse.Data myDoctorTeamLeaderResponse;

    private String Phone = "";
    private Map<String, String> parameters = new HashMap<>();
    private RequestAdvisoryItemBean itemBean;
    private HCHomeViewModel mModel = new HCHomeViewModel(this);

    private List<VIPPackageResponse.Data> serviceComboList = new ArrayList<>();

    private int notifyNum;
    private BroadcastReceiver mBroadcastReceiver;

    SensorListener sensorservice;

    /**
     * 启动计步服务
     */
    private void startServiceForStrategy(){
        //判断服务是否开启
        if (!isServiceWork(getActivity(), SensorListener.class.getName()) ){
            //开启服务
            setupService(true);
        }else{
            setupService(false);
        }
    }

    /**
     * 绑定服务
     */
    private void setupService(boolean flag) {
        Intent intent = new Intent(getActivity(), SensorListener.class);
        getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
        if (flag){
            getActivity().startService(intent);
        }
    }

    /**
     * 判断指定服务是否正在运行
     */
    public boolean isServiceWork(Context mContext, String serviceName) {
        boolean isWork = false;
        ActivityManager myAM = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> myList = myAM.getRunningServices(40);
        if (myList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < myList.size(); i++) {
            String mName = myList.get(i).service.getClassName();
            if (mName.equals(serviceName)) {
                isWork = true;
                break;
            }
        }
        return isWork;
    }

    @Override
    protected String getCustomTitle() {
        return "home_brs";
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.activity_healthcenter, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);

        centerAdapter = new HealthCenterAdapter((HealthBaseEnterIMActivity) getActivity());

        binding.hcRecyclerView.setLayoutManager(layoutManager);
        binding.hcRecyclerView.setHasFixedSize(true);
        binding.hcRecyclerView.setNestedScrollingEnabled(false);
        binding.hcRecyclerView.setAdapter(centerAdapter);
        centerAdapter.setOnItemClick(this);

        binding.rlvEmail.setOnClickListener(this);
        binding.rlvEmail.setTag(EHelper.ClickCustomTitles.msg_center_btn);

        getActivity().startService(new Intent(getContext(), SensorListener.class));

        initHealthNewView();

        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                switch (intent.getAction()) {
                    case "com.cyrovo.health.doctor.consult":
                        if (getActivity() != null && NetworkHelper.instance().isLogin()) {
                            mModel.getMyConsultInfo(false);
                        }
                        break;
                    case "com.cyrovo.health.doctor.cancel":
                        Config.MY_DOCTOR_ID = 0;
                        UserProfile.INSTANCE.setSignFamilyDoctorGroup(false);
                        if (centerAdapter != null) {
                            centerAdapter.notifyFamilyDoc();
                        }
                        break;
                    case "com.cyrovo.health.doctor.change1":
                        mModel.getMyFamilyDoctorTeam();
                        break;
                    default:
                        break;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cyrovo.health.doctor.consult");
        intentFilter.addAction("com.cyrovo.health.doctor.cancel");
        intentFilter.addAction("com.cyrovo.health.doctor.change1");
        getActivity().registerReceiver(mBroadcastReceiver, intentFilter);

        mAdvisoryTimes = new AdvisoryViewModel.AdvisoryTimes();
        mAdvisoryTimes.addObserver(advisoryTimesObserver);
        UserProfile.INSTANCE.addObserver(doctorObserver);
    }

    private SubmitConfirmDialog submitConfirmDialog = null;
    private boolean canAdvisory = true;
    private boolean shouldClickAddAdvisory = false;

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rlv_email:
                EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.msg_center_btn,
                        "android.widget.RelativeLayout", "", getScreenName(), "");
                if (NetworkHelper.instance().isLogin()) {
                    startActivity(new Intent(getContext(), MessageMainActivity.class));
                } else {
                    startActivityForResult(Utils.loginNavigationIntent(), new Intent(getContext(), MessageMainActivity.class));
                }
                break;
        }
    }

    @Override
    public void refreshAllData() {
        super.refreshAllData();
        getData();
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof MyConsultInfo) {
            myConsultInfo = ((MyConsultInfo) data).getData();
            if (myConsultInfo != null) {
                mAdvisoryTimes.setTimes(myConsultInfo.getEnableTimes());
            }
        } else if (data instanceof HealthNewsResponse) {
            if (!healthNewResponses.isEmpty()) {
                healthNewResponses.clear();
            }
            if (((HealthNewsResponse) data).getData() != null) {
                healthNewResponses.addAll(((HealthNewsResponse) data).getData());
                centerAdapter.setHealthNewResponses(healthNewResponses);
            }
        } else if (data instanceof VIPPackageResponse) {
            if (!serviceComboList.isEmpty()) {
                serviceComboList.clear();
            }
            if (((VIPPackageResponse) data).getData().size() <= 3) {
                serviceComboList.addAll(((VIPPackageResponse) data).getData());
            } else {
                serviceComboList.addAll(((VIPPackageResponse) data).getData().subList(0, 3));
            }
            centerAdapter.setServiceComboList(serviceComboList);
        } else if (data instanceof RecordOneDayDataResponse) {
            List<HealthDataRecord> weightHeight = ((RecordOneDayDataResponse) data).getData();
            if (weightHeight == null || weightHeight.isEmpty()) {
                weightAndHeight = new LastWeightAndHeight.Data();
            } else if (weightHeight.size() == 2) {
                weightAndHeight = new LastWeightAndHeight.Data();
                weightAndHeight.setHeight(
                        weightHeight.get(0).getValues().get(0).getHealthItemId() == 41
                                ? weightHeight.get(0).getValues().get(0).getValue() : weightHeight.get(1).getValues().get(0).getValue()
                );
                weightAndHeight.setWeight(
                        weightHeight.get(0).getValues().get(0).getHealthItemId() == 40
                                ? weightHeight.get(0).getValues().get(0).getValue() : weightHeight.get(1).getValues().get(0).getValue()
                );
            } else if (weightHeight.size() == 1) {
                /* 如果数据不完整 不重复刷新页面 */
                return;
            } else {
                weightAndHeight = new LastWeightAndHeight.Data();
            }

            if (stepFactor != 0) {  //当身高、体重数据有改变时重新计算Bmi
                centerAdapter.setWeightAndHeight(weightAndHeight, stepFactor);
            }

        } else if (data instanceof BmiWeekSettings) {   //获取行走因子
            stepFactor = BMIUtil.getInstance().getTodayFactor(((BmiWeekSettings) data).getData());
            if (weightAndHeight != null) {
                centerAdapter.setWeightAndHeight(weightAndHeight, stepFactor);
            }
        } else if (data instanceof MyEvaluationForDoctorResponse) {
            evaluateDoctor((MyEvaluationForDoctorResponse) data);
        } else if (data instanceof ChildCareSubscribeResponse) {
            centerAdapter.setChildCareSubscribeResponse((ChildCareSubscribeResponse) data);
        } else if (data instanceof DocShareInfo) {
            DocShareInfo.Data docShareInfo = ((DocShareInfo) data).getData();
            if (docShareInfo != null) {
                if ("复制链接".equals(platName)) {
                    sharePopup.setClipWords(((DocShareInfo) data).getData().getFullUrl());
                } else {
                    shareSDKUtil.setContent(docShareInfo.getTitle(), docShareInfo.getImageGeneralViewUrl(), docShareInfo.getDesc(),
                            "", ((DocShareInfo) data).getData().getFullUrl(),
                            ((DocShareInfo) data).getData().getFullUrl());
                }
                sharePopup.shareTo(platName, getContext());
            }
        } else if (data instanceof DoctorInfoResponse) {
            // nothing to update for doctor info
        } else if (data instanceof MyDoctorTeamLeaderResponse) {
            myDoctorTeamLeaderResponse = ((MyDoctorTeamLeaderResponse) data).getData();
            UserProfile.INSTANCE.setTeamId(myDoctorTeamLeaderResponse.getTeamId());
            UserProfile.INSTANCE.setTeamName(myDoctorTeamLeaderResponse.getTeamName());
            centerAdapter.setDoctorTeamResponse(myDoctorTeamLeaderResponse);
            Constants.DOCTOR_CHAT_ACCOUNT = myDoctorTeamLeaderResponse.getChatAccount();
        } else if (data instanceof HealthRecommendQA) {
            centerAdapter.setHealthRecommendQA(((HealthRecommendQA) data).getData().get(0));
        } else if (data instanceof SpeedPhoneInfo) {
            this.speedPhoneInfo = ((SpeedPhoneInfo) data).getData();
            centerAdapter.setSpeedTimes(speedPhoneInfo.getSpeedPhoneCount());
        } else if (data instanceof IntResponse) {
            IntResponse intResponse = (IntResponse) data;
            centerAdapter.notifyMyAdvisoryCount(intResponse.getData());
        } else if (data instanceof AppointmentUnreadCountResponse) {
            centerAdapter.setAppointmentUnreadCount(((AppointmentUnreadCountResponse) data).count());
        }
    }

    private void initHealthNewView() {
        getPhoneInfo();
    }

    private void getNewData() {
        mModel.getHealthNews();
    }

    public void getData() {
        updateData();
        //判断是否登录
        NetworkHelper helper = NetworkHelper.instance();
        if (helper.isLogin() && Network.isNetworkConnected(getActivity())) {
            Phone = helper.getmLoginResponse().getData().getPhone() == null ? "" : helper.getmLoginResponse().getData().getPhone();
        }
        getNewData();
        mModel.getWeekSettings();
        mModel.getLastWeightHeightN();
        mModel.checkIMStatus();
        mModel.getChildCareSubscribe();
        mModel.getMyConsultInfo(false);
        mModel.getMyFamilyDoctorTeam();
        mModel.getRecommendConsultInfo();
        mModel.getUnreadCount();
        mModel.getUserSpeedPhoneinfo();
        mModel.getAppointmentUnreadCount();
        queryRecentContants();
        if (!helper.isLogin() && centerAdapter != null) {
            centerAdapter.notifyCanAdvisory(false);
        }
        showEnterpriseInfo();
    }

    private String DeviceID, PhoneModel, Version, ID;

    private void getPhoneInfo() {
        PhoneInfo phoneInfo = PhoneInfo.getInstance();
        DeviceID = phoneInfo.getDeviceID();
        PhoneModel = android.os.Build.MODEL;
        Version = android.os.Build.VERSION.RELEASE;
    }

    private void postNewClick() {
        String ClickDateTime = DateTime.dateToString(new Date());
        if (DeviceID == null) {
            DeviceID = android.os.Build.FINGERPRINT;
        }
        if (!TextUtils.isEmpty(DeviceID) && !TextUtils.isEmpty(PhoneModel) && !TextUtils.isEmpty(Version) && !TextUtils.isEmpty(ID)) {
            parameters.put("Phone", Phone);
            parameters.put("DeviceID", DeviceID);
            parameters.put("PhoneModel", PhoneModel);
            parameters.put("Version", Version);
            parameters.put("ID", ID);
            parameters.put("ClickDateTime", ClickDateTime);

            HealthNewsApi.postNewClickInfo(parameters, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                }
            });
        }
    }

    public void getServiceList_family() {
        mModel.getRecommendList();
    }

    @Override
    public BaseViewModel getModel() {
        return mModel;
    }

    @Override
    public void onItemClick(View view, HealthNewsResponse.Data data, int position) {
        ID = data.getID();
        postNewClick();
        Intent intent = new Intent(getContext(), HealthNewsWebActivity.class);
        if (!TextUtils.isEmpty(data.getLink())) {
            intent.putExtra("newsUrl", data.getLink());
            intent.putExtra("newsTitle", data.getTitle());
            intent.putExtra("imgurl", data.getImage());
            intent.putExtra("imgurlID", data.getImageID());
            intent.putExtra("intro", data.getIntro());
            startActivity(intent);
        }
    }

    @Override
    public void onVIPItemClick(View view, VIPPackageResponse.Data data, int position) {
        if (data.getType() == 1) {
            Intent intent = new Intent(getContext(), VipServiceDetailActivity.class);
            intent.putExtra("SERVICE_ID", String.valueOf(data.getID()));
            intent.putExtra("SERVICE_SERVICE_NAME", data.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (data.getType() == 2) {
            Intent intent = new Intent(getContext(), VipServiceDetailCareActivity.class);
            intent.putExtra("SERVICE_ID", String.valueOf(data.getID()));
            intent.putExtra("SERVICE_SERVICE_NAME", data.getName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onViewItemClick(String clickName, String... info) {
        if (!TextUtils.isEmpty(clickName) && mainActivity != null) {
            if ("go2Sign".equals(clickName)) {
                SignDialogHelper.showSignDialog(mainActivity);
            } else if ("lightningCall".equals(clickName)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_PHONE_ADVISORY);
                intent.putExtra("speedInfo", speedPhoneInfo);
                intent.putExtra("doctorName", myDoctorTeamLeaderResponse.getDoctorName());
                intent.putExtra("doctorAccountId", myDoctorTeamLeaderResponse.getChatAccount());
                startActivity(intent);
            } else if ("clAsk".equals(clickName)) {
                if (!NetworkHelper.instance().isLogin()) {
                    Intent intent = Utils.loginNavigationIntent();
                    startActivityForResult(intent, 256);
                } else
                    startAdvisory();
            } else if ("rlvSign".equals(clickName)) {
                SignHomeDoctorWebActivity.openUrl(
                        getContext(), getContext().getResources().getString(R.string.family_doc_team_intro),
                        Config.FAMILY_DOCTOR_MAP_INTRO_WEB, false);
            } else if ("CheckAllNews".equals(clickName)) {
            } else if ("doctorShare".equals(clickName)) {
                EHelper.recordViewClick(getActivity(), EHelper.ClickCustomTitles.ent_share_doc_btn,
                        "android.widget.LinearLayout", "分享医生",
                        "com.cyrovo.health.activity.MainActivity|com.cyrovo.health.fragment.main.HCFragment", "");
                MobSDK.init(getContext(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
                sharePopup = new SharePopup(getActivity(), 1);
                shareSDKUtil = ShareSDKUtil.getInstance(getContext());
                shareSDKUtil.setShareCallBack(new ShareCallBack() {
                    @Override
                    public void onError(Platform platform, int currentAct, Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onComplete(Platform platform, int currentAct, HashMap map) {

                    }

                    @Override
                    public void onCancel(Platform platform, int currentAct) {

                    }

                    @Override
                    public void toPlatform(String name) {

                    }
                });
                sharePopup.showSharePop();
                sharePopup.setEventListener(new ShareAdapter.ViewEventListener() {
                    @Override
                    public void onClick(String name) {
                        platName = name;
                        switch (name) {
                            case "微信好友":
                                mModel.getDoctorShareInfo(Long.parseLong(info[0]), 0, android.os.Build.MODEL);
                                break;
                            case "微信朋友圈":
                                mModel.getDoctorShareInfo(Long.parseLong(info[0]), 1, android.os.Build.MODEL);
                                break;
                            case "复制链接":
                                mModel.getDoctorShareInfo(Long.parseLong(info[0]), 2, android.os.Build.MODEL);
                                break;
                            default:
                                break;
                        }

                    }
                });

            }
        }


    }

    private void startAdvisory() {
        EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.want2chat_btn,
                "TextView", "我要提问", getScreenName(), "");
        if (mAdvisoryTimes.getTimes() == 0) {
            java.util.Observer observer = new java.util.Observer() {
                @Override
                public void update(Observable o, Object arg) {
                    o.deleteObserver(this);
                    checkAdvisoryTimes();
                }
            };
            mAdvisoryTimes.addObserver(observer);
            mModel.getMyConsultInfo(false);
        } else {
            checkAdvisoryTimes();
        }
    }

    @Override
    public void onEvaluationClick(View view, DoctorInfoResponse.Data data, int position) {
        doctorInfo = data;
        mModel.getMyEvaluationForDoctor(data.getDoctorId(), 1);
    }

    @Override
    public void onViewClick(final View view) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (TempStorage.isFirst("HEALTHCENTER")) {
                    NewbieGuideManager guideManager =
                            new NewbieGuideManager(getActivity(), 1).addView(view, 0);
                    guideManager.show();
                    // GrowingIO tracking of the shown guide
                    boolean tracked = false;
                    if (VdsAgent.isRightClass("com/cyrovo/health/viewmodel/NewbieGuideManager", "show", "()V",
                            "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) (Object) guideManager);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/cyrovo/health/viewmodel/NewbieGuideManager", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) guideManager);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/cyrovo/health/viewmodel/NewbieGuideManager", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) guideManager);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/cyrovo/health/viewmodel/NewbieGuideManager", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) guideManager);
                    }

                    TempStorage.notFirst("HEALTHCENTER");
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    public void appViewShow() {
        super.appViewShow();
        if (!NetworkHelper.instance().isLogin() && centerAdapter != null && !isEXIT) {
            weightAndHeight = null;
            centerAdapter.setWeightAndHeight(null, stepFactor);
            isEXIT = true;
        }
        if (sensorservice != null) {
            sensorservice.refreshOnResume();
        }
        UserProfile.INSTANCE.refreshPersonalInfo();
    }

    private MainActivity mainActivity;
    private boolean isEXIT;
    private LastWeightAndHeight.Data weightAndHeight;
    private float stepFactor;
    private AlertConfirmDialog mAlertConfirmDialog;
    private AdvisoryViewModel.AdvisoryTimes mAdvisoryTimes;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
        startServiceForStrategy();
    }

    @Override
    public void onResume() {
        super.onResume();
        setNotiNum();
        getData();
        updateMainActivityUnreadState();
    }

    @Override
    public void onStop() {
        isEXIT = false;
        if (mainActivity != null && mainActivity.isFinishing()) {
            mAdvisoryTimes.deleteObserver(advisoryTimesObserver);
            UserProfile.INSTANCE.deleteObserver(doctorObserver);
        }
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*********
     * 计步
     *********/

    private void updateSteps(int stepCount) {
        TempStorage.putLog("HCFragment updateSteps() steps_today=" + stepCount);
        centerAdapter.setSteps_today(stepCount);
    }

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(messageObserver, register);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mBroadcastReceiver);
        registerObservers(false);
        super.onDestroy();

    }

    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SensorListener.SensorBinder binder = (SensorListener.SensorBinder) service;
            if (binder != null) {
                sensorservice = binder.getService();
                if (sensorservice != null) {
                    //设置回调监听
                    sensorservice.addSensorCallback(HCFragment.this);
                    //更新UI
                    sensorservice.updateUI();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void updateData() {
        mModel.syncSteps();
    }

    @Override
    public void setNum(int num) {
        notifyNum = num;
        setNotiNum();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.unbindService(conn);
        mainActivity = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 256 && resultCode == Activity.RESULT_OK) {
            startAdvisory();
        }
    }

    private void setNotiNum() {
        if (notifyNum != 0) {
            binding.tvNotiNum.setVisibility(View.VISIBLE);
            if (notifyNum < 99) {
                binding.tvNotiNum.setText("" + notifyNum);
            } else {
                binding.tvNotiNum.setText(getContext().getResources().getString(R.string.eclipseEnd));
            }
        } else {
            binding.tvNotiNum.setVisibility(View.GONE);
        }
        updateMainActivityUnreadState();
    }

    @Override
    public void onSensorChanged(int stepCount) {
        updateSteps(stepCount);
    }

    private void evaluateDoctor(MyEvaluationForDoctorResponse response) {
        MyEvaluationsResponse.Response evaluationContent = new MyEvaluationsResponse.Response();
        evaluationContent.setDoctorId(doctorInfo.getDoctorId());
        evaluationContent.setDoctorName(doctorInfo.getName());
        evaluationContent.setDoctorHeadImage(doctorInfo.getImage());
        evaluationContent.setDoctorLevel(doctorInfo.getLevel());
        evaluationContent.setDepartment(doctorInfo.getDepartment());
        evaluationContent.setDoctorType(1);
        if (response.getData().content != null) {
            evaluationContent.setContent(response.getData().getContent());
            evaluationContent.setEvaluationId(response.getData().getEvaluationId());
            evaluationContent.setAnonymous(response.getData().getAnonymous());
            evaluationContent.setStar(response.getData().getStar());
            evaluationContent.setTagId(response.getData().getEvaluationTagIds());
            showEditDialog(evaluationContent);
        } else {
            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
            intent.putExtra("EvaluationContent", evaluationContent);
            intent.putExtra("IsNew", true);
            startActivity(intent);
        }
    }

    private void showEditDialog(final MyEvaluationsResponse.Response evaluationContent) {
        if (null == mAlertConfirmDialog) {
            mAlertConfirmDialog = AlertConfirmDialog.
                    create((BaseActivity) getActivity()).
                    setIsDismiss(true).
                    setTitle(getResources().getString(R.string.changeComment)).
                    setContent(getResources().getString(R.string.changeCommentInfo)).
                    disableDismiss(1).
                    setOnPositiveClick("是", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (null != mAlertConfirmDialog) {
                                mAlertConfirmDialog.close();
                                mAlertConfirmDialog = null;
                            }
                            Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                            intent.putExtra("EvaluationContent", evaluationContent);
                            intent.putExtra("IsNew", false);
                            startActivity(intent);
                        }
                    }).setOnNegativeClick("否", new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            if (null != mAlertConfirmDialog) {
                                mAlertConfirmDialog.close();
                                mAlertConfirmDialog = null;
                            }
                        }
                    });
            mAlertConfirmDialog.excute();
        }
    }

    private void checkAdvisoryTimes() {
        if (mAdvisoryTimes.getTimes() > 0) {
            if (myConsultInfo.getUsedTimes() >= 2 && !UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                showMorePop();
            } else {
                clickWannaAdvisory();
            }
        } else {
            if (myConsultInfo.getUsedTimes() >= 2 && !UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
                showMorePop();
            } else {
                Intent intent = new Intent(getContext(), BuyAdvisorActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        }
    }

    private void clickWannaAdvisory() {
        if (canAdvisory)
            startActivity(new Intent(getActivity(), PHRListActivity.class));


    }

    private String platName;
    private SharePopup sharePopup;
    private ShareSDKUtil shareSDKUtil;


    private void showMorePop() {
        submitConfirmDialog = null;
        submitConfirmDialog = SubmitConfirmDialog
                .create((BaseActivity) getActivity())
                .setIsDismiss(true)
                .setContent(R.layout.pop_advisor_more)
                .disableDismiss(1)
                .setType("center");
        submitConfirmDialog.excute();
        submitConfirmDialog.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (submitConfirmDialog != null) {
                    submitConfirmDialog.close();
                    submitConfirmDialog = null;
                }
            }
        });
        submitConfirmDialog.findViewById(R.id.btn_go2Sign).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (submitConfirmDialog != null) {
                    submitConfirmDialog.close();
                    submitConfirmDialog = null;
                }
                if (UserProfile.INSTANCE.hasServicePackMustSign()) {
                    SignDialogHelper.showSignDialog(mainActivity);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_HOME_DOCTOR_MAP);
                    startActivity(intent);
                }
            }
        });
        submitConfirmDialog.findViewById(R.id.btn_go2Advisor).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (submitConfirmDialog != null) {
                    submitConfirmDialog.close();
                    submitConfirmDialog = null;
                }
                if (mAdvisoryTimes.getTimes() > 0) {
                    clickWannaAdvisory();
                } else {
                    startActivity(new Intent(getContext(), BuyAdvisorActivity.class));
                }
            }
        });
    }

    private void updateMainActivityUnreadState() {
        if (mainActivity != null) {
            boolean unReadState = centerAdapter.getUnreadQA() > 0 || centerAdapter.getUnReadIM() > 0 || notifyNum > 0;
            mainActivity.unRead = unReadState;
        }
    }

    private Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {

        @Override
        public void onEvent(List<RecentContact> messages) {
            centerAdapter.refreshUnreadCount(messages);
            updateMainActivityUnreadState();
        }
    };

    private java.util.Observer advisoryTimesObserver = new java.util.Observer() {
        @Override
        public void update(Observable o, Object arg) {
            centerAdapter.notifyAdvisory(mAdvisoryTimes.getTimes());
            updateMainActivityUnreadState();
        }
    };

    private void queryRecentContants() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (code == 200 && recents != null && exception == null) {
                    if (centerAdapter != null) {
                        centerAdapter.refreshUnreadCount(recents);
                    }
                    updateMainActivityUnreadState();
                }
            }
        });
    }

    private java.util.Observer doctorObserver = new java.util.Observer() {
        @Override
        public void update(Observable o, Object arg) {
            binding.hcRecyclerView.post(() -> {
                centerAdapter.setDoctorTeamResponse(myDoctorTeamLeaderResponse);
            });
            binding.ivBusinessIcon.post(() -> {
                showEnterpriseInfo();
            });
            binding.hcRecyclerView.post(() -> {
                centerAdapter.setWeightAndHeight(weightAndHeight, stepFactor);
            });
        }
    };

    private void showEnterpriseInfo() {
        binding.ivBusinessIcon.setVisibility(UserProfile.INSTANCE.getEnterpriseInfoResponse().isEnterpriseUser() ? View.VISIBLE : View.INVISIBLE);
    }

    public interface HCViewClick {
        void onHCViewClick(String viewName);
    }

}
