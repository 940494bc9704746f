package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.netease.nim.demo.thchange.response.DoctorInfoResponse;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.cyrovo.common.widget.NotificationTextView;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.familydr.activity.HealthBaseEnterIMActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists doctors with their last chat message and unread count. Tapping a row, or the consult
 * button, opens the chat for that doctor.
 */
public class DiagnosisDoctorAdapter extends RecyclerView.Adapter<DiagnosisDoctorAdapter.ViewHolder> {

    private Context context;
    private String chatAccount = null;
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RoundImageView headIcon;
        public TextView Name;
        public TextView Department;
        public TextView LevelLabel;
        public TextView HospitalName;
        public TextView HospitalTime;
        public Button Advice;
        public NotificationTextView LatestMessage;
        public LinearLayout liDiagnosis;

        public ViewHolder(View itemView) {
            super(itemView);
            headIcon = (RoundImageView) itemView.findViewById(R.id.headIcon);
            Name = (TextView) itemView.findViewById(R.id.Name);
            Department = (TextView) itemView.findViewById(R.id.Department);
            LevelLabel = (TextView) itemView.findViewById(R.id.LevelLabel);
            HospitalName = (TextView) itemView.findViewById(R.id.HospitalName);
            HospitalTime = (TextView) itemView.findViewById(R.id.HospitalTime);
            Advice = (Button) itemView.findViewById(R.id.Advice);
            LatestMessage = (NotificationTextView) itemView.findViewById(R.id.LatestMessage);
            liDiagnosis = (LinearLayout) itemView.findViewById(R.id.liDiagnosis);
        }
    }

    /**
     * The context is cast to Activity for image loading and to HealthBaseEnterIMActivity on
     * clicks, so it must be an instance of both.
     */
    public DiagnosisDoctorAdapter(Context context) {
        this.context = context;
    }

    private List<DoctorInfoResponse> doctorInfo = new ArrayList<>();

    private ArrayMap<String, String> lastMessages = new ArrayMap<>();

    private ArrayMap<String, Integer> unreadCounts = new ArrayMap<>();

    @Override
    public DiagnosisDoctorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DiagnosisDoctorAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_diagnosis_doctor_item, parent, false));
    }

    /**
     * Both maps are keyed by the doctor's chat account. A doctor with no entry in either map shows
     * no message and no badge update.
     */
    public void setLastMessages(ArrayMap<String, String> lastMessages) {
        this.lastMessages = lastMessages;
    }
    /**
     * Keeps the caller's list by reference. setData then clears and refills that same list, and no
     * refresh is triggered here.
     */
    public void setDoctorInfo(List<DoctorInfoResponse> doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public void setUnreadCounts(ArrayMap<String, Integer> unreadCounts) {
        this.unreadCounts = unreadCounts;
    }

    @Override
    public void onBindViewHolder(DiagnosisDoctorAdapter.ViewHolder holder, final int position) {
        // Reads the holder's current adapter position rather than the bound position argument.
        final DoctorInfoResponse infoResponse = doctorInfo.get(holder.getAdapterPosition());
        holder.Name.setText(infoResponse.getName());
        holder.Department.setText(infoResponse.getDepartment());
        holder.LevelLabel.setText(infoResponse.getLevelLabel());
        holder.HospitalName.setText(infoResponse.getHospitalName());
        Image.headDisplayImageByApi((Activity) context, infoResponse.getHeadImage(), holder.headIcon);
        // Each time must have at least five characters, or substring throws. The first five are
        // shown, for example "08:30:00" becomes "08:30".
        if (infoResponse.getOnlineBeginTime()!=null&&infoResponse.getOnlineEndTime()!=null) {
            holder.HospitalTime.setText(infoResponse.getOnlineBeginTime().substring(0, 5) + "~" + infoResponse.getOnlineEndTime().substring(0, 5));
        }
        if (unreadCounts.get(infoResponse.getChatAccount())!=null) {
            // Zero or negative counts are shown as 0.
            if (unreadCounts.get(infoResponse.getChatAccount()) > 0) {
                holder.LatestMessage.setNotificationNumber(unreadCounts.get(infoResponse.getChatAccount()));

            } else {
                holder.LatestMessage.setNotificationNumber(0);
            }
        }
        if (lastMessages.get(infoResponse.getChatAccount())!=null) {
            MoonUtil.identifyRecentVHFaceExpressionAndTags(context, holder.LatestMessage, lastMessages.get(infoResponse.getChatAccount()), 0, 0.45f);
            holder.LatestMessage.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden button still keeps its space in the row.
            holder.Advice.setVisibility(View.INVISIBLE);
        }else {
            holder.LatestMessage.setVisibility(View.GONE);
            // The consult listener is only attached when there is no last message. In that case
            // the button is the only visible action.
            holder.Advice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
              // Without a chat account nothing is opened and an error toast is shown instead. Both
              // online times must also be non-null here, or this throws.
              if (!TextUtils.isEmpty(infoResponse.getChatAccount())){
                  HealthBaseEnterIMActivity activity= (HealthBaseEnterIMActivity) context;
                  com.cyrovo.familydr.response.DoctorInfoResponse doc= activity.getDoctorInfo(infoResponse.getId(),infoResponse.getChatAccount(),infoResponse.getName(),infoResponse.getOnlineBeginTime().substring(0,5)+"~"+infoResponse.getOnlineEndTime().substring(0,5));
                  activity.handIntoIM(infoResponse.getChatAccount()+"", JSON.toJSONString(doc), null,infoResponse.getId());
              }else{
                  ToastUtil.showToast("数据或登录异常，请重试");
              }
                }
            });
            holder.Advice.setVisibility(View.VISIBLE);
        }
        holder.liDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(infoResponse.getChatAccount())){
                    HealthBaseEnterIMActivity activity= (HealthBaseEnterIMActivity) context;
                    // Builds the same payload that getDoctorInfo produces for the button, field by
                    // field.
                    com.cyrovo.familydr.response.DoctorInfoResponse doc= new com.cyrovo.familydr.response.DoctorInfoResponse();
                    doc.getData().setDoctorId(infoResponse.getId());
                    doc.getData().setAccountId(infoResponse.getChatAccount());
                    doc.getData().setName(infoResponse.getName());
                    doc.getData().setServiceTime(infoResponse.getOnlineBeginTime().substring(0,5)+"~"+infoResponse.getOnlineEndTime().substring(0,5));
                    activity.handIntoIM(infoResponse.getChatAccount(), JSON.toJSONString(doc), null,infoResponse.getId());
                }else{
                    ToastUtil.showToast("数据或登录异常，请重试");
                }
            }
        });

        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
    /**
     * A null or empty list is ignored, so the rows already shown stay in place.
     */
    public void setData(List data) {
        if (data != null && data.size() > 0) {
            doctorInfo.clear();
            doctorInfo.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return doctorInfo.size();
    }
}
