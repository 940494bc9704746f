/*
 * Lists family friends with a ToggleButton per row, for choosing which friends get a permission
 * named by type: "healthData" or "healthReport". A parallel list of Flag objects, mTagList, holds
 * each row's friend uid and checked state, and it is filled lazily as rows are bound. A row's flag
 * starts from the friend's current permission for that type. A tap on the row flips both the flag
 * and the toggle. Callers read the resulting choices through getmTagList, which returns the live
 * list.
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
import android.widget.ToggleButton;

import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.FriendListResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class SettingFriendListAdapter extends RecyclerView.Adapter<SettingFriendListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * The caller's friend list, held by reference; removeData changes it.
     */
    private List<FriendListResponse.Data> data;
    private List<Flag> healthDataList;
    private List<Flag> healthReportList;
    /**
     * Chooses which permission field seeds each flag; any other value leaves new flags unchecked.
     */
    private String type;
    /**
     * Index i holds the flag for row i once that row has been bound; rows never bound have no
     * entry yet.
     */
    private List<Flag> mTagList;
    private int mCheckedPosition = -1;


    public void addData(int position) {
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        // Removes from both lists so flag indices stay aligned with rows.
        data.remove(position);
        // The flag list can be shorter than the data when later rows were never bound, e.g. 5
        // friends with 3 bound leave nothing to remove for row 4.
        if (position < mTagList.size()) {
            mTagList.remove(position);
        }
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
     * The context must be an Activity, because binding casts it to load avatars.
     */
    public SettingFriendListAdapter(Context context, List<FriendListResponse.Data> data, String type) {
        this.mTagList = new ArrayList<Flag>();
        this.healthDataList = new ArrayList<>();
        this.healthReportList = new ArrayList<>();
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
        this.type = type;

    }


    /**
     * Returns the live list, so it reflects every tap made so far.
     */
    public List<Flag> getmTagList() {
        return mTagList;
    }

    public List<Flag> getHealthDataList() {
        return healthDataList;
    }

    public List<Flag> getHealthReportList() {
        return healthReportList;
    }

    public int getmCheckedPosition() {
        return mCheckedPosition;
    }

    public List<FriendListResponse.Data> getData() {
        return data;
    }

    @Override
    public SettingFriendListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.choicefriend_item, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Image.headDisplayImageByApi((Activity) context, data.get(position).getImage(), holder.img);
        holder.name.setText(data.get(position).getFamilyName());
        holder.relation.setText(data.get(position).getRelation());
        // mTagList holds one Flag per row index. Missing entries are created, and an entry whose
        // uid no longer matches the row is replaced. The toggle and click handler read mTagList
        // by position.
        while (mTagList.size() <= position) {
            // Flags are appended in index order, so each new one is created for the row at its own
            // index.
            mTagList.add(newFlag(mTagList.size()));
        }
        // The uid check catches a flag left behind for a different friend after the data changed,
        // and replaces it with one seeded fresh from the row's friend.
        if (mTagList.get(position).getUid() != data.get(position).getFamilyUserId()) {
            mTagList.set(position, newFlag(position));
        }
        // Setting the toggle on every bind keeps recycled views from showing the state of the row
        // they showed before.
        holder.choice.setChecked(mTagList.get(position).isChecked());

    }

    /**
     * Seeds a flag from the friend at index i, using the allow flag that matches type, and records
     * that friend's uid for the staleness check.
     */
    private Flag newFlag(int i) {
        Flag flag = new Flag();
        if (type.equals("healthData")) {
            flag.setChecked(data.get(i).getAllowUpdateHealthData());
        } else if (type.equals("healthReport")) {
            flag.setChecked(data.get(i).getAllowUpdateHealthReport());
        }
        flag.setUid(data.get(i).getFamilyUserId());
        return flag;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView img;
        public TextView name;
        public TextView relation;
        public ToggleButton choice;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // The holder handles clicks on the whole row, whichever position it is bound to at the
            // time.
            view.setOnClickListener(this);
            img = (ImageView) itemView.findViewById(R.id.choicefriendlist_item_img);
            name = (TextView) itemView.findViewById(R.id.choicefriendlist_item_name);
            relation = (TextView) itemView.findViewById(R.id.choicefriendlist_item_relation);
            choice = (ToggleButton) itemView.findViewById(R.id.choicefriendlist_item_choice);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION means the row is being removed or the data is pending an update, so
            // there is no flag to change.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }

            // Flips the stored flag and the toggle together, so a later rebind shows the same
            // state; the flag exists because binding this row created it.
            if (mTagList.get(position).isChecked()) {
                mTagList.get(position).setChecked(false);
                choice.setChecked(false);
            } else {
                mTagList.get(position).setChecked(true);
                choice.setChecked(true);
            }
        }
    }

    /**
     * Per-row selection state: uid ties the flag to the friend it was made for, and checked is the
     * current choice.
     */
    public static class Flag {
        int uid;
        boolean checked;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
