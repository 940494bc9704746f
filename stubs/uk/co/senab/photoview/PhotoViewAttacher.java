// Stand-in for PhotoView's PhotoViewAttacher (the served 1.2.4 lacks onOutsidePhotoTap, which the app
// overrides): only its tap listener type is used; PhotoView does the work.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /** A tap on the picture; x and y are fractions (0..1) of the picture's width and height. */
        void onPhotoTap(View view, float x, float y);

        /** A tap beside the picture. */
        void onOutsidePhotoTap();
    }
}
