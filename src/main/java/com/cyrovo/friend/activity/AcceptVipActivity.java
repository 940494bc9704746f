/*
 * Shows a VIP membership offered by another user and lets this user accept or decline it. The uid
 * from the launching intent is sent to FriendCenterViewModel on every resume and whenever the
 * network returns. The view model answers through onUpdate, which either fills in the card image,
 * the expiry date and two item grids, or handles the reply to accept/decline. Either button
 * disables the accept button until onUpdate receives a String or a BackResponse. The static
 * startActivity opens the screen for result with request code 4, and a reply whose data flag is
 * true closes it with result code 4.
 */
package com.cyrovo.friend.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.AcceptGridViewAdapter;
import com.cyrovo.healthbase.adapter.GridViewAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.response.AccptInfoResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.viewmodel.FriendCenterViewModel;

public class AcceptVipActivity extends HealthBaseActivity implements View.OnClickListener{

    /**
     * getModel hands this view model to the base class; it is built with this activity, and its
     * results come back through onUpdate.
     */
    FriendCenterViewModel friendCenterModel = new FriendCenterViewModel(this);
    /**
     * Bound to the main looper, so the view updates in fillAccptInfo run on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    @Override
    public HealthBaseViewModel getModel() {
        return friendCenterModel;
    }
    /**
     * Id of the offering user, read from the "uid" extra (0 when the extra is absent); the same
     * value drives both the info request and isAccept.
     */
    private int uid = 0;
    private GridView gridView;
    private Button ok, cancel;
    private TextView expiresTime;
    private AcceptGridViewAdapter acceptGridViewAdapter;
    private RecyclerView recyclerView;
    private RoundImageView roundImageView;
    /**
     * The last offer details, kept in a field so the posted runnable can read them after
     * fillAccptInfo returns.
     */
    AccptInfoResponse.Data data;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptvipservice);
        init();
        initActionBar(R.string.viptransfer);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.accept_ok) {
            isAccept(uid, true);
        } else if (id == R.id.accept_cancel) {
            isAccept(uid, false);
        }
    }

    protected void init() {
        uid = getIntent().getIntExtra("uid", 0);
        gridView = (GridView) findView(R.id.accept_gridview);
        ok = (Button) findView(R.id.accept_ok);
        cancel = (Button) findView(R.id.accept_cancel);
        roundImageView = (RoundImageView) findView(R.id.accept_roundImg);
        expiresTime = (TextView) findView(R.id.accept_expiresTime);
        recyclerView = (RecyclerView) findView(R.id.accept_recyclerview);
        // Two columns for the normal service items.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // Starts enabled; isAccept disables it and onUpdate enables it again once a reply or
        // message arrives.
        ok.setClickable(true);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Requests the offer details each time the screen becomes visible; the answer arrives in
        // onUpdate as an AccptInfoResponse.
        friendCenterModel.getAcceptVipInfo(uid);
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // A String from the view model is shown to the user, and the accept button is enabled
        // again so the user can retry.
        if (o instanceof String) {
            showMessage((String) o);
            ok.setClickable(true);
        } else if (o instanceof AccptInfoResponse) {
            fillAccptInfo();
        }
        // Checked on its own rather than as an else branch. The text from getFromAPI decides the
        // branch ("true" or "false"), but both branches set result code 4 with RESULT=true and
        // close the screen, and only when the response's data flag is true. Otherwise the button
        // is enabled again.
        if (o instanceof BackResponse) {
            BackResponse backResponse = (BackResponse) o;
            if (backResponse.getFromAPI().contains("true") && backResponse.getResponse().isData()){
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                setResult(4,intent);
                finish();
            }
            if (backResponse.getFromAPI().contains("false")&& backResponse.getResponse().isData()){
                Intent intent = new Intent();
                intent.putExtra("RESULT", true);
                setResult(4,intent);
                finish();
            }
            ok.setClickable(true);
        }
    }

    /**
     * Reads the details that the view model stored in mAccptInfoResponse, so it must only run
     * after that response arrived, as it does from onUpdate.
     */
    private void fillAccptInfo() {
        data = friendCenterModel.mAccptInfoResponse.getData();
        Image.cardDisplayImageByApi(this, data.getMemberCard(), roundImageView);
         mHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBarIsVisible(false);
                // The date is shown only for strings longer than 10 characters; for a 19-character
                // timestamp, the first 10 characters are kept and "到期" is appended.
                if (data.getExpiresTime()!=null&&data.getExpiresTime().length()>10) {
                    expiresTime.setText(data.getExpiresTime().substring(0,10)+"到期");
                }
                // The adapter is built only when the response's item list is non-empty, but it
                // displays the view model's getNormalItemses list. With no items the recycler
                // keeps whatever adapter it had.
                if (data.getItems() != null && data.getItems().size() > 0) {
                    acceptGridViewAdapter = new AcceptGridViewAdapter(AcceptVipActivity.this, friendCenterModel.getNormalItemses());
                    recyclerView.setAdapter(acceptGridViewAdapter);
                    acceptGridViewAdapter.setOnItemClickLitener(new AcceptGridViewAdapter.OnItemClickLitener() {

                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_VIP_UNABLEWORKFLOW);
                            // The tapped position indexes the same list the adapter shows, so the
                            // service item id matches the tapped card.
                            intent.putExtra("SERVICE_ITEMID", friendCenterModel.getNormalItemses().get(position).getServiceItemID());
                            startActivity(intent);
                        }
                        @Override
                        public void onItemLongClick(View view, int position) {
                        }
                    });
                }
                // The pre-diagnose grid gets a new adapter on every fill, whether or not the list
                // is empty.
                gridView.setAdapter(new GridViewAdapter(AcceptVipActivity.this, friendCenterModel.getPreDiagnoseItemses()));
                gridView.setFocusable(false);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_VIP_UNABLEWORKFLOW);
                        intent.putExtra("SERVICE_ITEMID", friendCenterModel.getPreDiagnoseItemses().get(position).getServiceItemID());
                        startActivity(intent);
                    }
                });
            }
        });
    }




    @Override
    protected void onNetworkAvailable()
    {
        // Repeats the details request once connectivity returns.
        friendCenterModel.getAcceptVipInfo(uid);
    }

    public void isAccept(int uid, boolean isAccept) {
        // Only the accept button is disabled, for either choice, so a second tap on it cannot
        // start a second request while one is pending.
        ok.setClickable(false);
        friendCenterModel.getIsAccept(uid, isAccept);
    }

    /**
     * Request code 4 matches the result code set in onUpdate, so the caller can recognise this
     * screen's answer in onActivityResult.
     */
    public static void startActivity(Activity context, int Uid) {
        Intent intent = new Intent(context, AcceptVipActivity.class);
        intent.putExtra("uid", Uid);
        context.startActivityForResult(intent, 4);
    }
}
