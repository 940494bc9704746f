/*
 * Confirms and pays for a purchase in one of three layouts, chosen by the "PackageType" integer
 * read from SharedStorage. Type 1 lists service groups and lets the user pick a coupon, type 2
 * shows a package with its sub-items, and type 3 sells one item with a quantity stepper. The
 * confirm button starts payment through PayViewModel. The payment outcome returns through
 * onActivityResult as a THBaseResp, which onResp checks with the server before opening a success
 * screen. The fields packageType, aotherData, price and DefaultBuyCount are shared between the
 * init methods, the click handler and onResp.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.CouponActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.bean.OrderResponse;
import com.cyrovo.healthbase.bean.THBaseResp;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.adapter.BuyVIPServiceListAdapter;
import com.cyrovo.vip.adapter.PayListAdapter;
import com.cyrovo.vip.response.OrderSuccessResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.response.ServiceGroupComboDetailResponse;
import com.cyrovo.vip.viewmodel.PayViewModel;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.List;

/**
 * The activity is its own click listener and text watcher, so one onClick serves all three layouts
 * by branching on packageType, and afterTextChanged gates the stepper buttons in type 3.
 */
public class BuyPackageActivity extends HealthBaseActivity implements View.OnClickListener,TextWatcher {

    /**
     * Holds the payment state: the chosen service package, the coupon model, the total price and
     * the mIsPaying flag that onUpdate uses to enable confirm. getModel also hands it to the base
     * class.
     */
    PayViewModel mModel = new PayViewModel(this);
    CounponViewModel counponModel = new CounponViewModel(this);
    VIPServiceViewModel vipServiceModel = new VIPServiceViewModel(this);
    /**
     * Request code for CouponActivity; onActivityResult accepts a coupon only when this code
     * arrives with RESULT_OK while packageType is 1.
     */
    public static final int REQUEST_CODE_PICK_COUNPON = 1;

    /**
     * Extra key whose value type depends on the flow: a ServiceGroups list for type 1, a
     * ServiceGroupComboDetailAnotherResponse for types 2 and 3, and the order data passed on to
     * the success screens.
     */
    public static final String INTENT_DATA = "INTENT_DATA_LIST";

    /**
     * Main-looper handler; init_2 and init_3 post their view filling on it, so that work runs on a
     * later turn of the main loop, after onCreate has returned.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set from the INTENT_ID extra in types 2 and 3.
     */
    String serviceId = "";

    public static final String INTENT_ID = "INTENT_ID";

    private Intent intent;

    private RecyclerView.LayoutManager mLayoutManager;
    RecyclerView package_list;
    TextView package_name;
    TextView validity;
    TextView totalValue;
    RoundImageView logo;
    View mConfirm,mReChoose;
    RecyclerView mItemList;
    View mCouponpay,mCouponLayout,mValueLayout,mDebeteLayout;

    ImageView mCouponPic;
    PayListAdapter mAdapter;
    TextView mCounponName,mCouponTime,mTotalValue,mCouponTotal,mValue,mDebateInt,mDebateFloat;


    /**
     * Both models are registered before any layout is set, so their updates can reach onUpdate. A
     * PackageType other than 1, 2 or 3 sets no layout and runs no init method.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mModel.register(this);
        counponModel.register(this);
        packageType = SharedStorage.getInstance().getValue().getInt("PackageType", 0);
        intent = getIntent();
        // 1: confirm with coupon, 2: service package, 3: simple item with count
        switch (packageType){
            case 2:
                setContentView(R.layout.activity_pay_package);
                init_2(intent);
                break;
            case 1:
                setContentView(R.layout.activity_pay_comfirm);
                init_1(intent);
                break;
            case 3:
                setContentView(R.layout.activity_pay_simple);
                init_3(intent);
                break;
        }
        initActionBar(R.string.comfirnPay);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.unregister(this);
    }

    /**
     * Re-enables confirm whenever the screen returns to the front, so a button left disabled by a
     * payment attempt becomes usable again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        KeyBoardUtil.dismissSoftKeyboard(this);
        if (mConfirm != null) {
            mConfirm.setEnabled(true);
        }
    }

    /**
     * Called by the registered models on a change. Type 1 redraws the coupon panel from the
     * current coupon, confirm is enabled exactly when no payment is in progress, and any block is
     * released.
     */
    @Override
    public void onUpdate(Object data) {
        if(packageType == 1)
            refreshUI(mModel.getmCounponModel().getmCurrectCoupon());
        setConfirmEnable(!mModel.mIsPaying);
        onCancelBlock();
    }

    /**
     * Posts to the UI thread so callers on other threads can use it; the null check covers the
     * case where no layout has bound mConfirm.
     */
    public void setConfirmEnable(final boolean isEnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mConfirm != null) {
                    mConfirm.setEnabled(isEnable);
                }
            }
        });
    }

    /**
     * Binds the type 1 views and fills the list from the INTENT_DATA extra, handing mModel to the
     * adapter. With no intent, or no extra and no earlier mData, the activity finishes.
     */
    void init_1(Intent intent){
        mItemList = (RecyclerView)findView(R.id.payItems);
        mCouponPic = (ImageView)findView(R.id.couponPic);
        mConfirm = findView(R.id.commit);

        mCouponLayout = findView(R.id.coupon_layout);
        mCouponpay = findView(R.id.coupon_pay);
        mCounponName = (TextView)findView(R.id.couponName);
        mCouponTime = (TextView)findView(R.id.couponTime);
        mTotalValue = (TextView)findView(R.id.totalValue);
        mCouponTotal = (TextView)findView(R.id.minValue);
        mReChoose = findView(R.id.reChoose);
        mValueLayout = findView(R.id.value_layout);
        mDebeteLayout = findView(R.id.rebete_layout);
        mValue = (TextView)findView(R.id.value);
        mDebateInt = (TextView)findView(R.id.debate_int);
        mDebateFloat = (TextView)findView(R.id.debate_float);

        if(intent == null)
        {
            finish();
        }
        else
        {
            if(intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA)!=null){
                mData = (List<ServiceGroupComboDetailResponse.Data.ServiceGroups>) intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA);
                mItemList.setLayoutManager(new WrapContentLinearLayoutManager(BuyPackageActivity.this));
                mAdapter = new PayListAdapter();
                mItemList.setAdapter(mAdapter);
                mAdapter.setPayModel(mModel);
                mItemList.addItemDecoration(new ItemDevide());
                mAdapter.setData(mData);
            }else{
                // mData is null on a first start, so a missing extra finishes here. The return
                // keeps the click listeners from being attached.
                if(mData==null){
                    finish();
                    return;
                }
            }
            mConfirm.setOnClickListener(this);
            mReChoose.setOnClickListener(this);
            // The coupon panel stays hidden until refreshUI receives a coupon.
            mCouponLayout.setVisibility(View.GONE);
            mCouponpay.setVisibility(View.GONE);
        }
    }

    /**
     * Type 2 needs INTENT_ID or the activity finishes. The posted runnable fills the name, the
     * validity in days, the price and the sub-item list from the response's data.
     */
    void init_2(Intent intent){
        if (intent != null && intent.getStringExtra(BuyPackageActivity.INTENT_ID) != null) {
            serviceId = intent.getStringExtra(BuyPackageActivity.INTENT_ID);

            mConfirm = findView(R.id.commit);
            package_list = (RecyclerView)findView(R.id.package_list);
            package_name = (TextView)findView(R.id.package_name);
            validity = (TextView)findView(R.id.validity);
            totalValue = (TextView)findView(R.id.totalValue);
            mConfirm.setOnClickListener(this);
            mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
            package_list.setLayoutManager(mLayoutManager);

            if (intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA) != null) {
                mAnotherResponse = (ServiceGroupComboDetailAnotherResponse) intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA);
                aotherData = mAnotherResponse.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        package_name.setText(aotherData.getName());

                        validity.setText("有效期限"+aotherData.getValidity()+"天");
                        totalValue.setText("¥" + Utils.getPrice(aotherData.getPrice()));

                        package_list.setAdapter(new BuyVIPServiceListAdapter(BuyPackageActivity.this, aotherData.getSubItems()));
                        // Up to three sub-items wrap their content. Longer lists are fixed at
                        // 196dp, converted to pixels by dip2px, so the list scrolls within that
                        // height.
                        if(aotherData.getSubItems().size()<=3){
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            package_list.setLayoutParams(params);
                        }else{
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(BuyPackageActivity.this, 196));
                            package_list.setLayoutParams(params);
                        }
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * Type 3 binds the stepper and the price. Type 3 also needs INTENT_ID; without it the activity
     * finishes.
     */
    void init_3(Intent intent){
        if (intent != null && intent.getStringExtra(BuyPackageActivity.INTENT_ID) != null) {
            serviceId = intent.getStringExtra(BuyPackageActivity.INTENT_ID);

            mConfirm = findView(R.id.commit);
            reduce = (Button)findView(R.id.reduce);
            increase = (Button)findView(R.id.increase);
            times = (TextView)findView(R.id.times);
            package_name = (TextView)findView(R.id.package_name);
            logo = (RoundImageView)findView(R.id.logo);
            totalValue = (TextView)findView(R.id.totalValue);

            // The watcher is attached before the posted runnable sets the starting count, so
            // afterTextChanged sees that first value and greys out reduce when the count is 1.
            times.addTextChangedListener(this);
            reduce.setOnClickListener(this);
            increase.setOnClickListener(this);
            mConfirm.setOnClickListener(this);

            if (intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA) != null) {
                mAnotherResponse = (ServiceGroupComboDetailAnotherResponse) intent.getSerializableExtra(BuyPackageActivity.INTENT_DATA);
                aotherData = mAnotherResponse.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Image.displayImageByApi(BuyPackageActivity.this, aotherData.getLogo(), logo);
                        package_name.setText(aotherData.getName());
                        price = Utils.getPrice(aotherData.getPrice());

                        // A default buy count of 0 is treated as 1, so the quantity never starts
                        // at zero.
                        if(aotherData.getDefaultBuyCount() == 0){
                            times.setText("1");
                            DefaultBuyCount = 1;
                        }else {
                            DefaultBuyCount = aotherData.getDefaultBuyCount();
                            times.setText(DefaultBuyCount+"");
                        }

                        // Prices containing a dot are multiplied as floats and rounded half-up to
                        // two places through BigDecimal; others are multiplied as ints. Example:
                        // "9.9" times 3 gives a float near 29.699999, which rounds to 29.70 and
                        // prints as "¥29.7"; "20" times 3 prints "¥60".
                        if(price.contains(".")){
                            float result = Float.parseFloat(price)*DefaultBuyCount;
                            BigDecimal bd = new BigDecimal(result);
                            float resultFinal = bd.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                            totalValue.setText("¥"+resultFinal);
                        }else {
                            totalValue.setText("¥"+Integer.parseInt(price)*DefaultBuyCount);
                        }
                    }
                });
            }
        } else {
            finish();
        }
    }

    /**
     * Fills the type 1 coupon panel and the total. A null coupon hides the panel, but the total is
     * still refreshed.
     */
    private void refreshUI(CounponListResponse.Data coupon) {
        if (coupon != null) {
            double value = 0;
            Image.displayImageByApi(this, coupon.getPictureSmall(), (ImageView) mCouponPic);
            mCounponName.setText(coupon.getName());
            // A bad end time is only logged; the rest of the panel is still filled and shown.
            try {
                mCouponTime.setText(DateTime.dateToShortDateTime(DateTime.timeToDate(coupon.getEndTick())));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mCouponLayout.setVisibility(View.VISIBLE);
            mCouponpay.setVisibility(View.VISIBLE);
            mCouponTotal.setText(String.valueOf(mModel.getCouponPrice()));
            // Rebate mode 0 shows a money value. Any other mode shows the rebate split into tens
            // and units digits.
            if(coupon.getRebateIsPercent() == 0){
                mValueLayout.setVisibility(View.VISIBLE);
                mDebeteLayout.setVisibility(View.INVISIBLE);
                // The value is scaled by 0.01 and truncated by intValue: a rebate of 1250 gives
                // 12.5 and shows "12".
                value = coupon.getRebateValue() * 0.01;
                mValue.setText(String.valueOf(new Float(value).intValue()));
            }else{
                mValueLayout.setVisibility(View.INVISIBLE);
                mDebeteLayout.setVisibility(View.VISIBLE);
                // Example: a rebate value of 85 shows "8 " and "5 ".
                mDebateInt.setText(String.valueOf(coupon.getRebateValue()/10)+" ");
                mDebateFloat.setText(String.valueOf(coupon.getRebateValue()%10)+" ");
            }
        } else {
            mCouponLayout.setVisibility(View.GONE);
            mCouponpay.setVisibility(View.GONE);
        }
        // No package gives a blank total. Negative totals are clamped to 0 before formatting, and
        // the "¥" prefix is left off when moneyConvert returns "免费".
        if(mModel.getmCurrentServicePackage() == null){
            mTotalValue.setText("");
        }else{
            String tatalPrice  = Utils.moneyConvert(mModel.getTotalPrice()<0?0f:mModel.getTotalPrice());
            if (tatalPrice.equals("免费"))
            {
                mTotalValue.setText(Utils.moneyConvert(mModel.getTotalPrice()<0?0f:mModel.getTotalPrice()));
            } else
            {
                mTotalValue.setText("¥" + Utils.moneyConvert(mModel.getTotalPrice()<0?0f:mModel.getTotalPrice()));
            }
        }

    }

    /**
     * Handles clicks by layout type first, then by view id, since the same ids mean different
     * things in each layout.
     */
    @Override
    public void onClick(View v) {
        if(packageType == 1){
            int id = v.getId();
            if (id == R.id.commit) {
                EHelper.recordViewClick(this, EHelper.ClickCustomTitles.cfm_pay_btn, "Button", "确认", this.getClass().getCanonicalName(), this.getScreenTitle());
                // Without a chosen package, confirm stays enabled and only a toast appears.
                // Otherwise the button is disabled and a block shown before paying; onUpdate,
                // onResume, onActivityResult or onResp enable it again.
                if(mModel.getmCurrentServicePackage() == null){
                    ToastUtil.showToast("请先选择服务包");
                    mConfirm.setEnabled(true);
                }else{
                    onBlock();
                    mConfirm.setEnabled(false);
                    mModel.pay();
                }
            } else if (id == R.id.reChoose) {
                // The coupon picker receives the coupon model and the package ID; the chosen
                // coupon returns through onActivityResult under REQUEST_CODE_PICK_COUNPON.
                if(mModel.getmCurrentServicePackage() == null){
                    ToastUtil.showToast("请先选择服务包");
                }else {
                    Intent intent = new Intent(this,CouponActivity.class);
                    intent.putExtra("TITLE",getString(R.string.selectCoupon));
                    intent.putExtra("SELECT",true);
                    intent.putExtra("MODEL",mModel.getmCounponModel());
                    intent.putExtra("SERVICEID", mModel.getmCurrentServicePackage().getID());
                    startActivityForResult(intent,REQUEST_CODE_PICK_COUNPON);
                }
            }
        }else if(packageType == 2){
            int id = v.getId();
            if (id == R.id.commit) {
                EHelper.recordViewClick(this, EHelper.ClickCustomTitles.cfm_pay_btn, "Button", "确认", this.getClass().getCanonicalName(), this.getScreenTitle());
                onBlock();
                // Type 2 always orders a count of 1, while type 3 orders the stepper's
                // DefaultBuyCount.
                mModel.newPay(2,aotherData,1);
            }
        }else if(packageType == 3){
            int id = v.getId();
            if (id == R.id.commit) {
                EHelper.recordViewClick(this, EHelper.ClickCustomTitles.cfm_pay_btn, "Button", "确认", this.getClass().getCanonicalName(), this.getScreenTitle());
                onBlock();
                mModel.newPay(3,aotherData,DefaultBuyCount);
            } else if (id == R.id.reduce) {
                times.setText(""+(--DefaultBuyCount));
                if(price.contains(".")){
                    float result = Float.parseFloat(price)*DefaultBuyCount;
                    BigDecimal bd = new BigDecimal(result);
                    float resultFinal = bd.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                    totalValue.setText("¥"+resultFinal);
                }else {
                    totalValue.setText("¥"+Integer.parseInt(price)*DefaultBuyCount);
                }
            } else if (id == R.id.increase) {
                times.setText(""+(++DefaultBuyCount));
                if(price.contains(".")){
                    float result = Float.parseFloat(price)*DefaultBuyCount;
                    BigDecimal bd = new BigDecimal(result);
                    float resultFinal = bd.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
                    totalValue.setText("¥"+resultFinal);
                }else {
                    totalValue.setText("¥"+Integer.parseInt(price)*DefaultBuyCount);
                }
            }
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    /**
     * Maps the payment error code to a message: 0 is success, -1 uses errStr or a default
     * payment-error text, and -2 means cancelled. Only code 0 goes on to server confirmation.
     */
    private void onResp(THBaseResp resp) {
        String result = null;

        if (resp.errCode == 0) {
            result = "支付成功";
        } else if (resp.errCode == -1) {
            if (TextUtils.isEmpty(resp.errStr)) {
                result = "微信支付发生错误，未成功支付";
            } else {
                result = resp.errStr;
            }
        } else if (resp.errCode == -2) {
            result = "已取消支付";
        }
        // Confirm is re-enabled on every outcome, before any server check.
        if (mConfirm != null) {
            mConfirm.setEnabled(true);
        }
        if (resp.errCode != 0) {
            ToastUtil.showToast(result);
            onCancelBlock();
        } else {
            // packageType is read again from storage, so the confirmation branch follows the
            // stored value at the time the result arrives.
            packageType = SharedStorage.getInstance().getValue().getInt("PackageType", 0);
            // Only responses of type 5 are checked with the server; any other type just releases
            // the block.
            if (resp.getType() == 5) {
                THLog.d("onPayFinish," + "errCode=" + resp.errCode);
                switch (packageType) {
                    case 1:
                        // Type 1 checks the order with isPaySuccessed and an OrderResponse. On
                        // success it opens BecomeVIPActivity with "title" set to true and
                        // finishes.
                        mModel.isPaySuccessed(new IHttpListener() {
                            @Override
                            public void reponse(String url, final String body, IOException e) {
                                // The block is released on every server reply. On an IOException
                                // a message is shown and the activity stays open.
                                onCancelBlock();
                                if (e == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Parsing and navigation run inside runOnUiThread,
                                            // since the HTTP callback is wrapped before touching
                                            // views.
                                            OrderResponse response = JSON.parseObject(body, OrderResponse.class);

                                            if (response.getData().isSuccess()) {
                                                showMessage("支付成功");
                                                Intent intent = new Intent(BuyPackageActivity.this, BecomeVIPActivity.class);
                                                intent.putExtra("title", true);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.showToast("支付失败");
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast("支付结果确认失败，请勿重复支付，稍后查看订单");
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 3:
                        // Type 3 checks with isNewPaySuccessed and passes the order data under
                        // INTENT_DATA to BuySimpleSuccessfulActivity.
                        mModel.isNewPaySuccessed(new IHttpListener() {
                            @Override
                            public void reponse(String url, final String body, IOException e) {
                                onCancelBlock();
                                if (e == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            OrderSuccessResponse response = JSON.parseObject(body, OrderSuccessResponse.class);
                                            if (response.getData().isOrderSuccess()) {
                                                showMessage("支付成功");
                                                Intent intent = new Intent(BuyPackageActivity.this, BuySimpleSuccessfulActivity.class);
                                                intent.putExtra(BuyPackageActivity.INTENT_DATA,response.getData());
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtil.showToast("支付失败");
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast("支付结果确认失败，请勿重复支付，稍后查看订单");
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    case 2:
                        // Type 2 runs the same check as type 3 but opens
                        // BuyPackageSuccessfulActivity.
                        mModel.isNewPaySuccessed(new IHttpListener() {
                            @Override
                            public void reponse(String url, final String body, IOException e) {
                                onCancelBlock();
                                if (e == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OrderSuccessResponse response = JSON.parseObject(body, OrderSuccessResponse.class);
                                            if(response.getData().isOrderSuccess()){
                                                showMessage("支付成功");
                                                Intent intent = new Intent(BuyPackageActivity.this, BuyPackageSuccessfulActivity.class);
                                                intent.putExtra(BuyPackageActivity.INTENT_DATA,response.getData());
                                                startActivity(intent);
                                                finish();
                                            }else {
                                                ToastUtil.showToast("支付失败");
                                            }
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUtil.showToast("支付结果确认失败，请勿重复支付，稍后查看订单");
                                        }
                                    });
                                }
                            }
                        });
                        break;
                    // Unknown stored types skip the server check and only release the block.
                    default:
                        onCancelBlock();
                        break;
                }
            } else {
                onCancelBlock();
            }
        }
    }

    /**
     * Puts 10dp above every item of the type 1 payment list.
     */
    class ItemDevide extends RecyclerView.ItemDecoration{

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(BuyPackageActivity.this,10);
        }
    }

    List<ServiceGroupComboDetailResponse.Data.ServiceGroups> mData;
    /**
     * Set in onCreate and read again in onResp; every branch in onUpdate, onClick and
     * onActivityResult depends on it.
     */
    int packageType = 0;

     Button reduce, increase;
     TextView times;
     /**
      * Current type 3 quantity. It starts at the data's default count, or 1 when that count is 0,
      * and moves by one per stepper click.
      */
     public int DefaultBuyCount = 1;
     /**
      * Price text from Utils.getPrice. Whether it contains a dot decides between float and int
      * math when totals are computed.
      */
     public String price = "0";
     ServiceGroupComboDetailResponse.Data data;
     ServiceGroupComboDetailAnotherResponse.Data aotherData;
     ServiceGroupComboDetailAnotherResponse mAnotherResponse;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Compares the exact text: at "1" reduce stops taking clicks and fades to half alpha, and at
     * "99" increase does the same. Any other text restores both, so stepping keeps a count that
     * starts from 1 to 99 within that range.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if(times.getText().toString().equals("1")){
            reduce.setClickable(false);
            reduce.setAlpha(0.5f);
        }else if(!times.getText().toString().equals("1")){
            reduce.setClickable(true);
            reduce.setAlpha(1f);
        }
        if(times.getText().toString().equals("99")){
            increase.setClickable(false);
            increase.setAlpha(0.5f);
        }else if(!times.getText().toString().equals("99")){
            increase.setClickable(true);
            increase.setAlpha(1);
        }
    }


    /**
     * Confirm is re-enabled before either result is handled. Request code 3 with result code 4
     * carries the payment outcome under "baseResp", which goes to onResp.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mConfirm != null) {
            mConfirm.setEnabled(true);
        }
        // Coupon results are handled only in the type 1 flow. A null pick clears the model's
        // coupon and the panel.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_PICK_COUNPON && packageType == 1){
            CounponListResponse.Data coupon = null;
            coupon = (CounponListResponse.Data)data.getSerializableExtra("PICK");
            mModel.getmCounponModel().setmCurrectCoupon(coupon);
            refreshUI(coupon);
        }
        if (requestCode == 3 && resultCode == 4) {
            if (data.getSerializableExtra("baseResp") != null) {
                onResp((THBaseResp) data.getSerializableExtra("baseResp"));
            }
        }
        // The base class receives every result after this activity has handled it.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
