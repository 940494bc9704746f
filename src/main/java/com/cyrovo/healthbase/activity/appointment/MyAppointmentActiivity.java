/*
 * This screen hosts four appointment tabs in a ViewPager, with four header labels and a sliding
 * indicator image above them. loadData asks the view model for the appointment list and the unread
 * counts. onUpdate then dispatches each result by its type: the list result chooses between the
 * list and empty layouts, the booking check opens the booking screen or a notice dialog, and the
 * unread counts toggle the red dots. A tab index ties together fragmentList, textViews, the status
 * strings in onPageSelected and the casts in onActivityResult, so all four must keep the same
 * order.
 */
package com.cyrovo.healthbase.activity.appointment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.appointment.MyAppointmentViewPagerAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityMyAppointmentBinding;
import com.cyrovo.healthbase.fragment.appointment.CancleFragment;
import com.cyrovo.healthbase.fragment.appointment.CompFragment;
import com.cyrovo.healthbase.fragment.appointment.EnterFragment;
import com.cyrovo.healthbase.fragment.appointment.WaitFragment;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.AppointmentListResponse;
import com.cyrovo.healthbase.response.AppointmentUnreadCountResponse;
import com.cyrovo.healthbase.response.EnableAppointmentResponse;
import com.cyrovo.healthbase.utils.AnimUtil;
import com.cyrovo.healthbase.viewmodel.AppointmentViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约列表主页界面
 */
public class MyAppointmentActiivity extends HealthBaseActivity implements View.OnClickListener  {
    private ActivityMyAppointmentBinding binding;
    /**
     * Holds one quarter of the screen width in pixels, used as the indicator's x step per tab. For
     * example, a width of 1080 gives 270, so tab 2 puts the indicator at x = 540.
     */
    private int tagWidth;
    private MyAppointmentViewPagerAdapter adapter;
    /**
     * The view model is built when the activity object is constructed, and getModel returns this
     * same instance.
     */
    private AppointmentViewModel appointmentViewModel = new AppointmentViewModel(this);
    /**
     * Index 0 to 3 is Enter, Wait, Comp, Cancle. onActivityResult casts index 0 and index 1 to
     * their fragment types, so reordering this list breaks those casts.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();



    @Override
    public BaseViewModel getModel() {
        return appointmentViewModel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用DataBlinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_appointment);
        // initData must run before initView, because the adapter is built from fragmentList and
        // the page listener uses tagWidth.
        initData();

        initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 获取远程数据
        initRemote();
        // 获取红点状态
        appointmentViewModel.getAppointmentUnreadCount();
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        // A non-empty list shows the list layout and the in-page booking entry. An empty list
        // shows the empty layout, which has its own booking button.
        if (data instanceof AppointmentViewModel.AppointmentRequestResponse) {
            AppointmentListResponse appointmentListResponse = ((AppointmentViewModel.AppointmentRequestResponse) data).response;
            if (appointmentListResponse.getData().size() > 0) {
                binding.layoutList.setVisibility(View.VISIBLE);
                binding.layoutEmpty.setVisibility(View.GONE);
                binding.tvAppointmenMain.setVisibility(View.VISIBLE);
            } else {
                binding.layoutList.setVisibility(View.GONE);
                binding.layoutEmpty.setVisibility(View.VISIBLE);
                binding.tvAppointmenMain.setVisibility(View.GONE);
            }
        } else if (data instanceof EnableAppointmentResponse) {
            final EnableAppointmentResponse response = (EnableAppointmentResponse) data;
            // A value of "0" opens the booking screen with request code 0, and its result comes
            // back in onActivityResult. Any other value is passed as the "id" of an ENTER
            // appointment to the detail screen from the dialog's button.
            if (response.getData().equals("0") ) {
                startActivityForResult(new Intent(MyAppointmentActiivity.this, AppointmentMainActivity.class), 0);
            } else {
                AlertConfirmDialog.create(this).setIsDismiss(true)
                        .setTitle(getResources().getString(R.string.notice)).setContent(getResources().getString(R.string.my_appointment_notice)).setTmpResponseClose(false)
                        .disableDismiss(0)
                        .setOnPositiveClick("查看预约详情", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent =new Intent(MyAppointmentActiivity.this, AppointmentDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("type", "ENTER");
                                bundle.putString("id", response.getData());
                                startActivity(intent.putExtras(bundle));
                            }
                        }).excuteNow();
            }
        } else if (data instanceof AppointmentUnreadCountResponse) {
            // Each count above zero shows its tab's dot. INVISIBLE keeps the dot's layout space,
            // whereas onPageSelected uses GONE.
            binding.tvEnterUnRead.setVisibility(((AppointmentUnreadCountResponse) data).getWaitingForChecker() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.tvWaitUnRead.setVisibility(((AppointmentUnreadCountResponse) data).getWaitingForService() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.tvCompUnRead.setVisibility(((AppointmentUnreadCountResponse) data).getEnded() > 0 ? View.VISIBLE : View.INVISIBLE);
            binding.tvCancelUnRead.setVisibility(((AppointmentUnreadCountResponse) data).getCancened() > 0 ? View.VISIBLE : View.INVISIBLE);

        }
    }
    /**
     * 获取数据
     */
    private void initRemote() {
        // Requests status "All" with the arguments 0 and 8.
        appointmentViewModel.getAppointmentServiceList("All", 0, 8);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Clearing first keeps the list at four entries even if initData runs again.
        fragmentList.clear();
        fragmentList.add(new EnterFragment());
        fragmentList.add(new WaitFragment());
        fragmentList.add(new CompFragment());
        fragmentList.add(new CancleFragment());
        WindowManager manager = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // Integer division, so any leftover pixels from the split are dropped.
        tagWidth = outMetrics.widthPixels / 4;

    }

    /**
     * 初始化布局等
     */
    private void initView() {
        binding.tvEnter.setOnClickListener(this);
        binding.tvWait.setOnClickListener(this);
        binding.tvComp.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.rlCommonBack.setOnClickListener(this);
        binding.tvAppointmenMain.setOnClickListener(this);
        binding.appointmentButton.setOnClickListener(this);

        // The labels are added in page order so that setTextViewsColor can color them by page
        // index.
        textViews.add(binding.tvEnter);
        textViews.add(binding.tvWait);
        textViews.add(binding.tvComp);
        textViews.add(binding.tvCancel);
        adapter = new MyAppointmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // setTextViewsColor also calls setCurrentItem, so tapping a label and swiping both
                // end up here. That means both paths mark the tab as read.
                setTextViewsColor(position);
                // Each page is mapped to a status string that is sent to setReadAppointment, and
                // that tab's dot is then hidden.
                switch (position) {
                    case 0:
                        appointmentViewModel.setReadAppointment("WaitingForChecker");
                        binding.tvEnterUnRead.setVisibility(View.GONE);
                        break;
                    case 1:
                        appointmentViewModel.setReadAppointment("WaitingForService");
                        binding.tvWaitUnRead.setVisibility(View.GONE);
                        break;
                    case 2:
                        appointmentViewModel.setReadAppointment("Ended");
                        binding.tvCompUnRead.setVisibility(View.GONE);
                        break;
                    case 3:
                        appointmentViewModel.setReadAppointment("Cancened");
                        binding.tvCancelUnRead.setVisibility(View.GONE);
                        break;
                }
                // Slides the indicator from its current x to tagWidth * position, with 300 passed
                // as the timing argument.
                AnimUtil.horizontalPropertyAnimation(binding.imgIndex, 300, binding.imgIndex.getX(), tagWidth * position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Colors the first label and moves the pager to page 0 before any user input.
        setTextViewsColor(0);
        binding.viewPager.arrowScroll(View.FOCUS_LEFT);
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * 点击事件的响应
     * @param v v对象
     */
    @Override
    public void onClick(View v) {
        long doctorId;
        long teamId;
        long userId;
        int id = v.getId();
        // Both booking entry points read the doctor and team ids from the team-leader profile and
        // the user id from the person info, then ask the view model whether booking is allowed.
        // The answer returns to onUpdate as an EnableAppointmentResponse.
        if (id == R.id.tv_appointmen_main) { // 界面内置预约
            doctorId = UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getDoctorId();
            teamId = UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getTeamId();
            userId = UserProfile.INSTANCE.getPersonInfoResponse().getUserID();
            appointmentViewModel.enableAppointment(userId, doctorId, teamId);
        } else if (id == R.id.appointment_button) { //空态界面预约
            doctorId = UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getDoctorId();
            teamId = UserProfile.INSTANCE.getMyDoctorTeamLeaderResponse().getTeamId();
            userId = UserProfile.INSTANCE.getPersonInfoResponse().getUserID();
            appointmentViewModel.enableAppointment(userId, doctorId, teamId);
        } else if (id == R.id.tv_enter) {
            // Tab label taps only switch the page; the read marking happens in onPageSelected.
            setTextViewsColor(0);
        } else if (id == R.id.tv_wait) {
            setTextViewsColor(1);
        } else if (id == R.id.tv_comp) {
            setTextViewsColor(2);
        } else if (id == R.id.tv_cancel) {
            setTextViewsColor(3);
        } else if (id == R.id.rl_common_back) {
            finish();
        }
    }

    /**
     *  设置每个Fragment对应button 的颜色
     * @param position 页卡号
     */
    private void setTextViewsColor(int position) {
        // The pager is moved first. Then the label at position gets the accent color and every
        // other label gets dark grey.
        binding.viewPager.setCurrentItem(position);
        for (int i = 0; i < textViews.size(); i++) {
            if(i == position) {
                textViews.get(i).setTextColor(getResources().getColor(R.color.c3bbE7a));
            } else {
                textViews.get(i).setTextColor(getResources().getColor(R.color.darkGrey));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK refreshes the first fragment, shows the
        // list layout and then closes this screen.
        if (resultCode == RESULT_OK) {
            EnterFragment enterFragment = (EnterFragment) fragmentList.get(0);
            enterFragment.initRemote();
            binding.layoutList.setVisibility(View.VISIBLE);
            binding.layoutEmpty.setVisibility(View.GONE);
            binding.tvAppointmenMain.setVisibility(View.VISIBLE);
            finish();
        } else if (resultCode == 1001){
            String type = data.getStringExtra("TYPE");
            String id = data.getStringExtra("ID");
            if(type.equals("ENTER")) {
                EnterFragment enterFragment = (EnterFragment) fragmentList.get(0);
                enterFragment.changeDataList(id);
            } else if (type.equals("WAIT")){
                WaitFragment waitFragment = (WaitFragment) fragmentList.get(1);
                waitFragment.changeDataList(id);
            }

        }
    }

    /**
     *  通过int 值确定type
     * @param type 类型值
     * @return 返回的type
     */
    private String intToFragmentType(int type) {
        // Maps 0 to 3 to the same status strings used in onPageSelected; any other value returns
        // an empty string.
        String typeString = "";
        switch (type) {
            case 0:
                typeString = "WaitingForChecker";
                break;
            case 1:
                typeString = "WaitingForService";
                break;
            case 2:
                typeString = "Ended";
                break;
            case 3:
                typeString = "Cancened";
                break;
        }
        return typeString;
    }

}
