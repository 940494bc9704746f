/*
 * Asks the user for runtime permissions and routes the answers back to the calling screen. Each
 * permission string maps through TAG_CONFIG to a group tag, which also serves as the request code
 * for requestPermissions. The activity later passes the system's reply to result, which turns the
 * first grant entry into an IPermissionResult code. TIP_MAP turns the same tag into the phrase
 * Builder puts in its default dialog. isAllow checks the permission record, and isHasPermission
 * probes the microphone by actually recording.
 */
package com.cyrovo.common.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Process;
import android.support.v4.app.AppOpsManagerCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.core.THLog;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * android 权限适配  6.0 请参按照以下形式调用,以触发用户授权
 * example -:
 * PermissionUtil.require(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
 * @intro：权限助手类
 */
public class PermissionUtil {

    /**
     * These group tags are also the request codes passed to requestPermissions and matched in
     * result, so they must stay distinct.
     */
    public static final int TAG_PERMISSION_CALENDAR = 1;
    public static final int TAG_PERMISSION_CAMERA = 2;
    public static final int TAG_PERMISSION_CONTACTS = 3;
    public static final int TAG_PERMISSION_LOCATION = 4;
    public static final int TAG_PERMISSION_MICROPHONE = 5;
    public static final int TAG_PERMISSION_PHONE = 6;
    public static final int TAG_PERMISSION_SENSORS = 7;
    public static final int TAG_PERMISSION_SMS = 8;
    public static final int TAG_PERMISSION_STORAGE = 9;

    /**
     * These recording settings are public, mutable and read by isHasPermission, so changing them
     * changes the probe's parameters.
     */
    public static int audioSource = MediaRecorder.AudioSource.MIC;
    //设置音频的录制的采样率
    public static int sampleRateInHz = 44100;
    //设置音频的录制的声道CHANNEL_IN_STEREO为双声道,CHANNEL_IN_MONO为单声道。
    public static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    //音频数据格式:PCM 16位每个样本。保证设备支持。PCM 8位每个样本。不一定能得到设备支持。
    public static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    // 缓冲区字节大小
    public static int bufferSizeInBytes = 0;

    //权限描述
    private static final String TIP_PERMISSION_CALENDAR = "记录入日历功能";
    private static final String TIP_PERMISSION_CAMERA = "拍照功能";
    private static final String TIP_PERMISSION_CONTACTS = "通讯录功能";
    private static final String TIP_PERMISSION_LOCATION = "定位功能";
    private static final String TIP_PERMISSION_MICROPHONE = "麦克风";
    private static final String TIP_PERMISSION_PHONE = "电话功能";
    private static final String TIP_PERMISSION_SENSORS = "传感器功能";
    private static final String TIP_PERMISSION_SMS = "短信功能";
    private static final String TIP_PERMISSION_STORAGE = "设备照片，媒体，和文件功能";

    /**
     * Maps each group tag to the feature phrase that Builder inserts into its default dialog
     * content.
     */
    public static final Map<Integer, String> TIP_MAP = new HashMap<Integer, String>() {
        {
            put(TAG_PERMISSION_CALENDAR, TIP_PERMISSION_CALENDAR);
            put(TAG_PERMISSION_CAMERA, TIP_PERMISSION_CAMERA);
            put(TAG_PERMISSION_CONTACTS, TIP_PERMISSION_CONTACTS);
            put(TAG_PERMISSION_LOCATION, TIP_PERMISSION_LOCATION);
            put(TAG_PERMISSION_MICROPHONE, TIP_PERMISSION_MICROPHONE);
            put(TAG_PERMISSION_PHONE, TIP_PERMISSION_PHONE);
            put(TAG_PERMISSION_SENSORS, TIP_PERMISSION_SENSORS);
            put(TAG_PERMISSION_SMS, TIP_PERMISSION_SMS);
            put(TAG_PERMISSION_STORAGE, TIP_PERMISSION_STORAGE);
        }
    };

    //权限对应标签
    public static Map<String, Integer> TAG_CONFIG = new HashMap<String, Integer>() {
        {
            // Several permissions share one tag, so requests for READ_CALENDAR and WRITE_CALENDAR
            // both arrive with request code 1 and are told apart only by the permissions array. A
            // permission missing from this map gives null, and unboxing null into the int request
            // code throws a NullPointerException.
            put(Manifest.permission.READ_CALENDAR, TAG_PERMISSION_CALENDAR);
            put(Manifest.permission.WRITE_CALENDAR, TAG_PERMISSION_CALENDAR);
            put(Manifest.permission.CAMERA, TAG_PERMISSION_CAMERA);
            put(Manifest.permission.READ_CONTACTS, TAG_PERMISSION_CONTACTS);
            put(Manifest.permission.WRITE_CONTACTS, TAG_PERMISSION_CONTACTS);
            put(Manifest.permission.GET_ACCOUNTS, TAG_PERMISSION_CONTACTS);
            put(Manifest.permission.ACCESS_FINE_LOCATION, TAG_PERMISSION_LOCATION);
            put(Manifest.permission.ACCESS_COARSE_LOCATION, TAG_PERMISSION_LOCATION);
            put(Manifest.permission.RECORD_AUDIO, TAG_PERMISSION_MICROPHONE);
            put(Manifest.permission.READ_PHONE_STATE, TAG_PERMISSION_PHONE);
            put(Manifest.permission.CALL_PHONE, TAG_PERMISSION_PHONE);
            put(Manifest.permission.READ_CALL_LOG, TAG_PERMISSION_PHONE);
            put(Manifest.permission.WRITE_CALL_LOG, TAG_PERMISSION_PHONE);
            put(Manifest.permission.ADD_VOICEMAIL, TAG_PERMISSION_PHONE);
            put(Manifest.permission.USE_SIP, TAG_PERMISSION_PHONE);
            put(Manifest.permission.PROCESS_OUTGOING_CALLS, TAG_PERMISSION_PHONE);
            put(Manifest.permission.BODY_SENSORS, TAG_PERMISSION_SENSORS);
            put(Manifest.permission.SEND_SMS, TAG_PERMISSION_SMS);
            put(Manifest.permission.RECEIVE_SMS, TAG_PERMISSION_SMS);
            put(Manifest.permission.READ_SMS, TAG_PERMISSION_SMS);
            put(Manifest.permission.RECEIVE_WAP_PUSH, TAG_PERMISSION_SMS);
            put(Manifest.permission.RECEIVE_MMS, TAG_PERMISSION_SMS);
            put(Manifest.permission.READ_EXTERNAL_STORAGE, TAG_PERMISSION_STORAGE);
            put(Manifest.permission.WRITE_EXTERNAL_STORAGE, TAG_PERMISSION_STORAGE);
        }
    };

    /**
     * Does nothing when the permission is already granted. If the system says a rationale is due
     * (the user has refused before), it shows a confirm dialog. Positive runs the caller's
     * listener and then requests the permission. Negative runs the caller's listener and reports
     * PERMISSION_DENY straight to the activity, with no system request. When no rationale is due,
     * it requests at once.
     */
    public static void require(BaseActivity activity, String permission, final String title, final String content, String positive, String negative, final View.OnClickListener positiviListener, final View.OnClickListener negativeListener) {
        final String permissionCheck = permission;
        if (!isAllow(activity, permission)) {


            final BaseActivity currentActivity = activity;
            final String per = permission;
            if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionCheck)) {
                AlertConfirmDialog.create(activity).setTitle(title).setContent(content).disableDismiss(1).setOnPositiveClick(positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (positiviListener != null) {
                            positiviListener.onClick(v);
                        }
                        // The group tag is used as the request code, so the system's reply carries
                        // that tag, ready to be passed to result.
                        android.support.v4.app.ActivityCompat.requestPermissions(currentActivity, new String[]{per}, TAG_CONFIG.get(per));
                    }
                }).setOnNegativeClick(negative, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (negativeListener != null) {
                            negativeListener.onClick(v);
                        }

                        // Reports with the same tag and the same code that result gives for a
                        // system denial.
                        currentActivity.onPermissionResult(TAG_CONFIG.get(per), IPermissionResult.PERMISSION_DENY);
                    }
                }).excute();
            } else {
                android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, TAG_CONFIG.get(permission));
            }
        }
    }

    public static void require(BaseActivity activity, String permission, final String title, final String content, final View.OnClickListener positiviListener, final View.OnClickListener negativeListener) {
        require(activity, permission, title, content, "", "", positiviListener, negativeListener);

    }

    /**
     * Requests straight away with no explanation dialog; the answer arrives only through the
     * activity's permission callback.
     */
    public static void require(BaseActivity activity, String permission) {

        if (!isAllow(activity, permission)) {

            android.support.v4.app.ActivityCompat.requestPermissions(activity, new String[]{permission}, TAG_CONFIG.get(permission));
        }
    }

    /**
     * On API 23 and above, for the manufacturer string checked here, the app-op check runs first.
     * Its answer is final unless it throws, in which case the standard check follows. The standard
     * check maps any RuntimeException to false.
     */
    public static boolean isAllow(Context context, String permission) {

        //处理MIUI平台仍提示fail
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                return hasSelfPermissionForXiaomi(context, permission);
            } catch (Exception e) {
                THLog.d(e);
                //如果此处报异常  就按照原来的方法判断
            }
        }
        int res = 0;
        try {

            res = ContextCompat.checkSelfPermission(context, permission);
            if (res == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Reflects the app-wide notification switch, which is not a runtime permission and is never
     * requested by this class.
     */
    public static boolean isNotificationAllowed(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }


    /**
     * Only the first grant entry is read, which matches the single-permission requests made here.
     * Request codes outside 1 to 9 fall through the switch, and the listener is not called. An
     * empty grant array reports PERMISSION_NONE.
     */
    public static void result(int requestCode, String[] permissions, int[] grantResults, IPermissionResult result) {

        switch (requestCode) {
            case PermissionUtil.TAG_PERMISSION_CALENDAR:
            case PermissionUtil.TAG_PERMISSION_CAMERA:
            case PermissionUtil.TAG_PERMISSION_CONTACTS:
            case PermissionUtil.TAG_PERMISSION_LOCATION:
            case PermissionUtil.TAG_PERMISSION_MICROPHONE:
            case PermissionUtil.TAG_PERMISSION_PHONE:
            case PermissionUtil.TAG_PERMISSION_SENSORS:
            case PermissionUtil.TAG_PERMISSION_SMS:
            case PermissionUtil.TAG_PERMISSION_STORAGE:

                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        result.onPermissionResult(requestCode, IPermissionResult.PERMISSION_OK);
                    } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                        result.onPermissionResult(requestCode, IPermissionResult.PERMISSION_DENY);
                    } else {
                        result.onPermissionResult(requestCode, IPermissionResult.PERMISSION_NONE);
                    }

                } else {
                    result.onPermissionResult(requestCode, IPermissionResult.PERMISSION_NONE);

                }
                break;
        }
    }

    //    处理MIUI平台仍提示fail
    @TargetApi(Build.VERSION_CODES.M)
    private static boolean hasSelfPermissionForXiaomi(Context context, String permission) {
        // Maps the permission to its app-op name. A null op name means there is no op for this
        // permission, and it is treated as granted.
        String permissionToOp = AppOpsManagerCompat.permissionToOp(permission);
        // in case of normal permissions(e.g. INTERNET)
        if (permissionToOp == null) {
            return true;
        }
        // noteOp records the access and returns the op mode. The op must be allowed and
        // checkSelfPermission must pass, so a permission that checkSelfPermission grants but the
        // app op blocks counts as denied.
        int noteOp = AppOpsManagerCompat.noteOp(context, permissionToOp, Process.myUid(), context.getPackageName());
        return noteOp == AppOpsManagerCompat.MODE_ALLOWED && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Probes microphone access by starting a real recording, so the result shows what the device
     * actually allows rather than the permission record. It fails if recording never reaches the
     * recording state, or if the first read of up to 1024 bytes returns ERROR_INVALID_OPERATION.
     * With 16-bit stereo, 1024 bytes is 256 frames, about 5.8 ms at 44100 Hz. A negative size from
     * getMinBufferSize makes the AudioRecord constructor throw, and that exception reaches the
     * caller.
     */
    public static boolean isHasPermission(Context context) {
        boolean isHasPermission = true;
        bufferSizeInBytes = 0;
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        //AudioRecord类，AudioRecord类管理Java应用的音频资源。它主要用于从音频采集硬件收集声音数据。客户端就可以从AudioRecord对象中录制到声音数据。
        AudioRecord audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);

        //将获得原始音频数据保存到java ByteBuffer对象中。
        final ByteBuffer buffer = ByteBuffer.allocate(1024);
        //控制录音的开始
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // An IllegalStateException from startRecording is only printed, so a failed start is
        // detected here through the recording state.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            isHasPermission = false;
        }
        //获取音频数据
        if (isHasPermission && audioRecord.read(buffer, 1024) == AudioRecord.ERROR_INVALID_OPERATION) {
            isHasPermission = false;
            audioRecord.stop();
            audioRecord.release();
        } else {
            // This branch also covers a failed start; no read is attempted then, and the recorder
            // is still stopped and released.
            audioRecord.stop();
            audioRecord.release();
        }
        return isHasPermission;
    }

    //******************************************** nested class ********************************************

    public interface IPermissionResult {
        /**
         * Result codes passed to onPermissionResult: DENY for a system or dialog refusal, OK on
         * grant, NONE when the reply has no grant entries or an unexpected value.
         */
        public static final int PERMISSION_DENY = 0;
        public static final int PERMISSION_OK = 1;
        public static final int PERMISSION_NONE = 2;

        /**
         * permission carries the group tag, not a permission string.
         */
        public void onPermissionResult(int permission, int result);
    }

    /**
     * Collects the arguments of the full require overload with defaults and hands them over in
     * excute; nothing is requested until excute runs.
     */
    public static class Builder {

        String _permission;
        String _title;
        String _content;
        String _positive = "";
        String _negative = "";
        BaseActivity _activity;
        View.OnClickListener _positiviListener;
        View.OnClickListener _negativeListener;


        /**
         * The default content embeds the TIP_MAP phrase for the permission's group. For a
         * permission absent from TAG_CONFIG, TIP_MAP.get(null) returns null, and the text shows
         * "null" in that spot.
         */
        public Builder(BaseActivity activity, String permission) {
            _activity = activity;
            _permission = permission;
            _title = "途欢健康提醒您：";
            _content = "我们需要使用您的" + PermissionUtil.TIP_MAP.get(PermissionUtil.TAG_CONFIG.get(permission)) + ",以便于更好的为您服务";
        }

        public static Builder create(BaseActivity activity, String permission) {
            return new Builder(activity, permission);
        }

        public Builder setTitle(String title) {
            _title = title;
            return this;
        }

        public Builder setContent(String content) {
            _content = content;
            return this;
        }

        /**
         * Button labels default to empty strings, the same values the six-argument require passes.
         */
        public Builder setPositive(String _positive) {
            this._positive = _positive;
            return this;
        }

        public Builder setNegative(String _negative) {
            this._negative = _negative;
            return this;
        }

        public Builder setPositiviListener(View.OnClickListener positiviListener) {
            _positiviListener = positiviListener;
            return this;
        }

        public Builder setNegativeListener(View.OnClickListener negativeListener) {
            _negativeListener = negativeListener;
            return this;
        }


        public void excute() {
            PermissionUtil.require(_activity, _permission, _title, _content, _positive, _negative, _positiviListener, _negativeListener);
        }
    }

}
