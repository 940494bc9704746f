/*
 * Supplies an AdapterView with eight fixed relation labels. It draws one chosen position with a
 * filled background and white text, and every other position with an outlined background and
 * primary-colored text. A caller maps a stored label to its index with getConvertPos(String) and
 * passes that index to setConvertPos. Since setConvertPos requests no refresh, the caller must
 * redraw the view afterwards.
 */
package com.cyrovo.childcare.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class ChildRelationAdapter extends BaseAdapter {

    /**
     * Index of the highlighted label. The default -1 matches no position, so nothing is
     * highlighted until setConvertPos is called.
     */
    private int convertPos = -1;

    public void setConvertPos(int convertPos) {
        this.convertPos = convertPos;
    }

    private String[] relation = {"爸爸", "妈妈", "爷爷", "奶奶", "外公", "外婆", "叔叔", "阿姨"};
    private Context context;
    private View view;

    public ChildRelationAdapter(Context context){
        this.context = context;
    }

    /**
     * Linear search of relation for an exact string match. A null or unknown label gives -1; the
     * fourth label in the array gives 3.
     */
    public int getConvertPos(String tag){
        if (tag != null){
            for (int i = 0; i < relation.length; i++){
                if (relation[i].equals(tag)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getCount() {
        return relation.length;
    }

    @Override
    public Object getItem(int position) {
        return relation[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its TextView looked up; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_child_relation, null);
            viewHolder.tv_relation = (TextView) convertView.findViewById(R.id.tv_childrelation);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set background and text color, because a recycled row may still carry the
        // other style.
        if (convertPos == position){
            viewHolder.tv_relation.setBackgroundResource(R.drawable.shape_bground);
            viewHolder.tv_relation.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            viewHolder.tv_relation.setBackgroundResource(R.drawable.shape_bgcircle);
            viewHolder.tv_relation.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
        viewHolder.tv_relation.setText(relation[position]);
        return convertView;
    }

    private class ViewHolder{
        private TextView tv_relation;
    }
}
