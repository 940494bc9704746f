/*
 * Base activity that ties screens to a view model, a shared HTTP blocking helper, page-view
 * tracking and toolbar setup. Observer updates from any thread are posted to a main-looper handler
 * and reach onUpdate, where a NetworkException opens a restore popup whose reload button calls
 * back into restore(). onCreate binds to HttpUIBlocker and registers a receiver that forwards
 * matching broadcasts to it; onBlock and onCancelBlock show and clear a loading popup, and while
 * either popup is set every touch is swallowed. onResume and onPause pair page show and hide
 * records that share one generated page id. onDestroy undoes the onCreate and onResume
 * registrations.
 */
package com.cyrovo.common.base;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugtags.library.Bugtags;
import com.cyrovo.common.R;
import com.cyrovo.common.dialog.AlertDialogHelper;
import com.cyrovo.common.dialog.EditDialog;
import com.cyrovo.common.dialog.LoadingPopUp;
import com.cyrovo.common.dialog.RestorePopUp;
import com.cyrovo.common.utils.ActivityCallBackHelper;
import com.cyrovo.common.utils.PermissionUtil;
import com.cyrovo.common.utils.THToastUtil;
import com.cyrovo.common.widget.PendingView;
import com.cyrovo.core.Config;
import com.cyrovo.core.Constances;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.core.Utils;
import com.cyrovo.eventtracker.utils.EHelper;
import com.cyrovo.eventtracker.utils.IdWorker;
import com.cyrovo.http.HttpUIBlocker;
import com.cyrovo.http.NetworkException;

import java.util.List;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public abstract class BaseActivity extends AppCompatActivity implements Observer, PermissionUtil.IPermissionResult, HttpUIBlocker.IListener, RestorePopUp.ReloadClickListener, BaseAppView {

	/**
	 * Static, so shared by every activity; onDestroy resets it to true, and nothing else in this
	 * class reads or writes it.
	 */
	public static boolean sIsAllowModifyWinAttr = true;
	/**
	 * Message code for observer updates posted to mHandler; handleMessage acts on no other code.
	 */
	public final static int MESSAGRE_OBJECT_UPDATE = 240;


	EditDialog.Builder mDialogBuilder;
	protected TextView toolBarTextView;
	protected LinearLayout toolBarImageView;
	protected TextView toolBarRightTextView;
	protected TextView mPageOwnerName;
	Toolbar mToolbar;
	boolean mIsInBackground = false;
	/**
	 * Created with the instance, registered in onCreate, and unregistered and nulled in onDestroy
	 * so it is never unregistered twice.
	 */
	ActivityBroadCastReceiver mBroadCastReceiver = new ActivityBroadCastReceiver();

	/**
	 * Non-null while the loading popup is considered shown; dispatchTouchEvent consumes touches
	 * until onCancelBlock or onDestroy clears it.
	 */
	LoadingPopUp mLoadingPopUp = null;
	RestorePopUp mRestorePopUp = null;
	AlertDialogHelper mAlertDialogHelper;
	Handler mHandler;
	/**
	 * Static, so every activity draws page ids from one generator.
	 */
	static IdWorker idWorker = new IdWorker(0, 0);

	/**
	 * 0 means no page id; appViewShow replaces it with a nonzero id before recording a show.
	 */
	private long pageId = 0;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bound to the main looper so onUpdate always runs on the UI thread, whichever thread
		// called update().
		mHandler = new Handler(getMainLooper()){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what){
					case MESSAGRE_OBJECT_UPDATE:
						// Updates that arrive after the activity started finishing are dropped, so
						// onUpdate never touches a dead UI.
						if (!isFinishing() && !isDestroyed()){
							onUpdate(msg.obj);
						}
						break;
				}
			}
		};
		// Unbound in onDestroy; until then HttpUIBlocker can reach this activity through its
		// listener methods.
		HttpUIBlocker.mThis.bindLisener(this);
		IntentFilter intentFilter = new IntentFilter();
		// HttpUIBlocker fills the filter, so the receiver hears whichever actions it chooses.
		HttpUIBlocker.mThis.adjustIntentFliter(intentFilter);
		registerReceiver(mBroadCastReceiver,intentFilter);
	}

	/**
	 * Created lazily on first use and reused after that.
	 */
	public AlertDialogHelper getDialogHelper(){
		if (mAlertDialogHelper == null){
			mAlertDialogHelper = new AlertDialogHelper();
		}
		return mAlertDialogHelper;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus){
			getDialogHelper().doShowPendingDialog();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes this as the result callback; the default onPermissionResult below does nothing,
		// so subclasses override it.
		PermissionUtil.result(requestCode,permissions,grantResults,this);
	}

	@Override
	public void onPermissionResult(int permissionTag, int result) {

	}

	/**
	 * Starts true so the first onResume records a show; toggling it makes each show pair with at
	 * most one hide.
	 */
	private boolean hasPause = true;
	@Override
	protected void onResume() {
		super.onResume();
		if (hasPause){
			hasPause = false;
			appViewShow();
		}

		Bugtags.onResume(this);
		BaseViewModel model = getModel();
		if (model != null){
			// Registration is repeated on every resume; unregistering happens only in onDestroy.
			model.register(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Bugtags.onPause(this);
		if (!hasPause) {
			hasPause = true;
			appViewHide();
		}
	}

	@Override
	public String getScreenTitle() {
		return getTitle() == null ? null : getTitle().toString();
	}

	protected String getCustomTitle(){
		return "";
	}

	protected void appViewHide(){
		isShowing = false;
		// getViewDuration resets the start to 0, so a second hide without a show in between
		// records nothing.
		if (mViewDuration_Start != 0){
			EHelper.recordViewHide(this,getCustomTitle(),getScreenTitle(),getClass().getCanonicalName(),getViewDuration(),""+this.pageId);
		}
	}

	private void appViewShow(){
		EHelper.startTrack();
		isShowing = true;
		mViewDuration_Start = System.currentTimeMillis();
		pageId = 0;
		// 0 means "no id". The loop retries until nextId returns a nonzero value; when it throws,
		// the current time is used instead.
		while (this.pageId == 0){
			try {
				this.pageId = idWorker.nextId();
			}catch (Exception e){
				this.pageId = System.currentTimeMillis();
			}
		}
		EHelper.recordViewShow(this,getCustomTitle(),getScreenTitle(),getClass().getCanonicalName(),""+this.pageId);
	}

	private boolean isShowing = false;

	public boolean isShowing(){
		return this.isShowing;
	}

	private long mViewDuration_Start = 0;

	/**
	 * Elapsed milliseconds since appViewShow; a start of 1000 and a current time of 4500 give
	 * 3500, and the start resets to 0.
	 */
	private long getViewDuration(){
		long duration = System.currentTimeMillis() - mViewDuration_Start;
		mViewDuration_Start = 0;
		return duration;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While either popup is set, every touch is consumed here and never reaches the views or
		// Bugtags.
		if (mLoadingPopUp != null || mRestorePopUp != null){
			return true;
		}
		else {
			Bugtags.onDispatchTouchEvent(this, ev);
			return super.dispatchTouchEvent(ev);
		}
	}


	private boolean disableBackKey = false;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is blocked; setBackKeyEnabled(false) sets the flag.
		if (keyCode == KeyEvent.KEYCODE_BACK && disableBackKey){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void setBackKeyEnabled(boolean enable){
		disableBackKey = !enable;
	}

	@Override
	public final void update(Observable observable, final Object o) {
		Handler handler = mHandler;
		if (handler != null){
			Message message = Message.obtain();
			message.what = MESSAGRE_OBJECT_UPDATE;
			message.obj = o;
			handler.sendMessage(message);
		}
	}

	public Handler getHandler(){
		return mHandler;
	}
	/**
	 * The default reacts only to NetworkException; overrides that skip super lose the restore
	 * popup.
	 */
	public void onUpdate(Object o){
		if (o instanceof NetworkException){
			showRestoreView();
		}
	}

	protected EditDialog.Builder obtainDialog() {
		// Stored so a later non-fragment result can be tied to this dialog; onActivityResult
		// clears it.
		mDialogBuilder = new EditDialog.Builder();
		return mDialogBuilder;
	}

	public void startActivityForResult(Intent currentIntent, Intent nextIntent) {
		ActivityCallBackHelper.startActivityForResult(this, currentIntent, nextIntent);
	}

	public void setActivityResult(int resultCode) {
		setResult(resultCode, ActivityCallBackHelper.onFinish(getIntent(), null));
	}

	public void setActivityResult(int resultCode, Intent data) {
		setResult(resultCode, ActivityCallBackHelper.onFinish(getIntent(), data));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		ActivityCallBackHelper.onActivityResult(this, requestCode, resultCode, data);

		// fragment call back
		FragmentManager fm = getSupportFragmentManager();

		// 查找fragment
		int FRAGMENT_INDEX = requestCode >> 16;
		if (FRAGMENT_INDEX != 0) {
			FRAGMENT_INDEX--;
			if (fm.getFragments() != null
					&& FRAGMENT_INDEX >= 0
					&& FRAGMENT_INDEX < fm.getFragments().size()) {
				Fragment frag = fm.getFragments().get(FRAGMENT_INDEX);
				if (frag != null) {
					handleResult(frag, requestCode, resultCode, data);
				}
			}
		}

		// 在dialog中
		else {
			if (mDialogBuilder != null && resultCode == RESULT_OK && data != null) {
				// 处理dialog中的返回结果
				String result = data.getStringExtra("RESULT");
			}
			// Cleared after every result whose upper bits are zero, whatever the result code.
			mDialogBuilder = null;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// 在Activity结束的时候移除所有的消息
		if (isFinishing()) {
			if (mHandler != null) {
				mHandler.removeCallbacksAndMessages(null);
			}
		}
		mIsInBackground = true;
		// When no process of this package is in the foreground, MAPNOTICE is stored as 0.
		if (!isAppOnForeground()){ // App 切换到后台
			SharedStorage.getInstance().putInt("MAPNOTICE", 0).commit();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		sIsAllowModifyWinAttr = true;

		BaseViewModel viewModel = getModel();
		if (viewModel != null){
			// Unregistered before onDestroy so the model sends no more updates to this activity.
			viewModel.unregister(this);
			viewModel.onDestroy();
		}
		HttpUIBlocker.mThis.unbindListener(this);
		// Dismissal failures are logged; a popup is nulled only when its dismiss returns normally.
		try {
			if (mLoadingPopUp != null && mLoadingPopUp.pop != null){
				mLoadingPopUp.pop.dismiss();
				mLoadingPopUp = null;
			}

			if (mRestorePopUp != null && mRestorePopUp.pop != null){
				mRestorePopUp.pop.dismiss();
				mRestorePopUp = null;
			}
		}catch (Exception e){
			THLog.d(e);
		}

		if (mHandler != null){
			mHandler.removeCallbacksAndMessages(null);
			// Nulling the handler makes any later update() call a no-op.
			mHandler = null;
		}
		if (mBroadCastReceiver != null){
			unregisterReceiver(mBroadCastReceiver);
			mBroadCastReceiver = null;
		}
	}

	private void handleResult(Fragment frag, int requestCode, int resultCode, Intent data) {
		// The lower 16 bits are passed on, and the call recurses so nested child fragments get the
		// same result.
		frag.onActivityResult(requestCode & 0xFFFF, resultCode, data);
		List<Fragment> frags = frag.getChildFragmentManager().getFragments();
		if (frags != null){
			for (Fragment f : frags){
				if (f != null){
					handleResult(f, requestCode, resultCode, data);
				}
			}
		}
	}

	/**
	 * May return null; every caller in this class checks for that.
	 */
	public abstract BaseViewModel getModel();

	@SuppressWarnings("unchecked")
	protected <T extends View> T findView(int id){
		return (T)this.findViewById(id);
	}

	public void setStatusBarColor(int color) {
	}

	/**
	 * On Lollipop and later this lays the content out behind transparent status and navigation
	 * bars and returns true; otherwise it calls setStatusBarColor(int), which is empty here, and
	 * returns false.
	 */
	public boolean setStatusBarColor(){
		boolean succeeded = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
			window.getDecorView().setSystemUiVisibility( android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE  | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.setNavigationBarColor(Color.TRANSPARENT);
			succeeded = true;
		}else{
			setStatusBarColor(getResources().getColor(R.color.black));
		}

		return succeeded;
	}

	public void showErrorMessage(String message){
		THToastUtil.showErrorToast(message);
	}

	public void showNetworkError(){
		THToastUtil.showErrorToast(Constances.ERROR_STRING);
	}

	public void showMessage(String status){
		THToastUtil.showShortToast(status);
	}

	/**
	 * Back click calls onBackPressed; both views are null-checked, unlike the other initActionBar
	 * variants.
	 */
	public void initActionBar(int titleId){
		this.toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
		this.toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
		this.mPageOwnerName = (TextView) this.findView(R.id.pageOwnerName);

		if (this.toolBarTextView != null){
			this.toolBarTextView.setText(getString(titleId));
		}

		if (this.toolBarImageView != null){
			this.toolBarImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity.this.onBackPressed();
				}
			});
		}
	}

	public void setActionBarBtn(int strId, View.OnClickListener listener) {
		// Not null-checked; the layout must contain toolBarRightTextView.
		TextView tv = this.findView(R.id.toolBarRightTextView);
		tv.setText(strId);
		tv.setOnClickListener(listener);
		tv.setVisibility(View.VISIBLE);
	}

	public void disableActionBarBtn() {
		TextView tv = this.findView(R.id.toolBarRightTextView);
		tv.setVisibility(View.GONE);
	}

	public void initActionBar(String title) {
		this.toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
		this.toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
		this.mPageOwnerName = (TextView) this.findView(R.id.pageOwnerName);
		// Only the title view is checked, so toolBarImageView must exist whenever the title view
		// does.
		if (this.toolBarTextView != null) {
			this.toolBarTextView.setText(title);
			this.toolBarImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity.this.finish();
				}
			});
		}
	}

	public void initActionBarRight(String title, String right) {
		this.toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
		this.toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
		this.toolBarTextView.setText(title);

		toolBarRightTextView = (TextView) findView(R.id.toolBarRightTextView);
		toolBarRightTextView.setVisibility(View.VISIBLE);
		toolBarRightTextView.setText(right);
		toolBarRightTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				BaseActivity.this.actionRightClick();
			}
		});

		this.toolBarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
	}

	protected void actionRightClick(){

	}

	/**
	 * Back first walks the WebView history and finishes only when there is none; rl_web_close
	 * always finishes.
	 */
	public void initActionBar(String title, final WebView webView) {
		this.toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
		this.toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);
		this.toolBarTextView.setText(title);
		this.findView(R.id.rl_web_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseActivity.this.finish();
			}
		});
		View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					BaseActivity.this.finish();
				}
			}
		};
		this.toolBarImageView.setOnClickListener(backListener);
		this.findView(R.id.iv_web_back).setOnClickListener(backListener);
	}

	public void initActionBarNoExit(String title) {
		this.toolBarTextView = (TextView) this.findView(R.id.toolBarTextView);
		this.toolBarImageView = (LinearLayout) this.findView(R.id.toolBarImageView);

		this.toolBarTextView.setText(title);
		this.toolBarImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Sends the whole task to the background instead of finishing the activity.
				BaseActivity.this.moveTaskToBack(true);
			}
		});
	}

	public void progressBarIsVisible(boolean visible) {

		PendingView.setVisiablity(this, visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Returns "" when the name is null or empty. In test builds the version code is appended, so
	 * "1.2.3" with code 45 gives "1.2.345", and a failed lookup gives "0".
	 */
	public String getAppVersionName(Context context) {
		String versionName = "";
		int versioncode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			versioncode = pi.versionCode;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		if (Config.IS_TEST){
			versionName += versioncode;
		}
		return versionName;
	}

	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the device
		ActivityManager activityManager =
				(ActivityManager) getApplicationContext()
						.getSystemService(Context.ACTIVITY_SERVICE);

		String packageName = getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses =
				activityManager.getRunningAppProcesses();
		// A null process list counts as background.
		if (appProcesses == null)
			return false;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance ==
					ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}
		return false;
	}

	public String getChannel() {
		return Utils.getMarket(getBaseContext());
	}

	public void onbackInvisibleClick() {
	}

	public Intent obtainIntent(Class targetClass){
		return new Intent(this,targetClass);
	}

	@Override
	public void onBlock() {
		getDialogHelper().setPendingStatus(true);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mLoadingPopUp == null){
					mLoadingPopUp = LoadingPopUp.create(BaseActivity.this);
					mLoadingPopUp.excute();
				}
			}
		});
	}

	@Override
	public void onCancelBlock() {
		// Dismisses the popup window when it has one, otherwise asks the dialog helper to pop;
		// mLoadingPopUp is nulled either way, which lets touches through again.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getDialogHelper().setPendingStatus(false);
				if (mLoadingPopUp != null && mLoadingPopUp.pop != null){
					try {
						mLoadingPopUp.pop.dismiss();
					}catch (Exception e){
						THLog.d(e);
					}
				}else if (mLoadingPopUp != null){
					getDialogHelper().pop();
				}
				mLoadingPopUp = null;
			}
		});
	}

	public void showRestoreView(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseActivity.this.progressBarIsVisible(false);
				// Created once; registering this as listener routes its reload click to restore().
				if (mRestorePopUp == null){
					mRestorePopUp = RestorePopUp.create(BaseActivity.this);
					mRestorePopUp.excute();
					mRestorePopUp.setListener(BaseActivity.this);
				}
			}
		});

	}
	public void hideRestoreView(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				BaseActivity.this.progressBarIsVisible(false);
				if (mRestorePopUp != null){
					// mRestorePopUp is cleared here, so dispatchTouchEvent passes touches through
					// again.
					mRestorePopUp.close();
					mRestorePopUp = null;
				}
			}
		});
	}

	@Override
	public void restore() {
		// Clears the popup so touches pass again, then asks the model to reload its data.
		if (mRestorePopUp != null && mRestorePopUp.pop != null){
			try {
				mRestorePopUp.pop.dismiss();
			}catch (Exception e){
				THLog.d(e);
			}
		}
		mRestorePopUp = null;
		BaseViewModel viewModel = getModel();
		if (viewModel != null){
			viewModel.restoreData();
		}
	}

	public String getScreenName(){
		// A bare %s with a String argument ignores the locale, so the result equals the canonical
		// class name.
		return String.format(Locale.CHINA,"%s",getClass().getCanonicalName());
	}

	/**
	 * Forwards every broadcast that matches the filter to HttpUIBlocker.block.
	 */
	class ActivityBroadCastReceiver extends  BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			HttpUIBlocker.mThis.block(intent);
		}
	}



}
