/*
 * Checks a remote server for a newer app build, tracks whether an upgrade is available or forced,
 * downloads the APK through DownloadManager and launches the installer once the file's MD5 matches
 * the server hash. startUpgrade requests version info and parses the reply into upgradeResponse,
 * which initUpgradeResponse turns into the static flags and then pushes to registered listeners.
 * Failed requests are retried through a main-looper Handler that calls startUpgrade again. The
 * version state, download ID and listener queue are static and volatile, so every UpgradeManager
 * instance shares them, while each instance keeps its own Context and Handler. startDownload,
 * isDownloaded and setup all read upgradeResponse, so a check must have filled it first.
 */
package com.cyrovo.healthbase.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.common.utils.FileUtils;
import com.cyrovo.core.Config;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.Upgrade;
import com.cyrovo.healthbase.response.UpgradeResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.THUpgrade404Exception;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.concurrent.ConcurrentLinkedQueue;

public class UpgradeManager {
    /**
     * Key passed to getAppMetaData when picking the update channel.
     */
    private static final String META_CHANNEL = "CHANNEL";
    
    /**
     * Storage key under which the version for which alerts are silenced is persisted.
     */
    private static final String NO_MORE_ALERT = "NO_MORE_ALERT";
    
    /**
     * Storage key for the last successfully parsed UpgradeResponse.
     */
    private static final String LATEST_VERSION_INFO = "LATEST_VERSION_INFO";
    
    /**
     * Storage key for the DownloadManager ID of the current APK download; -1 means no download is
     * pending.
     */
    public static final String UPGRADE_DOWNLOAD_ID = "UPGRADE_DOWNLOAD_ID";
    
    /**
     * Shared by every instance; written by the HTTP callback and read by download and install
     * code, hence volatile.
     */
    private static volatile UpgradeResponse upgradeResponse;
    private static volatile boolean upgradable;
    private static volatile boolean isForceUpgrade;
    private static volatile String versionName = "";
    private static volatile String versionNote = "";
    /**
     * -1 marks that no download has been enqueued by this process (or that reset has run).
     */
    private static volatile long mDownloadId = -1;
    /**
     * When equal to versionName, listener notification is skipped unless the upgrade is forced.
     */
    private static volatile String noMoreAlertVersion = "";
    
    /**
     * Called with the current upgradable flag each time notifyNewVersion passes its alert check.
     */
    public interface OnNewVersionListener {
        void onUpgradable(boolean upgradable);
    }
    
    private Context mContext;
    
    // ConcurrentLinkedQueue is thread safe
    private static ConcurrentLinkedQueue<OnNewVersionListener> onNewVersionListeners
            = new ConcurrentLinkedQueue<>();
    
    public UpgradeManager(Context context) {
        mContext = context;
    }
    
    /**
     * Returns the single APK path shared by download, verification and install; external storage
     * is used only when it is mounted read/write, otherwise the app cache directory.
     */
    private String getFileDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // We can read and write the media
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/CyroVo/cyrovoHealth.apk";
        } else {
            return mContext.getCacheDir().getAbsolutePath() + "/cyrovoHealth.apk";
        }
    }
    
    /**
     * Clears any silenced version first, so listeners are notified even for a version the user
     * asked not to be alerted about.
     */
    public void startUpgradeCertainly(boolean useDefault) {
        setNoMoreAlert(false);
        startUpgrade(useDefault);
    }
    
    /**
     * Synchronized so overlapping calls on one instance (direct calls and Handler retries) start
     * their requests one at a time.
     */
    public synchronized void startUpgrade(final boolean useDefault) {
        // useDefault overrides the channel value with "default".
        String channel = getAppMetaData(mContext, META_CHANNEL);
        if (useDefault) {
            channel = "default";
        }
        
        Upgrade.requestNewlyVersion(channel, new IHttpListener() {
            @Override
            public void reponse(String url, final String response, IOException e) {
                // Removes the header from the shared HttpRequest instance after every reply,
                // whether it failed or not.
                HttpRequest.getInstance().removeHeader("cache-control");
                if (e != null) {
                    // A 404-type failure schedules a retry after 60 seconds (1000 * 60 ms) always
                    // on the default channel, regardless of useDefault.
                    if (e instanceof THUpgrade404Exception) {
                        handler.sendMessageDelayed(handler.obtainMessage(0, true),
                                1000 * 60);
                        
                        return;
                    }
                    // Other I/O failures and empty bodies both schedule a retry after 10 seconds
                    // with the same useDefault value.
                    loadCache(useDefault);
                } else if (TextUtils.isEmpty(response)) {
                    loadCache(useDefault);
                } else {
                    upgradeResponse = JSON.parseObject(response, UpgradeResponse.class);
                    if (upgradeResponse != null) {
                        // The note arrives URL-encoded; if decoding throws, the note becomes an
                        // empty string rather than keeping the encoded text.
                        if (!TextUtils.isEmpty(upgradeResponse.getNote())) {
                            try {
                                String urlStr = URLDecoder.decode(upgradeResponse.getNote(), "UTF-8");
                                upgradeResponse.setNote(urlStr);
                            } catch (Exception e1) {
                                upgradeResponse.setNote("");
                            }
                        }
                        // Persists the decoded reply before computing flags, so the stored copy
                        // holds the readable note.
                        SharedStorage.getInstance().putObject(LATEST_VERSION_INFO, upgradeResponse);
                        initUpgradeResponse(upgradeResponse);
                    }
                }
            }
        });
    }
    
    /**
     * Despite its name, this only schedules a retry of startUpgrade through the Handler.
     */
    private void loadCache(boolean useDefault) {
        handler.sendMessageDelayed(handler.obtainMessage(0, useDefault),
                1000 * 10);
    }
    
    /**
     * Sets upgradable from version codes, then lets version names decide forcing. Example with
     * local name 2.3.1: minVersion 2.4 is newer, so the upgrade is forced; with minVersion 2.3 and
     * targetVersion 2.5 it is optional; with targetVersion 2.3.1 or lower, upgradable is cleared.
     */
    private void initUpgradeResponse(UpgradeResponse response) {
        // getPackageInfo is called twice, once for the code here and once for the name below.
        upgradable = response.getVersion() > getPackageInfo(mContext).versionCode;
        String localVersionName = getPackageInfo(mContext).versionName;
        if (compareVersionName(response.getMinVersion(), localVersionName) > 0) {
            isForceUpgrade = true;
        } else {
            if (compareVersionName(response.getTargetVersion(), localVersionName) > 0) {
                isForceUpgrade = false;
            } else {
                upgradable = false;
            }
        }
        versionName = response.getVersionName();
        versionNote = response.getNote();
        
        notifyNewVersion();
    }
    
    /**
     * Static, so it can run from registration before any instance exists, and it notifies every
     * queued listener each time, not only a newly added one.
     */
    private static void notifyNewVersion() {
        // A forced upgrade always notifies; otherwise a version equal to the silenced one
        // suppresses the call.
        if (isForceUpgrade || !versionName.equals(noMoreAlertVersion)) {
            for (OnNewVersionListener listener : onNewVersionListeners) {
                listener.onUpgradable(upgradable);
            }
        }
    }
    
    /**
     * Each message's obj is the useDefault Boolean for the retry; handling runs on the main
     * thread, and startUpgrade's lock then keeps it from overlapping other calls on this instance.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            boolean useDefault = (boolean) msg.obj;
            startUpgrade(useDefault);
        }
    };
    
    /**
     * Returns null if this package cannot be found; the exception is only printed.
     */
    private PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        return pi;
    }
    
    /**
     * Compares dot-separated numeric parts from left to right, returning a positive, zero or
     * negative difference. Example: "1.10" vs "1.9" gives 10 - 9 = 1. If all shared parts match,
     * the longer name wins, so "1.2" vs "1.2.0" gives 2 - 3 = -1. If parsing throws, the
     * difference found so far is returned, which is 0 when the first parts fail.
     */
    private int compareVersionName(String version01, String version02) {
        int result = 0;
        try {
            String arr1[] = version01.split("\\.");
            String arr2[] = version02.split("\\.");
            int smallLength = Math.min(arr1.length, arr2.length);
            for (int i = 0; i != smallLength; ++i) {
                result = Integer.valueOf(arr1[i]) - Integer.valueOf(arr2[i]);
                if (result != 0) {
                    break;
                }
            }
            if (result == 0) {
                result = arr1.length - arr2.length;
            }
        } catch (Exception e) {
        
        }
        return result;
    }
    
    /**
     * Returns the existing ID while that download is still pending, running or paused; otherwise
     * enqueues a new request to the fixed APK path.
     */
    public long startDownload() {
        if (mDownloadId != -1 && isDownloading()) return mDownloadId;
        
        File file = new File(getFileDir());
        DownloadManager.Request req = new DownloadManager.Request(Uri
                .parse(Config.UPDATE_CONFIG_URL +
                        Config.JAVA_ENV + "/android/health/" + upgradeResponse.getPackageName()));
        req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        req.setDestinationUri(Uri.fromFile(file));
        req.setTitle(mContext.getResources().getString(R.string.app_name));
        req.setDescription("下载完后请点击打开");
        req.setMimeType("application/vnd.android.package-archive");
        DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        mDownloadId = dm.enqueue(req);
        // Committed so isUploading can see that a download was started.
        SharedStorage.getInstance().putLong(UPGRADE_DOWNLOAD_ID, mDownloadId).commit();
        return mDownloadId;
    }
    
    /**
     * Returns 0 when the cursor is null or holds no row for the ID, which isDownloading treats as
     * not downloading.
     */
    private int getDownloadStatus() {
        DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mDownloadId);
        Cursor c = dm.query(query);
        int status = 0;
        if (c != null) {
            if (c.moveToFirst()) {
                status = c.getInt(c
                        .getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
            c.close();
        }
        return status;
    }
    
    public boolean isDownloading() {
        boolean downloading = false;
        if (mDownloadId != -1) {
            int status = getDownloadStatus();
            if (status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING ||
                    status == DownloadManager.STATUS_PAUSED) {
                downloading = true;
            }
        }
        return downloading;
    }
    
    /**
     * The file counts as downloaded only if it exists and its MD5 matches the server hash,
     * compared without regard to case.
     */
    public boolean isDownloaded() {
        // Prepares the directory for the APK path before the existence check.
        FileUtils.checkDirectory(getFileDir());
        File file = new File(getFileDir());
        boolean downloaded = file.exists();
        try {
            if (downloaded) {
                // A match resets the stored download ID to -1, so isUploading then reports false.
                if (upgradeResponse.getHashCode().equalsIgnoreCase(Utils.getMD5Checksum(getFileDir()))) {
                    SharedStorage.getInstance().putLong(UPGRADE_DOWNLOAD_ID, -1).commit();
                    return true;
                }
                // A mismatching file is deleted so the next startDownload writes a fresh copy; any
                // exception leaves the method returning false.
                file.delete();
            }
        } catch (Exception e) {
        }
        
        return false;
    }
    
    /**
     * Returns null for a null context or an empty key; otherwise the result of Utils.getMarket,
     * which does not use the key.
     */
    private static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = Utils.getMarket(ctx);
        return resultData;
    }
    
    public static boolean isUpgradable() {
        return upgradable;
    }
    
    public static boolean isForceUpgrade() {
        return isForceUpgrade;
    }
    
    public static String getVersionName() {
        return versionName;
    }
    
    public static String getVersionNote() {
        return versionNote;
    }
    
    /**
     * Used from API 24 (N) on, where a file URI given to another app fails, so the APK is shared
     * through the app's FileProvider with read permission granted to the installer.
     */
    private void setupWithNougat() {
        try {
            if (Utils.getMD5Checksum(getFileDir()).equalsIgnoreCase(upgradeResponse.getHashCode())) {
                File filename = new File(getFileDir());
                Intent install = new Intent(Intent.ACTION_VIEW);
                Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() +
                        ".fileprovider", filename);
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(uri, "application/vnd.android.package-archive");
                mContext.startActivity(install);
            } else {
                THLog.e(new Exception("升级文件校验失败"));
                DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                // On checksum failure the DownloadManager entry is removed; a forced upgrade also
                // sends the com.cyrovo.health.lastVersion broadcast after the toast.
                dm.remove(mDownloadId);
                if (isForceUpgrade) {
                    ToastUtil.showToast("下载失败，请重试");
                    mContext.sendBroadcast(new Intent("com.cyrovo.health.lastVersion"));
                } else {
                    ToastUtil.showToast("下载失败，请稍后再试");
                }
                
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    
    // start install
    public void setup() {
        // Both branches verify the MD5 again before starting the installer and handle a mismatch
        // the same way; any Throwable is printed and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            setupWithNougat();
        } else {
            try {
                if (Utils.getMD5Checksum(getFileDir()).equalsIgnoreCase(upgradeResponse.getHashCode())) {
                    String filename = getFileDir();
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    // Below N a plain file URI is accepted by the installer, so no permission flag
                    // is added.
                    Uri uri = Uri.fromFile(new File(filename));
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(uri, "application/vnd.android.package-archive");
                    mContext.startActivity(install);
                    
                    THLog.d(new Exception());
                } else {
                    THLog.e(new Exception("升级文件校验失败"));
                    DownloadManager dm = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
                    dm.remove(mDownloadId);
                    if (isForceUpgrade) {
                        ToastUtil.showToast("下载失败，请重试");
                        mContext.sendBroadcast(new Intent("com.cyrovo.health.lastVersion"));
                    } else {
                        ToastUtil.showToast("下载失败，请稍后再试");
                    }
                }
                
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Null is ignored; registration triggers notifyNewVersion, so the new listener gets the
     * current state at once and all earlier listeners are called again.
     */
    public static void registerNewVersionListener(OnNewVersionListener onNewVersionListener) {
        if (onNewVersionListener != null) {
            onNewVersionListeners.add(onNewVersionListener);
            notifyNewVersion();
        }
    }
    
    /**
     * Null or unknown listeners are ignored.
     */
    public static void unregisterNewVersionListener(OnNewVersionListener onNewVersionListener) {
        if (onNewVersionListener != null && onNewVersionListeners.contains(onNewVersionListener))
            onNewVersionListeners.remove(onNewVersionListener);
    }
    
    /**
     * If set true, the alert alarm is disabled until the new version changes.
     *
     * @param noMoreAlert
     */
    public static void setNoMoreAlert(boolean noMoreAlert) {
        // Silencing records the current versionName, so only a different version name shown later
        // re-enables non-forced alerts; the value is also persisted.
        if (noMoreAlert) {
            noMoreAlertVersion = versionName;
        } else {
            noMoreAlertVersion = "";
        }
        SharedStorage.getInstance().putObject(NO_MORE_ALERT, noMoreAlertVersion);
        
    }
    
    /**
     * Replaces upgradeResponse with an empty object and clears shared state; the stored download
     * ID and the listener queue are left as they are.
     */
    public static void reset() {
        upgradeResponse = new UpgradeResponse();
        upgradable = false;
        isForceUpgrade = false;
        versionName = "";
        versionNote = "";
        mDownloadId = -1;
        noMoreAlertVersion = "";
        SharedStorage.getInstance().putObject(NO_MORE_ALERT, noMoreAlertVersion);
    }
    
    /**
     * Reads the persisted download ID, so it reports true from startDownload until isDownloaded
     * finds a verified file, even across restarts.
     */
    public boolean isUploading() {
        long id = SharedStorage.getInstance().getValue().getLong
                (UpgradeManager.UPGRADE_DOWNLOAD_ID, -1);
        return id > 0;
    }
}
