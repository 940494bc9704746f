/*
 * Shows the message centre as three fixed rows, one each for the health adviser chat, system
 * notifications and service messages, each with an unread badge. Counts for the last two come from
 * MessageListViewModel through onUpdate. The adviser count comes from UnreadMessageManager through
 * onNewMsg, possibly off the main thread. onResume asks both sources again each time the screen
 * shows, and the listener added in onCreate is removed in onDestroy. Tapping a row opens its chat
 * or list, and the title bar's read-all view marks everything read and clears the badges at once.
 */
package com.cyrovo.health.activity.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.cyrovo.health.R;
import com.cyrovo.health.api.UnreadMessageResponse;
import com.cyrovo.health.databinding.ActivityMessageMainBinding;
import com.cyrovo.health.databinding.ItemMessageListBinding;
import com.cyrovo.health.model.NotificationModel;
import com.cyrovo.health.model.UnreadMessageManager;
import com.cyrovo.health.viewmodel.MessageListViewModel;
import com.cyrovo.healthbase.base.HealthBaseActivity;
import com.cyrovo.healthbase.base.HealthBaseViewModel;
import com.netease.nim.demo.session.SessionHelper;

import java.util.List;

/**
 * The message centre (the main screen's bell): the health adviser's chat, system notifications
 * and service messages, each with its unread count; "all read" clears them.
 */
public class MessageMainActivity extends HealthBaseActivity implements View.OnClickListener, UnreadMessageManager.OnNewMsgListener {
    private ActivityMessageMainBinding binding;
    /**
     * Handed to the base activity through getModel.
     */
    private MessageListViewModel model = new MessageListViewModel(this);

    @Override
    public HealthBaseViewModel getModel() {
        return model;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_main);
        binding.titleBar.setTitle(getString(R.string.message_center));
        // The read-all control is a plain TextView that matches none of the rows, so onClick
        // reaches it through its final else branch.
        TextView readAll = new TextView(this);
        readAll.setText(R.string.read_all);
        readAll.setOnClickListener(this);
        binding.titleBar.setRightView(readAll);
        initRow(binding.layoutHealthAdviser, R.string.health_adviser);
        initRow(binding.layoutSystemMessage, R.string.system_message);
        initRow(binding.layoutServiceMessage, R.string.service_message);
        // Registered here and removed in onDestroy, so the manager holds no reference to a
        // destroyed screen.
        UnreadMessageManager.getInstance().addListener(this);
    }

    private void initRow(ItemMessageListBinding row, int title) {
        row.tvTitle.setText(title);
        // Badges start hidden until a count above zero arrives.
        row.tvUnRead.setVisibility(View.GONE);
        row.getRoot().setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so the counts drop after the user reads messages in a list
        // and comes back.
        model.getUnReadCount();
        // Has the manager recheck the adviser chat, whose count arrives through onNewMsg rather
        // than onUpdate.
        UnreadMessageManager.getInstance().checkIMMessage();
    }

    @Override
    protected void onDestroy() {
        UnreadMessageManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.layoutHealthAdviser.getRoot()) {
            SessionHelper.startP2PSession(this, UnreadMessageManager.ADVISER_ACCOUNT, getString(R.string.health_adviser), null, -1);
        } else if (v == binding.layoutSystemMessage.getRoot()) {
            ServiceMessageListActivity.open(this, NotificationModel.TYPE_NOFITICATION);
        } else if (v == binding.layoutServiceMessage.getRoot()) {
            ServiceMessageListActivity.open(this);
        } else {
            // Any other clicked view is the read-all control. The badges are cleared right away,
            // without waiting on the model's request.
            model.setAlreadyRead();
            showUnread(binding.layoutHealthAdviser, 0);
            showUnread(binding.layoutSystemMessage, 0);
            showUnread(binding.layoutServiceMessage, 0);
        }
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        // Only a list is handled. Each UnreadMessageResponse is matched by type to its row, other
        // types are ignored, and the adviser row is never set here.
        if (o instanceof List) {
            for (Object item : (List) o) {
                if (item instanceof UnreadMessageResponse) {
                    UnreadMessageResponse unread = (UnreadMessageResponse) item;
                    if (NotificationModel.TYPE_NOFITICATION.equals(unread.getType())) {
                        showUnread(binding.layoutSystemMessage, unread.getCount());
                    } else if (NotificationModel.TYPE_CONSULTATION_SERVICE.equals(unread.getType())) {
                        showUnread(binding.layoutServiceMessage, unread.getCount());
                    }
                }
            }
        }
    }

    @Override
    public void onNewMsg(final int type, final long unreadCount) {
        if (type == UnreadMessageManager.TYPE_ADVISER) {
            // The callback may arrive off the UI thread, so the badge change is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUnread(binding.layoutHealthAdviser, unreadCount);
                }
            });
        }
    }

    private void showUnread(ItemMessageListBinding row, long count) {
        // A count of 0 or less hides the badge. A count above 99 shows the eclipseEnd string
        // instead of the number: 150 shows that string, while 42 shows "42".
        row.tvUnRead.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        row.tvUnRead.setText(count > 99 ? getString(R.string.eclipseEnd) : String.valueOf(count));
    }
}
