/*
 * Shows a vaccine's notes as title and content rows in a RecyclerView, with the divider hidden
 * under the last row. setInfos always stores the list but requests a redraw only when the list has
 * entries. With a null or empty list, the reference changes and no refresh is requested.
 */
package com.cyrovo.childcare.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.childcare.bean.ChildVacInfoBean;
import com.cyrovo.healthbase.R;

import java.util.List;

public class VacDeclareAdapter extends RecyclerView.Adapter<VacDeclareAdapter.ViewHolder> {

    private Activity activity;
    private List<ChildVacInfoBean.Info> infos;

     public void setInfos(List<ChildVacInfoBean.Info> infos){
        this.infos = infos;
        if (infos == null || infos.isEmpty()){
            return;
        }
        notifyDataSetChanged();
    }

    public VacDeclareAdapter(Activity activity){
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout params on the XML root are not resolved against the
        // RecyclerView.
        View view = View.inflate(activity, R.layout.item_vac_declare, null);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Guards a bind that happens while no list is set.
        if (infos == null){
            return;
        }
        ChildVacInfoBean.Info info = infos.get(position);
        if (info != null){
            // A null title or content is shown as empty text.
            holder.tv_vac_declare_title.setText(info.getTitle() == null ? "" : info.getTitle());
            holder.tv_vac_declare_content.setText(info.getContent() == null ? "" : info.getContent().replaceAll("", ""));
            // Only the last row hides its divider. The else branch restores it on recycled
            // holders.
            if(position == infos.size()-1){
                holder.view_line_lr.setVisibility(View.GONE);
            } else {
                holder.view_line_lr.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return infos == null ? 0 : infos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_vac_declare_title;
        private TextView tv_vac_declare_content;
        private View view_line_lr;
        public ViewHolder(View v){
            super(v);
            tv_vac_declare_title = (TextView) v.findViewById(R.id.tv_vac_declare_title);
            tv_vac_declare_content = (TextView)v.findViewById(R.id.tv_vac_declare_content);
            view_line_lr = v.findViewById(R.id.view_line_lr);
        }
    }

}
