/*
 * Binds the sub-items of a service combo to rows showing a logo, a name and a usage count. The
 * count is the sum of three frequency fields, shown as "+N 次" when the item is limited and as
 * "按需使用" otherwise. Click and long-click callbacks report the row's current layout position. The
 * list is kept as passed in, and addData and removeData only send change notifications, so callers
 * change the list themselves first.
 */
package com.cyrovo.vip.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.response.ServiceGroupComboDetailAnotherResponse;

import java.util.List;

public class BuyVIPServiceListAdapter extends RecyclerView.Adapter<BuyVIPServiceListAdapter.ViewHolder> {


    /**
     * Kept as passed to the constructor, and getItemCount reads its size directly.
     */
    List<ServiceGroupComboDetailAnotherResponse.Data.SubItems> subItemsList;

    private Context context;
    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;


    /**
     * The context has to be an Activity, because onBindViewHolder casts it to one for image
     * loading.
     */
    public BuyVIPServiceListAdapter(Context context, List<ServiceGroupComboDetailAnotherResponse.Data.SubItems> subItemsList) {
        this.context = context;
        this.subItemsList = subItemsList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BuyVIPServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.buy_vipservice_item, parent, false);
        BuyVIPServiceListAdapter.ViewHolder viewHolder = new BuyVIPServiceListAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Image.displayImageByApi((Activity) context, subItemsList.get(position).getLogo(), holder.img);
        holder.name.setText(subItemsList.get(position).getName());

        // Sums the extra exclusive uses, the yearly times and the extra shared uses. For example,
        // 2 + 4 + 1 gives 7 and shows "+7".
        int mytimes = (subItemsList.get(position).getGiveExclusiveFrequency()+subItemsList.get(position).getTimesPerYear()+subItemsList.get(position).getGiveShareFrequency());

        // Any sum of 0 or less, including a negative one, is shown as "+0".
        if (mytimes<1){
            mytimes=0;
        }

        if (subItemsList.get(position).isLimit()) {
            holder.times.setVisibility(View.VISIBLE);
            holder.times.setText("+" + mytimes);
            holder.text.setText("次");

        } else {
            holder.times.setVisibility(View.GONE);
            holder.text.setText("按需使用");

        }
        //如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Listeners are attached only if a callback was set when the row was bound. Rows bound
            // before setOnItemClickLitener get none until they are bound again.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so it stays
                    // current after inserts and removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the view may also
                    // deliver a normal click afterwards.
                    return false;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return subItemsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public RoundImageView img;
        public TextView name;
        public TextView times;
        public TextView  text;

        public ViewHolder(View itemView) {
            super(itemView);

            img = (RoundImageView) itemView.findViewById(R.id.logo);
            name = (TextView) itemView.findViewById(R.id.name);
            times = (TextView) itemView.findViewById(R.id.times);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    /**
     * Only notifies RecyclerView, so subItemsList must already contain the new item at this
     * position.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        notifyItemRemoved(position);
    }


}
