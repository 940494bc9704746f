/*
 * Prepares a RecyclerView that shows a dynamic's photos. It hides the view when the list is empty
 * and otherwise shows it. It gives the view full-width, wrap-content LinearLayout params with a
 * 15-pixel top margin, picks a list or grid layout manager from the photo count, and attaches the
 * given adapter last.
 */
package com.cyrovo.discovery.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cyrovo.discovery.adapter.ImageAdapter;
import com.cyrovo.healthbase.bean.discovery.DynamicResponse;

import java.util.List;

public class PhotoViewHelper {

    /**
     * singleImgW 单图宽
     * singleImgH 单图高
     */
    public static void initPhotoView(Context activity, RecyclerView rvPhoto, List<String> photoList, DynamicResponse dynamic, ImageAdapter imageAdater) {
        // With a null list nothing is touched, so the view keeps its earlier visibility, layout
        // and adapter. An empty list still gets a layout manager and the adapter; it is only
        // hidden.
        if (photoList != null) {

            if (photoList.size() == 0) {
                rvPhoto.setVisibility(View.GONE);
            } else {
                rvPhoto.setVisibility(View.VISIBLE);
            }
            // The count-based layout applies only when the single-image width and height are both
            // set; dynamic must be non-null here. For example, 4 photos give a 2-column grid and 1
            // photo gives a single list column. Without those sizes, every count uses the 3-column
            // grid.
            if (dynamic.getSingleImgW() != null && dynamic.getSingleImgH() != null) {
                if (photoList.size() == 4) {
                    // LinearLayout.LayoutParams assumes the RecyclerView's parent is a
                    // LinearLayout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // setMargins takes pixels, so the 15 is not scaled for screen density.
                    layoutParams.setMargins(0, 15, 0, 0);
                    rvPhoto.setLayoutParams(layoutParams);
                    rvPhoto.setLayoutManager(new GridLayoutManager(activity, 2));
                } else if (photoList.size() == 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 15, 0, 0);
                    rvPhoto.setLayoutParams(layoutParams);
                    rvPhoto.setLayoutManager(new LinearLayoutManager(activity));
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, 15, 0, 0);
                    rvPhoto.setLayoutParams(layoutParams);
                    rvPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
                }
            } else {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 15, 0, 0);
                rvPhoto.setLayoutParams(layoutParams);
                rvPhoto.setLayoutManager(new GridLayoutManager(activity, 3));
            }
            // The adapter is set after the layout manager, so the first layout uses the column
            // count chosen above.
            rvPhoto.setAdapter(imageAdater);
        }
    }
}
