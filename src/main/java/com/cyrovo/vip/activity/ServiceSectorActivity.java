/*
 * Shows the service area for the current user, switching between a VIP layout and a non-VIP
 * layout. On each resume or network return it asks the view model for the service list and the
 * coupon list, and results come back through onUpdate, which branches on the tag's runtime type.
 * An account-info response stores data and the item lists, then requests server time. The time
 * string, or an error, settles VIP status in UserProfile and rebuilds the lists in updateUI. The
 * coupon response separately toggles the gift-package row, and onClick opens the transfer,
 * donation or purchase screens using the stored data.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.NotVIPFriendServiceListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.vip.adapter.VIPServiceListAdapter;
import com.cyrovo.vip.viewmodel.ServiceSerctorViewModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceSectorActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Issues every request made by this screen and supplies the item lists read in onUpdate and
     * updateUI; getModel hands this same instance to the base class.
     */
    ServiceSerctorViewModel serviceSerctorViewModel = new ServiceSerctorViewModel(this);

    List<CounponListResponse.Data> counponList;

    /**
     * Account info from the last AccptInfoResponse. It stays null until that arrives, and updateUI
     * does nothing while it is null, but onClick and the list click handlers read it without a
     * check.
     */
    AccptInfoResponse.Data data;
    /**
     * These lists are pointed at the view model's lists on each account-info response;
     * normalItemses feeds the VIP adapter, while normalItemsess only serves as a size bound in
     * that adapter's click handler.
     */
    public List<Items> normalItemses;
    public List<Items> hasItemses;
    public List<Items> normalItemsess;
    public List<Items> notnormalItemses;

    /**
     * Shared by both list branches of updateUI; a new manager is built each time a list is filled.
     */
    private RecyclerView.LayoutManager mLayoutManager;

    private RecyclerView notvipservice_recyclerview;

    private RecyclerView viprecyclerView;

    private LinearLayout healthservice;

    private LinearLayout vipright;

    private LinearLayout vipservicegive;

    private RelativeLayout vipservice_givepackage;

    private VIPServiceListAdapter vipServiceListAdapter;

    private NotVIPFriendServiceListAdapter notVIPFriendServiceListAdapter;

    private boolean isFristLoad = true;

    private TextView vipservice_remind, package_remind;
    private RelativeLayout rlv_buy_more;
    private TextView tv_buy_more;
    private LinearLayout notvipLayout;
    private LinearLayout notvipservice_LinearLayout;
    private RelativeLayout vipLayout;

    @Override
    public BaseViewModel getModel() {
        return serviceSerctorViewModel;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servicesector);

        init();
        initActionBar(R.string.servicesector);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));


    }

    /**
     * Both requests go out on every resume, so coming back from the order, transfer or donation
     * screens refreshes the lists and the coupon count.
     */
    @Override
    public void onResume() {
        super.onResume();
        getVipServiceList();
        getCouponList();
    }

    /**
     * Only binds views and listeners; onCreate runs it before initActionBar. The buy-more row
     * starts hidden and is shown only by the non-VIP branch of updateUI when the family list is
     * empty.
     */
    protected void init() {
        vipLayout = (RelativeLayout) findView(R.id.activity_vip_rl);
        notvipLayout = (LinearLayout) findView(R.id.activity_vip_ll);
        vipservicegive = (LinearLayout) findView(R.id.vipservice_give);
        healthservice = (LinearLayout) findView(R.id.healthservice);
        vipright = (LinearLayout) findView(R.id.vipright);//vip的右边的布局，包含两个布局

        notvipservice_LinearLayout = (LinearLayout) findView(R.id.notvipservice_LinearLayout);
        vipservice_remind = (TextView) findView(R.id.vipservice_remind);
        package_remind = (TextView) findView(R.id.package_remind);
        notvipservice_recyclerview = (RecyclerView) findView(R.id.notvipservice_recyclerview);
        viprecyclerView = (RecyclerView) findView(R.id.vipservice_true_recyclerview);
        vipservice_givepackage = (RelativeLayout) findView(R.id.vipservice_givepackage);

        rlv_buy_more = (RelativeLayout) findView(R.id.rlv_buy_more);
        tv_buy_more = (TextView) findView(R.id.tv_buy_more);
        tv_buy_more.setOnClickListener(this);
        rlv_buy_more.setVisibility(View.GONE);

        vipservicegive.setOnClickListener(this);
        vipservice_givepackage.setOnClickListener(this);

    }

    @Override
    protected void onNetworkAvailable() {
        // Repeats the same two requests as onResume once connectivity returns.
        getVipServiceList();
        getCouponList();
    }

    /**
     * The account-info response must arrive before the time string, because the String branch
     * reads data without a null check.
     */
    @Override
    public void onUpdate(Object tag) {
        super.onUpdate(tag);
        if (tag instanceof AccptInfoResponse) {
            data = ((AccptInfoResponse) tag).getData();
            normalItemses = new ArrayList<>();
            notnormalItemses = new ArrayList<>();
            hasItemses = new ArrayList<>();
            // These assignments replace the empty lists created just above, so the fields end up
            // referring to the view model's own lists.
            normalItemses = serviceSerctorViewModel.getNormalItemses();
            normalItemsess = serviceSerctorViewModel.getNormalItemsess();
            notnormalItemses = serviceSerctorViewModel.getNotnormalItemses();
            // Asks for server time; the String branch below turns that time into VIP status.
            serviceSerctorViewModel.getServerTime(false);

        } else if (tag instanceof String) {
            String accurateTime = tag.toString();
            boolean isVip;
            boolean isExpiring;
            // A non-empty, valid server time is compared with the expiry time; otherwise the
            // one-argument DateTime overloads decide without it.
            if (!TextUtils.isEmpty(accurateTime) && DateTime.isValidTime(accurateTime)) {
                isVip = DateTime.compare_date(accurateTime, data.getExpiresTime());
                isExpiring = DateTime.getTimeDifference(accurateTime, data.getExpiresTime());
            } else {

                isVip = DateTime.compare_date(data.getExpiresTime());
                isExpiring = DateTime.getTimeDifference(data.getExpiresTime());
            }
            // Written to the shared UserProfile before updateUI, which reads isVip from there
            // rather than from these locals.
            UserProfile.INSTANCE.setExpiresTime(data.getExpiresTime());
            UserProfile.INSTANCE.setExpiring(isExpiring);
            UserProfile.INSTANCE.setVip(isVip);
            updateUI();
        } else if (tag instanceof Exception) {
            // On an error the screen is rebuilt from whatever VIP state UserProfile already holds.
            updateUI();
        } else if (tag instanceof CounponListResponse) {
            counponList = ((CounponListResponse) tag).getData();
            List<CounponListResponse.Data> listCoupon = new ArrayList<>();
            // Keeps only coupons that may be given to another person and for which
            // DateTime.compare_date on the end tick returns true; a null or empty list leaves
            // listCoupon empty and takes the else branch.
            if (counponList != null && counponList.size() > 0) {
                for (CounponListResponse.Data coupon : counponList) {
                    if (coupon.getCanGiveToAnother() && DateTime.compare_date(coupon.getEndTick())) {
                        listCoupon.add(coupon);
                    }
                }
            }

            if (listCoupon.size() > 0) {
                vipright.setVisibility(View.VISIBLE);
                vipservice_givepackage.setVisibility(View.VISIBLE);
                // 按数字位数给前面的次数着色
                SpannableStringBuilder builder = new SpannableStringBuilder("" + listCoupon.size() + "次可用");
                // With 42 coupons the text is the count followed by the fixed suffix, and the
                // 10–99 branch colors characters 0 to 2, the two digits; with 7 coupons only
                // character 0 is colored.
                if (listCoupon.size() > 99) {
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (listCoupon.size() < 100 && listCoupon.size() > 9) {
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else if (listCoupon.size() < 10) {
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                package_remind.setText(builder);
            } else {
                // vipright holds both the transfer entry and this gift row, so it is hidden only
                // when the transfer entry is already gone; the GivenNotCanGive case in updateUI
                // makes the mirror check.
                if (vipservicegive.getVisibility() == View.GONE) {
                    vipright.setVisibility(View.GONE);
                }
                vipservice_givepackage.setVisibility(View.GONE);
            }


        }

    }


    /**
     * Called on resume and on network return; the false flag is passed to the view model
     * unchanged.
     */
    public void getVipServiceList() {

        serviceSerctorViewModel.requestServiceListById(false);

    }

    /**
     * Rebuilds the screen from data and UserProfile.isVip; while data is null it returns without
     * touching any view. Each call creates the adapter and click listener anew.
     */
    private void updateUI() {
        if (data != null) {
            if (UserProfile.INSTANCE.isVip()) {
                vipLayout.setVisibility(View.VISIBLE);
                notvipLayout.setVisibility(View.GONE);
                //vip用户
                if (normalItemses.size() > 0) {
                    healthservice.setVisibility(View.VISIBLE);
                    viprecyclerView.setVisibility(View.VISIBLE);
                    mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
                    viprecyclerView.setLayoutManager(mLayoutManager);
                    vipServiceListAdapter = new VIPServiceListAdapter(this, normalItemses);
                    viprecyclerView.setAdapter(vipServiceListAdapter);
                    vipServiceListAdapter.setOnItemClickLitener(new VIPServiceListAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Positions below normalItemsess.size() open OrderServiceActivity, the
                            // rest open PreDiagnosisActivity. With 3 entries in data.getItems()
                            // and normalItemsess of size 5, position 1 orders as vip, position 4
                            // orders as notvip, and position 6 goes to pre-diagnosis.
                            if (position < normalItemsess.size()) {
                                Intent intent = new Intent(ServiceSectorActivity.this, OrderServiceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VIPITEMDATA", normalItemses.get(position));
                                if (position < data.getItems().size()) {
                                    bundle.putString("OrderServiceType", "vip");
                                } else {
                                    bundle.putString("OrderServiceType", "notvip");
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(ServiceSectorActivity.this, PreDiagnosisActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VIPITEMDATA", normalItemses.get(position));
                                bundle.putString("OrderServiceType", "vip");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });
                } else {
                    healthservice.setVisibility(View.GONE);
                    viprecyclerView.setVisibility(View.GONE);
                }
                // Four statuses show the transfer entry, each with its own remind text, and
                // GivenNotCanGive hides it; any other value leaves these views as they were.
                switch (data.getTransferStatus()) {
                    case "Normal":
                        vipright.setVisibility(View.VISIBLE);
                        vipservicegive.setVisibility(View.VISIBLE);
                        vipservice_remind.setText("");
                        break;
                    case "GivenConfirming":
                        vipright.setVisibility(View.VISIBLE);
                        vipservicegive.setVisibility(View.VISIBLE);
                        vipservice_remind.setText("亲友确认中");
                        break;
                    case "GivenExpired":
                        vipright.setVisibility(View.VISIBLE);
                        vipservicegive.setVisibility(View.VISIBLE);
                        vipservice_remind.setText("特权已过期");
                        break;
                    case "GivenInvalid":
                        vipright.setVisibility(View.VISIBLE);
                        vipservicegive.setVisibility(View.VISIBLE);
                        vipservice_remind.setText("特权已失效");
                        break;
                    case "GivenNotCanGive":
                        // Hide the shared container only when the gift row is hidden too.
                        if (vipservice_givepackage.getVisibility() == View.GONE) {
                            vipright.setVisibility(View.GONE);
                        }
                        vipservicegive.setVisibility(View.GONE);
                        break;
                }
            } else {
                //非vip
                vipLayout.setVisibility(View.GONE);
                notvipLayout.setVisibility(View.VISIBLE);
                // The family list is read from the view model on each use here rather than kept in
                // a field.
                if (serviceSerctorViewModel.getFamilyItemsess().size() > 0) {
                    notvipservice_LinearLayout.setVisibility(View.VISIBLE);
                    mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
                    notvipservice_recyclerview.setLayoutManager(mLayoutManager);
                    notVIPFriendServiceListAdapter = new NotVIPFriendServiceListAdapter(this, serviceSerctorViewModel.getFamilyItemsess());
                    notvipservice_recyclerview.setAdapter(notVIPFriendServiceListAdapter);
                    notVIPFriendServiceListAdapter.setOnItemClickLitener(new NotVIPFriendServiceListAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //此处需要去判断是添加服务还是跳到服务,如果是在items中的就是跳到相应的服务
                            if (position < data.getFamilyItems().size()) {
                                // With 2 family items in data, positions 0 and 1 open
                                // OrderServiceActivity and position 2 or higher opens
                                // PreDiagnosisActivity; both routes pass notvip.
                                Intent intent = new Intent(ServiceSectorActivity.this, OrderServiceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VIPITEMDATA", serviceSerctorViewModel.getFamilyItemsess().get(position));
                                bundle.putString("OrderServiceType", "notvip");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                //如果是超过items的就是跳到预约的
                                Intent intent = new Intent(ServiceSectorActivity.this, PreDiagnosisActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("VIPITEMDATA", serviceSerctorViewModel.getFamilyItemsess().get(position));
                                bundle.putString("OrderServiceType", "notvip");
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }

                        }

                        @Override
                        public void onItemLongClick(View view, int position) {

                        }
                    });
                } else {
                    notvipservice_LinearLayout.setVisibility(View.GONE);
                    // The purchase row is shown only here, and init is the only place that hides
                    // it.
                    rlv_buy_more.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Sent together with getVipServiceList; the coupon list drives the gift-package row in
     * onUpdate.
     */
    public void getCouponList() {
        serviceSerctorViewModel.getCounponList();
    }


    @Override
    public void onClick(View v) {
        Intent intent;
        // One listener serves three views, so the branch is picked by view id; the transfer branch
        // needs data already loaded because it reads it directly.
        int id = v.getId();
        if (id == R.id.vipservice_give) {
            intent = new Intent(ServiceSectorActivity.this, TransferFriendActivity.class);
            intent.putExtra("Image", data.getMemberCard());
            intent.putExtra("TransferExpiresTime", data.getTransferExpiresTime());
            intent.putExtra("TransferStatus", data.getTransferStatus());
            if (data.getTransferData() != null && data.getTransferData().size() > 0) {
                // Only the last transfer record is passed on; with no records the extra is left
                // out.
                intent.putExtra("TransferStatusData", data.getTransferData().get(data.getTransferData().size() - 1));
            }
            startActivity(intent);
        } else if (id == R.id.vipservice_givepackage) {
            intent = new Intent(ServiceSectorActivity.this, DonateCounponListActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_buy_more) {
            intent = new Intent(ServiceSectorActivity.this, FamilyDoctorActivity.class);
            startActivity(intent);
        }

    }

}
