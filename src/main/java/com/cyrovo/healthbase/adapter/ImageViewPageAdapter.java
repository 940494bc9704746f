/*
 * Shows a horizontal strip of image pages from a list of paths, each page a square 75dp
 * center-cropped ImageView loaded through Image.displayImageByApi. setData replaces the paths and
 * forces every page to be rebuilt, because getItemPosition reports POSITION_NONE. ImageViews are
 * cached by position in mImageViews and reused when a page is instantiated again. Tapping a page
 * opens a TouchImageDialog over all paths at that page's index, using one builder that is created
 * on the first tap and dropped by setData.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.widget.TouchImageDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPageAdapter extends PagerAdapter {
    /**
     * Views cached by page index; the list may hold null gaps and is not cleared by setData, so a
     * cached view is reused for the new path at the same index.
     */
    List<ImageView> mImageViews = new ArrayList<>();
    List<String> mImagePaths = new ArrayList<>();

    TouchImageDialog.Builder mDialogBuilder;
    /**
     * Fraction of the pager width each page takes; 3/10 lets a little over three pages show at
     * once.
     */
    float mWidth = 3.0f / 10;

    /**
     * Read only when a view is first created, so changing it later does not add or remove
     * listeners on cached views.
     */
    boolean mIsTouchAble = true;

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView;
        String imagePath = mImagePaths.get(position);
        // A new view is built when the cache is too short for this index or holds a null gap
        // there.
        if (mImageViews.size() < position + 1 || mImageViews.get(position) == null) {
            imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(Utils.dip2px(container.getContext(), 75),
                    Utils.dip2px(container.getContext(), 75)));
            // The id is an offset from the position, so each page's view gets a different id.
            imageView.setId(position + 0xFF);
            if (mIsTouchAble) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The builder is filled with every path once and reused for later taps;
                        // setData nulls it so the next tap rebuilds it from the new paths.
                        if (mDialogBuilder == null) {
                            mDialogBuilder = new TouchImageDialog.Builder(container.getContext());
                            for (String path : mImagePaths) {
                                mDialogBuilder = mDialogBuilder.addImagePath(path);
                            }
                        }
                        // position is the index captured when this view was created, which matches
                        // the view's cache slot.
                        mDialogBuilder.setSelectedIndex(position);
                        mDialogBuilder.show();
                    }
                });
            }
            // Pads the cache with nulls up to this index so set() cannot go out of bounds, e.g.
            // size 1 and position 3 adds slots 1, 2 and 3.
            while (mImageViews.size() < position + 1) {
                mImageViews.add(null);
            }
            mImageViews.set(position, imageView);
        } else {
            imageView = mImageViews.get(position);
        }
        // A reused view may still be attached from an earlier instantiate; it is removed first so
        // addView does not fail on a view that already has a parent.
        if (container.indexOfChild(imageView) != -1) {
            container.removeView(imageView);
        }
        container.addView(imageView);
        // The container's context must be an Activity for this cast.
        Image.displayImageByApi((Activity)(container.getContext()), imagePath, imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in mImageViews for reuse.
        if (container.indexOfChild((View) object) != -1) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mImagePaths.size();
    }

    public void setData(List<String> imagePaths) {
        // Null or empty input is ignored, so the previous paths stay shown.
        if (imagePaths == null || imagePaths.size() <= 0) return;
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
        // Makes notifyDataSetChanged destroy and re-instantiate every page instead of keeping
        // existing ones.
        return POSITION_NONE;
    }

    public void setPageWidth(float width) {
        this.mWidth = width;
    }

    @Override
    public float getPageWidth(int position) {
        return mWidth;
    }

    public void setmIsTouchAble(boolean mIsTouchAble) {
        this.mIsTouchAble = mIsTouchAble;
    }
}
