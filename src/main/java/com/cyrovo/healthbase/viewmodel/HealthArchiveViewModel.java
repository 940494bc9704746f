/*
 * Sends personal health record requests for a screen: it copies fields from a PHR, or takes ids,
 * into request beans, passes them in a RequestConfig to HealthArchiveModel, and hands the result
 * to the view through refresh. Every request calls onBlock before sending and onCancelBlock in
 * both callbacks, so the blocking state ends on success and on failure alike. getPHR stores its
 * arguments in two fields so that restoreData can repeat the last lookup. Add, edit and delete
 * refresh the view only when the boolean result is true; a false result just clears the block.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.bean.advisory.PHRResponse;
import com.cyrovo.healthbase.bean.advisory.PMHListResponse;
import com.cyrovo.healthbase.bean.advisory.RequestAddPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestDeletePHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestEditPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestUserPHRBean;
import com.cyrovo.healthbase.model.HealthArchiveModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;

public class HealthArchiveViewModel extends HealthBaseViewModel {

    /**
     * Set only by init, which each constructor calls, so it is non-null once construction
     * finishes; every request method relies on it.
     */
    HealthArchiveModel model;

    public HealthArchiveViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {
        model = (HealthArchiveModel) getModel(HealthArchiveModel.class);
    }

    public HealthArchiveViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Arguments of the last getPHR call; both start at 0, so restoreData before any getPHR call
     * asks for user 0 with flag 0.
     */
    private int tmpUserId;
    private int tmpTmpId;

    @Override
    protected void restoreData() {
        // Re-sends the most recent lookup, which also stores the same ids again.
        getPHR(tmpUserId, tmpTmpId);
    }

    public void addArchive(PHRResponse.PHR phr) {
        // No user id or temp flag is copied, unlike editArchive, so the request carries only name,
        // sex, birthday and pmh.
        RequestAddPHRBean bean = new RequestAddPHRBean();
        bean.setBirthday(phr.getBirthday());
        bean.setName(phr.getName());
        bean.setSex(phr.getSex());
        bean.setPmh(phr.getPmh());

        onBlock();
        model.request(new RequestConfig(bean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                onCancelBlock();
                // Only a true data flag refreshes the view with the save message string.
                if (response.isData()) {
                    refresh("保存成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // The exception's own message text is shown to the user.
                showMessage(e.getMessage());
            }
        });

    }

    public void editArchive(PHRResponse.PHR phr) {
        RequestEditPHRBean bean = new RequestEditPHRBean();
        bean.setBirthday(phr.getBirthday());
        bean.setName(phr.getName());
        bean.setSex(phr.getSex());
        bean.setPmh(phr.getPmh());
        // The user id and temp flag tell the server which existing record the edit applies to.
        bean.setUserId(phr.getUserId());
        bean.setTempFlag(phr.getTempFlag());
        onBlock();
        model.request(new RequestConfig(bean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                onCancelBlock();
                if (response.isData()) {
                    refresh("保存成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());

            }
        });

    }

    public void deleteArchive(int userId) {
        RequestDeletePHRBean bean = new RequestDeletePHRBean();
        bean.setUserId(userId);
        onBlock();
        model.request(new RequestConfig(bean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                onCancelBlock();
                if (response.isData()) {
                    // On success the view gets the delete message string; on failure only the
                    // block is cleared and nothing is shown.
                    refresh("删除成功");
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();

            }
        });
    }

    public void load() {
        onBlock();
        // Sends the same RequestPMHListBean as getPMHList, but here a failure is not passed on to
        // refresh.
        model.request(new RequestConfig(new HealthArchiveModel.RequestPMHListBean()), new OnResponseListener<PMHListResponse>() {
            @Override
            public void onResponse(PMHListResponse response) {
                onCancelBlock();
                refresh(response);

            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();

            }
        });
    }

    public void getPHRList() {
        onBlock();
        model.request(new RequestConfig(new HealthArchiveModel.RequestPHRListBean()), new OnResponseListener<PHRListResponse>() {
            @Override
            public void onResponse(PHRListResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();

            }
        });

    }

    public void getPHR(int userId, int tmpId) {
        // Stored before sending, so even a failed request can be repeated by restoreData.
        tmpUserId = userId;
        tmpTmpId = tmpId;
        RequestUserPHRBean phrBean = new RequestUserPHRBean();
        phrBean.setUserId(userId);
        // tmpId travels as the request's temp flag.
        phrBean.setTempFlag(tmpId);
        onBlock();
        model.request(new RequestConfig(phrBean), new OnResponseListener<PHRResponse>() {
            @Override
            public void onResponse(PHRResponse response) {
                onCancelBlock();
                // The view gets the inner data of the response, not the response object.
                refresh(response.getData());

            }

            @Override
            public void onFailure(Exception e) {
                // A failure shows the restore view before clearing the block; restoreData re-sends
                // this request with the stored ids.
                showRestoreView();
                onCancelBlock();
            }
        });
    }

    public void getPMHList() {
        onBlock();
        model.request(new RequestConfig(new HealthArchiveModel.RequestPMHListBean()), new OnResponseListener<PMHListResponse>() {
            @Override
            public void onResponse(PMHListResponse response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // Unlike load, the exception itself goes to refresh so the view can react to the
                // failure.
                refresh(e);
            }
        });

    }

}
