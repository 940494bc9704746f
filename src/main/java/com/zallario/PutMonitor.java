/*
 * Collects the app's log files, zips them and uploads the zip to an OSS bucket, at most once per
 * day unless the upload is urgent. One shared instance, created by the first getInstance call,
 * builds the OSS client, registers a local receiver whose action forces an upload, and owns the
 * pool that runs each upload. upFileTask picks the files, copies them to a staging folder, zips
 * that folder and uploads it. Success deletes the copied originals and records today's date;
 * failure keeps them for the next attempt. Local broadcasts with isUpLoading true, then false,
 * mark the start and end.
 */
package com.zallario;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tencent.mars.xlog.XLogUtils;
import com.cyrovo.core.Config;
import com.cyrovo.core.FileUtils;
import com.cyrovo.core.PhoneInfo;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.utils.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PutMonitor {
    /**
     * Volatile, so the double-checked locking in getInstance cannot publish a partly built
     * instance.
     */
    private static volatile  PutMonitor INSTANCE;

    private OSS oss;

    private SoftReference<Context> mContext;

    private static final String accessKey = "YOUR_ACCESS_KEY_ID";
    private static final String secretKey = "YOUR_ACCESS_KEY_SECRET";
    private static final String bucketName = "thjk-app-log";
    // The storage service is reached through the app's one server setting.
    private static final String endpoint = Config.SERVER;

    /**
     * Log folder with a trailing slash, set by the constructor and used as the base of every file
     * path in the upload steps.
     */
    private static String oriLogPath;

    /**
     * Shared-storage key holding the yyyyMMdd date of the last successful upload.
     */
    private static final String LAST_TIME_UPDATE_MONITOR = "LAST_TIME_UPDATE_MONITOR";
    /**
     * Added to the uploaded file name; empty until setAppEnv is called.
     */
    private static String appEnv = "";

    public static String getAppEnv() {
        return appEnv;
    }

    public static void setAppEnv(String appEnv) {
        PutMonitor.appEnv = appEnv;
    }


    private PutMonitor(Context context) {
        mContext = new SoftReference<Context>(context);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(mContext.get().getApplicationContext(), endpoint, credentialProvider, conf);

        // App cache folder plus the subfolder named by XLogUtils; the trailing slash lets file
        // names be appended directly.
        oriLogPath = FileUtils.getAppCacheDir(mContext.get()) + XLogUtils.getLogDirSubFix() + "/";

        THLog.d("rl_log_ori log path..." + PutMonitor.oriLogPath);

        // Seeds today's date on first run, so non-urgent uploads are skipped until the day
        // changes.
        if(TextUtils.isEmpty(SharedStorage.getInstance().getValue().getString(LAST_TIME_UPDATE_MONITOR, ""))){
            SharedStorage.getInstance().putString(LAST_TIME_UPDATE_MONITOR, getDateString(new Date().getTime())).commit();
        }

        // Drops any receiver this object already holds before registering a new one; unReceiver
        // swallows any exception from unregistering.
        unReceiver(mContext.get());
        initReceiver(mContext.get());

        // An unbounded queue never rejects a task, so the pool never grows past its core size of
        // 1: tasks run one at a time, in submit order.
        executor = new ThreadPoolExecutor(1, 10, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    /**
     * The context argument is used only by the call that creates the instance; later calls ignore
     * it.
     */
    public static PutMonitor getInstance(Context context){
        if(INSTANCE == null){
            synchronized (PutMonitor.class){
                if(INSTANCE == null){
                    INSTANCE = new PutMonitor(context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Full paths of the originals copied by the latest removeToDirAndZip; only these are deleted
     * after a successful upload.
     */
    private List<String> oriUpdateFileList = new ArrayList<>();
    /**
     * True while an upload is running, and a task that finds it set returns at once. Every path
     * that sends the end broadcast clears it first.
     */
    private volatile boolean lock = false;
    /**
     * Staging folder of the current upload; both upload callbacks delete it.
     */
    private String updateFileDirPath = "";

    private ThreadPoolExecutor executor;

    private void initReceiver(Context context){
        onLineMonitorReceiver = new OnLineMonitorReceiver();
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction(OnLineMonitorReceiver.INTENT_ACTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(onLineMonitorReceiver, refreshFilter);
    }

    private void unReceiver(Context context){
        try {
            if(onLineMonitorReceiver != null){
                LocalBroadcastManager.getInstance(context).unregisterReceiver(onLineMonitorReceiver);
            }
        }catch (Exception e){}
    }


    private OnLineMonitorReceiver onLineMonitorReceiver;

    /**
     * A local broadcast with INTENT_ACTION starts an urgent upload, which skips the daily date
     * check and takes every entry in the log folder.
     */
    public class OnLineMonitorReceiver extends BroadcastReceiver {


        public static final String INTENT_ACTION = "com.cyrovo.health.INTENT_URGENCY_LOG_UPLOAD_ACTION";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (INTENT_ACTION.equals(action)) {
                putFile(true);
            }
        }
    }

    /**
     * Sends isUpLoading=true before files are collected; endUpdateFile sends the matching false.
     */
    private void beginUploadFile(){
        THLog.d("rl_log_beginUploadFile");
        Intent intent = new Intent();
        intent.setAction("com.cyrovo.health.INTENT_LOG_UPLOADED_ACTION");
        intent.putExtra("isUpLoading", true);
        LocalBroadcastManager.getInstance(mContext.get()).sendBroadcast(intent);
    }

    private void endUpdateFile(){
        THLog.d("rl_log_endUpdateFile");
        Intent intent = new Intent();
        intent.setAction("com.cyrovo.health.INTENT_LOG_UPLOADED_ACTION");
        intent.putExtra("isUpLoading", false);
        LocalBroadcastManager.getInstance(mContext.get()).sendBroadcast(intent);
    }


    /**
     * Only queues the work and returns; the upload itself runs on the executor thread.
     */
    public synchronized void putFile(final boolean isUrgent){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                upFileTask(isUrgent);
            }
        });
    }

    private void upFileTask(boolean isUrgent) {
        try{
            // Runs when urgent, or when the stored date differs from today's yyyyMMdd string,
            // meaning no upload has succeeded yet today.
            if(isUrgent ||! TextUtils.equals(SharedStorage.getInstance().getValue().getString(LAST_TIME_UPDATE_MONITOR, ""), getDateString(new Date().getTime()))){
                THLog.d("rl_log_uploading log file...." + lock);
                if(lock){
                    return;
                }
                beginUploadFile();
                lock = true;
                final String finalUpdateZipFile = removeToDirAndZip(isUrgent);
                THLog.d("rl_log_uploading log file...." + finalUpdateZipFile);


                // An empty path means no file matched, none could be copied, or zipping failed;
                // the date is not updated, so a later non-urgent call tries again.
                if(TextUtils.isEmpty(finalUpdateZipFile)){
                    lock = false;
                    endUpdateFile();
                    return;
                }

                // The remote name is a millisecond timestamp, the device ID and appEnv under the
                // XLogUtils.getOssDir() prefix; with an empty appEnv it ends in "_.zip".
                String updateFileName = getMSTime(new Date().getTime()) + "_" + PhoneInfo.getInstance().getDeviceID() + "_" + appEnv +  ".zip";
                PutObjectRequest put = new PutObjectRequest(bucketName, XLogUtils.getOssDir() + updateFileName, finalUpdateZipFile);

                OSSAsyncTask<PutObjectResult> task = oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        THLog.d("rl_log_uploading log file....done!!!");
                        // Recording today's date makes non-urgent calls skip until the next day;
                        // then the zip, the staging folder and the copied originals are removed.
                        SharedStorage.getInstance().putString(LAST_TIME_UPDATE_MONITOR, getDateString(new Date().getTime())).commit();
                        File file = new File(finalUpdateZipFile);
                        file.delete();
                        File updateFileDir = new File(updateFileDirPath);
                        FileUtils.deleteFile(updateFileDir);
                        for(int i = 0; i< oriUpdateFileList.size();i++){
                            File oriFile = new File(oriUpdateFileList.get(i));
                            oriFile.delete();
                        }
                        lock = false;
                        endUpdateFile();
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        THLog.d("rl_log_uploading log file....Error!!!");
                        // Originals stay and the date is unchanged, so the next attempt picks up
                        // the same files.
                        File updateFileDir = new File(updateFileDirPath);
                        FileUtils.deleteFile(updateFileDir);
                        File file = new File(finalUpdateZipFile);
                        file.delete();
                        lock = false;
                        endUpdateFile();
                    }
                });
                // Blocks the single executor thread until the upload task finishes, so no other
                // queued upload task runs meanwhile.
                task.waitUntilFinished();
            }
        }catch (Throwable e){
            // Any error, including one from listing or parsing file names, sends the end broadcast
            // only if lock had already been taken.
            if(lock){
                lock = false;
                endUpdateFile();
            }
        }
    }


    // 复制到新的目录中，然后打包
    private String removeToDirAndZip(boolean isUrgent){
        // An empty string is returned whenever nothing can be uploaded, and upFileTask treats it
        // as "no upload".
        String zipFilePath = "";
        List<String> updateFileList = getUpdateFile(isUrgent);
        if(updateFileList.size() == 0){
            return zipFilePath;
        }

        updateFileDirPath = oriLogPath + "/update/";
        File fileDir = new File(updateFileDirPath);
        fileDir.mkdirs();
        // Cleared so that a successful upload deletes only the files copied in this run.
        oriUpdateFileList.clear();


        for(int i=0;i<updateFileList.size() ;i++){
            // A file whose copy fails is neither zipped nor recorded, so a successful upload
            // leaves it in place.
            if(FileUtils.copyFile(oriLogPath + updateFileList.get(i), updateFileDirPath + updateFileList.get(i))){
                oriUpdateFileList.add(oriLogPath + updateFileList.get(i));
            }
        }


        if(oriUpdateFileList.size() == 0){
            return zipFilePath;
        }


        // The local zip goes into the log folder itself and, unlike the remote name, has no
        // appEnv.
        zipFilePath = oriLogPath + getMSTime(new Date().getTime()) + "_" + PhoneInfo.getInstance().getDeviceID() + ".zip";

        try {
            ZipUtils.zip(updateFileDirPath, zipFilePath);
        } catch (IOException e) {
            e.printStackTrace();
            // A zip error becomes an empty path, which ends the upload with nothing deleted and
            // the date unchanged.
            zipFilePath = "";
        }

        return zipFilePath;
    }

    /**
     * Non-urgent mode keeps names that split on "_" into exactly three parts whose third part does
     * not start with today's yyyyMMdd; a name like A_B_<today>.log is skipped and an older date is
     * taken. A third part shorter than eight characters throws, ending the task through
     * upFileTask's catch. Urgent mode takes every entry that exists.
     */
    private List<String> getUpdateFile(boolean isUrgent){
        File fileDoc = new File(oriLogPath);
        File[] allFileList = fileDoc.listFiles();

        String todayDate = getDateString(new Date().getTime());
        List<String> updateFileList = new ArrayList<>();
        for (int i = 0; i < allFileList.length; i++) {
            if (allFileList[i].exists()) {
                String fileName = allFileList[i].getName();

                if(!isUrgent){
                    String[] fileNameArray = fileName.split("_");
                    if(fileNameArray.length != 3){ // 格式不对，忽略
                        continue;
                    }

                    if(!todayDate.equals(fileNameArray[2].substring(0,8))){ // 跟当天时间不一致，表示需要上传
                        updateFileList.add(fileName);
                    }
                }else{
                    updateFileList.add(fileName);
                }
            }
        }
        return updateFileList;
    }

    public static String getDateString(long   milliseconds){
        return getDateTimeString(milliseconds,"yyyyMMdd");
    }

    /**
     * A single S prints milliseconds without padding, so a time of 14:03:07.005 ends in "1403075"
     * and 14:03:07.120 ends in "140307120".
     */
    public static String getMSTime(long milliseconds){
        return getDateTimeString(milliseconds,"yyyyMMddHHmmssS");
    }

    /**
     * Builds a new formatter on each call, since SimpleDateFormat instances are not thread-safe
     * and these helpers are called from the constructor, the executor thread and the upload
     * callbacks.
     */
    public static String getDateTimeString(long   milliseconds, String dateFormat){
        Date date = new Date(milliseconds);
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.getDefault());
        return formatter.format(date);
    }

}
