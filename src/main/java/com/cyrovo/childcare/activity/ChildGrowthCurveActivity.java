/*
 * Shows a child's growth curves as three swipeable tabs (length, weight, head circumference) and a
 * block of fixed growth tips below them. The child id and an optional sex code come from the
 * launching intent. Each resume asks the view model for the child's record, which arrives in
 * onUpdate. If the intent had no sex code, the page is built only once that record is in, because
 * the tabs need to know whether the child is a girl. The toolbar buttons and the add-record button
 * open other screens, passing along the latest child record.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.bean.ChildrenBean;
import com.cyrovo.childcare.fragment.HCGrowthCurveFragment;
import com.cyrovo.childcare.fragment.HeightGrowthCurveFragment;
import com.cyrovo.childcare.fragment.WeightGrowthCurveFragment;
import com.cyrovo.childcare.viewmodel.ChildMainViewModel;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.widget.THSpandTextView;

import java.util.ArrayList;
import java.util.List;

public class ChildGrowthCurveActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Child id from the "BabyID" extra; -1 means it was missing, and the activity closes.
     */
    private int mBabyID;

    private LinearLayout mToolBarImageView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private Button mAddGrowthRecord;

    /**
     * Stays null until initView runs, so onUpdate also uses it as a flag that the page has already
     * been built.
     */
    private List<BaseFragment> mFragmentList;
    public TextView mConfirmBtn;

    /**
     * Latest record delivered through onUpdate; it is null until the first update arrives.
     */
    private ChildInfo childInfo;

    /**
     * Built with this activity and exposed through getModel; its results come back through
     * onUpdate.
     */
    private ChildMainViewModel viewModel = new ChildMainViewModel(this);

    /**
     * True only when the "Sex" extra is exactly "0"; any other value, or no value, leaves it
     * false.
     */
    private boolean mIsGirl = false;

    /**
     * Raw "Sex" extra; null means the girl flag must be taken from childInfo instead.
     */
    private String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_growth_curve);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        Intent intent = getIntent();
        // With no intent there is no child id to load, so the screen closes before any view setup.
        if (intent == null) {
            finish();
            return;
        }
        mBabyID = intent.getIntExtra("BabyID", -1);
        sex = intent.getStringExtra("Sex");

        if (mBabyID == -1) {
            finish();
            return;
        }
        // Example: an extra of "0" gives mIsGirl true, and "1" leaves it false.
        if (sex != null && "0".equals(sex)) {
            mIsGirl = true;
        }
        // A known sex lets the tabs be built at once; otherwise onUpdate builds them after the
        // record loads.
        if (sex != null) {
            initView();
        }
        // Runs on both paths, so the title bar is set even while the rest of the page waits for
        // data.
        initActionBar(R.string.growthCurve);
    }

    @Override
    protected String getCustomTitle() {
        return "growthbb_brs";
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData(){
        viewModel.getChildInfoById(mBabyID);
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof ChildrenBean) {
            childInfo = ((ChildrenBean)data).getData();
            // Without a sex extra the view is built once the child info has arrived
            if (sex == null && mFragmentList == null) {
                initView();
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Each button is told apart by its view id; any other id does nothing.
        if (id == R.id.toolBarImageView) {
            finish();
        } else if (id == R.id.addGrowthRecord) {
            Intent intent = new Intent(this, AddGrowingRecordActivity.class);
            Bundle bundle = new Bundle();
            // Passes whatever childInfo holds at click time, under a fixed extra key that the
            // opened screen reads.
            bundle.putSerializable("com.cyrovo.health.chlidhealthui.child_info",childInfo);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (id == R.id.toolBarRightTextView) {
            Intent intent = new Intent(this, GrownDataActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.cyrovo.health.chlidhealthui.child_info",childInfo);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }


    /**
     * Wires the toolbar, the pager and the tips; it must run only once, since tabs and fragments
     * are appended rather than replaced.
     */
    private void initView() {

        mToolBarImageView = (LinearLayout) findViewById(R.id.toolBarImageView);
        mToolBarImageView.setOnClickListener(this);

        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mTabLayout = (TabLayout) findViewById(R.id.tabLayout);
        mAddGrowthRecord = (Button) findViewById(R.id.addGrowthRecord);
        mAddGrowthRecord.setOnClickListener(this);

        mConfirmBtn = (TextView) findViewById(R.id.toolBarRightTextView);
        mConfirmBtn.setOnClickListener(this);
        mConfirmBtn.setText(R.string.growthData);
        // Sets the right toolbar text size in dip units, so it scales with screen density like the
        // other layout sizes.
        mConfirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);


        ListFragPageAdapter pageAdapter = new ListFragPageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);


        // The tab order here must match the order of fragments added to mFragmentList below, so
        // that tab N shows page N.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.length));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.weight));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.head_circumference));

        mFragmentList = new ArrayList<>();

        // All three fragments share this one bundle, so they get the same child id and the same
        // girl flag.
        Bundle bundle = new Bundle();
        bundle.putInt("BabyID", mBabyID);
        if (sex == null) {
            // If there is no extra, the flag comes from the record's sex code, again with "0"
            // meaning girl; a missing record gives false.
            bundle.putBoolean("Sex", childInfo != null? "0".equals(childInfo.getSex()) : false);
        } else {
            bundle.putBoolean("Sex", mIsGirl);
        }

        HeightGrowthCurveFragment heightGrowthCurveFragment = new HeightGrowthCurveFragment();
        WeightGrowthCurveFragment weightGrowthCurveFragment = new WeightGrowthCurveFragment();
        HCGrowthCurveFragment hcGrowthCurveFragment = new HCGrowthCurveFragment();
        weightGrowthCurveFragment.setArguments(bundle);
        heightGrowthCurveFragment.setArguments(bundle);
        hcGrowthCurveFragment.setArguments(bundle);

        mFragmentList.add(heightGrowthCurveFragment);
        mFragmentList.add(weightGrowthCurveFragment);
        mFragmentList.add(hcGrowthCurveFragment);

        // These two listeners keep the tabs and the pager in step in both directions: a swipe
        // moves the tab, and a tap moves the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        mTabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        pageAdapter.setData(mFragmentList);

        // A limit equal to the page count (3) keeps every curve fragment alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(mFragmentList.size());

        //Notice module
        ViewGroup notice1 = (ViewGroup) findView(R.id.notice1);
        THSpandTextView title1 = (THSpandTextView) notice1.findViewById(R.id.title);
        THSpandTextView content1 = (THSpandTextView) notice1.findViewById(R.id.content);
        RoundImageView icon1 = (RoundImageView) notice1.findViewById(R.id.icon);
        icon1.setImageDrawable(new ColorDrawable(0xFFC0C4E9));
        title1.setSpanText(R.string.child_growth_tip1_title);
        content1.setSpanText(R.string.child_growth_tip1);

        ViewGroup notice2 = (ViewGroup) findView(R.id.notice2);
        THSpandTextView title2 = (THSpandTextView) notice2.findViewById(R.id.title);
        THSpandTextView content2 = (THSpandTextView) notice2.findViewById(R.id.content);
        RoundImageView icon2 = (RoundImageView) notice2.findViewById(R.id.icon);
        icon2.setImageDrawable(new ColorDrawable(0xFFF46555));
        title2.setSpanText(R.string.child_growth_tip2_title);
        content2.setSpanText(R.string.child_growth_tip2);


        ViewGroup notice3 = (ViewGroup) findView(R.id.notice3);
        THSpandTextView title3 = (THSpandTextView) notice3.findViewById(R.id.title);
        THSpandTextView content3 = (THSpandTextView) notice3.findViewById(R.id.content);
        RoundImageView icon3 = (RoundImageView) notice3.findViewById(R.id.icon);
        icon3.setImageDrawable(new ColorDrawable(0xFFF1BD4D));
        title3.setSpanText(R.string.child_growth_tip3_title);
        content3.setSpanText(R.string.child_growth_tip3);


        ViewGroup notice4 = (ViewGroup) findView(R.id.notice4);
        THSpandTextView title4 = (THSpandTextView) notice4.findViewById(R.id.title);
        THSpandTextView content4 = (THSpandTextView) notice4.findViewById(R.id.content);
        RoundImageView icon4 = (RoundImageView) notice4.findViewById(R.id.icon);
        icon4.setImageDrawable(new ColorDrawable(0xFFF1BD4D));
        title4.setSpanText(R.string.child_growth_tip4_title);
        content4.setSpanText(R.string.child_growth_tip4);


        ViewGroup notice5 = (ViewGroup) findView(R.id.notice5);
        THSpandTextView title5 = (THSpandTextView) notice5.findViewById(R.id.title);
        THSpandTextView content5 = (THSpandTextView) notice5.findViewById(R.id.content);
        RoundImageView icon5 = (RoundImageView) notice5.findViewById(R.id.icon);
        icon5.setImageDrawable(new ColorDrawable(0xFFF46555));
        title5.setSpanText(R.string.child_growth_tip5_title);
        content5.setSpanText(R.string.child_growth_tip5);

        // The last four tips are single text views with no title or icon.
        THSpandTextView notice6 = (THSpandTextView) findView(R.id.notice6);
        notice6.setSpanText(R.string.child_growth_tip6);
        THSpandTextView notice7 = (THSpandTextView) findView(R.id.notice7);
        notice7.setSpanText(R.string.child_growth_tip7);
        THSpandTextView notice8 = (THSpandTextView) findView(R.id.notice8);
        notice8.setSpanText(R.string.child_growth_tip8);
        THSpandTextView notice9 = (THSpandTextView) findView(R.id.notice9);
        notice9.setSpanText(R.string.child_growth_tip9);
    }

    /**
     * Item spacing for a RecyclerView, giving each item a top offset equal to 0 dip converted to
     * pixels, so no gap is added.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(ChildGrowthCurveActivity.this, 0f);
        }
    }
}
