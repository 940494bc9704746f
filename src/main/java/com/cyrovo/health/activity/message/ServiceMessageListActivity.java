/*
 * Lists the messages of one type, either system notifications or consultation service messages.
 * The type is set by the extra that open writes and onCreate reads back, and service messages are
 * the fallback. loadData asks MessageListViewModel for the first page of that type. onUpdate
 * either replaces the whole list with the page received or, on a Boolean true, removes the message
 * whose delete was last requested. The adapter binds each message from the shared list, badges
 * unread ones, and routes the tap and long-press actions back to this activity.
 */
package com.cyrovo.health.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.common.view.THTitleBar;
import com.cyrovo.health.R;
import com.cyrovo.health.api.MessageListResponse;
import com.cyrovo.health.databinding.ItemMessageListBinding;
import com.cyrovo.health.model.NotificationModel;
import com.cyrovo.health.viewmodel.MessageListViewModel;
import com.cyrovo.healthbase.activity.HealthNewsWebActivity;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The message centre's list of one type (service messages unless told otherwise): a tap marks
 * the message read and opens its page, a long press deletes it.
 */
public class ServiceMessageListActivity extends HealthBaseActivity {
    private static final String EXTRA_TYPE = "type";
    /**
     * loadData always asks for page 1 with this size, and no later pages are requested here.
     */
    private static final int PAGE_SIZE = 20;

    private MessageListViewModel model = new MessageListViewModel(this);
    /**
     * Shared by the adapter and onUpdate. It is cleared and refilled in place, so the adapter
     * always reads the same list object.
     */
    private final List<MessageListResponse.Message> messages = new ArrayList<>();
    private MessageAdapter adapter = new MessageAdapter();
    /**
     * The message whose delete is pending. It stays set until a Boolean true result removes it,
     * and a later long press replaces it.
     */
    private MessageListResponse.Message deleting;
    private String type;

    /**
     * The default entry point, which opens the service-message list.
     */
    public static void open(Context context) {
        open(context, NotificationModel.TYPE_CONSULTATION_SERVICE);
    }

    public static void open(Context context, String type) {
        context.startActivity(new Intent(context, ServiceMessageListActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_message_list);
        // When the extra is absent, service messages are used.
        type = getIntent().getStringExtra(EXTRA_TYPE);
        if (type == null) {
            type = NotificationModel.TYPE_CONSULTATION_SERVICE;
        }
        // Only the notification type counts as system. Every other value gets the service-message
        // title and request.
        boolean system = NotificationModel.TYPE_NOFITICATION.equals(type);
        ((THTitleBar) findView(R.id.title_bar)).setTitle(getString(system ? R.string.system_message : R.string.service_message));
        RecyclerView list = findView(R.id.rv_message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Uses the same type test as onCreate, so the title and the data fetched agree.
        if (NotificationModel.TYPE_NOFITICATION.equals(type)) {
            model.getSystemMessageList(1, PAGE_SIZE);
        } else {
            model.getServiceMessageList(1, PAGE_SIZE);
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof MessageListResponse) {
            // Each page replaces the list rather than being appended. A null list in the reply
            // leaves the screen empty.
            messages.clear();
            if (((MessageListResponse) o).getList() != null) {
                messages.addAll(((MessageListResponse) o).getList());
            }
            adapter.notifyDataSetChanged();
        } else if (Boolean.TRUE.equals(o) && deleting != null) {
            messages.remove(deleting);
            deleting = null;
            adapter.notifyDataSetChanged();
        }
    }

    private void onMessageClick(MessageListResponse.Message message) {
        // An unread message is marked read locally and reported to NotificationModel with no
        // callback, so its badge goes at once. An already-read message sends nothing.
        if (!message.isRead()) {
            message.setRead(true);
            ModelManager.getInstance().obtainModel(NotificationModel.class).readMsg(String.valueOf(message.getId()), null);
            adapter.notifyDataSetChanged();
        }
        // A message without a url is only marked read, and no page opens.
        if (!TextUtils.isEmpty(message.getUrl())) {
            HealthNewsWebActivity.openUrl(this, message.getTitle(), message.getUrl());
        }
    }

    private static class MessageHolder extends RecyclerView.ViewHolder {
        final ItemMessageListBinding item;

        MessageHolder(ItemMessageListBinding item) {
            super(item.getRoot());
            this.item = item;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(ItemMessageListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            // The listeners are set anew on each bind and capture the message shown now, so a
            // recycled row never acts on an earlier message.
            final MessageListResponse.Message message = messages.get(position);
            ItemMessageListBinding item = holder.item;
            item.tvTitle.setText(message.getTitle());
            item.tvContent.setText(message.getContent());
            item.tvTime.setText(message.getCreateTime());
            item.tvUnRead.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onMessageClick(message);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Deletes with no confirmation, and the row stays until onUpdate gets the
                    // result. Returning true consumes the long press, so the tap listener does not
                    // also fire.
                    deleting = message;
                    model.deleteMessageById(message.getId());
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
