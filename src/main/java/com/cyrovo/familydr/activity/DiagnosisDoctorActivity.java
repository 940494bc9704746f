/*
 * Lists the user's signed doctors and shows the last instant message and unread count for each
 * chat, taken from the NIM SDK. On each resume, the view model is registered and recent contacts
 * are queried. The query callback always requests the doctor list, and on success it fills two
 * maps keyed by contact id, which the adapter reads. The doctor-list response either shows the
 * empty layout with a sign-up button or gives the doctors to the adapter. The recent-contact
 * observer is registered in onCreate and removed in onDestroy, so it pushes live updates for the
 * whole life of the activity. Resume and pause also switch the SDK's chatting-account setting so
 * message notifications are muted while this screen is in front.
 */
package com.cyrovo.familydr.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.demo.session.extension.StickerAttachment;
import com.netease.nim.demo.thchange.model.IMViewModel;
import com.netease.nim.demo.thchange.response.DoctorInfoListResponse;
import com.netease.nim.demo.thchange.viewholder.DocListViewModel;
import com.netease.nim.uikit.business.session.helper.TeamNotificationHelper;
import com.netease.nim.uikit.thchange.ImNoLoginAction;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.cyrovo.common.widget.WrapContentLinearLayoutManager;
import com.cyrovo.core.Utils;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.adapter.DiagnosisDoctorAdapter;
import com.cyrovo.healthbase.base.HealthBaseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 签约诊断添加医生
 */

public class DiagnosisDoctorActivity extends HealthBaseEnterIMActivity implements View.OnClickListener {
    private DocListViewModel mModel = new DocListViewModel(this);
    private IMViewModel imModel = new IMViewModel(this);
    private RecyclerView mList;
    private DiagnosisDoctorAdapter mAdapter;
    private LinearLayout defaultLayout;
    /**
     * Static, so one handler set through setHandleNoDoctor is shared by every instance until it is
     * replaced.
     */
    private static HandleNoDoctor handleNoDoctorIm;

    public static void setHandleNoDoctor(HandleNoDoctor handleNoDoctor){
           handleNoDoctorIm = handleNoDoctor;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnosis_doctor);
        setStatusBarColor(getResources().getColor(R.color.actionBar_bg));
        init();
        registerObserver(true);
    }

    @Override
    public void onUpdate(Object o) {
        super.onUpdate(o);
        if (o instanceof DoctorInfoListResponse) {
            // An empty list hides the RecyclerView and shows defaultLayout; a non-empty list does
            // the reverse and replaces the adapter's data.
            if (((DoctorInfoListResponse) o).getData().size() == 0) {
                showEmptyView();
            }else if(((DoctorInfoListResponse) o).getData().size() > 0){
                hideEmptyView();
                mAdapter.setData(((DoctorInfoListResponse) o).getData());
            }else if(handleNoDoctorIm != null){
                handleNoDoctorIm.handleNoDoctor();
            }
        }
    }

    private void getDoctorList() {
        mModel.getDoctorList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and unregistered on pause, so view-model results are delivered only
        // while the screen is in front.
        mModel.register(this);
        queryRecentContants();
        // Passing false sets the chatting account to "all", which mutes notifications while the
        // list is showing.
        enableIMNotify(false);
    }

    @Override
    protected void onNetworkAvailable() {
        // Reconnecting reloads the recent contacts, and through them the doctor list as well.
        queryRecentContants();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mModel.unregister(this);
        enableIMNotify(true);
    }

    @Override
    public HealthBaseViewModel getModel() {
        return mModel;
    }

    public void init() {
        // Both models are rebound to this activity before any request is made.
        mModel.rebind(this);
        imModel.rebind(this);
        mList = (RecyclerView) findView(R.id.recycleView);
        defaultLayout = (LinearLayout) findViewById(R.id.defaultLayout);
        Button mSignDoctor = (Button) defaultLayout.findViewById(R.id.signDoctor);
        mSignDoctor.setOnClickListener(this);
        mList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Every item, including the first, gets a 16 dp top gap.
        mList.addItemDecoration(new ItemDevide());
        mAdapter = new DiagnosisDoctorAdapter(this);
        mList.setAdapter(mAdapter);
        initActionBar(R.string.specialist);
    }

    @Override
    void whenImLoginSuccess(String chatAccount, String name, ImNoLoginAction loginAction, long doctorId) {
        SessionHelper.startP2PSession(this, chatAccount, name, loginAction, doctorId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signDoctor) {
            try {
                // FamilyDoctorActivity is loaded by name; if the class cannot be found, the stack
                // trace is printed and nothing opens.
                startActivity(new Intent(this, Class.forName("com.cyrovo.familydr.activity.FamilyDoctorActivity")));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    class ItemDevide extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.top = Utils.dip2px(DiagnosisDoctorActivity.this, 16);
        }
    }

    private void showEmptyView() {
        mList.setVisibility(View.INVISIBLE);
        defaultLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mList.setVisibility(View.VISIBLE);
        defaultLayout.setVisibility(View.INVISIBLE);
    }


    /**
     * Both maps are reused across refreshes, and the same instances are handed to the adapter each
     * time.
     */
    private ArrayMap<String, String> lastMessages = new ArrayMap<>();
    private ArrayMap<String, Integer> unreadCounts = new ArrayMap<>();

    /**
     * While this flag is true, updateRecents does not notify the adapter itself; the observer path
     * always notifies.
     */
    private boolean isFristTimeResume = true;

    private void queryRecentContants() {
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        // The doctor list is requested before the result is checked, so it loads
                        // even when the recent-contact query fails or returns null; in that case
                        // the digests and counts are left as they were.
                        getDoctorList();
                        if (code != 200 || recents == null) {
                            return;
                        }
                        updateRecents(recents);
                    }
                });
    }

    private String getDefaultDigest(RecentContact recent) {
        String content;
        // A sticker attachment takes priority over the message type.
        if (recent.getAttachment() != null && recent.getAttachment() instanceof StickerAttachment) {
            content = "[贴图]";
        } else {
            switch (recent.getMsgType()) {
                case text:
                    content = recent.getContent();
                    break;
                case image:
                    content = "[图片]";
                    break;
                case video:
                    content = "[视频]";
                    break;
                case audio:
                    content = "[语音消息]";
                    break;
                case location:
                    content = "[位置]";
                    break;
                case file:
                    content = "[文件]";
                    break;
                case notification:
                    // Notification digests are built from the contact id, the sender account and
                    // the team notification attachment.
                    content = TeamNotificationHelper.getTeamNotificationText(recent.getContactId(), recent.getFromAccount(),
                            (NotificationAttachment) recent.getAttachment());
                    break;
                case tip:
                    content = getTipMsgContent(recent);
                    break;
                default:
                    // Any message type not listed above gets this fixed label.
                    content = "[中医体质辨识]";
            }
        }

        return content;
    }

    private String getTipMsgContent(RecentContact recent) {
        if (recent == null) {
            return "";
        }
        String result = "";
        try {
            List<String> uuids = new ArrayList<>();
            uuids.add(recent.getRecentMessageId());
            // Fetches the message by its uuid with a blocking call; the result is the first
            // message's content, or an empty string if nothing is found or the call throws.
            List<IMMessage> msgs = NIMClient.getService(MsgService.class)
                    .queryMessageListByUuidBlock(uuids);
            if (msgs != null && msgs.size() > 0) {
                result = msgs.get(0).getContent();
            }
        } catch (Exception e) {
        }
        return result;
    }

    private void updateRecents(List<RecentContact> recentContacts) {
        // The maps are cleared first, so contacts missing from the new list lose their digest and
        // count; if a contact id appears twice, the later entry wins.
        lastMessages.clear();
        unreadCounts.clear();

        for (RecentContact r : recentContacts) {
            lastMessages.put(r.getContactId(), getDefaultDigest(r));
            unreadCounts.put(r.getContactId(), r.getUnreadCount());
        }

        mAdapter.setLastMessages(lastMessages);
        mAdapter.setUnreadCounts(unreadCounts);
        if (!isFristTimeResume) {
            mAdapter.notifyDataSetChanged();
        }
    }

    Observer<List<RecentContact>> messageObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // Observer callbacks always refresh the adapter, unlike the query path.
            updateRecents(messages);
            mAdapter.notifyDataSetChanged();
        }
    };

    private void registerObserver(boolean register) {
        // The same observer instance must be used to unregister, which is why it is held in a
        // field.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(messageObserver, register);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    private void enableIMNotify(boolean isEnable) {
        if (isEnable) {
            // On pause the chatting account is cleared, so notifications arrive again.
            NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        } else {
            NIMClient.getService(MsgService.class).setChattingAccount(
                    "all", SessionTypeEnum.None);
        }
    }

    public interface HandleNoDoctor{
        void handleNoDoctor();
    }
}
