/*
 * Loads and edits the signed-in user's own data: profile, health plans, exam reports, evaluations,
 * doctors, family, enterprise, WX binding and service-pack unread state. Each public method sends
 * a request through a model obtained in init and hands the result to the view with refresh. Many
 * methods bracket the request with onBlock and onCancelBlock. Plan and report lists are also
 * scanned to publish separate unread flags. The head-image change runs from a photo dialog through
 * a callback registered on PreUpdateImageUtil, then an upload, then a profile update that writes
 * the new image id into the cached login and profile data. Profile field edits and WX binding are
 * wrapped as RxJava observables over the callback-based model calls.
 */
package com.cyrovo.mine.viewModel;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
import android.util.Pair;
import android.view.View;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.model.TakePhotoOptions;
import com.netease.nim.demo.thchange.model.DocInfoModel;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.common.base.BaseFragment;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.core.Config;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.activity.DocTeamWebActivity;
import com.cyrovo.familydr.api.EvaluationAPI;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.model.FamilyDoctorModel;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.friend.bean.FamilyListBean;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.activity.SignHomeDoctorWebActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.bean.EnterpriseInfoResponse;
import com.cyrovo.healthbase.bean.ServicePackUnreadResponse;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.mine.bean.WeChatResponse;
import com.cyrovo.healthbase.mine.model.MineModel;
import com.cyrovo.healthbase.model.ExamReportModel;
import com.cyrovo.healthbase.model.HealthPlanModel;
import com.cyrovo.healthbase.model.SettingModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.model.UserServiceModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.HealthPlanListResponse;
import com.cyrovo.healthbase.response.HealthReportResponse;
import com.cyrovo.healthbase.response.JavaBoolResponse;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;
import com.cyrovo.healthbase.response.member.PersonInfoResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.PreUpdateImageUtil;
import com.cyrovo.mine.bean.DiagnosisRecordUnreadStateResponse;
import com.cyrovo.mine.bean.HealthReportUnreadStateResponse;
import com.cyrovo.realm.db.UserProfileData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Locale;

/**
 * Results reach the view through refresh rather than return values. The two unread flags wrap the
 * same JavaBoolResponse in distinct types, so an observer can tell them apart by type.
 */
public class MineViewModel extends HealthBaseViewModel {

    EvaluationModel evaluationModel;
    FamilyDoctorModel familyDoctorModel;
    MineModel mineModel;
    UserServiceModel userServiceModel;

    /**
     * Both constructors call init after the super constructor, so the model fields are assigned
     * once the view model is constructed.
     */
    public MineViewModel(BaseActivity activity) {
        super(activity);
        init();
    }

    public MineViewModel(BaseFragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Evaluates to 1024 | 1 = 1025; it is passed as the id when the photo dialog is started.
     */
    private final int OBTAIN_PHOTO_ID = 1 << 10 | 1 << 0;

    UserProfileModel userProfileModel;

    SettingModel settingModel;


    @Override
    public void init() {
        userProfileModel = getModel(UserProfileModel.class);
        settingModel = getModel(SettingModel.class);
        evaluationModel = getModel(EvaluationModel.class);
        // This is the only model requested with the extra boolean argument to getModel.
        familyDoctorModel = getModel(FamilyDoctorModel.class, true);
        mineModel = getModel(MineModel.class);
        userServiceModel = getModel(UserServiceModel.class);
        // These two fields are declared further down but are assigned here together with the
        // others.
        examReportModel = getModel(ExamReportModel.class);
        healthPlanModel = getModel(HealthPlanModel.class);
    }

    /**
     * The remote fetch is only used to refresh stored data. Whether it succeeds or fails, the view
     * gets the locally stored profile from showUserInfoLocal, so it still shows something when
     * offline.
     */
    public void showUserInfo() {
        userProfileModel.request(new RequestConfig(new UserProfileModel.PersonInfoBean()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                showUserInfoLocal();
            }

            @Override
            public void onFailure(Exception e) {
                showUserInfoLocal();
            }
        });
    }


    private HealthPlanModel healthPlanModel;

    /**
     * Skips the call entirely when not logged in, so no block is shown and nothing is refreshed.
     */
    public void getMyPlanList() {
        if (!NetworkHelper.instance().isLogin()) return;
        onBlock();
        healthPlanModel.request(new RequestConfig(getID()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                HealthPlanListResponse healthPlanListResponse = ((HealthPlanListResponse) response);
                // The full list is published first, then the derived unread flag as its own
                // response.
                refresh(healthPlanListResponse);
                final boolean isUnread;
                // The flag is true as soon as any plan has isDiagnosisAddFlag set, and the loop
                // stops there. For example, flags false, true, false give true after the second
                // item. An empty list gives false.
                if (healthPlanListResponse.getData().isEmpty()) {
                    isUnread = false;
                } else {
                    boolean _isUnread = false;
                    for (HealthPlanListResponse.Data data : healthPlanListResponse.getData()) {
                        if (data.isDiagnosisAddFlag()) {
                            _isUnread = true;
                            break;
                        }
                    }
                    isUnread = _isUnread;
                }
                refresh(new DiagnosisRecordUnreadStateResponse(new JavaBoolResponse(isUnread)));
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                // On failure the block is lifted and nothing is refreshed, so the view keeps its
                // previous list and flag.
                onCancelBlock();
            }
        });

    }


    private ExamReportModel examReportModel;

    /**
     * Same shape as getMyPlanList, but against the report list endpoint given in the
     * RequestConfig, and the flag comes from isHealthReportAddFlag.
     */
    public void getMyHealthExam() {
        if (!NetworkHelper.instance().isLogin()) return;
        onBlock();
        examReportModel.request(new RequestConfig("api/HealthReport/GetList", getID()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                HealthReportResponse healthReportResponse = ((HealthReportResponse) response);
                refresh(healthReportResponse);
                final boolean isUnread;
                // Any report with isHealthReportAddFlag makes the flag true; an empty list or
                // all-false flags give false.
                if (healthReportResponse.getData().isEmpty()) {
                    isUnread = false;
                } else {
                    boolean _isUnread = false;
                    for (HealthReportResponse.Data data : healthReportResponse.getData()) {
                        if (data.isHealthReportAddFlag()) {
                            _isUnread = true;
                            break;
                        }
                    }
                    isUnread = _isUnread;
                }
                refresh(new HealthReportUnreadStateResponse(new JavaBoolResponse(isUnread)));
                onCancelBlock();
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
            }
        });
    }

    /**
     * Failures are dropped, so the view keeps whatever evaluations it last showed.
     */
    public void getMyEvaluations() {
        EvaluationAPI.MyEvaluationsQueryBean queryBean = new EvaluationAPI.MyEvaluationsQueryBean();
        evaluationModel.request(new RequestConfig(queryBean), new OnResponseListener<MyEvaluationsResponse>() {
            @Override
            public void onResponse(MyEvaluationsResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }


    private void showUserInfoLocal() {

        // RequestConfig.TYPE.LOCAL makes the same person-info request read stored data, delivered
        // as UserProfileData instead of a network response.
        userProfileModel.request(new RequestConfig(new UserProfileModel.PersonInfoBean(), RequestConfig.TYPE.LOCAL), new OnResponseListener<UserProfileData>() {
            @Override
            public void onResponse(UserProfileData response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
            }
        });

    }

    /**
     * Registered on the PreUpdateImageUtil singleton in obtainPhoto. This is the only link from
     * the static dialog listener back to this view model, and it starts the upload when an image
     * path is reported.
     */
    private PreUpdateImageUtil.OnImagePathUpdate onImagePathUpdate = new PreUpdateImageUtil.OnImagePathUpdate() {
        @Override
        public void onImagePathUpdate(String filePath) {
            uploadHeadImage(filePath);
        }
    };

    /**
     * Both permissions are requested first. The dialog opens only if both are reported as granted
     * when isAllow is checked; otherwise this call does nothing further.
     */
    public void obtainPhoto() {
        String readUsesdcard = getActivity().getResources().getString(R.string.permission_usesdcard);
        PermissionUtil.Builder.create(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setContent(readUsesdcard)
                .excute();
        String camera = getActivity().getResources().getString(R.string.permission_camera);
        PermissionUtil.Builder.create(getActivity(), Manifest.permission.CAMERA)
                .setContent(camera)
                .excute();
        if (PermissionUtil.isAllow(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && PermissionUtil.isAllow(getActivity(), Manifest.permission.CAMERA)) {
            // The callback must be registered before the dialog starts, because takeSuccess
            // reports the image path through PreUpdateImageUtil, not through this object.
            PreUpdateImageUtil.instance().setOnImagePathUpdate(onImagePathUpdate);
            TakePhotoActivity.startDialog(getActivity(), mDialogListener, OBTAIN_PHOTO_ID);
        }
    }

    private PhotoDialogListener mDialogListener = new PhotoDialogListener();

    /**
     * Static, so it holds no reference to the view model; all results flow out through
     * PreUpdateImageUtil.
     */
    private static class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {

        Intent intent;

        @Override
        public void init(BaseDialog activity) {
            activity.setContentView(R.layout.dialog_obtainimage);
            View album = activity.findViewById(R.id.from_album_btn);
            View capture = activity.findViewById(R.id.from_capture_btn);
            album.setOnClickListener(activity);
            capture.setOnClickListener(activity);
            intent = activity.getIntent();
        }

        /**
         * Gives a 1:1 crop aspect, so the head image is square, using the library's own crop
         * screen.
         */
        private CropOptions getCropOptions() {
            int height = 1;
            int width = 1;
            CropOptions.Builder builder = new CropOptions.Builder();
            builder.setAspectX(width).setAspectY(height);
            builder.setWithOwnCrop(true);
            return builder.create();
        }

        @Override
        public void onClick(View v, TakePhoto takePhoto) {
            // Output is compressed with Luban to at most 800 by 800 and a size cap of 102400 (100
            // × 1024). The raw file is kept, and the same config applies to both album and
            // capture.
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(800)
                    .setMaxWidth(800)
                    .setMaxSize(102400)
                    .create();
            CompressConfig config = CompressConfig.ofLuban(option);
            config.enableReserveRaw(true);
            takePhoto.onEnableCompress(config, true);
            takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setWithOwnGallery(true)
                    .setCorrectImage(true)
                    .create());
            int id = v.getId();
            if (id == R.id.from_album_btn) {
                // The file name is a timestamp to the second under Image.getPhotoPath(), so two
                // picks within the same second reuse one name.
                final CharSequence mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                File f = new File(Image.getPhotoPath() + mPictureFile);
                Uri imageUri = Uri.fromFile(f);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else if (id == R.id.from_capture_btn) {
                final CharSequence mPictureFileCapture = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFileCapture);
                File fw = new File(Image.getPhotoPath() + mPictureFileCapture);
                Uri imageUriC = Uri.fromFile(fw);
                takePhoto.onPickFromCaptureWithCrop(imageUriC, getCropOptions());
            }
        }

        @Override
        public void takeSuccess(TResult result) {
            // Without a stored intent, init never ran, so the result is ignored.
            if (intent == null) return;
            // Only the compressed path is forwarded. It reaches uploadHeadImage through the
            // registered onImagePathUpdate callback.
            if (result.getImage() != null) PreUpdateImageUtil.updateImagePath(result.getImage().getCompressPath());
        }

        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

        }
    }

    /**
     * The block opened here is not lifted on upload success. It stays up until updateHeadImage's
     * request finishes, so the two requests appear as one operation.
     */
    private void uploadHeadImage(String path) {
        onBlock();
        SettingModel.UploadImage uploadImage = new SettingModel.UploadImage(path);
        settingModel.request(new RequestConfig(uploadImage), new OnResponseListener<StringResponse>() {
            @Override
            public void onResponse(StringResponse response) {
                // The upload's response data is the image id that the profile update stores.
                updateHeadImage(response.getData());
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    private void updateHeadImage(final String imgId) {
        // Sets the profile field "HeadImage" to the uploaded image id.
        UserProfileModel.UpdatePersonInfoBean bean = new UserProfileModel.UpdatePersonInfoBean("HeadImage", imgId);
        userProfileModel.request(new RequestConfig(bean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse boolResponse) {
                onCancelBlock();
                // The cached login data, the cached person info and the view are updated only when
                // the server reports success. A false result just lifts the block.
                if (boolResponse.isData()) {
                    NetworkHelper.instance().getmLoginResponse().getData().setAvatarIcon(imgId);
                    UserProfile.INSTANCE.getPersonInfoResponse().setHeadImage(imgId);
                    refresh(imgId);
                }
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }


    public void getDoctorList() {
        // The model comes from getCommunityDocModel, so a subclass can override it to supply
        // another DocInfoModel.
        getCommunityDocModel().request(new RequestConfig(new DocInfoModel.DocList()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // Failures are wrapped in a BackException tagged "DocList", so observers receive
                // an error object they can tell apart from other failures.
                refresh(new BackException("DocList", e));
            }
        });
    }


    protected DocInfoModel getCommunityDocModel() {
        return getModel(DocInfoModel.class);
    }

    public void getMyFamilyDoctorTLInfo() {
        // No request is made; this publishes whatever team-leader response familyDoctorModel
        // currently holds.
        refresh(familyDoctorModel.getMyDoctorTeamLeaderResponse());
    }

    public void goToDoctorTeamIntroductionPage() {
        MyFamilyDoctorTeamResponse.Data myFamilyDoctorTeamResponse = UserProfile.INSTANCE.getMyFamilyDoctorTeamResponse();
        // The team id on UserProfile takes precedence. The cached team response is read only when
        // that id is not positive, and the sign-up page opens when neither id is positive.
        if (UserProfile.INSTANCE.getTeamId() > 0) {
            //跳转团队主页
            DocTeamWebActivity.openUrl(getActivity(), UserProfile.INSTANCE.getTeamName(), UserProfile.INSTANCE.getTeamId(), 0);
        } else if (myFamilyDoctorTeamResponse.getTeamId() > 0) {
            //跳转团队主页
            DocTeamWebActivity.openUrl(getActivity(), myFamilyDoctorTeamResponse.getTeamName(), myFamilyDoctorTeamResponse.getTeamId(), 0);

        } else {
            //跳转开通家庭医生页面
            SignHomeDoctorWebActivity.openUrl(getActivity(), getActivity().getResources().getString(com.cyrovo.mine.R.string.what_is_family_doctor), Config.FAMILY_DOCTOR_MAP_INTRO_WEB, false);
        }
    }

    /**
     * Failures are dropped, so the view keeps its last family list.
     */
    public void getMyFamily() {
        RequestConfig requestConfig = new RequestConfig(new MineModel.MyFamilyBean());
        mineModel.request(requestConfig, new OnResponseListener<FamilyListBean>() {
            @Override
            public void onResponse(FamilyListBean response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    public void getEnterpriseInfo() {
        RequestConfig requestConfig = new RequestConfig(new MineModel.MyEnterpriseInfo());
        mineModel.request(requestConfig, new OnResponseListener<EnterpriseInfoResponse>() {
            @Override
            public void onResponse(EnterpriseInfoResponse response) {
                refresh(response);
            }

            // Only the failure whose message reads "未配置机构" is turned into an empty
            // EnterpriseInfoResponse, so the view can show a no-institution state. Every other
            // failure is dropped.
            @Override
            public void onFailure(Exception e) {
                if ("未配置机构".equals(e.getMessage())) {
                    final EnterpriseInfoResponse fakeResponse = new EnterpriseInfoResponse();
                    refresh(fakeResponse);
                }
            }
        });
    }

    /**
     * The bound state arrives as a JavaBoolResponse; failures are dropped.
     */
    public void getHasBindWX() {
        mineModel.getHasBindWX(new OnResponseListener<JavaBoolResponse>() {
            @Override
            public void onResponse(JavaBoolResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {
            }
        });
    }

    /**
     * Failures are dropped, so the unread state keeps its last value.
     */
    public void getUnReadServicePackState() {
        userServiceModel.getUnReadServicePackage(new OnResponseListener<ServicePackUnreadResponse>() {
            @Override
            public void onResponse(ServicePackUnreadResponse response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }

    /**
     * Nothing is sent until the observable is subscribed, and each subscription sends its own
     * update request. The key is used both as the request field name and as the field name in the
     * cached person info.
     */
    public Observable<BoolResponse> createUpdatePersonInfoObservable(final String key, final Object value) {
        final Pair<String, Object> item = new Pair<>(key, value);
        return Observable.create(new ObservableOnSubscribe<BoolResponse>() {
            public void subscribe(final ObservableEmitter<BoolResponse> e) throws Exception {

                // The block is raised on subscribe and lifted in both callbacks.
                MineViewModel.this.onBlock();
                OnResponseListener<BoolResponse> onResponseListener = new OnResponseListener<BoolResponse>() {
                    public void onResponse(BoolResponse response) {
                        MineViewModel.this.onCancelBlock();
                        // When the server answers false, a message is shown and nothing is
                        // emitted; the subscriber gets neither an item nor an error.
                        if (!response.isData()) {
                            MineViewModel.this.showMessage("修改失败");
                        } else {
                            // The item is emitted before the cached field is set, so a subscriber
                            // that handles it synchronously still reads the old cached value.
                            e.onNext(response);
                            PersonInfoResponse.Data personInfoResponseData = UserProfile.INSTANCE.getPersonInfoResponse();
                            try {
                                // the key names the matching field of the cached person info
                                Field field = personInfoResponseData.getClass().getDeclaredField(item.first);
                                field.setAccessible(true);
                                // The value is written as-is. A type that does not match the field
                                // throws, just like a missing field.
                                field.set(personInfoResponseData, item.second);
                            } catch (Exception e1) {
                                THLog.dd(e1.getMessage());
                                // When the reflective write fails, the cached person info is
                                // reloaded instead.
                                UserProfile.INSTANCE.getMyPersonalInformation();
                            }
                        }
                    }

                    public void onFailure(Exception ex) {

                        // The known exceptions are matched by identity against ExceptionUtil's
                        // shared instances, each with its own message. Anything else shows the
                        // exception's own message.
                        if (ExceptionUtil.EXCEPTION_NOT_LOGIN == ex) {
                            MineViewModel.this.showMessage("登录信息已过期，请重新登录");
                        } else if (ExceptionUtil.EXCEPTION_COMMON == ex) {
                            MineViewModel.this.showNetworkErrorMessage();
                        } else {
                            MineViewModel.this.showMessage(ex.getMessage());
                        }
                        MineViewModel.this.onCancelBlock();
                        // The error is passed on after the block is lifted, so a subscriber's
                        // error handler runs with the screen unblocked.
                        e.onError(ex);

                    }
                };
                UserProfileModel.UpdatePersonInfoBean bean = new UserProfileModel.UpdatePersonInfoBean(item.first, item.second);
                RequestConfig config = new RequestConfig(bean);
                userProfileModel.request(config, onResponseListener);
            }
        });
    }

    @Override
    public <T> void onDataChanged(T data) {
        super.onDataChanged(data);
        refresh(data);
    }

    public void requestBindWX(String code) {
        onBlock();
        // Two steps run in sequence: the code is exchanged for a WeChatResponse, then its unionid
        // is used to bind. A failure in either step skips the rest and reaches the error handler.
        createWeChatResponseObservable(code)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(weChatResponse -> createBindWXObservable(weChatResponse.getUnionid()))
                .subscribe(aBoolean -> {
                    // The bind result is wrapped in JavaBoolResponse, the same type getHasBindWX
                    // publishes, and the block is lifted.
                    refresh(new JavaBoolResponse(aBoolean));
                    onCancelBlock();
                }, throwable -> {
                    showMessage(throwable.getMessage());
                    onCancelBlock();
                });
    }

    /**
     * The parameter receives the unionid from the previous step. The observable emits the bind
     * result or the model's error and never completes.
     */
    private Observable<Boolean> createBindWXObservable(String wxToken) {
        return Observable.create(e -> mineModel.requestBindWX(wxToken, new OnResponseListener<Boolean>() {
            @Override
            public void onResponse(Boolean response) {
                e.onNext(response);
            }

            @Override
            public void onFailure(Exception exception) {
                e.onError(exception);
            }
        }));
    }

    /**
     * Emits the token response for the code, or the model's error, and never completes.
     */
    private Observable<WeChatResponse> createWeChatResponseObservable(String code) {
        return Observable.create(e -> mineModel.requestWXToken(code, new OnResponseListener<WeChatResponse>() {
            @Override
            public void onResponse(WeChatResponse response) {
                e.onNext(response);
            }

            @Override
            public void onFailure(Exception exception) {
                e.onError(exception);
            }
        }));
    }
}
