/*
 * Full-screen pager, started as an activity through startActivity, that shows a list of images,
 * each tagged as a resource id or an image id, opening at a chosen index. Builder packs the
 * entries and the index into the Intent, and onCreate reads them back and hands the list to
 * ImagePageAdapter. The list can travel as a Serializable extra because ArrayList,
 * AbstractMap.SimpleEntry and enum values are all serializable.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyrovo.common.R;
import com.cyrovo.health.base.BaseDialog;
import com.cyrovo.health.view.ImagePageAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

public class TouchImageDialog extends BaseDialog {
    ViewPager mViewPager;
    ArrayList<Map.Entry<String, ImagePageAdapter.IMAGE_TYPE>> mDatas;
    int mIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_viewpager);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        if (getIntent() == null) {
            finish();
        } else {
            mDatas = (ArrayList<Map.Entry<String, ImagePageAdapter.IMAGE_TYPE>>) getIntent().getSerializableExtra(INTENT_NAME);
            // A missing or empty list returns early, leaving the pager without an adapter and the
            // screen still open.
            if (mDatas == null || mDatas.isEmpty()) return;
            // ViewPager clamps an index past the last page to the last page.
            mIndex = getIntent().getIntExtra(INTENT_NAME_INDEX, 0);
            mViewPager.setAdapter(new ImagePageAdapter(this, mDatas));
            mViewPager.setCurrentItem(mIndex);
        }
    }

    public static final String INTENT_NAME = "TOUCHIMAGE";
    public static final String INTENT_NAME_INDEX = "TOUCHIMAGE_INDEX";

    public static class Builder {

        private Intent mIntent;
        private Context mContext;
        private int mSelectedIndex = 0;
        private ArrayList<Map.Entry<String, ImagePageAdapter.IMAGE_TYPE>> mDatas = new ArrayList<Map.Entry<String, ImagePageAdapter.IMAGE_TYPE>>();

        public Builder(Context context) {
            this.mContext = context;
            mIntent = new Intent(context, TouchImageDialog.class);
        }

        public Builder addResourceImage(int resId) {
            // Resource ids are stored as decimal strings, so id 42 becomes "42", and tagged
            // R_IMAGE so the adapter can tell them apart from image ids.
            mDatas.add(new AbstractMap.SimpleEntry<String, ImagePageAdapter.IMAGE_TYPE>(String.valueOf(resId), ImagePageAdapter.IMAGE_TYPE.R_IMAGE));
            return this;
        }

        public Builder addImagePath(String imagePath) {
            // A null path is skipped, so showInDialog with a null path opens a screen with an
            // empty list and no pages.
            if (imagePath != null)
                mDatas.add(new AbstractMap.SimpleEntry<String, ImagePageAdapter.IMAGE_TYPE>(imagePath, ImagePageAdapter.IMAGE_TYPE.IMAGE_ID));
            return this;
        }

        public Builder setSelectedIndex(int index) {
            // A negative index is ignored and the previous value, 0 by default, is kept.
            if (index >= 0)
                this.mSelectedIndex = index;
            return this;
        }

        public void show() {
            mIntent.putExtra(INTENT_NAME, mDatas);
            mIntent.putExtra(INTENT_NAME_INDEX, mSelectedIndex);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Opens a single image at index 0.
     */
    public static void showInDialog(Context context, String imagePath) {
        new TouchImageDialog.Builder(context).addImagePath(imagePath).show();
    }

    public static void showInDialog(Context context, int resId) {
        new TouchImageDialog.Builder(context).addResourceImage(resId).show();
    }
}
