/*
 * Requests one page of the service pack list for a type and passes refresh a PackListResponse that
 * bundles the result with the page, page size and type asked for. The three arguments are stored
 * so restoreData can repeat the last request. On failure the first page shows the restore view,
 * while later pages only show the exception message.
 */
package com.cyrovo.vip.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.http.Parameters;
import com.cyrovo.vip.model.ServicePackModel;
import com.cyrovo.vip.response.VIPPackageResponse;

public class VipServiceGroupComboListViewModel extends HealthBaseViewModel {
    private ServicePackModel servicePackModel;
    /**
     * Arguments of the latest getServicePackList call; before the first call restoreData would
     * send page 0, page size 0 and a null type.
     */
    private int tmpPage;
    private int tmpPageSize;
    private String tmpType;

    public VipServiceGroupComboListViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public VipServiceGroupComboListViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    @Override
    public void init() {
        servicePackModel = getModel(ServicePackModel.class);
    }

    @Override
    protected void restoreData() {
        getServicePackList(tmpPage, tmpPageSize, tmpType);
    }

    public void getServicePackList(final int page, final int pageSize, final String type) {
        tmpPage = page;
        tmpPageSize = pageSize;
        tmpType = type;
        // Built before the request so both callbacks can read the page it belongs to; the response
        // is filled in only on success.
        final PackListResponse packListResponse = new PackListResponse(page, pageSize, type);
        // Only page and pageSize travel as Parameters; type goes to PackListBean on its own.
        Parameters parameters = new Parameters().set("page", page).set("pageSize", pageSize);
        ServicePackModel.PackListBean packListBean = new ServicePackModel.PackListBean(parameters, type);
        servicePackModel.request(
                new RequestConfig(packListBean),
                new OnResponseListener<VIPPackageResponse>() {
                    @Override
                    public void onResponse(VIPPackageResponse response) {
                        packListResponse.setResponse(response);
                        refresh(packListResponse);
                        progressBarIsVisible(false);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        progressBarIsVisible(false);
                        // For example, a failure on page 1 shows the restore view, while a failure
                        // on page 3 only shows exception.getMessage().
                        if (packListResponse.getPage() == 1) {
                            showRestoreView();
                        } else {
                            showMessage(exception.getMessage());
                        }
                    }
                }
        );
    }

    /**
     * Pairs a list response with the page, page size and type of its request, so the refresh
     * receiver can tell, say, page 2 from page 1; response stays null until setResponse is called.
     */
    public static class PackListResponse {
        VIPPackageResponse response;
        int page;
        int pageSize;
        String type;

        public PackListResponse(int page, int pageSize, String type) {
            this.page = page;
            this.pageSize = pageSize;
            this.type = type;
        }

        public VIPPackageResponse getResponse() {
            return response;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getType() {
            return type;
        }

        public void setResponse(VIPPackageResponse response) {
            this.response = response;
        }
    }

}
