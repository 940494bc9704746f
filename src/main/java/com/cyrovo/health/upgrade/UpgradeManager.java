/*
 * Checks the server for a newer build and installs it. startUpgrade sends the manifest CHANNEL
 * meta-data to Upgrade.requestNewlyVersion and stores the parsed reply in newlyVersion. It then
 * compares that reply with the installed versionCode and, on the UI thread, either opens the
 * update dialog or, on the about screen only, shows a no-update toast. If the user accepts,
 * downloadFile fetches the APK with OkHttpUtils, and update launches the package installer and
 * kills the process. isUpgrading blocks overlapping checks and is cleared when a check ends
 * without an update, the user declines, the download fails or the installer is launched.
 */
package com.cyrovo.health.upgrade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.AboutAPPActivity;
import com.cyrovo.health.activity.MainActivity;
import com.cyrovo.health.api.Upgrade;
import com.cyrovo.healthbase.response.UpgradeResponse;
import com.cyrovo.health.dialog.CyroVoAlertDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.manager.FileManager;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.FileUtils;
import com.cyrovo.health.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Call;
import okhttp3.Request;

public class UpgradeManager {

	private Activity activity;

	public static final String META_CHANNEL = "CHANNEL";
	private boolean isUpgrading = false;

	private UpgradeManager() {
	}

	private static UpgradeManager manager;

	/**
	 * A lazily created singleton with no locking. Every call rebinds activity to the caller, so
	 * later callbacks use whichever Activity called last.
	 */
	public static UpgradeManager getInstance(Activity context) {
		if (manager == null) {
			manager = new UpgradeManager();
		}
		manager.activity = context;
		return manager;
	}

	UpgradeResponse newlyVersion;

	/**
	 * synchronized covers only the check-and-set here; the callbacks write isUpgrading outside
	 * this lock.
	 */
	public synchronized void startUpgrade() {
		if (!isUpgrading) {
			isUpgrading = true;
			// The channel is null when the meta-data is absent. The second listener only clears
			// the flag.
			Upgrade.requestNewlyVersion(getAppMetaData(activity, META_CHANNEL),
					new IHttpListener() {
						@Override
						public void reponse(String result, IOException e) {
							if (TextUtils.isEmpty(result)) {
								isUpgrading = false;
								return;
							}
							try {
								// Kept in a field because doNewVersionUpdate and the dialog click
								// handlers read it later on the UI thread.
								newlyVersion =
										JSON.parseObject(result,
												UpgradeResponse.class);
								if (newlyVersion == null) {
									isUpgrading = false;
									return;
								}
								int vercode =
										getPackageInfo(activity).versionCode;
								if (!TextUtils.isEmpty(newlyVersion.getNote())) {
									// The note arrives URL-encoded; for example "a%20b" or "a+b"
									// both decode to "a b".
									String note =
											URLDecoder.decode(
													newlyVersion.getNote(),
													"UTF-8");
									newlyVersion.setNote(note);
								}

								// For example, a server version of 12 against an installed 11
								// opens the dialog, while 11 against 11 does not. Dialogs and
								// toasts are posted with runOnUiThread because this callback is
								// not assumed to run on the main thread.
								if (newlyVersion.getVersion() > vercode) {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											doNewVersionUpdate();
										}
									});
								} else {
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (activity instanceof AboutAPPActivity) {
												notNewVersionShow();
											}

										}
									});
									// In the update branch the flag stays set until the dialog or
									// the download resolves it.
									isUpgrading = false;

								}
							} catch (Exception e1) {
								isUpgrading = false;
							}
						}
					}, new IHttpListener() {
						@Override
						public void reponse(String result, IOException e) {
							isUpgrading = false;
						}
					});
		}
	}

	private void notNewVersionShow() {
		ToastUtil.showToast(R.string.notUpgrade);
	}

	private PackageInfo getPackageInfo(Context context) {
		PackageInfo pi = null;

		try {
			PackageManager pm = context.getPackageManager();
			pi = pm.getPackageInfo(context.getPackageName(), 0);

			return pi;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		return pi;
	}

	private void doNewVersionUpdate() {
		int verCode = this.getPackageInfo(activity).versionCode;
		String verName = this.getPackageInfo(activity).versionName;
		StringBuffer sb = new StringBuffer();
		// The format receives the installed name and code, then the new name and code, in that
		// order.
		String tintFormat =
				activity.getResources().getString(R.string.upgradeTint);
		String tint =
				String.format(tintFormat, verName, verCode,
						newlyVersion.getVersionName(), newlyVersion.getVersion());
		// A forced update offers a single button. The download is asynchronous, so MainActivity is
		// started with the exit extra right after the request is queued, not after it finishes.
		if (newlyVersion.isForceUpdate()) {
			sb.append(tint);
			sb.append("\n");
			sb.append(newlyVersion.getNote());
			new CyroVoAlertDialog.Builder(activity).setTitle("软件更新")
					.setMessage(sb.toString())
					.setNegativeButton("立即更新", new CyroVoAlertDialog.OnClickListener() {
						@Override
						public void onClick() {
							downloadFile(Config.UPDATE_SERVER
									+ newlyVersion.getPackageName());
							// 强制更新，通知主界面退出
							Intent intent = new Intent(activity, MainActivity.class);
							intent.putExtra("to", "com.cyrovo.health.EXIT");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					}).show();
		} else {
			sb.append(tint);
			sb.append("\n");
			sb.append(newlyVersion.getNote());
			new CyroVoAlertDialog.Builder(activity).setTitle("软件更新")
					.setMessage(sb.toString())
					.setPositiveButton("更新", new CyroVoAlertDialog.OnClickListener() {
						@Override
						public void onClick() {
							downloadFile(Config.UPDATE_SERVER
									+ newlyVersion.getPackageName());
						}
					}).setNegativeButton("暂不更新", new CyroVoAlertDialog.OnClickListener() {
				@Override
				public void onClick() {
					isUpgrading = false;
				}
			}).show();
		}
	}

	/**
	 * The callback is given a directory and a fixed file name: the directory is the APK path up to
	 * and including its last '/', so "/a/b/x.apk" yields "/a/b/" and the file "cyrovoHealth.apk".
	 */
	public void downloadFile(String url) {
		File file =
				FileUtils.reBuildFile(FileManager.getInstance(activity).getAPKPath());
		OkHttpUtils.get().url(url).build()
				.execute(new FileCallBack(file.getAbsolutePath().substring(0, file.getAbsolutePath().lastIndexOf("/") + 1), "cyrovoHealth.apk") {
					@Override
					public void onBefore(Request request, int id) {
					}

					@Override
					public void inProgress(float progress, long total, int id) {

					}

					@Override
					public void onError(Call call, Exception e, int id) {
						isUpgrading = false;
					}

					@Override
					public void onResponse(File response, int id) {
						update();
					}
				});

	}

	private void update() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(FileManager
				.getInstance(activity).getAPKPath())),
				"application/vnd.android.package-archive");
		activity.startActivity(intent);
		isUpgrading = false;
		// The flag is reset before the app kills its own process, leaving the installer in front.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Reads an application-level meta-data string from the manifest. It returns null for a null
	 * context, an empty key, a missing package, absent meta-data or a missing key.
	 */
	public static String getAppMetaData(Context ctx, String key) {
		if (ctx == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(key);
					}
				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return resultData;
	}

}
