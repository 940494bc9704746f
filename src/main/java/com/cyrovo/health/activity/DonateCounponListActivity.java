/*
 * Lists the user's giftable coupons, with equal coupons merged into one row, and walks the user
 * through giving one away to a family member or to a friend by phone number. init fetches the list
 * through CounponModel, filtMergeCouponList filters and groups it into counponList, and
 * DonateCounponListAdapter renders it and reports the clicked row through getClickPos. Dialog
 * results come back through onActivityResult, which chains request codes 1, 2 and 3. Each chain
 * ends in donateCounpon for the first coupon ID of the clicked group, after which that ID is
 * dropped from counponList. counponList and the adapter's click position are shared by every
 * result handler, so they must still point at the same row when a result arrives.
 */
package com.cyrovo.health.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyrovo.health.R;
import com.cyrovo.health.adapter.DonateCounponListAdapter;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.counpon.CounponFamilyListResponse;
import com.cyrovo.health.bean.counpon.CounponListResponse;
import com.cyrovo.health.dialog.ChoiceCounponFamilyDialog;
import com.cyrovo.health.dialog.CouponNoFamilyDialog;
import com.cyrovo.health.dialog.InputPhoneDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.CounponModel;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.PendingView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class DonateCounponListActivity extends BaseActivity {

    RecyclerView mList;
    /**
     * Built with the activity when the field is set, registered only while resumed and rebound in
     * init; the results of getList and donateCounpon are read back from it through getCounponList
     * and getDonateCounponResponse after the listener fires.
     */
    CounponModel mModel = new CounponModel(this);
    DonateCounponListAdapter mAdapter;
    /**
     * Request codes passed to dialog show calls and matched in onActivityResult: code 1 chooses
     * family (DATA 1) or friend (DATA 2), code 2 returns a chosen family member, and code 3
     * returns a phone number.
     */
    public static final int REQUESTCODE_CHOICE_DONATE_TYPE = 1;
    public static final int REQUESTCODE_FAMILY_TYPE = 2;
    public static final int REQUESTCODE_INPUT_PHONE_TYPE = 3;
    /**
     * One entry per row: a representative coupon paired with the IDs of all giftable coupons equal
     * to it. It stays null until the first successful getList and is rebuilt each time init runs.
     */
    public List<Pair<CounponListResponse.Data, List<Integer>>> counponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_counpon_list);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // init runs on every start, not only on create, so the coupon list is fetched again
        // whenever the activity comes back into view.
        init();
        PendingView.bindActivity(this);//bind peding view
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so the model delivers updates to this activity only
        // while it is in the foreground.
        mModel.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mModel.unregister(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }

    @Override
    public BaseModel getModel() {
        // The base class gets no model here; mModel is driven directly by this activity.
        return null;
    }

    public void init() {
        mModel.rebind(this);
        mList = (RecyclerView) findView(R.id.recycleView);
        // Because onStart calls init repeatedly, the layout manager and the spacing decoration are
        // added only once; otherwise a decoration would stack on each start and the gaps would
        // grow.
        if (mList.getLayoutManager() == null) {
            mList.setLayoutManager(new LinearLayoutManager(this));
            mList.addItemDecoration(new ItemDevide());
        }
        initActionBar(R.string.donateCounpon);

        // The first listener handles success and the second handles failure. Both post to the UI
        // thread before touching views, and both hide the progress bar.
        mModel.getList(new IHttpListener() {
            @Override
            public void reponse(String result, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A new adapter is built over the new list each time, so the adapter's
                        // click positions index into the current counponList.
                        counponList = filtMergeCouponList(mModel.getCounponList());
                        mAdapter = new DonateCounponListAdapter(DonateCounponListActivity.this, counponList);
                        mList.setAdapter(mAdapter);
                        progressBarIsVisible(false);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String result, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressBarIsVisible(false);
                    }
                });
            }
        });

    }

    /**
     * Keeps only coupons with getCanGiveToAnother true, then groups them by Data.equals. Example:
     * giftable [A(id 1), B(id 2), A'(id 3)] with A equal to A' gives [(A, [1, 3]), (B, [2])]. When
     * A' is reached it has already been claimed by A's group, so it adds no row of its own.
     */
    private List<Pair<CounponListResponse.Data, List<Integer>>> filtMergeCouponList(List<CounponListResponse.Data> list) {
        List<CounponListResponse.Data> list2 = new ArrayList<>();

        // 过滤不让赠送的数据
        for (CounponListResponse.Data d : list) {
            if (d.getCanGiveToAnother()) {
                list2.add(d);
            }
        }
        List<Pair<CounponListResponse.Data, List<Integer>>> resultList = new ArrayList<>();
        // list3 holds the coupons not yet placed in a group; removing the matched ones keeps a
        // later equal coupon from opening a second group.
        List<CounponListResponse.Data> list3 = new ArrayList<>(list2);
        for (CounponListResponse.Data d : list2) {//遍历初始数据
            List<Integer> integerList = new ArrayList<>();
            List<CounponListResponse.Data> temp = new ArrayList<>();
            for (CounponListResponse.Data d2 : list3) {//比较剩余数据

                if (d.equals(d2)) {
                    integerList.add(Integer.valueOf(d2.getID()));
                    temp.add(d2);
                }
            }
            list3.removeAll(temp);
            // An empty integerList means d was already absorbed into an earlier group, so it is
            // skipped and no duplicate row is added.
            if (integerList.size() > 0) {
                resultList.add(new Pair<>(d, integerList));
            }

        }

        return resultList;
    }

    /**
     * Puts a 10dp gap, converted to pixels by Utils.dip2px, above every row.
     */
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(DonateCounponListActivity.this, 10);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled dialogs are ignored. The first two branches also require RESULT true in the
        // extras before acting.
        if (resultCode == RESULT_OK) {


            if (requestCode == REQUESTCODE_CHOICE_DONATE_TYPE) {
                if (data.getBooleanExtra("RESULT", false)) {
                    if (data.getIntExtra("DATA", 0) == 1) {// 赠送给家人
                        // A separate model is created so that, once its family list is loaded, it
                        // can be handed to the family dialog as a Serializable under DIALOG_MODEL.
                        final CounponModel counponModel = new CounponModel(DonateCounponListActivity.this);
                        // Families are fetched for the template ID of the clicked row's
                        // representative coupon.
                        counponModel.getCounponFamilys(
                                counponList.get(mAdapter.getClickPos()).first.getTempleteId(),
                                new IHttpListener() {
                                    @Override
                                    public void reponse(String result, IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                List<CounponFamilyListResponse.Data> list = counponModel.getCounponFamilyList();
                                                // An empty family list opens the no-family dialog
                                                // with request code 0, which no branch below
                                                // handles.
                                                if (list.size() < 1) {//  没有家人选项的情况
                                                    new CouponNoFamilyDialog.Builder()
                                                            .show(DonateCounponListActivity.this, 0);
                                                } else {// 有家人选项的情况
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("DIALOG_MODEL", counponModel);
                                                    bundle.putInt("TEMPLATE_ID", counponList.get(mAdapter.getClickPos()).first.getTempleteId());
                                                    new ChoiceCounponFamilyDialog.Builder()
                                                            .setIntentData(bundle)
                                                            .show(DonateCounponListActivity.this, REQUESTCODE_FAMILY_TYPE);
                                                }
                                            }
                                        });
                                    }
                                },
                                new IHttpListener() {
                                    @Override
                                    public void reponse(final String result, IOException e) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showMessage(result);
                                            }
                                        });
                                    }
                                }
                        );

                    } else if (data.getIntExtra("DATA", 0) == 2) {// 赠送给密友
                        // Friend path: the phone entered here comes back under request code 3.
                        new InputPhoneDialog.Builder()
                                .show(DonateCounponListActivity.this, REQUESTCODE_INPUT_PHONE_TYPE);
                    }
                }

            } else if (requestCode == REQUESTCODE_FAMILY_TYPE) {//选择家人列表回来
                if (data.getBooleanExtra("RESULT", false)) {
                    Serializable serializable = data.getSerializableExtra("DATA");
                    CounponFamilyListResponse.Data familyData = (CounponFamilyListResponse.Data) serializable;
                    // An emptied group is removed after a donation, so every group still in the
                    // list has an ID at index 0 to give.
                    final int counponId = counponList.get(mAdapter.getClickPos()).second.get(0);
                    if (familyData != null) {
                        if (familyData.getId() > 0) {//获取到家人id后 发起赠送供该家人
                            if (familyData.getId() > 0) {
                                // An empty phone together with the family member's ID selects a
                                // family donation. The phone path below does the reverse, passing
                                // a phone number and 0.
                                mModel.donateCounpon(
                                        counponId,
                                        "",
                                        familyData.getId(),
                                        new IHttpListener() {
                                            @Override
                                            public void reponse(String result, IOException e) {
                                                // Success is read from the model's stored response,
                                                // and the row changes only when its data flag is
                                                // true.
                                                BoolResponse boolResponse = mModel.getDonateCounponResponse();
                                                if (boolResponse.isData()) {
                                                    runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Wrapping the ID in Integer selects remove(Object),
                                                            // which drops the donated ID by value; a plain int
                                                            // would call remove(int) and delete by index
                                                            // instead. Example: IDs [7, 12], donating 7, leaves
                                                            // [12], and only an empty list removes the whole
                                                            // row.
                                                            counponList.get(mAdapter.getClickPos()).second.remove(new Integer(counponId));
                                                            if (counponList.get(mAdapter.getClickPos()).second.size() < 1) {
                                                                counponList.remove(mAdapter.getClickPos());
                                                            }
                                                            mAdapter.notifyDataSetChanged();
                                                            showMessage(getString(R.string.donateOk));
                                                        }
                                                    });
                                                }
                                            }
                                        },
                                        new IHttpListener() {
                                            @Override
                                            public void reponse(final String result, IOException e) {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showMessage(result);
                                                    }
                                                });
                                            }
                                        }
                                );
                            }


                        }
                    }
                }

            } else if (requestCode == REQUESTCODE_INPUT_PHONE_TYPE) {// 密友的手机号结果输入
                String phone = data.getStringExtra("DATA");
                final int counponId = counponList.get(mAdapter.getClickPos()).second.get(0);
                if (!TextUtils.isEmpty(phone)) {
                    // A number equal to the logged-in account's own phone is refused before any
                    // request is sent.
                    if (phone.equals(NetworkRequest.getInstance().getmLoginResponse().getData().Phone)) {
                        showMessage(getString(R.string.NotDonateSelf));
                    } else {
                        mModel.donateCounpon(
                                counponId,
                                phone,
                                0,
                                new IHttpListener() {
                                    @Override
                                    public void reponse(String result, IOException e) {
                                        BoolResponse boolResponse = mModel.getDonateCounponResponse();
                                        if (boolResponse.isData()) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Same update as the family path: the donated ID is
                                                    // removed by value, and the row goes once its ID
                                                    // list is empty.
                                                    counponList.get(mAdapter.getClickPos()).second.remove(new Integer(counponId));
                                                    if (counponList.get(mAdapter.getClickPos()).second.size() < 1) {
                                                        counponList.remove(mAdapter.getClickPos());
                                                    }
                                                    mAdapter.notifyDataSetChanged();
                                                    showMessage(getString(R.string.donateOk));
                                                }
                                            });
                                        }
                                    }
                                },
                                new IHttpListener() {
                                    @Override
                                    public void reponse(String result, IOException e) {
                                        showMessage(result);
                                    }
                                }
                        );
                    }
                }
            }
        }
    }
}
