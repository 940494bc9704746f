/*
 * Shows the signed-in user's personal details from UserProfile and lets them edit the fields one
 * at a time. loadData fills each row from the cached person info and reads its lock flag. onClick
 * then opens an editor for the row: either a dialog whose save sends a single key/value update
 * through the view model, or a separate activity whose result comes back through onActivityResult.
 * A row's label changes only after its update request succeeds. The lock flag blocks edits to
 * name, birthday, sex and identity number.
 */
package com.cyrovo.mine.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.dialog.SingleChoiceInputDialog;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.mine.R;
import com.cyrovo.mine.TextUtil;
import com.cyrovo.mine.databinding.ActivityMyPersonalInfoBinding;
import com.cyrovo.mine.dialog.TextInputDialog;
import com.cyrovo.mine.viewModel.MyPersonInfoViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyPersonalInfoActivity extends HealthBaseActivity implements View.OnClickListener {

    ActivityMyPersonalInfoBinding binding;
    MyPersonInfoViewModel viewModel;

    /**
     * Choices offered by the sex dialog. loadData shows the first for "MALE" or "1" and the second
     * for "FAMALE" or "0". It is filled in onCreate after initViews, which is enough because it is
     * only read when a row is clicked.
     */
    List<String> listSex;

    /**
     * Request codes that onActivityResult uses to tell the identity editor and the name editor
     * apart, so they must stay distinct.
     */
    private int requestIdentityCode = 1;
    private int requestNameCode = 2;
    /**
     * Copied from the person info in loadData. While it is true, clicks on the name, birthday, sex
     * and identity rows are ignored.
     */
    private boolean isLock = false;

    /**
     * The view model is created in the constructor, so it already exists before onCreate runs and
     * before getModel returns it.
     */
    public MyPersonalInfoActivity() {
        viewModel = new MyPersonInfoViewModel(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_personal_info);

        initViews();
        initActionBar(R.string.personalInfo);

        listSex = new ArrayList<>();
        listSex.add("男");
        listSex.add("女");
    }

    private void initViews() {
        // Members of a family-doctor group may only change their address, so their other rows get
        // no listener. In that case the community-center branch of onClick cannot be reached.
        if (UserProfile.INSTANCE.isSignFamilyDoctorGroup()) {
            binding.tavAddress.setOnClickListener(this);
        } else {
            binding.tavName.setOnClickListener(this);
            binding.tavSex.setOnClickListener(this);
            binding.tavBirthday.setOnClickListener(this);
            binding.tavAddress.setOnClickListener(this);
            binding.tavCommunityCenter.setOnClickListener(this);
            binding.tavIdentityId.setOnClickListener(this);
        }
    }

    @Override
    protected void loadData() {

        // Reads the cached profile instead of requesting it, so the screen shows whatever
        // UserProfile last stored.
        PersonInfoResponse.Data personInfo = UserProfile.INSTANCE.getPersonInfoResponse();

        isLock = personInfo.isLocked();
        binding.tavName.tvCustom.setText(personInfo.getName());
        binding.tavAddress.tvCustom.setText(personInfo.getAddress());
        binding.tavBirthday.tvCustom.setText(getBirthday(personInfo.getBirthday()));
        binding.tavCommunityCenter.tvCustom.setText(personInfo.getNearestCommunityCenter());
        // Sex may arrive as a word or as a digit. Any other value leaves the row's text unchanged.
        if (personInfo.getSex().equals("MALE") || personInfo.getSex().equals("1")) {
            binding.tavSex.tvCustom.setText("男");
        } else if (personInfo.getSex().equals("FAMALE") || personInfo.getSex().equals("0")) {
            binding.tavSex.tvCustom.setText("女");
        }

        // Only a dimmed form of the identity number is displayed; the full number stays in
        // UserProfile.
        binding.tavIdentityId.tvCustom.setText(TextUtil.dimIdentityNumber(personInfo.getIdentityNumber()));

        // isVisibility(false) is applied to the same four rows that onClick refuses to edit while
        // the profile is locked.
        if (isLock) {
            binding.tavName.isVisibility(false);
            binding.tavBirthday.isVisibility(false);
            binding.tavSex.isVisibility(false);
            binding.tavIdentityId.isVisibility(false);
        }
    }

    @Override
    public void onClick(View v) {

        // Each branch compares the clicked view with a row of the binding. The editable rows also
        // require the profile to be unlocked.
        if (v.equals(binding.tavName) && !isLock) {
            EditNameActivity.startActivityForResult(this, binding.tavName.tvCustom.getText().toString(), requestNameCode);
        } else if (v.equals(binding.tavBirthday) && !isLock) {
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            String birthday = binding.tavBirthday.tvCustom.getText().toString();
            // Prefills the picker with the date currently shown. Empty or unparsable text leaves
            // the picker at its own default.
            if (!TextUtils.isEmpty(birthday)) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(birthday));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            builder
                .setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override public void onTimeSelect(Date date) {
                        // A date later than the current moment is rejected with a message, and no
                        // request is sent.
                        if (date.getTime() > System.currentTimeMillis()) {
                            showMessage(getString(R.string.birthdayLessEqualToday));
                        } else {
                            final String newDateStr = DateTime.dateToShortDateTime(date);
                            // Sends just this field by key. Subscription and callbacks both run on
                            // the main thread. The label changes only in the success consumer, so
                            // a failed request leaves the old date on screen.
                            viewModel.createUpdatePersonInfoObservable("Birthday",newDateStr)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<BoolResponse>() {
                                    @Override public void accept(BoolResponse boolResponse) throws Exception {
                                        // Passed through getBirthday, so if the formatted value
                                        // carries a time part after a space, only the date part is
                                        // shown.
                                        binding.tavBirthday.tvCustom.setText(getBirthday(newDateStr));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                        }
                    }
                })
                .build()
                .show();
        } else if (v.equals(binding.tavAddress)) {
            // The dialog title is the row's label and its content is the current value, so the
            // user edits the existing address.
            TextInputDialog.create(this).setHint("请输入居住地址")
                .setTitle(binding.tavAddress.textView.getText().toString())
                .setContent(binding.tavAddress.tvCustom.getText().toString())
                .setOnSaveEvent(new TextInputDialog.OnSaveEvent() {
                    @Override public boolean onSave(TextInputDialog dialog, final String value) {
                        viewModel.createUpdatePersonInfoObservable("Address",value)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BoolResponse>() {
                                @Override public void accept(BoolResponse boolResponse) throws Exception {
                                    // value is final so that this consumer can capture it. The
                                    // label updates only after the update request succeeds.
                                    binding.tavAddress.tvCustom.setText(value);
                                }
                            }, new Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {

                                }
                            });

                        // Returns true at once, before the update request has finished.
                        return true;
                    }
                });

        } else if (v.equals(binding.tavCommunityCenter)) {
            TextInputDialog.create(this).setHint("请输入所属社区")
                .setTitle(binding.tavCommunityCenter.textView.getText().toString())
                .setContent(binding.tavCommunityCenter.tvCustom.getText().toString())
                .setOnSaveEvent(new TextInputDialog.OnSaveEvent() {
                    @Override public boolean onSave(TextInputDialog dialog, final String value) {
                        // Same flow as the address row, sent under the NearestCommunityCenter key.
                        viewModel.createUpdatePersonInfoObservable("NearestCommunityCenter",value)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BoolResponse>() {
                                @Override public void accept(BoolResponse boolResponse) throws Exception {
                                    binding.tavCommunityCenter.tvCustom.setText(value);
                                }
                            }, new Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        return true;
                    }
                });
        } else if (v.equals(binding.tavSex) && !isLock) {
            SingleChoiceInputDialog.create(this).setDataSource(listSex)
                .setOnSaveEvent(new SingleChoiceInputDialog.OnSaveEvent() {
                    @Override public boolean onSave(SingleChoiceInputDialog dialog, final String value) {
                        // The chosen label is converted to its numeric form by getSexInt before
                        // sending, while the row shows the label itself.
                        viewModel.createUpdatePersonInfoObservable("Sex",com.cyrovo.healthbase.utils.TextUtil.getSexInt(value)+"")
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BoolResponse>() {
                                @Override public void accept(BoolResponse boolResponse) throws Exception {
                                    binding.tavSex.tvCustom.setText(value);
                                }
                            }, new Consumer<Throwable>() {
                                @Override public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        return true;
                    }
                });
        } else if (v.equals(binding.tavIdentityId) && !isLock) {
            // Passes the full identity number from UserProfile, not the dimmed text on screen.
            EditIdentityActivity.startActivityForResult(this, UserProfile.INSTANCE.getPersonInfoResponse().getIdentityNumber(), requestIdentityCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the editor's own result code must match. Any other result,
        // such as a cancel, changes nothing.
        if (requestCode == requestIdentityCode && resultCode == EditIdentityActivity.EDIT_IDENTITY_RESULT) {

            // The new number is written back to UserProfile so that later edits and reloads start
            // from it, and is then shown dimmed.
            UserProfile.INSTANCE.getPersonInfoResponse().setIdentityNumber(data.getStringExtra("indentity_result"));
            binding.tavIdentityId.tvCustom.setText(TextUtil.dimIdentityNumber(data.getStringExtra("indentity_result")));
        } else if (requestCode == requestNameCode && resultCode == EditNameActivity.RESULT_EDIT_NAME) {

            // Only the label changes here; this screen does not update the name held in
            // UserProfile.
            binding.tavName.tvCustom.setText(data.getStringExtra("name_result"));
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    /**
     * Returns the text before the first whitespace: "1990-05-01 08:00" gives "1990-05-01". Text
     * with no space is returned unchanged.
     */
    public String getBirthday(String birthday) {
        if (birthday.contains(" ")) {
            return birthday.split("\\s+")[0];
        } else
            return birthday;
    }
}
