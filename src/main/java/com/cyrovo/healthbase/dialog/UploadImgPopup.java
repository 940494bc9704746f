/*
 * Supplies the content and settings for a centred SimplePopUp that shows a note while an image
 * uploads. create() passes this object to the builder as both its init and status listener, so
 * init inflates the layout and keeps the note view and activity, and onBindPopup keeps the
 * PopupWindow. setNote needs init to have run first, because it uses the stored activity and note
 * view.
 */
package com.cyrovo.healthbase.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.dialog.SimplePopUp;
import com.cyrovo.healthbase.R;

public class UploadImgPopup implements SimplePopUp.OnDialogListener, BasePopupWindow.IDialogListener {
	TextView mNote;
	PopupWindow mPopup;
	Activity mActivity;

	@Override
	public void onDismiss(BasePopupWindow dialog) {

	}

	@Override
	public View init(Activity activity, Object view, ViewGroup parent, SimplePopUp dialog) {
		View v = LayoutInflater.from(activity).inflate(R.layout.popup_upload_img, parent, false);
		mNote = (TextView) v.findViewById(R.id.note);
		mActivity = activity;
		return v;
	}

	@Override
	public void onBindPopup(PopupWindow popupWindow) {
		mPopup = popupWindow;
		// Makes the popup ignore outside touches and stay unfocusable with no background, and
		// update() applies these changes to a popup that may already be showing.
		mPopup.setOutsideTouchable(false);
		mPopup.setFocusable(false);
		mPopup.setBackgroundDrawable(null);
		mPopup.update();
	}

	/**
	 * Posts the change to the UI thread so that callers on any thread can update the note.
	 */
	public void setNote(final String note) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mNote.setText(note);
			}
		});
	}

	/**
	 * Returns null until onBindPopup has been called.
	 */
	public PopupWindow getmPopup() {
		return mPopup;
	}

	public static UploadImgPopup create(BaseActivity activity) {
		UploadImgPopup popup = new UploadImgPopup();

		new SimplePopUp.Builder(activity).setInitListener(popup).setOnStatusChangeListerner(popup).setType("center")
				.excute();
		return popup;
	}
}
