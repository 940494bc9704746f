/*
 * Shows one health exam report. The report arrives in the "data" extra, and onStart hands it to
 * ExamReportViewModel, which reloads it by ID on resume, when the network returns, on restore and
 * after an edit. Each reload ends in onUpdate, which calls init to rebuild the RecyclerView's
 * ExpandListAdapter: an optional non-expandable photo pager section comes first, then one section
 * per item type. Without report data, onStart sends the user to the complete-info, VIP or
 * empty-report screen instead. The add and edit buttons act only when isAllowMeUpdateHealthReport
 * is true: always on one's own page, and on a friend's page only when FriendModel grants it.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.view.THViewPager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ExpandListAdapter;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.response.healthdata.HealthDataEntity;
import com.cyrovo.healthbase.viewmodel.ExamReportViewModel;
import com.cyrovo.healthbase.widget.ExpandLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamReportActivity
        extends HealthBaseActivity
        implements View.OnClickListener {

    public static final String INTENT_REPORT = "REPORT";

    /**
     * Shared state for the screen: holds the current report data and the by-ID response that init
     * reads.
     */
    ExamReportViewModel
            mModel = new ExamReportViewModel(this);

    TextView mName;
    TextView mTime;
    RecyclerView mList;
    View mTitle;
    View mAddBtn;
    View mEditBtn;

    THViewPager viewPager;



    ImageViewPageAdapter adapter;
    ExpandListAdapter mAdapter = new ExpandListAdapter();

    /**
     * Kept as one instance so initView can remove it before adding it again.
     */
    ItemDevide mItemDevide = new ItemDevide();
    /**
     * Set in initView before the buttons are wired. It controls the edit button's visibility and
     * decides whether the add and edit clicks proceed.
     */
    boolean isAllowMeUpdateHealthReport;


    /**
     * Report read from the "data" extra; null makes onStart redirect instead of showing a report.
     */
    HealthReportResponse.Data mReportData = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent no layout is set and the activity just finishes.
        if(getIntent() == null) {
            finish();
        } else {
            mReportData = (HealthReportResponse.Data) getIntent().getSerializableExtra("data");
            setContentView(R.layout.activity_examreport);
            setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(intent == null) {
            finish();
        } else {
            // Replaces the report so that the next onStart hands the new one to the model.
            mReportData = (HealthReportResponse.Data) intent.getSerializableExtra("data");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Without report data there are three outcomes. An incomplete profile goes to
        // CompleteHealthActivity and this screen stays open. A non-friend owner without VIP sees
        // the VIP page. Everyone else sees the empty-report page. In the last two cases this
        // screen finishes.
        if(mReportData == null) {
            if(!NetworkHelper.instance().isCompleteInfo()) {
                Intent intent = obtainIntent(CompleteHealthActivity.class);
                startActivity(intent);
            } else {
                if(!mPageOwner.isFriend() && !mModel.isVip()) {
                    EmptyVipActiviy.start(this, getString(R.string.healthexam));
                    finish();
                } else {
                    Intent intent = obtainIntent(EmptyReportActiviy.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.custome_left, R.anim.custome_left_1);
                }
            }
        } else {
            mModel.setReportData(mReportData);
            // Lets the model fetch the same report again by ID when it restores its data.
            mModel.setRestoreDataListener(new Runnable() {
                @Override
                public void run() {
                    mModel.loadExamReportById(String.valueOf(mModel.getReportData().ID));
                }
            });
            // initView runs on every onStart, so it must cope with being called again on the same
            // views.
            initView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume so changes made on other screens show up. Uses the ID of the
        // report data set in onStart; without one, onStart has sent the user elsewhere.
        if (mModel.getReportData() != null)
            mModel.loadExamReportById(String.valueOf(mModel.getReportData().ID));
    }

    @Override
    protected void onNetworkAvailable() {
        // Same by-ID reload as onResume, triggered when the network comes back. It relies on
        // onStart having set report data.
        mModel.loadExamReportById(String.valueOf(mModel.getReportData().ID));
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onUpdate(Object o) {
        // The update object is ignored; init reads the by-ID response straight from the model.
        init();
    }

    public void updateView() {
        mName.setText(mModel.getReportData().Title);
        // The raw CheckTick stays visible only if the parse below fails; otherwise the formatted
        // date replaces it.
        mTime.setText(mModel.getReportData().CheckTick);
        if (isAllowMeUpdateHealthReport) {
            mEditBtn.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mEditBtn.setVisibility(View.INVISIBLE);
        }
        try {
            // Builds text of the form 进行时间：<year>年<month>月<day>日 from the parts of the parsed
            // date.
            Date time = com.cyrovo.core.DateTime.timeToDate(mModel.getReportData().CheckTick);
            mTime.setText(
                    "进行时间：" + com.cyrovo.core.DateTime.dateToYear(time) + "年"
                            + com.cyrovo.core.DateTime.dateToMonth(time) + "月"
                            + com.cyrovo.core.DateTime.dateToDay(time) + "日"
            );
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public void initView() {

        // On a friend's page, FriendModel is asked for permission by the owner's ID. Any other
        // page is treated as editable.
        if (mPageOwner.isFriend()) {
            FriendModel model = (FriendModel) ModelManager.getInstance().obtainModel(FriendModel.class);
            isAllowMeUpdateHealthReport = model.isAllowMeUpdateFamilyHealthReport(mPageOwner.getId());
        } else {
            isAllowMeUpdateHealthReport = true;
        }

        mModel.rebind(this);
        mName = (TextView) findView(R.id.name);
        mTime = (TextView) findView(R.id.time);
        mList = (RecyclerView) findView(R.id.recycleView);
        mTitle = findView(R.id.title);
        mAddBtn = findView(R.id.add_btn);
        mEditBtn = findView(R.id.edit);

        mList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Removing the decoration first stops repeated initView calls from stacking the 10dp gap.
        mList.removeItemDecoration(mItemDevide);
        mList.addItemDecoration(mItemDevide);
        mList.setNestedScrollingEnabled(false);
        mList.setAdapter(mAdapter);
        mTitle.setOnClickListener(this);
        mAddBtn.setOnClickListener(this);
        mEditBtn.setOnClickListener(this);
        initActionBar(R.string.healthexam);

        // A fresh pager and adapter are built on every initView; init later embeds this pager as
        // the photo section's custom view.
        viewPager = new THViewPager(this);
        adapter = new ImageViewPageAdapter();
        viewPager.setAdapter(adapter);

        // The pager spans the full width, is 75dp tall and leaves 10dp between pages.
        viewPager.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, Utils.dip2px(getBaseContext(), 75)));
        viewPager.setPageMargin(Utils.dip2px(getBaseContext(), 10));

        // Fills the title and date from the passed-in data before the by-ID reload arrives.
        updateView();
    }

    public void init() {
        // Posted to the UI thread so the view changes run there, whatever thread called init.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<HealthReportResponse.Data> reportDatas = mModel.mHealthReportResponseById.getData();
                // With no data nothing changes, so the sections already shown stay on screen.
                if (reportDatas == null || reportDatas.isEmpty()) {
                    return;
                }
                // Only the first entry of the response is used. It also becomes the model's
                // current report, which the edit button passes on.
                HealthReportResponse.Data reportData = reportDatas.get(0);
                if (reportData != null) {
                    // Clearing first makes each reload rebuild every section rather than append to
                    // the old ones.
                    mAdapter.clear();
                    mModel.setReportData(reportData);
                    mName.setText(reportData.Title);
                    mTime.setText(reportData.CheckTick);

                    if (isAllowMeUpdateHealthReport) {
                        mEditBtn.setVisibility(View.VISIBLE);
                    } else {
                        mEditBtn.setVisibility(View.INVISIBLE);
                    }

                    try {
                        Date time = DateTime.timeToDate(reportData.CheckTick);
                        mTime.setText(
                                "进行时间：" + DateTime.dateToYear(time) + "年"
                                        + DateTime.dateToMonth(time) + "月"
                                        + DateTime.dateToDay(time) + "日"
                        );
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    if (reportData.Attachments != null && reportData.Attachments.size() > 0) {
                        adapter.setData(reportData.Attachments);
                        // Each page takes a quarter of the pager width, so up to four photos fit
                        // at once. Scrolling is turned on only when there are four or more photos.
                        adapter.setPageWidth(0.25f);
                        if (reportData.Attachments.size() < 4) {
                            viewPager.enableScroll(false);
                        } else {
                            viewPager.enableScroll(true);
                        }
                        // The photo section is added before any item section and cannot be
                        // collapsed.
                        ExpandListAdapter.Data data = new ExpandListAdapter.Data();
                        data.mCustomView = new ArrayList<View>() {{
                            add(viewPager);
                        }};
                        data.mIsCanExpand = false;
                        data.mTitle = getResources().getString(R.string.examPhoto);
                        mAdapter.addData(data);
                    }

                    // Groups item rows by the type APIConfig assigns to each item ID. Sections are
                    // added in HashMap iteration order, not in the order the items arrive.
                    HashMap<Integer, List<View>> viewsMap = new HashMap<>();
                    // removeDuplicate trims reportData.Items in place before any row is built.
                    for (HealthDataEntity entity : removeDuplicate(reportData.Items)) {
                        int type = APIConfig.getType(entity.getHealthItemID());
                        // Row text is the item label, a colon, then the value followed by the unit
                        // with any @ exponent expanded; a null unit adds nothing. The item's
                        // result string picks the arrow style via obtainType.
                        if (viewsMap.containsKey(type)) {
                            List<View> views = viewsMap.get(type);
                            views.add(
                                    ExpandLayout.obtainCustomView(
                                            ExamReportActivity.this,
                                            obtainViewItemText(
                                                    entity.getHealthItemID(),
                                                            entity.getItemValue() + (entity.getUnit() == null ? "" : verifyUnit(entity.getUnit())) ),
                                            obtainType(entity.getItemResult()))
                            );
                        } else {
                            List<View> views = new ArrayList<>();
                            views.add(
                                    ExpandLayout.obtainCustomView(
                                            ExamReportActivity.this,
                                            obtainViewItemText(
                                                    entity.getHealthItemID(),
                                                            entity.getItemValue() + (entity.getUnit() == null ? "" :  verifyUnit(entity.getUnit()))),
                                            obtainType(entity.getItemResult())));
                            viewsMap.put(type, views);
                        }
                    }

                    for (Map.Entry<Integer, List<View>> entry : viewsMap.entrySet()) {
                        ExpandListAdapter.Data data = new ExpandListAdapter.Data();
                        data.mCustomView = entry.getValue();
                        // The section title comes from the string resource that APIConfig maps to
                        // the type.
                        data.mTitle = getResources().getString(APIConfig.getStringId(entry.getKey()));
                        mAdapter.addData(data);
                    }
                    // Set again after the sections change so the list rebinds from the rebuilt
                    // data.
                    mList.setAdapter(mAdapter);

                    mTitle.setFocusable(true);
                    mTitle.setFocusableInTouchMode(true);
                    mTitle.requestFocus();
                }
            }
        });
    }

    /**
     * 去除数组重复相同的值
     */
    public static List<HealthDataEntity> removeDuplicate(List<HealthDataEntity> list) {
        // returnList is the same object as list, so removals change the caller's list, which here
        // is the report's Items.
        List<HealthDataEntity> returnList = list;
        // For each index i, every other index j with the same item ID removes the entry at i,
        // which shifts a later entry into i. The i < list.size() check stops the inner loop once
        // removals shrink the list. Example with IDs [5, 5, 7]: at i = 0, j = 1 matches and
        // removes index 0, leaving [5, 7]. The test j < 2 then fails at j = 2, and at i = 1 no
        // other 7 exists, so [5, 7] is returned.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.size() && i < list.size(); j++) {
                if (list.get(i).getHealthItemID() == list.get(j).getHealthItemID() &&  i != j) {
                    returnList.remove(i);
                }
            }
        }
        return returnList;
    }


    private CharSequence verifyUnit(String unit) {
        CharSequence spannable;
        // Text after the first @ is treated as an exponent. Each digit becomes its sqire_ string
        // resource wrapped in <sup> tags, and any other character is copied. Example: "10@9/L"
        // gives "10", then <sup>, the sqire_9 text and </sup>, then "/L".
        if(unit.indexOf("@") != -1) {
            String suire = unit.substring(unit.indexOf("@") + 1, unit.length());
            SpannableStringBuilder result = new SpannableStringBuilder();
            for(int i = 0; i < suire.length(); i ++) {
                char c = suire.charAt(i);
                switch(c) {
                    case '0':
                        result.append("<sup>" + getResources().getString(R.string.sqire_0) + "</sup>");
                        break;
                    case '1':
                        result.append("<sup>" + getResources().getString(R.string.sqire_1) + "</sup>");
                        break;
                    case '2':
                        result.append("<sup>" + getResources().getString(R.string.sqire_2) + "</sup>");
                        break;
                    case '3':
                        result.append("<sup>" + getResources().getString(R.string.sqire_3) + "</sup>");
                        break;
                    case '4':
                        result.append("<sup>" + getResources().getString(R.string.sqire_4) + "</sup>");
                        break;
                    case '5':
                        result.append("<sup>" + getResources().getString(R.string.sqire_5) + "</sup>");
                        break;
                    case '6':
                        result.append("<sup>" + getResources().getString(R.string.sqire_6) + "</sup>");
                        break;
                    case '7':
                        result.append("<sup>" + getResources().getString(R.string.sqire_7) + "</sup>");
                        break;
                    case '8':
                        result.append("<sup>" + getResources().getString(R.string.sqire_8) + "</sup>");
                        break;
                    case '9':
                        result.append("<sup>" + getResources().getString(R.string.sqire_9) + "</sup>");
                        break;
                    default:
                        result.append(c);
                }
            }
            // Concatenating with a String turns the builder into plain text, so the result holds
            // the tag characters themselves.
            spannable = unit.substring(0, unit.indexOf("@")) + result;
        } else {
            // Without @ the unit text is returned as it is.
            spannable = SpannableString.valueOf(unit);
        }

        return spannable;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An incomplete profile is sent to CompleteHealthActivity before the permission check is
        // made.
        if (id == R.id.add_btn) {
            if(!NetworkHelper.instance().isCompleteInfo()) {
                Intent intent = new Intent(this, CompleteHealthActivity.class);
                startActivity(intent);
            } else{
                if (isAllowMeUpdateHealthReport) {
                    Intent intent = obtainIntent(AddExamReportActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    showMessage(getString(R.string.notallowupdate));
                }
            }
        } else if (id == R.id.edit) {
            if (isAllowMeUpdateHealthReport) {
                // The current report, possibly refreshed by init, goes to the editor as the "data"
                // extra. Request code 2 brings the editor's answer back to onActivityResult.
                Intent intent = obtainIntent(ModifyExamReportActivity.class);
                intent.putExtra("data", mModel.getReportData());
                startActivityForResult(intent, 2);
            } else {
                showMessage(getString(R.string.notallowupdate));
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ACTION extra decides the outcome whatever the request code: ACTION_MODIFY reloads
        // the report by ID, and ACTION_DEL finishes this screen.
        if (resultCode == RESULT_OK && data != null) {
            String action = data.getStringExtra("ACTION");
            if ("ACTION_MODIFY".equals(action)) {
                mModel.loadExamReportById(String.valueOf(mModel.getReportData().ID));
            }
            if (action != null && action.equals("ACTION_DEL")) {
                finish();
            }
        }
    }

    /**
     * Puts a 10dp gap above every list item, the first one included.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(ExamReportActivity.this, 10);
        }
    }

    private String obtainViewItemText(int id, CharSequence content) {
        // Produces the label from the string resource APIConfig maps to the item ID, then ": ",
        // then the content.
        return getResources().getString(APIConfig.getString(id)) + ": " + content;
    }

    private ExpandLayout.TEXT_TYPE obtainType(String value) {
        // Null or empty gives COMMON. %up_arrow% gives UPPER and %down_arrow% gives LOWER, both
        // matched ignoring case. Anything else gives COMMON.
        return value == null || value.isEmpty() ? ExpandLayout.TEXT_TYPE.COMMON : value.equalsIgnoreCase("%up_arrow%") ? ExpandLayout.TEXT_TYPE.UPPER : value.equalsIgnoreCase("%down_arrow%") ? ExpandLayout.TEXT_TYPE.LOWER : ExpandLayout.TEXT_TYPE.COMMON;
    }
    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }
}
