/*
 * Drives buying a doctor's service package: it fetches the package list for an organisation,
 * creates an order for a chosen package, and offers a fixed four-second blocking delay. Each
 * request blocks the UI until its callback runs. The package list goes both to a LiveDataBus
 * channel and to refresh, and a created order goes to refresh tagged with the caller's type. When
 * ordering fails, type 0 or 1 opens a hint dialog about an ongoing text or video consultation,
 * whose button sends the type or -1 to refresh.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.LiveDataBus;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.OrderRequestBean;
import com.cyrovo.healthbase.bean.discovery.OrderResponse;
import com.cyrovo.healthbase.dialog.HintDialog;
import com.cyrovo.healthbase.dialog.PurchaseFragment;
import com.cyrovo.healthbase.model.PurchaseModel;

import java.util.Timer;
import java.util.TimerTask;

public class PurchaseViewModel extends HealthBaseViewModel {

    public PurchaseViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public PurchaseViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Assigned in init, which both constructors call before any request method can run.
     */
    private PurchaseModel purchaseModel;

    @Override
    public void init() {
        purchaseModel = ModelManager.getInstance().obtainModel(PurchaseModel.class);

    }

    /**
     * Blocks, then after 4000 ms unblocks and calls the listener with 0. Each call creates its own
     * Timer, and the task runs on that Timer's background thread rather than the caller's thread.
     */
    public void delay(final PurchaseFragment.OnListener onListener){
        onBlock();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                onCancelBlock();
                onListener.onCallBack(0);
            }
        }, 4000);
    }

    public void getComboList(long orgId) {
        onBlock();
        purchaseModel.getDoctorServiceDetail(orgId, new OnResponseListener<DoctorServiceResponse[]>() {
            @Override
            public void onResponse(DoctorServiceResponse[] data) {
                onCancelBlock();
                // The array is published under the key "DoctorServiceResponse" through postValue
                // and then also handed to refresh.
                LiveDataBus.get().with("DoctorServiceResponse")
                        .postValue(data);
                refresh(data);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed list load asks the view to show its restore view before unblocking.
                showRestoreView();
                onCancelBlock();
            }
        });
    }

    /**
     * Only comboId goes into the order request; type travels with the response, and isCancle
     * chooses the dialog shape on failure.
     */
    public void buyCombo(int comboId, int type,boolean isCancle) {
        onBlock();
        OrderRequestBean orderRequestBean = new OrderRequestBean();
        orderRequestBean.setComboId(comboId);
        purchaseModel.getOrder(orderRequestBean, new OnResponseListener<OrderResponse>() {
            @Override
            public void onResponse(OrderResponse data) {
                onCancelBlock();
                // Stamps the caller's type on the response so whoever receives the refresh can
                // tell which consultation kind the order is for.
                data.setType(type);
                refresh(data);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // Any failure, whatever the exception, is shown as an ongoing consultation with
                // this doctor: type 0 uses the text wording, type 1 the video wording, and any
                // other type only unblocks.
                if(type == 0) {
                    // With isCancle false, the dialog has cancel and go-to-consult buttons, and
                    // the positive one sends the type back, here 0. With isCancle true, it calls
                    // setCancle(true) and shows a single acknowledge button that sends -1.
                    if(!isCancle){
                        new HintDialog()
                                .setContent("您与该医生有一个正在进行的图文咨询，您可继续咨询")
                                .setNegativeTitle("取消")
                                .setPositiveTitle("去咨询")
                                .setOnClickListener(new HintDialog.OnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        refresh(type);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show(getFragmentManager(), "dialog");
                    }else {
                        new HintDialog()
                                .setContent("您与该医生有一个正在进行的图文咨询，您可继续咨询")
                                .setCancle(true)
                                .setPositiveTitle("好的")
                                .setOnClickListener(new HintDialog.OnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        refresh(-1);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show(getFragmentManager(), "dialog");
                    }
                }else if(type == 1){
                    // Same two dialog shapes as type 0 but with video wording; the go-to-consult
                    // button sends 1 and the acknowledge button sends -1.
                    if(!isCancle){
                        new HintDialog()
                                .setContent("您与该医生有一个正在进行的视频咨询，您可继续咨询")
                                .setNegativeTitle("取消")
                                .setPositiveTitle("去咨询")
                                .setOnClickListener(new HintDialog.OnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        refresh(type);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show(getFragmentManager(), "dialog");
                    }else {
                        new HintDialog()
                                .setContent("您与该医生有一个正在进行的视频咨询，您可继续咨询")
                                .setCancle(true)
                                .setPositiveTitle("好的")
                                .setOnClickListener(new HintDialog.OnClickListener() {
                                    @Override
                                    public void onPositive() {
                                        refresh(-1);
                                    }

                                    @Override
                                    public void onNegative() {

                                    }
                                }).show(getFragmentManager(), "dialog");
                    }
                }

            }
        });
    }

}
