package com.cyrovo.health.widget.imagepicker.imageloader;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyrovo.health.utils.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's pictures; a tap selects or drops one, up to the picker's maximum. The selection is
 * kept in mSelectedImage, which the caller reads once the picker closes.
 */
public class ImagePickerAdapter extends BaseAdapter {
    public static List<String> mSelectedImage = new ArrayList<>();

    private final Activity context;
    private final List<String> paths;
    private final int max;

    public ImagePickerAdapter(Activity context, List<String> paths, int max) {
        this.context = context;
        this.paths = paths;
        this.max = max;
    }

    /** Selects or drops the picture at position; false when the maximum is reached. */
    public boolean toggle(int position) {
        String path = paths.get(position);
        if (!mSelectedImage.remove(path)) {
            if (mSelectedImage.size() >= max) {
                return false;
            }
            mSelectedImage.add(path);
        }
        notifyDataSetChanged();
        return true;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setPadding(4, 4, 4, 4);
        view.setBackgroundColor(mSelectedImage.contains(paths.get(position)) ? Color.parseColor("#2196F3") : Color.TRANSPARENT);
        Image.displayImage(context, "file://" + paths.get(position), view);
        return view;
    }
}
