/*
 * ListView adapter for the same multi-select row layout, driven by HealthEditorResponse.SubItems,
 * where check state comes from a list of selected IDs rather than a flag on each item. The
 * constructor copies the selection and keeps only items with a non-empty title, so every position
 * refers to the filtered list. getView marks a row checked when its ID is in the selection, and
 * getSelectedList returns the adapter's own copy, so edits made through it change what later
 * redraws show.
 */
package com.cyrovo.semihealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.healthbase.R;
import com.cyrovo.semihealth.response.HealthEditorResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选选项
 */
public class SleepQualityListAdapter extends BaseAdapter {

    private List<HealthEditorResponse.SubItems> allList;
    private List<Integer> selectedList;

    private Context context;

    public SleepQualityListAdapter(Context context, List<HealthEditorResponse.SubItems> allList, List<Integer> selectedList) {
        this.context = context;
        // The copy decouples this adapter from later changes to the caller's list; a null
        // selectedList makes the ArrayList constructor throw.
        this.selectedList = new ArrayList<>(selectedList);
        this.allList = new ArrayList<>();
        // A null or empty allList leaves the adapter empty, so getCount returns 0.
        if (allList != null && allList.size() > 0) {
            for (HealthEditorResponse.SubItems subItem :
                    allList) {
                // Untitled items are dropped; for example, 5 items with one empty title give a
                // count of 4, and items after the dropped one shift down one position.
                if (!TextUtils.isEmpty(subItem.getTitle())) {
                    this.allList.add(subItem);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public HealthEditorResponse.SubItems getItem(int i) {
        return allList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // The view is inflated with no parent, and its holder is stored as the tag so that
            // recycled views skip the findViewById lookups.
            view = LayoutInflater.from(context).inflate(R.layout.multi_sleep_quality_item, null);
            holder = new ViewHolder();
            holder.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            holder.descTextView = (TextView) view.findViewById(R.id.descTextView);
            holder.checkImageView = (ImageView) view.findViewById(R.id.checkImageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.checkImageView.setImageResource(R.drawable.friendunselected);

        HealthEditorResponse.SubItems subItem = allList.get(i);

        holder.titleTextView.setText(subItem.getTitle());
        if (!TextUtils.isEmpty(subItem.getDesc())) {
            holder.descTextView.setText(subItem.getDesc());
        } else {
            // The text is cleared so a recycled view does not show the previous row's description.
            holder.descTextView.setText("");
        }
        // Selection is matched by item ID, not by position, so it survives the title filtering.
        if (selectedList.contains(subItem.getID())) {
            holder.checkImageView.setImageResource(R.drawable.select);
        } else {
            holder.checkImageView.setImageResource(R.drawable.friendunselected);
        }

        return view;
    }

    public List<HealthEditorResponse.SubItems> getAllList() {
        return allList;
    }

    public List<Integer> getSelectedList() {
        return selectedList;
    }

    public class ViewHolder {
        ImageView checkImageView;
        TextView titleTextView;
        TextView descTextView;
    }
}
