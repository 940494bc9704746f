/*
 * Lets the user pick a friend to receive the membership transfer, then shows the pending
 * confirmation. init reads the image ID, expiry time and status from the host activity's intent
 * and picks the starting view: the choose panel, the confirming panel or the expire state. The
 * choose button checks the expiry, fetches the friend list and opens ChoiceTransferFriendDialog
 * with request code 0. onActivityResult stores the picked friend's image, name and relation in
 * SharedStorage and sends the transfer request. Every HTTP callback posts its view work through a
 * main-looper Handler.
 */
package com.cyrovo.health.fragment.Transfer;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.TransferFriendListResponse;
import com.cyrovo.health.dialog.ChoiceTransferFriendDialog;
import com.cyrovo.healthbase.dialog.WarmReminderTransferDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.TransferModel;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.core.DateTime;
import com.cyrovo.health.utils.Image;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * 选择接收亲友，确认服务转赠
 */
public class TransFerChooseFriendFragment extends BaseFragment implements View.OnClickListener {

    private Button transfer_choose;
    private RoundImageView transfer_img;
    private String imageID;
    private TextView transfer_text;
    private String transferExpiresTime;
    private String transferStatus;
    private LinearLayout warmremind;
    /**
     * Runs both HTTP requests. getTransferFriendList reads its transferFriendListResponse after
     * the callback fires, and the model is also handed to the dialog in the bundle.
     */
    VIPServiceModel model;
    RelativeLayout confirming;
    LinearLayout chooseing;
    private TextView transfer_item_text_relation, transfer_item_text_confirm, transfer_item_text_name;
    private RoundImageView transfer_item_img;
    private ImageView transfer_refresh;
    /**
     * Bound to the main looper, so runnables posted from the HTTP callbacks can safely touch
     * views.
     */
    Handler mHandler;
    /**
     * Keys under which onActivityResult saves the chosen friend. init (for GivenConfirming) and
     * the success callback read them back with empty-string defaults, so the confirming panel can
     * be rebuilt when the screen is opened again.
     */
    public String INFO_IMAGE = "INFO_IMAGE";
    public String INFO_FAMILYNAME = "INFO_FAMILYNAME";
    public String INFO_RELATION = "INFO_RELATION";
    /**
     * Set inside the list callback from the model's response, then passed to the dialog as a
     * Serializable.
     */
    public List<TransferFriendListResponse.Data> friendList;
    TransferFriendListResponse.Data currData;
    List<TransferFriendListResponse.Data> dataList;

    /**
     * Creates the model and handler before any lifecycle call, so both exist by the time init or a
     * click starts a request.
     */
    public TransFerChooseFriendFragment() {
        model = new VIPServiceModel(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_transferchoosefriend, container, false);
    }

    @Override
    protected void init() {
        transfer_img = (RoundImageView) findView(R.id.transfer_roundImg);
        transfer_text = (TextView) findView(R.id.transfer_text);
        transfer_choose = (Button) findView(R.id.transfer_choose);
        confirming = (RelativeLayout) findView(R.id.confirming);
        chooseing = (LinearLayout) findView(R.id.chooseing);
        transfer_item_img = (RoundImageView) findView(R.id.transfer_item_img);
        transfer_item_text_name = (TextView) findView(R.id.transfer_item_text_name);
        transfer_item_text_relation = (TextView) findView(R.id.transfer_item_text_relation);
        transfer_item_text_confirm = (TextView) findView(R.id.transfer_item_text_confirm);
        transfer_refresh = (ImageView) findView(R.id.transfer_refresh);
        // All three values come from the host activity's intent under the keys Image,
        // TransferExpiresTime and TransferStatus.
        imageID = getActivity().getIntent().getStringExtra("Image");
        transferExpiresTime = getActivity().getIntent().getStringExtra("TransferExpiresTime");
        transferStatus = getActivity().getIntent().getStringExtra("TransferStatus");
        Image.headDisplayImageByApi(getActivity(), imageID, transfer_img);
        // The intro text is replaced only when the expiry string is longer than ten characters,
        // and then only its first ten characters go into the message. Otherwise the layout's text
        // stays.
        if (transferExpiresTime != null) {
            if (transferExpiresTime.length() > 10)
                transfer_text.setText("您可以在" + transferExpiresTime.substring(0, 10) + "前将示例会员服务转赠给您的示例亲友");
        }
        transfer_choose.setOnClickListener(this);
        warmremind = (LinearLayout) findView(R.id.warmremind);
        warmremind.setOnClickListener(this);
        progressBarIsVisible(false);
        // transferModel is assigned only under TransferFriendActivity, and the expired and invalid
        // cases below rely on it.
        if (getActivity() instanceof TransferFriendActivity) {
            transferModel = (TransferModel) getModel();
        }

        // Normal keeps the choose panel. GivenConfirming hides it and shows the friend saved
        // earlier. GivenExpired and GivenInvalid both move the model to STATE_EXPIRE. Any other
        // value changes nothing.
        switch (transferStatus) {
            case "Normal":
                break;
            case "GivenConfirming":
                chooseing.setVisibility(View.INVISIBLE);
                confirming.setVisibility(View.VISIBLE);
                transfer_refresh.setVisibility(View.VISIBLE);
                Image.headDisplayImageByApi(getActivity(), SharedStorage.getInstance().getValue().getString(INFO_IMAGE, ""), transfer_item_img);
                transfer_item_text_name.setText(SharedStorage.getInstance().getValue().getString(INFO_FAMILYNAME, ""));
                transfer_item_text_relation.setText(SharedStorage.getInstance().getValue().getString(INFO_RELATION, ""));
                break;
            case "GivenExpired":
                transferModel.startState(TransferModel.STATE.STATE_EXPIRE);
                break;
            case "GivenInvalid":
                transferModel.startState(TransferModel.STATE.STATE_EXPIRE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 0 is the one passed to ChoiceTransferFriendDialog.show in
        // getTransferFriendList.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // Acts only when the dialog returns RESULT true; the chosen friend arrives as
                    // a Serializable under DATA.
                    if (data.getBooleanExtra("RESULT", false)) {
                        currData = (TransferFriendListResponse.Data) data.getExtras().getSerializable("DATA");
                        int uid = currData.getFamilyUserId();
                        // The friend is committed to storage before the request starts, so the
                        // success callback and a later GivenConfirming start can both read it
                        // back.
                        SharedStorage.getInstance().putString(INFO_IMAGE, currData.getImage()).commit();
                        SharedStorage.getInstance().putString(INFO_FAMILYNAME, currData.getFamilyName()).commit();
                        SharedStorage.getInstance().putString(INFO_RELATION, currData.getRelation()).commit();
                        getGiveFriendService(uid + "");
                    }
                }
                break;
        }

    }

    /**
     * Sends the transfer for the given user ID. The first listener hides the progress bar and
     * swaps to the confirming panel filled from storage. The second only hides the progress bar,
     * leaving the choose panel as it was.
     */
    public void getGiveFriendService(String uid) {
        progressBarIsVisible(true);
        model.getGiveFriendService(uid, new IHttpListener() {
            @Override
            public void reponse(String result, IOException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                        chooseing.setVisibility(View.INVISIBLE);
                        confirming.setVisibility(View.VISIBLE);
                        transfer_refresh.setVisibility(View.VISIBLE);
                        Image.headDisplayImageByApi(getActivity(), SharedStorage.getInstance().getValue().getString(INFO_IMAGE, ""), transfer_item_img);
                        transfer_item_text_name.setText(SharedStorage.getInstance().getValue().getString(INFO_FAMILYNAME, ""));
                        transfer_item_text_relation.setText(SharedStorage.getInstance().getValue().getString(INFO_RELATION, ""));
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String result, IOException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
            }
        });
    }

    TransferModel transferModel;

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Fetched on every click but used only when the expiry check fails.
        TransferModel tModel = (TransferModel)getModel();
        switch (v.getId()) {
            case R.id.warmremind:
                new WarmReminderTransferDialog().show(getActivity());
                break;
            case R.id.transfer_choose:
                // When compare_date returns true for the expiry string, the friend list is
                // fetched; when it returns false, the model goes to STATE_EXPIRE.
                if(DateTime.compare_date(transferExpiresTime))
                    getTransferFriendList();
                else
                    tModel.startState(TransferModel.STATE.STATE_EXPIRE);
                break;
        }
    }

    public void getTransferFriendList(){
        model.getTransferFriendList(new IHttpListener() {
            @Override
            public void reponse(String result, IOException exception) {
                // Read on the callback's thread before posting, so the list is taken from the
                // model's latest response.
                friendList =  model.transferFriendListResponse.getData();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (friendList != null && friendList.size() > 0) {
                            Bundle bundle = new Bundle();
                            // The cast is needed because putSerializable takes a Serializable and
                            // the declared List type is not one.
                            bundle.putSerializable("DIALOG_MODEL", model);
                            bundle.putSerializable("TransferFriendList", (Serializable) friendList);
                            new ChoiceTransferFriendDialog.Builder()
                                    .setIntentData(bundle).show(TransFerChooseFriendFragment.this,0);
                        } else {
                            // A null or empty list shows a message instead of opening the dialog.
                            showMessage("暂无亲友");
                        }
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String result, IOException exception) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The failure path only shows a message, because no progress bar was shown
                        // for this request.
                        showMessage("获取亲友列表失败");
                    }
                });
            }
        });
    }
}
