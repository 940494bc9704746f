/*
 * Binds Items to rows of vipservice_false_item, showing the icon, the name and the content text in
 * the lower text view. The list can come from the constructor or from setItemses, and is held by
 * reference. Before any list is given, the adapter reports zero rows. Clicks and long presses go
 * to an optional listener with the row's layout position at the moment of the touch.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class NotVIPServiceListAdapter extends RecyclerView.Adapter<NotVIPServiceListAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Items> itemses;


    /**
     * The caller must insert into the list first; this only tells the RecyclerView a row appeared.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the list held by reference, which is the caller's own list.
     */
    public void removeData(int position) {
        itemses.remove(position);
        notifyItemRemoved(position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }



    /**
     * Leaves the list null until setItemses is called, which getItemCount treats as empty.
     */
    public NotVIPServiceListAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list by reference and redraws every row, since no finer change is known.
     */
    public void setItemses(List<Items> itemses){
        this.itemses = itemses;
        notifyDataSetChanged();
    }

    public NotVIPServiceListAdapter(Context context,List<Items> itemses){
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.vipservice_false_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The context passed in must be an Activity for this cast.
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        holder.times.setText(itemses.get(position).getContent());
        // Without a listener set before binding, the row gets no click or long-click handlers.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read when the click happens, so the index matches what
                    // is on screen even after inserts or removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getLayoutPosition();
                mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                // Consumed long press, so no click follows on release.
                return true;
            }
        });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which covers the time before setItemses.
        return itemses == null ? 0 : itemses.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView img;
        public TextView name;
        public TextView times;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.vipservicelistview_item_img);
            name = (TextView) itemView.findViewById(R.id.vipservicelistview_item_text_up);
            times = (TextView) itemView.findViewById(R.id.vipservicelistview_item_text_down);
        }
    }
}
