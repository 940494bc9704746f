/*
 * Activity-based picture viewer driven by an Intent. The Builder collects entries that pair a
 * string key with its IMAGE_TYPE. Builder.show() packs the list and a start index into the Intent
 * and starts the activity. onCreate reads them back, gives the list to ImagePageAdapter and opens
 * the pager at that index; with no entries the activity finishes at once.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyrovo.common.base.BaseDialog;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ImagePageAdapter;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Map;

/**
 * Full-screen picture viewer (an activity), swiping through the pictures the Builder collected;
 * a tap closes it.
 */
public class TouchImageDialog extends BaseDialog {

    /**
     * This extra key must match between Builder.show(), which writes the list, and onCreate, which
     * reads it.
     */
    public static final String INTENT_NAME = "TOUCHIMAGE";
    public static final String INTENT_NAME_INDEX = "TOUCHIMAGE_INDEX";

    /**
     * What an entry's key is: a drawable resource id, a server image id, or a local file URI.
     */
    public enum IMAGE_TYPE {
        R_IMAGE, IMAGE_ID, IMAGE_LOCAL
    }

    public interface ViewClickListener {
        void onViewClick();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_viewpager);
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The list travels as a Serializable, and ArrayList, AbstractMap.SimpleEntry and enums all
        // serialize. That is why the Builder builds its entries as SimpleEntry. The generic cast
        // is unchecked, hence the suppression.
        ArrayList<Map.Entry<String, IMAGE_TYPE>> datas = (ArrayList<Map.Entry<String, IMAGE_TYPE>>) getIntent().getSerializableExtra(INTENT_NAME);
        // Null covers a start without the extra. In either case the viewer closes instead of
        // showing an empty pager.
        if (datas == null || datas.isEmpty()) {
            finish();
            return;
        }
        ImagePageAdapter adapter = new ImagePageAdapter(this);
        adapter.setClickListener(new ViewClickListener() {
            @Override
            public void onViewClick() {
                finish();
            }
        });
        adapter.setmDatas(datas);
        viewPager.setAdapter(adapter);
        // The pager clamps an index past the end to the last picture.
        viewPager.setCurrentItem(getIntent().getIntExtra(INTENT_NAME_INDEX, 0));
    }

    public static class Builder {
        private final Context mContext;
        private int mSelectedIndex = 0;
        private final ArrayList<Map.Entry<String, IMAGE_TYPE>> mDatas = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addResourceImage(int resId) {
            // The resource id is stored as its decimal string, because every key is a String.
            mDatas.add(new AbstractMap.SimpleEntry<>(String.valueOf(resId), IMAGE_TYPE.R_IMAGE));
            return this;
        }

        public Builder addImagePath(String imageId) {
            // A null is dropped without notice, which moves later pictures down one place compared
            // with the calls made, and so shifts what setSelectedIndex points at.
            if (imageId != null) {
                mDatas.add(new AbstractMap.SimpleEntry<>(imageId, IMAGE_TYPE.IMAGE_ID));
            }
            return this;
        }

        public Builder addImageLocalPath(String uri) {
            if (uri != null) {
                mDatas.add(new AbstractMap.SimpleEntry<>(uri, IMAGE_TYPE.IMAGE_LOCAL));
            }
            return this;
        }

        public Builder clearImagePath() {
            mDatas.clear();
            return this;
        }

        public Builder setSelectedIndex(int index) {
            // A negative index is ignored, and the previous value (0 by default) stays.
            if (index >= 0) {
                mSelectedIndex = index;
            }
            return this;
        }

        public void show() {
            Intent intent = new Intent(mContext, TouchImageDialog.class);
            intent.putExtra(INTENT_NAME, mDatas);
            intent.putExtra(INTENT_NAME_INDEX, mSelectedIndex);
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK. An
            // Activity context starts it in that activity's own task.
            if (!(mContext instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * Shortcut that shows a single drawable resource from index 0.
     */
    public static void showInDialog(Context context, int resId) {
        new Builder(context).addResourceImage(resId).show();
    }
}
