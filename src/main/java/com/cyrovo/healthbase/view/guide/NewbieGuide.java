/*
 * Overlay that dims an activity's window, cuts see-through holes over chosen views and lays hint
 * views on top. Callers chain addHighLightView and addHintView, then show() attaches the overlay
 * to the window's decor view and remove() detaches it. Each of these fires the listener only when
 * it actually attaches or detaches. onDraw fills the overlay with translucent black, then clears
 * each highlighted view's bounds, mapped from window to overlay coordinates, as a rectangle or an
 * oval.
 */
package com.cyrovo.healthbase.view.guide;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * First-use overlay: darkens the screen except the highlighted views (a rectangle or an oval
 * around each) and shows hint views at given window positions until remove().
 */
public class NewbieGuide extends FrameLayout {

    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_OVAL = 1;

    public interface OnGuideChangedListener {
        void onShowed();

        void onRemoved();
    }

    private final Activity mActivity;
    private final List<View> mHighLights = new ArrayList<>();
    /**
     * This list runs parallel to mHighLights: entry i is the shape for view i. Any value other
     * than SHAPE_OVAL draws a rectangle.
     */
    private final List<Integer> mShapes = new ArrayList<>();
    private final Paint mClear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private OnGuideChangedListener mListener;

    public NewbieGuide(Activity activity) {
        super(activity);
        mActivity = activity;
        // A FrameLayout skips onDraw by default. This turns drawing back on so the dimming and the
        // holes are painted.
        setWillNotDraw(false);
        // The CLEAR paint erases this view's own pixels on a software layer, which lets the views
        // beneath show through the holes.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Being clickable, the overlay takes touches anywhere on it, holes included, so they do
        // not reach the views beneath.
        setClickable(true);
        mClear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public NewbieGuide addHighLightView(View view, int shape) {
        mHighLights.add(view);
        mShapes.add(shape);
        return this;
    }

    /**
     * Places a hint with its top-left corner at (x, y) in window coordinates.
     */
    public NewbieGuide addHintView(View hint, int x, int y) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // FrameLayout treats the margins as an offset from its own top-left corner.
        params.leftMargin = x;
        params.topMargin = y;
        addView(hint, params);
        return this;
    }

    public void setOnGuideChangedListener(OnGuideChangedListener listener) {
        mListener = listener;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        // The parent check turns a second show() into a no-op, so the overlay is never added twice
        // and onShowed fires once.
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mListener != null) {
                mListener.onShowed();
            }
        }
    }

    public void remove() {
        // If the overlay is not attached, nothing is removed and onRemoved is not called.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
            if (mListener != null) {
                mListener.onRemoved();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xCC000000);
        int[] own = new int[2];
        getLocationInWindow(own);
        int[] location = new int[2];
        for (int i = 0; i < mHighLights.size(); i++) {
            View view = mHighLights.get(i);
            view.getLocationInWindow(location);
            // Example: with the overlay at window (0, 0), a 200×80 view at (40, 300) gives the
            // hole (40, 300, 240, 380).
            mRect.set(location[0] - own[0], location[1] - own[1],
                    location[0] - own[0] + view.getWidth(), location[1] - own[1] + view.getHeight());
            if (mShapes.get(i) == SHAPE_OVAL) {
                canvas.drawOval(mRect, mClear);
            } else {
                canvas.drawRect(mRect, mClear);
            }
        }
    }
}
