/*
 * Pages through a list of images, each given as a key plus a type. R_IMAGE keys are drawable
 * resource ids in text form, and every other key is loaded through
 * Image.displayImageByApiHightDPI. setData builds one view per entry up front, and the pager
 * reuses those views, so items and mPathes stay the same length. A confirmed single tap on any
 * image finishes the hosting activity.
 */
package com.cyrovo.health.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.R;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.health.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImagePageAdapter extends PagerAdapter {
    List<ViewGroup> items = new ArrayList<>();
    Activity mContext;
    List<Map.Entry<String, IMAGE_TYPE>> mPathes = new ArrayList<>();

    public ImagePageAdapter(Activity context) {
        mContext = context;
    }

    public ImagePageAdapter(Activity context, List<Map.Entry<String, IMAGE_TYPE>> pathes) {
        this(context);
        // Null or empty input leaves the adapter empty.
        if (pathes == null || pathes.size() == 0) {
            return;
        }
        setData(pathes);
    }

    void setData(List<Map.Entry<String, IMAGE_TYPE>> pathes) {
        // Null or empty data is ignored, so the previous pages stay.
        if (pathes == null || pathes.size() == 0) {
            return;
        }
        mPathes.clear();
        mPathes.addAll(pathes);
        // The old views are dropped, so getItemPosition reports them as POSITION_NONE and the
        // pager rebuilds its pages after notifyDataSetChanged.
        items.clear();
        obtainViews();
        notifyDataSetChanged();
    }

    void obtainViews() {

        for (Map.Entry<String, IMAGE_TYPE> imagePath : mPathes) {
            ViewGroup layout = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.dialog_touchimage, null);
            TouchImageView imageView = (TouchImageView) layout.findViewById(R.id.imageView);
            switch (imagePath.getValue()) {
                case R_IMAGE:
                    try {
                        // A key that is not a number is logged, and that page is left without an
                        // image.
                        imageView.setImageResource(Integer.parseInt(imagePath.getKey()));
                    } catch (Exception e) {
                        THLog.d(e);
                    }
                    break;
                case IMAGE_ID:
                default:
                    Image.displayImageByApiHightDPI(mContext, imagePath.getKey(), imageView);
                    break;
            }
            imageView.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    mContext.finish();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    return false;
                }

                @Override
                public boolean onDoubleTapEvent(MotionEvent e) {
                    return false;
                }
            });
            items.add(layout);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are built once and reused, so a view still attached to an earlier container is
        // detached first; a child cannot be added while it already has a parent.
        ViewGroup item = items.get(position);
        if (item.getParent() != null) {
            ((ViewGroup) item.getParent()).removeView(item);
        }
        container.addView(item, item.getLayoutParams());
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Skips views the container no longer holds, such as one that instantiateItem has already
        // moved elsewhere.
        if (container.indexOfChild((View) object) != -1) {
            container.removeView((View) object);
        }
    }

    @Override
    public int getCount() {
        return mPathes.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // If setData swaps three pages for two new ones, the three old views return POSITION_NONE,
        // while each current view reports its own index.
        int index = items.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public enum IMAGE_TYPE {
        IMAGE_ID,
        R_IMAGE,
    }
}
