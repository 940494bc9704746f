package com.cyrovo.health.fragment.consult;

import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.demo.thchange.im.NIMUtils;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.cyrovo.core.THLog;
import com.cyrovo.familydr.activity.HealthBaseEnterIMActivity;
import com.cyrovo.health.R;
import com.cyrovo.health.adapter.SessionListAdapter;
import com.cyrovo.health.api.MyAVChatRecordResponse;
import com.cyrovo.health.api.SAASListResponse;
import com.cyrovo.health.api.ServiceResponse;
import com.cyrovo.health.api.SessionUnreadResponse;
import com.cyrovo.health.viewmodel.SessionViewModel;
import com.cyrovo.healthbase.dialog.HintDialog;
import com.cyrovo.healthbase.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * type 0 lists IM sessions and type 1 lists video sessions; any other value loads nothing.
 */
public class SessionListFragment extends SessionBaseFragment implements SessionListAdapter.OnItemAction, Observer<List<RecentContact>>, NIMUtils.CallStateListener {
    SessionListAdapter adapter;
    int type = 0;

    /**
     * type is kept only in this field, not in the arguments, so an instance recreated by the
     * system starts again at 0.
     */
    public static SessionListFragment newInstance(int type) {
        SessionListFragment fragment = new SessionListFragment();
        fragment.type = type;
        return fragment;
    }

    SessionViewModel sessionViewModel = new SessionViewModel(this);

    @Override
    public SessionViewModel getModel() {
        return sessionViewModel;
    }

    @Override
    protected void init() {
        super.init();
        NIMUtils.setCallStateListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NIMUtils.setCallStateListener(null);
        // This relies on init having created the adapter through getAdapter.
        adapter.onDestroy();
    }

    @Override
    protected int getEmptyViewRes() {
        return R.layout.layout_no_session;
    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        if (adapter == null) {
            adapter = new SessionListAdapter();
            adapter.setOnItemAction(this);
        }


        return adapter;
    }

    @Override
    protected void loadData() {
        if(type == 0){
            sessionViewModel.getMyIMChatSessionList();
        } else if(type == 1){
            sessionViewModel.getMyAVChatSessionList();
        }

    }

    @Override
    public void onUpdate(Object object) {
        if (object instanceof SAASListResponse) {
            // Only the first response is applied. Once the adapter holds data, later responses are
            // ignored, so the message observer or record fetch below starts only once.
            if (adapter.getData().size() == 0) {
                SAASListResponse<ServiceResponse> response = (SAASListResponse<ServiceResponse>) object;
                TransitionManager.beginDelayedTransition(recyclerView, new Fade());
                adapter.setResponse(response);

                // The empty view shows only when the first page has no items.
                if (response.getPageIndex() == 1 && response.getData().isEmpty()) {
                    rlEmpty.setVisibility(View.VISIBLE);
                } else {
                    rlEmpty.setVisibility(View.GONE);
                }
                if(type == 0){
                    //im
                    loadIMHistory();
                } else {
                    // Video sessions fetch call records for the doctor accounts on this page.
                    sessionViewModel.getMyAVChatRecordList(readDoctorChatAccounts(response));
                }
            }
        } else if (object instanceof MyAVChatRecordResponse[]) {
            loadMyAVChatRecord((MyAVChatRecordResponse[]) object);
        }
    }

    @Override
    public void onClick(ServiceResponse message, int index, boolean isExpired) {

        // This cast requires the host activity to be a HealthBaseEnterIMActivity.
        if(type == 0){
            ((HealthBaseEnterIMActivity) getActivity()).handIntoIM(message.getDoctorImAccId(), message.getDoctorName(), null, message.getDoctorId());
        } else if(type == 1){
            // An expired service cannot start a video consult; the user only gets a message.
            if(!message.isExpire()){
                new HintDialog()
                        .setContent("确定向" + message.getDoctorName() + "医生发出视频咨询?")
                        .setNegativeTitle("取消")
                        .setPositiveTitle("确定")
                        .setOnClickListener(new HintDialog.OnClickListener() {
                                                @Override
                                                public void onPositive() {
                                                    ((HealthBaseEnterIMActivity) getActivity()).handIntoAVChat(message.getDoctorImAccId(), message.getDoctorName(), null, message.getDoctorId());
                                                }

                                                @Override
                                                public void onNegative() {

                                                }
                                            }
                                                ).
                        show(getFragmentManager(), "dialog");
            } else {
                showMessage("服务已过期，不能进行视频咨询");
            }

        }
    }

    private long conDoctorId;

    @Override
    public void onStartSession(ServiceResponse serviceResponse) {
        // Skips a repeat start for the same doctor as the previous call. conDoctorId starts at 0,
        // so the first call for any other id goes through. Switching to a different doctor allows
        // a new start.
        if (serviceResponse.getDoctorId() != conDoctorId) {
            sessionViewModel.startAPayPerViewChat(serviceResponse.getDoctorId());
            conDoctorId = serviceResponse.getDoctorId();
        }
    }

    private void loadIMHistory() {
        // Registered here and unregistered in onDestroyView.
        NIMUtils.registerMsgObserver(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMUtils.unregisterMsgObserver(this);
    }

    @Override
    public void onEvent(List<RecentContact> recentContacts) {
        // Video-type lists ignore recent-contact events.
        if(type == 0){
            HashMap<String, SessionUnreadResponse> unreadResponseHashMap = new HashMap<>();
            for (RecentContact r : recentContacts) {
                SessionUnreadResponse sessionUnreadResponse = new SessionUnreadResponse();
                sessionUnreadResponse.setMsg(NIMUtils.getDefaultDigest(r));
                sessionUnreadResponse.setUnreadCount(r.getUnreadCount());
                if (r.getAttachment() instanceof AVChatAttachment) {
                    // Missed, canceled and rejected calls are marked 2, and successful calls 1.
                    // Other states keep the default type.
                    switch (((AVChatAttachment) r.getAttachment()).getState()) {
                        case Missed:
                        case Canceled:
                        case Rejected:
                            sessionUnreadResponse.setMsgType(2);
                            break;
                        case Success:
                            sessionUnreadResponse.setMsgType(1);
                            break;
                        default:
                            break;
                    }
                }
                // Keys are lowercased, matching the keys built in loadMyAVChatRecord. If a contact
                // id repeats, the last entry wins.
                unreadResponseHashMap.put(r.getContactId().toLowerCase(), sessionUnreadResponse);
                THLog.d("rl_log_recent_msg_" + sessionUnreadResponse.getMsg());
            }
            adapter.setUnreadResponses(unreadResponseHashMap);
        }

    }

    private void loadMyAVChatRecord(MyAVChatRecordResponse[] responses) {
        HashMap<String, MyAVChatRecordResponse> result = new HashMap<>();
        for (MyAVChatRecordResponse r : responses) {
            // Each record is keyed by the other party: the callee if the logged-in user placed the
            // call, otherwise the caller. A later record for the same peer replaces an earlier
            // one.
            if (r.getFromAccount().equals(UserProfile.INSTANCE.getLoginResponse().getChatAccount())) {
                result.put(r.getToAccount().toLowerCase(), r);
            } else {
                result.put(r.getFromAccount().toLowerCase(), r);
            }
        }
        adapter.setVideoUnreadResponses(result);

    }

    /**
     * One account per service, in page order; duplicates are kept.
     */
    private List<String> readDoctorChatAccounts(SAASListResponse<ServiceResponse> response) {
        ArrayList<String> list = new ArrayList<>();
        List<ServiceResponse> serviceList = response.getData();
        for (ServiceResponse r : serviceList) {
            list.add(r.getDoctorImAccId());
        }
        return list;
    }

    @Override
    public void onCallStateUpdate() {

    }
}
