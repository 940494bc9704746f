/*
 * Shows one health plan passed in through the intent as a scrollable list of titled, expandable
 * sections. onCreate and onNewIntent store the plan from the PLAN extra. onStart then either sends
 * the user to an empty-plan screen when no plan is present, or calls init to build the views. init
 * fills mAdapter with one ExpandListAdapter.Data per present part of the plan: attachments as an
 * image pager, then diagnosis, nutrition, examinations, medicine and follow-up text. onStart runs
 * on every return to the screen, so init clears the adapter and re-adds the decoration each time
 * to keep sections and offsets from doubling.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.view.THViewPager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ExpandListAdapter;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.viewmodel.HealthPlanViewModel;
import com.cyrovo.healthbase.widget.ExpandLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HealthPlanActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Returned by getModel; its isVip result decides which empty screen onStart opens when no plan
     * was passed.
     */
    HealthPlanViewModel mModel = new HealthPlanViewModel(this);

    /**
     * Intent extra key; the value must be a serializable HealthPlanListResponse.Data, because
     * onCreate and onNewIntent cast it to that type.
     */
    public final static String INTENT_PLAN = "PLAN";

    TextView mName;

    TextView mTime;

    RecyclerView mList;

    View mTitle;

    ExpandListAdapter mAdapter = new ExpandListAdapter();

    /**
     * Null when the extra is missing, which makes onStart leave the screen instead of calling
     * init.
     */
    HealthPlanListResponse.Data mPlanData;

    /**
     * Kept as a single instance so init can remove it before adding it again on each onStart.
     */
    ItemDevide mItemDevide = new ItemDevide();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        } else {
            // The layout is set only when an intent exists; with no intent the activity finishes
            // without content.
            mPlanData = (HealthPlanListResponse.Data) getIntent().getSerializableExtra(INTENT_PLAN);
            setContentView(R.layout.activity_healthplan);
            setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        }


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            finish();
        } else {
            // Replaces the plan only; the views are rebuilt from it the next time onStart calls
            // init.
            mPlanData = (HealthPlanListResponse.Data) intent.getSerializableExtra(INTENT_PLAN);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // With no plan, friends' pages and VIP users go to the empty-plan screen with a custom
        // transition, and all others go to the VIP screen titled with the plan string. Both paths
        // finish this activity, so back does not return to an empty page.
        if (mPlanData == null) {
            if (mPageOwner.isFriend() || mModel.isVip()) {
                Intent intent = obtainIntent(EmptyPlanActiviy.class);
                startActivity(intent);
                finish();
                overridePendingTransition(R.anim.custome_left, R.anim.custome_left_1);
            } else {
                EmptyVipActiviy.start(this, getString(R.string.healPlan));
                finish();
            }

        } else {
            init();
        }
    }

    /**
     * Looks up the views and fills the adapter from mPlanData, which onStart has already checked
     * is not null.
     */
    void init() {
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mList = (RecyclerView) findView(R.id.recycleView);
        mTitle = findView(R.id.title);
        mName.setText(mPlanData.getHospitalName());

        try {
            // On a ParseException the stack trace is printed and the time label keeps its layout
            // text.
            Date date = DateTime.timeToDate(mPlanData.getCreateTick());
            mTime.setText("进行时间：" + DateTime.dateToYear(date) + "年" + DateTime.dateToMonth(date) + "月" + DateTime.dateToDay(date) + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        mList.setLayoutManager(new WrapContentLinearLayoutManager(this));

        // Removing first keeps a single 10dp decoration even though init runs on every onStart.
        mList.removeItemDecoration(mItemDevide);
        mList.addItemDecoration(mItemDevide);
        mList.getItemAnimator().setChangeDuration(1000);
        mList.getItemAnimator().setMoveDuration(1000);

        //解决scllriew嵌套recycleview滑动冲突问题
        mList.setNestedScrollingEnabled(false);

        mList.setAdapter(mAdapter);

        mTitle.setOnClickListener(HealthPlanActivity.this);
        initActionBar(R.string.healPlan);
        // Drops sections from an earlier init, so each onStart rebuilds the list from scratch
        // instead of appending duplicates.
        mAdapter.clear();

        //添加图片
        if (mPlanData.Attachments != null && mPlanData.Attachments.size() > 0) {
            THViewPager viewPager = new THViewPager(this);
            viewPager.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getBaseContext(), 75)));
            ImageViewPageAdapter adapter = new ImageViewPageAdapter();
            adapter.setData(mPlanData.getAttachments());
            adapter.setPageWidth(0.25f);
            // Scrolling is turned on only from four attachments upward; with three or fewer the
            // pager stays fixed.
            if (mPlanData.getAttachments().size() < 4) {
                viewPager.enableScroll(false);
            } else {
                viewPager.enableScroll(true);
            }
            viewPager.setAdapter(adapter);
            viewPager.setPageMargin(Utils.dip2px(getBaseContext(), 10));

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>() {{
                add(viewPager);
            }};
            data.mTitle = getResources().getString(R.string.healthPhoto);
            data.mIsCanExpand = false;
            mAdapter.addData(data);
        }

        // Each text section below is added only when its field is non-null, so the section order
        // follows these blocks and an absent field leaves no empty heading.
        if (mPlanData.getContent() != null) {
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>() {{
                add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getContent(), ExpandLayout.TEXT_TYPE.COMMON));
            }};
            data.mTitle = getResources().getString(R.string.diagnosis);
            mAdapter.addData(data);
        }

        if (mPlanData.getFoodOrSport() != null) {

            // Segments separated by ";" become groups. Every segment but the last is split on ","
            // into ITEM rows followed by a divider line, and the last segment becomes one COMMON
            // text view. For example, if "a,b;c" splits into "a,b" and "c", the section shows ITEM
            // a, ITEM b, a line, then COMMON c. Empty segments add nothing.
            List<String> textes = Utils.splitStringBy(mPlanData.getFoodOrSport(), ";");
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < textes.size(); i++) {
                if (!textes.get(i).isEmpty()) {
                    if (i == textes.size() - 1) {
                        views.add(ExpandLayout.obtainCustomView(this, textes.get(i), ExpandLayout.TEXT_TYPE.COMMON));
                    } else {
                        List<String> items = Utils.splitStringBy(textes.get(i), ",");
                        for (String item : items) {
                            views.add(ExpandLayout.obtainCustomView(this, item, ExpandLayout.TEXT_TYPE.ITEM));
                        }
                        views.add(ExpandLayout.obtainLine(this));
                    }
                }
            }
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = views;
            data.mTitle = getResources().getString(R.string.nutrutionPlan);
            mAdapter.addData(data);
        }

        if (mPlanData.getAuxiliaryExaminations() != null) {

            // Parsed with the same ";" and "," rules as the nutrition section above.
            List<String> textes = Utils.splitStringBy(mPlanData.getAuxiliaryExaminations(), ";");
            ArrayList<View> views = new ArrayList<>();
            for (int i = 0; i < textes.size(); i++) {
                if (!textes.get(i).isEmpty()) {
                    if (i == textes.size() - 1) {
                        views.add(ExpandLayout.obtainCustomView(this, textes.get(i), ExpandLayout.TEXT_TYPE.COMMON));
                    } else {
                        List<String> items = Utils.splitStringBy(textes.get(i), ",");
                        for (String item : items) {
                            views.add(ExpandLayout.obtainCustomView(this, item, ExpandLayout.TEXT_TYPE.ITEM));
                        }
                        views.add(ExpandLayout.obtainLine(this));
                    }
                }
            }
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = views;
            data.mTitle = getResources().getString(R.string.examination);
            mAdapter.addData(data);
        }

        if (mPlanData.getMedicine() != null) {

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>() {{
                add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getMedicine(), ExpandLayout.TEXT_TYPE.COMMON));
            }};

            data.mTitle = getResources().getString(R.string.medicinePlan);
            mAdapter.addData(data);
        }

        if (mPlanData.getCarePlan() != null) {

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>() {{
                add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getCarePlan(), ExpandLayout.TEXT_TYPE.COMMON));
            }};

            data.mTitle = getResources().getString(R.string.followUpPlan);
            mAdapter.addData(data);
        }

        // Attaching the adapter again after all sections are added makes the RecyclerView lay out
        // the complete list anew.
        mList.setAdapter(mAdapter);

        mTitle.setFocusable(true);
        mTitle.setFocusableInTouchMode(true);
        mTitle.requestFocus();

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Splits at the first ";": the part before it, split on ",", goes to items, and the rest,
     * starting with the ";" itself, goes to textes as one string. For example, "a,b;c" gives items
     * a and b and textes ";c". The text must contain ";", since an index of -1 makes substring
     * throw.
     */
    private void spliText(String text, List<String> items, List<String> textes) {
        int index = text.indexOf(";");
        items.addAll(Arrays.asList(text.substring(0, index).split(",")));
        textes.addAll(Arrays.asList(text.substring(index, text.length())));
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }


    /**
     * Gives every item, the first one included, a 10dp top offset, so sections are separated by a
     * fixed gap.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(HealthPlanActivity.this, 10);
        }
    }
}
