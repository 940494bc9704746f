/*
 * Inflates the no-network layout into itself and passes taps on its retry text to a
 * ReloadClickListener, which acts as the reload callback.
 */
package com.cyrovo.healthbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class NetworkFailureView extends LinearLayout {

    private TextView reload;

    public ReloadClickListener listener;

    public ReloadClickListener getListener() {
        return listener;
    }

    /**
     * A null argument is ignored, so this setter cannot clear a listener once one is set.
     */
    public void setListener(ReloadClickListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    public interface ReloadClickListener {
        void setListener();
    }

    public NetworkFailureView(Context context) {
        this(context, null);
    }

    public NetworkFailureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.layout_no_network, this, true);
        reload = (TextView) findViewById(R.id.tv_retry);
        reload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while no listener has been set.
                if (listener != null) {
                    listener.setListener();
                }
            }
        });
    }


}
