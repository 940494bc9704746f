/*
 * Shows one inoculation plan page: a RecyclerView of vaccinations, the expected date with its
 * weekday, and an optional next-date line. Data comes either from the arguments bundle built by
 * newInstance, which onCreate reads, or later through setInoculationList. initData fills the
 * adapter and text views and needs init to have run first. init calls it only for a non-empty
 * list. setInoculationList calls it only once the adapter exists. hasNext only stores new date
 * strings; they show at the next initData call.
 */
package com.cyrovo.childcare.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.childcare.R;
import com.cyrovo.childcare.adapter.InoculatePlanAdapter;
import com.cyrovo.childcare.bean.InoculationPlan;
import com.cyrovo.childcare.inoculate.InoculatePlanFragment;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.base.HealthBaseFragment;

import java.util.Calendar;
import java.util.List;

public class InoculatePlanDetailFragment extends HealthBaseFragment {
    public static final String ARGS_PAGE = "args_page";
    /**
     * Bundle keys shared by newInstance and onCreate; both sides must use the same constants.
     */
    private static final String CURRENTTIME = "currentTime";
    private static final String NEXTTIME = "nextTime";
    private static final String FLAG = "flag";
    private static final String INOCULATIONLIST = "inoculationList";
    private static final String BABYID = "BabyId";
    private RecyclerView rlv_incolate_plan_detail;
    private InoculatePlanAdapter inoculatePlanAdapter;
    private TextView tv_ino_date, tv_ino_nextdate;
    private int mPage;
    private List<InoculationPlan.Inoculation> inoculationList;
    private InoculatePlanFragment frg_inoculate_plan_de;
    private String currentTime, nextTime;
    private boolean flag;
    private int BabyId;


    public InoculatePlanDetailFragment() {
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_incolate_plan_detail, container, false);
        return view;
    }

    public static InoculatePlanDetailFragment newInstance() {
        InoculatePlanDetailFragment fragment = new InoculatePlanDetailFragment();
        return fragment;
    }

    /**
     * The list is wrapped in an InoculationList holder, so the bundle can store it as a single
     * Serializable.
     */
    public static InoculatePlanDetailFragment newInstance(List<InoculationPlan.Inoculation> inoculationList, boolean flag, String nextTime, String currentTime, int BabyId) {
        Bundle bundle = new Bundle();
        InoculationPlan.InoculationList mInoculationList = new InoculationPlan.InoculationList();
        mInoculationList.setInoculationList(inoculationList);
        bundle.putSerializable(INOCULATIONLIST, mInoculationList);
        bundle.putString(NEXTTIME, nextTime);
        bundle.putString(CURRENTTIME, currentTime);
        bundle.putBoolean(FLAG, flag);
        bundle.putInt(BABYID, BabyId);
        InoculatePlanDetailFragment fragment = new InoculatePlanDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The arguments bundle comes from the five-argument newInstance. The no-argument
        // factory sets no arguments, so the fields keep their defaults in that case.
        if (getArguments() != null) {
            inoculationList = ((InoculationPlan.InoculationList) getArguments().getSerializable(INOCULATIONLIST)).getInoculationList();
            currentTime = getArguments().getString(CURRENTTIME);
            nextTime = getArguments().getString(NEXTTIME);
            flag = getArguments().getBoolean(FLAG);
            BabyId = getArguments().getInt(BABYID);
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    protected String getCustomTitle() {
        return "vaccine_brs";
    }

    @Override
    protected void init() {
        rlv_incolate_plan_detail = (RecyclerView) findView(R.id.rlv_incolate_plan_detail);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rlv_incolate_plan_detail.setLayoutManager(manager);
        rlv_incolate_plan_detail.setNestedScrollingEnabled(true);
        // A fixed size tells the RecyclerView that adapter changes don't alter its own dimensions,
        // so it skips re-measuring itself.
        rlv_incolate_plan_detail.setHasFixedSize(true);
        inoculatePlanAdapter = new InoculatePlanAdapter(getActivity());
        rlv_incolate_plan_detail.setAdapter(inoculatePlanAdapter);

        tv_ino_date = (TextView) findView(R.id.tv_ino_date);
        tv_ino_nextdate = (TextView) findView(R.id.tv_ino_nextdate);
        // An empty or null list leaves the adapter and date texts untouched.
        if (inoculationList != null && !inoculationList.isEmpty()) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Adds a 16 dp gap above every item it decorates.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(getContext(), 16);
        }
    }


    /**
     * Before init has created the adapter, this only stores the list, and init shows it later.
     * After that it refreshes at once, which requires currentTime to be set.
     */
    public void setInoculationList(List<InoculationPlan.Inoculation> mInoculationList) {
        inoculationList = mInoculationList;
        if (inoculatePlanAdapter != null) {
            initData();
        }
    }

    /**
     * Requires a non-null inoculationList and currentTime and the views from init.
     */
    public void initData() {
        android.util.Log.e("plan", inoculationList.size() + "数据" + inoculationList.toString());
        inoculatePlanAdapter.setInoculations(inoculationList, BabyId);
        // currentTime is split on dots. A three-part year.month.day string gets a weekday; any
        // other shape shows no weekday.
        String[] week = currentTime.split("\\.");
        String weekday = "";
        Log.e("week", week[0]);
        if (week.length == 3) {
            // Each of the three parts must be an integer, since Integer.parseInt is applied to it.
            weekday = getWeek(Integer.parseInt(week[0]), Integer.parseInt(week[1]), Integer.parseInt(week[2]));
        }
        tv_ino_date.setText("预计 : " + currentTime + " " + weekday);
        // The next-date line shows only when flag is true and nextTime is non-null. An empty nextTime
        // keeps them visible but leaves the next-date text unchanged.
        if (nextTime != null && flag) {//flag:是否有下次接种时间
            if (!TextUtils.isEmpty(nextTime)) {
                tv_ino_nextdate.setText("下次接种时间:" + nextTime);
            }
            tv_ino_date.setVisibility(View.VISIBLE);
            tv_ino_nextdate.setVisibility(View.VISIBLE);
        } else {
            // Only the next-date line is hidden here. The current-date line keeps its earlier
            // visibility.
            tv_ino_nextdate.setVisibility(View.GONE);
        }

    }

    /**
     * Only a true flag stores the new strings. The flag field itself is not changed, and the views
     * update only on the next initData.
     */
    public void hasNext(boolean flag, String nextTime, String currentTime) {//判断是否有下次接种时间

        if (flag) {
            this.nextTime = nextTime;
            this.currentTime = currentTime;
        }
    }

    public String getWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Converts the 1-based month to Calendar's 0-based month. Calendar is lenient by default,
        // so an out-of-range day rolls into the next month.
        c.set(year, month - 1, day);
        //一个数字代表这个星期的某一天
        int number = c.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so index 0 is an unused blank. For
        // example, a value of 1 returns weeks[1], the Sunday label.
        String[] weeks = {"", "周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        return weeks[number];
    }

}
