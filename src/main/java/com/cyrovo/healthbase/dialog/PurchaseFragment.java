/*
 * Shows the service plans one doctor offers for text (type 0) or video (type 1) consultation, and
 * starts a purchase of the plan the user checks. loadData asks PurchaseViewModel for the plan
 * list, and onUpdate branches on the runtime class of what it gets. A DoctorServiceResponse array
 * fills the list and caches both services, an OrderResponse either finishes the order or opens
 * WeChat payment, and an Integer is forwarded to the caller's OnListener. buyCombo reads the
 * cached services and the adapter's checked plan, so before the list arrives it only sees the
 * empty default objects.
 */
package com.cyrovo.healthbase.dialog;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.cyrovo.core.THLog;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ComboAdapter;
import com.cyrovo.healthbase.base.HealthBaseFragment;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.OrderResponse;
import com.cyrovo.healthbase.bean.discovery.WXOrderBean;
import com.cyrovo.healthbase.databinding.LayoutPurchaseImBinding;
import com.cyrovo.healthbase.viewmodel.PurchaseViewModel;

public class PurchaseFragment extends HealthBaseFragment {
    // 0 = text consultation, 1 = video consultation
    int type = 0;
    /**
     * These start as empty objects so buyCombo can call getIsPaied before onUpdate replaces them
     * with server entries.
     */
    DoctorServiceResponse imServiceResponse = new DoctorServiceResponse();
    DoctorServiceResponse avServiceResponse = new DoctorServiceResponse();
    long doctorId;
    String doctorName;
    LayoutPurchaseImBinding binding;
    OnListener onListener;
    /**
     * Built with this fragment as its owner, and getModel returns this same instance.
     */
    PurchaseViewModel viewModel = new PurchaseViewModel(this);
    ComboAdapter adapter;
    /**
     * Set by the adapter's free-item callback; it switches the button label and suppresses the
     * success message in onUpdate.
     */
    private boolean isFree = false;
    /**
     * Only the second newInstance overload sets this; it picks the hint dialog variant in buyCombo
     * and is passed on to viewModel.buyCombo.
     */
    private boolean isCancle = false;
    /**
     * Receives 0, 1 or -1 from onUpdate's Integer branch, and 1 straight after a finished
     * video-consultation order.
     */
    public interface OnListener {
        void onCallBack(int result);
    }


    /**
     * Values go straight into fields, and isCancle keeps its false default with this overload.
     */
    public static PurchaseFragment newInstance(int type, long doctorId,
                                               String doctorName, OnListener onListener) {
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.doctorId = doctorId;
        fragment.type = type;
        fragment.doctorName = doctorName;
        fragment.onListener = onListener;
        return fragment;
    }

    public static PurchaseFragment newInstance(int type, long doctorId,
                                               String doctorName, boolean isCancle, OnListener onListener) {
        PurchaseFragment fragment = new PurchaseFragment();
        fragment.doctorId = doctorId;
        fragment.type = type;
        fragment.doctorName = doctorName;
        fragment.onListener = onListener;
        fragment.isCancle = isCancle;
        return fragment;
    }

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_purchase_im, container, false);
        // Any type other than 0 or 1 leaves the layout's own statement text.
        if (type == 0) {
            binding.tvStatement.setText(getResources().getString(R.string.statement_im));
        } else if (type == 1) {
            binding.tvStatement.setText(getResources().getString(R.string.statement_av));
        }
        binding.tvBuyNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buyCombo();
            }
        });
        return binding.getRoot();
    }

    @Override
    protected void init() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.recyclerView.setHasFixedSize(true);
        adapter = new ComboAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The adapter reports whether the chosen plan is free; the flag follows it and the button
        // switches between the register_ok and buyNow strings.
        adapter.setOnItemClickListener(new ComboAdapter.OnClickListener() {
            @Override
            public void clickFreeItem(boolean isFree) {
                PurchaseFragment.this.isFree = isFree;
                if (isFree) {
                    binding.tvBuyNow.setText(PurchaseFragment.this.getActivity().getResources().getString(R.string.register_ok));
                } else {
                    binding.tvBuyNow.setText(PurchaseFragment.this.getActivity().getResources().getString(R.string.buyNow));
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The plan list is handled in onUpdate as a DoctorServiceResponse array.
        viewModel.getComboList(doctorId);
    }

    @Override
    public void onUpdate(Object data) {
        super.onUpdate(data);
        if (data instanceof DoctorServiceResponse[]) {
            DoctorServiceResponse[] responses = (DoctorServiceResponse[]) data;
            // Each entry whose serviceType equals the current type fills the card, so if several
            // match, the last one wins. Separately, serviceType 0 is cached as the text service
            // and every other value, for example 2, as the video service.
            for (DoctorServiceResponse r : responses) {
                if (r.getServiceType() == type) {
                    setConsultationCard(r);
                }
                if (r.getServiceType() == 0) {
                    imServiceResponse = r;
                } else {
                    avServiceResponse = r;
                }
            }
        } else if (data instanceof OrderResponse) {
            // Status 0 is treated as a finished order, and every other status goes to the WeChat
            // payment branch with its pay-sign JSON.
            if (((OrderResponse) data).getStatus() == 0) {
                if (!isFree)
                    showMessage("支付成功");
                // Text consultations go through viewModel.delay with the listener, while video
                // consultations report 1 at once.
                if (type == 0) {
                    viewModel.delay(onListener);
                } else if (type == 1) {
                    onListener.onCallBack(1);
                }
            } else {
                //微信支付
                String jStr = ((OrderResponse) data).getPaySignJson();
                try {
                    // Any exception from parsing or from starting the payment screen lands in the
                    // catch, which logs it and shows an order-failure error instead.
                    WXOrderBean wxOrderBean = JSON.parseObject(jStr, WXOrderBean.class);
                    Intent intent = new Intent(getActivity(), WXPayEntryActivity.class);
                    intent.putExtra("WXOrderBean", wxOrderBean);
                    // The request is started from the host activity with request code 3, so the
                    // payment result arrives in the activity's onActivityResult, not in this
                    // fragment's.
                    getActivity().startActivityForResult(intent, 3);
                } catch (Exception e) {
                    THLog.d(e);
                    errorMessage("下单失败");
                }
            }
        } else if (data instanceof Integer) {
            // Only 0, 1 and -1 are forwarded, and any other integer is ignored.
            if ((Integer) data == 0) {
                onListener.onCallBack(0);
            } else if ((Integer) data == 1) {
                onListener.onCallBack(1);
            } else if ((Integer) data == -1) {
                onListener.onCallBack(-1);
            }
        }
    }

    private void setConsultationCard(DoctorServiceResponse response) {
        // isEnabled 1 shows the plan list; any other value shows the empty-state layout and leaves
        // the adapter's earlier data in place.
        if (response.getIsEnabled() == 1) {
            adapter.setData(response.getServicePriceList());
            binding.layoutNoContent.setVisibility(View.GONE);
        } else {
            binding.layoutNoContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public PurchaseViewModel getModel() {
        return viewModel;
    }

    private void buyCombo() {
        // An ongoing paid consultation of the current type blocks a new purchase: a hint dialog is
        // shown and the method returns before any plan is ordered. Types other than 0 or 1 skip
        // this check.
        if (type == 0) {
            if (imServiceResponse.getIsPaied() == 1) {
                // With isCancle set, a variant built with setCancle(true) and a single positive
                // title is shown instead of the two-button one.
                if (!isCancle) {
                    new HintDialog().setContent("您与该医生有一个正在进行的图文咨询，您可继续咨询")
                            .setPositiveTitle("去咨询")
                            .setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            })
                            .setNegativeTitle("取消")
                            .show(getFragmentManager(), "dialog");
                } else {
                    new HintDialog().setContent("您与该医生有一个正在进行的图文咨询，您可继续咨询")
                            .setCancle(true)
                            .setPositiveTitle("好的")
                            .setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {

                                }
                            }).show(getFragmentManager(), "dialog");
                }

                return;
            }
        } else if (type == 1) {
            if (avServiceResponse.getIsPaied() == 1) {
                new HintDialog()
                        .setContent("您与该医生有一个正在进行的视频咨询，您可继续咨询")
                        .setPositiveTitle("去咨询")
                        .setNegativeTitle("取消")
                        .setOnClickListener(new HintDialog.OnClickListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {

                            }
                        })
                        .show(getFragmentManager(), "dialog");
                return;
            }
        }
        // With no plan checked, nothing happens. A plan whose isTimesFree is true must first be
        // confirmed in a dialog, while a paid plan is ordered straight away with the same comboId,
        // type and isCancle.
        if (adapter.getCheckedService() != null) {
            if (adapter.getCheckedService().isTimesFree()) {
                new HintDialog()
                        .setContent("      确定向医生发起免费咨询?      ")
                        .setNegativeTitle("取消")
                        .setPositiveTitle("去咨询")
                        .setOnClickListener(new HintDialog.OnClickListener() {
                            @Override
                            public void onPositive() {
                                viewModel.buyCombo(adapter.getCheckedService()
                                        .getComboId(), type, isCancle);
                            }

                            @Override
                            public void onNegative() {

                            }
                        })
                        .show(getFragmentManager(), "dialog");
            } else {
                viewModel.buyCombo(adapter.getCheckedService()
                        .getComboId(), type, isCancle);
            }
        }

    }


}
