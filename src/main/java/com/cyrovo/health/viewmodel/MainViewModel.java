/*
 * Backs the main activity. It builds the three tab fragments in a fixed order, preloads column
 * images, checks that a doctor is the user's family doctor before it loads that doctor's details
 * for chat, and fetches the user's profile. Fragments are cached in fields, rebuilt once they are
 * detached, and dropped in onDestroy. Results reach the view through refresh, and errors through
 * showMessage. Network calls are sent through models taken from the base class or from
 * ModelManager; the doctor check chains two callback requests with RxJava.
 */
package com.cyrovo.health.viewmodel;

import android.app.Application;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.discovery.fragment.FindFragment;
import com.cyrovo.familydr.model.DoctorModel;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.familydr.response.DoctorInfoResponse;
import com.cyrovo.health.fragment.health.HRecordFragment;
import com.cyrovo.health.fragment.mine.MineFragment;
import com.cyrovo.health.model.HCHomeModel;
import com.cyrovo.health.model.HliveModel;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.LoginResponse;
import com.cyrovo.healthbase.response.home.LifeColumnResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.utils.Image;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MainViewModel extends HealthBaseViewModel {

    /**
     * Set by init, which the constructor calls, so it is ready before getDoctorInfoObservable uses
     * it.
     */
    private DoctorModel doctorModel;

    private BaseFragment mHealthCenterFragment;
    private BaseFragment mMyFragment;

    private BaseFragment mLMyFragment;
    private BaseFragment mHRecordFragment;

    private BaseFragment mHLiveFragment;

    public MainViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    @Override
    public void init() {
        doctorModel = (DoctorModel) getModel(DoctorModel.class);
    }


    public void initData() {

    }

    /**
     * The order is always FindFragment, HRecordFragment, MineFragment, so any caller that indexes
     * the list depends on it. Each call returns a new list, but it holds the same fragment
     * instances for as long as they stay attached.
     */
    public List<BaseFragment> getFragment() {
        List<BaseFragment> list = new ArrayList<>();
        list.add(getHL());
        list.add(getLHR());
        list.add(getLMy());
        return list;
    }


    private BaseFragment getLMy() {
        // A fragment with no activity is no longer attached, so a new one is built instead of
        // reusing the stale instance; the same check appears in getLHR and getHL.
        if (mLMyFragment == null || mLMyFragment.getActivity() == null) {
            mLMyFragment = new MineFragment();
            ((MineFragment) mLMyFragment).setOnUnReadMsgListener(new MineFragment.OnUnReadMsgListener() {
                @Override
                public void onUnRead(int unread) {
                }
            });
        }
        return mLMyFragment;
    }

    private BaseFragment getLHR() {

        if (mHRecordFragment == null || mHRecordFragment.getActivity() == null) {
            mHRecordFragment = new HRecordFragment();
        }
        return mHRecordFragment;
    }

    private BaseFragment getHL() {
        if (mHLiveFragment == null || mHLiveFragment.getActivity() == null) {
            mHLiveFragment = new FindFragment();
        }
        return mHLiveFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the references means the next getFragment call after destruction builds new
        // fragments instead of reusing detached ones.
        mHealthCenterFragment = null;
        mMyFragment = null;

        mLMyFragment = null;
        mHLiveFragment = null;
        mHRecordFragment = null;
    }

    public void preloadImage() {
        HliveModel hliveModel = (HliveModel) getModel(HliveModel.class);
        hliveModel.request(new RequestConfig("getcolumnlist", ""), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                // The callback can arrive after the activity is gone, so it returns early instead
                // of dereferencing null.
                if (getActivity() == null || getActivity().getApplication() == null) {
                    return;
                }
                Application application = getActivity().getApplication();
                // Only a non-empty LifeColumnResponse triggers preloading, one image per column
                // item. Each image is loaded with the application context, which is not tied to
                // the activity's lifetime. Any other response type is ignored.
                if (response instanceof LifeColumnResponse) {
                    LifeColumnResponse lifeColumnResponse = (LifeColumnResponse) response;
                    if (lifeColumnResponse != null && lifeColumnResponse.getData() != null && lifeColumnResponse.getData().size() > 0) {
                        List<LifeColumnResponse.Data> datas = lifeColumnResponse.getData();
                        for (LifeColumnResponse.Data data : datas) {
                            Image.preloadImageByApi(application, data.getImage(), null);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    /**
     * Blocks the UI, asks whether this doctor is linked to the stored user ID, and only on true
     * requests the doctor's details, which go to refresh. For example, if the check returns false,
     * flatMap emits an error with the text "该医生不是您的家庭医生"; the error consumer then unblocks and
     * shows that text. Every end path calls onCancelBlock.
     */
    public void readyToChatWithDoctor(final long doctorId) {
        onBlock();
        checkDoctorAccessObservable(doctorId, TempStorage.getUserID())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<JavaBoolResponse, ObservableSource<DoctorInfoResponse>>() {
                    @Override
                    public ObservableSource<DoctorInfoResponse> apply(JavaBoolResponse booleanResponse) throws Exception {
                        // A true flag chains straight into the second request; the details request
                        // is never sent on false or on a failed check.
                        if (booleanResponse.isData()) {
                            return getDoctorInfoObservable(doctorId);
                        } else {
                            return Observable.error(new Exception("该医生不是您的家庭医生"));
                        }
                    }
                })
                .subscribe(new Consumer<DoctorInfoResponse>() {
                    @Override
                    public void accept(DoctorInfoResponse doctorInfoResponse) throws Exception {
                        onCancelBlock();
                        refresh(doctorInfoResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onCancelBlock();
                        showMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * Wraps the callback-style access request in an Observable. It emits one value or one error
     * and never completes; the subscriber in readyToChatWithDoctor uses only onNext and onError.
     */
    private Observable<JavaBoolResponse> checkDoctorAccessObservable(final long doctorId, final long userId) {
        return Observable.create(new ObservableOnSubscribe<JavaBoolResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<JavaBoolResponse> e) throws Exception {
                getHCHomeModel().request(new RequestConfig(new HCHomeModel.DocAccess(doctorId, userId)),
                        new OnResponseListener<JavaBoolResponse>() {
                            @Override
                            public void onResponse(JavaBoolResponse booleanResponse) {
                                e.onNext(booleanResponse);
                            }

                            @Override
                            public void onFailure(Exception exception) {
                                e.onError(exception);
                            }
                        });
            }
        });
    }

    /**
     * Works like checkDoctorAccessObservable, but goes through the DoctorModel field set in init.
     */
    private Observable<DoctorInfoResponse> getDoctorInfoObservable(final long doctorID) {
        return Observable.create(new ObservableOnSubscribe<DoctorInfoResponse>() {

            @Override
            public void subscribe(final ObservableEmitter<DoctorInfoResponse> e) throws Exception {
                DoctorModel.DoctorInfoBean requestBean = new DoctorModel.DoctorInfoBean(doctorID);
                doctorModel.getDoctorInfo(requestBean, new OnResponseListener<DoctorInfoResponse>() {

                    @Override
                    public void onResponse(DoctorInfoResponse doctorInfoResponse) {
                        e.onNext(doctorInfoResponse);
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        // The server's own exception is replaced by the common ExceptionUtil
                        // exception, so the user sees that exception's message and not the server
                        // error.
                        e.onError(ExceptionUtil.EXCEPTION_COMMON);
                    }
                });
            }
        });

    }

    /**
     * 清除我的家庭医生团队信息
     */
    public void clearMyFamilyDoctorTeamInfo() {
        // The model comes from the ModelManager singleton and not from getModel. Any Throwable is
        // swallowed, so this call never fails its caller.
        try {
            FamilyDoctorModel familyDoctorModel = (FamilyDoctorModel) ModelManager.getInstance().get(FamilyDoctorModel.class);
            familyDoctorModel.clearMyDoctorTeamLeaderResponse();
        } catch (Throwable e1) {
        }
    }

    private HCHomeModel getHCHomeModel() {
        return (HCHomeModel) getModel(HCHomeModel.class);
    }

    /**
     * 获取个人信息
     */
    public void getMyPersonalInformation() {
        // A success refreshes the view before it unblocks. A failure only unblocks and shows no
        // message.
        UserProfile.INSTANCE.getMyPersonalInformation(new OnResponseListener<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse response) {
                refresh(response);
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception exception) {
                onCancelBlock();
            }
        });
    }

}
