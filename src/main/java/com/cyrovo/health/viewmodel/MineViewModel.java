/*
 * Lets the profile screen show and change the signed-in user's data, load their evaluations and
 * community doctor list, and open the right family-doctor page. Each request goes through a model
 * and hands its result, or a tagged error, to refresh for the view. A new avatar follows a fixed
 * chain: obtainPhoto registers onImagePathUpdate with the PreUpdateImageUtil singleton and opens
 * the photo dialog. PhotoDialogListener passes the compressed photo path to that singleton, and
 * the path comes back through onImagePathUpdate. uploadHeadImage then uploads the file and
 * updateHeadImage stores the returned image id on the profile.
 */
package com.cyrovo.health.viewmodel;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateFormat;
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
import com.cyrovo.health.R;
import com.cyrovo.healthbase.activity.SignHomeDoctorWebActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.base.RequestConfig;
import com.cyrovo.healthbase.bean.BackException;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.model.SettingModel;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.model.UserProfileModel;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.MyFamilyDoctorTeamResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.PreUpdateImageUtil;
import com.cyrovo.realm.db.UserProfileData;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

public class MineViewModel extends HealthBaseViewModel {

    UserProfileModel userProfileModel;
    SettingModel settingModel;
    EvaluationModel evaluationModel;
    FamilyDoctorModel familyDoctorModel;
    /**
     * Request code that startDialog gets for this photo dialog.
     */
    private final int OBTAIN_PHOTO_ID = 1025;
    /**
     * Registered with PreUpdateImageUtil in obtainPhoto, so a finished photo path arrives here and
     * starts the upload.
     */
    private PreUpdateImageUtil.OnImagePathUpdate onImagePathUpdate = new PreUpdateImageUtil.OnImagePathUpdate() {

        @Override
        public void onImagePathUpdate(String mImgPath) {
            uploadHeadImage(mImgPath);
        }
    };
    /**
     * Static nested listener, so it keeps no reference to this view model and reaches it only
     * through PreUpdateImageUtil.
     */
    private PhotoDialogListener mDialogListener = new PhotoDialogListener();

    public MineViewModel(BaseActivity context) {
        super(context);
        init();
    }

    public MineViewModel(BaseFragment context) {
        super(context);
        init();
    }

    @Override
    public void init() {
        // The models must be fetched here before any request method runs, because every request
        // goes through these fields.
        userProfileModel = getModel(UserProfileModel.class);
        settingModel = getModel(SettingModel.class);
        evaluationModel = (EvaluationModel) getModel(EvaluationModel.class);
        familyDoctorModel = getModel(FamilyDoctorModel.class, true);
    }

    /**
     * Asks for the remote profile. Both success and failure then read the local copy, so the view
     * always gets the same type: locally stored profile data. After a successful fetch that data
     * is the fresh remote copy.
     */
    public void showUserInfo() {
        userProfileModel.request(new RequestConfig(new UserProfileModel.PersonInfoBean()), new OnResponseListener() {
            @Override
            public void onResponse(Object data) {
                showUserInfoLocal();
            }

            @Override
            public void onFailure(Exception e) {
                showUserInfoLocal();
            }
        });

    }

    public void getMyEvaluations() {
        EvaluationAPI.MyEvaluationsQueryBean myEvaluationsQueryBean = new EvaluationAPI.MyEvaluationsQueryBean();
        // Only success reaches the view; a failed query is ignored and the view keeps what it last
        // showed.
        evaluationModel.request(new RequestConfig(myEvaluationsQueryBean), new OnResponseListener<MyEvaluationsResponse>() {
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
        // A LOCAL request reads the stored profile instead of the network and passes it on as
        // UserProfileData.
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

    public void obtainPhoto() {
        // Both permissions are requested first. The check below then decides whether to go on, so
        // if either is not granted at that moment, nothing opens.
        PermissionUtil.Builder.create(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE).setContent(getActivity().getResources().getString(R.string.permission_usesdcard)).excute();
        PermissionUtil.Builder.create(getActivity(), Manifest.permission.CAMERA).setContent(getActivity().getResources().getString(R.string.permission_camera)).excute();
        if (!(PermissionUtil.isAllow(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) || !(PermissionUtil.isAllow(getActivity(), Manifest.permission.CAMERA))) {
            return;
        }
        // The listener must be registered before the dialog opens, because the photo result comes
        // back through this singleton.
        PreUpdateImageUtil.instance().setOnImagePathUpdate(onImagePathUpdate);
        TakePhotoActivity.startDialog(getActivity(), mDialogListener, OBTAIN_PHOTO_ID);
    }

    private void uploadHeadImage(String path) {
        // The block stays on after a successful upload until updateHeadImage ends. Each failure
        // path in both steps cancels it.
        onBlock();
        final SettingModel.UploadImage uploadImage = new SettingModel.UploadImage(path);
        settingModel.request(new RequestConfig(uploadImage), new OnResponseListener<StringResponse>() {
            @Override
            public void onResponse(StringResponse response) {
                // The upload returns an image id, not a URL. That id is what is saved as the
                // profile's HeadImage.
                String imgId = response.getData();
                updateHeadImage(imgId);
            }

            @Override
            public void onFailure(Exception e) {
                onCancelBlock();
                showMessage(e.getMessage());
            }
        });
    }

    private void updateHeadImage(final String id) {
        // Updates the single profile field named HeadImage to the uploaded image id.
        UserProfileModel.UpdatePersonInfoBean updatePersonInfoBean = new UserProfileModel.UpdatePersonInfoBean("HeadImage", id);
        userProfileModel.request(new RequestConfig(updatePersonInfoBean), new OnResponseListener<BoolResponse>() {
            @Override
            public void onResponse(BoolResponse boolResponse) {
                onCancelBlock();
                // Only a true result updates the cached login data and the UserProfile copy, so
                // the avatar shown elsewhere matches the server. A false result just removes the
                // block, without any message.
                if (boolResponse.isData()) {
                    NetworkHelper.instance().getmLoginResponse().getData().setAvatarIcon(id);
                    UserProfile.INSTANCE.getPersonInfoResponse().setHeadImage(id);
                    refresh(id);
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
        getCommunityDocModel().request(new RequestConfig(new DocInfoModel.DocList()), new OnResponseListener() {
            @Override
            public void onResponse(Object response) {
                refresh(response);
            }

            @Override
            public void onFailure(Exception e) {
                // The failure is wrapped with the tag DocList, so the view can tell which request
                // failed.
                refresh(new BackException("DocList", e));
            }
        });
    }

    protected DocInfoModel getCommunityDocModel() {
        return getModel(DocInfoModel.class);
    }

    public void getMyFamilyDoctorTLInfo() {
        // No request here: the view gets the team-leader data the model already holds.
        refresh(familyDoctorModel.getMyDoctorTeamLeaderResponse());
    }

    public void goToDoctorTeamIntroductionPage() {
        MyFamilyDoctorTeamResponse.Data myFamilyDoctorTeamResponse = UserProfile.INSTANCE.getMyFamilyDoctorTeamResponse();
        // Order of preference: the team id cached on UserProfile, then the one in the stored team
        // response. If neither is positive, the user sees the page that explains family doctors.
        // Example: cached id 0 and response id 12 opens team 12 under the response's team name.
        if (UserProfile.INSTANCE.getTeamId() > 0) {
            DocTeamWebActivity.openUrl(getActivity(), UserProfile.INSTANCE.getTeamName(), UserProfile.INSTANCE.getTeamId(), 0);
        } else if (myFamilyDoctorTeamResponse.getTeamId() > 0) {
            DocTeamWebActivity.openUrl(getActivity(), myFamilyDoctorTeamResponse.getTeamName(), myFamilyDoctorTeamResponse.getTeamId(), 0);
        } else {
            SignHomeDoctorWebActivity.openUrl(getActivity(), getActivity().getResources().getString(R.string.what_is_family_doctor), Config.FAMILY_DOCTOR_MAP_INTRO_WEB, false);
        }
    }

    @Override
    public <T> void onDataChanged(T object) {
        // Every change a model reports is passed on to the view after the base class handles it.
        super.onDataChanged(object);
        refresh(object);
    }

    private static class PhotoDialogListener implements TakePhotoActivity.OnTakePhotoDialogListener {
        /**
         * Set in init from the dialog's intent; takeSuccess forwards a photo only after init has
         * set it.
         */
        Intent intent;

        @Override
        public void init(final BaseDialog activity) {
            activity.setContentView(R.layout.dialog_obtainimage);
            View fromAlbumBtn = activity.findViewById(R.id.from_album_btn);
            View fromCaptureBtn = activity.findViewById(R.id.from_capture_btn);
            // The dialog handles clicks on both buttons, and onClick here tells them apart by view
            // id.
            fromAlbumBtn.setOnClickListener(activity);
            fromCaptureBtn.setOnClickListener(activity);
            intent = activity.getIntent();
        }

        private CropOptions getCropOptions() {
            int height = 1;
            int width = 1;
            CropOptions.Builder builder = new CropOptions.Builder();
            // Aspect 1 by 1 asks for a square crop, done with the library's own crop tool.
            builder.setAspectX(width).setAspectY(height);
            builder.setWithOwnCrop(true);
            return builder.create();
        }

        @Override
        public void onClick(View v, TakePhoto takePhoto) {
            // Luban compression limits the result to 800 by 800 pixels and 100 * 1024 = 102400
            // bytes.
            LubanOptions option = new LubanOptions.Builder()
                    .setMaxHeight(800)
                    .setMaxWidth(800)
                    .setMaxSize(100 * 1024)
                    .create();
            CompressConfig config = CompressConfig.ofLuban(option);
            // The raw file is kept next to the compressed one; takeSuccess uses only the
            // compressed path.
            config.enableReserveRaw(true);
            takePhoto.onEnableCompress(config, true);
            // Asks for the library's own gallery and for image correction on every pick.
            takePhoto.setTakePhotoOptions(new TakePhotoOptions.Builder().setWithOwnGallery(true).setCorrectImage(true).create());
            File file;
            Uri imageUri;
            String mPictureFile;//文件
            int id = v.getId();
            if (id == R.id.from_album_btn) {
                // The file name comes from the current time. HH is the 24-hour clock. The photo
                // path is concatenated directly, so it must end with a
                // separator.
                mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                file = new File(Image.getPhotoPath() + mPictureFile);
                imageUri = Uri.fromFile(file);
                takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
            } else if (id == R.id.from_capture_btn) {
                // Same naming as the album branch. The name has one-second resolution, so two
                // captures in the same second map to the same file.
                mPictureFile = DateFormat.format("yyyyMMdd_HHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
                THLog.d("mPictureFile：" + mPictureFile);
                file = new File(Image.getPhotoPath() + mPictureFile);
                imageUri = Uri.fromFile(file);
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            }
        }

        @Override
        public void takeSuccess(TResult result) {
            // Only the compressed path is passed on; without an image or an initialised intent the
            // result is dropped.
            if (intent != null && result.getImage() != null) {
                PreUpdateImageUtil.updateImagePath(result.getImage().getCompressPath());
            }
        }

        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, Intent data) {

        }
    }

}
