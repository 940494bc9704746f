/*
 * Shows a scrollable calendar and, below it, the health records of the selected day. init runs its
 * steps in order: it requests sleep/hypoglycemia data and the estimate config, binds the calendar
 * header and the record list, and then sets the selection to now, bounds the calendar and asks for
 * that day's records. The view model delivers its replies through onUpdate. There, record lists
 * fill the adapter or show the no-data hint, and state responses go to the calendar. Calendar
 * callbacks (chooseDate, setDateTitle, setToDayIconState), onResume, refreshAllData and the cache
 * upload listener all re-request data for mSelectedDate. The listener is registered in initData
 * and removed in onDestroy.
 */
package com.cyrovo.health.fragment.health;

import android.content.Intent;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gsh.calendar.util.DateUtil;
import com.gsh.calendar.widget.CollapseScrollView;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.response.HealthDataStateResponse;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.core.Utils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.health.R;
import com.cyrovo.health.viewmodel.NewbieGuideManager;
import com.cyrovo.healthbase.api.APIConfig;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.semihealth.HealthDataRecord;
import com.cyrovo.healthbase.widget.FlingRecycleView;
import com.cyrovo.semihealth.activity.BloodPressureActivity;
import com.cyrovo.semihealth.activity.BloodSugarActivity;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.activity.HeartRateActivity;
import com.cyrovo.semihealth.activity.RecordActivityLauncher;
import com.cyrovo.semihealth.activity.TemperatureActivity;
import com.cyrovo.semihealth.adapter.RecordMainListAdapter;
import com.cyrovo.semihealth.api.HealthDataApi;
import com.cyrovo.semihealth.dialog.TypePickerPopup;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;
import com.cyrovo.thupload.CacheManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HRecordFragment extends HealthBaseFragment implements View.OnClickListener, CollapseScrollView.SelectedDateCallback {
    private FlingRecycleView mRecyclerView;
    /**
     * Stays -1 unless the user is logged in and the network is connected when initData runs; it is
     * passed as "UID" to the statistics screen.
     */
    private int uid = -1;//待更新
    private RecordMainListAdapter mRecordMainListAdapter;

    /**
     * setCurrentDate copies the previous value into lastSelectedDate before replacing this.
     */
    private Date mSelectedDate;// 当前选中日期
    private Calendar   now;//当前时间
    /**
     * leftUnix and rightUnix are in seconds and bound both the calendar pager and the year-month
     * picker; setTestData replaces rightUnix with the current time.
     */
    private int leftUnix = 946656000;//左边时间只需要比最小日期小就够了
    private int rightUnix = 1482595200;

    private ImageView add_health_data;      // 添加按钮
    private LinearLayout calendarTitleLayout;   // 选择年月按钮
    private TextView     calendarTitleDate;     // 当前日历的年月
    private ImageView calendarTitleToday;   // 点击回到今天按钮
    private CollapseScrollView collapseScrollView;// 日历
    private TextView           date_time;        //顶部时间的text
    private TextView           week;             //当前星期
    private TextView           record_nodata_tv; // 无数据提示语
    private ImageView calendar_title_down;// 标题下拉图标
    /**
     * The view model is given this fragment and returns its results through onUpdate.
     */
    private RecordHealthyViewModel mViewModel = new RecordHealthyViewModel(this);
    /**
     * Buffer reused for every one-day reply: it is cleared and refilled, then handed to the
     * adapter.
     */
    public List<HealthDataRecord> rDatas = new ArrayList<>();
    /**
     * Makes the logged-out reset in appViewShow run only once until onStop clears it.
     */
    private boolean isExit;

    /**
     * After cached data is uploaded, reloads the whole date range and the selected day's records.
     * In the end-date expression the year plus 1 is added as ints before the string is appended,
     * so a year Y gives "(Y+1)-01-01", not Y followed by "1". It reads now, which is first set in
     * setTestData.
     */
    private CacheManager.CacheDataStatusListener cacheDataStatusListener = new CacheManager.CacheDataStatusListener() {
        @Override
        public void onUploaded() {
            mViewModel.getDataByDate("2000-01-01", now.get(Calendar.YEAR) + 1 + "-01-01");
            final HealthDataApi.DataByOneDay content1 = new HealthDataApi.DataByOneDay(DateTime.dateToShortDateTime(mSelectedDate));
            mViewModel.getHealthData(content1);
        }
    };

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.activity_health_manage_plus, container, false);
    }

    public void saveSleepAndHypoglycemia() {
        // Passes 1 to the sleep/hypoglycemia request, and the estimate config is requested right
        // after; init calls this before any view is bound.
        HealthDataApi.SleepAndHypoglycemiaData content = new HealthDataApi.SleepAndHypoglycemiaData(1);
        mViewModel.getSleepAndHypoglycemiaData(content);
        mViewModel.getEstimateConfig();
    }

    @Override
    protected String getCustomTitle() {
        return "record_brs";
    }

    @Override
    protected void init() {
        // Order matters: initData reads collapseScrollView from initLayout and the list, hint and
        // date texts from initView.
        saveSleepAndHypoglycemia();
        initLayout();
        initView();
        initData();
    }

    private void setCurrentDate(Date date) {
        // lastSelectedDate keeps the previous selection, which isThisMonth compares with the
        // current month.
        this.lastSelectedDate = this.mSelectedDate;
        this.mSelectedDate = date;
    }

    /**
     * Binds the add button, the date and week texts and the record list with its adapter and item
     * click routing.
     */
    private void initView() {
        add_health_data = (ImageView) findView(R.id.add_health_data);
        // 查找视图
        date_time = (TextView) findView(R.id.date_time);
        week = (TextView) findView(R.id.week);
        calendar_title_down = (ImageView) findView(R.id.calendar_title_down);
        record_nodata_tv = (TextView) findView(R.id.record_nodata_tv);
        add_health_data.setOnClickListener(this);
        mRecyclerView = (FlingRecycleView) findView(R.id.recyclerview);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new ItemDevide());
        mRecordMainListAdapter = new RecordMainListAdapter(getContext());
        mRecyclerView.setAdapter(mRecordMainListAdapter);
        mRecordMainListAdapter.setOnItemClickLitener(new RecordMainListAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                HealthDataRecord data = mRecordMainListAdapter.getItemAt(position);
                if (null != data) {
                    // Routes on the category that APIConfig.getType_2 gives for the first value's
                    // health item id. Every branch reads values[0]. Category 1 also reads
                    // values[1], so it expects at least two values. Categories 2 to 4 open their
                    // own screens with one id. Any other category goes to RecordActivityLauncher
                    // with true.
                    switch (APIConfig.getType_2(data.getValues().get(0).getHealthItemId())) {
                        case 1://血压测量
                            Intent intent = new Intent(getActivity(), BloodPressureActivity.class);
                            intent.putExtra("DATA", data);
                            intent.putExtra("ID", data.getValues().get(0).getId());
                            intent.putExtra("ID_1", data.getValues().get(1).getId());
                            startActivity(intent);
                            break;
                        case 2://血糖
                            intent = new Intent(getActivity(), BloodSugarActivity.class);
                            intent.putExtra("DATA", data);
                            intent.putExtra("ID", data.getValues().get(0).getId());
                            startActivity(intent);
                            break;
                        case 3://心率
                            intent = new Intent(getActivity(), HeartRateActivity.class);
                            intent.putExtra("DATA", data);
                            intent.putExtra("ID", data.getValues().get(0).getId());
                            startActivity(intent);
                            break;
                        case 4://体温
                            intent = new Intent(getActivity(), TemperatureActivity.class);
                            intent.putExtra("DATA", data);
                            intent.putExtra("ID", data.getValues().get(0).getId());
                            startActivity(intent);
                            break;
                        default:
                            RecordActivityLauncher.startRecordActivity(HRecordFragment.this.getActivity(), data, true);
                            break;
                    }

                } else {
                    // A missing record is only logged; nothing opens.
                    THLog.dd("记录数据异常");
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * Registers this fragment as the calendar's date listener, so the calendar calls chooseDate,
     * setDateTitle and setToDayIconState.
     */
    private void initLayout() {
        // 查找视图
        collapseScrollView = ((CollapseScrollView) findView(R.id.collapse_scrollview_layout));
        findView(R.id.calendar_title_statistics).setOnClickListener(this);
        calendarTitleToday = (ImageView) findView(R.id.calendar_title_today);
        calendarTitleToday.setOnClickListener(this);
        calendarTitleDate = (TextView) findView(R.id.calendar_title_date);
        calendarTitleLayout = (LinearLayout) findView(R.id.calendar_title_content);
        calendarTitleLayout.setOnClickListener(this);
        // 日历滚动监听
        collapseScrollView.addSelectDateChangedListener(this);

    }

    /**
     * Resets the selection to the current moment, sets now, and moves rightUnix to the current
     * time in seconds (milliseconds divided by 1000, cast to int). It then bounds the pager to
     * leftUnix..rightUnix. initData and the today button both call it.
     */
    private void setTestData() {

        // 当前时间
        setCurrentDate(new Date(System.currentTimeMillis()));
        // 当前日期
        now = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        rightUnix = ((int) (calendar.getTimeInMillis() / 1000L));//当前时间
        // 可以滚动的范围
        collapseScrollView.setPagerBoundary(leftUnix, rightUnix);

    }

    private void initData() {
        //登陆状态
        if (NetworkHelper.instance().isLogin()) {
            if (Network.isNetworkConnected(getActivity())) {
                //获取用户id
                uid = NetworkHelper.instance().getmLoginResponse().getData().getUserId();
            }
        } else {
            //未登录
            record_nodata_tv.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
        // 设置当前时间给日历
        setTestData();
        // 设置回到Today按钮的显示隐藏
        setToDayIconState(collapseScrollView.cellSelectedIsToday());
        // 设置日历的年月
        setDateTitle(collapseScrollView.getSelectedUnix());
        date_time.setText(DateTime.dateToTestDate_0(mSelectedDate));
        // The week label is the fixed prefix followed by getWeek of the selected day's short date
        // string.
        week.setText("星期" + DateTime.getWeek(DateTime.dateToShortDateTime(mSelectedDate)));
        // 加载数据
        HealthDataApi.DataByOneDay content = new HealthDataApi.DataByOneDay(DateTime.dateToShortDateTime(mSelectedDate));
        mViewModel.getHealthData(content);

        // Paired with removal in onDestroy.
        CacheManager.getInstance().addCacheDataStatusListener(cacheDataStatusListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first time this page becomes visible, shows the guide anchored on the add button
        // once, then marks "HRECORD" so it never shows again.
        if (isVisibleToUser) {
            if (TempStorage.isFirst("HRECORD")) {
                new NewbieGuideManager(getActivity(), 3).addView(add_health_data, 0).show();
                TempStorage.notFirst("HRECORD");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only when logged in: pushes offline data, reloads the range and the selected day, then
        // queries the app editor data.
        if (NetworkHelper.instance().isLogin()) {
            mViewModel.uploadOfflineData();
            mViewModel.getDataByDate("2000-01-01", now.get(Calendar.YEAR) + 1 + "-01-01");
            final HealthDataApi.DataByOneDay content1 = new HealthDataApi.DataByOneDay(DateTime.dateToShortDateTime(mSelectedDate));
            mViewModel.getHealthData(content1);
            mViewModel.getQueryAllAppEditor();

        }
    }

    @Override
    public void refreshAllData() {
        // Same reload as onResume but without the app editor query.
        super.refreshAllData();
        // 刷新所有数据
        if (NetworkHelper.instance().isLogin()) {
            mViewModel.uploadOfflineData();
            mViewModel.getDataByDate("2000-01-01", now.get(Calendar.YEAR) + 1 + "-01-01");
            final HealthDataApi.DataByOneDay content1 = new HealthDataApi.DataByOneDay(DateTime.dateToShortDateTime(mSelectedDate));
            mViewModel.getHealthData(content1);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.calendar_title_content) {
            showYMPicker();
        } else if (id == R.id.calendar_title_today) {
            // 点击回到今天按钮
            setTestData();
            collapseScrollView.moveToToday();
        } else if (id == R.id.calendar_title_statistics) {
            EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.hr_trend_btn, "TextView", "趋势分析", getScreenName(), "");
            // The flag is ignored; toggleHelpLayout always opens the statistics screen with uid.
            toggleHelpLayout(true);
        } else if (id == R.id.add_health_data) {//添加数据
            EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.entry_phr_btn, "ImageView", "", getScreenName(), "");
            addData();
        }
    }

    @Override
    public void appViewShow() {
        super.appViewShow();
        // While logged out, the first appViewShow after a stop shows the hint and clears calendar
        // state with an empty state response.
        if (!NetworkHelper.instance().isLogin() && !isExit) {
            isExit = true;
            if (record_nodata_tv.getVisibility() == View.GONE) {
                record_nodata_tv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
            List<HealthDataStateResponse.Data> res = new ArrayList<>();
            collapseScrollView.setStateResponse(new HealthDataStateResponse(res));
        }
    }

    @Override
    public void onStop() {
        // Reset so the next appViewShow while logged out clears the view again.
        isExit = false;
        super.onStop();
    }

    /**
     * Gives each list item a top offset from dip2px of 0, so items get no extra gap.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(getActivity(), 0);
        }
    }

    @Override
    public void onUpdate(Object o) {

        if (o instanceof FriendListResponse) {
            //要先判断URL然后再进入
            if (((FriendListResponse) o).getUrl().contains("api/MemberFamily/GetFamilys")) {
            }
        } else if (o instanceof RecordOneDayDataResponse) {
            // rDatas is refilled from every one-day reply, but the checks below decide whether the
            // adapter receives it.
            if (!rDatas.isEmpty()) {
                rDatas.clear();
            }
            rDatas.addAll(((RecordOneDayDataResponse) o).getData());

            // A reply is shown only if its first record falls on the selected day, so replies for
            // a day that is no longer selected are dropped. An empty reply shows the no-data hint
            // only if it was read for the selected day.
            if (this.rDatas != null && rDatas.size() != 0) {
                if (rDatas.get(0).getDateTime().substring(0, 10).equals(DateTime.dateToShortDateTime(mSelectedDate))) {
                    mRecordMainListAdapter.setData(rDatas);
                    record_nodata_tv.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            } else if (DateTime.dateToShortDateTime(mSelectedDate).equals(((RecordOneDayDataResponse) o).getDate())) {
                record_nodata_tv.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else if (o instanceof HealthDataStateResponse) {
            // Handed to the calendar unchanged.
            collapseScrollView.setStateResponse((HealthDataStateResponse) o);
        }
    }

    /**
     * 添加数据
     */
    private void addData() {
        // A null selection falls back to now. A selected time later than now opens nothing and
        // shows no message. Otherwise the picker gets the full date-time string of the selection.
        if (mSelectedDate == null) {
            mSelectedDate = new Date();
        }
        if (mSelectedDate.getTime() <= System.currentTimeMillis()) {
            TypePickerPopup.show((BaseActivity) getActivity(), DateTime.dateToDateTime(mSelectedDate));
        }
    }

    /**
     * 选择年月
     */
    private void showYMPicker() {
        // Opens a year-month-day picker bounded by leftUnix..rightUnix and opened at the current
        // selection.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder(getContext()).setType(TimePickerView.Type.YEAR_MONTH_DAY);
        // 左右边界点,设置range

        Calendar calendarLeft = Calendar.getInstance();
        // The cast to long comes before the multiplication, so seconds values such as 1482595200
        // times 1000 do not overflow int.
        calendarLeft.setTimeInMillis((long) leftUnix * 1000);
        builder.setRangeStart(calendarLeft);

        Calendar calendarRight = Calendar.getInstance();
        calendarRight.setTimeInMillis((long) rightUnix * 1000);
        builder.setRangeEnd(calendarRight);
        //将日历定位到指定的日期
        if (mSelectedDate != null) {
            builder.setDefaultDate(mSelectedDate);
        }
        builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                //判断所选日期是否晚于当前时间，比较时间毫秒值
                if (date.getTime() > System.currentTimeMillis()) {
                    showMessage(getString(R.string.dateafternow));
                } else {
                    setCurrentDate(date);
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(mSelectedDate);
                    collapseScrollView.moveToYearMonth(mSelectedDate.getTime() / 1000);
                }
            }
        }).build().show();
    }

    /**
     * Written only by setCurrentDate.
     */
    private Date lastSelectedDate;

    /**
     * 是否滚到到当月
     */
    private boolean isThisMonth() {
        // Returns true when there is no previous selection, or when the previous one falls in the
        // current year and month. Year and month are compared separately.
        boolean result = true;
        if (lastSelectedDate != null) {
            Calendar nowCalendar = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastSelectedDate);
            if (calendar.get(Calendar.YEAR) != nowCalendar.get(Calendar.YEAR) || calendar.get(Calendar.MONTH) != nowCalendar.get(Calendar.MONTH)) {
                result = false;
            }
        }
        return result;
    }

    private void toggleHelpLayout(boolean showHelpLayout) {
        Intent intent = new Intent(getActivity(), HealthMoniterStatisticsActivity.class);
        intent.putExtra("UID", uid);
        startActivity(intent);
    }

    @Override
    @UiThread
    public void setToDayIconState(boolean b) {
        // INVISIBLE rather than GONE keeps the header layout steady while today is selected.
        calendarTitleToday.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    @UiThread
    public void updateTitleColor() {

    }

    @Override
    @UiThread
    public void chooseDate(long selectedUnix) {
        final Calendar calendar = Calendar.getInstance();
        // The calendar reports seconds, so they are scaled to milliseconds before they become the
        // selection. Then the header texts are refreshed and that day's records are requested.
        calendar.setTimeInMillis(selectedUnix * 1000);
        setCurrentDate(calendar.getTime());
        DateTime.dateToDateTime(mSelectedDate);
        date_time.setText(DateTime.dateToTestDate_0(mSelectedDate));
        week.setText("星期" + DateTime.getWeek(DateTime.dateToDateTime(mSelectedDate)));
        HealthDataApi.DataByOneDay content = new HealthDataApi.DataByOneDay(DateTime.dateToShortDateTime(mSelectedDate));
        mViewModel.getHealthData(content);
    }

    @Override
    @UiThread
    public void setDateTitle(long selectedUnix) {
        // DateUtil formats the calendar's seconds value as the header year-month text.
        calendarTitleDate.setText(DateUtil.formatDataTime(selectedUnix));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops cache upload callbacks from reaching this fragment after it is destroyed.
        CacheManager.getInstance().removeCacheDataStatusListener(cacheDataStatusListener);
    }
}
