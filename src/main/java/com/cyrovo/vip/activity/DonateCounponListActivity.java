/*
 * Lists the user's coupons that can be given away, with equal coupons merged into one row that
 * carries all their IDs, and donates one coupon per completed flow. Each start reloads the list
 * through the shared mModel, and the merged rows are stored in counponList and shown by a fresh
 * adapter. The donation flow then runs through onActivityResult: a result for
 * REQUESTCODE_CHOICE_DONATE_TYPE picks family or phone, and a follow-up result carries the
 * recipient. Every step finds its row by counponList.get(mAdapter.getClickPos()), so the list must
 * have loaded before any result arrives.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.dialog.ChoiceCounponFamilyDialog;
import com.cyrovo.healthbase.dialog.CouponNoFamilyDialog;
import com.cyrovo.healthbase.dialog.InputPhoneDialog;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.counpon.CounponFamilyListResponse;
import com.cyrovo.healthbase.response.counpon.CounponListResponse;
import com.cyrovo.healthbase.viewmodel.CounponViewModel;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.adapter.DonateCounponListAdapter;
import com.cyrovo.vip.dialog.ChoiceDonateTypeDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 赠送优惠券 列表
 */
public class DonateCounponListActivity extends HealthBaseActivity {

    /**
     * Bound to this activity. It is registered in onResume, unregistered in onPause and rebound in
     * init on every start, so its callbacks reach the current instance.
     */
    CounponViewModel mModel = new CounponViewModel(this);

    RecyclerView mList;
    /**
     * Replaced on each successful load. Its click position is the index into counponList used by
     * all donation steps.
     */
    DonateCounponListAdapter mAdapter;

    //选择赠送类别
    public final static int REQUESTCODE_CHOICE_DONATE_TYPE = 1;
    //选择赠送家属类别
    public final static int REQUESTCODE_FAMILY_TYPE = 2;
    //输入要赠送的手机号
    public final static int REQUESTCODE_INPUT_PHONE_TYPE = 3;

    //此优惠券不是原来的list<CounponListResponse.Data>,其中相同的优惠券会合并，second为合并后的优惠券ID
    public List<Pair<CounponListResponse.Data,List<Integer>>> counponList;

    /**
     * Only sets the layout and colour here. The list setup and loading live in init, called from
     * onStart, so they rerun whenever the activity becomes visible again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_donate_counpon_list);

        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));

    }

    @Override
    protected void onStart() {
        super.onStart();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with the unregister in onPause, so the model is attached only while the screen is
        // in the foreground.
        mModel.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        mModel.unregister(this);
    }

    @Override
    public HealthBaseViewModel getModel() {
        // Hands no model to the base class; mModel's lifecycle is handled directly by the
        // register, unregister and rebind calls.
        return null;
    }

    public void init() {

        //每次回到此页面都重新绑定ViewModel
        mModel.rebind(this);

        mList = (RecyclerView) findView(R.id.recycleView);
        // init runs on every onStart, and without this guard each run would add another
        // ItemDevide. RecyclerView sums decoration offsets, so after three starts every item would
        // sit 30dp below the previous one instead of 10dp.
        if (mList.getLayoutManager() == null) {
            mList.setLayoutManager(new WrapContentLinearLayoutManager(this));
            mList.addItemDecoration(new ItemDevide());
        }

        initActionBar(R.string.donateCounpon);

        // Fetches again on every start, so rows donated elsewhere or since the last visit are
        // refreshed.
        getDonateCounponList();
    }

    private void getDonateCounponList() {
        // The result is read from mModel after the callback, not parsed from the response string.
        // Adapter and list work is posted to the UI thread.
        mModel.getList(new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException exception) {
                if (exception == null) {
                    //切换到主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //满足赠送条件的优惠券，且相同的合并（统一ID）
                            counponList = filtMergeCouponList(mModel.getCounponList());
                            // A new adapter over the new list, so any click position held by the
                            // old adapter is discarded.
                            mAdapter = new DonateCounponListAdapter(DonateCounponListActivity.this, counponList);
                            mList.setAdapter(mAdapter);

                            //隐藏加载进度
                            progressBarIsVisible(false);
                        }
                    });
                } else {
                    //切换到主线程更新
                    runOnUiThread(new Runnable() {
                        // On failure only the progress bar is hidden, and any previously loaded
                        // rows stay on screen.
                        @Override
                        public void run() {

                            //隐藏加载进度
                            progressBarIsVisible(false);
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void onNetworkAvailable() {
        // Retries the load when connectivity comes back.
        getDonateCounponList();
    }

    //满足赠送条件的优惠券，且相同的合并（统一ID）
    private List<Pair<CounponListResponse.Data, List<Integer>>> filtMergeCouponList(List<CounponListResponse.Data> oriCounponList) {

        //满足赠送条件的优惠券
        List<CounponListResponse.Data> filtList = new ArrayList<>();
        // First pass keeps only coupons whose getCanGiveToAnother is true, in their original
        // order.
        for (CounponListResponse.Data couponData : oriCounponList) {
            if (couponData.getCanGiveToAnother()) {
                filtList.add(couponData);
            }
        }

        //相同的优惠券合并
        List<Pair<CounponListResponse.Data, List<Integer>>> newCounponList = new ArrayList<>();
        // A working pool of coupons not yet assigned to a group. Outer-loop entries already taken
        // by an earlier group find no match and are skipped. For example, [A1, B1, A2] with A1
        // equal to A2 gives [(A1, [id A1, id A2]), (B1, [id B1])], and A2's own pass matches
        // nothing.
        List<CounponListResponse.Data> newFiltList = new ArrayList<>(filtList);
        //找到相同的优惠券
        for (CounponListResponse.Data couponData : filtList) {
            List<Integer> match = new ArrayList<>();
            List<CounponListResponse.Data> del = new ArrayList<>();
            for (CounponListResponse.Data couponData2 : newFiltList) {
                // Grouping follows whatever CounponListResponse.Data.equals treats as equal. A
                // coupon matches itself through that call, so a newly seen coupon yields at least
                // its own ID.
                if (couponData.equals(couponData2)) {
                    //相同的优惠券
                    match.add(couponData2.getID());

                    //找到相同的优惠券，则从备选列表中删除
                    del.add(couponData2);
                }
            }
            // Removal waits until the inner loop ends, because removing from newFiltList while
            // iterating it would throw ConcurrentModificationException.
            newFiltList.removeAll(del);

            //合并相同的优惠券后的列表
            if (match.size() > 0) {
                // The first coupon of a group stands for the whole row. Its template ID is used
                // for the family query.
                newCounponList.add(new Pair<>(couponData, match));
            }
        }

        return newCounponList;
    }

    //列表项上间距
    class ItemDevide extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 10dp, converted to pixels, above each item.
            outRect.top = (int) Utils.dip2px(DonateCounponListActivity.this, 10.0F);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored in every branch.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUESTCODE_CHOICE_DONATE_TYPE) {
                // A false or missing RESULT extra means no donation type was chosen.
                if (data.getBooleanExtra("RESULT", false)) {
                    //选择赠送对象回调
                    if (data.getIntExtra("DATA", 0) == ChoiceDonateTypeDialog.DONATE_TYPE_FAMILY) {
                        //赠送家属

                        //查询包含家属
                        final CounponViewModel counponModel = new CounponViewModel(this);
                        // A separate view model holds the family query for the selected row's
                        // template. It is later passed whole to the family dialog through the
                        // bundle, so CounponViewModel has to be Serializable.
                        counponModel.getCounponFamilys(counponList.get(mAdapter.getClickPos()).first.getTempleteId(), new IHttpListener() {
                            @Override
                            public void reponse(String url, String response, IOException exception) {
                                if (exception == null) {
                                    //切换到主线程更新
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            List<CounponFamilyListResponse.Data> counponFamilyList = counponModel.getCounponFamilyList();
                                            // No eligible family members shows an informational
                                            // dialog with request code 0, which matches no branch
                                            // here, so the flow ends.
                                            if (counponFamilyList.size() < 1) {
                                                CouponNoFamilyDialog.Builder builder = new CouponNoFamilyDialog.Builder();
                                                builder.show(DonateCounponListActivity.this, 0);
                                            } else {
                                                //可以赠送家属

                                                Bundle bundle = new Bundle();
                                                bundle.putSerializable("DIALOG_MODEL", counponModel);
                                                bundle.putInt("TEMPLATE_ID", counponList.get(mAdapter.getClickPos()).first.getTempleteId());

                                                ChoiceCounponFamilyDialog.Builder choiceDialog = new ChoiceCounponFamilyDialog.Builder();
                                                choiceDialog.setIntentData(bundle);
                                                // Its result comes back as REQUESTCODE_FAMILY_TYPE
                                                // with the chosen family record in the DATA extra.
                                                choiceDialog.show(DonateCounponListActivity.this, REQUESTCODE_FAMILY_TYPE);
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    } else if (data.getIntExtra("DATA", 0) == ChoiceDonateTypeDialog.DONATE_TYPE_PHONE) {
                        //赠送好友

                        //输入手机号
                        InputPhoneDialog.Builder builder = new InputPhoneDialog.Builder();
                        builder.show(this, REQUESTCODE_INPUT_PHONE_TYPE);
                    }
                }
            } else if (requestCode == REQUESTCODE_FAMILY_TYPE) {
                if (data.getBooleanExtra("RESULT", false)) {
                    //选择赠送家属回调

                    CounponFamilyListResponse.Data counponFamilyData = (CounponFamilyListResponse.Data) data.getSerializableExtra("DATA");
                    // The first ID of the merged group is the one donated. The group's other IDs
                    // stay for later donations.
                    final int counponId = counponList.get(mAdapter.getClickPos()).second.get(0);

                    // A family record without a positive ID does not trigger a donation.
                    if (counponFamilyData != null && counponFamilyData.getId() > 0) {

                        if (counponFamilyData.getId() > 0) {
                            // A family donation sends an empty phone string together with the
                            // family member's ID.
                            mModel.donateCounpon(counponId, "", counponFamilyData.getId(), new IHttpListener() {
                                @Override
                                public void reponse(String url, String response, IOException exception) {
                                    if (exception == null) {
                                        BoolResponse mResponse = mModel.getDonateCounponResponse();
                                        // isData true means the server accepted the donation.
                                        // Otherwise the list is left unchanged.
                                        if (mResponse.isData()) {
                                            //切换到主线程更新
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    // Boxing to Integer makes remove() delete by value.
                                                    // Passing the int would call remove(index) instead
                                                    // and drop the wrong element or throw.
                                                    counponList.get(mAdapter.getClickPos()).second.remove(new Integer(counponId));
                                                    // A row with IDs [7, 9] shrinks to [9] after
                                                    // donating 7 and stays. Donating 9 then empties it
                                                    // and the row is removed. This assumes getClickPos
                                                    // still points at the row the ID came from.
                                                    if (counponList.get(mAdapter.getClickPos()).second.size() < 1) {
                                                        counponList.remove(mAdapter.getClickPos());
                                                    }
                                                    mAdapter.notifyDataSetChanged();

                                                    showMessage(getString(R.string.donateOk));

                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } else if (requestCode == REQUESTCODE_INPUT_PHONE_TYPE) {
                //输入手机号
                String phone = data.getStringExtra("DATA");

                // Read before the phone checks, from the same merged row the user clicked.
                final int counponId = counponList.get(mAdapter.getClickPos()).second.get(0);

                if (!TextUtils.isEmpty(phone)) {

                    // Compared with the logged-in user's phone so a coupon cannot be sent to
                    // oneself. In that case no request is made.
                    if (phone.equals(NetworkHelper.instance().getmLoginResponse().getData().getPhone())) {

                        //赠送本人
                        showMessage(getString(R.string.NotDonateSelf));
                    } else {
                        // A phone donation sends family ID 0, the mirror image of the family
                        // branch above.
                        mModel.donateCounpon(counponId, phone, 0, new IHttpListener() {
                            @Override
                            public void reponse(String url, String response, IOException exception) {
                                if (exception == null) {
                                    BoolResponse mResponse = mModel.getDonateCounponResponse();
                                    if (mResponse.isData()) {
                                        //切换到主线程更新
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // Same value-based removal and empty-row cleanup as
                                                // in the family branch.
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
                            }
                        });
                    }
                }
            }
        }
    }
}
