/*
 * Shows one health plan as a list of titled sections: clinic photos, diagnosis, diet or exercise
 * plan, auxiliary examinations, medication and follow-up. Each time the activity becomes visible,
 * onStart re-reads the HealthPlanModel ("MODEL") and the plan (INTENT_PLAN) from the current
 * intent. When no plan is passed it redirects to an empty-plan or VIP screen; otherwise init
 * rebuilds every section from scratch. Tapping the title opens HealthPlanListActivity with the
 * same model so that another plan can be picked.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.adapter.ExpandListAdapter;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.HealthPlanListResponse;
import com.cyrovo.health.model.HealthPlanModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.common.view.THViewPager;
import com.cyrovo.healthbase.widget.ExpandLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class HealthPlanActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Intent extra key for the HealthPlanListResponse.Data plan to display.
     */
    public static final String INTENT_PLAN = "PLAN";

    /**
     * Created once and reused across onStart calls; init clears it before adding the sections.
     */
    ExpandListAdapter mAdapter = new ExpandListAdapter();
    /**
     * A single decoration instance lets init remove it before adding it again, so the spacing does
     * not stack up on repeated starts.
     */
    ItemDevide mItemDevide = new ItemDevide();

    /**
     * 名字
     */
    TextView mName;

    /**
     * 进行时间
     */
    TextView mTime;

    /**
     * 列表
     */
    RecyclerView mList;

    /**
     * 标题
     */
    View mTitle;

    HealthPlanModel mModel;

    /**
     * The plan being shown; null means the user has no plan, which onStart handles.
     */
    HealthPlanListResponse.Data mPlanData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_healthplan);

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);

        // Only stores the new intent; the next onStart reads its extras and rebuilds the screen.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Because these checks run in onStart, they and the rebuild happen again whenever the
        // activity returns to the foreground.
        if (getIntent() == null) {
            finish();
            return;
        }

        mModel = (HealthPlanModel) getIntent().getSerializableExtra("MODEL");

        if (mModel == null) {
            finish();
            return;
        }

        mPlanData = (HealthPlanListResponse.Data) getIntent().getSerializableExtra(INTENT_PLAN);

        // No plan: users who are neither friend nor VIP go to the VIP prompt titled with the plan
        // label, and others go to the empty-plan screen; this activity finishes in both cases.
        if (mPlanData == null) {
            if (!mModel.isFriend() && !mModel.isVip()) {
                EmptyVipActiviy.start(HealthPlanActivity.this, getString(R.string.healPlan));
                finish();
            } else {
                Intent intent = new Intent(HealthPlanActivity.this, EmptyPlanActiviy.class);
                startActivity(intent);
                finish();
            }
            return;
        }

        // Rebinding happens only after both extras are present, just before the views are filled.
        mModel.rebind(this);
        init();
    }

    void init() {
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mList = (RecyclerView) findView(R.id.recycleView);
        mTitle = findView(R.id.title);

        // The title is the hospital name followed by the plan label.
        mName.setText(mPlanData.getHospitalName() + getString(R.string.healPlan));

        // The check time is shown as year年month月day日; if it fails to parse, the stack trace is
        // printed and the time view keeps its previous text.
        try {
            Date date = DateTime.timeToDate(mPlanData.getCheckDateTime());
            mTime.setText("进行时间：" + DateTime.dateToYear(date) + "年" + DateTime.dateToMonth(date) + "月" + DateTime.dateToDay(date) + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.removeItemDecoration(mItemDevide);
        mList.addItemDecoration(mItemDevide);
        // Gives the list's change and move animations a slow duration of 1000 ms.
        mList.getItemAnimator().setChangeDuration(1000);
        mList.getItemAnimator().setMoveDuration(1000);
        mList.setAdapter(mAdapter);

        mTitle.setOnClickListener(this);

        initActionBar(R.string.healPlan);

        // Emptying the adapter first stops a repeated onStart from appending the sections twice.
        mAdapter.clear();

        // 诊所照片
        if (mPlanData.Attachments != null && mPlanData.Attachments.size() > 0) {

            // Photos appear in a horizontal pager that is 75dp high, with a 10dp gap between
            // pages.
            THViewPager viewPager = new THViewPager(this);
            viewPager.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getBaseContext(), 75)));

            ImageViewPageAdapter adapter = new ImageViewPageAdapter();
            adapter.setData(mPlanData.getAttachments());
            // Each page takes a quarter of the pager width, and scrolling is switched on only when
            // there are four or more photos.
            adapter.setPageWidth(0.25f);
            if(mPlanData.getAttachments().size() < 4) {
                viewPager.enableScroll(false);
            } else {
                viewPager.enableScroll(true);
            }

            viewPager.setAdapter(adapter);
            viewPager.setPageMargin(Utils.dip2px(getBaseContext(), 10));

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>()
            {

                {
                    add(viewPager);
                }
            };

            data.mTitle = getResources().getString(R.string.healthPhoto);

            // The photo section is the only one marked as not expandable.
            data.mIsCanExpand = false;

            mAdapter.addData(data);
        }

        // 诊断
        if (mPlanData.getContent() != null) {
            // The diagnosis is shown as a single plain (COMMON) text view.
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>()
            {

                {
                    add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getContent(), ExpandLayout.TEXT_TYPE.COMMON));
                }
            };

            data.mTitle = getResources().getString(R.string.diagnosis);

            mAdapter.addData(data);
        }

        // 饮食/运动计划
        if (mPlanData.getFoodOrSport() != null) {

            // Segments separated by ";" are read as groups of comma-separated items, except the
            // last segment, which is plain text. For example, segments ["rice,egg", "walk", "rest
            // well"] give ITEM rice, ITEM egg, a divider line, ITEM walk, a divider, then COMMON
            // "rest well".
            List<String> strings = Utils.splitStringBy(mPlanData.getFoodOrSport(), ";");

            // 将数据加载到试图
            ArrayList<View> customViews = new ArrayList<>();
            for(int i = 0; i < strings.size(); i++) {
                // An empty segment adds nothing, not even a divider, so an empty last segment
                // leaves no closing text.
                if (strings.get(i).isEmpty()) {
                    continue;
                }

                if(i == strings.size() - 1) {
                    customViews.add(ExpandLayout.obtainCustomView(this, strings.get(i), ExpandLayout.TEXT_TYPE.COMMON));
                } else {
                    List<String> items = Utils.splitStringBy(strings.get(i), ",");
                    for (String item : items) {
                        customViews.add(ExpandLayout.obtainCustomView(this, item, ExpandLayout.TEXT_TYPE.ITEM));
                    }
                    customViews.add(ExpandLayout.obtainLine(this));
                }
            }

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = customViews;

            data.mTitle = getResources().getString(R.string.nutrutionPlan);

            mAdapter.addData(data);
        }

        // 辅助检查
        if (mPlanData.getAuxiliaryExaminations() != null) {

            // Parsed with the same ";" and "," rules as the diet or exercise section above.
            List<String> strings = Utils.splitStringBy(mPlanData.getAuxiliaryExaminations(), ";");

            // 将数据加载到试图
            ArrayList<View> customViews = new ArrayList<>();
            for(int i = 0; i < strings.size(); i++) {
                if (strings.get(i).isEmpty()) {
                    continue;
                }

                if(i == strings.size() - 1) {
                    customViews.add(ExpandLayout.obtainCustomView(this, strings.get(i), ExpandLayout.TEXT_TYPE.COMMON));
                } else {
                    List<String> items = Utils.splitStringBy(strings.get(i), ",");
                    for (String item : items) {
                        customViews.add(ExpandLayout.obtainCustomView(this, item, ExpandLayout.TEXT_TYPE.ITEM));
                    }
                    customViews.add(ExpandLayout.obtainLine(this));
                }
            }

            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = customViews;

            data.mTitle = getResources().getString(R.string.examination);



            mAdapter.addData(data);
        }

        // 用药计划
        if (mPlanData.getMedicine() != null) {
            // The medication plan, like the diagnosis, is one plain text view.
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>()
            {

                {
                    add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getMedicine(), ExpandLayout.TEXT_TYPE.COMMON));
                }
            };

            data.mTitle = getResources().getString(R.string.medicinePlan);

            mAdapter.addData(data);
        }

        // 随访计划
        if (mPlanData.getCarePlan() != null) {
            // The follow-up plan is one plain text view.
            ExpandListAdapter.Data data = new ExpandListAdapter.Data();
            data.mCustomView = new ArrayList<View>()
            {

                {
                    add(ExpandLayout.obtainCustomView(HealthPlanActivity.this, mPlanData.getCarePlan(), ExpandLayout.TEXT_TYPE.COMMON));
                }
            };

            data.mTitle = getResources().getString(R.string.followUpPlan);

            mAdapter.addData(data);
        }

        // Sets the adapter again after all the sections have been added.
        mList.setAdapter(mAdapter);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics hook runs before the click is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // A tap on the title opens the plan list with the same model, using
            // FLAG_ACTIVITY_NEW_TASK on the intent.
            case R.id.title:
                // 跳转到计划列表
                Intent intent = new Intent(this, HealthPlanListActivity.class);
                intent.putExtra("MODEL", mModel);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }


    /**
     * Puts a 10dp gap above every section in the list.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(HealthPlanActivity.this, 10);
        }
    }


    private void spliText(String text, List<String> items, List<String> list) {
        int split = text.indexOf(";");

        items.addAll(Arrays.asList(text.substring(0, split).split(",")));

        list.addAll(Arrays.asList(text.substring(split, text.length())));
    }

    /**
     * Returns null until onStart has read a model from the intent.
     */
    @Override
    public BaseModel getModel() {
        return mModel;
    }
}
