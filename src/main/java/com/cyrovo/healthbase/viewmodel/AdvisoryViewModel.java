/*
 * Backs the advisory screens: it runs their network requests and hands photo picking to a
 * MutiplyTakePhotoUtil. Most requests go through AdvisorModel.request with a RequestConfig, and
 * their results reach observers through refresh(). Results are either passed raw, tagged in a
 * BackResponse ("add", "modify", "updatereadstatus", "error") or wrapped with their page in an
 * AdvisoryListResponse. The two IHttpListener-based list methods call Advisory directly and store
 * the parsed data in public fields before notifying the caller. The last paged list request is
 * remembered in tmpPage and tmpPageSize so that restoreData can replay it.
 */
package com.cyrovo.healthbase.viewmodel;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.healthbase.api.advisory.Advisory;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackResponse;
import com.cyrovo.healthbase.bean.advisory.AdvisoryDetailBean;
import com.cyrovo.healthbase.bean.advisory.AdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.AllAdvisoryListBean;
import com.cyrovo.healthbase.bean.advisory.AllMyAdvisoryBean;
import com.cyrovo.healthbase.bean.advisory.ModifyMyAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.MyAdvisoryItem;
import com.cyrovo.healthbase.bean.advisory.PHRListResponse;
import com.cyrovo.healthbase.bean.advisory.RequestAddAdvisoryPHRBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryIDBean;
import com.cyrovo.healthbase.bean.advisory.RequestAdvisoryItemBean;
import com.cyrovo.healthbase.model.AdvisorModel;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.MyConsultInfo;
import com.cyrovo.healthbase.utils.MutiplyTakePhotoUtil;
import com.cyrovo.http.IHttpListener;

import java.io.IOException;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementing PhotoRefresh lets the photo helper call back into onRefreshPhoto when its images
 * change.
 */
public class AdvisoryViewModel extends HealthBaseViewModel implements MutiplyTakePhotoUtil.PhotoRefresh {
    /**
     * Created only by the activity constructor and set to null in onDestroy; every photo delegate
     * below dereferences it.
     */
    public MutiplyTakePhotoUtil mutiplyTakePhotoUtil;
    /**
     * Assigned by getMyAdvisory just before the caller's listener runs, so the listener can read
     * it.
     */
    public List<MyAdvisoryItem> myAdvisoryItems;
    /**
     * Assigned by getAdvisoryList(itemBean, listener) just before the caller's listener runs.
     */
    public List<AdvisoryItem> advisoryItems;
    public AdvisoryDetailBean detailBean;
    public PHRListResponse.PHR phr;
    public boolean deleteSuccess;
    public boolean result;
    public boolean clickUsefulSuccess;
    /**
     * Passed to the photo helper's constructor as its image list.
     */
    public CopyOnWriteArrayList<String> mImages = new CopyOnWriteArrayList<>();

    /**
     * The photo methods from here to clearCompressDir only forward to the helper.
     */
    public void setImages(List<String> images){
        mutiplyTakePhotoUtil.setImages(images);
    }

    public void setSelectableImageSize(int selectableImageSize) {
        mutiplyTakePhotoUtil.setSelectableImageSize(selectableImageSize);
    }

    public void obtainPhoto() {
        mutiplyTakePhotoUtil.obtainPhoto();
    }

    public CopyOnWriteArrayList<String> getImageList() {
        return mutiplyTakePhotoUtil.getImageList();
    }
    public List<String> getPath() {
        return mutiplyTakePhotoUtil.getPath();
    }
    public void clearCompressDir() {
        mutiplyTakePhotoUtil.clearCompressDir();
    }

    /**
     * Each setter calls setChanged before notifyObservers, because java.util.Observable skips
     * notification unless the changed flag is set.
     */
    public static class AdvisoryTimes extends Observable {
        private int times;
        private int unread;

        public void setTimes(int times) {
            this.times = times;
            setChanged();
            notifyObservers();
        }

        public int getTimes() {
            return times;
        }

        public int getUnread() {
            return unread;
        }

        public void setUnread(int unread) {
            this.unread = unread;
            setChanged();
            notifyObservers();
        }
    }

    /**
     * Bundles a list result with the page and pageSize that produced it, so observers of refresh
     * can tell which page arrived.
     */
    public static class AdvisoryListResponse {
        int page;
        int pageSize;
        AllAdvisoryListBean response;

        public AdvisoryListResponse(int page, int pageSize, AllAdvisoryListBean response) {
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

        public AllAdvisoryListBean getResponse() {
            return response;
        }
    }

    /**
     * Builds the photo helper with this view model as its refresh callback and mImages as its
     * list.
     */
    public AdvisoryViewModel(BaseActivity activity) {
        super(activity);
        mutiplyTakePhotoUtil = new MutiplyTakePhotoUtil(activity,this,mImages);
    }

    /**
     * No photo helper is created on this path, so mutiplyTakePhotoUtil stays null.
     */
    public AdvisoryViewModel(BaseFragment fragment) {
        super(fragment);
    }

    @Override
    public void init() {
    }

    /**
     * 获取图文咨询问题列表
     */
    public void getAdvisoryList(RequestAdvisoryItemBean itemBean, final IHttpListener listener){
        // Wraps the caller's listener. Errors are forwarded unchanged; on success the body is
        // parsed first.
        Advisory.getAdvisoryList(itemBean, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException mErr) {
                if (mErr!=null){
                    listener.reponse(url, response, mErr);
                }else{//向外界通知成功
                    // If fastjson yields null (for example on an empty body), advisoryItems is
                    // left as it was and the caller's listener is not called.
                    AllAdvisoryListBean advisoryListBean = JSON.parseObject(response, AllAdvisoryListBean.class);
                    if (advisoryListBean != null) {
                        //为问题列表数组赋值
                        advisoryItems = advisoryListBean.getData();
                        // The raw response text is forwarded with a null error, which marks
                        // success for the caller.
                        listener.reponse(url, response, null);
                    }
                }
            }
        });
    }

    /**
     * 添加一条图文问题
     */
    public void addAdvisory(RequestAddAdvisoryPHRBean addAdvisoryBean){
        // The response is cast to JavaBoolResponse and tagged "add" so observers can tell it apart
        // from the other BackResponse results.
        getModel().request(new RequestConfig(addAdvisoryBean), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(new BackResponse("add", (JavaBoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                // A null exception produces neither a refresh nor a message.
                if (e != null) {
                    // Sends a false result tagged "error" so observers can react before the
                    // message is shown.
                    refresh(new BackResponse("error", new JavaBoolResponse(false)));
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取我的图文咨询列表
     */
    public void getMyAdvisory(RequestAdvisoryItemBean advisoryItemBean,final IHttpListener listener){
        Advisory.getMyAdvisory(advisoryItemBean, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException mErr) {
                if (mErr!=null){
                    listener.reponse(url, response, mErr);
                }else{//向外界通知成功
                    // As in getAdvisoryList, a null parse result leaves myAdvisoryItems unchanged
                    // and skips the caller's listener.
                    AllMyAdvisoryBean advisoryBean = JSON.parseObject(response, AllMyAdvisoryBean.class);
                    if (advisoryBean != null) {
                        //为问题列表数组赋值
                        myAdvisoryItems = advisoryBean.getData();
                        listener.reponse(url, response, null);
                    }
                }
            }
        });
    }

    /**
     * 修改一条图文问题
     */
    public void modifyMyAdvisory(ModifyMyAdvisoryPHRBean bean){
        getModel().request(new RequestConfig(bean), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // Same pattern as addAdvisory but tagged "modify".
                refresh(new BackResponse("modify", (JavaBoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    refresh(new BackResponse("error", new JavaBoolResponse(false)));
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取可咨询次数即我的次数、获取专属医生消息
     */
    public void getMyConsultInfo(boolean silence) {
        // The block is raised only when silence is true, but both callbacks call onCancelBlock
        // either way.
        if (silence) {
            onBlock();
        }
        // The listener is typed, so the MyConsultInfo reaches observers without a cast or wrapper.
        getModel().request(new RequestConfig(new AdvisorModel.MyConsult()), new OnResponseListener<MyConsultInfo>() {
            @Override
            public void onResponse(MyConsultInfo response) {
                onCancelBlock();
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 根据问题id获取问题详情
     */
    public void getAdvisoryDetail(RequestAdvisoryIDBean bean) {
        getModel().request(new RequestConfig(bean), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The detail result goes to observers untagged, so they must tell it apart by its
                // type.
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 获取问题详情私有接口
     */
    public void getOtherAdvisoryDetail(RequestAdvisoryIDBean bean){
        // Built from the REMOTE type, a method name string and only the bean's id, instead of
        // passing the bean itself.
        getModel().request(new RequestConfig(RequestConfig.TYPE.REMOTE,"getOtherAdvisoryDetail",bean.getId()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     *  点赞咨询问题
     */
    public void advisoryUseful(long id){
        // The id is wrapped in an AdvisoryUseful request, and the untagged result goes straight to
        // observers.
        getModel().request(new RequestConfig(new AdvisorModel.AdvisoryUseful(id)), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * 修改问题阅读状态
     */
    public void updateReadStatus(long id) {
        // The config is keyed by the string "updatereadstatus" plus the id.
        getModel().request(new RequestConfig("updatereadstatus", id), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The cast throws ClassCastException if the model delivers anything other than a
                // JavaBoolResponse.
                refresh(new BackResponse("updatereadstatus", (JavaBoolResponse) response));
            }

            @Override
            public void onFailure(Exception e) {
                if (e != null) {
                    showMessage(e.getMessage());
                }
            }
        });
    }

    /**
     * Last page and page size asked for by getAdvisoryList(int, int); both are 0 until it is first
     * called.
     */
    private int tmpPage, tmpPageSize;

    @Override
    protected void restoreData() {
        // Replays the last paged request; before any request it asks for page 0 with page size 0.
        getAdvisoryList(tmpPage, tmpPageSize);
    }

    /**
     * 获取图文咨询问题列表
     */
    public void getAdvisoryList(final int page, final int pageSize) {
        // Saved before the request is sent, so a later restore repeats this page even if this
        // request fails.
        tmpPage = page;
        tmpPageSize = pageSize;
        AdvisorModel.AdvisoryListBean bean = new AdvisorModel.AdvisoryListBean();
        bean.setCurPage(page);
        bean.setPageSize(pageSize);
        // The user id is read from TempStorage at call time, not captured when the view model is
        // built.
        bean.setUserId(TempStorage.getUserID());
        // Blocking starts before the request; both callbacks end it.
        onBlock();
        getModel().request(new RequestConfig(bean), new OnResponseListener<AllAdvisoryListBean>() {
            @Override
            public void onResponse(AllAdvisoryListBean response) {
                // Observers are refreshed before the block is cancelled, so they get the page
                // while the block is still up.
                refresh(new AdvisoryListResponse(page,pageSize, response));
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                // Observers receive the Exception object itself, so they must check the type of
                // what refresh delivers.
                refresh(e);
                showMessage(e.getMessage());
                onCancelBlock();
            }
        });
    }

    /**
     * Resolves the shared AdvisorModel instance through the base class's class-keyed lookup.
     */
    private AdvisorModel getModel() {
        return getModel(AdvisorModel.class);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the helper reference is dropped so no photo call can
        // reach it afterwards.
        super.onDestroy();
        mutiplyTakePhotoUtil=null;
    }

    @Override
    public void onRefreshPhoto(List<String> paths) {
        // The paths are not forwarded; a null refresh tells observers to re-read images through
        // getImageList or getPath.
        refresh(null);
    }
}
