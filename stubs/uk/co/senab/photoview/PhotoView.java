// Stand-in for PhotoView (the served 1.2.4 lacks onOutsidePhotoTap, which the app overrides). An ImageView
// that fits its picture in the centre and lets it be zoomed (pinch, or a double tap between 1x and 2x) and
// moved; a single tap tells the OnPhotoTapListener whether it hit the picture and where.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Draws the picture through a base matrix that fits it in the centre and a zoom matrix from
 * gestures on top. The library's PhotoView does this through a PhotoViewAttacher with minimum,
 * medium and maximum scales, drag bounds and flings, and this stub has none of those.
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix base = new Matrix();
    private final Matrix zoom = new Matrix();
    private final Matrix shown = new Matrix();
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaling;
    private PhotoViewAttacher.OnPhotoTapListener tapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The library's double tap steps through its three scales, but here it only
                // toggles between 1x and 2x.
                float scale = currentScale() > 1.01f ? 1f / currentScale() : 2f;
                zoom.postScale(scale, scale, e.getX(), e.getY());
                apply();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Unlike the library, dragging is not held to the picture's edges, so the picture
                // can be moved off screen.
                zoom.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
        scaling = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                float next = currentScale() * scale;
                if (next < 1f) {
                    scale = 1f / currentScale();
                } else if (next > MAX_SCALE) {
                    scale = MAX_SCALE / currentScale();
                }
                zoom.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        tapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private float currentScale() {
        float[] values = new float[9];
        zoom.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Fits the picture in the middle of the view (the zoom then applies on top of that). */
    private void fit() {
        Drawable d = getDrawable();
        base.reset();
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        shown.mapRect(rect);
        return rect;
    }

    private void apply() {
        shown.set(base);
        shown.postConcat(zoom);
        setImageMatrix(shown);
    }

    private void tap(float x, float y) {
        if (tapListener == null) {
            return;
        }
        RectF rect = displayRect();
        if (rect != null && rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
            tapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            tapListener.onOutsidePhotoTap();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaling.onTouchEvent(event);
        if (!scaling.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }
}
