/*
 * Edits one child's name and head image, and can delete the child. The ChildInfo arrives
 * serialized inside a "bundle" extra and is shown in the fields, while childInfochange starts with
 * only its id so that just the changed fields are sent. A picked photo path comes back from the
 * view model to onUpdate and is previewed; on save it is uploaded first, and the returned address
 * becomes the new image before updateChild runs. Delete goes through a confirmation dialog whose
 * result returns on request code 5. The model's delete or update reply in onUpdate closes the
 * screen.
 */
package com.cyrovo.childcare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.childcare.R;
import com.cyrovo.childcare.api.ChildInfo;
import com.cyrovo.childcare.view.MapImageView;
import com.cyrovo.childcare.viewmodel.ChildUpdateViewModel;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.widget.MapTextView;
import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.base.BaseChildEditActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.dialog.CardViewDialog;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.http.IHttpListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jsoup.helper.StringUtil;

public class ChildUpdateActivity extends BaseChildEditActivity implements View.OnClickListener {

    private MapTextView mtv_child_name;
    private MapTextView mtv_child_sex;
    private MapTextView mtv_child_birthday;
    private MapTextView mtv_child_relationship;
    private MapImageView miv_child_headicon;

    private ChildInfo childInfo;
    /**
     * Starts with only the id; updateChild fills in the name and any changed image before the
     * update request.
     */
    private ChildInfo childInfochange = new ChildInfo();

    /**
     * headIconBf keeps the original image address and headIcon the current one; when they differ,
     * updateChild treats the image as changed.
     */
    private String headIcon = "";
    private String headIconBf = "";
    /**
     * Last name the name listener accepted, used to restore the field after a rejected entry.
     */
    private String name = "";
    /**
     * Local path of a newly picked photo; when it is non-blank, saving uploads the file first.
     */
    private String mPath;

    private ChildUpdateViewModel updateModel = new ChildUpdateViewModel(this);
    private Button btn_save_child;
    private Button btn_delete_child;
    private boolean result;
    private boolean result2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_info);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

        Intent intent = getIntent();
        if (intent == null) {
            finish();
        } else {
            // A missing childInfo finishes the screen, but finish only schedules closing, so the
            // code below still runs; the later null check keeps it from reading the absent record.
            childInfo = (ChildInfo) intent.getBundleExtra("bundle").getSerializable("childInfo");
            if (childInfo == null) {
                finish();
            }
            mtv_child_name = (MapTextView) findView(R.id.mtv_child_name);
            mtv_child_sex = (MapTextView) findView(R.id.mtv_child_sex);
            miv_child_headicon = (MapImageView) findView(R.id.miv_child_headicon);
            mtv_child_birthday = (MapTextView) findView(R.id.mtv_child_birthday);
            mtv_child_relationship = (MapTextView) findView(R.id.mtv_child_relationship);
            btn_save_child = (Button) findView(R.id.btn_save_child);
            btn_delete_child = (Button) findView(R.id.btn_delete_child);


            // The delete button is wired here and the other clickable views through setOnClick;
            // all of them lead to onClick.
            btn_delete_child.setOnClickListener(this);

            if (childInfo != null) {
                name = childInfo.getName();
                childInfochange.setID(childInfo.getID());
                mtv_child_birthday.setTextValue(childInfo.getBirthday());
                mtv_child_name.setTextValue(childInfo.getName());
                mtv_child_sex.setTextValue(TextUtil.getSexStr(childInfo.getSex()));
                mtv_child_relationship.setTextValue(childInfo.getRelation());
                headIconBf = childInfo.getHeadimage();
                headIcon = childInfo.getHeadimage();
                if (!TextUtils.isEmpty(childInfo.getHeadimage())) {
                    Image.headDisplayImageByApi(ChildUpdateActivity.this, childInfo.getHeadimage(), miv_child_headicon.getImage());
                } else {
                    // With no stored image, sex "0" gets the girl placeholder and any other value
                    // gets the boy placeholder.
                    miv_child_headicon.getImage().setImageResource("0".equals(childInfo.getSex()) ?
                            R.drawable.child_default_girl_headicon :
                            R.drawable.child_default_boy_headicon);
                }
            }
            setOnClick(mtv_child_name, miv_child_headicon, btn_save_child);
            initActionBar("编辑宝宝信息");
        }
    }


    /**
     * Empty input restores the last accepted name and shows a toast. Names under 8 characters
     * become the new accepted name, and names over 16 are reverted with a toast. A 10-character
     * name is neither stored nor reverted, so the field keeps it while name holds the earlier
     * value.
     */
    public class ChildInfoOnChangeListener implements OnChangeListener {

        @Override
        public void onChange(String value) {
            if (TextUtils.isEmpty(value)) {
                mtv_child_name.setTextValue(name);
                ToastUtil.showToast("姓名不能为空");
            } else if (value.length() < 8) {
                name = value;
            }
            if (value.length() > 16) {
                mtv_child_name.setTextValue(name);
                ToastUtil.showToast("名字长度不合适");
            }
        }

        @Override
        public void onChange(List<String> group, List<String> childs) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public HealthBaseViewModel getModel() {
        return updateModel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.mtv_child_name) {
            inputText(R.string.personName, mtv_child_name, new ChildInfoOnChangeListener());
        } else if (id == R.id.miv_child_headicon) {
            updateModel.obtainPhoto();
        } else if (id == R.id.btn_delete_child) {
            // Request code 5 is the one onActivityResult checks for the confirmation result.
            new CardViewDialog.Builder().show(this, 5);

        } else if (id == R.id.btn_save_child) {
            // With a new photo, saving waits for the upload and uses the reply's data as the image
            // address. If the file at that path no longer exists, save does nothing.
            if (!Strings.isNullOrEmpty(mPath)) {
                File file = new File(mPath);
                if (file.exists()) {
                    APIImage.requestUploadStream(file, new IHttpListener() {
                        @Override
                        public void reponse(String path, String response, IOException ex) {
                            if (ex != null) {
                                // An upload error shows its message and leaves the screen open
                                // without updating.
                                showMessage(ex.getMessage());
                            } else {
                                StringResponse resp = JSON.parseObject(response, StringResponse.class);
                                headIcon = resp.getData();
                                updateChild();
                            }
                        }
                    }, null);
                }
            } else {
                updateChild();
            }
        }
    }

    private void deleteChild() {
        updateModel.deleteChild(childInfo.getID());
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String path = updateModel.getPath();
        // A non-blank path held by the model is passed to refresh each time the screen resumes.
        if (!StringUtil.isBlank(path)) {
            updateModel.refresh(path);
        }
    }

    @Override
    public void onUpdate(Object response) {
        if (!(response instanceof Exception)) {
            if (response instanceof BackResponse) {
                BackResponse backResponse = (BackResponse) response;
                // A successful delete opens the app's main screen through its URI with the "to"
                // and "child" extras, then closes. A failed delete leaves the screen open.
                if (backResponse.getFromAPI().equals("delete") && backResponse.getResponse().isData()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_APP_MAIN);
                    intent.putExtra("to", "com.cyrovo.health.lmy.center");
                    intent.putExtra("child", true);
                    startActivity(intent);
                    finish();
                } else if (backResponse.getFromAPI().equals("update")) {
                    // An update reply always closes the screen, with a toast when the server
                    // reports failure.
                    if (!backResponse.getResponse().isData()) {
                        ToastUtil.showToast("宝宝信息修改失败，请稍后重试");
                    }
                    finish();
                }
            }
            if (response instanceof String) {
                // Any String reply is treated as the local path of a picked photo and previewed;
                // it is uploaded only when save is pressed.
                mPath = response.toString();
                if (!StringUtil.isBlank(mPath)) {
                    File file = new File(mPath);
                    Image.headDisplayImage(this, file.getPath(), miv_child_headicon.getImage());
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 5:
                if (data != null) {
                    // Only a RESULT extra of true deletes the child; missing data or a false
                    // result does nothing.
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        deleteChild();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The name is always copied so the request carries one, but the image only when it differs
     * from the original; TextUtils.equals treats two nulls as equal. With no change the screen
     * closes without a request; otherwise onUpdate closes it after the reply.
     */
    private void updateChild() {
        boolean isChange = false;
        if (childInfochange != null) {
            if (!mtv_child_name.getTextValue().equals(childInfo.getName())) {
                isChange = true;
                childInfochange.setName(mtv_child_name.getTextValue());
            } else {
                childInfochange.setName(childInfo.getName());
            }
            if (!TextUtils.equals(headIconBf, headIcon)) {
                isChange = true;
                childInfochange.setHeadimage(headIcon);
            }
        }
        if (isChange) {
            updateModel.updateChildInfo(childInfochange);
        }
        if (!isChange) {
            finish();
        }
    }

    /**
     * Accepts views or view ids and wires each to this activity's onClick; other types are
     * ignored.
     */
    protected void setOnClick(Object... objects) {
        for (Object view : objects) {
            if (view instanceof View) {
                ((View) view).setOnClickListener(this);
            }
            if (view instanceof Integer) {
                findViewById((int) view).setOnClickListener(this);
            }
        }
    }
}
