/*
 * Displays a WebView JavaScript confirm as a full-screen PopupWindow. The constructors inflate the
 * layout and look up the views. onJsConfirm then sets the message, shows the popup and connects
 * the confirm and cancel buttons to the given JsResult, so the page gets its answer and the popup
 * closes.
 */
package com.cyrovo.healthbase.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class WebAlertPopupWin extends PopupWindow {
	private TextView pop_title;
	private TextView pop_content;
	private Button pop_cancel_btn;
	private Button pop_comfirm_btn;
	private View v_dismiss;

	public WebAlertPopupWin(Context context) {
		this(context, null);
	}

	public WebAlertPopupWin(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WebAlertPopupWin(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		View view = View.inflate(context, R.layout.pop_web_alert, null);
		setContentView(view);
		setBackgroundDrawable(new BitmapDrawable());
		// Matches the parent in both directions so the popup covers the whole window over the
		// page.
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		pop_title = (TextView) view.findViewById(R.id.pop_title);
		pop_content = (TextView) view.findViewById(R.id.pop_content);
		pop_comfirm_btn = (Button) view.findViewById(R.id.pop_comfirm_btn);
		pop_cancel_btn = (Button) view.findViewById(R.id.pop_cancel_btn);
		v_dismiss = view.findViewById(R.id.v_dismiss);
		// Consumes clicks on the background without closing the popup
		v_dismiss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	/**
	 * The button listeners are replaced on every call, so only the latest JsResult receives the
	 * answer.
	 */
	public void onJsConfirm(WebView view, String url, String message, final JsResult result) {
		pop_content.setText(message);
		showSharePop(view);
		pop_comfirm_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each JsResult is answered at most once, with confirm or cancel, and the popup
				// closes right after.
				if (result != null) {
					result.confirm();
					dismissShare();
				}
			}
		});
		pop_cancel_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (result != null) {
					result.cancel();
					dismissShare();
				}
			}
		});

	}

	public void showSharePop(View view) {
		// Checking isShowing prevents a second showAtLocation call while the popup is already on
		// screen.
		if (!this.isShowing()) {
			this.showAtLocation(view, Gravity.START | Gravity.END, 0, 0);
		}

	}

	public void dismissShare() {
		if (this.isShowing()) {
			this.dismiss();
		}
	}
}
