/*
 * Shows a blood-sugar analysis screen that charts readings over a chosen range of 1, 7 or 30 days.
 * Each resume sends two requests. One asks for all data, and its reply only enables or disables
 * the all-data link. The other asks for analysis over the range picked by `position`. Replies
 * arrive in onUpdate, which keeps an analysis reply only if its day count matches the selected
 * range, and then builds one ScatterFragment per returned tab inside the ViewPager. `amount` and
 * `currDate` are set just before each request and later drive how adjustData turns each timestamp
 * into an x index. `curPosition` tracks the visible tab; clicks, swipes and a text watcher on the
 * tab label keep the pager, the label and the arrow icons in step.
 */
package com.cyrovo.semihealth.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ListFragPageAdapter;
import com.cyrovo.healthbase.base.BaseEditActivity;
import com.cyrovo.healthbase.bean.ChartAlgorithm;
import com.cyrovo.healthbase.fragment.semihealth.ScatterFragment;
import com.cyrovo.healthbase.response.semihealth.AllDataResponse;
import com.cyrovo.healthbase.response.semihealth.NewAnalysisResponse;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.adapter.SubHealthAnalysisAdapter;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodSugerAnalysisActivity extends BaseEditActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, TextWatcher {
    /**
     * Results requested through this view model come back to onUpdate.
     */
    private RecordHealthyViewModel viewModel = new RecordHealthyViewModel(this);
    private SubHealthAnalysisAdapter analysisAdapter;
    private RecyclerView recyclerView;
    /**
     * Read from the intent; onUpdate renders analysis data only when this is "2".
     */
    private String analysisArg = null;
    private int uid = -1;

    private TextView all_data;
    private TextView tv_today, tv_seven_day, tv_thirty_day;
    private ImageView iv_today_circle, iv_seven_day_circle, iv_thirty_day_circle;
    private LinearLayout before, after;
    private TextView name;
    private ViewPager viewPager;
    private ImageView left, right;

    /**
     * Day count of the most recent request (1, 7 or 30); adjustData reads it and it is passed to
     * every ScatterFragment.
     */
    public int amount;
    /**
     * Index of the visible tab page; it is kept across refreshes, so a reload reopens the same
     * tab.
     */
    public int curPosition = 0;
    /**
     * Reference time for the x-axis conversion, reset by startRequest before every analysis
     * request.
     */
    private Date currDate;
    private List<BaseFragment> fragmentList;
    //tab的数据
    public List<NewAnalysisResponse.Data.Tabs> tabses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_suger_analysis);
        initView();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        // Without a launching intent there are no arguments, so the screen closes.
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        analysisArg = intent.getStringExtra("analysisArg");

        uid = intent.getIntExtra("UID", -1);
        // The title is set only when an analysis argument was passed.
        if (!TextUtils.isEmpty(analysisArg))
            if (!TextUtils.isEmpty(analysisArg)) {
                if ("2".equals(analysisArg)) {
                }
                initActionBar("血糖");
            }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 获取血糖数据
        viewModel.getAllData(new HealthDataApi.AllData(2, 2, 1));
        // Re-requests the range currently selected, so returning to the screen refreshes it;
        // `position` starts at 0, so the first resume asks for 1 day.
        switch (position) {
            case 0:
                startRequest(1);
                break;
            case 1:
                startRequest(7);
                break;
            case 2:
                startRequest(30);
                break;
        }
    }

    private void startRequest(int amount) {
        // Captures the reference time first, so x indexes are measured from the moment of the
        // request.
        currDate = DateTime.current();
        requestAnalysis(amount);
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        // A reply whose string form is "error" shows the network error; it then fails both type
        // checks below.
        if (data.toString().equals("error")) {
            showNetworkError();
        }
        if (data instanceof NewAnalysisResponse) {
            NewAnalysisResponse analysisResponse = (NewAnalysisResponse) data;
            if (analysisResponse.getData() != null && analysisResponse.getData().getTabs() != null) {
                if (analysisResponse.getData().getTabs().size() > 0) {
                    if ("2".equals(analysisArg)) {
                        // Drops stale replies: a 7-day reply maps to index 1, so if the user has
                        // since picked 30 days (position 2) it is ignored.
                        if (position == tabIndexOfData(analysisResponse.getData().getDays())) {
                            tabses = analysisResponse.getData().getTabs();
                            // A fresh adapter and fragment list replace the previous charts on
                            // every accepted reply.
                            ListFragPageAdapter mAdapter = new ListFragPageAdapter(getSupportFragmentManager());
                            viewPager.setAdapter(mAdapter);
                            fragmentList = new ArrayList<>();
                            for (NewAnalysisResponse.Data.Tabs tab : analysisResponse.getData().getTabs()) {
                                // Each tab becomes a scatter chart built from its mark lines and
                                // from its points converted with the current `amount`.
                                ScatterFragment fragment = new ScatterFragment(amount, tab.getMarkLines(), adjustData(tab.getLineData()));
                                fragmentList.add(fragment);
                            }
                            mAdapter.setData(fragmentList);
                            // The limit equals the page count, so every chart page stays alive
                            // while swiping.
                            viewPager.setOffscreenPageLimit(fragmentList.size());
                            // Restores the label and page to the tab the user last viewed.
                            name.setText(tabses.get(curPosition).getName());
                            viewPager.setCurrentItem(curPosition);
                            analysisAdapter.setData(analysisResponse.getData());
                        }
                    }
                }
            }
        } else if (data instanceof AllDataResponse) {
            // The link is enabled only when the all-data list is non-empty.
            if (((AllDataResponse) data).getData() == null || ((AllDataResponse) data).getData().size() == 0) {
                all_data.setEnabled(false);
            } else {
                all_data.setEnabled(true);
            }
        }
    }

    /**
     * Maps a day count to a range tab index: 1→0, 7→1, 30→2; any other value also yields 0.
     */
    private int tabIndexOfData(int amount) {
        int position = 0;
        switch (amount) {
            case 1:
                position = 0;
                break;
            case 7:
                position = 1;
                break;
            case 30:
                position = 2;
                break;
            default:
                break;
        }
        return position;
    }

    private void requestAnalysis(int amount) {
        // Stored before the request so that adjustData, run when the reply arrives, uses the same
        // range.
        this.amount = amount;
        viewModel.getAnalysisData(new HealthDataApi.AnalysisData(2, amount, true));
    }


    /**
     * Builds chart entries with x taken from the timestamp for the current range and y parsed from
     * the item value. Points whose index comes back as -1 are skipped. If `amount` is not 1, 7 or
     * 30, chartIndex stays 0 and every point lands at x = 0.
     */
    private ArrayList<Entry> adjustData(List<NewAnalysisResponse.Data.Tabs.LineData> datas) {
        ArrayList<Entry> resultList = new ArrayList<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                int chartIndex = 0;
                switch (amount) {
                    case 1:
                        chartIndex = convertChartXAixsOneDay(datas.get(i).getCreateTick());
                        break;
                    case 7:
                        chartIndex = convertChartXAixsSevenDays(datas.get(i).getCreateTick());
                        break;
                    case 30:
                        chartIndex = convertChartXAixs(datas.get(i).getCreateTick());
                        break;
                }
                if (chartIndex != -1) {
                    resultList.add(new Entry(chartIndex, TextUtil.floatValue(datas.get(i).getItemValue())));
                }
            }
        }
        return resultList;
    }

    /**
     * The x index is 24*60 minus the minute gap to currDate; a gap of 90 gives 1350. Gaps from 0
     * to 1439 map to 1440..1; negative or larger gaps return -1.
     */
    private int convertChartXAixsOneDay(String timeStamp) {
        try {
            Date date = DateTime.timeToDate(timeStamp);
            if (date != null) {
                int hoursEnd = ChartAlgorithm.getGapCountMin(date, currDate);
                if (hoursEnd < 24 * 60 && hoursEnd >= 0) {
                    return 24 * 60 - hoursEnd;
                }
            }
        } catch (ParseException parseException) {
            return -1;
        }
        return -1;
    }

    /**
     * A day gap of 0..29 maps to x = 30..1; a gap of 5 gives 25. Any other gap returns -1.
     */
    private int convertChartXAixs(String timeStamp) {
        try {
            Date date = DateTime.timeToDate(timeStamp);
            if (date != null) {
                int daysEnd = ChartAlgorithm.getGapCount(date, currDate);
                if (daysEnd < 30 && daysEnd >= 0) {
                    return 30 - daysEnd;
                }
            }
        } catch (ParseException parseException) {
            return -1;
        }
        return -1;
    }

    /**
     * A day gap of 0..6 maps to x = 7..1; a gap of 2 gives 5. Any other gap returns -1.
     */
    private int convertChartXAixsSevenDays(String timeStamp) {
        try {
            Date date = DateTime.timeToDate(timeStamp);
            if (date != null) {
                int daysEnd = ChartAlgorithm.getGapCount(date, currDate);
                if (daysEnd < 7 && daysEnd >= 0) {
                    return 7 - daysEnd;
                }
            }
        } catch (ParseException parseException) {
            return -1;
        }
        return -1;
    }

    /**
     * 记录
     */
    private int position = 0;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Opening the full record list needs a connection; the analysis argument is forwarded to
        // it.
        if (id == R.id.all_data) {
            if (!Network.isNetworkConnected(this)) {
                showNetworkError();
                return;
            }
            Intent allIntent = obtainIntent(AllDataActivity.class);
            allIntent.putExtra("analysisArg", analysisArg);
            startActivity(allIntent);
        } else if (id == R.id.tv_today) {
            // Each range tab highlights itself, shows its indicator, requests its range, and
            // records `position` so onUpdate accepts the matching reply.
            tv_today.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.VISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            startRequest(1);
            position = 0;
        } else if (id == R.id.tv_seven_day) {
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.lightGrey));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.VISIBLE);
            iv_thirty_day_circle.setVisibility(View.INVISIBLE);
            startRequest(7);
            position = 1;
        } else if (id == R.id.tv_thirty_day) {
            tv_today.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_seven_day.setTextColor(getResources().getColor(R.color.lightGrey));
            tv_thirty_day.setTextColor(getResources().getColor(R.color.colorPrimary));
            iv_today_circle.setVisibility(View.INVISIBLE);
            iv_seven_day_circle.setVisibility(View.INVISIBLE);
            iv_thirty_day_circle.setVisibility(View.VISIBLE);
            startRequest(30);
            position = 2;
        } else if (id == R.id.before) {
            // Steps back only when not already on the first page.
            if (curPosition != 0) {
                curPosition--;
                name.setText(tabses.get(curPosition).getName());
                viewPager.setCurrentItem(curPosition);
            }
        } else if (id == R.id.after) {
            // Steps forward only once charts exist and the last page is not showing.
            if (fragmentList != null && curPosition != fragmentList.size() - 1) {
                curPosition++;
                name.setText(tabses.get(curPosition).getName());
                viewPager.setCurrentItem(curPosition);
            }
        }
    }

    private void initView() {
        left = (ImageView) findView(R.id.left);
        right = (ImageView) findView(R.id.right);
        all_data = (TextView) findView(R.id.all_data);
        iv_today_circle = (ImageView) findView(R.id.iv_today_circle);
        iv_seven_day_circle = (ImageView) findView(R.id.iv_seven_day_circle);
        iv_thirty_day_circle = (ImageView) findView(R.id.iv_thirty_day_circle);

        tv_today = (TextView) findView(R.id.tv_today);
        tv_seven_day = (TextView) findView(R.id.tv_seven_day);
        tv_thirty_day = (TextView) findView(R.id.tv_thirty_day);

        before = (LinearLayout) findView(R.id.before);

        after = (LinearLayout) findView(R.id.after);
        name = (TextView) findView(R.id.name);
        before.setOnClickListener(this);
        after.setOnClickListener(this);
        tv_today.setOnClickListener(this);
        tv_seven_day.setOnClickListener(this);
        tv_thirty_day.setOnClickListener(this);
        all_data.setOnClickListener(this);
        // Every tab change sets the label text, so this watcher is what refreshes the arrow icons.
        name.addTextChangedListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The decoration adds a zero top offset, so list items sit flush.
        recyclerView.addItemDecoration(new ItemDevide());
        analysisAdapter = new SubHealthAnalysisAdapter(this);
        recyclerView.setAdapter(analysisAdapter);
        viewPager = (ViewPager) findView(R.id.viewPager);
        // Swipes report back through onPageSelected, which keeps `curPosition` and the label in
        // step.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curPosition = position;
        // Updating the label also triggers afterTextChanged, which redraws the arrows.
        name.setText(tabses.get(position).getName());
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both backgrounds are cleared first. Page 0 dims the left arrow and page 2 dims the right
        // one. Any index above 2 leaves both blank.
        left.setBackgroundResource(0);
        right.setBackgroundResource(0);
        switch (curPosition) {
            case 0:
                left.setBackgroundResource(R.drawable.back_unpress);
                right.setBackgroundResource(R.drawable.black_right);
                break;
            case 1:
                left.setBackgroundResource(R.drawable.back);
                right.setBackgroundResource(R.drawable.black_right);
                break;
            case 2:
                left.setBackgroundResource(R.drawable.back);
                right.setBackgroundResource(R.drawable.back_unpress_right);
                break;
            default:
        }
    }

    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // A top offset of 0 dp, so the decoration adds no spacing.
            outRect.top = Utils.dip2px(BloodSugerAnalysisActivity.this, 0);
        }
    }
}
