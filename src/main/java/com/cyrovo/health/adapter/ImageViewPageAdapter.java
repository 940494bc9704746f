/*
 * Pages through a list of image paths as 75dp square thumbnails, each page taking the fraction of
 * the pager width set by setPageWidth. An ImageView is created once per position, kept in
 * mImageViews and reused when the pager asks for that page again, and its image is loaded anew
 * each time. If touch was enabled when a view was created, tapping it opens a TouchImageDialog at
 * that index; the dialog's builder is built from all paths on the first tap. setData replaces the
 * paths, drops the builder and forces every page to be recreated.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.Utils;
import com.cyrovo.health.widget.TouchImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPageAdapter extends PagerAdapter {
    /**
     * Indexed by page position. Gaps are filled with null until their page is first instantiated.
     */
    List<ImageView> mImageViews = new ArrayList<>();
    List<String> mImagePaths = new ArrayList<>();
    float mWidth = 0.3f;
    /**
     * Read only when a view is first created, so changing it later does not affect cached views.
     */
    boolean mIsTouchAble = true;

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        ImageView imageView = null;
        if(mImageViews.size() < position + 1 || mImageViews.get(position) == null) {
            mImagePaths.get(position);
            imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(container.getContext(),75.0f), Utils.dip2px(container.getContext(), 75.0f)));
            imageView.setId(position + 255);
            if(mIsTouchAble) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // Built once with all current paths and reused across taps until setData
                        // sets it back to null.
                        if (mDialogBuilder == null) {
                            mDialogBuilder = new TouchImageDialog.Builder(container.getContext());
                            for (String path : mImagePaths) {
                                mDialogBuilder = mDialogBuilder.addImagePath(path);
                            }
                        }
                        mDialogBuilder.setSelectedIndex(position);
                        mDialogBuilder.show();
                    }
                });
            }
            // Pads with nulls so set() can address the position, e.g. position 3 on an empty cache
            // first adds four nulls.
            while (mImageViews.size() < position + 1) {
                mImageViews.add(null);
            }
            mImageViews.set(position, imageView);
        } else {
            imageView = mImageViews.get(position);
        }

        // A reused view may still be attached, and removing it first keeps addView from rejecting
        // a child that already has a parent.
        if(container.indexOfChild(imageView) != -1) {
            container.removeView(imageView);
        }
        container.addView(imageView);
        Image.displayImageByApi((Activity)container.getContext(), mImagePaths.get(position), imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches: the view stays cached for the next instantiateItem at this position.
        if(container.indexOfChild((View) object) != -1) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mImagePaths.size();
    }

    TouchImageDialog.Builder mDialogBuilder;
    public void setData(List<String> imagePaths) {
        // Null or empty input is ignored, leaving the current paths shown.
        if(imagePaths == null || imagePaths.size() <= 0) {
            return;
        }
        mImagePaths.clear();
        mImagePaths.addAll(imagePaths);
        mDialogBuilder = null;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and recreate every page after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    public void setPageWidth(float width) {
        mWidth = width;
    }

    @Override
    public float getPageWidth(int position) {
        return mWidth;
    }

    public void setmIsTouchAble(boolean mIsTouchAble) {
        this.mIsTouchAble = mIsTouchAble;
    }
}
