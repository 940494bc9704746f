/*
 * Text view that gives each instance it builds one Latin typeface loaded from the app's assets.
 * The face is created once per process, kept in a static field and reused by every later instance.
 */
package com.cyrovo.healthbase.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.cyrovo.core.THLog;

/**
 * TextView for figures and Latin text in the app's Latin face (assets/fonts/Flexo-Regular.ttf).
 */
public class EngTextView extends AppCompatTextView {
    private static Typeface sTypeface;

    public EngTextView(Context context) {
        this(context, null);
    }

    public EngTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = typeface(context);
        // The value is null only when loading failed. Skipping setTypeface then leaves the theme's
        // default face, and the next construction tries the load again.
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface typeface(Context context) {
        if (sTypeface == null) {
            try {
                sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Flexo-Regular.ttf");
            } catch (RuntimeException e) {
                THLog.d(e);
            }
        }
        return sTypeface;
    }
}
