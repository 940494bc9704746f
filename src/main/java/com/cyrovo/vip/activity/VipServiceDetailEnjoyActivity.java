/*
 * Shows one service's detail screen with a header image, service name, three paged sections and a
 * purchase button, and sends a purchase through login, profile, membership and expiry checks
 * first. onCreate checks the service id and name extras, init binds the views and builds a
 * three-page ViewPager, and onResume and onNetworkAvailable request the detail through viewModel.
 * onUpdate passes the returned data to all three fragments, fills in the name and shows the
 * button. A purchase fetches the service detail again through mModel, stores PackageType 3 and
 * opens BuyPackageActivity, either straight from onClick or when onActivityResult receives a true
 * RESULT.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.activity.CompleteHealthActivity;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.R;
import com.cyrovo.vip.dialog.PackageNoticeDialog;
import com.cyrovo.vip.fragment.ComboIntroductionFragment;
import com.cyrovo.vip.fragment.FAQFragment;
import com.cyrovo.vip.fragment.TipFragment;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;
import com.cyrovo.vip.viewmodel.VipServiceDetailEnjoyViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VipServiceDetailEnjoyActivity extends HealthBaseActivity implements TabLayout.OnTabSelectedListener,View.OnClickListener {


    /**
     * Returns the same constant for every service; the per-service serviceName is used for the
     * action bar title in init instead.
     */
    @Override
    protected String getCustomTitle() {
        return "detl_serv_brs";
    }

    /**
     * Intent extra keys a caller must set; onCreate finishes the activity when either value is
     * missing or empty.
     */
    public static final String EXTRA_SERVICE_ID = "SERVICE_ID";
    public static final String EXTRA_SERVICE_NAME = "SERVICE_SERVICE_NAME";

    ViewPager viewpager;
    Toolbar mToolbar;
    ImageView vipServiceImage;

    Button comfirm_btn;

    /**
     * Filled with the name from the detail response in onUpdate, not with the serviceName extra.
     */
    TextView vipName;

    TextView mComboIntroduction;
    TextView mFaq;
    TextView mWarmTips;
    ImageView mComboIntroductionImage;
    ImageView mFaqImage;
    ImageView mWarmTipsImage;

    private Intent intent;
    String serviceId;
    String serviceName;

    /**
     * mModel serves the purchase path, supplying the detail handed to BuyPackageActivity, while
     * viewModel loads the page content and is the one returned by getModel; both are built during
     * field initialization with this activity.
     */
    VIPServiceViewModel mModel = new VIPServiceViewModel(this);
    VipServiceDetailEnjoyViewModel viewModel = new VipServiceDetailEnjoyViewModel(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_service_detail_enjoy);
        intent = getIntent();

        // Returning before init means no view is bound and no request is made for a screen closed
        // here.
        if (intent == null) {
            finish();
            return;
        }
        serviceId = intent.getStringExtra(EXTRA_SERVICE_ID);
        serviceName = intent.getStringExtra(EXTRA_SERVICE_NAME);
        // TextUtils.isEmpty treats null and "" alike, so leaving out either extra or passing it
        // empty ends the screen.
        if (TextUtils.isEmpty(serviceId) || TextUtils.isEmpty(serviceName)) {
            finish();
            return;
        }
        // init has to run before onResume, which uses comfirm_btn, and before onUpdate, which
        // writes into vipName and the other bound views.
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail on every resume, so the content reloads whenever the user comes back
        // from login, profile completion or purchase. The click listener is set here rather than
        // in init, and setting it again on each resume replaces the same listener.
        getData();
        comfirm_btn.setOnClickListener(this);
    }

    @Override
    protected void onNetworkAvailable() {
        // Sends the same request as onResume, with the same serviceId.
        getData();
    }

    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds the RESULT flag from the latest onActivityResult; only the branch that sets it reads
     * it, straight away.
     */
    boolean result = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and the boolean RESULT extra are checked and resultCode is
        // ignored, so a null data or a false RESULT does nothing. The values 0 and 1 are the same
        // numbers onClick passes to PackageNoticeDialog.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // For code 0, a true RESULT opens the combo list with PackageType "tab_1"
                        // as a string extra.
                        Intent intent = new Intent(this, VipServiceGroupComboListActivity.class);
                        intent.putExtra("PackageType", "tab_1");
                        startActivity(intent);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        // For code 1, a true RESULT takes the same purchase path as the last
                        // branch of onClick.
                        mModel.getTHServiceDataDetail(serviceId, new IHttpListener() {
                            @Override
                            public void reponse(String url, String json, IOException exception) {
                                // If the request fails, nothing is shown and the user stays on
                                // this screen.
                                if (exception == null) {

                                    Intent intent = new Intent(VipServiceDetailEnjoyActivity.this, BuyPackageActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.putExtra("INTENT_ID", serviceId);
                                    // Reads mModel.detailAotherResponse at callback time, so it
                                    // relies on getTHServiceDataDetail having filled that field
                                    // before calling reponse.
                                    intent.putExtra("INTENT_DATA_LIST", mModel.detailAotherResponse);
                                    // PackageType 3 is stored before the purchase screen is
                                    // started; the care detail activity stores 2 at this point.
                                    SharedStorage.getInstance().
                                            putInt("PackageType", 3).commit();
                                    startActivity(intent);

                                }

                            }
                        });

                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Removes the icon and sets the title from tabData by position. tabData has three entries,
        // so a tab at position 3 or higher would throw ArrayIndexOutOfBoundsException.
        tab.setIcon(null);
        tab.setText(tabData[tab.getPosition()]);
        viewpager.setCurrentItem(tab.getPosition());


    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * One instance of each page per activity; init adds them to the pager in this order:
     * introduction, FAQ, tips.
     */
    ComboIntroductionFragment mComboIntrFragment = new ComboIntroductionFragment();

    FAQFragment mFAQFragment = new FAQFragment();

    TipFragment mTipFragment = new TipFragment();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared on destroy; onUpdate checks each one for null before handing it data.
        mFAQFragment = null;
        mComboIntrFragment = null;
        mTipFragment = null;
    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The purchase button and the three tab rows share this listener; any other id does
        // nothing.
        if (viewId == R.id.comfirm_btn) {
            // The click is recorded with the button label, this class's canonical name and the
            // screen title before any check, so it is logged even when the user is then sent to
            // login.
            EHelper.recordViewClick(
                    this,
                    EHelper.ClickCustomTitles.ent_pay_btn,
                    "Button",
                    "立即购买",
                    getClass().getCanonicalName(),
                    getScreenTitle());
            // The checks run in order and stop at the first one that fails: not logged in opens
            // login, an incomplete profile opens CompleteHealthActivity, a non-VIP user gets
            // notice 0, an expiring VIP gets notice 1. For example, a logged-in VIP with a
            // complete profile who is not expiring reaches the final branch.
            if (!NetworkHelper.instance().isLogin()) {
                startActivity(Utils.loginNavigationIntent());
            } else if (!NetworkHelper.instance().isCompleteInfo()) {
                Intent intent = new Intent(VipServiceDetailEnjoyActivity.this, CompleteHealthActivity.class);
                startActivity(intent);
            } else if (!UserProfile.INSTANCE.isVip()) {
                new PackageNoticeDialog.Builder().show(VipServiceDetailEnjoyActivity.this, 0);
            } else if (UserProfile.INSTANCE.isExpiring()) {
                new PackageNoticeDialog.Builder().show(VipServiceDetailEnjoyActivity.this, 1);
            } else {
                // Same fetch-then-buy path as code 1 in onActivityResult, also storing PackageType
                // 3.
                mModel.getTHServiceDataDetail(serviceId, new IHttpListener() {
                    @Override
                    public void reponse(String url, String json, IOException exception) {
                        if (exception == null) {

                            Intent intent = new Intent(VipServiceDetailEnjoyActivity.this, BuyPackageActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("INTENT_ID", serviceId);
                            intent.putExtra("INTENT_DATA_LIST", mModel.detailAotherResponse);
                            SharedStorage.getInstance().
                                    putInt("PackageType", 3).commit();
                            startActivity(intent);

                        }

                    }
                });
            }
        } else if (viewId == R.id.rl_comboIntroduction) {
            pressTabItem(viewId);
        } else if (viewId == R.id.rl_faq) {
            pressTabItem(viewId);
        } else if (viewId == R.id.rl_warmTips) {
            pressTabItem(viewId);
        }
    }

    /**
     * 按下选项卡
     *
     * @param id 选项卡id
     */
    public void pressTabItem(int id) {
        // All three indicators are hidden and all three titles set to lightGrey first, so at most
        // one tab ends up highlighted. An unknown id leaves all three reset and the page
        // unchanged.
        mComboIntroductionImage.setVisibility(View.INVISIBLE);
        mFaqImage.setVisibility(View.INVISIBLE);
        mWarmTipsImage.setVisibility(View.INVISIBLE);
        mComboIntroduction.setTextColor(getResources().getColor(R.color.lightGrey));
        mFaq.setTextColor(getResources().getColor(R.color.lightGrey));
        mWarmTips.setTextColor(getResources().getColor(R.color.lightGrey));
        if (id == R.id.rl_comboIntroduction) {
            mComboIntroductionImage.setVisibility(View.VISIBLE);
            mComboIntroduction.setTextColor(getResources().getColor(R.color.colorPrimary));
            // Page indexes 0, 1 and 2 follow the order in which init adds the fragments.
            viewpager.setCurrentItem(0);
        } else if (id == R.id.rl_faq) {
            mFaqImage.setVisibility(View.VISIBLE);
            mFaq.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewpager.setCurrentItem(1);
        } else if (id == R.id.rl_warmTips) {
            mWarmTipsImage.setVisibility(View.VISIBLE);
            mWarmTips.setTextColor(getResources().getColor(R.color.colorPrimary));
            viewpager.setCurrentItem(2);

        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        // The base class gets viewModel here, not mModel.
        return viewModel;
    }

    /**
     * Title resources indexed by tab position in onTabSelected, in the same order as the pager
     * pages.
     */
    int[] tabData = new int[]{R.string.comboIntroduction, R.string.faq, R.string.warmTips};

    public void init() {
        mModel.rebind(this);
        // The action bar shows the serviceName taken from the intent extra.
        initActionBar(serviceName);
        vipServiceImage = (ImageView) findView(R.id.vipServiceImage);
        viewpager = (ViewPager) findView(R.id.detail_viewpager);
        comfirm_btn = (Button) findView(R.id.comfirm_btn);

        vipName = (TextView) findView(R.id.vipName);
        mComboIntroductionImage = (ImageView) findView(R.id.iv_comboIntroduction_circle);
        mFaqImage = (ImageView) findView(R.id.iv_faq_circle);
        mWarmTipsImage = (ImageView) findView(R.id.iv_warmTips_circle);
        mComboIntroduction = (TextView) findView(R.id.tv_comboIntroduction);
        // Each tab row sends its id to onClick, which passes it on to pressTabItem.
        findView(R.id.rl_comboIntroduction).setOnClickListener(this);
        findView(R.id.rl_warmTips).setOnClickListener(this);
        findView(R.id.rl_faq).setOnClickListener(this);
        mFaq = (TextView) findView(R.id.tv_faq);
        mWarmTips = (TextView) findView(R.id.tv_warmTips);

        ListFragPageAdapter pageAdapter = new ListFragPageAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pageAdapter);
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(mComboIntrFragment);
        fragmentList.add(mFAQFragment);
        fragmentList.add(mTipFragment);

        pageAdapter.setData(fragmentList);
        // The offscreen limit equals the page count, 3, so no page is torn down while switching
        // tabs.
        viewpager.setOffscreenPageLimit(fragmentList.size());
    }

    private void getData() {
        // Asks viewModel for the service pack detail of serviceId; it is called from both onResume
        // and onNetworkAvailable.
        viewModel.getTHServicePackDetail(serviceId);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onUpdate(Object o) {
        // Any object that is not a ServiceGroupComboDetailAnotherResponse is ignored.
        if (o instanceof ServiceGroupComboDetailAnotherResponse) {
            // Reads the data field directly, and the same Data object is passed to all three
            // fragments, each null-checked because onDestroy clears them.
            ServiceGroupComboDetailAnotherResponse.Data data = ((ServiceGroupComboDetailAnotherResponse) o).data;
            if (mComboIntrFragment != null) {
                mComboIntrFragment.setData(data);
            }
            if (mFAQFragment != null) {
                mFAQFragment.setData(data);
            }
            if (mTipFragment != null) {
                mTipFragment.setData(data);
            }
            // Loads the logo from the response into the header image.
            Image.displayImageByApi(this, data.getLogo(), vipServiceImage);

            // The name comes from the response, so it can differ from the serviceName shown in the
            // action bar; the purchase button is made visible only here, once a detail response
            // has arrived.
            vipName.setText(data.getName());
            comfirm_btn.setVisibility(View.VISIBLE);
        }
    }
}
