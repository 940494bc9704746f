/*
 * Shows one health examination report: its title, check date, an optional strip of attachment
 * images, and its measured items grouped into sections by category. onStart checks the intent
 * extras and either sends the user to another screen or builds the views. onResume registers with
 * the shared ExamReportModel, renders from the model's local store and asks the model to reload
 * the report by ID; each later model notification re-renders through update and init. Title, add
 * and edit taps open other screens and pass the same model along. An edit result carrying the
 * delete action closes this screen.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.adapter.ExpandListAdapter;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.health.api.APIConfig;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.HealthReportResponse;
import com.cyrovo.health.bean.healthdata.HealthDataEntity;
import com.cyrovo.health.model.ExamReportModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.common.view.THViewPager;
import com.cyrovo.healthbase.widget.ExpandLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ExamReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key for the report; onStart reads the same literal "REPORT" rather than this constant.
     */
    public static final String INTENT_REPORT = "REPORT";

    TextView mName;
    TextView mTime;
    RecyclerView mList;
    View mTitle;
    /**
     * One adapter is reused across renders; init clears it before adding sections so that repeated
     * updates don't stack duplicate sections.
     */
    ExpandListAdapter mAdapter = new ExpandListAdapter();
    /**
     * A single instance lets initView remove it before adding it, so a later onStart leaves
     * exactly one decoration on the list.
     */
    ItemDevide mItemDevide = new ItemDevide();
    ExamReportModel mModel;
    /**
     * Starts as the report from the intent and is replaced by the local copy once init finds one;
     * its ID keys both the local lookup and the server reload.
     */
    HealthReportResponse.Data mReportData;
    View mAddBtn;
    View mEditBtn;
    /**
     * Set once in initView; it drives the add and edit button visibility and is checked again in
     * onClick before either screen opens.
     */
    boolean isAllowMeUpdateHealthReport;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examreport);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Stores the new intent so that later reads in onStart pick up the new model and report
        // extras instead of those from the original launch.
        setIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(getIntent()==null){
            finish();
        }else{
            mModel = (ExamReportModel)getIntent().getSerializableExtra("MODEL");
            if(mModel==null){
                finish();
            }else{
                mReportData = (HealthReportResponse.Data)getIntent().getSerializableExtra("REPORT");
                // Without a report there is nothing to show, so the user is routed elsewhere based
                // on profile completion and membership.
                if(mReportData==null){
                    if(!NetworkRequest.getInstance().isCompleteInfo()){
                        Intent intent = new Intent(this, CompleteInfoActivity.class);
                        // This branch doesn't call finish, so onResume still runs with no report
                        // and only registers with the model.
                        startActivity(intent);
                    }else {
                        //如果不是VIP和朋友身份就显示试图查看
                        if(!mModel.isFriend()&&!mModel.isVip()){
                            EmptyVipActiviy.start(this,getString(R.string.report_title));
                            finish();
                        }else {
                            // The empty-report screen receives the same model so it can continue
                            // from it.
                            Intent intent = new Intent(this, EmptyReportActiviy.class);
                            intent.putExtra("MODEL", mModel);
                            startActivity(intent);
                            finish();
                        }

                    }
                }else{
                    // initView must run before init, because init writes into the views and the
                    // adapter that initView looks up and attaches.
                    initView();
                    init();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration is paired with unregister in onPause, so update callbacks only arrive while
        // the screen is in the foreground.
        mModel.register(this);
        if(mReportData!=null){
            // Renders the local copy right away and then asks the model to reload this report; any
            // later notification re-renders through update.
            init();
            mModel.loadExamReportById(String.valueOf(mReportData.ID));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mModel.unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        init();
    }

    public void initView() {
        // Uses the permission from the model's data when it exists; when the model has no data,
        // the add and edit actions default to allowed.
        if(mModel.getData()!=null){
            isAllowMeUpdateHealthReport = mModel.getData().isAllowMeUpdateFamilyHealthReport();
        }else{
            isAllowMeUpdateHealthReport = true;
        }
        mModel.rebind(this);
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mList = (RecyclerView) findView(R.id.recycleView);
        mTitle = findView(R.id.title);
        mAddBtn = findView(R.id.add_btn);
        mEditBtn = findView(R.id.edit);

        mName.setText(mReportData.Title + "体检报告");
        // The raw CheckTick is shown first and is replaced by the formatted date below; if parsing
        // throws ParseException, the raw value stays on screen.
        mTime.setText(mReportData.CheckTick);
        if(isAllowMeUpdateHealthReport){
            mAddBtn.setVisibility(View.VISIBLE);
            mEditBtn.setVisibility(View.VISIBLE);
        }else{
            mAddBtn.setVisibility(View.INVISIBLE);
            mEditBtn.setVisibility(View.INVISIBLE);
        }
        try {
            Date date = DateTime.timeToDate(mReportData.CheckTick);
            mTime.setText("进行时间：" + DateTime.dateToYear(date) + "年" + DateTime.dateToMonth(date) + "月" + DateTime.dateToDay(date) + "日");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mList.setLayoutManager(new LinearLayoutManager(this));
        // Removing before adding keeps a single 10dp offset per row when initView runs again on a
        // later onStart.
        mList.removeItemDecoration(mItemDevide);
        mList.addItemDecoration(mItemDevide);
        mList.setAdapter(mAdapter);
        mTitle.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        initActionBar(R.string.report_title);
    }

    public void init() {
        // update may be called off the main thread, and every view change below must happen on the
        // UI thread; when init is already on the UI thread, the runnable runs at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first local match is used; a null or empty result leaves the current
                // screen and adapter untouched.
                List<HealthReportResponse.Data> list = mModel.loadExamReportLocalById(String.valueOf(mReportData.ID));
                if (list != null && !list.isEmpty()) {
                    final HealthReportResponse.Data data = list.get(0);
                    if (data != null) {
                        mReportData = data;
                        // Clearing first makes init safe to call repeatedly: the photo section and
                        // the category sections are rebuilt from scratch each time.
                        mAdapter.clear();
                        mName.setText(data.Title + "体检报告");
                        mTime.setText(data.CheckTick);
                        if(isAllowMeUpdateHealthReport){
                            mAddBtn.setVisibility(View.VISIBLE);
                            mEditBtn.setVisibility(View.VISIBLE);
                        }else{
                            mAddBtn.setVisibility(View.INVISIBLE);
                            mEditBtn.setVisibility(View.INVISIBLE);
                        }
                        try {
                            Date date = DateTime.timeToDate(data.CheckTick);
                            mTime.setText("进行时间：" + DateTime.dateToYear(date) + "年" + DateTime.dateToMonth(date) + "月" + DateTime.dateToDay(date) + "日");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The photo section is added only when there are attachments, and it is
                        // always the first section added.
                        if(data.Attachments!=null&&data.Attachments.size()>0){
                            final THViewPager viewPager = new THViewPager(ExamReportActivity.this);
                            // The strip spans the full width at a fixed 75dp height.
                            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getBaseContext(), 75f));
                            viewPager.setLayoutParams(lp);

                            ImageViewPageAdapter pageAdapter = new ImageViewPageAdapter();
                            pageAdapter.setData(data.Attachments);
                            pageAdapter.setPageWidth(0.25f);
                            // The adapter is given a page width of 0.25, and the scroll threshold
                            // follows it: with 3 attachments scrolling stays off, while 4 or more
                            // turn it on.
                            if(data.Attachments.size()<4){
                                viewPager.enableScroll(false);
                            }else{
                                viewPager.enableScroll(true);
                            }

                            // 设置Page间间距
                            viewPager.setPageMargin(Utils.dip2px(getBaseContext(), 10f));
                            viewPager.setAdapter(pageAdapter);
                            ExpandListAdapter.Data expandData = new ExpandListAdapter.Data();
                            expandData.mCustomView = new java.util.ArrayList<View>(){{
                                add(viewPager);
                            }};
                            // The photo section stays open and can't be collapsed, unlike the
                            // category sections below, which keep the adapter's default.
                            expandData.mIsCanExpand = false;
                            expandData.mTitle = getResources().getString(R.string.examPhoto);
                            mAdapter.addData(expandData);
                        }
                        // Groups item views by the category APIConfig.getType returns for each
                        // item ID, giving one section per category. A HashMap does not keep
                        // insertion order, so the order of sections need not match the order of
                        // items.
                        Map<Integer, List<View>> mapValue;
                        mapValue = new HashMap<>();
                        for (HealthDataEntity entity : data.Items) {
                            int classify = APIConfig.getType(entity.getHealthItemID());
                            if (mapValue.containsKey(classify)) {
                                List<View> values = mapValue.get(classify);
                                // Each row reads "label: value" with the unit appended only when
                                // it isn't null; obtainType picks the row's text style from the
                                // item's result marker.
                                values.add(ExpandLayout.obtainCustomView(ExamReportActivity.this, obtainViewItemText(entity.getHealthItemID(), entity.getItemValue() + (entity.getUnit() == null ? "" : verifyUnit(entity.getUnit())))
                                        , obtainType(entity.getItemResult())));
                            } else {
                                List<View> values = new ArrayList<>();
                                values.add(ExpandLayout.obtainCustomView(ExamReportActivity.this, obtainViewItemText(entity.getHealthItemID(), entity.getItemValue() + (entity.getUnit() == null ? "" : verifyUnit(entity.getUnit())))
                                        , obtainType(entity.getItemResult())));
                                mapValue.put(classify, values);
                            }
                        }
                        for (Map.Entry<Integer, List<View>> entry : mapValue.entrySet()) {
                            ExpandListAdapter.Data expandData = new ExpandListAdapter.Data();
                            expandData.mCustomView = entry.getValue();
                            expandData.mTitle = getResources().getString(APIConfig.getStringId(entry.getKey()));
                            mAdapter.addData(expandData);
                        }
                        // The adapter is set again after clearing it and adding the sections, so
                        // the list lays out its rows from the rebuilt data.
                        mList.setAdapter(mAdapter);
                    }
                }
            }
        });
    }
    /**
     * Rewrites each digit after the first "@" as the matching sqire_ string resource wrapped in
     * "<sup>" tags and keeps other characters as they are. For example, "10@9/L" becomes "10",
     * then the sqire_9 text in tags, then "/L". The tags are plain characters; this method does
     * not parse them.
     */
    private CharSequence verifyUnit(String unit){
        CharSequence charSequence;
        if(unit.indexOf("@")!=-1) {
            String suire  = unit.substring(unit.indexOf("@") + 1);
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (int i = 0; i < suire.length(); i++) {
                switch (suire.charAt(i)) {
                    case '0':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_0) + "</sup>");
                        break;
                    case '1':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_1) + "</sup>");
                        break;
                    case '2':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_2) + "</sup>");
                        break;
                    case '3':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_3) + "</sup>");
                        break;
                    case '4':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_4) + "</sup>");
                        break;
                    case '5':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_5) + "</sup>");
                        break;
                    case '6':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_6) + "</sup>");
                        break;
                    case '7':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_7) + "</sup>");
                        break;
                    case '8':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_8) + "</sup>");
                        break;
                    case '9':
                        sb.append("<sup>" +getResources().getString(R.string.sqire_9) + "</sup>");
                        break;
                    default:sb.append(suire.charAt(i));
                        break;
                }
            }
            // The text before the first "@" is kept and the "@" itself is dropped. Concatenation
            // turns the result into a plain String, so no spans are carried.
            charSequence = unit.substring(0,unit.indexOf("@"))+sb;
        }else{
            // A unit without "@" is returned with its text unchanged.
            charSequence = SpannableString.valueOf(unit);
        }
        return charSequence;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.title:
                Intent intent = new Intent(this, ExamReportListActivity.class);
                intent.putExtra("MODEL", mModel);
                // NEW_TASK is set on the list screen's intent; the model goes with it so the list
                // can load reports through it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.add_btn:
                // Adding needs a complete profile first, even when updating is allowed; otherwise
                // the profile screen opens and nothing else happens.
                if(!NetworkRequest.getInstance().isCompleteInfo()){
                    Intent completeIntent=new Intent(this,CompleteInfoActivity.class);
                    startActivity(completeIntent);
                    return;
                }
                if(isAllowMeUpdateHealthReport){
                    Intent addIntent = new Intent(this, AddExamReportActivity.class);
                    addIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    addIntent.putExtra("MODEL", mModel);
                    startActivity(addIntent);
                }else{
                    showMessage(getString(R.string.notallowupdate));
                }
                break;
            case R.id.edit:
                if(isAllowMeUpdateHealthReport){
                    Intent modifyIntent = new Intent(this, ModifyExamReportActivity.class);
                    modifyIntent.putExtra("MODEL", mModel);
                    modifyIntent.putExtra("DATA",mReportData);
                    // The result comes back to onActivityResult, which does not check request code
                    // 2 and looks only at the result code and the ACTION extra.
                    startActivityForResult(modifyIntent,2);
                }else{
                    showMessage(getString(R.string.notallowupdate));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&data!=null){
            String action = data.getStringExtra("ACTION");
            // When the edit screen returns "ACTION_DEL", this screen closes instead of showing the
            // report again.
            if(action!=null&&action.equals("ACTION_DEL")){
                finish();
            }
        }
    }

    /**
     * The label comes from the string resource APIConfig.getString maps for the item ID; a value
     * of "5.2 mmol/L" gives "<label>: 5.2 mmol/L".
     */
    private String obtainViewItemText(int itemID, CharSequence value) {

        return getResources().getString(APIConfig.getString(itemID)) + ": " + value;

    }

    /**
     * Matches the arrow markers without regard to case; a null, empty or unrecognised result falls
     * back to COMMON.
     */
    private ExpandLayout.TEXT_TYPE obtainType(String itemResult) {
        if (itemResult != null && !itemResult.isEmpty()) {
            if (itemResult.equalsIgnoreCase("%up_arrow%")) {
                return ExpandLayout.TEXT_TYPE.UPPER;
            } else if (itemResult.equalsIgnoreCase("%down_arrow%")) {
                return ExpandLayout.TEXT_TYPE.LOWER;
            } else {
                return ExpandLayout.TEXT_TYPE.COMMON;
            }
        }
        return ExpandLayout.TEXT_TYPE.COMMON;
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }

    /**
     * Adds a 10dp gap above every row, including the first, converted to pixels for the current
     * screen density.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(ExamReportActivity.this, 10f);
        }
    }
}
