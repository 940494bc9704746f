/*
 * A GridView adapter using AcceptGridViewAdapter's cell layout and view ids, and its timesText
 * rule for the uses line. It has no click handling and no view holder, so each call to getView
 * looks the three views up again.
 */
package com.cyrovo.healthbase.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

/**
 * The pre-diagnosis items of a transferred VIP membership in a GridView, drawn like
 * AcceptGridViewAdapter's cells.
 */
public class GridViewAdapter extends BaseAdapter {
    private final Context context;
    private final List<Items> itemses;

    public GridViewAdapter(Context context, List<Items> itemses) {
        this.context = context;
        this.itemses = itemses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty instead of throwing.
        return itemses == null ? 0 : itemses.size();
    }

    @Override
    public Object getItem(int position) {
        return itemses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid offers one. A new cell is inflated against the
        // parent for its layout params but is not attached to it.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.acceptrecycleriew_item, parent, false);
        Items item = itemses.get(position);
        Image.headDisplayImageByApi(context, item.getIcon(), (ImageView) view.findViewById(R.id.accept_img));
        ((TextView) view.findViewById(R.id.accept_text_up)).setText(item.getName());
        ((TextView) view.findViewById(R.id.accept_text_down)).setText(AcceptGridViewAdapter.timesText(item));
        return view;
    }
}
