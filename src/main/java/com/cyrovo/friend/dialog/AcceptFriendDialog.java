/*
 * Activity styled as a dialog for accepting a family invitation. startActivity passes the
 * inviter's uid, name and icon and waits for a result under request code 4. initContentView shows
 * the name and avatar. Confirming requires a relation label, then fills the shared accptFriend
 * request with the uid, the label and two permission toggles and sends it through FriendModel.
 * Success returns result code 3 with RESULT true; failure shows the error and re-enables the
 * button.
 */
package com.cyrovo.friend.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.MemberFamily;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.utils.Image;

/**
 * Dialog弹出来的页面
 * The type Accept friend dialog.
 *
 */
public class AcceptFriendDialog extends HealthBaseActivity {

    private TextView name;
    private Button comfirm;
    private RoundImageView headIcon;
    private EditText relation;
    private ToggleButton toggleButton1, toggleButton2;
    /**
     * Obtained from ModelManager rather than from getModel, which returns null; the confirm
     * handler stops silently if this model is null.
     */
    FriendModel mModel = ModelManager.getInstance().obtainModel(FriendModel.class);
    Handler mHandler = new Handler(Looper.getMainLooper());
    MemberFamily.AccptFriend accptFriend = new MemberFamily.AccptFriend();
    public static final String INTENT_DATA_NAME = "DIALOG_DATA";
    private Intent intent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
    }

    /**
     * Init content view.
     */
    protected void initContentView() {
        setContentView(R.layout.dialog_acceptfriend);
        intent = getIntent();
        // With no intent, no views are bound, so the confirm button never gets a handler.
        if (intent == null) {
            return;
        }
        initView();
        initFriend();
    }

    /**
     * Init view.
     */
    public void initView() {
        initActionBar("添加家人");
        relation = (EditText) findView(R.id.aceeptfriend_dialog_edit_relation);
        comfirm = (Button) findView(R.id.dialog_comfirm_btn);
        headIcon = (RoundImageView) findView(R.id.headIcon);
        name = (TextView) findView(R.id.name);
        toggleButton1 = (ToggleButton) findView(R.id.aceeptfriend_dialog_toggleButton1);
        toggleButton2 = (ToggleButton) findView(R.id.aceeptfriend_dialog_toggleButton2);
        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(relation.getText().toString())) {
                    showMessage(getString(R.string.PleaseInputRealation));
                    return;
                }

                if (mModel == null)
                    return;

                if (intent != null) {
                    // A missing "Uid" extra sends uid 0.
                    accptFriend.setUid(intent.getIntExtra("Uid", 0));
                }
                accptFriend.setRelation(relation.getText().toString());
                // The first toggle sets health-data permission and the second sets report
                // permission.
                accptFriend.setAllowHealth(toggleButton1.isChecked());
                accptFriend.setAllowReport(toggleButton2.isChecked());

                addFriend();
                // Disabled after sending, so repeated taps cannot submit again while the request
                // is pending; only onFailure turns it back on.
                comfirm.setEnabled(false);
            }
        });
    }

    /**
     * Add friend.
     */
    public void addFriend() {
        mModel.request(new RequestConfig(accptFriend), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The result and finish are posted to the main-looper handler, so they run on the
                // UI thread whichever thread delivers the response.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        intent.putExtra("RESULT", true);
                        // The result code is 3, not RESULT_OK, so the caller must check for 3 and
                        // for the boolean RESULT extra.
                        AcceptFriendDialog.this.setResult(3, intent);
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(Exception exception) {
                // Shows the exception's message as it is, then re-enables the button on the UI
                // thread so the user can retry.
                ToastUtil.showToast(exception.getMessage());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        comfirm.setEnabled(true);
                    }
                });
            }
        });
    }

    /**
     * Init friend.
     */
    public void initFriend() {
        String names = intent.getStringExtra("name");
        String icon = intent.getStringExtra("icon");
        // A missing "name" extra is null, and the TextView then shows empty.
        name.setText(names);
        Image.headDisplayImageByApi(this, icon, headIcon);
    }

    @Override
    public BaseViewModel getModel() {
        return null;
    }

    /**
     * Start activity for dialog
     *
     * @param context the context
     * @param Uid     the uid
     * @param name    the name
     * @param icon    the icon
     */
    public static void startActivity(Activity context, int Uid, String name, String icon) {
        Intent intent = new Intent(context, AcceptFriendDialog.class);
        intent.putExtra("Uid", Uid);
        intent.putExtra("name", name);
        intent.putExtra("icon", icon);
        // Request code 4 identifies this dialog's result in the caller's onActivityResult.
        context.startActivityForResult(intent, 4);
    }
}
