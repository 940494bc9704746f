/*
 * Lets the user edit their nickname: the current name arrives as an intent extra, is placed in an
 * input field, and is saved through MyPersonInfoViewModel from the save button or from the save
 * option of the leave dialog. A text watcher keeps the input within MAX_CHAR_LENGHT by restoring
 * the previous text, and it enables or hides the clear icon and the save button depending on
 * whether the field is empty. Leaving with an edited, non-empty name first asks whether to save.
 * On a successful save the cached login profile gets the new name, and the activity finishes with
 * RESULT_EDIT_NAME and the name under NAME_RESULT.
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
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.mine.R;
import com.cyrovo.mine.databinding.ActivityEditNameBinding;
import com.cyrovo.mine.viewModel.MyPersonInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Locale;

public class EditNickNameActivity extends HealthBaseActivity implements View.OnClickListener {

    /**
     * Constructed with this activity and returned from getModel for the base class; saveName uses
     * it for the update request.
     */
    private MyPersonInfoViewModel viewModel = new MyPersonInfoViewModel(this);
    /**
     * Extra key shared by startActivityForResult, which writes it, and init, which reads it.
     */
    private static final String NAME_CONTENT = "name_content";
    private ActivityEditNameBinding binding;
    private String oriName;
    /**
     * Snapshot of the text taken just before each edit, used to undo an edit that makes the text
     * too long.
     */
    private String beforeCharChange;
    /**
     * Result code sent on a successful save; callers must compare against this value, not
     * RESULT_OK.
     */
    public static final int RESULT_EDIT_NAME = 2;
    public static final String NAME_RESULT = "name_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_name);
        init();
    }

    private void init() {
        oriName = getIntent().getStringExtra(NAME_CONTENT);
        binding.tvTitle.setText(getString(R.string.nick_name));
        binding.ivClear.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.etInput.setText(oriName);
        // Places the cursor at the end; oriName must be non-null because its length is read here
        // and below.
        binding.etInput.setSelection(oriName.length());
        if (oriName.length() > 0) {
            binding.ivClear.setVisibility(View.VISIBLE);
        }

        binding.etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeCharChange = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                //用代码控制字符长度
                if (LetterUtils.isTextTooLong(s.toString(), MAX_CHAR_LENGHT)) {
                    // Read before setText, because setText runs this watcher again and its
                    // beforeTextChanged overwrites beforeCharChange with the too-long text.
                    int selIndex = beforeCharChange.length();
                    binding.etInput.setText(beforeCharChange);
                    binding.etInput.setSelection(selIndex);
                }
                if (s.toString().length() > 0) {
                    binding.ivClear.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClear.setVisibility(View.GONE);
                }
                // Reads the field again rather than s, so the save button follows any text
                // restored just above.
                int len = binding.etInput.getText().toString().length();
                if (len > 0) {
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
     * Starts the editor with name as the starting text; the caller gets the edited name in
     * onActivityResult under NAME_RESULT, with result code RESULT_EDIT_NAME.
     */
    public static void startActivityForResult(Activity acitity, String name, int requsetCode) {
        Intent intent = new Intent(acitity, EditNickNameActivity.class);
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

    private void back() {
        // An empty field exits with no prompt, even when the original name was not empty; a
        // changed name prompts, and an unchanged one just exits.
        if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
            finish();
        } else if (!oriName.equals(binding.etInput.getText().toString())) {
            AlertConfirmDialog.create(this)
                    .setIsDismiss(true)
                    .setTitle(getResources().getString(R.string.save_tips))
                    .setContent(String.format(Locale.getDefault(), getResources().getString(R.string.save_information_tips), getResources().getString(R.string.nick_name)))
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
                            // Cancel discards the edit and closes without setting a result.
                            finish();
                        }
                    })
                    .setOnPositiveClick("保存", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Save goes through the same emoji check and request as the save
                            // button.
                            saveName();
                        }
                    })
                    .excuteNow();
        } else {
            finish();
        }
    }

    /**
     * Routes the system back key through the same unsaved-change check as the back icon.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Limit passed to LetterUtils.isTextTooLong in the text watcher.
     */
    public static final int MAX_CHAR_LENGHT = 64;

    private void whenSuccessFinish() {
        Intent intent = new Intent();
        intent.putExtra(NAME_RESULT, binding.etInput.getText().toString());
        setResult(RESULT_EDIT_NAME, intent);
        finish();
    }

    private void saveName() {
        String name = binding.etInput.getText().toString();
        // A name with emoji is rejected locally with a message, and no request is sent.
        if (TextUtil.containsEmoji(name)) {
            showMessage("不能包含表情");
            return;
        }

        // Sends the name under the field key nickName; on success the cached login profile is
        // updated before finishing, while the error consumer leaves the screen open with the text
        // unchanged.
        viewModel.createUpdatePersonInfoObservable("nickName", name)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BoolResponse>() {
                    @Override
                    public void accept(BoolResponse boolResponse) throws Exception {
                        UserProfile.INSTANCE.getLoginResponse().setNickName(name);
                        whenSuccessFinish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
