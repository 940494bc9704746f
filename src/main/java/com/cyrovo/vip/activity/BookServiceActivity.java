/*
 * Shows one service unit's workflow records in a list and walks the user through booking it, for
 * themselves or for a friend. Each network result arrives in onUpdate, which picks its branch by
 * the response's runtime type. A WorkFlowResponse fills the list. A true JavaBoolResponse reloads
 * the unit detail and the workflow. A ServiceUnitResponse stores the detail and decides whether
 * the order button is enabled. Booking is a chain of dialogs tied together by request codes 0, 1
 * and 2 in onActivityResult. The isBooked flag, shared between onUpdate, onResume and
 * onActivityResult, suppresses workflow refetches on resume after a booking is sent.
 */
package com.cyrovo.vip.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.common.base.Strings;
import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.UserServicePackageResponse;
import com.cyrovo.healthbase.databinding.ActivityOrderserviceBinding;
import com.cyrovo.healthbase.model.FriendModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.ServiceUnitDetailResponse;
import com.cyrovo.healthbase.response.ServiceUnitResponse;
import com.cyrovo.healthbase.response.WorkFlowResponse;
import com.cyrovo.healthbase.utils.HealthUtils;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.vip.R;
import com.cyrovo.vip.adapter.UserServiceFlowListAdapter;
import com.cyrovo.vip.dialog.BookServiceDialog;
import com.cyrovo.vip.dialog.ChoiceFriendDialog;
import com.cyrovo.vip.dialog.ChoiceNoticeDialog;
import com.cyrovo.vip.viewmodel.BookServiceViewModel;

import java.util.List;

public class BookServiceActivity extends HealthBaseActivity implements UserServiceFlowListAdapter.OnItemClickLitener {
    private ActivityOrderserviceBinding binding;
    private BookServiceViewModel viewModel;
    private UserServiceFlowListAdapter adapter;
    private Intent intent;
    /**
     * Workflow records last received; the same list is handed to the adapter.
     */
    private List<WorkFlowResponse.Data> detailResponse;
    private WrapContentLinearLayoutManager mLayoutManager;
    /**
     * Starts as the "ServiceUnitId" extra, -1 when absent, and may be replaced by the view model's
     * resolved id on the push path.
     */
    private int serviceUnitId;
    /**
     * Last "RESULT" flag read from a dialog result, overwritten by each of the three request-code
     * branches.
     */
    public boolean result = false;
    /**
     * At most one confirm dialog is tracked at a time; its button handlers null this field so the
     * next trigger can build a fresh one.
     */
    AlertConfirmDialog mAlertConfirmDialog = null;
    /**
     * Set only from a ServiceUnitResponse; onOrdering and request code 1 dereference it, so both
     * rely on that response having arrived.
     */
    private ServiceUnitDetailResponse serviceUnit;
    /**
     * True from the moment a booking is sent; in this code it returns to false only when an
     * Exception response arrives.
     */
    private boolean isBooked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_orderservice);
        viewModel = new BookServiceViewModel(this);

        // init runs after the view model exists because the push branch calls into it.
        init();
    }

    @Override
    public void onUpdate(Object response) {
        super.onUpdate(response);
        // The layout manager and animator are recreated on every workflow response, then the
        // adapter built in initView receives the new list.
        if (response instanceof WorkFlowResponse) {
            detailResponse = ((WorkFlowResponse) response).getData();

            mLayoutManager = new WrapContentLinearLayoutManager(getApplicationContext());
            binding.orderserviceRecyclerView.setLayoutManager(mLayoutManager);
            binding.orderserviceRecyclerView.setItemAnimator(new DefaultItemAnimator());
            adapter.setDataList(detailResponse);
        } else if (response instanceof JavaBoolResponse) {
            // A true result is the cue to refresh the unit detail and its workflow list together;
            // false changes nothing.
            if (((JavaBoolResponse) response).isData()) {
                viewModel.getServiceUnitDetail(serviceUnitId);
                viewModel.getWorkFlow(serviceUnitId);
            }

        } else if (response instanceof Exception) {
            // Clearing the flag lets the next onResume fetch the workflow again.
            isBooked = false;
        } else if (response instanceof ServiceUnitResponse) {
            serviceUnit = ((ServiceUnitResponse) response).getData();
            loadDataFromPush();
        } else if (response instanceof UserServicePackageResponse) {
            // A service package response means the real unit id can now be resolved, and the
            // detail is requested with that id.
            serviceUnitId = viewModel.getRealServiceUnitId(serviceUnitId);
            viewModel.getServiceUnitDetail(serviceUnitId);
        }
    }

    @Override
    public BaseViewModel getModel() {
        return viewModel;
    }

    public void getFriendDetails(int familyUserId, String id) {
        // Integer.parseInt throws NumberFormatException if id is not a decimal integer.
        viewModel.mFriendVMHelper.goToHealthPlan(familyUserId, Integer.parseInt(id));
    }


    protected void init() {
        intent = getIntent();
        // Extras are re-read here on every call, including from onNewIntent.
        serviceUnitId = intent.getIntExtra("ServiceUnitId", -1);
        String title = intent.getStringExtra("Name");

        initActionBar(title);
        // Push launches resolve the id first, then request the package detail; its response later
        // re-resolves the id and fetches the detail.
        if (intent.getBooleanExtra("isPush", false)){
            //来自推送的过来需要进行 判定 获取正确的 服务Id 来查询详情
            serviceUnitId = viewModel.getRealServiceUnitId(serviceUnitId);
            viewModel.getServicePackageDetail();
            viewModel.sendServiceUnitReadState(serviceUnitId);
        }
        initView();
    }

    private void initView() {
        binding.serviceOrder.setOnClickListener(v -> {
            onOrdering();
        });
        // Stays disabled until loadDataFromPush has a ServiceUnitResponse, so onOrdering never
        // sees a null serviceUnit through this button.
        binding.serviceOrder.setEnabled(false);

        adapter = new UserServiceFlowListAdapter(this);
        adapter.setOnItemClickLitener(this);
        binding.orderserviceRecyclerView.setAdapter(adapter);

        // Adds the dp10 dimension as top spacing above the first item only and as bottom spacing
        // under every item, so items are evenly separated with matching outer margins.
        binding.orderserviceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) getResources().getDimension(R.dimen.dp10);
                }
                outRect.bottom = (int) getResources().getDimension(R.dimen.dp10);
            }
        });
    }

    private void loadDataFromPush(){
        initActionBar(serviceUnit.getServiceUnit().getName());
        // The family-times warning is shown only when the family count is positive.
        if (serviceUnit.getFamilyTimes() <= 0) {
            binding.vipserviceTrueItemWarn.setVisibility(View.GONE);
        } else {
            binding.vipserviceTrueItemWarn.setVisibility(View.VISIBLE);
        }

        // Permission requires both an available unit and a self-service value of exactly 1.
        boolean hasPermission = serviceUnit.isAvailable()
                && serviceUnit.getServiceUnit().getSelfService() == 1;
        // Times remain when the package end is still ahead and the unit is either unlimited or has
        // uses left; for example, hasLimit true with 0 usable times gives false.
        boolean hasTimes = HealthUtils.dayOffsetForServicePackage(serviceUnit.getActualEndTime()) > 0
                && (!serviceUnit.hasLimit() || serviceUnit.getTotalUseableTime() > 0);

        // Same as hasPermission && hasTimes.
        binding.serviceOrder.setEnabled(!(!hasPermission || !hasTimes));
    }


    private void onOrdering() {
        // Repeats the hasTimes check at click time, since the count or end time may have changed
        // after the button was enabled.
        if (HealthUtils.dayOffsetForServicePackage(serviceUnit.getActualEndTime()) <= 0
                || (serviceUnit.hasLimit() && serviceUnit.getTotalUseableTime() <= 0)) {
            AlertConfirmDialog.create(this).setContent("您的预约次数已用完").setCloseIsShow(false).disableDismiss(3).setOnPositiveClick(v -> {

            }).excute();
        } else {
            // Booking requires a phone number on the profile; a null or empty one routes to the
            // bind-phone prompt instead.
            if (Strings.isNullOrEmpty(UserProfile.INSTANCE.getPersonInfoResponse().getPhone())) {
                // The null check keeps a second tap from stacking another prompt while one is
                // open.
                if (mAlertConfirmDialog == null) {
                    mAlertConfirmDialog = AlertConfirmDialog.create(this).disableDismiss(1)
                            .setTitle(getResources().getString(com.cyrovo.healthbase.R.string.dialog_title))
                            .setContent(getResources().getString(com.cyrovo.healthbase.R.string.orderRequirePhone))
                            .setOnPositiveClick(v -> {
                                if (mAlertConfirmDialog != null) {
                                    mAlertConfirmDialog.close();
                                    mAlertConfirmDialog = null;
                                }
                                gotoFillPhoneNumber();
                            })
                            .setOnNegativeClick(v -> {
                                if (mAlertConfirmDialog != null) {
                                    mAlertConfirmDialog.close();
                                    mAlertConfirmDialog = null;
                                }
                            });
                    mAlertConfirmDialog.excute();
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ServiceUnit", serviceUnit);
                // Request code 0 sends the dialog's answer to the first case in onActivityResult.
                new BookServiceDialog.Builder().setIntentData(bundle).show(this, 0);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a booking is sent, resume skips the workflow fetch; the detail is still refreshed
        // every time.
        if (!isBooked) {
            viewModel.getWorkFlow(serviceUnitId);
        }
        viewModel.getServiceUnitDetail(serviceUnitId);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Replacing the stored intent makes init read the new extras.
            setIntent(intent);
            init();
        }
    }

    @Override
    protected void onNetworkAvailable() {
        // Refetches the workflow whether or not isBooked is set.
        viewModel.getWorkFlow(serviceUnitId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 is the booking dialog, 1 the friend picker and 2 the notice dialog. A null data
        // intent in any case does nothing.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        isBooked = true;
                        // Books for the user; the -1 and false fill the slots that case 2 fills
                        // with the chosen family user id and family flag.
                        viewModel.bookService(serviceUnitId, -1, false);
                    } else {
                        // A false answer from the booking dialog starts the friend flow, which
                        // opens the picker under request code 1.
                        loadFriendListLocal(1);
                    }
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        FriendListResponse.Data frienddata = (FriendListResponse.Data) data.getSerializableExtra("DATA");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("FRIENDDATA", frienddata);
                        // The unit's family times go along so the notice dialog can show them.
                        bundle.putInt("Times", serviceUnit.getFamilyTimes());
                        new ChoiceNoticeDialog.Builder().setIntentData(bundle).show(this, 2);
                    }
                }
                break;
            case 2:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                    if (result) {
                        FriendListResponse.Data frienddata = (FriendListResponse.Data) data.getSerializableExtra("ORDERDATA");
                        boolean isfamily = data.getBooleanExtra("ISFAMILY", false);
                        isBooked = true;
                        // Uses the friend returned under "ORDERDATA" and the "ISFAMILY" flag to
                        // book on the friend's behalf.
                        viewModel.bookService(serviceUnitId, frienddata.getFamilyUserId(), isfamily);
                    } else {
                        loadFriendListLocal(1);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFamilyClick(String familyId) {
        // Carries the owner and family user ids as extras; familyId must parse as an integer or
        // parseInt throws.
        Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_FRIEND_CENTER);
        intent.putExtra("ownerUserId", UserProfile.INSTANCE.getId());
        intent.putExtra("familyUserId", familyId);
        viewModel.mFriendVMHelper.goToFriendPagers(UserProfile.INSTANCE.getId(), Integer.parseInt(familyId), intent);
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }

    @Override
    public void onItemClick(WorkFlowResponse.Data flowResponse) {
        // Only the helper and checker states and "Ended" react to a tap; the empty id, the order
        // and service waiting states and any unlisted value do nothing.
        switch (flowResponse.getWorkflowInfo().getWfVariable().getCurrent_activiti_id()) {
            case "":
                break;
            case "WaitingForOrder":
                break;
            case "WaitingForService":
                break;
            case "WaitingForHelper":
            case "WaitingForChecker":
                // An existing dialog is reused as built, so its text and cancel target stay those
                // of the record that created it.
                if (mAlertConfirmDialog == null) {
                    mAlertConfirmDialog = AlertConfirmDialog.create(this).disableDismiss(1)
                            .setTitle("取消服务")
                            .setContent("您确定要取消此次" + flowResponse.getServiceUnit().getName() + "吗？" +
                                    "\n" + "此次取消不扣除服务次数")
                            .setOnPositiveClick("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mAlertConfirmDialog != null) {
                                        mAlertConfirmDialog.close();
                                        mAlertConfirmDialog = null;
                                    }
                                    // The workflow id string is converted with TextUtil.intValue,
                                    // and the unit id is passed with it.
                                    viewModel.cancelService(TextUtil.intValue(flowResponse.getWorkflowInfo().getId()), serviceUnitId);
                                }
                            })
                            .setOnNegativeClick("再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mAlertConfirmDialog != null) {
                                        mAlertConfirmDialog.close();
                                        mAlertConfirmDialog = null;
                                    }
                                }
                            });
                }
                mAlertConfirmDialog.excute();
                break;
            case "Ended":
                if (flowResponse.isEnded()) {
                    if (flowResponse.isHasDiagnosis()) {
                        String id = "";
                        String diagnosisId = flowResponse.getWorkflowInfo().getId();
                        // When owner and sponsor are the same user, id becomes that user's id and
                        // the friend-details route is taken; otherwise id stays empty and the
                        // other branch runs.
                        if (flowResponse.getWorkflowInfo().getWfVariable().getOwner_user_id() ==
                                flowResponse.getWorkflowInfo().getWfVariable().getSponser_user_id()) {
                            id = flowResponse.getWorkflowInfo().getWfVariable().getOwner_user_id() + "";
                        }
                        if (id.equals("")) {
                            viewModel.mFriendVMHelper.goToHealthPlan(Integer.parseInt(diagnosisId), Integer.parseInt(diagnosisId));
                        } else {
                            getFriendDetails(Integer.parseInt(id), diagnosisId);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Fetches the friend list through the shared FriendModel and shows the picker only for request
     * code 1; other codes load the list but open nothing.
     */
    public void loadFriendListLocal(int requestcode) {
        FriendModel mModel = ModelManager.getInstance().obtainModel(FriendModel.class);
        mModel.request(new RequestConfig("requestFriendList"), new OnResponseListener() {
            @Override
            public void onFailure(Exception e) {

            }

            @Override
            public void onResponse(Object response) {
                // Moves the message and dialog work onto the main thread, whatever thread delivers
                // the response.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty list shows a message instead of an empty picker.
                        if (((FriendListResponse) response).getData().size() < 1) {
                            showMessage("暂无亲友");
                        } else {
                            if (requestcode == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("friendList", (FriendListResponse) response);
                                // Request code 1 sends the picked friend to the second case in
                                // onActivityResult.
                                new ChoiceFriendDialog.Builder().setIntentData(bundle).show(BookServiceActivity.this, requestcode);
                            }

                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the phone binding screen (an order needs a bound phone).
     */
    public void gotoFillPhoneNumber() {
        // Opened from the phone-required prompt after it closes itself; the detail is fetched
        // again on return through onResume.
        startActivity(new Intent(this, com.cyrovo.healthbase.activity.BindAccountPhoneActivity.class));
    }
}
