/*
 * Adds a toolbar to the dialog activity and keeps it open when the area outside its content is
 * tapped. initActionBar looks up the title, back-button container and owner-name views by id,
 * fills in the text and makes the back container finish the activity. onResume removes the
 * outside-tap listener that the parent just installed. getScreenTitle prefers the toolbar title,
 * so tracking events carry it.
 */
package com.cyrovo.common.base;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.R;

public class BaseEditDialog extends BaseDialog {
    public static final String EXTRA_PARAM = "param";
    protected LinearLayout toolBarImageView;
    protected TextView toolBarTextView;
    protected TextView mPageOwnerName;

    public void dismiss() {
        // Closing the dialog finishes the activity.
        finish();
    }

    public void show() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup rootView = getRootView(this);
        // Runs after super.onResume, which set the listener that is cleared here.
        rootView.setOnClickListener(null);
    }

    public void initActionBar(String title) {

        // initActionBar must run after the content view is set, or these lookups find nothing.
        toolBarTextView = (TextView) findViewById(R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) findViewById(R.id.toolBarImageView);
        mPageOwnerName = (TextView) findViewById(R.id.pageOwnerName);

        toolBarTextView.setText(title);
        toolBarImageView.setOnClickListener(view -> finish());
    }

    public void initActionBar(String title, String pageOwnerName) {

        toolBarTextView = (TextView) findViewById(R.id.toolBarTextView);
        toolBarImageView = (LinearLayout) findViewById(R.id.toolBarImageView);
        mPageOwnerName = (TextView) findViewById(R.id.pageOwnerName);

        toolBarTextView.setText(title);
        mPageOwnerName.setText(pageOwnerName);
        toolBarImageView.setOnClickListener(view -> finish());
    }

    @Override
    public String getScreenTitle() {
        // Falls back to the activity title when initActionBar has not run or the toolbar text is
        // empty.
        if (toolBarTextView != null && !TextUtils.isEmpty(toolBarTextView.getText())) {
            return toolBarTextView.getText().toString();
        }
        return super.getScreenTitle();
    }
}
