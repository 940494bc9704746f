/*
 * Builds a bottom pop-up whose content is a white, vertical LinearLayout holding one centred text
 * row per choice. create makes the pop-up, setDataSource rebuilds its rows and setOnSaveEvent sets
 * the handler. Each of these returns the dialog, so the calls can be chained. Every row shares
 * this object as its click listener, and onClick hands the tapped row's text to the handler.
 */
package com.cyrovo.healthbase.dialog;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;

import java.util.List;

/**
 * A pop-up from the bottom listing choices, one per row. Tapping a row hands its text to the
 * OnSaveEvent, which closes the pop-up by returning true.
 */
public class SingleChoiceInputDialog extends BasePopupWindow implements View.OnClickListener {

    public interface OnSaveEvent {
        /**
         * Return true to close the pop-up, or false to leave it open.
         */
        boolean onSave(SingleChoiceInputDialog dialog, String value);
    }

    private final LinearLayout list;
    private OnSaveEvent onSaveEvent;

    private SingleChoiceInputDialog(BaseActivity activity) {
        // The activity's decor view is passed to the base class as the parent. The list is then
        // handed to init with PopupWindow_BOTTOM.
        super(activity, (ViewGroup) activity.getWindow().getDecorView());
        list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        init(list, PopupWindow_BOTTOM);
    }

    /**
     * Shows the pop-up over the activity; setDataSource fills in its rows.
     */
    public static SingleChoiceInputDialog create(BaseActivity activity) {
        return new SingleChoiceInputDialog(activity);
    }

    public SingleChoiceInputDialog setDataSource(List<String> choices) {
        // Old rows are removed first, so a second call replaces the rows instead of adding to
        // them. An empty list leaves no rows, and a null list throws NullPointerException in the
        // loop.
        list.removeAllViews();
        // Row height is 50dp converted to pixels; at a density of 2.0 that is 100 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, list.getResources().getDisplayMetrics());
        for (String choice : choices) {
            TextView row = new TextView(list.getContext());
            row.setText(choice);
            row.setGravity(Gravity.CENTER);
            row.setTextColor(Color.parseColor("#333333"));
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setOnClickListener(this);
            list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        }
        return this;
    }

    public SingleChoiceInputDialog setOnSaveEvent(OnSaveEvent onSaveEvent) {
        this.onSaveEvent = onSaveEvent;
        return this;
    }

    @Override
    public void onClick(View v) {
        // With no handler set, any tap closes the pop-up. The cast holds because only the rows get
        // this listener.
        if (onSaveEvent == null || onSaveEvent.onSave(this, ((TextView) v).getText().toString())) {
            close();
        }
    }
}
