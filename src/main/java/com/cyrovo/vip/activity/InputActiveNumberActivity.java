/*
 * Collects an activation serial number and password and enables the action-bar "next" text only
 * while both fields are non-empty. Both the keyboard Done action and the "next" text send the
 * trimmed values to the view model's checkActiveNumber. onUpdate opens ActiveServiceDetailActivity
 * with the same values on a JavaBoolResponse, and shows an alert that can dial customer service on
 * an Exception. A RESULT_OK from the detail screen is passed back to this activity's caller, and
 * this screen closes.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.utils.Utils;
import com.cyrovo.vip.R;
import com.cyrovo.vip.databinding.ActivityActiveServiceBinding;
import com.cyrovo.vip.viewmodel.InputActiveNumberViewModel;

public class InputActiveNumberActivity extends HealthBaseActivity implements View.OnClickListener {
    ActivityActiveServiceBinding binding;

    /**
     * Returned from getModel, unlike screens that return null. Results of checkActiveNumber are
     * handled in onUpdate.
     */
    InputActiveNumberViewModel viewModel = new InputActiveNumberViewModel(this);

    private TextView tvActionBarRight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_active_service);

        initViews();
    }

    private void initViews() {
        initActionBar(R.string.active_service);

        tvActionBarRight = (TextView) findViewById(com.cyrovo.healthbase.R.id.toolBarRightTextView);
        tvActionBarRight.setVisibility(View.VISIBLE);
        // Starts disabled and grey because both fields are empty when the screen opens.
        tvActionBarRight.setEnabled(false);
        tvActionBarRight.setText(getResources().getString(com.cyrovo.healthbase.R.string.nextStep));
        tvActionBarRight.setTextColor(getResources().getColor(com.cyrovo.healthbase.R.color.lightGrey));
        tvActionBarRight.setOnClickListener(this);

        // The same watcher is on both fields, so editing either one rechecks both lengths.
        binding.etSeriesNumber.addTextChangedListener(activeNumberTextWatcher);
        binding.etSeriesPassword.addTextChangedListener(activeNumberTextWatcher);

        binding.etSeriesPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password field submits the same way the "next" text does.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    Utils.hideKeyboard(InputActiveNumberActivity.this);
                    viewModel.checkActiveNumber(
                            binding.etSeriesNumber.getText().toString().trim(),
                            binding.etSeriesPassword.getText().toString().trim());
                }
                // Returning false leaves the event unconsumed, so the keyboard's default Done
                // handling still runs.
                return false;
            }
        });
    }

    private TextWatcher activeNumberTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Lengths are measured before trimming, so a field holding only spaces counts as
            // filled even though the submitted value is trimmed to empty.
            int pwLength = binding.etSeriesPassword.getText().toString().length();
            int numLength = binding.etSeriesNumber.getText().toString().length();
            if (pwLength == 0 || numLength == 0) {
                tvActionBarRight.setEnabled(false);
                tvActionBarRight.setTextColor(getResources().getColor(R.color.lightGrey));

            } else {
                tvActionBarRight.setEnabled(true);
                tvActionBarRight.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    };


    @Override
    public void onClick(View v) {
        // Only the action-bar "next" text is handled by this listener.
        if(v.equals(tvActionBarRight)) {
            Utils.hideKeyboard(this);
            viewModel.checkActiveNumber(
                    binding.etSeriesNumber.getText().toString().trim(),
                    binding.etSeriesPassword.getText().toString().trim());
        }
    }

    @Override
    public void onUpdate(Object o) {
        if (o instanceof JavaBoolResponse) {
            Intent active = new Intent(this, ActiveServiceDetailActivity.class);
            // The values are read again from the fields at response time and trimmed the same way
            // as when they were submitted.
            active.putExtra("KeyActiveNumber", binding.etSeriesNumber.getText().toString().trim());
            active.putExtra("KeyActivePassword", binding.etSeriesPassword.getText().toString().trim());
            // Request code 0. Only the result code is checked in onActivityResult.
            startActivityForResult(active, 0);
        } else if (o instanceof Exception) {
            showAlert(((Exception) o).getMessage());
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == RESULT_OK) {
            // Passes the success on to whoever started this screen, then closes so the user
            // returns past it.
            setResult(resultCode);
            finish();
        }
    }

    private void showAlert(String msg) {
        AlertConfirmDialog.create(this)
                .setIsDismiss(true)
                .setTitle("温馨提示")
                .setContent(msg)
                .setTmpResponseClose(false)
                .setOnPositiveClick("联系客服", view -> {
                    // ACTION_DIAL opens the dialer with the service number filled in, without
                    // placing the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(com.cyrovo.healthbase.R.string.servicePhone)));
                    startActivity(intent);
                })
                .excuteNow();
    }
}
