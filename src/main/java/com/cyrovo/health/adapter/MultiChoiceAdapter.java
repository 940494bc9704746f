/*
 * Shows a list of strings as buttons in a multi-choice dialog. A button is painted blue with white
 * text when its string is in the selected list, and light grey with mid-grey text otherwise. Both
 * lists are held by reference and exposed through getters, so selection changes the caller makes
 * show up on the next redraw. Labels longer than five characters are shortened and end with an
 * ellipsis.
 */
package com.cyrovo.health.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.cyrovo.common.R;

import java.util.List;

public class MultiChoiceAdapter extends BaseAdapter {
    private List<String> allList;
    private List<String> selectedList;
    private Context context;

    public MultiChoiceAdapter(Context context, List<String> allList, List<String> selectedList) {
        this.context = context;
        this.allList = allList;
        this.selectedList = selectedList;
    }

    @Override
    public int getCount() {
        return allList.size();
    }

    @Override
    public String getItem(int i) {
        return allList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered, and the holder stored in the tag spares
        // later findViewById calls.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.multi_choice_dialog_item, null);
            holder = new ViewHolder();
            holder.buttonItem = (Button) view.findViewById(R.id.dialog_item);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.buttonItem.setText(getFriendlyText(allList.get(i)));
        // Both branches set both colours because a recycled row may still carry the other state's
        // colours.
        if (selectedList.contains(allList.get(i))) {
            holder.buttonItem.setBackgroundResource(R.color.blue);
            holder.buttonItem.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.buttonItem.setBackgroundResource(R.color.lightGrey_20);
            holder.buttonItem.setTextColor(context.getResources().getColor(R.color.midGrey));
        }
        return view;
    }

    public class ViewHolder {
        Button buttonItem;
    }

    /**
     * Null or empty text becomes an empty string. A seven-character label keeps its first five
     * characters plus the ellipsis string, and a label of exactly five is left as is.
     */
    private String getFriendlyText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        } else {
            if (text.length() > 5) {
                text = text.substring(0, 5) + context.getString(R.string.ellipsis);
            }
        }
        return text;
    }

    public List<String> getSelectedList() {
        return selectedList;
    }

    public List<String> getAllList() {
        return allList;
    }
}
