package com.cyrovo.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovo.health.api.MyAVChatRecordResponse;
import com.cyrovo.health.api.SAASListResponse;
import com.cyrovo.health.api.ServiceResponse;
import com.cyrovo.health.api.SessionUnreadResponse;
import com.cyrovo.health.databinding.ItemSessionListBinding;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The consult sessions: one row per doctor service, with the last IM message and unread count (text
 * sessions) or the last call (video sessions), looked up by the doctor's IM account in lower case.
 */
public class SessionListAdapter extends RecyclerView.Adapter<SessionListAdapter.ViewHolder> {
    private final List<ServiceResponse> data = new ArrayList<>();
    private Map<String, SessionUnreadResponse> unreadResponses = new HashMap<>();
    private Map<String, MyAVChatRecordResponse> videoResponses = new HashMap<>();
    private OnItemAction onItemAction;

    public interface OnItemAction {
        void onClick(ServiceResponse message, int index, boolean isExpired);

        void onStartSession(ServiceResponse serviceResponse);
    }

    public void setOnItemAction(OnItemAction onItemAction) {
        this.onItemAction = onItemAction;
    }

    public List<ServiceResponse> getData() {
        return data;
    }

    public void setResponse(SAASListResponse<ServiceResponse> response) {
        data.clear();
        if (response != null && response.getData() != null) {
            data.addAll(response.getData());
        }
        notifyDataSetChanged();
    }

    public void setUnreadResponses(HashMap<String, SessionUnreadResponse> unreadResponses) {
        this.unreadResponses = unreadResponses;
        notifyDataSetChanged();
    }

    public void setVideoUnreadResponses(HashMap<String, MyAVChatRecordResponse> videoResponses) {
        this.videoResponses = videoResponses;
        notifyDataSetChanged();
    }

    public void onDestroy() {
        onItemAction = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemSessionListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setResponse(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ItemSessionListBinding binding;
        ServiceResponse response;

        public ViewHolder(ItemSessionListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAction == null || response == null) {
                        return;
                    }
                    if (!response.isExpire()) {
                        onItemAction.onStartSession(response);
                    }
                    onItemAction.onClick(response, getAdapterPosition(), response.isExpire());
                }
            });
        }

        void setResponse(ServiceResponse response) {
            this.response = response;
            Image.headDisplayImageByApi(binding.ivAvatar.getContext(), response.getDoctorAvatar(), binding.ivAvatar);
            binding.tvTitle.setText(response.getDoctorName());
            binding.tvDepartment.setText(response.getDoctorDepartment());
            binding.tvTime.setText(response.isExpire() ? "已过期" : response.getExpireTime());
            binding.ivVideo.setVisibility(response.getServiceType() == 1 ? View.VISIBLE : View.GONE);
            String account = response.getDoctorImAccId() == null ? "" : response.getDoctorImAccId().toLowerCase();
            SessionUnreadResponse unread = unreadResponses.get(account);
            MyAVChatRecordResponse call = videoResponses.get(account);
            binding.tvUnRead.setVisibility(unread != null && unread.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            if (unread != null) {
                binding.tvUnRead.setText(String.valueOf(unread.getUnreadCount()));
                binding.tvContent.setText(unread.getMsg());
            } else if (call != null) {
                binding.tvContent.setText(call.getChannelEndState());
            } else {
                binding.tvContent.setText("");
            }
        }
    }
}
