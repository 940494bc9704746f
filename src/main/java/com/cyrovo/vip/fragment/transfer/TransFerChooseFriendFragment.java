/*
 * Lets the member give their membership service to a family member. init reads the image, the
 * expiry time, the transfer status and any pending transfer from the activity's intent, then shows
 * either the choosing panel or the confirming panel. Tapping choose asks the view model for the
 * friend list, and onUpdate opens a picker dialog with that list. The picked friend comes back
 * through onActivityResult, which saves the friend's display data in SharedStorage before
 * requesting the transfer. When the transfer reply arrives, onUpdate reads that saved data back to
 * fill the confirming panel, so the storage keys tie these steps together.
 */
package com.cyrovo.vip.fragment.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.dialog.WarmReminderTransferDialog;
import com.cyrovo.healthbase.response.TransferData;
import com.cyrovo.healthbase.response.TransferFriendListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.activity.TransferFriendActivity;
import com.cyrovo.vip.dialog.ChoiceTransferFriendDialog;
import com.cyrovo.vip.model.VIPModel;
import com.cyrovo.vip.viewmodel.TransferViewModel;

import java.io.Serializable;
import java.util.List;

public class TransFerChooseFriendFragment extends HealthBaseFragment implements View.OnClickListener {
    /**
     * Friend picked in the dialog, set in onActivityResult just before the transfer request is
     * sent.
     */
    TransferFriendListResponse.Data currData;
    /**
     * Pending transfer taken from the intent; only the GivenConfirming branch reads it, to show
     * who the service is waiting on.
     */
    TransferData transferData;
    /**
     * Last friend list received in onUpdate and handed to the picker dialog.
     */
    public List<TransferFriendListResponse.Data> friendList;
    private RoundImageView transfer_img;
    private TextView transfer_text, transfer_item_text_name, transfer_item_text_relation, transfer_item_text_confirm;
    private RoundImageView transfer_item_img;
    private Button transfer_choose;
    FrameLayout confirming;
    LinearLayout chooseing;
    private ImageView transfer_refresh;
    private LinearLayout warmremind;

    private String imageID;
    private String transferExpiresTime;
    private String transferStatus;
    private Intent intent;
    /**
     * Keys under which the picked friend's image, name and relation are kept in SharedStorage
     * between onActivityResult and the transfer reply in onUpdate.
     */
    public String INFO_IMAGE = "INFO_IMAGE";
    public String INFO_FAMILYNAME = "INFO_FAMILYNAME";
    public String INFO_RELATION = "INFO_RELATION";

    /**
     * Only assigned when the host activity is a TransferFriendActivity, yet every request and
     * state change in this fragment goes through it.
     */
    TransferViewModel transferModel;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_transferchoosefriend, container, false);
    }

    @Override
    protected void init() {
        intent = getActivity().getIntent();
        transfer_img = findView(R.id.transfer_roundImg);
        transfer_text = findView(R.id.transfer_text);
        transfer_choose = findView(R.id.transfer_choose);
        confirming = findView(R.id.confirming);
        chooseing = findView(R.id.chooseing);
        transfer_item_img = findView(R.id.transfer_item_img);
        transfer_item_text_name = findView(R.id.transfer_item_text_name);
        transfer_item_text_relation = findView(R.id.transfer_item_text_relation);
        transfer_item_text_confirm = findView(R.id.transfer_item_text_confirm);
        transfer_refresh = findView(R.id.transfer_refresh);

        imageID = intent.getStringExtra("Image");
        transferExpiresTime = intent.getStringExtra("TransferExpiresTime");
        transferStatus = intent.getStringExtra("TransferStatus");
        transferData = (TransferData) intent.getSerializableExtra("TransferStatusData");

        Image.cardDisplayImageByApi(getActivity(), imageID, transfer_img);
        // Keeps the first 10 characters: a 19-character value shows its first 10 characters in the
        // text, while a value of exactly 10 characters or a missing one leaves the layout's
        // default text.
        if (transferExpiresTime != null && transferExpiresTime.length() > 10) {
            transfer_text.setText("您可以在" + transferExpiresTime.substring(0, 10) + "前将途欢会员服务转赠给您的家人");
        }

        transfer_choose.setOnClickListener(this);
        warmremind = findView(R.id.warmremind);
        warmremind.setOnClickListener(this);

        progressBarIsVisible(false);
        if (getActivity() instanceof TransferFriendActivity) {
            transferModel = (TransferViewModel) getModel();
        }
        // The TransferStatus extra must be present, because switching on a null String throws
        // NullPointerException; a status not listed here leaves both panels as the layout sets
        // them.
        switch (transferStatus) {
            case "Normal":
                chooseing.setVisibility(View.VISIBLE);
                confirming.setVisibility(View.GONE);
                break;
            case "GivenConfirming":
                chooseing.setVisibility(View.GONE);
                confirming.setVisibility(View.VISIBLE);
                transfer_refresh.setVisibility(View.VISIBLE);
                // Fills the confirming panel from the intent's transfer data, so that data must be
                // present for this status; a null relation would show as "(null)".
                Image.headDisplayImageByApi(getActivity(), transferData.getHeadImage(), transfer_item_img);
                transfer_item_text_name.setText(transferData.getName());
                transfer_item_text_relation.setText(String.format("(%s)", transferData.getRelation()));
                break;
            // Expired and invalid transfers both go straight to the view model's expire state,
            // with no panel change here.
            case "GivenExpired":
                transferModel.startState(TransferViewModel.STATE.STATE_EXPIRE);
                break;

            case "GivenInvalid":
                transferModel.startState(TransferViewModel.STATE.STATE_EXPIRE);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code 123 used when the dialog was
        // shown; cancelled or other results do nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (data != null) {
                    // A result without the RESULT flag counts as false, so nothing is requested.
                    if (data.getBooleanExtra("RESULT", false)) {
                        currData = (TransferFriendListResponse.Data) data.getExtras().getSerializable("DATA");
                        //发请求

                        int uid = currData.getFamilyUserId();

                        // Saved before the request so that onUpdate can fill the confirming panel
                        // from storage once the transfer reply arrives.
                        SharedStorage.getInstance().putString(INFO_IMAGE, currData.getImage()).commit();
                        SharedStorage.getInstance().putString(INFO_FAMILYNAME, currData.getFamilyName()).commit();
                        SharedStorage.getInstance().putString(INFO_RELATION, currData.getRelation()).commit();
                        // The numeric family user id is sent as text, e.g. 57 becomes "57".
                        getGiveFriendService(uid + "");

                    }
                }
                break;
        }


    }

    public void getGiveFriendService(String uid) {
        transferModel.getGiveFriendService(uid);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.transfer_choose) {
            // A true result from compare_date on the expiry string fetches the friend list; false
            // moves the view model to the expire state without any request.
            if (DateTime.compare_date(transferExpiresTime)) {
                getTransferFriendList();
            } else {
                transferModel.startState(TransferViewModel.STATE.STATE_EXPIRE);

            }
        } else if (id == R.id.warmremind) {
            new WarmReminderTransferDialog().show(getActivity());
        }
    }

    public void getTransferFriendList() {
        transferModel.getTransferFriendList();

    }

    @Override
    public void onUpdate(Object o) {
        // A transfer reply swaps the choosing panel for the confirming panel and fills it from the
        // values stored in onActivityResult.
        if (o instanceof VIPModel.GiveFriendServiceBean) {

            chooseing.setVisibility(View.GONE);
            confirming.setVisibility(View.VISIBLE);
            transfer_refresh.setVisibility(View.VISIBLE);

            // Each read falls back to an empty string when the key was never stored, so the
            // relation would then show as "()".
            Image.headDisplayImageByApi(getActivity(), SharedStorage.getInstance().getValue().getString(INFO_IMAGE, ""), transfer_item_img);
            transfer_item_text_name.setText(SharedStorage.getInstance().getValue().getString(INFO_FAMILYNAME, ""));
            transfer_item_text_relation.setText(String.format("(%s)", SharedStorage.getInstance().getValue().getString(INFO_RELATION, "")));

        } else if (o instanceof TransferFriendListResponse) {

            friendList = ((TransferFriendListResponse) o).getData();
            // A null or empty list only shows a message; otherwise the picker dialog opens with
            // request code 123 and its choice returns through onActivityResult.
            if (friendList != null && friendList.size() > 0) {
                Bundle bundle = new Bundle();
                // The cast needs the response's concrete list to be Serializable, otherwise it
                // throws ClassCastException.
                bundle.putSerializable("TransferFriendList", (Serializable) friendList);
                new ChoiceTransferFriendDialog.Builder().setIntentData(bundle).show(this, 123);
            } else {
                showMessage("暂无亲友");
            }
        }
    }

}
