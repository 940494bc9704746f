/*
 * Shows the booked appointments for one service item, received as the "VIPITEMDATA" extra, and
 * lets the user book that service for themselves or for a friend or family member. init reads the
 * item, decides whether the booking button is shown and whether bookings are used up, and wires
 * the button. onResume asks the view model for fresh item counts and the booked list. onUpdate
 * branches on the type of object delivered and refreshes counts, rebuilds the list, or reloads
 * after a booking or cancellation. A booking walks through up to three dialogs, chained through
 * request codes 0, 1 and 2 in onActivityResult, and isBooked blocks reloads on resume while a
 * booking request is pending.
 */
package com.cyrovo.vip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.CardUseResponse;
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.response.FriendDetailResponse;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.OrderServiceListResponse;
import com.cyrovo.vip.adapter.HealthplanListAdapter;
import com.cyrovo.vip.dialog.ChoiceFriendDialog;
import com.cyrovo.vip.dialog.ChoiceNoticeDialog;
import com.cyrovo.vip.dialog.OrderServiceDialog;
import com.cyrovo.vip.viewmodel.OrderServiceViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderServiceActivity extends HealthBaseActivity {
    private RecyclerView orderservice_recyclerView;
    private View service_order;
    private TextView warn;
    public CardUseResponse.Data cardUseData;
    private Intent intent;
    private String ServiceItemID;
    private String memberServiceItemID;
    private String Name;
    private Items currentitem;
    public List<OrderServiceListResponse.Data> serviceList;
    public FriendListResponse.Data frienddata;
    public FriendDetailResponse.Data data;
    public String type;
    public boolean result = false;
    public List<Items> normalItemses;
    HealthplanListAdapter healthplanListAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Created with the activity itself and returned from getModel; the same instance is handed to
     * the list adapter, so both share its cached items and helpers.
     */
    OrderServiceViewModel orderServiceViewModel = new OrderServiceViewModel(this);
    /**
     * Holds the phone-required dialog while it is open, so repeated clicks on the booking button
     * don't stack dialogs; both of its buttons close it and set this back to null.
     */
    AlertConfirmDialog mAlertConfirmDialog = null;
    private boolean isFirst = true;
    /**
     * Set true just before a booking request is sent, so onResume does not reload while the result
     * is pending; cleared by a BOOK or Cancel response or by any Exception delivered to onUpdate.
     */
    private boolean isBooked = false;
    /**
     * True only when the item has limited uses and its remaining, shared and transferred counts
     * add up to zero; the button's click handler then shows the used-up alert instead of starting
     * a booking.
     */
    private boolean noTimes;
    @Override
    public BaseViewModel getModel() {
        return orderServiceViewModel;
    }
    /**
     * id is parsed as an int and passed first, with familyUserId second; a non-numeric id throws
     * NumberFormatException.
     */
    public void getFriendDetails(int ownerUserId, int familyUserId,String id) {
        orderServiceViewModel.mFriendVMHelper.goToHealthPlan(Integer.parseInt(id), familyUserId);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderservice);
        // init must run before initActionBar because it is what sets Name from the item passed in.
        init();
        initActionBar(Name);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof AccptInfoResponse) {
            normalItemses = new ArrayList<Items>();
            normalItemses = orderServiceViewModel.getNormalItemses();
            if (normalItemses != null && normalItemses.size() > 0) {
                for (int i = 0; i < normalItemses.size(); i++) {
                    // Only the cached item whose service item ID matches the one this screen was
                    // opened for updates the button and warning.
                    if (normalItemses.get(i).getServiceItemID().equals(currentitem.getServiceItemID())) {
                        Items item = normalItemses.get(i);
                        // For limited items the three counters are summed, e.g. remain 0, share 1,
                        // transfer 0 gives 1, so the button is enabled. When the sum is 0 only
                        // noTimes is set, and the button stays clickable so the click can show the
                        // used-up alert.
                        if (item.isLimit()) {//非不限制(次数有限的)
                            if (item.getRemainTimes() + item.getShareTimes() + item.getTransferTimes() > 0) {
                                service_order.setEnabled(true);
                                noTimes = false;
                            } else {
                                noTimes = true;
                            }
                        } else {
                            noTimes = false;
                            service_order.setEnabled(true);
                        }
                        // The warning appears whenever shared or transferred uses exist, e.g.
                        // share 0 and transfer 2 makes it visible, regardless of own remaining
                        // uses.
                        if (item.getTransferTimes() + item.getShareTimes() > 0) {
                            warn.setVisibility(View.VISIBLE);
                        } else {
                            warn.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
        if (o instanceof OrderServiceListResponse) {
            serviceList = ((OrderServiceListResponse) o).getData();
            // A new layout manager and animator are set on every list response, and the adapter
            // below is rebuilt with the whole list instead of being updated.
            mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
            orderservice_recyclerView.setLayoutManager(mLayoutManager);
            orderservice_recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (serviceList.isEmpty() && !isFirst) {
                AlertConfirmDialog.create(this)
                        .setTitle("温馨提醒")
                        .setContent("去发起预约服务")
                        .setCloseIsShow(false)
                        .disableDismiss(3)
                        .setOnPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        })
                        .excute();
                isFirst = true;

                return;
            }
            // The adapter receives adapterHandle so its rows can post message 0 (refresh) or 1
            // (open a health plan) back to this activity.
            healthplanListAdapter = new HealthplanListAdapter(this, serviceList, orderServiceViewModel, adapterHandle, currentitem);
            orderservice_recyclerView.setAdapter(healthplanListAdapter);
            healthplanListAdapter.setOnItemClickLitener(new HealthplanListAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(View view, int position) {
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        }
        if (o instanceof BackResponse) {
            // After a booking response the counts and the list are both reloaded whether or not it
            // succeeded; a false data flag only adds the failure toast.
            if ("BOOK".equals(((BackResponse) o).getFromAPI())) {
                getButtonClicked();
                isBooked = false;
                getOrderServiceList(ServiceItemID);
                if (!((BackResponse) o).getResponse().isData()) {
                    ToastUtil.showToast("预约服务不成功");
                }
            }
            // A cancellation reloads counts and list the same way but shows no toast.
            if ("Cancel".equals(((BackResponse) o).getFromAPI())) {
                getButtonClicked();
                isBooked = false;
                getOrderServiceList(ServiceItemID);


            }
        }
        // Clearing the flag on any error lets the next onResume reload again.
        if (o instanceof Exception) {
            isBooked = false;
        }
    }

    /**
     * Refreshes the item counts from the view model; used after booking, after cancelling and for
     * handler message 0.
     */
    public void getButtonClicked() {
        orderServiceViewModel.requestServiceListById(false);
    }
    /**
     * When the view model already holds items, copies the matching item's three counters into
     * SharedStorage under RemainTimes, ShareTimes and TransferTimes, then opens OrderServiceDialog
     * with request code 0. When nothing is cached, it only requests the items and opens no dialog,
     * so the user has to click again once they arrive.
     */
    public void getVipServiceList(){
        normalItemses = new ArrayList<Items>();
        normalItemses = orderServiceViewModel.getNormalItemses();
        if (normalItemses!=null&&normalItemses.size()>0) {
            for (int i = 0; i < normalItemses.size(); i++) {
                Items item = normalItemses.get(i);
                if (item.getServiceItemID().equals(currentitem.getServiceItemID())) {
                    // Each put is committed on its own before the next is written.
                    SharedStorage.getInstance().putInt("RemainTimes", item.getRemainTimes()).commit();
                    SharedStorage.getInstance().putInt("ShareTimes", item.getShareTimes()).commit();
                    SharedStorage.getInstance().putInt("TransferTimes", item.getTransferTimes()).commit();
                    if (item.isLimit()) {//非不限制(次数有限的)
                        if (item.getRemainTimes() + item.getShareTimes() + item.getTransferTimes() > 0) {
                            noTimes = false;
                            service_order.setEnabled(true);
                        } else {
                            noTimes = false;
                        }
                    } else {
                        noTimes = false;
                        service_order.setEnabled(true);
                    }
                }
            }
            // The dialog opens even when no cached item matched, carrying the item passed to this
            // screen.
            Bundle bundle = new Bundle();
            bundle.putSerializable("VIPITEMDATA", currentitem);
            new OrderServiceDialog.Builder()
                    .setIntentData(bundle).show(this, 0);

        }else{
            orderServiceViewModel.requestServiceListById(false);
        }

    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    /**
     * Runs from onCreate and again from onNewIntent, so every field derived from the item is reset
     * from the current intent. Any extra that is not an Items, including a missing one, finishes
     * the activity.
     */
    protected void init() {
        orderservice_recyclerView = (RecyclerView) findView(R.id.orderservice_recyclerView);
        service_order = findView(R.id.service_order);
        warn = (TextView) findView(R.id.vipservice_true_item_warn);
        intent = getIntent();
        Serializable serializable = intent.getExtras().getSerializable("VIPITEMDATA");
        if (!(serializable instanceof Items)) {
            finish();
        } else {
            currentitem = (Items) serializable;
            if (currentitem != null) {
                ServiceItemID = currentitem.getServiceItemID();
            }
            memberServiceItemID = currentitem.getId();
            Name = currentitem.getName();
            // The list fills the screen; a 66dp bottom margin is added only when the booking
            // button is shown, so the button does not cover the last rows.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            type = intent.getExtras().getString("OrderServiceType");

            // The button is shown only to a VIP user for an item that is not a FamilyItems, and
            // the "notvip" type hides it again even for a VIP user.
            if (UserProfile.INSTANCE.isVip()&&!(currentitem instanceof FamilyItems)) {
                service_order.setVisibility(View.VISIBLE);
                layoutParams.setMargins(0, 0, 0,
                        dip2px(getApplicationContext(),66));  // 左上右下
                if (type.equals("notvip")) {
                    layoutParams.setMargins(0, 0, 0, 0);  // 左上右下
                    service_order.setVisibility(View.GONE);
                }
            } else {
                layoutParams.setMargins(0, 0, 0, 0);  // 左上右下
                service_order.setVisibility(View.GONE);
            }
            orderservice_recyclerView.setLayoutParams(layoutParams);

            // Same counting rule as in onUpdate, applied to the item passed in so the button state
            // is right before fresh counts arrive.
            if (currentitem.isLimit()) {//非不限制(次数有限的)
                if (currentitem.getRemainTimes() + currentitem.getShareTimes() + currentitem.getTransferTimes() > 0) {
                    service_order.setEnabled(true);
                    noTimes = false;
                } else {
                    noTimes = true;
                }
            } else {
                noTimes = false;
                service_order.setEnabled(true);
            }

            if (currentitem.getTransferTimes() + currentitem.getShareTimes() > 0) {
                warn.setVisibility(View.VISIBLE);
            } else {
                warn.setVisibility(View.GONE);
            }
            // On click, used-up bookings show an alert; otherwise a missing or empty profile phone
            // shows the phone-required dialog; otherwise the booking flow starts through
            // getVipServiceList.
            service_order.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (noTimes) {
                        AlertConfirmDialog.create(OrderServiceActivity.this)
                                .setContent("您的预约次数已用完")
                                .setCloseIsShow(false)
                                .disableDismiss(3)
                                .setOnPositiveClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .excute();

                    } else {
                        if (Strings.isNullOrEmpty(UserProfile.INSTANCE.getPersonInfoResponse().getPhone())) {
                            // Guards against opening a second phone dialog while one is already
                            // showing.
                            if (mAlertConfirmDialog == null) {
                                mAlertConfirmDialog = AlertConfirmDialog.create(OrderServiceActivity.this)
                                        .disableDismiss(1)
                                        .setTitle(getResources().getString(R.string.dialog_title))
                                        .setContent(getResources().getString(R.string.orderRequirePhone))
                                        .setOnPositiveClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (mAlertConfirmDialog != null) {
                                                    mAlertConfirmDialog.close();
                                                    mAlertConfirmDialog = null;
                                                }
                                                // The dialog is closed and cleared first, so
                                                // returning from the phone screen lets a later click
                                                // build a new one.
                                                gotoFillPhoneNumber();
                                            }
                                        }).setOnNegativeClick(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (mAlertConfirmDialog != null) {
                                                    mAlertConfirmDialog.close();
                                                    mAlertConfirmDialog = null;
                                                }
                                            }
                                        });
                                mAlertConfirmDialog.excute();
                            }
                        } else {
                                getVipServiceList();// 发起预约服务
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isBooked) {
            orderServiceViewModel.requestServiceListById(false);
            getOrderServiceList(ServiceItemID);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The new intent replaces the old one before init, because init reads its extras
            // through getIntent; the title is then reset from the new Name.
            setIntent(intent);
            init();
            initActionBar(Name);
        }
    }

    @Override
    protected void onNetworkAvailable() {
        // Only the booked list is reloaded when the network returns, not the item counts.
        getOrderServiceList(ServiceItemID);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // RESULT true books for the user with uid "0" and both flags false; false
                    // fetches the friend list so a friend can be chosen under request code 1.
                    result = data.getBooleanExtra("RESULT",false);
                    if(result){
                        isBooked=true;
                        getOrderService(memberServiceItemID,"0",false,false);
                    }
                    else {
                        loadFriendListLocal(1);
                    }
                }
                break;
            case 1:
                if(data!=null){
                   result =  data.getBooleanExtra("RESULT",false);
                    if (result) {
                        // The friend chosen under "DATA" is passed with the item to
                        // ChoiceNoticeDialog, whose answer returns as request code 2.
                        frienddata = (FriendListResponse.Data) data.getSerializableExtra("DATA");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FRIENDDATA", frienddata);
                        bundle.putSerializable("VIPITEMDATA", currentitem);
                        new ChoiceNoticeDialog.Builder()
                                .setIntentData(bundle).show(this, 2);
                    }
                }
                break;
            case 2:
                if(data!=null) {
                    result =  data.getBooleanExtra("RESULT",false);
                    if (result) {
                        frienddata = (FriendListResponse.Data) data.getSerializableExtra("ORDERDATA");
                        // Both branches pass isfamily as true; ISFAMILY only decides the
                        // contactIsOwner argument. The booking uses the friend's family user ID as
                        // a string.
                        boolean isfamily = data.getBooleanExtra("ISFAMILY",false);
                        isBooked=true;
                        if(isfamily){
                            getOrderService(memberServiceItemID,frienddata.getFamilyUserId()+"",true,true);
                        }else{
                            getOrderService(memberServiceItemID,frienddata.getFamilyUserId()+"",true,false);

                        }
                    }else{
                        // A declined notice goes back to the friend picker instead of ending the
                        // flow.
                        loadFriendListLocal(1);
                    }
                }
                break;
           default:
                break;
        }
    }
    /**
     * Fetches the friend list through the shared FriendModel and handles the reply on the UI
     * thread, because the reply shows a message or opens a dialog. An empty list shows "暂无亲友", and
     * only requestcode 1 opens the picker, whose result comes back under the same code.
     */
    public void loadFriendListLocal(final int requestcode) {
        final FriendModel mModel = (FriendModel) ModelManager.getInstance()
                .obtainModel(FriendModel.class);
        mModel.request(new RequestConfig("requestFriendList"), new OnResponseListener() {
            @Override
            public void onResponse(final Object response) {
                OrderServiceActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response is cast to FriendListResponse without a type check, so the
                        // model must deliver that type for "requestFriendList".
                        if (((FriendListResponse) response).getData().size() < 1) {
                            showMessage("暂无亲友");
                        } else {
                            if (requestcode == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("friendList", (FriendListResponse) response);
                                new ChoiceFriendDialog.Builder()
                                        .setIntentData(bundle)
                                        .show(OrderServiceActivity.this, requestcode);

                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }
    public void getOrderServiceList(String id) {
        orderServiceViewModel.getBookServiceList(id);
    }
    public void getOrderService(String serviceid, String uid,boolean isfamily,boolean contactIsOwner) {
        orderServiceViewModel.getBookService(serviceid, uid,isfamily,contactIsOwner);
    }


    @Override
    protected void onDestroy() {
        // Pending messages 0 and 1 are removed and the handler is cleared so queued adapter
        // messages do not reach this activity after it is destroyed; later posts through a kept
        // reference are not blocked by this.
        super.onDestroy();
        if(adapterHandle!=null) {
            adapterHandle.removeMessages(0);
            adapterHandle.removeMessages(1);
            adapterHandle = null;
        }
    }

    /**
     * Built without an explicit Looper, so it is bound to the thread that creates the activity and
     * its messages run there.
     */
    private Handler adapterHandle  = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    getButtonClicked();
                    getOrderServiceList(ServiceItemID);
                    break;
                case 1:
                    Bundle bundle = msg.getData();
                    // The default "" keeps the equals check below from failing when the adapter
                    // sends no ID.
                    String id = bundle.getString("ID","");
                    String diagnosisId = bundle.getString("DiagnosisID");
                    // With no ID, diagnosisId is parsed and passed as both arguments; otherwise
                    // the logged-in user ID, the parsed ID and diagnosisId go to getFriendDetails.
                    if(id.equals("")){
                        orderServiceViewModel.mFriendVMHelper.goToHealthPlan(Integer.parseInt(diagnosisId), Integer.parseInt(diagnosisId));
                    }else {
                        getFriendDetails(NetworkHelper.instance().getmLoginResponse().Data.getUserId(),Integer.parseInt(id),diagnosisId);
                    }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * Opens the phone binding screen (an order needs a bound phone).
     */
    public void gotoFillPhoneNumber() {
        startActivity(new Intent(this, com.cyrovo.healthbase.activity.BindAccountPhoneActivity.class));
    }
}
