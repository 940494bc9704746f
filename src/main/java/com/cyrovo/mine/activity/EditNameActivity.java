/*
 * Edits the user's name, prefilled from the NAME_CONTENT extra, and saves it through
 * MyPersonInfoViewModel under the field name "Name". A text watcher undoes any edit that
 * LetterUtils judges longer than MAX_CHAR_LENGHT by restoring the text captured just before it,
 * and keeps the clear icon and Save button in step with whether the field is empty. A successful
 * save returns the new name with RESULT_EDIT_NAME under NAME_RESULT; leaving with a changed,
 * non-empty name first asks whether to save.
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
import com.cyrovo.common.utils.LetterUtils;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.mine.R;
import com.cyrovo.mine.databinding.ActivityEditNameBinding;
import com.cyrovo.mine.viewModel.MyPersonInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class EditNameActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Result code set on a successful save; callers must test for this value, not RESULT_OK.
     */
    public final static int RESULT_EDIT_NAME = 2;
    public static final String NAME_RESULT = "name_result";
    /**
     * Private key, so callers pass the starting name through startActivityForResult.
     */
    private final static String NAME_CONTENT = "name_content";
    private MyPersonInfoViewModel viewModel = new MyPersonInfoViewModel(this);
    private ActivityEditNameBinding binding;
    private String oriName;
    public static final int MAX_CHAR_LENGHT = 64;
    /**
     * Snapshot taken before each change; it is the text restored when an edit makes the name too
     * long.
     */
    private String beforeCharChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_name);
        init();
    }

    private void init() {
        oriName = getIntent().getStringExtra(NAME_CONTENT);
        binding.tvTitle.setText(getString(R.string.personName));
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.etInput.setText(oriName);
        // The launcher must pass a non-null name or length() throws. This text is set before the
        // watcher is attached, so the clear icon and Save state are not updated until the first
        // edit.
        binding.etInput.setSelection(oriName.length());
        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCharChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole edit is undone, not cut down: a paste that passes the limit is removed
                // entirely. The restoring setText re-enters this watcher with the earlier text,
                // which was within the limit, so it does not loop.
                if (LetterUtils.isTextTooLong(s.toString(), MAX_CHAR_LENGHT)) {
                    int length = beforeCharChange.length();
                    binding.etInput.setText(beforeCharChange);
                    binding.etInput.setSelection(length);
                }
                if (s.toString().length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
                // Save is enabled for any non-empty text, even when it equals the original name.
                if (binding.etInput.getText().toString().length() > 0) {
                    binding.tvSave.setEnabled(true);
                    binding.tvSave.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    binding.tvSave.setEnabled(false);
                    binding.tvSave.setTextColor(getResources().getColor(R.color.lightGrey));
                }
            }
        });
    }

    /**
     * The caller's requsetCode comes back to its onActivityResult together with RESULT_EDIT_NAME.
     */
    public static void startActivityForResult(Activity acitity, String name, int requsetCode) {
        Intent intent = new Intent(acitity, EditNameActivity.class);
        intent.putExtra(NAME_CONTENT, name);
        acitity.startActivityForResult(intent, requsetCode);
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(binding.ivClear)) {
            binding.etInput.setText("");
        } else if (v.equals(binding.ivBack)) {
            back();
        } else if (v.equals(binding.tvSave)) {
            saveName();
        }
    }

    //退出去保存操作
    private void back() {
        // An empty name blocks leaving through back or the back icon: only a message is shown and
        // the screen stays open.
        if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
            showMessage("姓名不能为空");
        } else if (!oriName.equals(binding.etInput.getText().toString())) {
            AlertConfirmDialog.create(this)
                    .setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.save_tips))
                    .setContent(getResources().getString(R.string.save_name_id_tips))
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
                            EditNameActivity.this.finish();
                        }
                    })
                    .setOnPositiveClick("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveName();
                        }
                    })
                    .excuteNow();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * The result is the current text as typed, with no trimming.
     */
    private void whenSuccessFinish() {
        Intent intent = new Intent();
        intent.putExtra(NAME_RESULT, binding.etInput.getText().toString());
        setResult(RESULT_EDIT_NAME, intent);
        finish();
    }

    private void saveName() {
        // Subscribes and observes on the main thread; on failure nothing is shown and the screen
        // stays open.
        viewModel.createUpdatePersonInfoObservable("Name", binding.etInput.getText().toString())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BoolResponse>() {
                    @Override
                    public void accept(BoolResponse boolResponse) throws Exception {
                        whenSuccessFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
