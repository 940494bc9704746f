/*
 * A view model for discovery screens. Each method forwards one request to a model and reports the
 * outcome back through the inherited refresh, showMessage and onBlock/onCancelBlock calls. The
 * discovery, live and chat models are fetched in init, which both constructors call right after
 * the base constructor, so requests can be made as soon as the object exists. Methods that raise a
 * block lift it again on both the success and the failure path. Many failures are dropped without
 * any refresh, so observers of those calls only ever see results.
 */
package com.cyrovo.discovery.viewModel;

import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.core.Config;
import com.cyrovo.core.DateTime;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.semihealth.response.ServiceBaseConfigResponse;
import com.cyrovo.discovery.model.DiscoveryModel;
import com.cyrovo.discovery.model.HliveModel;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.api.HealthNewsApi;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BannerData;
import com.cyrovo.healthbase.bean.ChatAccountResponse;
import com.cyrovo.healthbase.bean.discovery.BaseListDataResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorInfoResponse;
import com.cyrovo.healthbase.bean.discovery.DoctorServiceResponse;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;
import com.cyrovo.healthbase.bean.discovery.FollowResponse;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;
import com.cyrovo.healthbase.bean.discovery.TipOffBean;
import com.cyrovo.healthbase.bean.news.NewsListResponse;
import com.cyrovo.healthbase.model.ChatModel;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class DiscoveryViewModel extends HealthBaseViewModel {

    /**
     * These stay null until init runs; every request method dereferences one of them.
     */
    private DiscoveryModel discoveryModel;
    private HliveModel hliveModel;
    private ChatModel chatModel;

    /**
     * init runs after super so that getModel is used only once the base class holds the activity
     * or fragment.
     */
    public DiscoveryViewModel(BaseActivity baseActivity) {
        super(baseActivity);
        init();
    }

    public DiscoveryViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        init();
    }

    // 显示遮挡, 4 秒后取消遮挡并回调
    public void delay(final OnListener listener) {
        onBlock();
        final Timer timer = new Timer();
        // TimerTask.run executes on the Timer's own background thread, not the main thread. Both
        // onCancelBlock and the listener are therefore called off the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling inside run ends the timer thread after this single execution.
                timer.cancel();
                onCancelBlock();
                listener.onCallBack();
            }
        }, 4000);
    }

    /**
     * Callback for delay, invoked once from the timer thread after the 4-second wait.
     */
    public interface OnListener {
        void onCallBack();
    }

    /**
     * The returned status is not used; both paths only lift the block raised before the query.
     */
    public void getQueryorderStatus(String tradeID) {
        onBlock();
        discoveryModel.queryorderStatus(tradeID, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    @Override
    public void init() {
        // The Class argument decides which model getModel returns, and the cast relies on that
        // pairing.
        discoveryModel = (DiscoveryModel) getModel(DiscoveryModel.class);
        hliveModel = (HliveModel) getModel(HliveModel.class);
        chatModel = (ChatModel) getModel(ChatModel.class);
    }

    /**
     * Success hands the BannerData to refresh. Failure is ignored, so no refresh happens at all.
     */
    public void getBannerData() {
        discoveryModel.getBannerData(new OnResponseListener<BannerData>() {
            @Override
            public void onResponse(BannerData response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void getColumnList() {
        discoveryModel.getColumnList(new OnResponseListener<LifeColumnResponse>() {
            @Override
            public void onResponse(LifeColumnResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void getRecommendations() {
        // The bean is built with the same values 0 and 20 on every call, so repeated calls send an
        // identical request.
        final DiscoveryModel.RecommendationsBean bean = new DiscoveryModel.RecommendationsBean(0, 20);
        discoveryModel.getRecommendations(bean, new OnResponseListener<NewsListResponse>() {
            @Override
            public void onResponse(NewsListResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    // 文章点击事件
    public void postNewsAddHits(long articleId) {
        // The hit records the device model, the OS release and the current time as a string. The
        // request is sent with a null listener, so its outcome is ignored.
        String phoneModel = Build.MODEL;
        String version = Build.VERSION.RELEASE;
        HealthNewsApi.NewsAppHitsBean bean = new HealthNewsApi.NewsAppHitsBean();
        bean.setNewsId("" + articleId);
        bean.setPhoneModel(phoneModel);
        bean.setVersion(version);
        bean.setClickTick(DateTime.dateToString(new Date()));
        hliveModel.request(new RequestConfig(bean), null);
    }

    /**
     * On success the block is lifted, the page is refreshed and the restore view is hidden.
     */
    public void getDynamicList(final int currentIndex, int pageSize) {
        onBlock();
        discoveryModel.getDynamicList(currentIndex, pageSize, new OnResponseListener<BaseListDataResponse<DynamicResponse>>() {
            @Override
            public void onResponse(BaseListDataResponse<DynamicResponse> response) {
                onCancelBlock();
                refresh(response);
                hideRestoreView();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                // The restore view appears only when page 1 fails; a failure on a later page
                // leaves the shown list in place.
                if (currentIndex == 1) {
                    showRestoreView();
                }
                // The exception itself goes to refresh, so observers of this call must handle
                // Exception values as well as list responses.
                refresh(e);
            }
        });
    }

    /**
     * The like flag is set on the passed bean only after the server succeeds. A failure leaves the
     * bean unchanged, and the bean is not read on that path.
     */
    public void likeDynamic(long id, final DynamicResponse bean) {
        discoveryModel.likeDynamic(id, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                bean.setLike(true);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Both outcomes are ignored, so the caller must update any local like state itself.
     */
    public void unlikeDynamic(long id) {
        discoveryModel.unlikeDynamic(id, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Passing a null view means no screenshot is attached to the share content.
     */
    public void getShareContent(long id) {
        getShareContent(id, null);
    }

    /**
     * The result comes from two chained requests: the share content first, then a view URL for its
     * icon with arguments 100 and 0. The block raised here stays up across both requests and is
     * lifted on each of the three end paths.
     */
    public void getShareContent(final long id, final View view) {
        onBlock();
        discoveryModel.getShareContent(id, new OnResponseListener<ShareContentResponse>() {
            @Override
            public void onResponse(final ShareContentResponse response) {
                APIImage.requestGeneralViewUrl(response.getIcon(), 100, 0, new OnResponseListener<String>() {
                    @Override
                    public void onResponse(String imgURL) {
                        response.setIcon(imgURL);
                        response.setDynamicID(id);
                        response.setTitle(response.getTitle());
                        // The view's drawing cache is captured just before refresh, so the
                        // screenshot matches the view at the moment the share data is ready.
                        if (view != null) {
                            view.buildDrawingCache();
                            Bitmap bitmap = view.getDrawingCache();
                            response.setScreenBitmap(bitmap);
                        }
                        // refresh runs before the block is lifted, so the share data is delivered
                        // while the screen is still blocked.
                        refresh(response);
                        onCancelBlock();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        onCancelBlock();
                        showMessage(e.getMessage());
                    }
                });
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * The dynamic is reported with the chosen label. No block is shown while the request runs.
     */
    public void tipOff(long id, String label) {
        TipOffBean bean = new TipOffBean();
        bean.setId(id);
        bean.setLable(label);
        // The report type is always 0. Both success and failure are shown to the user.
        bean.setReportType(0L);
        discoveryModel.tipOff(bean, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                showMessage("举报成功");
            }

            @Override
            public void onFailure(Exception e) {
                showMessage(e.getMessage());
            }
        });
    }

    /**
     * The label array goes to refresh. A failure only lifts the block.
     */
    public void getTipOffLabel() {
        onBlock();
        discoveryModel.getTipOffLabel(new OnResponseListener<String[]>() {
            @Override
            public void onResponse(String[] response) {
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
     * This goes through the chat model rather than the discovery model. Failures are ignored.
     */
    public void getDoctorChatAccount(long userID) {
        chatModel.getChatAccount(userID, new OnResponseListener<ChatAccountResponse>() {
            @Override
            public void onResponse(ChatAccountResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void getServiceBaseConfig() {
        discoveryModel.getServiceBaseConfig(new OnResponseListener<ServiceBaseConfigResponse.Data[]>() {
            @Override
            public void onResponse(ServiceBaseConfigResponse.Data[] response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Note the argument order is pageSize then currentIndex, the reverse of getDynamicList. On
     * failure, observers receive a Throwable with a fixed network-error text instead of the real
     * exception.
     */
    public void getDoctorInfoWithFeeds(final long authorUserId, int pageSize, int currentIndex) {
        onBlock();
        discoveryModel.getDoctorInfoWithFeeds(authorUserId, pageSize, currentIndex, new OnResponseListener<DoctorInfoResponse>() {
            @Override
            public void onResponse(DoctorInfoResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                refresh(new Throwable("网络加载出错"));
            }
        });
    }

    /**
     * A failure only lifts the block and sends nothing to refresh, so observers are not told the
     * page failed.
     */
    public void getFeedsByDoctorId(final long authorUserId, int pageSize, int currentIndex) {
        onBlock();
        discoveryModel.getFeedsByDoctorId(authorUserId, pageSize, currentIndex, new OnResponseListener<BaseListDataResponse<DynamicResponse>>() {
            @Override
            public void onResponse(BaseListDataResponse<DynamicResponse> response) {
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
     * Loads one dynamic by id and refreshes it. A failure only lifts the block.
     */
    public void getFeedsByFeedsId(long feedsId) {
        onBlock();
        discoveryModel.getFeedsByFeedsId(feedsId, new OnResponseListener<DynamicResponse>() {
            @Override
            public void onResponse(DynamicResponse response) {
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
     * No block is raised for this request, and failures are ignored.
     */
    public void getMyFollow(int pageSize, int currentIndex) {
        discoveryModel.getMyFollow(pageSize, currentIndex, new OnResponseListener<BaseListDataResponse<FollowResponse>>() {
            @Override
            public void onResponse(BaseListDataResponse<FollowResponse> response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * getIsMyFollow, followSomebody and noFollow all refresh a Boolean, so an observer cannot tell
     * them apart by type and must track which call it made.
     */
    public void getIsMyFollow(long authorUserId) {
        discoveryModel.getIsMyFollow(authorUserId, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void followSomebody(long authorUserId) {
        discoveryModel.followSomebody(authorUserId, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void noFollow(long beFoucsUserId) {
        discoveryModel.noFollow(beFoucsUserId, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * The array of services goes to refresh. Failures are ignored.
     */
    public void getDoctorServiceActivity(long authorUserId) {
        discoveryModel.getDoctorServiceActivity(authorUserId, new OnResponseListener<DoctorServiceResponse[]>() {
            @Override
            public void onResponse(DoctorServiceResponse[] response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void inviteDoctorService(long userID, final int toUser) {
        // A negative userID returns before any request is sent; zero is still sent.
        if (userID < 0) {
            return;
        }
        discoveryModel.inviteDoctor(userID, toUser, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                // Only a true response shows the message and refreshes toUser, autoboxed to an
                // Integer. A false response or a failure does nothing.
                if (response) {
                    showMessage("邀请成功");
                    refresh(toUser);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    public void shareDone(long dynamicID, int platForm) {
        // The report is sent with a null listener, so its result is never observed.
        discoveryModel.shareDone(dynamicID, platForm, null);
    }

    /**
     * Builds the share payload locally from the doctor's data; only the avatar URL comes from a
     * request. It lifts the block on both paths but never raises one, so a caller that wants a
     * block must call onBlock first.
     */
    public void getDoctorShareContent(final DoctorInfoResponse doctorInfoResponse) {
        APIImage.requestGeneralViewUrl(doctorInfoResponse.getAvatarIcon(), 100, 0, new OnResponseListener<String>() {
            @Override
            public void onResponse(String imgURL) {
                ShareContentResponse shareContentResponse = new ShareContentResponse();
                shareContentResponse.setUserID(doctorInfoResponse.getUserId());
                shareContentResponse.setIcon(imgURL);
                // For example, name A, level B, department C and hospital D give the title "推荐:
                // A医生-B-C-D".
                shareContentResponse.setTitle(
                        "推荐: "
                                + doctorInfoResponse.getName()
                                + "医生-" + doctorInfoResponse.getDoctorLevelLabel()
                                + "-" + doctorInfoResponse.getDepartmentName()
                                + "-" + doctorInfoResponse.getHospitalName());
                shareContentResponse.setJumpUrl(Config.THIMH5LIVE_COLUMN
                        + "doctorshar/homepage.html?authorUserId=" + doctorInfoResponse.getUserId());
                // The content is three lines. For example, 12 followers, level B, department C and
                // hospital D give "粉丝数12\nBC\nD".
                shareContentResponse.setContent(
                        "粉丝数" + doctorInfoResponse.getFollowerCount() + "\n"
                                + doctorInfoResponse.getDoctorLevelLabel() + doctorInfoResponse.getDepartmentName() + "\n"
                                + doctorInfoResponse.getHospitalName());
                refresh(shareContentResponse);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the payload has no icon and no user id, and it uses the shorter title
                // "分享A医生". The jump URL and content are the same as on success.
                ShareContentResponse shareContentResponse = new ShareContentResponse();
                shareContentResponse.setTitle("分享" + doctorInfoResponse.getName() + "医生");
                shareContentResponse.setJumpUrl(Config.THIMH5LIVE_COLUMN
                        + "doctorshar/homepage.html?authorUserId=" + doctorInfoResponse.getUserId());
                shareContentResponse.setContent(
                        "粉丝数" + doctorInfoResponse.getFollowerCount() + "\n"
                                + doctorInfoResponse.getDoctorLevelLabel() + doctorInfoResponse.getDepartmentName() + "\n"
                                + doctorInfoResponse.getHospitalName());
                refresh(shareContentResponse);
                onCancelBlock();
            }
        });

    }

    public void startAPayPerViewChat(long serviceUserId) {
        // The first argument is always 0. A raw listener is used and both outcomes are ignored.
        discoveryModel.startAPayPerViewChat(0, serviceUserId, new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

}
