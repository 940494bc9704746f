/*
 * Backs the settings screen. Four request methods follow one pattern: call the Setting API, parse
 * the reply with fastjson into a response bean kept in a public field, then send the server
 * message to errorListener on failure or the raw JSON to listener on success. Three of them run
 * only when logged in. getFolderSize and getFormatSize measure a directory tree and print its
 * size, and the head image goes through a two-button dialog driven by PhotoDialogListener, whose
 * result stores a picture path under HEADIMAGEPATH for getPath to read back.
 */
package com.cyrovo.health.model;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseDialog;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.dialog.SimpleDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.ModelManager;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.health.utils.THLog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;

public class SettingModel extends BaseModel {
    public static final int PHOTO_BACKID = 101;
    /**
     * Each reply bean is overwritten on every call and holds the last reply, successful or not.
     */
    public SettingNoticeResponse settingNoticeResponse;
    public BoolResponse updatesettingNoticeResponse;
    public BoolResponse feedBackInsertResponse;
    public BoolResponse UpdateAllowUpdateHealthDataResponse;

    /**
     * A single listener instance serves every dialog opened by obtainPhoto.
     */
    PhotoDialogListener mDialogListener = new PhotoDialogListener();

    public SettingModel(BaseActivity baseActivity) {
        super(baseActivity);
    }


    public SettingModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    @Override
    public void init() {
    }

    /**
     * 获取用户设置信息
     *
     * @param listener
     * @param errorListener
     */
    public void getMemberInfo(final IHttpListener listener, final IHttpListener errorListener) {
        // Logged-out callers get neither listener.
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestGetMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    settingNoticeResponse = JSON.parseObject(response, SettingNoticeResponse.class);
                    if (!settingNoticeResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(settingNoticeResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }

                    }
                }
            }, errorListener);
        }
    }

    /**
     * 更新用户设置信息
     *
     * @param memberInfo
     * @param listener
     * @param errorListener
     */
    public void getUpdateMemberInfo(final Setting.MemberInfo memberInfo, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestUpdateMemberInfo(memberInfo, new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    // Shares updatesettingNoticeResponse with getUpdateHeadImage; the later reply
                    // is the one kept.
                    updatesettingNoticeResponse = JSON.parseObject(response, BoolResponse.class);
                    if (!updatesettingNoticeResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updatesettingNoticeResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }

                    }
                }
            }, errorListener);
        }
    }

    /**
     * 更新用户头像
     */
    public void getUpdateHeadImage(final Setting.MemberInfo memberInfo, final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Setting.requestUpdateHeadImage(memberInfo, new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    updatesettingNoticeResponse = JSON.parseObject(response, BoolResponse.class);
                    if (!updatesettingNoticeResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updatesettingNoticeResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response, null);
                        }

                    }
                }
            }, errorListener);
        }
    }

    /**
     * 发布反馈
     */
    public void getFeedBackInsert(String memberFeedBack, final IHttpListener listener, final IHttpListener errorListener) {
        // Unlike the other requests here, feedback is sent without a login check.
        Setting.requestFeedBackInsert(memberFeedBack, new IHttpListener() {
            @Override
            public void reponse(String response, IOException exception) {
                feedBackInsertResponse = JSON.parseObject(response, BoolResponse.class);
                if (!feedBackInsertResponse.isSuccess()) {
                    if (errorListener != null) {
                        errorListener.reponse(feedBackInsertResponse.getMsg(), null);
                    }

                } else {
                    if (listener != null) {
                        listener.reponse(response, null);
                    }

                }
            }
        }, errorListener);
    }


    /**
     * 取得文件夹大小
     *
     * @param f
     * @return
     */
    public double getFolderSize(java.io.File f) {
        // Sum of file lengths in bytes over the whole tree, counted recursively.
        double size = 0;
        try {
            // listFiles gives null for a plain file or an unreadable folder; the loop then throws,
            // the catch swallows it and the size counted so far is returned, so passing a plain
            // file gives 0.
            java.io.File file[] = f.listFiles();
            for (int i = 0; i < file.length; i++) {
                if (file[i].isDirectory()) {
                    // A failure inside a subfolder is caught by that recursive call, which returns
                    // its partial sum.
                    size = size + getFolderSize(file[i]);
                } else {
                    size = size + file[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 转换文件大小
     *
     * @param fileS
     * @return
     */
    public String getFormatSize(double fileS) {
        String fileSizeString = "";
        // Anything under 1024 bytes is printed as 0KB rather than in bytes.
        if (fileS < 1024) {
            fileSizeString = "0KB";
        } else if (fileS < 1048576) {
            // Each branch divides by its unit and rounds half-up to two places: 1536 bytes gives
            // 1.50KB, and 5000000 bytes gives 4.77MB. Double.toString feeds BigDecimal the
            // shortest decimal form of the quotient.
            BigDecimal data1 = new BigDecimal(Double.toString(fileS / (double) 1024));
            fileSizeString = data1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "KB";
        } else if (fileS < 1073741824) {
            BigDecimal data1 = new BigDecimal(Double.toString(fileS / (double) 1048576));
            fileSizeString = data1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "MB";
        } else if (fileS < 1099511627776l) {
            BigDecimal data1 = new BigDecimal(Double.toString(fileS / (double) 1073741824));
            fileSizeString = data1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "GB";
        } else {
            // Here the BigDecimal is built from the double itself, its exact binary value, before
            // the same two-place rounding.
            BigDecimal data1 = new BigDecimal(fileS / (double) 1099511627776l);
            fileSizeString = data1.setScale(2,
                    BigDecimal.ROUND_HALF_UP).toPlainString()
                    + "TB";
        }
        return fileSizeString;
    }

    public void obtainPhoto(Fragment fragment, int requestCode) {
        // The chosen image comes back through PhotoDialogListener.result, not through a return
        // value.
        SimpleDialog.startDialog(fragment, mDialogListener, requestCode);
    }

    public String getPath() {
        // Empty string when no head image path has been stored.
        return SharedStorage.getInstance().getValue().getString("HEADIMAGEPATH", "");
    }

    public void setPath(String path) {
        SharedStorage.getInstance().putString("HEADIMAGEPATH", path).commit();
    }

    /**
     * Lays out the picker dialog and turns its result into a stored head image path.
     */
    class PhotoDialogListener implements SimpleDialog.OnDialogListener {
        @Override
        public void init(final BaseDialog activity) {
            activity.setContentView(R.layout.dialog_obtainimage);
            activity.findViewById(R.id.from_album_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    // Reports the click to the GrowingIO agent before acting on it.
                    VdsAgent.onClick(this, v);
                    Image.getImageFromAlbum(activity);
                }
            });
            activity.findViewById(R.id.from_capture_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    Image.getImageFromCamera(activity);
                }
            });
        }

        /**
         * Only requestCode and data decide what happens; resultCode is not read.
         */
        @Override
        public void result(BaseDialog activity, int requestCode, int resultCode, final Intent data) {
            // The path is written to the SettingModel held by ModelManager, which need not be the
            // instance that opened the dialog.
            final SettingModel model = (SettingModel) ModelManager.getInstance().get(SettingModel.class);

            // 240: picked from album, 241: taken with camera
            if (requestCode == 240) {
                if (data != null) {
                    Uri originalUri = data.getData();
                    try {
                        // A URI with no resolvable file path is ignored without any message.
                        if (Image.getRealFilePath(activity, originalUri) != null) {

                            Bitmap bitmap = Image.decodeFile(new File(Image.getRealFilePath(activity, originalUri)));
                            // The decoded bitmap is saved as a copy under a newly generated path,
                            // and the copy's path is stored, not the album file's.
                            String fileName = Image.generalFilePath().getPath();
                            if (Image.saveImage(bitmap, fileName)) {
                                model.setPath(fileName);
                            } else {
                                THLog.d("Capture image cannot saved with path error");
                            }
                        }

                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            } else if (requestCode == 241) {
                try {
                    if (data != null) {
                        Uri originalUri = data.getData();
                        if (originalUri == null) {
                            Bundle bundle = data.getExtras();
                            if (bundle != null) {
                                //get bitmap
                                Bitmap bmp = (Bitmap) bundle.get("data");
                                // No URI came back, so the bitmap from the intent's data extra,
                                // where Android camera intents put a thumbnail, is saved to a new
                                // file.
                                String fileName = Image.generalFilePath1();
                                if (Image.saveImage(bmp, fileName)) {
                                    model.setPath(fileName);
                                } else {
                                    THLog.d("Capture image cannot saved with path error");
                                }
                            } else {
                                showMessage("err****");
                            }
                        } else {
                            // A returned URI is stored by its real path directly, without making a
                            // copy.
                            model.setPath(Image.getRealFilePath(activity, originalUri));
                        }
                    } else {
                        // With no result data, nothing is stored and only a log line is written.
                        THLog.d("Capture image cannot saved with path error");
                    }

                } catch (Exception e) {
                    // Any exception from the camera branch, such as a failed cast of the extra, is
                    // only printed.
                    e.printStackTrace();
                }

            }
        }
    }
}
