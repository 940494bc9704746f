/*
 * A title bar that inflates layout_th_title_bar into itself and exposes three slots (left, middle,
 * right). Each slot holds one view that callers read or replace. All four constructors run init
 * after the super call, so the slots exist before any setter is used. By default, a tap on the
 * left slot finishes the hosting Activity.
 */
package com.cyrovo.common.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.common.R;

public class THTitleBar extends RelativeLayout {

    RelativeLayout leftLayout;
    RelativeLayout rightLayout;
    RelativeLayout middleLayout;

    public THTitleBar(Context context) {
        super(context);
        init(context);
    }

    public THTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public THTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public THTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Passing this with attachToRoot true adds the inflated children directly to the title
        // bar, and findViewById can then find the three slot layouts.
        LayoutInflater.from(context).inflate(R.layout.layout_th_title_bar, this, true);
        leftLayout = (RelativeLayout) findViewById(R.id.layout_left);
        rightLayout = (RelativeLayout) findViewById(R.id.layout_right);
        middleLayout = (RelativeLayout) findViewById(R.id.layout_middle);

        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar may sit in a context that isn't an Activity, such as a wrapped
                // context. In that case the tap does nothing.
                if(getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });

        // Runs after the super constructor has applied any XML attributes, so this white
        // background replaces a background set in the layout file.
        setBackgroundColor(getResources().getColor(R.color.white));
    }

    public View getLeftView () {
        // Returns the first child of the slot, or null when the slot is empty.
        return leftLayout.getChildAt(0);
    }

    public void setLeftView (View view) {
        // All existing children are removed first, so the slot always ends with exactly the given
        // view. Adding a view that still has a parent throws.
        leftLayout.removeAllViews();
        leftLayout.addView(view);
    }

    public View getRightView () {
        return rightLayout.getChildAt(0);
    }

    public void setRightView (View view) {
        rightLayout.removeAllViews();
        rightLayout.addView(view);
    }

    public View getMiddleView () {
        return middleLayout.getChildAt(0);
    }

    public void setMiddleView (View view) {
        middleLayout.removeAllViews();
        middleLayout.addView(view);
    }

    public void setTitle (String title){
        // Looked up by id on each call. If no tv_title view is found, for example because a setter
        // removed it, nothing happens.
        TextView textView = (TextView) findViewById(R.id.tv_title);
        if(textView!=null) {
            textView.setText(title);
        }
    }

}
