/*
 * Binds a list of FamilyItems to rows of vipservice_true_item, showing each item's icon, name and
 * content text. The list is the one passed to the constructor, held by reference, so removeData
 * changes the caller's list and addData expects the caller to have inserted the item already. An
 * optional listener receives clicks and long presses with the row's current layout position.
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
import com.cyrovo.healthbase.response.FamilyItems;
import com.cyrovo.healthbase.utils.Image;

import java.util.List;

public class NotVIPFriendServiceListAdapter extends RecyclerView.Adapter<NotVIPFriendServiceListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<FamilyItems> itemses;


    /**
     * Only notifies the RecyclerView; the item must already be in the list at this position, or
     * the count and the views fall out of step.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes from the shared list before notifying, so getItemCount already reflects the removal
     * when the RecyclerView asks.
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
     * The context must be an Activity, because onBindViewHolder casts it for image loading.
     */
    public NotVIPFriendServiceListAdapter(Context context,List<FamilyItems> itemses){
        this.context = context;
        this.itemses = itemses;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NotVIPFriendServiceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.vipservice_true_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotVIPFriendServiceListAdapter.ViewHolder holder, int position) {
        // Each field is read from the list at bind time, so the row shows whatever the list holds
        // at that index then.
        Image.headDisplayImageByApi((Activity) context, itemses.get(position).getIcon(), holder.img);
        holder.name.setText(itemses.get(position).getName());
        holder.content.setText(itemses.get(position).getContent());
        // Listeners are attached only if one was set before this row was bound; rows bound earlier
        // get no handlers.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items above it are inserted or removed.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so the view does not also
                    // deliver a click when the finger lifts.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return itemses.size();
    }

    /**
     * friend and remind are looked up but not set by onBindViewHolder, so they keep whatever the
     * layout defines.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public RoundImageView img;
        public TextView name;
        public TextView friend;
        public TextView remind;
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.vipservice_true_item_img);
            name = (TextView) itemView.findViewById(R.id.vipservice_true_item_text);
            friend = (TextView) itemView.findViewById(R.id.vipservice_true_item_warn);
            remind = (TextView) itemView.findViewById(R.id.vipservice_true_item_remind);
            content = (TextView) itemView.findViewById(R.id.vipservice_true_item_content);
        }
    }
}
