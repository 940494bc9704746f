package com.cyrovo.healthbase.view;

import android.content.Context;
import android.view.View;

/**
 * The retry panel a screen lays over its content after a network failure; its retry button
 * runs the refresh listener.
 */
public class NetworkErrorView extends NetworkFailureView {

    public NetworkErrorView(Context context) {
        super(context);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setClickable(true);
    }

    public void setRefreshListener(final View.OnClickListener listener) {
        setListener(new ReloadClickListener() {
            @Override
            public void setListener() {
                listener.onClick(NetworkErrorView.this);
            }
        });
    }
}
