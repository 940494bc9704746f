/*
 * Lists family entries with avatar and name, lets the user check one entry through its toggle, and
 * passes row taps and long presses to an optional listener. The chosen row is kept as an index in
 * mCheckedPosition and read back with getmCheckedPosition together with getData. Each toggle click
 * stores the index and rebinds all rows, so only that toggle ends up checked. Entries whose status
 * is "Has" get a suffix on the name and have their controls disabled.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.counpon.CounponFamilyListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.List;

public class ChoiceCounponFamilyListAdapter extends RecyclerView.Adapter<ChoiceCounponFamilyListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Held by reference, so removeData changes the caller's list as well.
     */
    private List<CounponFamilyListResponse.Data> data;
    /**
     * Index of the chosen row, where -1 means none. Binding checks a toggle only when its position
     * equals this index.
     */
    private int mCheckedPosition = -1;

    public ChoiceCounponFamilyListAdapter(Context context, List<CounponFamilyListResponse.Data> data) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public List<CounponFamilyListResponse.Data> getData() {
        return data;
    }

    /**
     * Only signals an insert. The caller must already have added the entry at position.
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
        View view = layoutInflater.inflate(R.layout.choice_counpon_family_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Image.headDisplayImageByApi((Activity)context,data.get(position).getImage(), holder.img);
        // Only the exact status "Has" disables the row. An empty status, or any other value,
        // leaves the row enabled. Every branch sets the enabled state because holders are
        // recycled.
        if (!TextUtils.isEmpty(data.get(position).getCounponStatus())){
            if (data.get(position).getCounponStatus().equals("Has")){
                holder.name.setText(data.get(position).getName() + context.getString(R.string.hasDonated));
                holder.choice.setEnabled(false);
                holder.name.setEnabled(false);
                holder.img.setEnabled(false);
            }else {
                holder.name.setText(data.get(position).getName());
                holder.choice.setEnabled(true);
                holder.name.setEnabled(true);
                holder.img.setEnabled(true);
            }
        }else {
            holder.name.setText(data.get(position).getName());
            holder.choice.setEnabled(true);
            holder.name.setEnabled(true);
            holder.img.setEnabled(true);
        }
        // Stores the holder's current adapter position, then redraws every row so only one toggle
        // stays checked.
        holder.choice.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                mCheckedPosition=holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
        // A tap flips the toggle by itself. The rebind started by the listener then resets every
        // toggle from mCheckedPosition, so tapping the already checked toggle leaves it checked.
        holder.choice.setChecked(position == mCheckedPosition);
        // Row handlers are attached only if a listener exists at bind time. They report the layout
        // position read at the moment of the event.
        if (mOnItemClickLitener!=null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos=holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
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

    public class ViewHolder extends RecyclerView.ViewHolder {



        public RoundImageView img;
        public TextView name;
        public ToggleButton choice;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.choicefriendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.choicefriendlist_item_name);
            choice = (ToggleButton) itemView.findViewById(R.id.choicefriendlist_item_choice);
        }

    }


}
