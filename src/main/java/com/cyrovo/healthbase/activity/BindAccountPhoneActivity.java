/*
 * Hosts the phone-binding screen, whose steps are driven by BindPhoneModel. Touches and the back
 * key are swallowed while the model reports that a fragment animation is still running. Errors
 * appear in an inline TextView that fades in and hides itself 3 seconds after the latest message.
 */
package com.cyrovo.healthbase.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.cyrovo.common.base.BaseViewModel;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.viewmodel.BindPhoneModel;

public class BindAccountPhoneActivity extends HealthBaseActivity {

    TextView mNoticeText;
    private BindPhoneModel model = new BindPhoneModel(this);
    HideRunnable mHideMessageRunnable = new HideRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_account_phone);
        mNoticeText = (TextView) findViewById(R.id.error_message);
        setStatusBarColor(getResources().getColor(R.color.black));
        model.init();
        initActionBar(R.string.changePhoneNumber);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true consumes the event, so nothing below receives touches mid-animation.
        if (!model.isFragAnimFinished()) return true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is blocked, and other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !model.isFragAnimFinished()) return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public BaseViewModel getModel() {
        return model;
    }

    @Override
    public void showMessage(final String error) {
        // The view work is posted to the activity's handler rather than done on the caller's
        // thread.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Empty messages are ignored, and the fade-in plays only when the text was hidden.
                if (mNoticeText != null && !TextUtils.isEmpty(error)) {
                    if (mNoticeText.getVisibility() == View.INVISIBLE) {
                        mNoticeText.setVisibility(View.VISIBLE);
                        mNoticeText.setAnimation(AnimationUtils.loadAnimation(BindAccountPhoneActivity.this, android.R.anim.fade_in));
                    }
                    mNoticeText.setText(error);
                    // Removing the pending hide before posting a new one restarts the timer. For
                    // example, a second message at 2 s keeps the text until 5 s.
                    getHandler().removeCallbacks(mHideMessageRunnable);
                    getHandler().postDelayed(mHideMessageRunnable, 3000L);
                }
            }
        });
        getHandler().sendEmptyMessageDelayed(1, 500L);
    }

    class HideRunnable implements Runnable {
        @Override
        public void run() {
            // Hides and fades out only if the text is still visible, so a repeated hide does
            // nothing.
            if (mNoticeText != null && mNoticeText.getVisibility() == View.VISIBLE) {
                mNoticeText.setVisibility(View.INVISIBLE);
                mNoticeText.setAnimation(AnimationUtils.loadAnimation(BindAccountPhoneActivity.this, android.R.anim.fade_out));
            }
        }
    }
}
