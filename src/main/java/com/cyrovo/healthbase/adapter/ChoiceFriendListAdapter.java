/*
 * Lists friends with avatar, family name and relation, lets the user pick one row, and exposes the
 * pick through getmCheckedPosition and getData. The pick is stored as an index in
 * mCheckedPosition. A tap saves the holder's adapter position and rebinds all rows, whose toggles
 * are then checked only at that index. The holder handles taps itself until an outer listener is
 * set; after that, the adapter's listener both selects the row and reports the click.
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
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

public class ChoiceFriendListAdapter extends RecyclerView.Adapter<ChoiceFriendListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Held by reference, so removeData also removes from the caller's list.
     */
    private List<FriendListResponse.Data> data;
    /**
     * -1 means nothing is chosen, so no toggle is checked until a row is tapped.
     */
    private int mCheckedPosition = -1;

    public ChoiceFriendListAdapter(Context context, List<FriendListResponse.Data> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public List<FriendListResponse.Data> getData() {
        return data;
    }

    /**
     * Only signals an insert. The entry must already be in the shared list at position.
     */
    public void addData(int position){
        notifyItemInserted(position);
    }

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
        View view = layoutInflater.inflate(R.layout.choicefriend_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The constructor's context must be an Activity for this cast.
        Image.headDisplayImageByApi((Activity)context,data.get(position).getImage(), holder.img);

        holder.name.setText(data.get(position).getFamilyName());
        holder.relation.setText(data.get(position).getRelation());
        holder.choice.setChecked(position == mCheckedPosition);
        // A View holds one click listener, so this replaces the holder's selecting listener. Once
        // an outer listener is set, tapping a row changes the chosen row here and reports the click.
        if (mOnItemClickLitener!=null)
            {holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Both positions are read at tap time, so a recycled holder selects and
                    // reports the row it currently shows.
                    int pos=holder.getLayoutPosition();
                    mCheckedPosition=holder.getAdapterPosition();
                    notifyDataSetChanged();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
                // A long press only reports to the listener and does not change the chosen row.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        int pos=holder.getLayoutPosition();
                        mOnItemClickLitener.onItemLongClick(holder.itemView,pos);
                        return true;
                    }
                });
            }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Holder that selects its own row on tap. The constructor registers it on the item view, and
     * onBindViewHolder may replace it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // getAdapterPosition returns -1 when the holder has no current position, which clears
            // the choice.
            int position=getAdapterPosition();
            mCheckedPosition=position;
            notifyDataSetChanged();

        }

        public RoundImageView img;
        public TextView name;
        public TextView relation;
        public ToggleButton choice;

        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            view.setOnClickListener(this);
            img = (RoundImageView) itemView.findViewById(R.id.choicefriendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.choicefriendlist_item_name);
            relation = (TextView) itemView.findViewById(R.id.choicefriendlist_item_relation);
            choice = (ToggleButton) itemView.findViewById(R.id.choicefriendlist_item_choice);
        }

    }


}
