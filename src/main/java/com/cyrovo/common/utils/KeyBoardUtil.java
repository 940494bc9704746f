/*
 * Hides or shows the soft keyboard through the input method service.
 */
package com.cyrovo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * @Description:取消软键盘
     * @param activity
     */
	public static void dismissSoftKeyboard(Activity activity) {
		// When no view has focus, getCurrentFocus returns null; the resulting exception is caught
		// and printed, and the call does nothing.
		try {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showSoftKeyboard(final Activity activity,final EditText view){
		// The 500 ms delay lets the edit box be attached and laid out before it takes focus and
		// the keyboard is requested.
		view.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// 编辑框获取焦点
					view.requestFocus();
					// 布局加载完之后，使用 InputManager
					// 打开输入法，setSoftInputMode只是设置有焦点时的行为，无法直接打开输入法
					InputMethodManager inputManager = (InputMethodManager) activity
		                    .getSystemService(Context.INPUT_METHOD_SERVICE);
		            // 弹出软键盘
		            inputManager.showSoftInput(view, 0);
				}
			}, 500);
	}
}
