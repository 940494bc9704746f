/*
 * Builds the settings list after two chained requests. getMemberInfo stores the member notice data
 * and then calls getNumber. getNumber loads the friend list, counts the friends allowing
 * health-data and health-report updates, and builds SettingListAdapter with those counts on the
 * main thread. Rows 3 and 4 open a friend dialog through getDialogList. onActivityResult writes
 * the number the dialog returns back into the matching row, while request code 2 clears the image
 * and IM caches. settingListAdapter exists only after getNumber has built it, so onActivityResult
 * and row clicks depend on that order.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.SettingListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.dialog.CardViewDialog;
import com.cyrovo.health.dialog.SettingFriendlistDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.model.IMModel;
import com.cyrovo.health.model.SettingModel;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.healthbase.activity.FeedbackActivity;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {
    private RecyclerView setting_recyclerview;
    private RecyclerView.LayoutManager mLayoutManager;
    private SettingListAdapter settingListAdapter;
    SettingModel settingModel = new SettingModel(this);
    Handler mHandler = new Handler(Looper.getMainLooper());
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    IMModel mIMModel = new IMModel(this);
    /**
     * friendList holds the last friends loaded from local storage. The other two lists are its
     * subsets allowing health-data and health-report updates, and their sizes are handed to the
     * adapter.
     */
    public List<FriendListResponse.Data> friendList;
    public List<FriendListResponse.Data> healthDataList;
    public List<FriendListResponse.Data> healthReportList;
    public SettingNoticeResponse.Data settingNoticeResponseData;
    /**
     * Holds the RESULT flag from the most recent dialog result.
     */
    boolean result = false;
    private LinearLayout linearLayout;

    @Override
    public BaseModel getModel() {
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
        setting_recyclerview = (RecyclerView) findView(R.id.setting_recyclerview);
        linearLayout = (LinearLayout) findView(R.id.main_bg);
        mLayoutManager = new LinearLayoutManager(this);
        setting_recyclerview.setLayoutManager(mLayoutManager);
        // getMemberInfo chains into getNumber, so the adapter is built only after the member info
        // has come; a failed friend list builds it from the friends kept on the device.
        getMemberInfo();
    }

    /**
     * On success the parsed data is read from settingModel.settingNoticeResponse, and getNumber
     * runs on the callback thread. On failure only the message is shown and getNumber is never
     * called, so the list gets no adapter.
     */
    public void getMemberInfo() {
        settingModel.getMemberInfo(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                settingNoticeResponseData = settingModel.settingNoticeResponse.getData();
                getNumber();
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
            }
        });
    }

    /**
     * The codes match those passed to show(): 0 for the health-data dialog, 1 for the
     * health-report dialog, and 2 for the card dialog from row 7. Each case acts only when data
     * carries RESULT true. For example, code 1 with RESULT true and NUMBER 3 sets the report count
     * to 3 and redraws row 4, and a missing NUMBER gives 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        int number = data.getIntExtra("NUMBER", 0);
                        settingListAdapter.setHealthDataNumber(number);
                        settingListAdapter.notifyItemChanged(3);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        int number = data.getIntExtra("NUMBER", 0);
                        settingListAdapter.setHealthReportNumber(number);
                        settingListAdapter.notifyItemChanged(4);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // Clears the image loader's disk and memory caches and the IM model cache,
                        // then redraws row 7.
                        ImageLoader.getInstance().getDiskCache().clear();
                        ImageLoader.getInstance().getMemoryCache().clear();
                        mIMModel.clearCache();
                        settingListAdapter.notifyItemChanged(7);
                    }
                }
                break;
        }
    }

    /**
     * Splits the friend list by permission flags. A friend allowing both is counted in both lists.
     * A null local list shows nothing; a failed request shows its message and the list is built
     * from the friends kept on the device.
     */
    public void getNumber() {
        // The same listener serves as the success path and, after the message is shown, the
        // failure path. Both paths therefore build from loadFriendListLocal, which is called
        // twice: once for the null check and once for the value kept.
        final IHttpListener buildList = new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (null != friendCenterModel.loadFriendListLocal()) {
                    friendList = friendCenterModel.loadFriendListLocal();
                    healthDataList = new ArrayList<FriendListResponse.Data>();
                    healthReportList = new ArrayList<FriendListResponse.Data>();
                    // Example: friend A allows both updates, B only health data, and C neither.
                    // This gives a health-data count of 2 (A, B) and a health-report count of 1
                    // (A).
                    for (FriendListResponse.Data data : friendList) {
                        if (data.getAllowUpdateHealthData()) {
                            healthDataList.add(data);
                        }
                        if (data.getAllowUpdateHealthReport()) {
                            healthReportList.add(data);
                        }
                    }
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter receives only the two counts. The lists themselves stay
                            // in this activity.
                            settingListAdapter = new SettingListAdapter(SettingActivity.this, settingModel, settingNoticeResponseData, healthDataList.size(), healthReportList.size());
                            setting_recyclerview.setAdapter(settingListAdapter);
                            settingListAdapter.setOnItemClickLitener(new SettingListAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Positions 0 to 2 have no case, so clicking them does
                                    // nothing. Rows 3 and 4 use friendList's size, so an empty
                                    // friend list shows a message instead of a dialog.
                                    switch (position) {
                                        case 3:
                                            if (friendList.size() > 0) {
                                                getDialogList("healthData");
                                            } else {
                                                showMessage("暂无亲友");
                                            }
                                            break;
                                        case 4:
                                            if (friendList.size() > 0) {
                                                getDialogList("healthReport");
                                            } else {
                                                showMessage("暂无亲友");
                                            }
                                            break;
                                        case 5:
                                            Intent intentFeedback = new Intent(SettingActivity.this, FeedbackActivity.class);
                                            startActivity(intentFeedback);
                                            break;
                                        case 6:
                                            Intent intentAbout = new Intent(SettingActivity.this, AboutAPPActivity.class);
                                            startActivity(intentAbout);
                                            break;
                                        case 7:
                                            // Request code 2 makes this dialog's RESULT trigger
                                            // the cache clearing in onActivityResult.
                                            new CardViewDialog.Builder()
                                                    .show(SettingActivity.this, 2);
                                            break;
                                        case 8:
                                            Intent intentLogin = new Intent(SettingActivity.this, LoginActivity.class);
                                            intentLogin.putExtra("FROMSETTING", true);
                                            startActivity(intentLogin);
                                            break;
                                        case 9:
                                            // Logout waits for confirmation. OK clears the stored
                                            // login, starts MainActivity in a new task that clears
                                            // the old one, and finishes this screen.
                                            Snackbar.make(linearLayout, "确认退出？", Snackbar.LENGTH_LONG)
                                                    .setAction("OK", new View.OnClickListener() {
                                                        @Override
                                                        @Instrumented
                                                        public void onClick(View view) {
                                                            // Passes the click to VdsAgent before the logout
                                                            // steps run.
                                                            VdsAgent.onClick(this, view);
                                                            NetworkRequest.getInstance().clearLogin();
                                                            Intent intent = new Intent(SettingActivity.this, MainActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                            startActivity(intent);
                                                            finish();
                                                        }
                                                    }).show();
                                            break;
                                    }
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {

                                }
                            });
                        }
                    });
                }
            }
        };
        friendCenterModel.getFriendList(buildList, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
                buildList.reponse(response, e);
            }
        });
    }

    /**
     * Refetches friends before opening the dialog; a failed request shows its message and opens it
     * with the friends kept on the device. If no local list is available, the previously loaded
     * friendList is sent. type "healthData" uses request code 0 and "healthReport" code 1; any
     * other type opens nothing.
     */
    public void getDialogList(final String type) {
        final IHttpListener openDialog = new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (null != friendCenterModel.loadFriendListLocal()) {
                    friendList = friendCenterModel.loadFriendListLocal();
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DIALOG_MODEL", friendCenterModel);
                        // The type string decides both the TYPE extra and the request code, so the
                        // dialog's result reaches the matching case in onActivityResult. For
                        // example, healthData returns under code 0 and updates row 3.
                        if (type.equals("healthData")) {
                            bundle.putString("TYPE", "healthData");
                            bundle.putSerializable("FRIENDLIST", (Serializable) friendList);
                            new SettingFriendlistDialog.Builder()
                                    .setIntentData(bundle)
                                    .show(SettingActivity.this, 0);
                        } else if (type.equals("healthReport")) {
                            bundle.putString("TYPE", "healthReport");
                            bundle.putSerializable("FRIENDLIST", (Serializable) friendList);
                            new SettingFriendlistDialog.Builder()
                                    .setIntentData(bundle)
                                    .show(SettingActivity.this, 1);
                        }
                    }
                });
            }
        };
        // On failure the message is shown first, and then the dialog still opens from local data
        // through openDialog.
        friendCenterModel.getFriendList(openDialog, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
                openDialog.reponse(response, e);
            }
        });
    }
}
