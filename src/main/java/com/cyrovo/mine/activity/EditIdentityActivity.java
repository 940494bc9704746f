/*
 * Edits the user's ID card number in one text field that groups characters 6-8-4 with spaces while
 * typing. The text watcher adds the spaces, caps the text at 20 characters and enables Save only
 * when the text without spaces has at least 18 characters and differs from the original. Saving
 * checks the spaceless number with IDentityUtil.isIdcard, sends it to MyPersonInfoViewModel under
 * the field name "IdentityNumber", and on success returns it to the caller with
 * EDIT_IDENTITY_RESULT under IDENTITY_RESULT. Leaving with an unsaved change of full length asks
 * whether to save first.
 */
package com.cyrovo.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.KeyBoardUtil;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.mine.R;
import com.cyrovo.mine.databinding.ActivityEditIdentityBinding;
import com.cyrovo.mine.util.IDentityUtil;
import com.cyrovo.mine.viewModel.MyPersonInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class EditIdentityActivity extends HealthBaseActivity implements View.OnClickListener {

    private ActivityEditIdentityBinding binding;

    public static String IDENTITY_NUM;
    /**
     * Result-intent key for the saved number, stored without spaces.
     */
    public static final String IDENTITY_RESULT = "indentity_result";
    /**
     * Result code set on a successful save; the caller must compare against this value rather than
     * RESULT_OK.
     */
    public static final int EDIT_IDENTITY_RESULT = 3;
    private MyPersonInfoViewModel viewModel = new MyPersonInfoViewModel(this);
    private String oriIdentityNum;
    /**
     * Text length just before the latest edit; afterTextChanged compares against it so that
     * deleting never adds spaces.
     */
    public int before;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_identity);
        init();
    }

    private void init() {
        oriIdentityNum = getIntent().getStringExtra(oriIdentityNum);
        binding.tvTitle.setText("身份证");
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 输入变长时，在第6位和第15位后补空格，并限制最多20个字符
                if (before < s.length()) {
                    // Example: the 6th character gives length 6 and a space is appended (7); eight
                    // more reach 15 and a second space is appended (16); four more give 20. The
                    // setText call re-enters this watcher at length 7 or 16, which matches no
                    // branch, so it does not loop.
                    if (s.length() == 6 || s.length() == 15) {
                        String str = binding.etInput.getText().toString();
                        str = str + " ";
                        binding.etInput.setText(str);
                        binding.etInput.setSelection(binding.etInput.getText().toString().length());
                    } else if (s.toString().length() > 20) {
                        binding.etInput.setText(s.toString().substring(0, 20));
                        binding.etInput.setSelection(20);
                    }
                }
                // Spaces are ignored, so text made only of spaces counts as empty and hides the
                // clear icon.
                if (binding.etInput.getText().toString().replaceAll(" ", "").length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }

                // 18 is the full ID length; counting without spaces keeps the 6-8-4 grouping from
                // affecting the check.
                if (binding.etInput.getText().toString().replaceAll(" ", "").length() >= 18 &&
                        !TextUtils.equals(oriIdentityNum, binding.etInput.getText().toString().replaceAll(" ", ""))) {
                    binding.tvSave.setEnabled(true);
                    binding.tvSave.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    binding.tvSave.setEnabled(false);
                    binding.tvSave.setTextColor(getResources().getColor(R.color.lightGrey));
                }
            }
        });
        if (!TextUtils.isEmpty(oriIdentityNum)) {
            // Reformats the stored number into the same 6-8-4 grouping the watcher builds;
            // substring throws if it has fewer than 18 characters. This runs through the watcher,
            // which shows the clear icon and leaves Save disabled because the text equals the
            // original.
            String showText = oriIdentityNum.substring(0, 6) + " " + oriIdentityNum.substring(6, 14) + " " + oriIdentityNum.substring(14, 18);
            binding.etInput.setText(showText);
        }
    }

    /**
     * The caller's requestCode is returned to its onActivityResult together with
     * EDIT_IDENTITY_RESULT.
     */
    public static void startActivityForResult(Activity startActivity, String identityNum, int requestCode) {
        Intent intent = new Intent(startActivity, EditIdentityActivity.class);
        intent.putExtra(IDENTITY_NUM, identityNum);
        startActivity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on every resume so the field is ready for input.
        KeyBoardUtil.showSoftKeyboard(this, binding.etInput);
    }

    private void back() {
        //未进行编辑或者编辑的内容不为身份证号不提示
        if (!TextUtils.equals(oriIdentityNum, binding.etInput.getText().toString().replace(" ", "")) && binding.etInput.getText().toString().replace(" ", "").length() >= 18) {
            // Save in this dialog validates before saving, so an invalid number only shows a
            // message; Cancel hides the keyboard and discards the edit.
            AlertConfirmDialog.create(this)
                    .setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.save_tips))
                    .setContent(getResources().getString(R.string.save_identify_id_tips))
                    .disableDismiss(1)
                    .setOnClickClose(new AlertConfirmDialog.OnClickClose() {
                        @Override
                        public void onClickClose(AlertConfirmDialog dialog) {
                            dialog.close();
                        }
                    })
                    .setOnNegativeClick("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            KeyBoardUtil.dismissSoftKeyboard(EditIdentityActivity.this);
                            EditIdentityActivity.this.finish();
                        }
                    })
                    .setOnPositiveClick("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (IDentityUtil.isIdcard(binding.etInput.getText().toString().replace(" ", ""))) {
                                saveIDentity();
                            } else {
                                showMessage("身份证号不正确");
                            }
                        }
                    })
                    .excuteNow();
        } else {
            KeyBoardUtil.dismissSoftKeyboard(this);
            this.finish();
        }
    }

    /**
     * The keyboard is hidden before finishing; the result carries the number without spaces.
     */
    private void whenSuccessFinish() {
        KeyBoardUtil.dismissSoftKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra(IDENTITY_RESULT, binding.etInput.getText().toString().replace(" ", ""));
        setResult(EDIT_IDENTITY_RESULT, intent);
        finish();
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }


    @Override
    public void onClick(View v) {
        if (v.equals(binding.ivClear)) {
            // Clearing runs the watcher, which hides the clear icon and disables Save.
            binding.etInput.setText("");
        } else if (v.equals(binding.ivBack)) {
            back();
        } else if (v.equals(binding.tvSave)) {
            // The same validation as the dialog's Save path, so both routes send only numbers that
            // pass isIdcard.
            if (IDentityUtil.isIdcard(binding.etInput.getText().toString().replace(" ", ""))) {
                saveIDentity();
            } else {
                showMessage("身份证号不正确");
            }
        }
    }

    private void saveIDentity() {
        // Subscribes and observes on the main thread; on error the throwable's message is shown
        // and the screen stays open for another try.
        viewModel.createUpdatePersonInfoObservable("IdentityNumber", binding.etInput.getText().toString().replace(" ", ""))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BoolResponse>() {
                    @Override
                    public void accept(BoolResponse boolResponse) throws Exception {
                        showMessage("保存成功");
                        whenSuccessFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showMessage(throwable.getMessage());
                    }
                });

    }
}
