/*
 * Lists the user's consultations page by page, deletes one, and loads consult summary info, all as
 * requests through the AdvisorModel looked up by class. Results reach the view through refresh as
 * MyAdvisoryListResponse, DeleteAdvisoryResponse or the raw MyConsultInfo. The page and size last
 * asked for are kept so restoreData can repeat that query.
 */
package com.cyrovo.healthbase.viewmodel;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.advisory.AdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.AllMyAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.DeleteAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.model.AdvisorModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.utils.MutiplyTakePhotoUtil;

import java.util.List;

public class MyAdvisoryViewModel extends HealthBaseViewModel implements MutiplyTakePhotoUtil.PhotoRefresh {

    public List<MyAdvisoryItem> myAdvisoryItems;

    public List<AdvisoryItem> advisoryItems;

    /**
     * Last requested page and page size, replayed by restoreData; both are 0 until getMyAdvisory
     * first runs.
     */
    private int tmpPage;
    private int tmpPageSize;

    public boolean deleteSuccess;

    public MyAdvisoryViewModel(BaseActivity activity) {
        super(activity);
    }

    public MyAdvisoryViewModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    /**
     * On failure the view gets the exception object itself, while the delete and consult calls
     * only show a message.
     */
    public void getMyAdvisory(final int page, final int pageSize) {
        onBlock();
        RequestAdvisoryItemBean advisoryItemBean = new RequestAdvisoryItemBean();
        tmpPage = page;
        tmpPageSize = pageSize;
        advisoryItemBean.setCurPage(page);
        advisoryItemBean.setPageSize(pageSize);
        getModel().request(new RequestConfig(advisoryItemBean), new OnResponseListener<AllMyAdvisoryBean>() {
            @Override
            public void onResponse(AllMyAdvisoryBean response) {
                onCancelBlock();
                // The page and size go back with the data, so the view can tell the first page
                // from a later one.
                refresh(new MyAdvisoryListResponse(page, pageSize, response));
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                refresh(exception);
            }
        });
    }

    /**
     * The deleted item goes back with the response, so the view can remove that entry from its
     * list. On failure only a message is shown and the view is not refreshed.
     */
    public void deleteMyAdvisory(final MyAdvisoryItem item) {
        DeleteAdvisoryBean idBean = new DeleteAdvisoryBean();
        idBean.setId(item.getId());
        onBlock();
        getModel().request(new RequestConfig(idBean), new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                onCancelBlock();
                showMessage("删除成功");
                refresh(new DeleteAdvisoryResponse(item, response));
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                showMessage("删除失败");
            }
        });
    }

    /**
     * With silence set, no blocking indicator is shown, but onCancelBlock still runs in both
     * callbacks.
     */
    public void getMyConsultInfo(boolean silence) {
        if (!silence) {
            onBlock();
        }
        getModel().request(new RequestConfig(new AdvisorModel.MyConsult()), new OnResponseListener<MyConsultInfo>() {
            @Override
            public void onResponse(MyConsultInfo response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
                // A failure without an exception object ends silently.
                if (exception != null)
                    showMessage(exception.getMessage());
            }
        });

    }

    /**
     * Repeats the last list request with the stored page and size.
     */
    @Override
    protected void restoreData() {
        getMyAdvisory(tmpPage, tmpPageSize);
    }

    /**
     * Narrows the base class lookup to AdvisorModel for the request calls above.
     */
    private AdvisorModel getModel() {
        return (AdvisorModel) getModel(AdvisorModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The path list is ignored; the view is only told to refresh.
     */
    @Override
    public void onRefreshPhoto(List<String> pathList) {
        refresh(null);
    }

    /**
     * Refresh payload for getMyAdvisory that pairs the requested page and size with the server
     * response.
     */
    public static class MyAdvisoryListResponse {
        AllMyAdvisoryBean response;
        int page, pageSize;

        public MyAdvisoryListResponse(int page, int pageSize, AllMyAdvisoryBean response) {
            this.page = page;
            this.pageSize = pageSize;
            this.response = response;
        }

        public int getPage() {
            return page;
        }

        public int getPageSize() {
            return pageSize;
        }

        public AllMyAdvisoryBean getResponse() {
            return response;
        }
    }

    /**
     * Refresh payload for deleteMyAdvisory that keeps the item that was deleted together with the
     * server's boolean result.
     */
    public static class DeleteAdvisoryResponse {
        private MyAdvisoryItem request;
        private JavaBoolResponse response;

        public DeleteAdvisoryResponse(MyAdvisoryItem request, JavaBoolResponse response) {
            this.request = request;
            this.response = response;
        }

        public MyAdvisoryItem getRequest() {
            return request;
        }

        public JavaBoolResponse getResponse() {
            return response;
        }
    }
}
