/*
 * Lists step-counting groups with name, logo and member count, and opens a group's ranking page in
 * StepRankWebActivity when its row is tapped. setList replaces the adapter's list and redraws.
 * onBindViewHolder fills a holder from the item at that position and installs a click handler that
 * builds the page title and URL from that same item. The Context given to the constructor is used
 * both to load logos and to start the activity.
 */
package com.cyrovo.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.core.THBuildConfig;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.StepRankWebActivity;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.StepsGroupList;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GroupRankingListAdapter extends RecyclerView.Adapter<GroupRankingListAdapter.ViewHolder> {

    private Context context;
    /**
     * Filled only through setList, which copies the given items in.
     */
    private ArrayList<StepsGroupList.Data> list;

    public GroupRankingListAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    @Override
    public GroupRankingListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GroupRankingListAdapter.ViewHolder viewHolder = new GroupRankingListAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_ranking_item, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(GroupRankingListAdapter.ViewHolder holder, int position) {
        final StepsGroupList.Data data = list.get(position);
        if (data != null) {
            holder.groupTitle.setText(data.getName());
            Image.headDisplayImageByApi(context, data.getLogo(), holder.groupIcon);
            // The member count gets a fixed suffix after the number, so 25 is shown as "25人".
            holder.groupPopulation.setText(String.format(Locale.getDefault(), "%d人", data.getPeoples()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Names longer than 13 characters are cut to their first 13 plus "...", so a
                    // 20-character name becomes 16 characters; shorter names pass unchanged.
                    String title = data.getName();

                    if (title.length() > 13) {
                        title = data.getName().substring(0, 13) + "...";
                    }

                    // The page title puts the member count in parentheses after the trimmed name,
                    // e.g. "Runners(25)". The URL is formatted with Locale.ROOT so its numbers
                    // stay plain ASCII digits whatever the device locale, and its query carries
                    // the current user id, the group id and dayType=3.
                    StepRankWebActivity.openUrl(context, String.format(Locale.getDefault(),
                            "%s(%s)",
                            title,
                            data.getPeoples()),

                            String.format(Locale.ROOT,
                                    "%s%s?uid=%s&groupId=%d&dayType=3",
                                    THBuildConfig.THLIVE_COLUMN,
                                    "stepscounter/stepslist",
                                    UserProfile.INSTANCE.getId(),
                                    data.getGroupId()
                                    )
                    );
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Clears the list, copies every item in and redraws all rows.
     */
    public void setList(List<StepsGroupList.Data> item) {
        list.clear();
        list.addAll(item);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same row view that the superclass also keeps.
         */
        View itemView;

        TextView groupTitle;
        ImageView groupIcon;
        TextView groupPopulation;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            groupTitle = (TextView) itemView.findViewById(R.id.tv_group_title);
            groupIcon = (ImageView) itemView.findViewById(R.id.iv_group_icon);
            groupPopulation = (TextView) itemView.findViewById(R.id.tv_group_population);
        }
    }
}
