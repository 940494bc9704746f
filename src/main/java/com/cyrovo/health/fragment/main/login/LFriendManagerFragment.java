/*
 * Shows a two-page ViewPager bound to a TabLayout, with friends on page 0 and messages on page 1,
 * each page loaded through FriendCenterModel with a success listener and a failure listener. Each
 * load builds a fresh page view, either the list layout or the empty layout, and puts it into
 * viewList at its fixed index. It then recreates the pager adapter and moves back to the page that
 * was showing. onResume calls refresh, which sends a message to mHandler; the handler reloads both
 * lists, and every UI change coming from a network callback is also posted through mHandler. A
 * long press records the row in currentItem and opens CardViewDialog with request code 0 or 1, and
 * onActivityResult deletes that row when the dialog returns RESULT true.
 */
package com.cyrovo.health.fragment.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.CompleteInfoActivity;
import com.cyrovo.health.activity.FriendCenterActivity;
import com.cyrovo.health.adapter.FriendListAdapter;
import com.cyrovo.health.adapter.MessageListAdapter;
import com.cyrovo.healthbase.adapter.MyViewPagerAdapter;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.MessageListResponse;
import com.cyrovo.health.dialog.CardViewDialog;
import com.cyrovo.health.dialog.EditAddFriendDialog;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.FriendCenterModel;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.widget.RedPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own tab listener, so tapping a tab moves the pager. The opposite direction,
 * where a swipe selects the tab, comes from the TabLayoutOnPageChangeListener added in init.
 */
public class LFriendManagerFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RecyclerView friendListRecyclerView;
    private RecyclerView messageListRecyclerView;
    private FloatingActionButton actionButton;

    private RecyclerView.LayoutManager mLayoutManager;
    FriendListAdapter friendListAdapter;
    MessageListAdapter messageListAdapter;
    MyViewPagerAdapter pagerAdapter;

    private Button nofriendlist_btn;

    /**
     * view1 and view2 hold the pages currently at index 0 and 1 of viewList. Every load inflates
     * and swaps them again, so child views taken from an earlier inflate no longer belong to the
     * pager.
     */
    private View view1, view2;
    private List<View> viewList;
    /**
     * Stays null until a load succeeds. The UI treats null the same as an empty list and shows the
     * empty layout.
     */
    public List<FriendListResponse.Data> friendList;
    public List<MessageListResponse.Data> messageList;

    FriendCenterModel friendCenterModel = new FriendCenterModel(this);
    /**
     * Holds the RESULT extra of the last closed dialog. onActivityResult sets it to false before
     * reading it.
     */
    boolean result = false;
    /**
     * Adapter position of the last long-pressed row, shared by the friend list and the message
     * list. It only matches the dialog opened right after that press.
     */
    private int currentItem = 0;
    LayoutInflater lf;
    /**
     * Created in init without a Looper argument, so it runs on the thread that called init. The
     * refresh message and all Runnables posted from network callbacks run there. It is null before
     * init, which refresh checks.
     */
    Handler mHandler;
    int ViewPagercurrentItem = 0;

    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passes the container so layout params resolve, but attachToRoot is false and the
        // inflated root is returned unattached.
        return inflater.inflate(R.layout.activity_friend_login, container, false);
    }

    @Override
    protected void init() {
        mTabLayout = (TabLayout) findView(R.id.lFriend_tabLayout);
        mViewPager = (ViewPager) findView(R.id.lFriend_viewpager);
        actionButton = (FloatingActionButton) findView(R.id.friendlist_abutton);
        // The tab order is fixed: index 0 is friends and index 1 is messages. The message loader
        // and the tab callbacks hard-code index 1.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.myFriend));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.message));
        mTabLayout.setOnTabSelectedListener(this);
        getActivity().getLayoutInflater();
        lf = LayoutInflater.from(getContext());

        // The callback ignores msg.what, so any message reloads both lists and makes the pager
        // visible.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                getFriendList(null);
                getMessageList(null);
                mViewPager.setVisibility(View.VISIBLE);
                return true;
            }
        });

        // Placeholder pages give the pager two pages before any load returns. Later loads replace
        // them by index with remove and add.
        view1 = lf.inflate(R.layout.nofriendlist, null);
        view2 = lf.inflate(R.layout.nomessagelist, null);
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        pagerAdapter = new MyViewPagerAdapter(viewList);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps the selected tab in step with the page when the user swipes.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        // Loads the message list once at setup. The refresh triggered by onResume loads it again
        // together with the friend list.
        getMessageList(null);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Public way to reload both lists from outside the handler. It does nothing before init has
     * created mHandler.
     */
    public void refresh() {
        if (mHandler != null){
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Records which page was showing when the fragment pauses.
        ViewPagercurrentItem = mViewPager.getCurrentItem();
    }

    /**
     * refreshView is the pull-to-refresh widget that started the call, or null for loads started
     * by code. On success the refresh is stopped with true, and on failure the response text is
     * shown and the refresh is stopped with false.
     */
    public void getMessageList(final XRefreshView refreshView) {
        // loading new data from server
        friendCenterModel.getMessageList("All", new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // The model's list is read on the callback thread before posting. The getContext
                // check skips all UI work once the fragment has no context.
                messageList = friendCenterModel.getMessageList();
                if (getContext() != null) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Captured before the adapter is replaced so the same page can be
                            // shown again afterwards.
                            final int currentIndex = mViewPager.getCurrentItem();
                            if (messageList != null && messageList.size() > 0) {
                                for (MessageListResponse.Data messageData : messageList) {
                                    // One unread message is enough. Tab 1 is removed and a tab
                                    // with the tab_message custom view is appended, which puts it
                                    // back at index 1 because only two tabs exist. The break
                                    // ensures this swap happens once per load.
                                    if (!messageData.getHasRead()) {
                                        mTabLayout.removeTabAt(1);
                                        mTabLayout.addTab(mTabLayout.newTab().setCustomView(R.layout.tab_message));
                                        break;
                                    }
                                }
                                // A new messagelist layout is inflated on every load. The
                                // RecyclerView, layout manager, adapter and listeners are rebuilt
                                // each time instead of being updated.
                                view2 = lf.inflate(R.layout.messagelist, null);
                                viewList.remove(1);
                                viewList.add(1, view2);

                                // This local shadows the parameter. Pull-to-refresh on the page
                                // calls getMessageList again with this widget, while the
                                // stopRefresh at the end uses the parameter.
                                final XRefreshView refreshView = (XRefreshView) view2.findViewById(R.id.refreshView);
                                messageListRecyclerView = (RecyclerView) view2.findViewById(R.id.messagelist_listView);
                                mLayoutManager = new LinearLayoutManager(getActivity());
                                messageListRecyclerView.setLayoutManager(mLayoutManager);
                                messageListRecyclerView.setItemAnimator(new DefaultItemAnimator());

                                // The adapter receives this fragment and the shared model as well
                                // as the data.
                                messageListAdapter = new MessageListAdapter(getContext(), LFriendManagerFragment.this, friendCenterModel, messageList);
                                messageListRecyclerView.setAdapter(messageListAdapter);

                                refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                                    @Override
                                    public void onRefresh() {
                                        getMessageList(refreshView);
                                    }
                                });

                                messageListAdapter.setOnItemClickLitener(new MessageListAdapter.OnItemClickLitener() {

                                    @Override
                                    public void onItemClick(View view, int position) {
                                    }

                                    @Override
                                    public void onItemLongClick(View view, int position) {
                                        // Stores the pressed row, then opens the dialog with
                                        // request code 1, which onActivityResult handles as a
                                        // message deletion.
                                        currentItem = position;
                                        new CardViewDialog.Builder()
                                                .show(LFriendManagerFragment.this, 1);
                                    }
                                });
                            } else {
                                // When there are no messages, the message tab goes back to a plain
                                // text tab, so a red-point tab left from an earlier load
                                // disappears.
                                mTabLayout.removeTabAt(1);
                                mTabLayout.addTab(mTabLayout.newTab().setText(R.string.message));
                                view2 = lf.inflate(R.layout.nomessagelist, null);
                                final XRefreshView refreshView = (XRefreshView) view2.findViewById(R.id.refreshView);
                                refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                                    @Override
                                    public void onRefresh() {
                                        getMessageList(refreshView);
                                    }
                                });
                                viewList.remove(1);
                                viewList.add(1, view2);
                            }
                            // Recreating the adapter is what makes the pager show the swapped
                            // page. Restoring currentIndex keeps the user where they were: if
                            // messages (1) were open, the pager stays on 1 instead of returning to
                            // 0.
                            pagerAdapter = new MyViewPagerAdapter(viewList);
                            mViewPager.setAdapter(pagerAdapter);
                            mViewPager.setCurrentItem(currentIndex);
                            // This is the method parameter, so only the widget that started the
                            // refresh is stopped.
                            if (refreshView != null) {
                                refreshView.stopRefresh(true);
                            }

                        }
                    });
                }
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // The response text is shown only when present. The stop is posted either way so
                // the spinner ends.
                if (response != null) {
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Follows the same pattern as getMessageList for page 0: rebuild the page, swap it into
     * viewList, recreate the adapter, restore the page and stop the refresh.
     */
    public void getFriendList(final XRefreshView refreshView) {
        // loading new data from server
        friendCenterModel.getFriendList(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // If the local load returns null, friendList keeps its previous value, so the
                // friend page is rebuilt from the older data.
                if (friendCenterModel.loadFriendListLocal() != null) {
                    friendList = friendCenterModel.loadFriendListLocal();
                }

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Read before the swap so the pager can return to this page after the
                        // adapter is replaced.
                        int currentIndex = mViewPager.getCurrentItem();

                        if (friendList != null && friendList.size() > 0) {
                            view1 = lf.inflate(R.layout.friendlist, null);
                            viewList.remove(0);
                            viewList.add(0, view1);


                            friendListRecyclerView = (RecyclerView) view1.findViewById(R.id.friendlist_listView);
                            // This local shadows the parameter and is reused by the page's own
                            // pull-to-refresh.
                            final XRefreshView refreshView = (XRefreshView) view1.findViewById(R.id.refreshView);
                            refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                                @Override
                                public void onRefresh() {
                                    getFriendList(refreshView);
                                }
                            });

                            mLayoutManager = new LinearLayoutManager(getActivity());
                            friendListRecyclerView.setLayoutManager(mLayoutManager);
                            friendListRecyclerView.setItemAnimator(new DefaultItemAnimator());
                            // Without a context, no new adapter is made, and setAdapter below
                            // receives whatever friendListAdapter already held.
                            if (getContext() != null) {
                                friendListAdapter = new FriendListAdapter(getContext(), friendList);
                            }
                            friendListRecyclerView.setAdapter(friendListAdapter);


                            actionButton = (FloatingActionButton) view1.findViewById(R.id.friendlist_abutton);
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // A user whose info is not complete is sent to
                                    // CompleteInfoActivity. Otherwise the model is put in a Bundle
                                    // under DIALOG_MODEL and handed to the add-friend dialog.
                                    if (!NetworkRequest.getInstance().isCompleteInfo()) {
                                        Intent intent = new Intent(getActivity(), CompleteInfoActivity.class);
                                        startActivity(intent);
                                    } else {
                                        final Bundle b = new Bundle();
                                        b.putSerializable("DIALOG_MODEL", friendCenterModel);
                                        new EditAddFriendDialog.Builder()
                                                .setIntentData(b)
                                                .show(getActivity());
                                    }
                                }
                            });

                            // Row listeners are only set when an adapter exists.
                            if (friendListAdapter != null)
                            friendListAdapter.setOnItemClickLitener(new FriendListAdapter.OnItemClickLitener() {

                                @Override
                                public void onItemClick(View view, int position) {

                                    Intent intent = new Intent(getActivity(), FriendCenterActivity.class);
                                    // The opened activity gets both user ids and the image of the
                                    // row tapped in friendList.
                                    intent.putExtra("ownerUserId", friendList.get(position).getOwnerUserId());
                                    intent.putExtra("familyUserId", friendList.get(position).getFamilyUserId());
                                    intent.putExtra("familyImage", friendList.get(position).getImage());
                                    startActivity(intent);
                                }

                                @Override
                                public void onItemLongClick(View view, int position) {
                                    // Stores the pressed row and opens the dialog with request
                                    // code 0, which onActivityResult handles as a friend deletion.
                                    currentItem = position;
                                    new CardViewDialog.Builder()
                                            .show(LFriendManagerFragment.this, 0);
                                }
                            });
                        } else {
                            // The empty page has its own add button with the same completeness
                            // check and dialog as the floating button.
                            view1 = lf.inflate(R.layout.nofriendlist, null);
                            viewList.remove(0);
                            viewList.add(0, view1);

                            nofriendlist_btn = (Button) view1.findViewById(R.id.nofriendlist_btn);
                            final XRefreshView refreshView = (XRefreshView) view1.findViewById(R.id.refreshView);
                            refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {

                                @Override
                                public void onRefresh() {
                                    getFriendList(refreshView);
                                }
                            });
                            nofriendlist_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    if (!NetworkRequest.getInstance().isCompleteInfo()) {
                                        Intent intent = new Intent(getActivity(), CompleteInfoActivity.class);
                                        startActivity(intent);
                                    } else {
                                        final Bundle b = new Bundle();
                                        b.putSerializable("DIALOG_MODEL", friendCenterModel);
                                        new EditAddFriendDialog.Builder()
                                                .setIntentData(b)
                                                .show(getActivity());
                                    }
                                }
                            });
                        }
                        // Replacing the adapter makes the new page 0 visible. The earlier index is
                        // then restored, so a user on the message page is not moved.
                        pagerAdapter = new MyViewPagerAdapter(viewList);
                        mViewPager.setAdapter(pagerAdapter);
                        mViewPager.setCurrentItem(currentIndex);
                        // This is the parameter, so only the widget that triggered the load is
                        // stopped.
                        if (refreshView != null) {
                            refreshView.stopRefresh(true);
                        }

                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // The refresh is stopped with false even when the failure has no text to show.
                if (response != null) {
                    showMessage(response);
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshView != null) {
                            refreshView.stopRefresh(false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only sends the server request, and the success listener does nothing. The row has already
     * been removed locally by onActivityResult, and a failure just shows the response text without
     * restoring the row.
     */
    public void deleteFriend(int ownerUserId, int familyUserId) {
        friendCenterModel.deleteFriend(ownerUserId, familyUserId, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
            }
        });
    }

    /**
     * Works like deleteFriend for one message, identified by its id and type.
     */
    public void deleteMessage(String id, String type) {
        friendCenterModel.deleteMessage(id, type, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                if (response != null) {
                    showMessage(response);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The existing comment covers the reset. The item-count check prevents reading from an
        // empty adapter.
        result = false;
        switch (requestCode) {
            case 0:
                // result is reset for each dialog, so when data is null nothing is deleted.
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                }

                // Example: a long press on row 2 sets currentItem to 2. If the dialog returns
                // RESULT true, the server delete uses row 2's owner and family ids, the model's
                // static deleteFriendData receives row 2, and the adapter drops it.
                if (result && friendListAdapter.getItemCount() > 0) {
                    deleteFriend(friendListAdapter.getData().get(currentItem).getOwnerUserId(),
                            friendListAdapter.getData().get(currentItem).getFamilyUserId());
                    // Only friend deletions update the model's stored data here; message deletions
                    // only change the adapter.
                    FriendCenterModel.deleteFriendData(friendListAdapter.getData().get(currentItem));
                    friendListAdapter.removeData(currentItem);
                }
                break;
            case 1:
                if (data != null) {
                    result = data.getBooleanExtra("RESULT", false);
                }
                if (result && messageListAdapter.getItemCount() > 0) {
                    deleteMessage(messageListAdapter.getData().get(currentItem).getMessageID(),
                            messageListAdapter.getData().get(currentItem).getType());
                    // The row is removed at once without waiting for the server response.
                    messageListAdapter.removeData(currentItem);
                }
                break;

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
        // Only the custom-view message tab, which exists after a load found an unread message,
        // needs restyling.
        if (tab.getPosition() == 1 && tab.getCustomView() != null) {
            changeTabSelect(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab.getPosition() == 1 && tab.getCustomView() != null) {
            changeTabUnSelect(tab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Sets the title colour to midGrey. If any loaded message is unread, it hides the red point
     * and sends a single mark-read request with -1 and an empty type. messageList itself is not
     * changed.
     */
    private void changeTabSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        RedPoint txt_icon = (RedPoint) view.findViewById(R.id.icon);
        txt_title.setTextColor(getResources().getColor(R.color.midGrey));
        if (messageList != null && messageList.size() > 0) {
            // hide the red point and mark all as read once an unread message exists
            for (MessageListResponse.Data messageData : messageList) {
                if (!messageData.getHasRead()) {
                    txt_icon.setVisibility(View.GONE);
                    getMessageRead(-1, "");
                    break;
                }
            }
        }
    }

    /**
     * Sets the title back to lightGrey. The red point stays as it is.
     */
    private void changeTabUnSelect(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        TextView txt_title = (TextView) view.findViewById(R.id.title);
        txt_title.setTextColor(getResources().getColor(R.color.lightGrey));
    }

    /**
     * Forwards uid and type to the model. Both listeners ignore the response, so nothing in the UI
     * changes until the next message load.
     */
    public void getMessageRead(int uid, String type) {
        friendCenterModel.getMessageRead(uid, type, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
            }
        });
    }
}
