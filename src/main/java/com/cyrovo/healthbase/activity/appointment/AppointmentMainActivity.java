/*
 * Books a home-service appointment from four choices: a service direction, a date, a half-hour
 * time slot and a remark. At creation the slot grids are filled with default morning and afternoon
 * slots, and the calendar gets a default five-day window starting tomorrow. loadData requests
 * booking info; the BeforeBookingServiceResponse then sets the doctor header, narrows the calendar
 * to the doctor's work days and loads the first day's slots. Picking a date reloads the slots from
 * viewModel.getTimeRange. Picking a slot or a direction recolors the book button once both are
 * set. Booking sends bookService, and a JavaBaseResponse result opens the success screen and
 * finishes with RESULT_OK.
 */
package com.cyrovo.healthbase.activity.appointment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.response.JavaBaseResponse;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.appointment.TabAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityAppointmentMainBinding;
import com.cyrovo.healthbase.databinding.ItemAppointmentTimeBinding;
import com.cyrovo.healthbase.response.BeforeBookingServiceResponse;
import com.cyrovo.healthbase.response.WorkDate;
import com.cyrovo.healthbase.utils.AnimUtil;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.BookServiceViewModel;
import com.cyrovo.http.NtpTimeHelper;
import com.cyrovo.scrollablecalendarview.data.CalendarCardStyle;
import com.cyrovo.scrollablecalendarview.data.CardColorStyle;
import com.cyrovo.scrollablecalendarview.util.DateUtil;
import com.cyrovo.scrollablecalendarview.widget.ScrollableCalendarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AppointmentMainActivity extends HealthBaseActivity implements View.OnClickListener, TabAdapter.OnItemClickListner,
        RadioGroup.OnCheckedChangeListener {

    private ActivityAppointmentMainBinding binding;

    /**
     * The included time-slot layout. It is assigned in initView before initTimeTab uses it, and
     * initTimeRangeTab checks it for null.
     */
    private ItemAppointmentTimeBinding timeBinding;

    /**
     * Default slot labels for the initial adapters: 8 morning slots from 08:00 to 12:00 and 7
     * afternoon slots from 14:00 to 17:30. initTimeRangeTab later replaces them with the server's
     * ranges.
     */
    private List<String> timeMorninglist = new ArrayList<>();
    private List<String> timeAfternoonlist = new ArrayList<>();

    private BookServiceViewModel viewModel = new BookServiceViewModel(this);

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    private ScrollableCalendarView calendarView;
    private TextView tvDate;
    private ImageView ivForward, ivNext;

    /**
     * The label of the last slot tapped in either grid; an empty string means no slot is chosen
     * yet. It is sent as-is to bookService.
     */
    private String selectedTimeRange = "";

    /**
     * 0 means no direction is chosen; the radio buttons set it to 1, 2 or 3.
     */
    private long serviceDirection = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_main);
        initView();
    }

    private void initView() {
        initActionBar(R.string.appointment_main_title);
        calendarView = (ScrollableCalendarView) findViewById(R.id.calendar_view);
        tvDate = (TextView) findViewById(R.id.tv_date);
        ivForward = (ImageView) findViewById(R.id.iv_forward);
        ivNext = (ImageView) findViewById(R.id.iv_next);

        binding.layoutBookService.btnBookService.setOnClickListener(this);
        binding.layoutServiceDirection.rgServiceDirection.setOnCheckedChangeListener(this);
        binding.layoutCalendar.rlIndicator.setOnClickListener(this);
        timeBinding = binding.layoutTimeRange;
        // Both grids get their adapters here, before any date callback can call initTimeRangeTab,
        // which casts and reuses those adapters.
        initTimeTab();
        initCalendar();
    }

    @Override
    protected void loadData() {
        super.loadData();
        viewModel.getServiceBookingInfo();
    }

    @Override
    public void onClick(View v) {
        // A remark containing emoji only shows a message. Otherwise the selected calendar day in
        // unix seconds is multiplied by 1000L, so the product stays in long arithmetic, formatted
        // as NORMAL_DATE and sent with the direction, remark and slot.
        if (v.equals(binding.layoutBookService.btnBookService)) {//预约
            String remark = binding.layoutRemark.etRemark.getText().toString();
            if (TextUtil.containsEmoji(remark)) {
                showMessage(getString(R.string.symbol_tip));
            } else {
                String dateString = DateTime.LongToString(binding.layoutCalendar.calendarView.getSelectedUnix() * 1000L, DateTime.NORMAL_DATE);
                viewModel.bookService(serviceDirection, remark, dateString, selectedTimeRange);
            }
        } else if (v.equals(binding.layoutCalendar.rlIndicator)) {//指示器
            // The whole indicator row is clickable, so the toggle's checked state is flipped by
            // hand. Checked switches the calendar to mode 0, and unchecked switches it to mode 1.
            binding.layoutCalendar.tbIndicator.setChecked(!binding.layoutCalendar.tbIndicator.isChecked());
            if (binding.layoutCalendar.tbIndicator.isChecked()) {
                binding.layoutCalendar.calendarView.changeModeAnimated(0);
            } else {
                binding.layoutCalendar.calendarView.changeModeAnimated(1);
            }
        }
    }

    @Override
    public void onItemClick(String value) {
        // Both grids share this listener, so a tap in either one replaces the single selected
        // slot.
        selectedTimeRange = value;
        isEnableAppointment();
    }

    /**
     * 初始化时间Tab
     */
    private void initTimeTab() {

        //初始化Tab内容

        timeBinding.recyclerviewAfternoon.setAlpha(0);
        // The afternoon grid and its divider start transparent, so the morning tab is the one seen
        // first.
        timeBinding.line2.setAlpha(0);

        timeMorninglist.add("08:00~08:30");
        timeMorninglist.add("08:30~09:00");
        timeMorninglist.add("09:00~09:30");
        timeMorninglist.add("09:30~10:00");
        timeMorninglist.add("10:00~10:30");
        timeMorninglist.add("10:30~11:00");
        timeMorninglist.add("11:00~11:30");
        timeMorninglist.add("11:30~12:00");
        TabAdapter adapter = new TabAdapter(AppointmentMainActivity.this, timeMorninglist);
        adapter.setOnItemClickListner(this);
        // Three columns: the 8 morning slots fill rows of 3, 3 and 2, and the 7 afternoon slots
        // fill rows of 3, 3 and 1.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(AppointmentMainActivity.this, 3);
        timeBinding.recyclerviewMorning.setLayoutManager(gridLayoutManager);
        timeBinding.recyclerviewMorning.setHasFixedSize(true);
        // Nested scrolling is off, so the grid scrolls with its parent instead of on its own.
        timeBinding.recyclerviewMorning.setNestedScrollingEnabled(false);
        timeBinding.recyclerviewMorning.setAdapter(adapter);

        timeAfternoonlist.add("14:00~14:30");
        timeAfternoonlist.add("14:30~15:00");
        timeAfternoonlist.add("15:00~15:30");
        timeAfternoonlist.add("15:30~16:00");
        timeAfternoonlist.add("16:00~16:30");
        timeAfternoonlist.add("16:30~17:00");
        timeAfternoonlist.add("17:00~17:30");
        TabAdapter adapter2 = new TabAdapter(AppointmentMainActivity.this, timeAfternoonlist);
        adapter2.setOnItemClickListner(this);
        final GridLayoutManager gridLayoutManager2 = new GridLayoutManager(AppointmentMainActivity.this, 3);
        timeBinding.recyclerviewAfternoon.setLayoutManager(gridLayoutManager2);
        timeBinding.recyclerviewAfternoon.setHasFixedSize(true);
        timeBinding.recyclerviewAfternoon.setNestedScrollingEnabled(false);
        timeBinding.recyclerviewAfternoon.setAdapter(adapter2);

        // The morning tab highlights its own title, fades the afternoon grid and divider to alpha
        // 0 over 500 ms, then sets the morning views VISIBLE and fades them in to alpha 1. The
        // afternoon handler below mirrors this.
        timeBinding.morningLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBinding.tvMorningTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                timeBinding.tvAfternoonTitle.setTextColor(getResources().getColor(R.color.darkGrey));
                AnimUtil.AlphaDelayAnimation(timeBinding.recyclerviewAfternoon, 500, 0f, true);
                AnimUtil.AlphaDelayAnimation(timeBinding.line2, 500, 0f, true);
                timeBinding.recyclerviewMorning.setVisibility(View.VISIBLE);
                timeBinding.line1.setVisibility(View.VISIBLE);
                AnimUtil.AlphaDelayAnimation(timeBinding.recyclerviewMorning, 500, 1f, false);
                AnimUtil.AlphaDelayAnimation(timeBinding.line1, 500, 1f, false);
            }
        });
        timeBinding.afternoonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeBinding.tvMorningTitle.setTextColor(getResources().getColor(R.color.darkGrey));
                timeBinding.tvAfternoonTitle.setTextColor(getResources().getColor(R.color.colorPrimary));
                AnimUtil.AlphaDelayAnimation(timeBinding.recyclerviewMorning, 500, 0f, true);
                AnimUtil.AlphaDelayAnimation(timeBinding.line1, 500, 0f, true);
                timeBinding.recyclerviewAfternoon.setVisibility(View.VISIBLE);
                timeBinding.line2.setVisibility(View.VISIBLE);
                AnimUtil.AlphaDelayAnimation(timeBinding.recyclerviewAfternoon, 500, 1f, false);
                AnimUtil.AlphaDelayAnimation(timeBinding.line2, 500, 1f, false);
            }
        });
    }

    private void initCalendar() {
        // The window starts from NTP-corrected time. min is tomorrow and max is 4 days after min.
        // For example, a current date of the 10th gives min the 11th and max the 15th. The outer
        // pager limits run from one year before min to one year after max.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(NtpTimeHelper.getRealTime(System.currentTimeMillis()));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        Date min = calendar.getTime();
        calendar.add(Calendar.DAY_OF_YEAR, 4);
        Date max = calendar.getTime();
        // The same Calendar is reused, so it is reset to min before the year is subtracted, and to
        // max before the year is added.
        calendar.setTime(min);
        calendar.add(Calendar.YEAR, -1);
        Date preMin = calendar.getTime();
        calendar.setTime(max);
        calendar.add(Calendar.YEAR, 1);
        Date nextMax = calendar.getTime();
        calendarView.setDefaultCalendarCardStyle(CalendarCardStyle.newInstance(CardColorStyle.STYLE_GREEN));
        calendarView.addSelectDateChangedListener(new ScrollableCalendarView.SelectedDateCallback() {
            @Override
            public void setToDayIconState(boolean state) {

            }

            @Override
            public void updateTitleColor() {

            }

            @Override
            public void chooseDate(long selectDate) {
                Calendar calendar = Calendar.getInstance();
                // The callback gives seconds, so the value is multiplied by 1000 to get
                // milliseconds. The day is shown in the header, and its NORMAL_DATE string is the
                // key for looking up that day's slots in the view model.
                calendar.setTimeInMillis(selectDate * 1000);
                tvDate.setText(DateTime.dateToFormatTime(calendar.getTime(), DateTime.NORMAL_CHINA_DATE_1));
                initTimeRangeTab(
                        viewModel.getTimeRange(
                                DateTime.dateToString(calendar.getTime(), DateTime.NORMAL_DATE)
                        )
                );
            }

            @Override
            public void setDateTitle(long date) {

            }
        });
        // Sets the header from whatever day the calendar has selected before the boundaries are
        // applied.
        tvDate.setText(DateUtil.formatDataTime(calendarView.getSelectedUnix()));
        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToPreviousPage();
            }
        });
        ivNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.moveToNextPage();
            }
        });
        // The four-argument boundary sets the default window, and moveToDate starts the view on
        // tomorrow. bindData replaces both once the booking info arrives.
        calendarView.setPagerBoundary(preMin, nextMax, min, max);
        calendarView.moveToDate(min);
    }

    @Override
    public void onUpdate(Object result) {
        super.onUpdate(result);
        // Booking info is tested first; any other JavaBaseResponse reaching here is treated as a
        // successful booking.
        if (result instanceof BeforeBookingServiceResponse) {
            bindData((BeforeBookingServiceResponse) result);
        } else if (result instanceof JavaBaseResponse) {
            setResult(RESULT_OK);
            Intent intent = new Intent(AppointmentMainActivity.this, AppointmentSucceedActivity.class);
            Bundle bundle = new Bundle();
            // The success screen is started with an empty bundle, so it receives no booking
            // details.
            startActivity(intent.putExtras(bundle));
            finish();
        }
    }

    private void bindData(BeforeBookingServiceResponse response) {
        binding.layoutDocInfo.docName.setText(response.getDoctorName());
        binding.layoutDocInfo.docInfo.setText(response.getLevel() + " " + response.getDepartment());
        binding.layoutDocInfo.organizationName.setText(response.getHospitalName());
        Image.headDisplayImageByApi(this, response.getDoctorImage(), binding.layoutDocInfo.docAvatar);

        // minDate is the first work day. If the list is empty (get(0) throws) or parsing fails, it
        // falls back to tomorrow from NTP-corrected time.
        Calendar calendar = Calendar.getInstance();
        try {
            String startDateString = response.getWorkDays().get(0).getDate();
            calendar.setTimeInMillis(DateTime.shortTimeToDate(startDateString, DateTime.NORMAL_DATE).getTime());
        } catch (Exception e) {
            calendar.setTimeInMillis(NtpTimeHelper.getRealTime(System.currentTimeMillis()));
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        Date minDate = calendar.getTime();
        try {
            // maxDate is the last work day. On failure, 4 days are added to the date the Calendar
            // still holds, which is minDate. For example, with no work days, min is tomorrow and
            // max is tomorrow plus 4.
            String endDateString = response.getWorkDays().get(response.getWorkDays().size() - 1).getDate();
            calendar.setTimeInMillis(DateTime.shortTimeToDate(endDateString, DateTime.NORMAL_DATE).getTime());
        } catch (Exception e) {
            calendar.add(Calendar.DAY_OF_YEAR, 4);
        }
        Date maxDate = calendar.getTime();
        // The two-argument boundary replaces the default window, then the view moves to the first
        // day and switches to mode 1, the same mode an unchecked indicator selects.
        calendarView.setPagerBoundary(minDate, maxDate);
        calendarView.moveToDate(minDate);
        calendarView.changeModeAnimated(1);

        // Only the first work day's slots are loaded here; other days load when chooseDate fires.
        if (response.getWorkDays().size() > 0) {
            initTimeRangeTab(response.getWorkDays().get(0).getTimeRange());
        }
    }

    /**
     * Replaces both grids' slot lists with the given ranges, split into morning and afternoon.
     */
    private void initTimeRangeTab(List<WorkDate.TimeRange> timeRangeList) {
        if (timeBinding != null) {
            TabAdapter tabAdapterMorning = (TabAdapter) timeBinding.recyclerviewMorning.getAdapter();
            TabAdapter tabAdapterAfternoon = (TabAdapter) timeBinding.recyclerviewAfternoon.getAdapter();
            List<String> morningTimeRange = new ArrayList<>();
            List<String> afternoonTimeRange = new ArrayList<>();
            for (WorkDate.TimeRange item : timeRangeList) {
                // Ranges are split by the first two characters of their begin time parsed as the
                // hour. "11:30" gives 11 and goes to the morning grid, while "14:00" goes to the
                // afternoon grid. Each range's toString becomes the label, which is what a tap
                // later stores in selectedTimeRange.
                if (TextUtil.intValue(item.getBegin().substring(0, 2)) < 12) {
                    morningTimeRange.add(item.toString());
                } else {
                    afternoonTimeRange.add(item.toString());
                }
            }
            tabAdapterMorning.setTimeList(morningTimeRange);
            tabAdapterAfternoon.setTimeList(afternoonTimeRange);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the three radio buttons to directions 1, 2 and 3; any other id leaves the previous
        // value.
        if (checkedId == binding.layoutServiceDirection.rbGp.getId()) {//全科医生
            serviceDirection = 1;
        } else if (checkedId == binding.layoutServiceDirection.rbCc.getId()) {//专科护士
            serviceDirection = 2;
        } else if (checkedId == binding.layoutServiceDirection.rbCm.getId()) {//常见慢病管理
            serviceDirection = 3;
        }
        isEnableAppointment();
    }

    private void isEnableAppointment() {
        // Only recolors the book button once both a direction and a slot are chosen. Nothing here
        // resets the color, and click handling is not changed.
        if (serviceDirection != 0 && !selectedTimeRange.equals("")) {
            binding.layoutBookService.btnBookService.setBackgroundColor(getResources().getColor(R.color.colorPrimary_90));
        }
    }
}
