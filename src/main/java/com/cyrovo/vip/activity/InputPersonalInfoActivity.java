/*
 * Collects a user's name, sex and birthday and then activates a service package. loadData reads
 * the activation number, password and sign flag from the intent and asks the view model for the
 * stored person info, which onUpdate uses to prefill sex and birthday. The name field's watcher
 * and both pickers re-check the three fields to enable the activate button. Activation goes
 * through one of two view model calls. On success a confirmation screen opens, and when it returns
 * this activity finishes with RESULT_OK; errors show an alert that offers to dial the service
 * phone.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.SingleChoiceInputDialog;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.vip.R;
import com.cyrovo.vip.bean.ServiceDetailResponse;
import com.cyrovo.vip.databinding.ActivityInputPersonalInfoBinding;
import com.cyrovo.vip.viewmodel.ActiveServiceDetailViewModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InputPersonalInfoActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityInputPersonalInfoBinding binding;
    /**
     * Request code for the confirmation screen; onActivityResult matches only this code and
     * ignores the result code.
     */
    private final int REQUEST_ACTIVATE_SUCCESSFULLY = 2;
    private List<String> sexList;
    /**
     * Read from the "KeyPackName" extra and handed on both to the confirmation screen and to
     * signByActiveNumber.
     */
    ServiceDetailResponse.Data serviceDetailResponse;
    private ActiveServiceDetailViewModel viewModel = new ActiveServiceDetailViewModel(this);
    String activeNumber = "";
    String activePassword = "";
    /**
     * Chooses which view model call the activate button makes; it defaults to false when the extra
     * is absent.
     */
    boolean signBeforeBindPack ;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_input_personal_info);
        sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");

        serviceDetailResponse = (ServiceDetailResponse.Data) getIntent().getSerializableExtra("KeyPackName");
        initViews();
    }

    @Override
    protected void loadData() {
        super.loadData();
        Intent intent = getIntent();
        // These are read in loadData rather than onCreate; a missing extra makes getStringExtra
        // return null, which replaces the empty-string defaults.
        activeNumber = intent.getStringExtra("KeyActiveNumber");
        activePassword = intent.getStringExtra("KeyActivePassword");
        signBeforeBindPack = intent.getBooleanExtra("KeySignBeforeBindPack", false);
        // The reply comes back through onUpdate as a PersonInfoResponse and fills only sex and
        // birthday, so the user still has to type a name.
        viewModel.getPersonalInfo();
    }
    private void initViews() {
        initActionBar(R.string.personalInfo);
        binding.layoutBirthday.tvKey.setText(getResources().getString(R.string.dateOfBirth));
        binding.layoutSex.tvKey.setText(getResources().getString(R.string.sex));

        // Starts disabled. The name field's watcher and the birthday and sex pickers call
        // enableBtnActivate, which needs all three fields to be non-blank.
        binding.tvWillActivate.setEnabled(false);
        binding.layoutName.setOnClickListener(this);
        binding.layoutBirthday.getRoot().setOnClickListener(this);
        binding.layoutSex.getRoot().setOnClickListener(this);
        binding.tvWillActivate.setOnClickListener(this);

        binding.tvNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit, so clearing the name turns the button off again.
                enableBtnActivate();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // This check is a separate if, while the branches below form an else-if chain; a click on
        // the name row only moves focus to the text field.
        if (v.equals(binding.layoutName)) {
            binding.tvNameValue.requestFocus();
        }
        if(v.equals(binding.layoutBirthday.getRoot())){
            Utils.hideKeyboard(this);
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            String birthday = binding.layoutBirthday.tvValue.getText().toString();
            // The picker starts at the birthday already shown; if parsing fails, the trace is
            // printed and the picker opens at its own default.
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(birthday));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            builder.setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Future dates are rejected with a message and nothing is stored. Any moment
                    // up to now, including earlier today, is accepted.
                    if (date.getTime() > System.currentTimeMillis()) {
                        showMessage(getString(R.string.birthdayLessEqualToday));
                    } else {
                        String newDateStr = DateTime.dateToShortDateTime(date);
                        binding.layoutBirthday.tvValue.setText(newDateStr);
                        enableBtnActivate();
                    }
                }
            }).build().show();
        } else if(v.equals(binding.layoutSex.getRoot())){
            Utils.hideKeyboard(this);
            SingleChoiceInputDialog.create(this)
                    .setDataSource(sexList)
                    .setOnSaveEvent(new SingleChoiceInputDialog.OnSaveEvent() {
                        @Override
                        public boolean onSave(SingleChoiceInputDialog dialog, String value) {
                            binding.layoutSex.tvValue.setText(value);
                            enableBtnActivate();
                            return true;
                        }
                    });
        } else if (v.equals(binding.tvWillActivate)) {
            // The sign path passes the sex text as displayed, while the update path first converts
            // it with TextUtil.getSexStrEng.
            if(signBeforeBindPack){
                viewModel.signByActiveNumber(binding.tvNameValue.getText().toString(), binding.layoutSex.tvValue.getText().toString(), binding.layoutBirthday.tvValue.getText().toString(), activeNumber, activePassword, serviceDetailResponse);
            } else {
                viewModel.updatePersonalInfoAndBindPackage(binding.tvNameValue.getText().toString(), TextUtil.getSexStrEng(binding.layoutSex.tvValue.getText().toString()), binding.layoutBirthday.tvValue.getText().toString(), activeNumber, activePassword);
            }
        }
    }
    private void enableBtnActivate() {
        // Trimming means a name of only spaces counts as empty. For example, "  " trims to length
        // 0, so the button stays disabled.
        boolean enabled = binding.tvNameValue.getText().toString().trim().length() > 0 &&
                binding.layoutSex.tvValue.getText().toString().trim().length() > 0 &&
                binding.layoutBirthday.tvValue.getText().toString().trim().length() > 0;

        binding.tvWillActivate.setEnabled(enabled);
    }
    @Override
    public void onUpdate(Object obj) {
        super.onUpdate(obj);
        // The branch is chosen by the runtime type of the view model's result: a bool response
        // means activation succeeded, a Throwable is shown in the alert, and person info prefills
        // the fields.
        if (obj instanceof JavaBoolResponse) {
            Intent intent = new Intent(this, ActivateSuccessfullyActivity.class);
            intent.putExtra("KeyPackName",serviceDetailResponse);
            startActivityForResult(intent,REQUEST_ACTIVATE_SUCCESSFULLY);
        } else if (obj instanceof Throwable){
            showAlert(((Throwable) obj).getMessage());
        } else if(obj instanceof PersonInfoResponse){
            // The values are read from UserProfile.INSTANCE rather than from obj. Because
            // enableBtnActivate is not called here, the button state changes only on the next name
            // edit or picker choice.
            binding.layoutSex.tvValue.setText(UserProfile.INSTANCE.getPersonInfoResponse().getSexStr());
            binding.layoutBirthday.tvValue.setText(UserProfile.INSTANCE.getPersonInfoResponse().getBirthday());
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the confirmation screen, whatever its result code, ends this screen with
        // RESULT_OK.
        if (requestCode == REQUEST_ACTIVATE_SUCCESSFULLY ) {
            setResult(RESULT_OK);
            finish();
        }
    }
    private void showAlert(String msg) {
        // The dialog shows the error text, and its positive button opens the dialer.
        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("温馨提示")
                .setContent(msg)
                .disableDismiss(1)
                .setTmpResponseClose(false)
                .setOnPositiveClick("联系客服", v -> {
                    // ACTION_DIAL opens the dialer with the service number filled in but does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(com.cyrovo.healthbase.R.string.servicePhone)));
                    startActivity(intent);
                })
                .excuteNow();
    }
}
