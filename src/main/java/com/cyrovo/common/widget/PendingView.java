/*
 * Shows and removes a loading overlay inside an Activity's window decor view or a fragment's root
 * view. The overlay is the dialog_loading layout with a GIF drawn by Glide. obtainView finds the
 * overlay by its progressbar_relativeLayout id, or inflates and attaches it once. It also wires
 * the back_invisible child to the host's onbackInvisibleClick, so the host Activity must be a
 * BaseActivity or the click cast fails. setVisiablity then shows the overlay, or detaches it for
 * GONE and INVISIBLE.
 */
package com.cyrovo.common.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BaseFragment;

public class PendingView {

    public static void bindActivity(Activity activity){
        // Creates the overlay if needed and makes it visible immediately on the calling thread.
        setVisiablity(obtainView(activity), View.VISIBLE);
    }

    public static View obtainView(Activity activity){
        View view;
        if (activity!=null && activity.getWindow()!=null){
            // The overlay is added as the last child of the window's decor view.
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            view = obtainView(activity, rootView, true);
        } else {
            view = null;
        }
        return view;
    }

    public static void bindFragment(BaseFragment fragment){
        setVisiablity(obtainView(fragment), View.VISIBLE);
    }

    /**
     * Attaches to the fragment's root view, which must be a ViewGroup. The back_invisible listener
     * is set again on every call, even when the overlay already exists.
     */
    public static View obtainView(BaseFragment fragment){
        View view;
        if (fragment !=null && fragment.getActivity()!=null && fragment.getActivity().getWindow()!=null
                && fragment.getView() != null){
            ViewGroup rootView = (ViewGroup) fragment.getView();
            view = obtainView(fragment.getActivity(),
                    rootView, true);
            View backinvisible = view.findViewById(R.id.back_invisible);
            backinvisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)fragment.getActivity()).onbackInvisibleClick();
                }
            });
        } else {
            view = null;
        }
        return view;
    }

    public static View obtainView(Context context, ViewGroup decView){
        return obtainView(context, decView, false);
    }

    /**
     * Searches the whole Activity hierarchy for the overlay, so an overlay inside a fragment's
     * view also counts.
     */
    public static boolean isViewExist(Activity activity){
        boolean isExist = false;
        if (activity!= null){
            View view = activity.findViewById(R.id.progressbar_relativeLayout);
            isExist = view != null;
        }
        return isExist;
    }

    public static boolean isViewExist(BaseFragment fragment){
        boolean isExist = false;
        if (fragment!= null && fragment.getActivity() != null && fragment.getView() != null){
            View view = fragment.getView().findViewById(R.id.progressbar_relativeLayout);
            isExist = view != null;
        }
        return isExist;
    }

    /**
     * If decView already holds an overlay, it is returned as-is, so repeated calls never add a
     * second one. Otherwise a new overlay is inflated, attached and wired. A null decView yields
     * null.
     */
    public static View obtainView(Context context, ViewGroup decView, boolean isHasTitle){
        if (decView == null) {
            return null;
        }
        //如果已经有了
        View targetLayout = decView.findViewById(R.id.progressbar_relativeLayout);
        if (targetLayout == null) {
            // Inflated without attaching so the lookups and listeners below apply to the overlay,
            // then added to decView. setVisiablity(View) finds the overlay by id either
            // way.
            targetLayout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, decView, false);
            decView.addView(targetLayout);
            ImageView progressBar = (ImageView) targetLayout.findViewById(R.id.iv_progress);
            Glide.with(context).asGif().load(R.drawable.th_loading).into(progressBar);

            // Disabled but made clickable by the empty listener, the overlay swallows touches, so
            // views beneath it cannot be reached while it is shown.
            targetLayout.setEnabled(false);
            targetLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            View backinvisible = targetLayout.findViewById(R.id.back_invisible);
            backinvisible.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity)context).onbackInvisibleClick();
                }
            });

        }
        return targetLayout;
    }

    public static void setVisiablity(BaseFragment fragment, int visiablity){
        // A hide request is skipped when no overlay exists, so hiding never creates an overlay
        // just to remove it. Any other visibility value always goes through obtainView.
        if (isViewExist(fragment) || (visiablity!=View.GONE && visiablity!=View.INVISIBLE)){
            setVisiablity(obtainView(fragment), visiablity);
        }
    }

    public static void setVisiablity(Activity activity, int visiablity){
        if (isViewExist(activity) || (visiablity!=View.GONE && visiablity!=View.INVISIBLE)){
            // Unlike the fragment overload, this one posts the work to the decor view's queue, so
            // it runs later on the UI thread. The existence check happens now, but the lookup
            // happens when the posted task runs.
            activity.getWindow().getDecorView().post(() -> setVisiablity(obtainView(activity), visiablity));
        }
    }

    /**
     * Looks for the overlay in view and its descendants. GONE or INVISIBLE detach it from its
     * parent, so the next show inflates a fresh one. Any other value only sets the visibility of
     * an overlay that is found, and does nothing if none is found.
     */
    public static void setVisiablity(View view, int visiablity){
        View v = view != null ? view.findViewById(R.id.progressbar_relativeLayout) : null;
        if (visiablity == View.GONE || visiablity == View.INVISIBLE){
            if (v != null && v.getParent() != null){
                ((ViewGroup)v.getParent()).removeView(v);
            }
        } else {
            if (v != null) {
                v.setVisibility(visiablity);
            }
        }
    }
}
