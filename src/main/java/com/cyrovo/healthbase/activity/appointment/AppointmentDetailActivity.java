/*
 * Shows one appointment's details and lets the user cancel it. onCreate reads the status code and
 * id from the intent extras, then sets a status badge. loadData asks the view model for the
 * details by id, and onUpdate fills the views from the returned response and keeps it in a field.
 * That stored response decides what the cancel button does: either a cancellation dialog that
 * calls cancelService, or a notice offering to contact the doctor. A successful
 * CancelServiceResponse sends result code 1001 back to the caller and finishes the activity.
 */
package com.cyrovo.healthbase.activity.appointment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.databinding.ActivityAppointmentDetailBinding;
import com.cyrovo.healthbase.dialog.CancelBookingDialog;
import com.cyrovo.healthbase.response.AppointmentInfoDetaiResponse;
import com.cyrovo.healthbase.response.CancelServiceResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.viewmodel.AppointmentViewModel;
import com.cyrovo.scrollablecalendarview.util.DateUtil;

public class AppointmentDetailActivity extends HealthBaseActivity implements View.OnClickListener {

    private ActivityAppointmentDetailBinding binding;

    /**
     * Whether the change-reason panel is expanded; it starts collapsed and flips on each tap of
     * layout_more.
     */
    private boolean isVisibleMore = false;

    /**
     * type holds the status code from the extras (initView compares it with "CANCLE", "COMP",
     * "ENTER" and "WAIT"); appointmentId is used for the detail and cancel requests and is
     * returned to the caller.
     */
    private String type, appointmentId;
    private AppointmentViewModel appointmentViewModel = new AppointmentViewModel(this);
    /**
     * Stays null until the detail response arrives; onClick ignores cancel-button taps while it is
     * null.
     */
    private AppointmentInfoDetaiResponse response = null;

    private RelativeLayout layoutMore;

    @Override
    public BaseViewModel getModel() {
        return appointmentViewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_appointment_detail);
        // initData must run before initView, because initView calls equals on type.
        initData();
        initView();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The detail request is only sent when the id extra is present and non-empty.
        initRemote();
    }

    @Override
    public void onUpdate(Object result) {
        super.onUpdate(result);
        if (result instanceof AppointmentInfoDetaiResponse) {
            response = (AppointmentInfoDetaiResponse) result;
            if (response != null) {
                // Each field maps straight from the response; the time line is the parsed execute
                // tick followed by a space and the range text.
                Image.headDisplayImageByApi(this, response.getDoctorImage(), binding.docAvatar);
                binding.docName.setText(response.getDoctorName());
                binding.docInfo.setText(response.getLevel() + " " + response.getDepartment());
                binding.organizationName.setText(response.getHospitalName());
                binding.tvTime.setText(DateUtil.parseDate(response.getExecuteTick()) + " " + response.getExecuteRange());
                binding.tvServiceDirection.setText(response.getServiceDirection());
                // A null or empty remark shows the hint string instead of blank text.
                if (TextUtils.isEmpty(response.getRemark())) {
                    binding.tvRemark.setText(getResources().getString(R.string.my_appointment_detail_remark_hint));
                } else {
                    binding.tvRemark.setText(response.getRemark());
                }
                // When the appointment was changed, the arrow is shown and the reason text is
                // prepared. Each numbered code marker becomes a bullet line, and "3@#@#" becomes a
                // bare bullet prefix for free text. For example "1@#@#3@#@#busy" becomes two
                // bullet lines, the second reading "• busy". Whether the panel is visible is still
                // controlled by onClick.
                if (response.isHasChanged()) {
                    binding.imgMore.setVisibility(View.VISIBLE);
                    //更新原因
                    String tmpString = response.getChangeReanson()
                            .replace("1@#@#", "• 当天不在医院\n")
                            .replace("2@#@#", "• 当天日程已满\n")
                            .replace("3@#@#", "• ");
                    binding.tvReanson.setText(tmpString);

                } else {
                    binding.imgMore.setVisibility(View.GONE);
                }
                // Cancel reasons are only shown for the "CANCLE" status. Codes 1 to 3 become
                // bullet lines from string resources, and code 4 becomes a bare bullet before free
                // text. For example "2@#@#4@#@#other" becomes "• <reason 2>" on one line and "•
                // other" on the next.
                if (type.equals("CANCLE")) {
                    binding.layoutCancleReason.setVisibility(View.VISIBLE);
                    //取消原因
                    String tmpString = response.getCancelReanson();
                    tmpString = tmpString.replace("1@#@#", "• " + getResources().getString(R.string.cancel_reason_1) + "\n");
                    tmpString = tmpString.replace("2@#@#", "• " + getResources().getString(R.string.cancel_reason_2) + "\n");
                    tmpString = tmpString.replace("3@#@#", "• " + getResources().getString(R.string.cancel_reason_3) + "\n");
                    tmpString = tmpString.replace("4@#@#", "• ");
                    binding.tvCancleReason.setText(tmpString);
                } else {
                    binding.layoutCancleReason.setVisibility(View.GONE);
                }
                // The server's isCanCancel flag controls whether the button is visible. onClick
                // checks the same flag again.
                binding.cancelButton.setVisibility(response.isCanCancel() ? View.VISIBLE : View.GONE);
            }
        } else if (result instanceof CancelServiceResponse) {
            // isData true means the cancellation succeeded. False shows the same contact-doctor
            // notice that a non-cancellable appointment gets.
            if (((CancelServiceResponse) result).isData()) {
                Intent intent = new Intent();
                intent.setClass(this,MyAppointmentActiivity.class);
                intent.putExtra("TYPE", type);
                intent.putExtra("ID", appointmentId);

                // The intent is only returned as result data with code 1001; setClass starts
                // nothing here. The caller receives the status under "TYPE" and the id under "ID",
                // which are uppercase, unlike the incoming "type" and "id" keys.
                setResult(1001,intent);
                finish();
            } else {
                AlertConfirmDialog.create(this)
                        .setIsDismiss(true)
                        .setTitle(getResources().getString(R.string.notice))
                        .setContent(getResources().getString(R.string.my_appointment_notice_2))
                        .disableDismiss(0)
                        .setTmpResponseClose(false).setOnPositiveClick("联系医生", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        chatWithDoctor();
                    }
                }).excuteNow();
            }
        }
    }

    private void initRemote() {
        if (appointmentId != null && !appointmentId.equals(""))
            appointmentViewModel.getAppointmentInfoDetail(appointmentId);
    }

    private void initData() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            appointmentId = bundle.getString("id");
        }
    }

    private void initView() {
        TextView tvCommonText = (TextView) findViewById(R.id.tv_common_text);
        tvCommonText.setText(getResources().getString(R.string.my_appointment_detail_title));

        layoutMore = (RelativeLayout) findViewById(R.id.layout_more);
        layoutMore.setOnClickListener(this);
        Button cancleButton = (Button) findViewById(R.id.cancel_button);
        cancleButton.setOnClickListener(this);

        RelativeLayout back = (RelativeLayout) findViewById(R.id.rl_common_back);
        back.setOnClickListener(this);
        binding.appointmentButton.setOnClickListener(this);

        // Chooses the badge image for the four known status codes; any other value leaves the
        // badge unset.
        if (type.equals("CANCLE")) {
            binding.imgType.setBackgroundResource(R.drawable.details_canceled);
        } else if (type.equals("COMP")) {
            binding.imgType.setBackgroundResource(R.drawable.details_completed);
        } else if (type.equals("ENTER")) {
            binding.imgType.setBackgroundResource(R.drawable.details_unconfirmed);
        } else if (type.equals("WAIT")) {
            binding.imgType.setBackgroundResource(R.drawable.details_waitservice);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Toggles the change-reason panel and swaps the arrow between up and down, keeping
        // isVisibleMore in step with what is shown.
        if (viewId == R.id.layout_more) {//显示修改原因
            if (!isVisibleMore) {
                binding.imgMore.setBackgroundResource(R.drawable.arrow_up_grey);
                binding.layoutChangeReason.setVisibility(View.VISIBLE);
                isVisibleMore = true;
            } else {
                binding.imgMore.setBackgroundResource(R.drawable.arrow_down_grey);
                binding.layoutChangeReason.setVisibility(View.GONE);
                isVisibleMore = false;
            }
        } else if (viewId == R.id.cancel_button) {//取消服务
            // Cancelling needs the loaded response, so taps before the details arrive do nothing.
            if (response != null) {
                if (response.isCanCancel()) {
                    // The confirm callback checks the remark for emoji first, then requires a
                    // selected reason. It returns false with a message when either check fails. It
                    // returns true only after the cancelService request has been sent.
                    CancelBookingDialog.create(AppointmentDetailActivity.this).setOnConfirmListener(new CancelBookingDialog.OnConfirmListener() {
                        @Override
                        public boolean onConfirm(String content, String remark) {
                            boolean flag = true;
                            if (TextUtil.containsEmoji(remark)) {
                                showMessage(getString(R.string.symbol_tip));
                                flag = false;
                            } else if (TextUtils.isEmpty(content)) {
                                showMessage("请选择取消原因");
                                flag = false;
                            } else {
                                appointmentViewModel.cancelService("" + appointmentId, content, remark);
                            }
                            return flag;
                        }
                    });
                } else {
                    // Appointments that cannot be cancelled get a notice whose positive button
                    // broadcasts the chat request.
                    AlertConfirmDialog.create(AppointmentDetailActivity.this)
                            .setIsDismiss(true)
                            .setTitle(getResources().getString(R.string.notice))
                            .setContent(getResources().getString(R.string.my_appointment_notice_2))
                            .disableDismiss(0)
                            .setTmpResponseClose(false).setOnPositiveClick("联系医生", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chatWithDoctor();
                        }
                    }).excuteNow();
                }
            }
        } else if (viewId == R.id.appointment_button) {//在线预约
            // The online appointment button uses the same chat broadcast as the notice dialogs.
            chatWithDoctor();
        } else if (viewId == R.id.rl_common_back) {//返回
            finish();
        }
    }

    private void chatWithDoctor() {
        // The broadcast carries only the action string, with no appointment or doctor extras.
        Intent intent = new Intent("com.cyrovo.health.chat_with_doctor");
        sendBroadcast(intent);
    }
}
