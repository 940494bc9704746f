/*
 * Static helpers that add, show and remove a loading overlay, found by the id
 * progressbar_relativeLayout, in an activity's decor view or a fragment's root view. obtainView
 * reuses an overlay already under the root or inflates view_loading into it, so repeated calls
 * keep a single copy. Hiding removes the overlay from its parent instead of changing its
 * visibility, and the next show inflates a new one.
 */
package com.cyrovo.health.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.base.BaseFragment;

public class PendingView {

    public static void bindActivity(Activity activity) {
        setVisiablity(obtainView(activity), View.VISIBLE);
    }

    public static View obtainView(Activity activity) {
        View view = null;
        if (activity != null && activity.getWindow() != null) {
            // The decor view spans the whole window, so the activity overlay also covers the title
            // and status areas the window draws.
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            view = obtainView(activity, rootView, true);
        }
        return view;
    }


    public static void bindFragment(BaseFragment fragment) {
        setVisiablity(obtainView(fragment), View.VISIBLE);
    }

    /**
     * Uses the fragment's own root view, so the overlay covers only the fragment; a fragment
     * without a view gives null. The title is hidden after the call, whether the overlay was just
     * inflated with it shown or already existed.
     */
    public static View obtainView(BaseFragment fragment) {
        View view = null;
        if (fragment != null && fragment.getActivity() != null && fragment.getActivity().getWindow() != null) {
            ViewGroup rootView = (ViewGroup) fragment.getView();
            view = obtainView(fragment.getActivity(), rootView, true);
            if (view != null) {
                view.findViewById(R.id.anim_title).setVisibility(View.GONE);
            }
        }
        return view;
    }

    public static View obtainView(Context context, ViewGroup decView) {
        return obtainView(context, decView, false);
    }

    /**
     * Looks the overlay up without creating it.
     */
    public static boolean isViewExist(Activity activity) {
        boolean result = false;
        if (activity != null) {
            View view = activity.findViewById(R.id.progressbar_relativeLayout);
            if (view != null) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isViewExist(BaseFragment fragment) {
        boolean result = false;
        if (fragment != null && fragment.getActivity() != null && fragment.getView() != null) {
            View view = fragment.getView().findViewById(R.id.progressbar_relativeLayout);
            if (view != null) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns the existing overlay, or inflates one. With attachToRoot true, inflate returns
     * decView rather than the overlay, which is why the new overlay is looked up by id. Callers
     * therefore get a view that either is or contains the overlay, and setVisiablity(View, int)
     * searches it again. A null root gives null.
     */
    public static View obtainView(Context context, ViewGroup decView, boolean isHasTitle) {
        View view;
        if (decView == null) {
            view = null;
        } else {
            view = decView.findViewById(R.id.progressbar_relativeLayout);
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_loading, decView, true);
                // Swallow clicks so views underneath the loading overlay don't receive them
                view.findViewById(R.id.progressbar_relativeLayout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                    }
                });
                View title = view.findViewById(R.id.anim_title);
                // The title flag applies only when the overlay is first inflated; an existing
                // overlay keeps its title state.
                if (isHasTitle) {
                    title.setVisibility(View.VISIBLE);
                } else {
                    title.setVisibility(View.GONE);
                }
            }
        }
        return view;
    }

    static public void setVisiablity(BaseFragment fragment, int visiable) {
        // && binds tighter than ||, so hiding goes ahead only if an overlay exists, and any other
        // value, such as VISIBLE, may inflate one.
        if (isViewExist(fragment) || visiable != View.GONE && visiable != View.INVISIBLE) {
            setVisiablity(obtainView(fragment), visiable);
        }
    }

    static public void setVisiablity(Activity activity, int visiable) {
        if (isViewExist(activity) || visiable != View.GONE && visiable != View.INVISIBLE) {
            setVisiablity(obtainView(activity), visiable);
        }
    }

    static public void setVisiablity(View view, int visiable) {
        if (view != null) {
            View v = view.findViewById(R.id.progressbar_relativeLayout);
            // GONE and INVISIBLE both detach the overlay. Other values are set directly. A null
            // view, or a view without the overlay, is left alone.
            if ((visiable == View.GONE || visiable == View.INVISIBLE)) {
                if (v != null && v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            } else {
                if (v != null) {
                    v.setVisibility(visiable);
                }
            }
        }
    }
}
