/*
 * Lists family members with avatar, name, relation with age, and icons for health warnings and
 * permissions, and forwards taps and long presses to a listener. The constructor copies the given
 * list, so later changes go through getData, addData and removeData. Binding reads each flag of
 * the member at that position to show or hide its icon. Click handlers are attached only when a
 * listener was set before the row was bound.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.DateTime;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendListAdapter extends BaseRecyclerAdapter<FriendListAdapter.ViewHolder> {

    private List<FriendListResponse.Data> data = new ArrayList<>();
    private Context context;

    private LayoutInflater layoutInflater;
    private OnItemClickLitener mOnItemClickLitener;

    public List<FriendListResponse.Data> getData() {
        return data;
    }


    int age;

    /**
     * The given list is copied into this adapter's own list, so a null list makes addAll throw.
     * The context is later cast to Activity to load avatars.
     */
    public FriendListAdapter(Context context, List<FriendListResponse.Data> data) {
        this.context = context;
        this.data.clear();
        this.data.addAll(data);
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only notifies the insertion. The caller must already have added the member at that position
     * in the list returned by getData.
     */
    public void addData(int position) {

        notifyItemInserted(position);

    }

    /**
     * Removes the member and notifies in one step, so the position must be within the list.
     */
    public void removeData(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = layoutInflater.inflate(R.layout.friendlist_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        return null;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {

        Image.displayImageByApi((Activity) context, data.get(position).getImage(), holder.img);
        holder.name.setText(data.get(position).getFamilyName());
        // If the birthday fails to parse or the age fails to compute, only the relation is shown.
        holder.relationship.setText(data.get(position).getRelation());
        try {
            Date birthday = DateTime.timeToDate(data.get(position).getBirthDay());
            // age is a shared field overwritten on every bind; it only carries the value for this
            // row's text.
            age = DateTime.getAge(birthday);
            // Appends the computed age and a fixed unit to the relation, so an age of 30 gives the
            // relation, " - 30" and the unit.
            holder.relationship.setText(data.get(position).getRelation() + " - " + age + "岁");
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The layout position is read at tap time, so the reported position matches
                    // where the row is shown now.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // The long press is reported as consumed, so no normal click follows on release.
                    return true;
                }
            });
        }

        if (data.get(position).getHasHealthDataWarn()) {
            holder.warn.setVisibility(View.VISIBLE);
        } else {
            holder.warn.setVisibility(View.GONE);
        }
        // The mute icon shows when the member does not receive health-data warnings.
        if (data.get(position).getReciveHealthDataWarn()) {
            holder.noring.setVisibility(View.GONE);
        } else {
            holder.noring.setVisibility(View.VISIBLE);
        }


        // The record icon shows only when the member allows updating their health report. The
        // index icon below shows only when they allow updating their health data.
        if (data.get(position).getAllowMeUpdateFamilyHealthReport()) {
            holder.record.setVisibility(View.VISIBLE);
        } else {
            holder.record.setVisibility(View.GONE);
        }

        if (data.get(position).getAllowMeUpdateFamilyHealthData()) {
            holder.index.setVisibility(View.VISIBLE);
        } else {
            holder.index.setVisibility(View.GONE);
        }
    }

    @Override
    public int getAdapterItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView img;
        public TextView name;
        public TextView relationship;
        public TextView warn;
        public ImageView noring;
        public ImageView record;
        public ImageView index;


        public ViewHolder(View itemView) {
            super(itemView);
            img = (RoundImageView) itemView.findViewById(R.id.friendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.friendlist_item_text_up);
            relationship = (TextView) itemView.findViewById(R.id.friendlist_item_text_down);
            warn = (TextView) itemView.findViewById(R.id.friendlist_item_text_warn);
            noring = (ImageView) itemView.findViewById(R.id.friendlist_item_noring);
            record = (ImageView) itemView.findViewById(R.id.friendlist_item_record);
            index = (ImageView) itemView.findViewById(R.id.friendlist_item_index);
        }
    }


    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
