/*
 * Hosts the login flow: it shows the default layout, lets LoginModel set up the screen, and blocks
 * touches and the back key while the model reports a fragment animation still running.
 */
package com.cyrovo.health.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.model.LoginModel;

public class LoginActivity extends BaseActivity {

    LoginModel mModel = new LoginModel(this);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_default);
        mModel.init();
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    public BaseModel getModel() {
        return mModel;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!mModel.isFragAnimFinished()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the back key is held back during the animation; other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && !mModel.isFragAnimFinished()) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
