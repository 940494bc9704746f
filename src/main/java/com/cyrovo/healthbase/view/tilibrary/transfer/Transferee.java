/*
 * Picture viewer that shows a TransferConfig's image list in a full-screen dialog holding a
 * ViewPager. Callers get an instance, apply() a config, optionally set a listener, then call
 * show(). show() builds the pager, attaches the config's index indicator and opens the dialog.
 * Each page loads its picture through Image and hides its progress indicator whether the load
 * succeeds or fails. Tapping a picture calls dismiss(); both dismiss() and cancelling the dialog
 * report the current position and its image id to the listener.
 */
package com.cyrovo.healthbase.view.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.image.GlideImageViewTargetListener;

/**
 * Full-screen picture viewer over the current screen: swipes through the configured pictures,
 * starting at the tapped one; a tap closes it.
 */
public class Transferee {

    public interface OnTransfereeStateChangeListener {
        void onShow();

        void onPageSelected(boolean isScroll, int position);

        void onDismiss(int position, String imgUrl);

        void onDelete(int pos);
    }

    private final Context mContext;
    private TransferConfig mConfig;
    private OnTransfereeStateChangeListener mListener;
    private Dialog mDialog;
    private ViewPager mViewPager;

    private Transferee(Context context) {
        mContext = context;
    }

    /**
     * Each call returns a new instance; no instance is shared.
     */
    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    /**
     * Must be called before show(), since show() and the adapter read mConfig without a null
     * check.
     */
    public Transferee apply(TransferConfig config) {
        mConfig = config;
        return this;
    }

    public void setOnTransfereeStateChangeListener(OnTransfereeStateChangeListener listener) {
        mListener = listener;
    }

    public void show() {
        FrameLayout root = new FrameLayout(mContext);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(mContext);
        // Example: with justLoadHitImage false and 6 pictures, the pager keeps 6 pages on each
        // side, so all pages are built and start loading at once. With it true, only the current
        // page's neighbours are built. Math.max keeps the limit at 1 or more for an empty list.
        mViewPager.setOffscreenPageLimit(mConfig.justLoadHitImage ? 1 : Math.max(1, mConfig.sourceImageList.size()));
        mViewPager.setAdapter(new PhotoAdapter());
        // This comes after setAdapter because the pager ignores setCurrentItem while it has no
        // adapter.
        mViewPager.setCurrentItem(mConfig.nowThumbnailIndex);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    // isScroll is always true from this listener. The opening setCurrentItem above
                    // runs before the listener is added, so it is not reported.
                    mListener.onPageSelected(true, position);
                }
            }
        });
        root.addView(mViewPager);
        if (mConfig.indexIndicator != null) {
            // attach runs before onShow because onShow writes to the TextView that attach creates.
            mConfig.indexIndicator.attach(root);
            mConfig.indexIndicator.onShow(mViewPager, mConfig.sourceImageList.size());
        }
        mDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(root);
        // Pressing back cancels the dialog without going through dismiss(), so this handler
        // reports the close to the listener in the same way.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mListener != null) {
                    int position = mViewPager.getCurrentItem();
                    mListener.onDismiss(position, mConfig.sourceImageList.get(position));
                }
            }
        });
        mDialog.show();
        if (mListener != null) {
            mListener.onShow();
        }
    }

    public void dismiss() {
        // The guard makes a call before show(), or a repeat call, do nothing, so the listener
        // hears one dismiss per showing.
        if (mDialog != null && mDialog.isShowing()) {
            int position = mViewPager.getCurrentItem();
            mDialog.dismiss();
            if (mListener != null) {
                mListener.onDismiss(position, mConfig.sourceImageList.get(position));
            }
        }
    }

    private class PhotoAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mConfig.sourceImageList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(mContext);
            final ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap anywhere on the picture closes the viewer through dismiss(), which
                    // also notifies the listener.
                    dismiss();
                }
            });
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // This is null when the config has no progress indicator, and finish() checks for that
            // before hiding anything.
            final View progress = mConfig.progressIndicator == null ? null : mConfig.progressIndicator.attach(page);
            Image.displayImageByApiHightDPI(mContext, mConfig.sourceImageList.get(position), imageView, new GlideImageViewTargetListener() {
                @Override
                public void onLoadStarted(Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    // The spinner is hidden on failure too. The error drawable replaces the
                    // picture only if the config has one.
                    finish();
                    if (mConfig.errorDrawable != null) {
                        imageView.setImageDrawable(mConfig.errorDrawable);
                    }
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition, String url) {
                    finish();
                }

                private void finish() {
                    if (progress != null) {
                        mConfig.progressIndicator.onFinish(progress);
                    }
                }
            });
            // The page has to be added to the container here, and destroyItem removes the same
            // view when the pager drops it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
