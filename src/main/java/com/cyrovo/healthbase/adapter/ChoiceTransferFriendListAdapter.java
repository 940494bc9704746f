/*
 * Binds a list of transfer candidates to rows with an avatar, family name, relation, a membership
 * badge and a toggle, and lets at most one toggle be checked at a time. The chosen row is kept
 * only as the index mCheckedPosition. A toggle tap stores that index and redraws every row, and
 * each bind then checks only the row whose position matches. Row taps and long taps are passed to
 * an optional outer listener.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.TransferFriendListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

/**
 * Single-choice list of friends to transfer to. Friends whose status is "HasMember" are badged and
 * their toggle cannot be clicked.
 */
public class ChoiceTransferFriendListAdapter extends RecyclerView.Adapter<ChoiceTransferFriendListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    private List<TransferFriendListResponse.Data> data;
    /**
     * Index into data of the chosen friend, or -1 for none. A toggle tap during pending updates
     * can also store -1, because getAdapterPosition then returns NO_POSITION.
     */
    private int mCheckedPosition = -1;

    public ChoiceTransferFriendListAdapter(Context context, List<TransferFriendListResponse.Data> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    /**
     * Returns the same list the adapter reads, so edits made through it change what is shown once
     * the adapter is notified.
     */
    public List<TransferFriendListResponse.Data> getData() {
        return data;
    }

    /**
     * Only notifies and does not touch the list, so the item must already be inserted at this
     * index, for example through getData.
     */
    public void addData(int position){
        notifyItemInserted(position);
    }

    /**
     * Removes from the backing list first, so getItemCount already reports the smaller size when
     * the RecyclerView reacts.
     */
    public void removeData(int position){
        data.remove(position);
        notifyItemRemoved(position);
    }

    public interface OnItemClickLitener{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as ChoiceFriendListAdapter, plus the isvip view.
        View view = layoutInflater.inflate(R.layout.choicefriend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Image.headDisplayImageByApi((Activity)context,data.get(position).getImage(), holder.img);
        holder.name.setText(data.get(position).getFamilyName());
        holder.relation.setText(data.get(position).getRelation());
        // Reads the holder's current position on click. The listener is set before setChecked,
        // which does not call it.
        holder.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // For example, if row 0 was checked and row 2's toggle is tapped, this stores 2.
                // On the redraw row 0 gets 0 == 2, false, and is cleared, while row 2 stays
                // checked.
                mCheckedPosition=holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        holder.choice.setChecked(position == mCheckedPosition);
        // getGivenStatus must not be null here, or equals throws NullPointerException.
        if (data.get(position).getGivenStatus().equals("HasMember")){
            // Stops the toggle from taking clicks for friends who already have membership.
            holder.choice.setClickable(false);
            holder.choice.setFocusable(false);
            // Both branches set the badge's visibility because a recycled holder may still show
            // the previous row's badge.
            holder.isvip.setVisibility(View.VISIBLE);
        }else {
            holder.isvip.setVisibility(View.GONE);
        }
        // The row listeners are set only while binding, so an outer listener set after rows are
        // bound reaches them only once they are bound again. Row taps still report for "HasMember"
        // friends, since only the toggle is made unclickable.
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reports the layout position, while the toggle stores the adapter position.
                    // The two can differ while updates are pending.
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView img;
        public TextView name;
        public TextView relation;
        public TextView isvip;
        public ToggleButton choice;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.choicefriendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.choicefriendlist_item_name);
            relation = (TextView) itemView.findViewById(R.id.choicefriendlist_item_relation);
            isvip= (TextView) itemView.findViewById(R.id.isvip);
            choice = (ToggleButton) itemView.findViewById(R.id.choicefriendlist_item_choice);
        }

    }


}
