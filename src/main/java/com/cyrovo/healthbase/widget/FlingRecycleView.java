/*
 * RecyclerView subclass that adds no behaviour. Its three constructors only pass their arguments
 * to RecyclerView, so layouts can inflate it by this class name.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * The record day list of the health tab.
 */
public class FlingRecycleView extends RecyclerView {

    public FlingRecycleView(Context context) {
        super(context);
    }

    public FlingRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlingRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
