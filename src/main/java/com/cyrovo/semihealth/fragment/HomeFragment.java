/*
 * Drives the home screen: a three-column grid of health record types, entries to text and AV chat
 * sessions, and a button that opens trend statistics. On every resume while logged in, the view
 * model uploads offline readings and requests editor data, the latest readings and the service
 * configuration. onUpdate handles those responses by type: it fills the grid and hides chat
 * entries whose service is off. Tapping a grid item builds a RecordDataApi for the current moment
 * and opens either ChooseMeasureActivity or the record page, routing through login first when
 * needed. The latest readings and the user id are kept in fields so the trend button can pass them
 * on.
 */
package com.cyrovo.semihealth.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.Network;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.activity.ChooseMeasureActivity;
import com.cyrovo.semihealth.activity.HealthMoniterStatisticsActivity;
import com.cyrovo.semihealth.activity.RecordActivityLauncher;
import com.cyrovo.semihealth.adapter.RecordHomeAdapter;
import com.cyrovo.semihealth.api.RecordDataApi;
import com.cyrovo.semihealth.bean.ApiValue;
import com.cyrovo.semihealth.databinding.FragmentRecordBinding;
import com.cyrovo.semihealth.response.RecordLastDataResponse;
import com.cyrovo.healthbase.bean.RecordOneDayDataResponse;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.semihealth.viewmodel.RecordHealthyViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends HealthBaseFragment implements View.OnClickListener {


    private FragmentRecordBinding binding;
    private RecordHomeAdapter adapter;
    /**
     * Stays -1 unless initData ran while logged in and connected; it is passed to the statistics
     * page as UID.
     */
    private int uid = -1;

    /**
     * Latest-readings response kept for the trend page; null until the first
     * RecordLastDataResponse arrives.
     */
    private RecordLastDataResponse recordLastDataResponse;

    /**
     * Built during field initialisation with this fragment; the responses it produces for the
     * requests in onResume are handled in onUpdate.
     */
    private RecordHealthyViewModel mViewModel = new RecordHealthyViewModel(this);

    public static HomeFragment newInstance(String s) {
        return new HomeFragment();
    }

    @Override
    public BaseViewModel getModel() {
        return mViewModel;
    }

    @Override
    public void onUpdate(Object object) {
        // Dispatches on the response class; a one-day response is accepted but does nothing.
        if (object instanceof RecordOneDayDataResponse) {
        } else if (object instanceof RecordLastDataResponse) {
            recordLastDataResponse = (RecordLastDataResponse) object;
            // An empty list leaves the grid as adapter.initData() filled it instead of clearing
            // it.
            if (recordLastDataResponse.getData().size() > 0) {
                adapter.setData(recordLastDataResponse.getData());
            }
        } else if (object instanceof ServiceBaseConfigResponse) {
            ServiceBaseConfigResponse serviceBaseConfigResponse = (ServiceBaseConfigResponse) object;
            if (serviceBaseConfigResponse.getData() != null) {
                for (ServiceBaseConfigResponse.Data data : serviceBaseConfigResponse.getData()) {
                    // Service type 0 controls the text message entry and 1 the AV entry, the same
                    // numbers onClick sends as chat_type. A disabled service hides its entry,
                    // while an enabled one leaves visibility unchanged, so nothing here shows an
                    // entry again.
                    if (data.getServiceType() == 0) {
                        if (!data.isEnabled()) {
                            binding.layoutHome.layoutMessageText.setVisibility(View.GONE);
                        }
                    } else if (data.getServiceType() == 1) {
                        if (!data.isEnabled()) {
                            binding.layoutHome.layoutMessageAv.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Keeps the binding. Every other method reaches its views through it, which is why the
        // unread setters check it for null.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_record, container, false);
        return binding.getRoot();
    }

    @Override
    protected void init() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Wires the views and loads the user id once the host activity exists; both use
        // getActivity() and the binding created when the view was inflated.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The requests go out on every resume, and only while logged in; readings kept offline
        // are sent first.
        if (NetworkHelper.instance().isLogin()) {
            mViewModel.uploadOfflineData();
            mViewModel.getQueryAllAppEditor();
            mViewModel.getRecordlastdata();
            mViewModel.getServiceBaseConfig();
        }
    }

    @Override
    public String getFragmentTitle() {
        return "示例应用";
    }

    private void initView() {
        binding.layoutHome.layoutMessageText.setOnClickListener(this);
        binding.layoutHome.layoutMessageAv.setOnClickListener(this);
        binding.tvRecordTend.setOnClickListener(this);
        adapter = new RecordHomeAdapter(getActivity());
        // Three columns laid out vertically. Nested scrolling is turned off below, so the grid
        // does not take part in nested scrolling with its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);

        binding.gradView.setLayoutManager(gridLayoutManager);
        binding.gradView.setAdapter(adapter);
        binding.gradView.setNestedScrollingEnabled(false);

        // The adapter fills its own starting items before any server data arrives; onUpdate later
        // passes the latest readings through setData.
        adapter.initData();
        // Each position builds the same values as the matching button in the type picker popup: 0
        // as blood pressure, 1 blood glucose, 2 heart rate, 3 temperature, 4 weight and 5
        // waistline. There is no sleep entry here, and the day is always today instead of a
        // selected one.
        adapter.setOnItemClickLitener(new RecordHomeAdapter.ItemClickListener() {
            @Override
            public void listener(int position) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(System.currentTimeMillis());
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get(Calendar.MINUTE);
                int second = c.get(Calendar.SECOND);
                Calendar realHealthItemCalendar = Calendar.getInstance();
                Date d = new Date();
                try {
                    // d is today either way: the current time is written as a date-time string and
                    // parsed back, and a parse failure leaves d at the current time. Hour, minute
                    // and second are then overwritten with the clock values read above.
                    d = DateTime.timeToDate(DateTime.dateToDateTime(new Date()));
                } catch (Exception e) {

                }
                realHealthItemCalendar.setTime(d);
                realHealthItemCalendar.set(Calendar.HOUR_OF_DAY, hour);
                realHealthItemCalendar.set(Calendar.MINUTE, minute);
                realHealthItemCalendar.set(Calendar.SECOND, second);
                RecordDataApi dataApi = new RecordDataApi();
                dataApi.setIsPregnant(0);
                dataApi.setDateTime(DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
                Intent intent = null;

                // Positions 0, 2 and 4 also build an intent to ChooseMeasureActivity with TYPE 1,
                // 3 and 5; the others leave intent null and go to the record page.
                if (position == 0) {
                    ApiValue sbp = new ApiValue();
                    sbp.setFingerPrint(dataApi.obtainFingerPrint(1));
                    sbp.setHealthItemId(1);
                    sbp.setValue("120");
                    ApiValue dbp = new ApiValue();
                    dbp.setFingerPrint(dataApi.obtainFingerPrint(2));
                    dbp.setHealthItemId(2);
                    dbp.setValue("80");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(sbp);
                    values.add(dbp);
                    dataApi.setValues(values);
                    intent = new Intent(getActivity(), ChooseMeasureActivity.class);
                    intent.putExtra("dataApi", dataApi);
                    intent.putExtra("TYPE", 1);
                    intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
                } else if (position == 1) {
                    ApiValue value = new ApiValue();
                    value.setFingerPrint(dataApi.obtainFingerPrint(38));
                    value.setHealthItemId(38);
                    value.setValue("4.5");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(value);
                    dataApi.setValues(values);
                } else if (position == 2) {
                    ApiValue value = new ApiValue();
                    value.setFingerPrint(dataApi.obtainFingerPrint(52));
                    value.setHealthItemId(52);
                    value.setValue("70");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(value);
                    dataApi.setValues(values);
                    intent = new Intent(getActivity(), ChooseMeasureActivity.class);
                    intent.putExtra("dataApi", dataApi);
                    intent.putExtra("TYPE", 3);
                    intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
                } else if (position == 3) {
                    ApiValue value = new ApiValue();
                    value.setFingerPrint(dataApi.obtainFingerPrint(53));
                    value.setHealthItemId(53);
                    value.setValue("37.0");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(value);
                    dataApi.setValues(values);
                } else if (position == 4) {
                    ApiValue value = new ApiValue();
                    value.setFingerPrint(dataApi.obtainFingerPrint(40));
                    value.setHealthItemId(40);
                    value.setValue("70.0");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(value);
                    dataApi.setValues(values);
                    intent = new Intent(getActivity(), ChooseMeasureActivity.class);
                    intent.putExtra("dataApi", dataApi);
                    intent.putExtra("TYPE", 5);
                    intent.putExtra("DATE", DateTime.dateToDateTime(realHealthItemCalendar.getTime()));
                } else if (position == 5) {
                    ApiValue value = new ApiValue();
                    value.setFingerPrint(dataApi.obtainFingerPrint(54));
                    value.setHealthItemId(54);
                    value.setValue("80.0");
                    ArrayList<ApiValue> values = new ArrayList<>();
                    values.add(value);
                    dataApi.setValues(values);
                }
                // Logged out: an overload of startActivityForResult gets the login intent together
                // with the page to open after it.
                if (intent != null) {
                    if (NetworkHelper.instance().isLogin()) {
                        startActivityForResult(intent, 56);
                    } else {
                        startActivityForResult(Utils.loginNavigationIntent(), intent);
                    }
                } else {
                    if (NetworkHelper.instance().isLogin()) {
                        // Logged in and no chooser needed: opens the record page directly with the
                        // built record.
                        RecordActivityLauncher.startRecordActivity(getActivity(), dataApi, false);
                    } else {
                        startActivityForResult(Utils.loginNavigationIntent(),
                                RecordActivityLauncher.getRecordActivityIntent(getActivity(), dataApi, false));
                    }
                }
            }
        });
    }

    private void initData() {
        // uid is read only when the user is logged in and the network is connected. Because
        // initData runs only from onActivityCreated, otherwise uid keeps -1 for the fragment's
        // lifetime.
        if (NetworkHelper.instance().isLogin()) {
            if (Network.isNetworkConnected(getActivity())) {
                uid = NetworkHelper.instance().getmLoginResponse().getData().getUserId();
            }
        }

    }


    @Override
    public void onClick(View v) {
        // Views are matched by identity against the binding, so this fragment must be the listener
        // set on each of them in initView.
        if (v.equals(binding.tvRecordTend)) {
            // Logs the click for event tracking before opening the trend page.
            EHelper.recordViewClick(getContext(), EHelper.ClickCustomTitles.hr_trend_btn, "TextView", "趋势分析", getScreenName(), "");
            toggleHelpLayout(true);
        } else if (v.equals(binding.layoutHome.layoutMessageText)) {
            // Both chat entries open the same session list and differ only by chat_type: 0 here
            // and 1 for the AV entry below.
            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN);
            intent.putExtra("chat_type", 0);
            startActivity(intent);
        } else if (v.equals(binding.layoutHome.layoutMessageAv)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_SESSION_LIST_MAIN);
            intent.putExtra("chat_type", 1);
            startActivity(intent);
        }
    }

    private void toggleHelpLayout(boolean show) {
        // Passes the stored latest readings, which are null if none have arrived yet, and uid,
        // which is -1 when it was never loaded.
        Intent intent = new Intent(getActivity(), HealthMoniterStatisticsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("RECORdDATA", recordLastDataResponse);
        bundle.putInt("UID", uid);
        startActivity(intent.putExtras(bundle));
    }

    /**
     * Can be called before the view exists; binding is null then and the call does nothing.
     * INVISIBLE keeps the marker's layout space.
     */
    public void setUnreadIMVisible(boolean visible) {
        if (binding != null) {
            binding.layoutHome.ivImUnread.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setUnreadAVVisible(boolean visible) {
        if (binding != null) {
            binding.layoutHome.ivAvUnread.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
