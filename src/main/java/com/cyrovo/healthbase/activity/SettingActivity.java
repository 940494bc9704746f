/*
 * Settings screen: a RecyclerView list driven by SettingViewModel, plus a back button that asks
 * for confirmation before logging out. On start it requests reminder settings and the
 * family-member list, and it requests the reminders again when the network returns. The view
 * model's results come back through onUpdate and are passed to the adapter. Child screens report
 * back through onActivityResult, keyed by request code: health-data count, health-report count, a
 * cache-clear confirmation, or a request to close. Logging out clears the stored login, opens the
 * login screen and broadcasts "CLOSE".
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.google.common.collect.Lists;
import com.cyrovo.common.utils.AppCache;
import com.cyrovo.common.utils.FileUtils;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.SettingListAdapter;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.api.WebAccount;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.SettingModel;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.upgrade.UpgradeManager;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.healthbase.utils.WebViewCacheUtil;
import com.cyrovo.healthbase.viewmodel.SettingViewModel;
import com.cyrovo.image.GlideCacheUtil;

import java.io.File;
import java.util.List;

public class SettingActivity extends HealthBaseActivity implements SettingListAdapter.OnItemClickLitener {

    private SettingListAdapter settingListAdapter;
    private RecyclerView setting_recyclerview;
    private Button backBtn;


    /**
     * Created with the activity and handed to both the adapter and the base class through
     * getModel, so the list and the network calls share one view model.
     */
    SettingViewModel settingModel = new SettingViewModel(this);

    private UserProfileModel userProfileModel = new UserProfileModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return settingModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init();
        initActionBar(R.string.settings);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }


    protected void init() {
        setting_recyclerview = findView(R.id.setting_recyclerview);
        backBtn = findView(R.id.backBtn);
        RecyclerView.LayoutManager mLayoutManager = new WrapContentLinearLayoutManager(this);
        setting_recyclerview.setLayoutManager(mLayoutManager);
        settingListAdapter = new SettingListAdapter(this, settingModel);
        settingListAdapter.setOnItemClickLitener(this);
        setting_recyclerview.setAdapter(settingListAdapter);
        // The upgrade badge reflects UpgradeManager at creation time only; it is not refreshed
        // later in this class.
        settingListAdapter.setShowUpgradable(UpgradeManager.isUpgradable());
        settingModel.getReminds();
        settingModel.getFamilyMemberList();
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout runs only if the Snackbar action is tapped before the LENGTH_LONG
                // timeout; dismissing it does nothing.
                Snackbar.make(v, "确认退出？", Snackbar.LENGTH_LONG)
                        .setAction("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                logout();
                            }
                        }).show();
            }
        });
    }

    @Override
    protected void onNetworkAvailable() {
        settingModel.getReminds();
    }

    /**
     * Shared by every request code and overwritten on each result, so it only holds the most
     * recent child screen's "RESULT" flag.
     */
    boolean result=false;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 to 2 act only when the child returns data with "RESULT" true, using "NUMBER"
        // (default 0) as the count. Code 3 looks only at resultCode.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if(result){
                        int number = data.getIntExtra("NUMBER",0);
                        settingListAdapter.setHealthDataNumber(number);
                        // Only the row at adapter position 3 is redrawn for the new health-data
                        // count.
                        settingListAdapter.notifyItemChanged(3);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if(result){
                        int number = data.getIntExtra("NUMBER",0);
                        settingListAdapter.setHealthReportNumber(number);
                        // After a health-report change the family list is fetched again, and
                        // onUpdate then recounts the report list.
                        settingModel.getFamilyMemberList();
                    }
                }
                break;
            case 2:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if(result){
                        onBlock();
                        // This background task polls the Glide cache size. While it is not zero,
                        // the task sleeps 500 ms and submits itself again. Once the size reaches
                        // zero it shows a toast and ends the block. It stops early if the activity
                        // has been destroyed.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (isDestroyed()){
                                    return;
                                }
                                if (GlideCacheUtil.getInstance().getCacheSize(SettingActivity.this) != 0) {
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    AsyncTask.execute(this); // 递归调用本身
                                } else {
                                    ToastUtil.showToast("清空完毕");
                                    onCancelBlock();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            settingListAdapter.notifyCleanCache();
                                        }
                                    }); // 更新UI 显示结果(已清空)
                                }
                            }

                        });
                        // The caches are cleared here on the calling thread right after the poller
                        // starts: Glide, AppCache, APIImage and the "web" folder under the WebView
                        // cache dir. The block is then lifted and the adapter told at once, so
                        // notifyCleanCache can run twice.
                        GlideCacheUtil.getInstance().clearImageAllCache(this);
                        AppCache.getInst().clear();
                        APIImage.clearAll();
                        FileUtils.deleteFile(new File(WebViewCacheUtil.getAppCacheDir(this) + "/" + "web"));
                        onCancelBlock();
                        settingListAdapter.notifyCleanCache();
                    }
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

    /**
     * Null until the first FriendListResponse arrives; each response replaces it.
     */
    public List<FriendListResponse.Data> friendList = null;

    public List<FriendListResponse.Data> healthDataList = Lists.newArrayList();
    public List<FriendListResponse.Data> healthReportList = Lists.newArrayList();

    @Override
    public void onUpdate(Object object) {
        super.onUpdate(object);
        if (object instanceof SettingModel.UpdatePersonSettingBean) {
            String key = ((SettingModel.UpdatePersonSettingBean) object).first;
            // Each settings key picks one adapter refresh; unknown keys are ignored.
            if ("NotifyOnDiagnosis".equals(key)) {
                settingListAdapter.notifyDragRemind();
            } else if ("NotifyWhenWorkflowUpdate".equals(key)) {
                settingListAdapter.notifyServiceRemind();
            } else if ("NotifyWhenHealthAbnormality".equals(key)) {
                settingListAdapter.notifyHealthRemind();
            }
        } else if (object instanceof FriendListResponse) {
            friendList = ((FriendListResponse) object).getData();
            healthDataList.clear();
            healthReportList.clear();
            // One member can appear in both lists when both permissions are set. Only the report
            // list's size is passed to the adapter here.
            for (FriendListResponse.Data data : friendList) {
                if (data.getAllowUpdateHealthData())
                    healthDataList.add(data);

                if (data.getAllowUpdateHealthReport())
                    healthReportList.add(data);
            }
            settingListAdapter.setHealthReportNumber(healthReportList.size());
        }
    }

    /**
     * 退出
     */
    public void logout() {
        // Any successful response goes to the login screen, whatever its Boolean value; on failure
        // only the exception message is shown.
        WebAccount.logout(new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                toLogin();
            }

            @Override
            public void onFailure(Exception exception) {
                showMessage(exception.getMessage());
            }
        });
    }


    private void toLogin() {
        NetworkHelper.instance().clearLogin();
        Intent intent = Utils.loginNavigationIntent();
        startActivity(intent);
        // Broadcasting the "CLOSE" action lets receivers listening for it close themselves, so
        // only the login screen stays open.
        Intent closeIntent = new Intent();
        closeIntent.setAction("CLOSE");
        sendBroadcast(closeIntent);
        finish();
    }

}
