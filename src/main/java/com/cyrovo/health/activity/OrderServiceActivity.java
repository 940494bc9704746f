/*
 * Shows the bookings made against one VIP service item passed in the launching intent, and lets a
 * VIP member book that service for themselves or for a friend. init reads the item and sets the
 * booking button's visibility and enabled state, and onStart loads the booking list into a
 * HealthplanListAdapter. Clicking the button refetches the item's counts and opens
 * OrderServiceDialog. The dialog chain returns through onActivityResult request codes 0, 1 and 2
 * into getOrderService, which reloads the list. The adapter sends messages to adapterHandle to
 * refresh, or to open a health plan for the user or, via FriendCenterModel, for a friend.
 */
package com.cyrovo.health.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.HealthplanListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.CardUseResponse;
import com.cyrovo.health.bean.FriendDetailResponse;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.bean.OrderServiceListResponse;
import com.cyrovo.health.dialog.ChoiceFriendDialog;
import com.cyrovo.health.dialog.ChoiceNoticeDialog;
import com.cyrovo.health.dialog.OrderServiceDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.core.SharedStorage;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OrderServiceActivity extends BaseActivity{
    /**
     * Two separate plan models: this one serves the user's own plans in adapterHandle, while
     * FamilyhealthPlanModel is fed a friend's detail data in getFriendDetails, so the two never
     * share state.
     */
    HealthPlanModel MyselfhealthPlanModel=new HealthPlanModel(this);
    HealthPlanModel FamilyhealthPlanModel=new HealthPlanModel(this);
    /**
     * Holds the RESULT extra of whichever dialog returned last in onActivityResult.
     */
    public boolean result=false;
    public List<Items> normalItemses;
    public List<OrderServiceListResponse.Data> serviceList ;
    public CardUseResponse.Data cardUseData;
    public FriendDetailResponse.Data data;
    public FriendListResponse.Data frienddata;
    /**
     * Bound to the main looper, so every runnable posted from the network listeners touches views
     * on the UI thread, whatever thread the listener runs on.
     */
    Handler mHandler=new Handler(Looper.getMainLooper());
    RecyclerView.LayoutManager mLayoutManager;
    HealthplanListAdapter healthplanListAdapter;
    private RecyclerView orderservice_recyclerView;
    private LinearLayout service_order;
    private TextView warn;
    /**
     * Set in init from the VIPITEMDATA extra; later refetched items are matched against it by
     * ServiceItemID.
     */
    private Items currentitem;
    VIPServiceModel vipServiceModel=new VIPServiceModel(this);
    FriendCenterModel friendCenterModel=new FriendCenterModel(this);
    /**
     * ServiceItemID keys the booking list load, memberServiceItemID (the item's getId) is what a
     * booking sends, and Name becomes the action bar title.
     */
    private String ServiceItemID,memberServiceItemID,Name;

    @Override
    public BaseModel getModel() {
        return vipServiceModel;
    }
    public String type;

    /**
     * Fetches a friend's details, hands them to FamilyhealthPlanModel, then loads plans and opens
     * HealthPlanActivity on the first plan matching id; if the detail is null or no plan matches,
     * nothing opens.
     */
    public void getFriendDetails(int uid, int fuid,final String id) {
        friendCenterModel.getFriendDetails(uid, fuid, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (friendCenterModel.getFriendDetail()!=null){
                            data = friendCenterModel.getFriendDetail();
                            FamilyhealthPlanModel.setData(data);
                            FamilyhealthPlanModel.loadPlanList(new IHttpListener() {
                                @Override
                                public void reponse(String response, IOException e) {
                                    List<HealthPlanListResponse.Data> datas = FamilyhealthPlanModel.loadPlanLocal(id);
                                    // No plan for this diagnosis id means no screen is opened and
                                    // no message is shown.
                                    if (datas.isEmpty()) {
                                        return;
                                    }
                                    Intent intent = new Intent(OrderServiceActivity.this, HealthPlanActivity.class);
                                    // The whole model is passed along with the plan so
                                    // HealthPlanActivity can work with the same friend data.
                                    intent.putExtra("MODEL", FamilyhealthPlanModel);
                                    intent.putExtra("PLAN", datas.get(0));
                                    // The intent is started from a listener callback, and NEW_TASK
                                    // lets it start outside the normal activity stack flow.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }

                            });
                        }

                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                showMessage(response);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderservice);
        // init must run before initActionBar because it is init that sets Name; reversing the
        // order would pass a null title.
        init();
        initActionBar(Name);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    /**
     * Refreshes the booking button and the share/transfer warning after a booking by refetching
     * the service items and finding the one matching currentitem.
     */
    public void getButtonClicked() {//服务数量限制

        vipServiceModel.getServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                normalItemses = new ArrayList<>();
                normalItemses = vipServiceModel.getNormalItemses();
                // The model may return null or an empty list; then the button keeps its previous
                // state.
                if (normalItemses != null && normalItemses.size() > 0) {
                    for (int i = 0; i < normalItemses.size(); i++) {
                        // currentitem must already be set by init; each item with a matching
                        // ServiceItemID posts its own UI update.
                        if (normalItemses.get(i).getServiceItemID().equals(currentitem.getServiceItemID())) {
                            final int finalI = i;
                            final Items item = normalItemses.get(finalI);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (item.isLimit()) {
                                        // A limited service stays bookable while any count
                                        // remains, e.g. remain 0, share 1, transfer 0 gives 1 and
                                        // enables it, while all zeros disable it; unlimited
                                        // services are always enabled.
                                        if (item.getRemainTimes() + item.getShareTimes() + item.getTransferTimes() > 0) {
                                            service_order.setEnabled(true);
                                        } else {
                                            service_order.setEnabled(false);
                                        }
                                    } else {
                                        service_order.setEnabled(true);
                                    }
                                    // The warning shows whenever shared or transferred uses exist,
                                    // e.g. share 0 plus transfer 2 shows it.
                                    if (item.getTransferTimes() + item.getShareTimes() > 0) {
                                        warn.setVisibility(View.VISIBLE);
                                    } else {
                                        warn.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }
                }

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
            }
        });
    }
    /**
     * Runs on button click: refetches the items, stores the matching item's three counts in
     * SharedStorage, updates the button, then opens OrderServiceDialog with request code 0.
     */
    public void getVipServiceList() {
        vipServiceModel.getServiceListById(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                normalItemses = new ArrayList<>();
                normalItemses = vipServiceModel.getNormalItemses();
                if (normalItemses != null && normalItemses.size() > 0) {
                    for (int i = 0; i < normalItemses.size(); i++) {
                        if (normalItemses.get(i).getServiceItemID().equals(currentitem.getServiceItemID())) {
                            // Each put is committed separately, so the stored counts reflect the
                            // fresh server values before the dialog opens.
                            SharedStorage.getInstance().putInt("RemainTimes", normalItemses.get(i).getRemainTimes()).commit();
                            SharedStorage.getInstance().putInt("ShareTimes", normalItemses.get(i).getShareTimes()).commit();
                            SharedStorage.getInstance().putInt("TransferTimes", normalItemses.get(i).getTransferTimes()).commit();
                            final int finalI = i;
                            final Items item = normalItemses.get(finalI);
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (item.isLimit()) {
                                        if (item.getRemainTimes() + item.getShareTimes() + item.getTransferTimes() > 0) {
                                            service_order.setEnabled(true);
                                        } else {
                                            service_order.setEnabled(false);
                                        }
                                    } else {
                                        service_order.setEnabled(true);
                                    }
                                }
                            });
                        }
                    }
                    // The dialog opens whenever the list is non-empty, even if no item matched,
                    // and it receives the item from the launching intent rather than the refetched
                    // one.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VIPITEMDATA", currentitem);
                    new OrderServiceDialog.Builder()
                            .setIntentData(bundle).show(OrderServiceActivity.this, 0);
                }

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
            }
        });
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 66 dp gives 66 * 2 + 0.5 = 132.5, cast to 132.
     */
    public int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Inverse of dip2px with the same rounding: 132 px at density 2.0 gives 66.5, cast to 66.
     */
    public int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    protected void init() {
        orderservice_recyclerView = (RecyclerView) findView(R.id.orderservice_recyclerView);
        service_order = (LinearLayout) findView(R.id.service_order);
        warn = (TextView) findView(R.id.vipservice_true_item_warn);
        // The list fills the screen; a bottom margin is added only when the booking button is
        // shown, so the button does not cover the last rows.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getExtras must be non-null and carry OrderServiceType; a missing type makes the equals
        // call below throw for VIP users.
        type = getIntent().getExtras().getString("OrderServiceType");
        if (NetworkRequest.getInstance().isVip()) {//会员
            service_order.setVisibility(View.VISIBLE);
            // Reserves 66 dp at the bottom for the visible booking button.
            layoutParams.setMargins(0, 0, 0, dip2px(getApplicationContext(), 66));
            // A notvip type hides the button and removes the margin even for a VIP user.
            if (type.equals("notvip")) {
                layoutParams.setMargins(0, 0, 0, 0);
                service_order.setVisibility(View.GONE);
            }
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
            service_order.setVisibility(View.GONE);
        }
        orderservice_recyclerView.setLayoutParams(layoutParams);
        // The VIPITEMDATA extra is required; without it the calls below throw.
        currentitem = (Items) getIntent().getExtras().getSerializable("VIPITEMDATA");
        ServiceItemID = currentitem.getServiceItemID();
        memberServiceItemID = currentitem.getId();
        Name = currentitem.getName();
        // Same enablement rule as getButtonClicked, applied to the counts passed in the intent
        // before any refetch.
        if (currentitem.isLimit()) {
            if (currentitem.getRemainTimes() + currentitem.getShareTimes() + currentitem.getTransferTimes() > 0) {
                service_order.setEnabled(true);
            } else {
                service_order.setEnabled(false);
            }
        } else {
            service_order.setEnabled(true);
        }
        if (currentitem.getTransferTimes() + currentitem.getShareTimes() > 0) {
            warn.setVisibility(View.VISIBLE);
        } else {
            warn.setVisibility(View.GONE);
        }
        service_order.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Analytics hook called before the click is handled.
                VdsAgent.onClick(this, v);
                getVipServiceList();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity becomes visible again, so the list also reloads after
        // returning from the dialogs.
        getOrderServiceList(ServiceItemID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dialog chain: code 0 is OrderServiceDialog, code 1 ChoiceFriendDialog, code 2
        // ChoiceNoticeDialog; a null data intent is ignored at every step.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        getButtonClicked();
                        // A true result from the first dialog books for the user, using uid "0"
                        // with both family flags false.
                        getOrderService(memberServiceItemID, "0", false,false);
                    } else {
                        // A false result means booking for someone else, so the friend chooser
                        // opens with request code 1 and the friend model.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DIALOG_MODEL", friendCenterModel);
                        new ChoiceFriendDialog.Builder()
                                .setIntentData(bundle).show(OrderServiceActivity.this, 1);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // The chosen friend and the service item are both passed to the notice
                        // dialog, which returns with request code 2.
                        frienddata = (FriendListResponse.Data) data.getSerializableExtra("DATA");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FRIENDDATA", frienddata);
                        bundle.putSerializable("VIPITEMDATA", currentitem);
                        new ChoiceNoticeDialog.Builder()
                                .setIntentData(bundle).show(OrderServiceActivity.this, 2);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // After confirmation the button counts are refreshed in parallel with the
                        // booking request.
                        getButtonClicked();
                        frienddata = (FriendListResponse.Data) data.getSerializableExtra("ORDERDATA");
                        // ISFAMILY becomes the contactIsOwner argument; isfamily is true in both
                        // branches.
                        boolean isfamily=data.getBooleanExtra("ISFAMILY",false);
                        if(isfamily){
                            // The user id comes from the ORDERDATA extra returned by the notice
                            // dialog, not from the friend picked at code 1.
                            getOrderService(memberServiceItemID, frienddata.getFamilyUserId() + "", true,true);
                        }else {
                            getOrderService(memberServiceItemID, frienddata.getFamilyUserId() + "", true,false);
                        }

                    } else {
                        // Declining the notice goes back to the friend chooser instead of ending
                        // the chain.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DIALOG_MODEL", friendCenterModel);
                        new ChoiceFriendDialog.Builder()
                                .setIntentData(bundle).show(OrderServiceActivity.this, 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the progress bar, loads the bookings for id, and builds a fresh layout manager and
     * adapter on each call instead of updating the existing one.
     */
    public void getOrderServiceList(final String id) {
        progressBarIsVisible(true);
        vipServiceModel.getBookServiceList(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                serviceList = vipServiceModel.getServiceList();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The progress bar is hidden on both the success and failure paths, so it
                        // cannot stay stuck after a failed load.
                        progressBarIsVisible(false);
                        mLayoutManager = new LinearLayoutManager(getApplicationContext());
                        orderservice_recyclerView.setLayoutManager(mLayoutManager);
                        orderservice_recyclerView.setItemAnimator(new DefaultItemAnimator());
                        // adapterHandle lets the adapter send refresh and open-plan messages back
                        // to this activity.
                        healthplanListAdapter = new HealthplanListAdapter(OrderServiceActivity.this, serviceList, vipServiceModel, adapterHandle);
                        orderservice_recyclerView.setAdapter(healthplanListAdapter);
                        // Item clicks and long clicks do nothing here; row actions reach the
                        // activity only through adapterHandle.
                        healthplanListAdapter.setOnItemClickLitener(new HealthplanListAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {

                            }

                            @Override
                            public void onItemLongClick(View view, int position) {

                            }
                        });
                    }
                });

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
            }
        });
    }

    /**
     * Books serviceid for uid, then reloads the booking list on success; failures only show the
     * server message.
     */
    public void getOrderService(String serviceid, String uid, boolean isfamily,boolean contactIsOwner) {
        vipServiceModel.getBookService(serviceid, uid, isfamily,contactIsOwner,new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reloads with ServiceItemID, the item's service id, not the serviceid
                        // argument.
                        getOrderServiceList(ServiceItemID);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
            }
        });
    }

    /**
     * Built with the no-arg constructor, so it uses the looper of the thread creating the
     * activity, which is the main thread.
     */
    private Handler adapterHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // what 0 refreshes both the button counts and the booking list.
                    getButtonClicked();
                    getOrderServiceList(ServiceItemID);
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    // ID defaults to empty when absent, which is treated as the user's own plan.
                    String id=bundle.getString("ID","");
                    final String diagnosisId=bundle.getString("DiagnosisID");
                    // Empty ID opens the user's own plan through MyselfhealthPlanModel; any other
                    // ID opens that friend's plan via getFriendDetails.
                    if(id.equals("")){
                        MyselfhealthPlanModel.loadPlanList(new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException e) {
                                List<HealthPlanListResponse.Data> datas = MyselfhealthPlanModel.loadPlanLocal(diagnosisId);
                                if (datas.isEmpty()) {
                                    return;
                                }
                                Intent intent = new Intent(OrderServiceActivity.this, HealthPlanActivity.class);
                                intent.putExtra("MODEL", MyselfhealthPlanModel);
                                intent.putExtra("PLAN", datas.get(0));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                        });
                    }else {
                        // Both the logged-in UserID and ID must be numeric strings; otherwise
                        // parseInt throws NumberFormatException.
                        getFriendDetails(Integer.parseInt(NetworkRequest.getInstance().getmLoginResponse().Data.UserID),Integer.parseInt(id),diagnosisId);
                    }
                    break;
            }
        }

    };

    /**
     * Fetches card usage for id and keeps the result in cardUseData; failures only show the server
     * message.
     */
    public void getCardUseById(String id) {
        vipServiceModel.getCardUseById(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Reads the response object that the model keeps after the request, so it depends
                // on the model having stored it before this callback runs.
                cardUseData = vipServiceModel.cardUseResponse.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }

            }
        });
    }
}
