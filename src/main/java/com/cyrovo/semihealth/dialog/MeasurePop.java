/*
 * Shows a centered popup while a measurement runs. setProgress converts a string with
 * TextUtil.intValue and passes the number to the MercuryColumnView. Tapping the stop image tells
 * the listener to stop and then closes the popup.
 */
package com.cyrovo.semihealth.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.healthbase.utils.TextUtil;
import com.cyrovo.semihealth.R;
import com.cyrovo.semihealth.view.MercuryColumnView;

public class MeasurePop extends BasePopupWindow implements View.OnClickListener {
    ImageView ivStop;
    MercuryColumnView mcv;
    OnActionListener listener;

    public MeasurePop(BaseActivity context, ViewGroup pView) {
        super(context, pView);
        View view = LayoutInflater.from(context).inflate(R.layout.activity_auto_measure_one, null);
        init(view, "center", false);
        initView(view, context);
    }


    public static MeasurePop create(BaseActivity activity) {
        return new MeasurePop(activity, (ViewGroup) activity.getWindow().getDecorView());
    }

    public boolean isShowing() {
        // Asks the underlying popup window held by the base class.
        return pop.isShowing();
    }

    private void initView(final View view, Activity activity) {
        ivStop = (ImageView) view.findViewById(R.id.iv_auto_measure_stop);
        ivStop.setOnClickListener(this);
        mcv = (MercuryColumnView) view.findViewById(R.id.mcv);
    }

    public MeasurePop setOnActionListener(OnActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, tapping stop does nothing, and the popup does not close either.
        if (view.getId() == R.id.iv_auto_measure_stop && listener != null) {
            listener.stop();
            close();
        }
    }

    public void setProgress(String value) {
        int nValue = TextUtil.intValue(value);
        mcv.setValue(nValue);

    }

    public interface OnActionListener {
        void stop();
    }


}
