/*
 * Adds a view to a container, or to an Activity's content area, only when the view has no parent,
 * and removes it from whatever ViewGroup holds it.
 */
package com.cyrovo.common.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ViewAttachHelper {

    /**
     * 将View挂载到容器上，LinearLayout 时插入到首位
     *
     * @param container    挂在容器
     * @param viewToAttach 依托的View
     */
    public static void attachView(ViewGroup container, View viewToAttach) {
        // Prevents an error from adding a view that already has a parent; a null container or an
        // already attached view is silently ignored.
        if (viewToAttach.getParent() == null && container != null) {
            if (container instanceof LinearLayout) {
                // Index 0 places the view first in a LinearLayout, above or before the existing
                // children; other containers append it at the end.
                container.addView(viewToAttach, 0);
            } else {
                container.addView(viewToAttach);
            }
        }
    }

    public static void attachView(Activity activity, View viewToAttach) {
        // android.R.id.content is the container that holds the Activity's content view, so the
        // view is added alongside the Activity's layout.
        ViewGroup container = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        attachView(container, viewToAttach);
    }

    public static void detachView(View viewToRemove) {
        if (viewToRemove.getParent() instanceof ViewGroup) {
            ((ViewGroup) viewToRemove.getParent()).removeView(viewToRemove);
        }
    }

}
