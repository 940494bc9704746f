/*
 * Activity that shows the strings of a string-array resource as a column of buttons and returns
 * the tapped label. Builder stores the array id and a selected index in a Param and starts this
 * activity for a result, by default with request code 1002. onCreate loads the array and adds one
 * inflated item per string, coloring the selected one. Tapping the view from getRootView finishes
 * without a result.
 */
package com.cyrovo.common.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrovo.common.R;
import com.cyrovo.common.base.BaseEditDialog;

import java.io.Serializable;

public class ListDialog extends BaseEditDialog {

    public static final String EXTRA_SELECT = "select";

    private Param param;

    private String[] strs;

    private LinearLayout linearLayout = null;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if(getIntent() != null && getIntent().getSerializableExtra("param") != null){
            param = (Param) getIntent().getSerializableExtra("param");
            // The array id must be set through the Builder; the default 0 is not a valid resource
            // id.
            strs = getResources().getStringArray(param.getResId());
            init();
        }
    }

    private void init()
    {
        setContentView(R.layout.dialog_list);
        linearLayout = (LinearLayout) findViewById(R.id.liList);
        initItems();
    }

    private void initItems()
    {
        for(int i = 0; i < strs.length; i++){
            View view = LayoutInflater.from(this).inflate(R.layout.list_dialog_item, null);
            Button button = (Button) view.findViewById(R.id.list_dialog_button);
            button.setText(strs[i]);
            // Highlights only an index inside the array: with three strings, index 1 colors the
            // second button, while -1 (the default) or 3 colors none.
            if(param.getIndex() > -1 && param.getIndex() < strs.length && param.getIndex() == i){
                button.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
            // Ids follow the item position, though the click handler reads the label, not the id.
            button.setId(i);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v)
                {
                    String input = ((Button) v).getText().toString();
                    // The label itself is the result, so duplicate labels cannot be told apart,
                    // and an item whose text equals the cancel string acts as cancel and returns
                    // nothing.
                    if(!TextUtils.isEmpty(input) && !input.equals(getString(R.string.cancel))){
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_SELECT, input);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });
            linearLayout.addView(view);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registered on each resume; setOnClickListener replaces the earlier listener rather than
        // adding one.
        getRootView(this).setOnClickListener(v -> finish());
    }

    public static class Builder {

        Param param = new Param();

        Context context;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder setResId(int resId)
        {
            param.resId = resId;
            return this;
        }

        public Builder setSelectedIndex(int index)
        {
            param.index = index;
            return this;
        }

        public void show(Activity activity)
        {
            show(activity, 1002);
        }

        public void show(Activity activity, int requestCode)
        {
            Intent intent = new Intent(context, ListDialog.class);
            intent.putExtra("param", param);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    public static class Param implements Serializable {


        private int resId;

        /**
         * -1 means no item is highlighted.
         */
        private int index = -1;

        public int getIndex()
        {
            return index;
        }

        public void setIndex(final int index)
        {
            this.index = index;
        }

        public int getResId()
        {
            return resId;
        }

        public void setResId(int resId)
        {
            this.resId = resId;
        }

    }

}
