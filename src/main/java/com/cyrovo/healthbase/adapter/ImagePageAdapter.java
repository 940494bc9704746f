/*
 * Feeds a ViewPager with full-screen zoomable images, one page per entry of mDatas, where each key
 * is read according to its IMAGE_TYPE. Each page is inflated in instantiateItem and filled by
 * showImage. R_IMAGE keys are integer resource ids read as bitmaps. IMAGE_ID keys are first
 * exchanged through APIImage for a URL that Glide loads while a progress bar shows. IMAGE_LOCAL
 * keys are URI strings loaded from the file at their path. The Activity is held weakly, and any
 * tap on or outside the photo goes to the ViewClickListener.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyrovo.common.response.StringResponse;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.widget.TouchImageDialog;
import com.cyrovo.http.IHttpListener;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePageAdapter extends PagerAdapter {
    /**
     * Weak so that pending network callbacks do not keep a closed activity alive; it stays null if
     * the constructor got null.
     */
    WeakReference<Activity> mContext;
    /**
     * Each entry pairs an image key with the way to read it, and the list size is the page count.
     */
    ArrayList<Map.Entry<String, TouchImageDialog.IMAGE_TYPE>> mDatas = new ArrayList<>();
    private TouchImageDialog.ViewClickListener clickListener;   //PhotoView点击事件
    /**
     * Filled only by setData; pages are built from mDatas in instantiateItem.
     */
    List<View> items = new ArrayList<>();

    public void setClickListener(TouchImageDialog.ViewClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null argument is ignored. Otherwise the entries are copied into the adapter's own list, so
     * later changes to the caller's list do not reach the pager.
     */
    public void setmDatas(ArrayList<Map.Entry<String, TouchImageDialog.IMAGE_TYPE>> mDatas) {
        if (mDatas != null) {
            if (this.mDatas != null) {
                this.mDatas.clear();
            }
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }
    }

    public void setData(List<View> item) {
        if (item == null || item.size() == 0) {
            return;
        }
        // Takes items only while the list is empty, so the first non-empty call wins and later
        // calls are ignored.
        if (items == null || items.size() == 0) {
            items.clear();
            items.addAll(item);
            notifyDataSetChanged();
        }
    }

    public ImagePageAdapter(Activity context) {
        if (context != null) {
            mContext = new WeakReference<>(context);
        }
    }

    /**
     * 描述：判断是否是同一张图片.
     *
     * @param view the view
     * @param arg1 the arg 1
     * @return true if equal
     */
    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        return view == arg1;
    }

    /**
     * 描述：销毁对应位置上的object.
     *
     * @param container the container
     * @param position  the position
     * @param object    the object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * 描述：初始化对应位置上的object.
     *
     * @param container the container
     * @param position  the position
     * @return the object
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent. The page is then attached with its own layout params and
        // returned as the object that isViewFromObject compares against.
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.dialog_touchimage, null);
        showImage((PhotoView) v.findViewById(R.id.imageView), (ProgressBar) v.findViewById(R.id.progress), position);
        container.addView(v, v.getLayoutParams());
        return v;
    }

    /**
     * 描述：获取数量.
     *
     * @return the count
     */
    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are built anew in instantiateItem, so after setmDatas every shown page is rebuilt.
        return POSITION_NONE;
    }

    private void showImage(final PhotoView imageView, final ProgressBar bar, int index) {
        // If the activity has been collected, the page stays empty.
        Activity activity = mContext.get();
        if (activity != null) {
            Map.Entry<String, TouchImageDialog.IMAGE_TYPE> imagePath = mDatas.get(index);
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    // clickListener must be set before the user taps, because it is called
                    // directly.
                    clickListener.onViewClick();
                }

                @Override
                public void onOutsidePhotoTap() {
                    clickListener.onViewClick();
                }
            });
            switch (imagePath.getValue()) {
                case R_IMAGE:
                    try {
                        // A key that is not an integer, or not a valid resource, ends in the
                        // catch, which only logs and leaves the page blank.
                        imageView.setImageBitmap(Image.readBitMap(activity, Integer.parseInt(imagePath.getKey())));
                    } catch (Exception e) {
                        THLog.d(e);
                    }
                    break;
                case IMAGE_ID:
                    // The reply is parsed as a StringResponse whose data holds the image URL. When
                    // the callback reports an IOException, nothing is loaded and the progress bar
                    // is left as it was.
                    APIImage.requestGeneralViewUrl(imagePath.getKey(), 600000, new IHttpListener() {
                        @Override
                        public void reponse(String url, String response, IOException e) {
                            if (e == null) {
                                final Activity tmp = mContext.get();
                                if (tmp != null) {
                                    try {
                                        final StringResponse resp = JSON.parseObject(response, StringResponse.class);
                                        final RequestOptions mOptions = new RequestOptions()
                                                .fitCenter()
                                                .priority(Priority.NORMAL)
                                                .skipMemoryCache(false) // 在内存中缓存已加载的图片
                                                .diskCacheStrategy(DiskCacheStrategy.ALL); // 在本地缓存全尺寸的图片
                                        // Glide and the view changes run on the UI thread. The
                                        // activity is checked again there because Glide.with
                                        // rejects a destroyed activity.
                                        tmp.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (tmp != null && !tmp.isDestroyed()) {
                                                    Glide.with(tmp)
                                                            .load(resp.getData())
                                                            .thumbnail(0.3f)
                                                            .apply(mOptions)
                                                            .into(new DrawableImageViewTarget(imageView) {
                                                                @Override
                                                                public void onLoadStarted(Drawable placeholder) {
                                                                    super.onLoadStarted(placeholder);
                                                                    bar.setVisibility(View.VISIBLE);
                                                                }

                                                                @Override
                                                                public void onResourceReady(Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                                                    super.onResourceReady(resource, transition);
                                                                    bar.setVisibility(View.GONE);
                                                                }
                                                            });
                                                }
                                            }
                                        });
                                    } catch (Exception e1) {
                                        THLog.d(e1);
                                    }

                                }
                            }
                        }
                    });
                    break;
                case IMAGE_LOCAL:
                    File imageFile = new File(Uri.parse(imagePath.getKey()).getPath());
                    Glide.with(activity)
                            .load(imageFile)
                            .into(imageView);
                    break;
            }
        }
    }
}
