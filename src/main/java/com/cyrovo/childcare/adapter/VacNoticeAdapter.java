/*
 * Feeds vaccination notices to a classic AdapterView. Each row shows a name, an attention text and
 * an icon loaded through Image, and the divider is hidden under the last row. setNotices swaps the
 * list and always redraws. With a null list the count is zero and getItem returns null. Rows are
 * recycled through a ViewHolder kept in each view's tag.
 */
package com.cyrovo.childcare.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.childcare.bean.VacNotice;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class VacNoticeAdapter extends BaseAdapter{

    private Activity activity;
    private List<VacNotice.Data> notices;

    public VacNoticeAdapter(Activity activity){
        this.activity = activity;
    }

    public void setNotices(List<VacNotice.Data> notices){
        this.notices = notices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return notices == null ? 0 : notices.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null instead of throwing when no list has been set.
        return notices == null ? null : notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row is inflated and has its views looked up; a recycled one reuses the
        // holder from its tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.item_vac_notice, null);
            viewHolder.tv_vac_notice_title_item = (TextView)convertView.findViewById(R.id.tv_vac_notice_title_item);
            viewHolder.tv_vac_noticef_item = (TextView) convertView.findViewById(R.id.tv_vac_noticef_item);
            viewHolder.iv_vac_notice_item = (ImageView) convertView.findViewById(R.id.iv_vac_notice_item);
            viewHolder.view_line_lr = convertView.findViewById(R.id.view_line_lr);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // info stays null when no list is set or the entry is null, and the row then keeps
        // whatever it showed before.
        VacNotice.Data info = null;
        if (notices != null){
            info = notices.get(position);
        }
        if (info != null){
            // Only the last row hides its divider. The else branch restores it on recycled rows.
            if(position == notices.size()-1){
                viewHolder.view_line_lr.setVisibility(View.GONE);
            }else {
                viewHolder.view_line_lr.setVisibility(View.VISIBLE);
            }
            viewHolder.tv_vac_notice_title_item.setText(info.getName() == null ? "" : info.getName());
            viewHolder.tv_vac_noticef_item.setText(info.getNeedingAttention() == null ? "" : info.getNeedingAttention());
            // A null icon URL is passed to Image as an empty string rather than null.
            Image.displayImageByApiHightDPI(activity,info.getIcon() == null ? "" : info.getIcon(),
                    viewHolder.iv_vac_notice_item);

        }
        return convertView;
    }

    private class ViewHolder{
        private TextView tv_vac_notice_title_item;
        private TextView tv_vac_noticef_item;
        private ImageView iv_vac_notice_item;
        private View view_line_lr;
    }
}
