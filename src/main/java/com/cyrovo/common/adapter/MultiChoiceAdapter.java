/*
 * Supplies a grid with one centred TextView cell per option, in the order of the full list. A
 * cell's look depends on whether its text is found in the selected list. Selection is by string
 * equality, so duplicate option strings share one selected state. The adapter keeps no copies, so
 * callers change the selection by editing the list from getSelectedList and then calling
 * notifyDataSetChanged.
 */
package com.cyrovo.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovo.common.R;

import java.util.List;

/**
 * Grid cells of MultiChoiceDialog: every option, the selected ones in the primary colour.
 * The lists are the caller's own, so toggling the selected list shows on the next refresh.
 */
public class MultiChoiceAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<String> mAllList;
    private final List<String> mSelectedList;

    public MultiChoiceAdapter(Context context, List<String> allList, List<String> selectedList) {
        mContext = context;
        mAllList = allList;
        mSelectedList = selectedList;
    }

    public List<String> getAllList() {
        return mAllList;
    }

    public List<String> getSelectedList() {
        return mSelectedList;
    }

    @Override
    public int getCount() {
        return mAllList.size();
    }

    @Override
    public String getItem(int position) {
        return mAllList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is always a TextView made below, so the cast holds; a new cell is built
        // only when there is none to reuse.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(mContext);
            cell.setGravity(Gravity.CENTER);
            // 36 dp in pixels, truncated: on a density-3 screen this is 108 px.
            int height = (int) (36 * mContext.getResources().getDisplayMetrics().density);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        String item = getItem(position);
        // contains uses equals, so an option counts as selected whenever an equal string is in the
        // selected list.
        boolean selected = mSelectedList.contains(item);
        cell.setText(item);
        // Text, state, colour and background are set on every call, because a recycled cell may
        // still show another option's state.
        cell.setSelected(selected);
        cell.setTextColor(mContext.getResources().getColor(selected ? R.color.white : R.color.text_dark));
        cell.setBackgroundResource(selected ? R.color.colorPrimary : R.color.gray_ec);
        return cell;
    }
}
