/*
 * Popup window that can host support-library fragments inside its own content view. The
 * constructor wraps HostCallbacks in a FragmentController. A popup listener then drives the
 * fragment lifecycle: create and activity-created when the popup is bound, destroy-view and
 * destroy when it is dismissed. Fragments are added through getSupportFragmentManager.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentController;
import android.support.v4.app.FragmentHostCallback;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.common.base.BaseViewModel;

public class AppCompatPopup extends BasePopupWindow {
    FragmentController mFragments;
    Handler mHandler = new Handler();
    /**
     * Makes the popup, not an activity, the fragment host, so container-id lookups and the hasView
     * check go to pop's content view.
     */
    class HostCallbacks extends FragmentHostCallback<PopupWindow> {
        public HostCallbacks(Context context) {
            super(context, mHandler,0);
        }

        @Override
        @Nullable
        public PopupWindow onGetHost() {
            return pop;
        }

        @Override
        @Nullable
        public View onFindViewById(int id) {
            return pop.getContentView().findViewById(id);
        }

        @Override
        public boolean onHasView() {
            return pop.getContentView()!=null;
        }

        @Override
        public LayoutInflater onGetLayoutInflater() {
            // The inflater is cloned into mActivity, so fragment layouts inflate with that
            // context.
            return super.onGetLayoutInflater().cloneInContext(mActivity);
        }
    }


    public AppCompatPopup(BaseActivity context, ViewGroup anchorView, BaseViewModel model) {
        super(context, anchorView, model);
        mFragments = FragmentController.createController(new HostCallbacks(context));
        addListener(new IDialogListener() {
            @Override
            public void onDismiss(BasePopupWindow dialog) {

                mFragments.dispatchDestroyView();
                mFragments.dispatchDestroy();
            }

            @Override
            public void onBindPopup(PopupWindow dialog) {
                mFragments.dispatchCreate();
                mFragments.dispatchActivityCreated();
            }
        });
        // A null parent fragment makes this a top-level fragment manager. It is attached in the
        // constructor, before onBindPopup can dispatch create.
        mFragments.attachHost(null);


    }

    public AppCompatPopup(BaseActivity context, ViewGroup anchorView) {
        this(context, anchorView,null);
    }

    public FragmentManager getSupportFragmentManager(){
        return mFragments.getSupportFragmentManager();
    };
}
