/*
 * Shows the user's coupon list, optionally for a single service group and with a selectable entry.
 * onCreate takes a CounponViewModel passed in the intent or makes a new one and registers this
 * screen with it. init then configures the adapter from intent extras and starts initData.
 * initData requests the list over HTTP; on success it parses the JSON into the model on the UI
 * thread, has the model split it, and feeds the adapter, showing the empty panel on error or when
 * no coupons come back. The request is repeated when the network comes back.
 */
package com.cyrovo.healthbase.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.CouponListAdapter;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends HealthBaseActivity {
    public static final String INTENT_TITLE = "TITLE";
    public static final String INTENT_CANSELECT = "SELECT";
    public static final String INTENT_INDEX = "POSITION";

    public static final String EXTRA_MODEL = "MODEL";
    public static final String EXTRA_SERVICE_ID = "SERVICEID";


    RecyclerView mCouponList;


    RelativeLayout rlEmpty;

    CounponViewModel mModel;

    /**
     * The launching intent is kept so init can read the title, selection flag and start position
     * after onCreate.
     */
    Intent mIntent;

    CouponListAdapter mAdapter = new CouponListAdapter();
    /**
     * -1 means "all coupons"; any other value limits the request to that service group in
     * initData.
     */
    private int selectSeriviceID = -1;



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIntent = getIntent();
        // The service-group id is read only when a model is passed in; without a model the full
        // list is always loaded.
        if (mIntent != null && mIntent.getSerializableExtra(EXTRA_MODEL) != null) {
            mModel = (CounponViewModel) mIntent.getSerializableExtra(EXTRA_MODEL);
            selectSeriviceID = mIntent.getIntExtra(EXTRA_SERVICE_ID, -1);
        }
        if (mModel == null) {
            mModel = new CounponViewModel(this);
        }
        // Registered here and unregistered in onDestroy, so the pair must stay in step.
        mModel.register(this);
        init();
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    public void init() {
        setContentView(R.layout.activity_mycoupon);
        if (mIntent != null) {
            mAdapter.setPositon(mIntent.getIntExtra(INTENT_INDEX, 0));
            mAdapter.setIsSelect(mIntent.getBooleanExtra(INTENT_CANSELECT, false));
            // The currently chosen coupon comes from the passed-in model, which lets a selecting
            // caller see its earlier pick.
            mAdapter.setCurrentData(mModel.getmCurrectCoupon());
            this.initActionBar(mIntent.getStringExtra(INTENT_TITLE) != null ? mIntent.getStringExtra(INTENT_TITLE) : getString(R.string.myCoupon));
        }
        mAdapter.setCounponModel(mModel);
        mCouponList = (RecyclerView) findView(R.id.couponList);
        rlEmpty = (RelativeLayout) findView(R.id.rlEmpty);
        mCouponList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mCouponList.setAdapter(mAdapter);
        // Item offsets apply to every row, the first included, so the list starts 16dp below its
        // top edge.
        mCouponList.addItemDecoration(new ItemDevide());
        initData();
    }

    private void initData() {
        if (selectSeriviceID == -1) {
            mModel.getList(new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // Callbacks may arrive off the UI thread, so both branches post their view
                    // changes with runOnUiThread.
                    if (e != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlEmpty.setVisibility(View.VISIBLE);
                                Toast.makeText(CouponActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        //success
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The parsed response is stored in the model first, since
                                // splitList builds the displayed list from that stored state.
                                mModel.setCounponListResponse(JSON.parseObject(response, CounponListResponse.class));
                                List<CounponListResponse.Data> datas = mModel.splitList();
                                if (datas.size() < 1) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    mAdapter.setData(datas);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            mModel.getListByServiceGroupID(selectSeriviceID, new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    if (e != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rlEmpty.setVisibility(View.VISIBLE);
                                Toast.makeText(CouponActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else {
                        //success
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mModel.setCounponListResponse(JSON.parseObject(response, CounponListResponse.class));
                                List<CounponListResponse.Data> datas = mModel.splitList();
                                if (datas.size() < 1) {
                                    rlEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    rlEmpty.setVisibility(View.GONE);
                                    mAdapter.setData(datas);
                                }
                            }
                        });

                    }
                }
            });
        }
    }





    @Override
    protected void onNetworkAvailable() {
        initData();
    }

    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(CouponActivity.this, 16);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mModel.unregister(this);
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }



    /**
     * Keeps only coupons that can be given to another user and groups equal ones, pairing the
     * first of each group with the IDs of all its members. Example: [A1, B, A2] with A1 equal to
     * A2 gives [(A1, [A1, A2 ids]), (B, [B id])]. When the loop reaches A2, it has already been
     * removed from compareList, so it finds no match and adds no pair.
     */
    private List<Pair<CounponListResponse.Data, List<Integer>>> filtMergeCouponList(List<CounponListResponse.Data> data ){
        List<CounponListResponse.Data> list = new ArrayList<>();
        for(CounponListResponse.Data item : data){
            if(item.getCanGiveToAnother()){
                list.add(item);
            }
        }
        List<Pair<CounponListResponse.Data, List<Integer>>> mergedList = new ArrayList<>();
        List<CounponListResponse.Data> compareList = new ArrayList<>(list);
        for (CounponListResponse.Data item : list) {
            List<Integer> idList = new ArrayList<>();
            List<CounponListResponse.Data> toDelList = new ArrayList<>();
            for (CounponListResponse.Data compare : compareList) {
                if (item.equals(compare)) {
                    idList.add(compare.getID());
                    toDelList.add(compare);
                }
            }
            // Removing matched coupons makes each coupon land in exactly one group.
            compareList.removeAll(toDelList);
            if (idList.size() > 0) {
                mergedList.add(new Pair<>(item, idList));
            }
        }
        return mergedList;
    }

}
