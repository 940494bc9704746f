/*
 * Shows the details of a VIP membership tied to the uid intent extra and lets the user accept or
 * decline it. init reads the uid, starts the info request and binds the views. The success
 * callback reads the parsed data from the model and loads the card image, then posts UI work to
 * the main looper: the expiry date, a two-column recycler of normal items and a grid of
 * pre-diagnose items. Taps on either list open UnAbleWorkflowActivity with that item's service id.
 * Both buttons call isAccept, which disables the accept button until a failure re-enables it.
 */
package com.cyrovo.health.activity;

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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.AcceptGridViewAdapter;
import com.cyrovo.health.adapter.GridViewAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.AccptInfoResponse;
import com.cyrovo.health.bean.Items;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;

public class AcceptVipActivity extends BaseActivity implements View.OnClickListener {
    private GridView gridView;
    private AcceptGridViewAdapter acceptGridViewAdapter;
    private RoundImageView roundImageView;
    private TextView expiresTime;
    private Button ok, cancel;
    private RecyclerView recyclerView;
    /**
     * The model holds the last parsed responses, so the callbacks read accptInfoResponse,
     * IsAcceptResponse and the item lists from it rather than from the raw response string.
     */
    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    /**
     * Main-looper handler that moves view updates out of the network callbacks.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    AccptInfoResponse.Data data;
    /**
     * Stays 0 when the launching intent has no uid extra; the same value goes to both the info
     * request and the accept request.
     */
    private int uid = 0;

    @Override
    public BaseModel getModel() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptvipservice);
        init();
        initActionBar(R.string.viptransfer);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.accept_ok:
                isAccept(uid, true);
                break;
            case R.id.accept_cancel:
                isAccept(uid, false);
                break;
            default:
                break;
        }
    }

    protected void init() {
        // The request starts before the views are bound, but the view updates in its success
        // callback are posted to the main-looper handler, so they run only after this onCreate
        // pass has assigned the fields.
        uid = getIntent().getIntExtra("uid",0);
        getAcceptInfo(uid);
        gridView = (GridView) findView(R.id.accept_gridview);
        ok = (Button) findView(R.id.accept_ok);
        cancel = (Button) findView(R.id.accept_cancel);
        roundImageView = (RoundImageView) findView(R.id.accept_roundImg);
        expiresTime = (TextView) findView(R.id.accept_expiresTime);
        recyclerView = (RecyclerView) findView(R.id.accept_recyclerview);
        // Two columns for the normal service items shown by AcceptGridViewAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ok.setClickable(true);
    }

    public void getAcceptInfo(final int uid) {

        friendCenterModel.getAcceptVipInfo(uid, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // The data comes from the model's parsed response, not the response argument; the
                // card image is loaded here, before the handler post.
                data = friendCenterModel.accptInfoResponse.getData();
                Image.cardDisplayImageByApi(AcceptVipActivity.this, data.getMemberCard(), roundImageView);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                        // Only strings longer than ten characters are shown, cut to their first
                        // ten characters with a fixed suffix appended; for a timestamp in
                        // yyyy-MM-dd HH:mm:ss form that keeps the yyyy-MM-dd part. Null or shorter
                        // values leave the label unchanged.
                        if (data.getExpiresTime() != null && data.getExpiresTime().length() > 10) {
                            expiresTime.setText(data.getExpiresTime().substring(0, 10) + "到期");
                        }
                        // The recycler gets an adapter only when the response has items; its rows
                        // come from getNormalItemses, and the click handler looks up that same
                        // list by position.
                        if (data.getItems() != null && data.getItems().size() > 0) {
                            acceptGridViewAdapter = new AcceptGridViewAdapter(AcceptVipActivity.this, friendCenterModel.getNormalItemses());
                            recyclerView.setAdapter(acceptGridViewAdapter);
                            acceptGridViewAdapter.setOnItemClickLitener(new AcceptGridViewAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(AcceptVipActivity.this, UnAbleWorkflowActivity.class);
                                    // The position indexes the same list the adapter was built
                                    // from, so the clicked row and the service id that is sent
                                    // match.
                                    intent.putExtra("SERVICE_ITEMID", ((Items) friendCenterModel.getNormalItemses().get(position)).getServiceItemID());
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                }
                            });
                        }

                        // The grid adapter is set whether or not there are items, using the
                        // pre-diagnose list; setFocusable(false) keeps the grid from taking focus.
                        gridView.setAdapter(new GridViewAdapter(AcceptVipActivity.this, friendCenterModel.getPreDiagnoseItemses()));
                        gridView.setFocusable(false);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            @Instrumented
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                VdsAgent.onItemClick(this, parent, view, position, id);
                                Intent intent = new Intent(AcceptVipActivity.this, UnAbleWorkflowActivity.class);
                                intent.putExtra("SERVICE_ITEMID", ((Items) friendCenterModel.getPreDiagnoseItemses().get(position)).getServiceItemID());
                                startActivity(intent);
                            }
                        });
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Shows the message only when the failure carries response text.
                if (response != null)
                    showMessage(response);
            }
        });
    }

    /**
     * Sends the accept or decline choice for uid. The accept button is made unclickable first so
     * repeated taps send no duplicate requests, and only the failure path makes it clickable
     * again.
     */
    public void isAccept(int uid, final boolean isAccept) {
        ok.setClickable(false);
        friendCenterModel.getIsAccept(uid, isAccept, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {

                // An accept that the server reports as successful leads on to BecomeVIPActivity. A
                // decline, or an accept the server rejects, just closes this screen.
                if (isAccept && friendCenterModel.IsAcceptResponse.isSuccess()) {
                    Intent intent = new Intent(AcceptVipActivity.this, BecomeVIPActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    // Restoring clickability is posted to the main-looper handler, while
                    // showMessage is called straight from the callback.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            ok.setClickable(true);
                        }
                    });
                    showMessage(response);
                }
            }
        });
    }

}
