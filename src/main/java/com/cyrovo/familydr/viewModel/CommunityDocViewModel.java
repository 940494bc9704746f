/*
 * Backs the doctor detail and signing screens. Each public method sends one request through a
 * model from getModel and passes the outcome to refresh, so the view gets either a typed response
 * or a BackException tagged with the request name. The doctor id and type live in fields that each
 * doctor and evaluation query overwrites, and restoreData replays those queries with the last
 * values. Methods that call onBlock call onCancelBlock in both callbacks. obtainPreOrder relies on
 * getFamilyDoctor having filled doctor earlier, because its no-payment path forwards that doctor's
 * data to the success screen.
 */
package com.cyrovo.familydr.viewModel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.activity.SignDoctorSucessActivity;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.CommunityDocModel;
import com.cyrovo.familydr.model.CommunityHosModel;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.familydr.response.DoctorTeamIntroResponse;
import com.cyrovo.familydr.response.DoctorTeamResponse;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.familydr.response.MyEvaluationForDoctorResponse;
import com.cyrovo.health.wxapi.WXPayEntryActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.HopitalSignOrderResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.BuyAdvisoryModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.io.Serializable;

public class CommunityDocViewModel extends HealthBaseViewModel {


    public final static String CONFIG_EVALUATION_TAGS = "EvaluationTags";

    /**
     * Doctor type and id from the most recent doctor or evaluation query; restoreData reuses them,
     * and a type of 2 selects the PreDoc request in getFamilyDoctor.
     */
    private long docType;
    private long docId;

    /**
     * Toggled by setIsPaying around the pre-order request in obtainPreOrder.
     */
    private boolean mIsPaying;

    private EvaluationModel evaluationModel;
    /**
     * Payment data kept from the last pre-order that needed payment, exposed through
     * getHopitalSignOrderResponse.
     */
    private HopitalSignOrderResponse.Data hopitalSignOrderResponse;
    private long serviceId;
    /**
     * Last doctor response from getFamilyDoctor; obtainPreOrder puts its data on the success
     * screen intent, or an empty string while it is still null.
     */
    DoctorInfoResponse doctor;


    public CommunityDocViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        // init runs here so evaluationModel exists before getMyEvaluationForDoctor or
        // getEvaluationTags is called.
        init();
    }

    public CommunityDocViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    @Override
    public void init() {
        evaluationModel = getModel(EvaluationModel.class);
    }

    @Override
    protected void restoreData() {
        // Replays the five page queries with the docId and docType left by earlier calls; the
        // evaluation list restarts at page 0 with 8 items.
        super.restoreData();
        getFamilyDoctor(docType, docId);
        getDoctorEvaluationTags(docId, docType);
        getEvaluationTags();
        getDoctorEvaluationInfo(docId, docType);
        getDoctorEvaluation(docId, docType, 0, 8);
    }

    public HopitalSignOrderResponse.Data getHopitalSignOrderResponse() {
        return hopitalSignOrderResponse;
    }

    public void getFamilyDoctor(long type, long docId) {
        this.docId = docId;
        this.docType = type;
        // The blocking state is lifted in both callbacks, and a failure also shows the restore
        // view.
        onBlock();

        RequestConfig requestConfig;
        // Type 2 asks for the PreDoc record; any other type, including 0, falls back to FamilyDoc.
        if (docType == 2) {
            requestConfig = new RequestConfig(new CommunityDocModel.PreDoc(this.docId));
        } else
            requestConfig = new RequestConfig(new CommunityDocModel.FamilyDoc(this.docId));

        getCommunityDocModel().request(requestConfig, new OnResponseListener<DoctorInfoResponse>() {
            @Override
            public void onResponse(DoctorInfoResponse response) {
                onCancelBlock();
                // Kept for obtainPreOrder, which forwards its data when a purchase needs no
                // payment.
                doctor = response;
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                refresh(new BackException("FamilyDoc", e));
                showRestoreView();
            }
        });
    }

    /**
     * Failures only show the exception message; a null exception is ignored and refresh is not
     * called.
     */
    public void getDoctorTeam(long doctorId, int doctorType) {
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.TeamDoc(doctorId, doctorType)), new OnResponseListener<DoctorTeamResponse>() {
            @Override
            public void onResponse(DoctorTeamResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null)
                    showMessage(e.getMessage());
            }
        });
    }

    public void getDoctorTeamIntro(long teamId) {
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.DocTeamIntro(teamId)), new OnResponseListener<DoctorTeamIntroResponse>() {
            @Override
            public void onResponse(DoctorTeamIntroResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null)
                    showMessage(e.getMessage());
            }
        });
    }

    /**
     * Also records the id and type for restoreData; the untyped listener forwards whatever object
     * the model returns.
     */
    public void getDoctorEvaluationTags(long DocId, long docType) {
        this.docId = DocId;
        this.docType = docType;
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.DocEvaluationTags(DocId, docType)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                Log.e("doc", response.toString());
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("DoctorEvaluationTags", e));
                showRestoreView();
            }
        });
    }

    public void getDoctorEvaluationInfo(long DocId, long docType) {
        this.docId = DocId;
        this.docType = docType;
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.DocEvaluationInfo(DocId, docType)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
                Log.e("doc", response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("DoctorEvaluationTags", e));
                showRestoreView();
            }
        });
    }

    public void getDoctorEvaluation(long DocId, long docType, long curPage, long pageSize) {
        this.docId = DocId;
        this.docType = docType;
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.DocEvaluation(DocId, docType, curPage, pageSize)), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
                Log.e("doc", response.toString());
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("DoctorEvaluation", e));
                showRestoreView();
            }
        });
    }

    /**
     * Reports an evaluation; success is wrapped in a BackResponse tagged tipoff, which keeps it
     * apart from the BoolResponse that queryOrder sends under tradeNo, and a confirmation message
     * is shown.
     */
    public void tipOff(long evaluationId, String content) {
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.Tipoff(evaluationId, content)), new OnResponseListener<BoolResponse>() {

            @Override
            public void onResponse(BoolResponse response) {
                refresh(new BackResponse("tipoff", response));
                showMessage("提交成功，我们会尽快审核。\n感谢您为维护青禾医疗良好平台环境所做的贡献。");
            }

            @Override
            public void onFailure(Exception e) {
                refresh(new BackException("tipoff", e));
            }
        });
    }

    public void getMyEvaluationForDoctor(long docId, long doctorType) {
        // Stops before any request when checkLoginState reports no login; a failure only lifts the
        // blocking state.
        if (!NetworkHelper.instance().checkLoginState(getActivity(), true)) {
            return;
        }
        onBlock();
        EvaluationAPI.MyEvaluationForDoctorQueryBean queryBean = new EvaluationAPI.MyEvaluationForDoctorQueryBean();
        queryBean.doctorId = docId;
        queryBean.doctorType = doctorType;
        evaluationModel.request(new RequestConfig(queryBean), new OnResponseListener<MyEvaluationForDoctorResponse>() {
            @Override
            public void onResponse(MyEvaluationForDoctorResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    /**
     * Failures are ignored, so the view gets no refresh when tag loading fails.
     */
    public void getEvaluationTags() {
        evaluationModel.request(new RequestConfig(new EvaluationModel.EvaluationTagEnumsBean()), new OnResponseListener<EvaluationTagEnumResponse>() {
            @Override
            public void onResponse(EvaluationTagEnumResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * The result is not sent to refresh; it is stored in SharedStorage under TIPOFFTAG for later
     * readers.
     */
    public void getTipoffTag() {
        onBlock();
        getCommunityHosModel().request(new RequestConfig(new CommunityHosModel.TipoffTag()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                SharedStorage.getInstance().putObject("TIPOFFTAG", response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    /**
     * Parameters go as a key and value pair, tradeNo followed by the order number. The response is
     * cast to BoolResponse and tagged tradeNo, and a failure is forwarded as the raw exception
     * only when it has a message.
     */
    public void queryOrder(String orderNo) {
        onBlock();
        getBuyAdvisoryModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE, new Object[]{"tradeNo", orderNo}), new OnResponseListener() {
            @Override
            public void onResponse(Object o) {
                onCancelBlock();
                refresh(new BackResponse("tradeNo", (BoolResponse) o));
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null && e.getMessage() != null) {
                    refresh(e);
                }
            }
        });
    }


    /**
     * Each change also calls refresh with null, carrying no payload.
     */
    public void setIsPaying(boolean isPaying) {
        mIsPaying = isPaying;
        refresh(null);
    }

    public void checkPhoneNumber() {
        // The first getPhoneNumber call, with false and a listener, starts the lookup; the
        // callback then reads it with true and no listener and refreshes only with a non-empty
        // number.
        NetworkHelper.instance().getPhoneNumber(false, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                String phone = NetworkHelper.instance().getPhoneNumber(true, null);
                if (!TextUtils.isEmpty(phone))
                    refresh(phone);
            }
        });
    }

    public void obtainPreOrder(long hospitalId, long doctorId, int amount) {
        // The paying flag is set before the request and cleared when a response arrives, before it
        // is parsed.
        setIsPaying(true);
        onBlock();
        getCommunityDocModel().request(new RequestConfig(new CommunityDocModel.HospitalSignorder(hospitalId, doctorId, amount)), new OnResponseListener<String>() {
            @Override
            public void onResponse(String response) {
                onCancelBlock();
                setIsPaying(false);
                HopitalSignOrderResponse resp;
                try {
                    // A null parse result returns without telling the view; a parse error shows a
                    // toast and refreshes with null.
                    resp = JSON.parseObject(response, HopitalSignOrderResponse.class);
                    if (resp == null) return;
                } catch (Exception e) {
                    THLog.d(e);
                    ToastUtil.showToast("生成订单失败");
                    refresh(null);
                    return;
                }
                final HopitalSignOrderResponse.Data data = resp.getData();
                if (data != null) {
                    // Payment is needed when the flag is set or an appid is present; for example,
                    // needPay false with an appid still opens the payment screen.
                    if (data.isNeedPay() || data.getAppid() != null) {
                        hopitalSignOrderResponse = data;
                        // Starting the payment activity is posted to the UI thread, and its result
                        // comes back under request code 3.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Intent i = new Intent(getActivity(), WXPayEntryActivity.class);
                                i.putExtra("signOrderData", data);
                                getActivity().startActivityForResult(i, 3);
                            }
                        });
                    } else {
                        // No payment needed: show success and open the sign-success screen with
                        // the cached doctor data.
                        showMessage("购买成功");
                        Intent i = new Intent(getActivity(), SignDoctorSucessActivity.class);
                        i.putExtra("doctorInfo", doctor == null ? "" : (Serializable) doctor.getData());
                        getActivity().startActivity(i);
                    }
                } else {
                    // A response without data is also treated as a completed purchase.
                    showMessage("购买成功");
                    Intent i = new Intent(getActivity(), SignDoctorSucessActivity.class);
                    i.putExtra("doctorInfo", doctor == null ? "" : (Serializable) doctor.getData());
                    getActivity().startActivity(i);
                }

            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // A null exception skips both the message and refresh.
                if (e != null) {
                    if (e.getMessage() != null)
                        showMessage(e.getMessage());
                    refresh(null);
                }
            }
        });
    }

    public void getMyFamilyDoctorTeam() {
        // Returns silently when not logged in; failures are ignored.
        if (!NetworkHelper.instance().isLogin()) {
            return;
        }
        getFamilyDoctorModel().request(new RequestConfig("myDoctorTeamLeader"), new OnResponseListener() {

            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }
    /**
     * Each helper calls getModel on every use rather than holding the model in a field; the family
     * doctor model passes true as the second argument.
     */
    private FamilyDoctorModel getFamilyDoctorModel() {
        return getModel(FamilyDoctorModel.class, true);
    }

    private CommunityDocModel getCommunityDocModel() {
        return getModel(CommunityDocModel.class);
    }

    private CommunityHosModel getCommunityHosModel() {
        return getModel(CommunityHosModel.class);
    }

    private BuyAdvisoryModel getBuyAdvisoryModel() {
        return getModel(BuyAdvisoryModel.class);
    }
}
