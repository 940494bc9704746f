/*
 * Collects a child's name, sex, birthday, relation, head image and a scanned vaccination barcode,
 * then either creates a new child record or binds an existing one. A scan returns through
 * onActivityResult, which checks and formats the code and starts a lookup whose callback sends
 * message 0 (no match) or 1 (match) to mHandler. handleMessage then sets bindBaby and, on a match,
 * fills the form from the found record. Submitting runs isCompleted to copy the form into
 * childInfo, then bindChild, which answers with message 3 or 4, or addChild, whose outcome arrives
 * in onUpdate, which also uploads a picked photo path.
 */
package com.cyrovo.childcare.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.google.common.base.Strings;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.adapter.ChildRelationAdapter;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.bean.ChildrenBean;
import com.cyrovo.childcare.model.AddChildModel;
import com.cyrovo.childcare.utils.Constants;
import com.cyrovo.childcare.view.MapChildTextView;
import com.cyrovo.childcare.view.MapImageView;
import com.cyrovo.childcare.viewmodel.AddChildViewModel;
import com.cyrovo.childcare.zxing.activity.CaptureActivity;
import com.cyrovo.common.dialog.TimePickerDialog;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.widget.MyGridView;
import com.cyrovo.common.widget.TimePickerView;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.base.BaseChildEditActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.http.IHttpListener;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 添加宝宝信息的页面
 */
public class AddChildActivity extends BaseChildEditActivity implements View.OnClickListener, Handler.Callback {

    private MapChildTextView mctvchild_birthday_add, mctvchild_name_add, mctvchild_sex_add;
    private MapImageView miv_child_headicon_add;
    private MyGridView mgv_childrelation;
    /**
     * Set from the looked-up record in setDataByVac; it holds the ID of the child found by
     * barcode.
     */
    private int BabyID;
    private Button btn_add_child;
    private ChildRelationAdapter relationAdapter;
    /**
     * Stays empty until a relation cell in the grid is tapped, and isCompleted refuses to submit
     * while it is empty.
     */
    private String relationship = "";
    private LinearLayout ll_vacid_add;
    /**
     * Refreshed by getPermission just before each scan attempt, so it reflects whether the camera
     * could be opened at that moment.
     */
    private boolean permissionCheck;
    private TextView tv_vaccine_id_add;
    private MapChildTextView mctvchild_vacid_add, mctvchild_relation_add;
    private RelativeLayout rlv_vaccine_id_add_bf;
    private TextView tv_vac_id_hint;
    /**
     * Key returned by the image upload in onUpdate; it stays null until an upload succeeds and is
     * copied into the record on submit.
     */
    private String headIcon;
    private boolean hasPermission;
    private TextView tv_error_message;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the activity and routes
     * every sent message to handleMessage; onDestroy sets it to null, so network callbacks check
     * it before sending.
     */
    Handler mHandler = new Handler(this);
    private ScrollView sl_add_child;
    /**
     * When true, a successful add returns RESULT_OK to the caller instead of opening
     * ChildMainActivity.
     */
    private boolean needFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must exist before initData wires listeners to them, so initView runs first.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_child);
        initView();
        initData();

    }


    private void initData() {
        initActionBar(getResources().getString(R.string.addchildinfo));
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the flag stays false, which leads onUpdate to open
            // ChildMainActivity after adding.
            needFinish = intent.getBooleanExtra("needFinish", false);
        }
        // setOnClick ignores anything that is neither a View nor an Integer id, so each entry here
        // is a View taken from initView.
        setOnClick(miv_child_headicon_add, mctvchild_name_add, mctvchild_sex_add, mctvchild_birthday_add, mctvchild_relation_add
                , ll_vacid_add
                , btn_add_child
                , mctvchild_vacid_add);
        mgv_childrelation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The adapter keeps the selected position for highlighting, and the selected
                // item's text becomes the relation sent on submit.
                relationAdapter.setConvertPos(position);
                relationAdapter.notifyDataSetChanged();
                relationship = relationAdapter.getItem(position).toString();
            }
        });
    }


    private void initView() {
        sl_add_child = (ScrollView) findView(R.id.sl_add_child);
        mgv_childrelation = (MyGridView) findView(R.id.mgv_childrelation);
        relationAdapter = new ChildRelationAdapter(this);
        mgv_childrelation.setAdapter(relationAdapter);

        ll_vacid_add = (LinearLayout) findView(R.id.ll_vacid_add);
        miv_child_headicon_add = (MapImageView) findView(R.id.miv_child_headicon_add);
        mctvchild_name_add = (MapChildTextView) findView(R.id.mctvchild_name_add);
        mctvchild_vacid_add = (MapChildTextView) findView(R.id.mctvchild_vacid_add);
        mctvchild_sex_add = (MapChildTextView) findView(R.id.mctvchild_sex_add);
        mctvchild_birthday_add = (MapChildTextView) findView(R.id.mctvchild_birthday_add);
        mctvchild_relation_add = (MapChildTextView) findView(R.id.mctvchild_relation_add);
        // The relation row only displays; the relation itself is chosen through the grid.
        mctvchild_relation_add.setEnabled(false);
        tv_vaccine_id_add = (TextView) findView(R.id.tv_vaccine_id_add);
        tv_vac_id_hint = (TextView) findView(R.id.tv_vac_id_hint);
        rlv_vaccine_id_add_bf = (RelativeLayout) findView(R.id.rlv_vaccine_id_add_bf);
        btn_add_child = (Button) findView(R.id.btn_add_child);
        sl_add_child.smoothScrollTo(0, 20);
        // The scan-again label is clickable only after a valid barcode has been accepted in
        // onActivityResult.
        mctvchild_vacid_add.setClickable(false);
        tv_error_message = (TextView) findView(R.id.tv_error_message);
        setTypeFace(tv_vaccine_id_add);
    }

    /**
     * Posting through mHandler puts the text change on the handler's thread whatever thread calls
     * this.
     */
    private void errorMessage(final String error) {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                if (tv_error_message != null && getBaseContext() != null) {
                    // The fade-in runs only when the message was hidden, so a second error while
                    // one is shown just swaps the text.
                    if (tv_error_message.getVisibility() == View.INVISIBLE) {
                        tv_error_message.setVisibility(View.VISIBLE);
                        tv_error_message.setAnimation(AnimationUtils.loadAnimation(AddChildActivity.this, android.R.anim.fade_in));
                    }
                    tv_error_message.setText(error);
                    // Removing the pending hide before posting again restarts the 3000 ms timer,
                    // so each new error stays visible for the full time.
                    mHandler.removeCallbacks(mHideMessageRunable);
                    mHandler.postDelayed(mHideMessageRunable, 3000);
                }
            }
        });
    }

    HideRunable mHideMessageRunable = new HideRunable();

    private class HideRunable implements Runnable {

        @Override
        public void run() {
            // Hides only a visible message, so a stale hide posted after another hide does
            // nothing.
            if (tv_error_message != null && getBaseContext() != null && tv_error_message.getVisibility() == View.VISIBLE) {
                tv_error_message.setVisibility(View.INVISIBLE);
                tv_error_message.setAnimation(AnimationUtils.loadAnimation(AddChildActivity.this, android.R.anim.fade_out));
            }
        }
    }

    @Override
    public HealthBaseViewModel getModel() {
        // The base class reads the view model from here; the instance is created in the
        // constructor, before onCreate.
        return childViewModel;
    }


    public class ChildInfoOnChangeListener implements OnChangeListener {

        @Override
        public void onChange(List<String> xValueList, List<String> seleXValueList) {

        }

        @Override
        public void onChange(String data) {
            // Any name longer than 16 characters is cleared and a toast is shown, so a value of 17
            // characters never stays in the field.
            if (data.length() > 16) {
                mctvchild_name_add.setTextValue("");
                ToastUtil.showToast("名字长度不合适");
            }
        }
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        // Both barcode branches behave the same: the camera is tested first, and only if it opened
        // is the scanner started; otherwise the camera permission is requested through
        // PermissionUtil.
        if (id == R.id.ll_vacid_add) {    //扫描接种条码
            getPermission();
            if (permissionCheck) {
                Intent intent = new Intent(AddChildActivity.this, CaptureActivity.class);
                AddChildActivity.this.startActivityForResult(intent, Constants.CODE_REQUEST);
            } else {
                PermissionUtil.Builder
                        .create(this, Manifest.permission.CAMERA)
                        .setContent(getString(R.string.permission_camera)).excute();
            }
        } else if (id == R.id.mctvchild_vacid_add) {   //扫描接种条码
            getPermission();
            if (permissionCheck) {
                Intent intent = new Intent(AddChildActivity.this, CaptureActivity.class);
                AddChildActivity.this.startActivityForResult(intent, Constants.CODE_REQUEST);
            } else {
                PermissionUtil.Builder
                        .create(this, Manifest.permission.CAMERA)
                        .setContent(getString(R.string.permission_camera)).excute();
            }
        } else if (id == R.id.mctvchild_name_add) { //输入名字
            inputText(R.string.personName, mctvchild_name_add, new ChildInfoOnChangeListener());
            // After 200 ms the on-screen position of the barcode row is written into vacIdPos.
            mctvchild_name_add.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mctvchild_vacid_add.getLocationInWindow(vacIdPos);

                }
            }, 200);
        } else if (id == R.id.mctvchild_sex_add) {    //输入性别
            choiceSingle(R.array.sex, mctvchild_sex_add, new ChildInfoOnChangeListener());
        } else if (id == R.id.mctvchild_birthday_add) {//输入生日
            TimePickerDialog.Builder builder = new TimePickerDialog.Builder(this);
            // A stored birthday preselects the picker date; if it cannot be parsed, the stack
            // trace is printed and the picker opens without a default.
            if (!TextUtils.isEmpty(mctvchild_birthday_add.getTextValue())) {
                try {
                    builder.setDefaultDate(DateTime.shortTimeToDate(mctvchild_birthday_add.getTextValue()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            TimePickerDialog dialog = builder
                    .setOnIOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

                        @Override
                        public void onTimeSelect(Date date) {
                            // A date later than the current time is rejected with a message, so
                            // the field only ever holds today or an earlier day.
                            if (date.getTime() > System.currentTimeMillis()) {
                                showMessage(getString(R.string.dateafternow));
                            } else {
                                mctvchild_birthday_add.setTextValue(DateTime.dateToShortDateTime(date));
                            }
                        }
                    }).build();
            dialog.show();
            // Report the shown dialog to the analytics agent
            boolean tracked = false;
            // The checks run in order and each later one runs only while tracked is still false,
            // so the dialog is reported to the analytics agent at most once under the first
            // matching class.
            if (VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((android.app.TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/cyrovo/common/dialog/TimePickerDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        } else if (id == R.id.miv_child_headicon_add) { //输入头像
            childViewModel.obtainPhoto();
        } else if (id == R.id.btn_add_child) { //添加Child
            // isCompleted also copies the form into childInfo, so the add path below sends those
            // values plus the head image.
            if (isCompleted()) {
                // bindBaby is true only after a barcode lookup found an existing child; that
                // child's ID was copied into childInfoBind by setDataByVac.
                if (bindBaby) {
                    childInfoBind.setRelation(relationship);
                    childInfoBind.setName(mctvchild_name_add.getTextValue());
                    childInfoBind.setHeadimage(headIcon);
                    bindChild(childInfoBind);
                } else {
                    childInfo.setHeadimage(headIcon);
                    addChild(childInfo);
                }
            } else {
                ToastUtil.showToast("请完善信息");
            }
        }

    }

    private boolean bindBaby;
    private AddChildModel.ChildInfoAdd childInfo = new AddChildModel.ChildInfoAdd();
    private ChildInfo childInfoBind = new ChildInfo();


    /**
     * 添加宝宝
     */
    private void addChild(AddChildModel.ChildInfoAdd childinfo) {
        childViewModel.addChildInfo(childinfo);
    }


    /**
     * 绑定宝宝
     */
    private void bindChild(ChildInfo baby) {

        // The callback posts message 3 when the server returns true and 4 when it returns false; a
        // failed request, a null body or a JSON parse error sends nothing, so the screen stays as
        // it is.
        ChildInfo.bindChildInfo(baby, new IHttpListener() {

            @Override
            public void reponse(String sign, String response, IOException e) {
                if (e == null && response != null) {
                    try {
                        BoolResponse bean = JSON.parseObject(response, BoolResponse.class);
                        if (bean != null) {
                            if (bean.isData()) {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } else {
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(4);
                                }
                            }
                        }

                    } catch (JSONException e1) {
                    }

                }
            }
        });
    }

    /**
     * 判断重复接种条码
     */
    private void getChild(String vacid) {
        ChildInfo.getChildInfoByVac(vacid, new IHttpListener() {

            @Override
            public void reponse(String sign, String response, IOException e) {
                if (e == null && response != null) {

                    // A lookup by barcode whose Data carries ID -1 is treated as no existing
                    // child.
                    ChildrenBean bean = JSON.parseObject(response, ChildrenBean.class);
                    if (bean != null && bean.Data != null) {

                        // A found ID of -1 means "no existing child" and sends 0. Any other ID
                        // takes the found child into childInfo and sends 1. Nothing is sent when
                        // the response, the exception check or Data rule it out.
                        if (bean.Data.getID() != -1) {
                            // Round-tripping the found Data through a JSON string turns it into
                            // the add-model type, replacing the current childInfo.
                            childInfo = JSON.parseObject(JSON.toJSONString(bean.Data), AddChildModel.ChildInfoAdd.class);
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(1);
                            }
                        }
                        if (bean.Data.getID() == -1) {
                            Handler handler = mHandler;
                            if (handler != null) {
                                handler.sendEmptyMessage(0);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * Runs on message 1 to show the found record; sex and birthday become unclickable so they keep
     * the record's values until message 0 makes them clickable again.
     */
    private void setDataByVac() {
        childInfoBind.setID(childInfo.getID());
        BabyID = childInfo.getID();
        // The adapter turns the record's relation text into a grid position and highlights that
        // cell; relationship itself is not changed here.
        relationAdapter.setConvertPos(relationAdapter.getConvertPos(childInfo.getRelation()));
        if (!TextUtils.isEmpty(childInfo.getHeadimage())) {
            Image.headDisplayImageByApi(this, childInfo.getHeadimage(), miv_child_headicon_add.getImage());
        } else {
            // Without a stored head image a default is chosen by sex: "0" gives the girl drawable
            // and any other value the boy drawable.
            miv_child_headicon_add.getImage().setImageResource("0".equals(childInfo.getSex()) ? R.drawable.child_default_girl_headicon : R.drawable.child_default_boy_headicon);
        }
        mctvchild_name_add.setTextValue(childInfo.getName() == null ? "" : childInfo.getName());
        mctvchild_sex_add.setTextValue(childInfo.getSex() == null ? "" : TextUtil.getSexStr(childInfo.getSex()));
        mctvchild_sex_add.setClickable(false);
        mctvchild_birthday_add.setTextValue(childInfo.getBirthday() == null ? "" : childInfo.getBirthday());
        mctvchild_birthday_add.setClickable(false);
    }

    /**
     * Empties the three text fields the barcode lookup can fill.
     */
    private void clearByEdit() {
        mctvchild_sex_add.setTextValue("");
        mctvchild_name_add.setTextValue("");
        mctvchild_birthday_add.setTextValue("");

    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes come from this class only: 0 and 1 from the barcode lookup, 3 and 4 from
        // bindChild.
        switch (msg.what) {
            case 0:
                bindBaby = false;
                mctvchild_birthday_add.setClickable(true);
                mctvchild_sex_add.setClickable(true);
                break;
            case 1:
                bindBaby = true;
                setDataByVac();
                break;
            case 3:
                finish();
                break;
            case 4:
                // Binding was refused, so the scan prompt is shown again and the stored barcode is
                // cleared before the toast.
                rlv_vaccine_id_add_bf.setVisibility(View.VISIBLE);
                tv_vaccine_id_add.setVisibility(View.GONE);
                tv_vac_id_hint.setVisibility(View.GONE);
                tv_vaccine_id_add.setText("");
                barCode = "";
                ToastUtil.showToast(getResources().getString(R.string.babyExist));
                break;
            default:
                break;
        }
        // Returning false lets the Handler still call its own handleMessage after this callback.
        return false;
    }

    private AddChildViewModel childViewModel;

    /**
     * The view model is built here so that getModel has it before the base onCreate runs.
     */
    public AddChildActivity() {
        childViewModel = new AddChildViewModel(this);
    }


    @Override
    public void onUpdate(Object data) {

        // A ChildrenBean with data means the add succeeded; either branch finishes this screen,
        // and without data nothing happens.
        if (data instanceof ChildrenBean) {
            ChildrenBean bean = (ChildrenBean) data;
            if (bean != null && bean.getData() != null) {
                if (needFinish) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                } else {
                    Intent intent = new Intent(this, ChildMainActivity.class);
                    intent.putExtra("BabyID", bean.getData().getID());
                    startActivity(intent);
                }
                finish();
            }
        }

        // A String is taken as a local photo path from obtainPhoto; only an existing file is
        // uploaded.
        if (data instanceof String) {
            String path = data.toString();
            if (!Strings.isNullOrEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    APIImage.requestUploadStream(file, new IHttpListener() {

                        @Override
                        public void reponse(String sign, String response, IOException e) {
                            // On a response without an exception, the returned data is both shown
                            // in the head image and kept in headIcon for the next submit.
                            if (e == null) {
                                StringResponse resp = JSON.parseObject(response, StringResponse.class);
                                Image.headDisplayImageByApi(AddChildActivity.this, resp.getData(), miv_child_headicon_add.getImage());
                                headIcon = resp.getData();
                            }
                        }
                    }, null);
                }
            }


        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks the view model to refresh with its own stored path each time the screen resumes.
        childViewModel.refresh(childViewModel.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.CODE_REQUEST && data != null) {

            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // Only result type 1 carries a barcode string; type 2 is accepted and ignored.
            if (bundle.getInt("result_type") == 1) {
                String barCodeString = bundle
                        .getString("result_string");
                if (!TextUtils.isEmpty(barCodeString)) {
                    rlv_vaccine_id_add_bf.setVisibility(View.GONE);
                    tv_vaccine_id_add.setVisibility(View.VISIBLE);
                    tv_vac_id_hint.setVisibility(View.GONE);
                    mctvchild_vacid_add.setTextValue("");
                    // Lengths from 8 to 20 inclusive are accepted; a 7- or 21-character code shows
                    // an error and restores the scan prompt, and this return skips the super call
                    // below, as does the earlier return on a null bundle.
                    if (barCodeString.length() > 20 || barCodeString.length() < 8) {
                        errorMessage("接种条码不符合要求");
                        rlv_vaccine_id_add_bf.setVisibility(View.VISIBLE);
                        tv_vaccine_id_add.setVisibility(View.GONE);
                        tv_vac_id_hint.setVisibility(View.GONE);
                        mctvchild_vacid_add.setClickable(false);
                        return;
                    }
                    barCode = barCodeString;
                    // The code is shown in groups of four in italics; for example "123456789" is
                    // displayed as "1234 5678 9".
                    SpannableString msp = new SpannableString(divideString(barCodeString));
                    msp.setSpan(new StyleSpan(Typeface.ITALIC), 0, divideString(barCodeString).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_vaccine_id_add.setText(msp);
                    childInfo.setInoculationOrder(barCodeString);
                    mctvchild_vacid_add.setTextValueColor(Color.parseColor("#3bbe7b"));
                    mctvchild_vacid_add.setTextValue(getString(R.string.scanagain));

                    mctvchild_vacid_add.setClickable(true);
                    tv_vaccine_id_add.setClickable(false);
                    // The lookup result decides through handleMessage whether the submit will add
                    // a new child or bind the found one.
                    getChild(barCodeString);
                }

            } else if (bundle.getInt("result_type") == 2) {
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 用空格隔开每四个数字
    private static String divideString(String str) {

        // Whole groups of four are each followed by a space, then any leftover characters are
        // appended; for example, 8 characters give "1234 5678 " with a trailing space, and empty
        // or null input gives "".
        StringBuffer dividedStr = new StringBuffer();
        if (!TextUtils.isEmpty(str)) {
            for (int i = 0; i < str.length() / 4; i++) {
                dividedStr.append(str.substring(i * 4, i * 4 + 4));
                dividedStr.append(" ");
            }
            if (str.length() % 4 > 0) {
                dividedStr.append(str.substring(
                        (str.length() / 4) * 4, str.length()));
            }
        }
        return dividedStr.toString();
    }

    private boolean isCompleted() {
        boolean isCompleted = false;
        // All four values must be present: name, sex, birthday and a relation picked from the
        // grid.
        if (!TextUtils.isEmpty(mctvchild_name_add.getTextValue()) &&
                !TextUtils.isEmpty(mctvchild_sex_add.getTextValue())
                && !TextUtils.isEmpty(mctvchild_birthday_add.getTextValue()
        ) && !TextUtils.isEmpty(relationship)
                ) {
            isCompleted = true;
            childInfo.setName(mctvchild_name_add.getTextValue());
            childInfo.setBirthday(mctvchild_birthday_add.getTextValue());
            // The sex text is compared with the literal shown; equal gives "1", and any other text
            // gives "0".
            if (mctvchild_sex_add.getTextValue().equals("男")) {
                childInfo.setSex("1");
            } else {
                childInfo.setSex("0");
            }
            childInfo.setRelation(relationship);
        }

        return isCompleted;
    }

    protected void setOnClick(Object... objs) {
        for (Object obj : objs) {
            // Views get this activity as their click listener directly; an Integer is looked up as
            // a view id first.
            if (obj instanceof View) {
                ((View) obj).setOnClickListener(this);
            }
            if (obj instanceof Integer) {
                findViewById((Integer) obj).setOnClickListener(this);
            }
        }
    }

    private String barCode = "";
    private int[] vacIdPos = new int[2];


    private void getPermission() {
        permissionCheck = isCameraCanUse();
    }

    /**
     * Tests the camera by opening it and setting its own parameters; any exception, including one
     * from a null camera, gives false, and an opened camera is always released before returning.
     */
    private boolean isCameraCanUse() {
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }

        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read; a denial records hasPermission as false and
        // explains in a toast how to enable the camera.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
            ToastUtil.showToast("照相功能未开启,请在应用管理中开启照相功能,否则有些功能无法正常使用");
        } else {
            hasPermission = true;
        }
    }

    private void setTypeFace(TextView numView) {
        // The digits of the barcode are drawn with a font loaded from the app assets.
        Typeface customFont = Typeface.createFromAsset(getAssets(), "fonts/Flexo-Regular.ttf");
        numView.setTypeface(customFont);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The four message codes this screen sends are removed before the handler is dropped;
        // later network callbacks see null and send nothing.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.removeMessages(1);
            mHandler.removeMessages(3);
            mHandler.removeMessages(4);
        }
        mHandler = null;
    }
}
