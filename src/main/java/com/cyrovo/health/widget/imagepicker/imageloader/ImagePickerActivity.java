/*
 * Shows every picture path the media store lists for external images in a grid, newest first, and
 * lets taps select or drop them through the adapter, which refuses once the cap is reached. The
 * selection lives in the adapter's static list, which this screen clears when it is created.
 * Confirming only sets RESULT_OK and finishes, so the caller reads that static list afterwards.
 */
package com.cyrovo.health.widget.imagepicker.imageloader;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.core.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "MAX" pictures (9 by default) from the device's album, newest first. The choice is
 * left in ImagePickerAdapter.mSelectedImage; confirming returns RESULT_OK.
 */
public class ImagePickerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_picker);
        initActionBar(getString(R.string.legacy_choose_image));
        // Clears the shared selection so that picks from an earlier visit to the picker don't
        // carry over into this one.
        ImagePickerAdapter.mSelectedImage.clear();
        // The "MAX" intent extra caps how many pictures may be selected; without it the cap is 9.
        final ImagePickerAdapter adapter = new ImagePickerAdapter(this, albumImages(), getIntent().getIntExtra("MAX", 9));
        GridView grid = (GridView) findViewById(R.id.picker_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // toggle returns false only when a new pick would go past the cap; dropping a
                // selected picture always succeeds.
                if (!adapter.toggle(position)) {
                    ToastUtil.showToast(R.string.legacy_image_limit);
                }
            }
        });
        findViewById(R.id.picker_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data intent is attached, because the result is the adapter's static list
                // itself.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public BaseModel getModel() {
        return null;
    }

    private List<String> albumImages() {
        List<String> paths = new ArrayList<>();
        // Only the DATA column (the file path) is read, sorted by DATE_ADDED in descending order.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            // A null cursor yields an empty list, which leaves the grid empty rather than failing.
            cursor.close();
        }
        return paths;
    }
}
