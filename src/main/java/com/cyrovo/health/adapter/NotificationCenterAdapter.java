/*
 * Shows notification entries with icon, title, date, summary and an unread dot, and passes taps
 * and long presses to a ClickListener. setNotificationList copies the given entries into the
 * adapter's list and redraws. onBindViewHolder resets and fills a holder, then init attaches the
 * row's click and long-click handlers. Entries whose view URL contains familyInvite or
 * giveservices show an action button in place of the date and open only through that button. Other
 * entries open when the row is tapped, and a long press on any row asks the listener to delete it.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovo.core.DateTime;
import com.cyrovo.health.R;
import com.cyrovo.healthbase.response.ChildNotificationBean;
import com.cyrovo.healthbase.utils.Image;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class NotificationCenterAdapter extends RecyclerView.Adapter<NotificationCenterAdapter.ViewHolder> {

    private Activity activity;
    /**
     * Owned by the adapter; setNotificationList clears it and copies the new entries in.
     */
    private List<ChildNotificationBean.NotifyEntity> notificationList = new ArrayList<>();
    private ClickListener listener;

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public NotificationCenterAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setNotificationList(List<ChildNotificationBean.NotifyEntity> notificationList) {
        this.notificationList.clear();
        this.notificationList.addAll(notificationList);
        notifyDataSetChanged();
    }

    @Override
    public NotificationCenterAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_notification_center, null);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(NotificationCenterAdapter.ViewHolder holder, int position) {
        final ChildNotificationBean.NotifyEntity notifyEntity = notificationList.get(position);
        // Every bind starts with the button hidden and the date shown, so a recycled holder that
        // last showed an invite's button does not keep it for a plain entry.
        holder.take_accept.setVisibility(View.GONE);
        holder.tv_notification_date_item.setVisibility(View.VISIBLE);
        if (notifyEntity != null) {

            // Both checks read getViewUrl. When it contains giveservices the button gets the view
            // label, even if familyInvite also appears; otherwise it gets the accept label.
            if(notifyEntity.getViewUrl().contains("familyInvite") || notifyEntity.getViewUrl().contains("giveservices")) {
                if(notifyEntity.getViewUrl().contains("giveservices")) {
                    holder.take_accept.setText("点击查看");
                } else {
                    holder.take_accept.setText("接受");
                }

                holder.take_accept.setVisibility(View.VISIBLE);
                holder.tv_notification_date_item.setVisibility(View.GONE);
                holder.take_accept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's adapter position at the moment of the tap, not the
                        // position it was bound at.
                        if(listener != null) listener.clickNotification(holder.getAdapterPosition(), notifyEntity);
                    }
                });
            }


            // Unread entries show the dot and read ones hide it, so a recycled row never keeps an
            // earlier entry's state.
            holder.iv_notification_bot_item.setVisibility(notifyEntity.getIsRead() ? View.GONE : View.VISIBLE);

            // Null icon, title and summary values are replaced by empty strings so every bind
            // overwrites these views.
            Image.headDisplayImageByApi(activity, notifyEntity.getIcon() == null ? "" : notifyEntity.getIcon(), holder.iv_notification_image_item);

            holder.tv_notification_title_item.setText(notifyEntity.getTitle() == null ? "" : notifyEntity.getTitle());
            // If the date fails to parse, the date view is cleared so a recycled holder shows no
            // stale text.
            try {
                holder.tv_notification_date_item.setText(notifyEntity.getDate() == null ? "" :  DateTime.stringToString(notifyEntity.getDate()));
            } catch (ParseException e) {
                holder.tv_notification_date_item.setText("");
                e.printStackTrace();
            }
            holder.tv_notification_biref_item.setText(notifyEntity.getIntro() == null ? "" : notifyEntity.getIntro());

            init(holder.view, position, notifyEntity, holder);
        }
    }

    @Override
    public int getItemCount() {
        return notificationList == null ? 0 : notificationList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        private View view;
        private ImageView iv_notification_image_item;
        private ImageView iv_notification_bot_item;
        private TextView tv_notification_title_item;
        private TextView tv_notification_date_item;
        private TextView tv_notification_biref_item;
        private TextView take_accept;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            iv_notification_image_item = (ImageView) itemView.findViewById(R.id.iv_notification_image_item);
            iv_notification_bot_item = (ImageView) itemView.findViewById(R.id.iv_notification_bot_item);
            tv_notification_title_item = (TextView) itemView.findViewById(R.id.tv_notification_title_item);
            tv_notification_date_item = (TextView) itemView.findViewById(R.id.tv_notification_date_item);
            tv_notification_biref_item = (TextView) itemView.findViewById(R.id.tv_notification_biref_item);
            take_accept = (TextView) itemView.findViewById(R.id.take_accept);
        }
    }

    /**
     * Attaches the row-level handlers. Both pass the position and entry captured at bind time,
     * unlike the action button, which reads the position on each tap.
     */
    private void init(View view, final int pos, final ChildNotificationBean.NotifyEntity notifyEntity, final ViewHolder holder) {

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries of the two button types are left to their button, so tapping elsewhere
                // on those rows does nothing.
                if(!notifyEntity.getViewUrl().contains("familyInvite") && !notifyEntity.getViewUrl().contains("giveservices") && listener != null)
                    listener.clickNotification(pos, notifyEntity);
            }
        });

        // The long press is consumed even when no listener is set.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(listener != null)
                    listener.deleteNotification(pos, notifyEntity);
                return true;
            }
        });
    }

    /**
     * Callbacks for the screen that hosts the list: this adapter calls clickNotification from row
     * and button taps and deleteNotification from long presses.
     */
    public interface ClickListener {

        void clickNotification(int pos, ChildNotificationBean.NotifyEntity notifyEntity);

        void longClickNotification(int pos, ChildNotificationBean.NotifyEntity notifyEntity);

        void deleteNotification(int pos, ChildNotificationBean.NotifyEntity notifyEntity);

        void isDeleteState(boolean b);
    }
}
