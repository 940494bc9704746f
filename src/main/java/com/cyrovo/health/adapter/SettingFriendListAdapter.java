/*
 * Shows FriendListResponse.Data records as rows with an image, name, relation and toggle. One Flag
 * per row in mTagList holds that record's family user id and whether its toggle is on. The type
 * string sets the starting state: healthData reads the allow-update-health-data value,
 * healthReport reads the health-report value, and any other type starts as false. onBindViewHolder
 * creates or refreshes Flags as rows are bound, and a tap on a row flips both its Flag and its
 * toggle, so getmTagList returns the current choices for every row bound so far.
 */
package com.cyrovo.health.adapter;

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
import com.cyrovo.health.R;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SettingFriendListAdapter extends RecyclerView.Adapter<SettingFriendListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<FriendListResponse.Data> data;
    private OnItemClickLitener mOnItemClickLitener;
    private int mCheckedPosition = -1; // 缺省为-1
    private List<Flag> mTagList = new ArrayList<Flag>();
    private List<Flag> healthDataList = new ArrayList<>();
    private List<Flag> healthReportList = new ArrayList<>();
    /**
     * Compared with equals in newFlag, so it must not be null.
     */
    private String type;

    public SettingFriendListAdapter(Context context, List<FriendListResponse.Data> data,String type) {
        this.context = context;
        this.data = data;
        layoutInflater = LayoutInflater.from(context);
        this.type = type; // 是健康数据还是健康报告
    }

    /**
     * Pairs a family user id with its checked state. The uid lets onBindViewHolder tell when the
     * row at an index now holds a different person.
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

    public List<Flag> getmTagList(){
        return mTagList;
    }
    public List<Flag> getHealthDataList(){
        return healthDataList;
    }

    public List<Flag> getHealthReportList(){
        return healthReportList;
    }

    public int getmCheckedPosition(){
        return mCheckedPosition;
    }
    public List<FriendListResponse.Data> getData(){
        return data;
    }

    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Removes the Flag at the same index only when one exists, because Flags are created as rows
     * are bound and may not reach this index yet.
     */
    public void removeData(int position) {
        data.remove(position);
        if (position < mTagList.size()) {
            mTagList.remove(position);
        }
        notifyItemRemoved(position);
    }

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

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
    public void onBindViewHolder(final ViewHolder holder,int position) {
        Image.headDisplayImageByApi((Activity)context,data.get(position).getImage(),holder.img);
        holder.name.setText(data.get(position).getFamilyName());
        holder.relation.setText(data.get(position).getRelation());
        // mTagList holds one Flag per row index. Missing entries are created, and an entry whose
        // uid no longer matches the row is replaced; the toggle shows the entry at index position.
        while (mTagList.size() <= position) {
            mTagList.add(newFlag(mTagList.size()));
        }
        if (mTagList.get(position).getUid() != data.get(position).getFamilyUserId()) {
            mTagList.set(position, newFlag(position));
        }
        holder.choice.setChecked(mTagList.get(position).isChecked());
    }

    /**
     * Reads data at index i, so i must be below data.size(). The loop in onBindViewHolder passes
     * mTagList.size(), which never exceeds position there.
     */
    private Flag newFlag(int i) {
        Flag f = new Flag();
        if (type.equals("healthData")){
            f.setChecked(data.get(i).getAllowUpdateHealthData());
        }else if (type.equals("healthReport")){
            f.setChecked(data.get(i).getAllowUpdateHealthReport());
        }
        f.setUid(data.get(i).getFamilyUserId());
        return f;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundImageView img;
        public TextView name;
        public TextView relation;
        public ToggleButton choice;
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            // The whole row is the click target, so a tap anywhere on it flips the toggle.
            view.setOnClickListener(this);
            img = (RoundImageView)itemView.findViewById(R.id.choicefriendlist_item_img);
            name = (TextView)itemView.findViewById(R.id.choicefriendlist_item_name);
            relation = (TextView)itemView.findViewById(R.id.choicefriendlist_item_relation);
            choice = (ToggleButton)itemView.findViewById(R.id.choicefriendlist_item_choice);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // NO_POSITION means the row is not in the adapter's data, so the click is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The Flag and the toggle are updated together, so a later bind of this row shows the
            // same state.
            if (mTagList.get(position).isChecked()){
                mTagList.get(position).setChecked(false);
                choice.setChecked(false);
            }else {
                mTagList.get(position).setChecked(true);
                choice.setChecked(true);
            }
        }
    }
}
