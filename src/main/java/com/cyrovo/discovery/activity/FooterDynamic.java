package com.cyrovo.discovery.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.discovery.R;

/**
 * Load-more footer of the feed lists: "loading" while more pages may come, "no more" once the
 * last page arrived (setTail), and a failure line when the last load failed (setSuccess(false)).
 */
public class FooterDynamic extends TextView {
    private boolean tail;
    private boolean success = true;

    public FooterDynamic(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) getResources().getDimension(R.dimen.dp14);
        setPadding(padding, padding, padding, padding);
        setTextColor(getResources().getColor(R.color.midGrey));
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        update();
    }

    public void setTail(boolean tail) {
        this.tail = tail;
        update();
    }

    public void setSuccess(boolean success) {
        this.success = success;
        update();
    }

    private void update() {
        setText(!success ? R.string.dynamic_load_failed : tail ? R.string.dynamic_no_more : R.string.dynamic_loading);
    }
}
