/*
 * Hosts the login flow, whose screen states are driven by LoginViewModel. Messages appear in a
 * notice line that fades out on a timer. The starting state comes from the "STATE" extra, both on
 * first creation and when the Activity is reused through loginIntent. Touches and the back key are
 * swallowed while the model reports a fragment animation in progress. Results for request 1001 go
 * to the model, and any other successful result closes this screen with RESULT_OK.
 */
package com.cyrovo.healthbase.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mob.MobSDK;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.cyrovo.healthbase.viewmodel.LoginViewModel;

public class LoginActivity extends HealthBaseActivity
{
    LoginViewModel mModel = new LoginViewModel(this);
    TextView mNoticeText;
    /**
     * A single shared instance, so removeCallbacks in showMessage can cancel a pending hide before
     * a new one is posted.
     */
    HideRunnable mHideMessageRunnable = new HideRunnable();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        mNoticeText = (TextView) findViewById(R.id.error_message);
        MobSDK.init(getApplication(), "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        mModel.init();
        // Sends the launch intent through the same state handling that a reused instance gets.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        if (intent != null)
        {
            // When the extra is missing, this is null, and null is passed on to initFragmentState
            // unchanged.
            LoginViewModel.STATE state = (LoginViewModel.STATE) intent.getSerializableExtra("STATE");
            mModel.initFragmentState(state);
        }
    }

    @Override
    public void onUpdate(Object object)
    {
        // Only String updates are shown; updates of any other type are ignored here.
        if (object instanceof String)
        {
            showMessage((String) object);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (!mModel.isFragAnimFinished())
        {
            // Returning true consumes the event, so no view receives touches until the animation
            // ends.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Only the back key is blocked; other keys pass through during the animation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !mModel.isFragAnimFinished())
            return true;

        return super.dispatchKeyEvent(event);
    }

    @Override
    public HealthBaseViewModel getModel()
    {
        return mModel;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request 1001 go to the model whatever their result code; other requests only
        // matter when they succeed.
        if (requestCode == 1001)
        {
            mModel.handleActivityResult(requestCode, resultCode, data);
        }
        else if (resultCode == RESULT_OK)
        {
            // Passes success on, with an empty Intent, to whatever opened the login screen.
            setActivityResult(RESULT_OK, new Intent());
            finish();
        }
    }

    public static Intent loginIntent(Context context)
    {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public int getStatusBarHeight()
    {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. The id is 0 when it is not
        // found, and the method then returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0)
        {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void showMessage(final String error)
    {
        // The view work runs in a Runnable posted to the activity's handler, and a null or empty
        // message is dropped there.
        getHandler().post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mNoticeText != null && !TextUtils.isEmpty(error))
                {
                    // Fades in only when the line is hidden, so a message replacing a visible one
                    // just swaps the text without replaying the animation.
                    if (mNoticeText.getVisibility() == View.INVISIBLE)
                    {
                        mNoticeText.setVisibility(View.VISIBLE);
                        mNoticeText.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this, android.R.anim.fade_in));
                    }
                    mNoticeText.setText(error);
                    // Restarting the timer keeps each message up for 3 seconds from its own
                    // arrival. For example, a message at 0 s and another at 2 s leave the line
                    // visible until 5 s.
                    getHandler().removeCallbacks(mHideMessageRunnable);
                    getHandler().postDelayed(mHideMessageRunnable, 3000);
                }
            }
        });
        getHandler().sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Hides the notice line with a fade-out, and does nothing if it is already hidden.
     */
    class HideRunnable implements Runnable
    {
        @Override
        public void run()
        {
            if (mNoticeText != null && mNoticeText.getVisibility() == View.VISIBLE)
            {
                mNoticeText.setVisibility(View.INVISIBLE);
                mNoticeText.setAnimation(AnimationUtils.loadAnimation(LoginActivity.this, android.R.anim.fade_out));
            }
        }
    }
}
