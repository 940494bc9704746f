/*
 * Backs a list widget with a string array, one status text per row. getCount treats a null array
 * as empty. getView reuses a recycled row when it gets one and inflates item_measure_status only
 * when it does not, then sets the text.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovo.semihealth.R;

/**
 * The measure statuses of the status popup, one text row each.
 */
public class MeasureStatusListAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;

    public MeasureStatusListAdapter(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, as rows have no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when no recycled view is offered; a reused row just gets its text
        // replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_measure_status, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.measure_status_text)).setText(items[position]);
        return convertView;
    }
}
