/*
 * Binds a list of doctors to rows that show name, department, level label, hospital and avatar,
 * plus either the latest chat message with an unread badge or an advice button. setData fills the
 * backing list, and onBindViewHolder reads it by position. The latest-message view, the advice
 * button and the whole row all run the same click steps. Each one checks that the doctor has a
 * chat account and a name, registers the chat session under the logged-in username, opens the chat
 * screen, and then asks IMModel to mark that conversation's messages as read.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.bean.DiagnosisDoctorListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.im.SessionManager;
import com.cyrovo.health.im.SmileUtils;
import com.cyrovo.health.model.IMModel;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.Image;
import com.cyrovo.common.widget.NotificationTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DiagnosisDoctorAdapter extends RecyclerView.Adapter<DiagnosisDoctorAdapter.ViewHolder> {

    /**
     * Backing list for every row. setData clears and refills this same list rather than replacing
     * it.
     */
    List<DiagnosisDoctorListResponse.Data> datas = new ArrayList<DiagnosisDoctorListResponse.Data>();

    private Context context;
    private IMModel imModel;
    public DiagnosisDoctorAdapter(Context context) {
        this.context = context;
        // The cast means the adapter can only be built from a BaseActivity context; any other
        // Context throws ClassCastException here.
        imModel = new IMModel((BaseActivity)context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root gets its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_diagnosis_doctor_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DiagnosisDoctorAdapter.ViewHolder holder, final int position) {
        final DiagnosisDoctorListResponse.Data data = datas.get(position);
        holder.Name.setText(data.getName());
        holder.Department.setText(data.getDepartment());
        holder.LevelLabel.setText(data.getLevelLabel());
        holder.HospitalName.setText(data.getHospitalName());
        Image.headDisplayImageByApi((Activity) holder.itemView.getContext(), data.getImage(), holder.headIcon);

        // A positive unread count is shown as it is, and zero or a negative count is passed as 0,
        // so a count of -1 becomes 0.
        if(data.getUnReadMessageCount()>0)
            holder.LatestMessage.setNotificationNumber(data.getUnReadMessageCount());
        else
            holder.LatestMessage.setNotificationNumber(0);

        // With a latest message, its text takes the advice button's place. The button is made
        // INVISIBLE, not GONE, so it still takes up its layout space. Without a message the
        // message view is GONE and the button is shown.
        if (data.getLatestMessage() != null)
        {
            // message types: 2 image, 3 voice, 4 chinese medicine, otherwise text
            switch (data.getLatestMessage().mType) {
                case 2:
                    holder.LatestMessage.setText(R.string.type_image);
                    break;
                case 3:
                    holder.LatestMessage.setText(R.string.type_voice);
                    break;
                case 4:
                    holder.LatestMessage.setText(R.string.type_chinese_medicine);
                    break;
                default:
                    // Text messages go through SmileUtils.getSmiledText, which needs the adapter's
                    // context as an Activity.
                    holder.LatestMessage.setText(SmileUtils.getSmiledText((Activity) context, data.getLatestMessage().mContent));
                    break;
            }
            holder.LatestMessage.setVisibility(View.VISIBLE);
            holder.Advice.setVisibility(View.INVISIBLE);
            holder.LatestMessage.setOnClickListener(new View.OnClickListener() {//在线聊天点击
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The row is looked up again in datas at click time, using the position
                    // captured when the row was bound.
                    DiagnosisDoctorListResponse.Data data = datas.get(position);
                    // A doctor with an empty chat account or empty name makes the click do
                    // nothing.
                    if (!TextUtils.isEmpty(data.getChatAccount()) && !TextUtils.isEmpty(data.getName())) {
                        // The current username comes from the stored login info and is read again
                        // for each call.
                        SessionManager.getInstance().chatWithDoctor(IMUtils.getInstance().loadLoginInfo().Data.Username, data);
                        IMUtils.getInstance().startChart((BaseActivity)context, data.getChatAccount());
                        // The read-marking listener ignores both body and error, so a failed
                        // request has no visible effect; the last argument is passed as null.
                        imModel.setMsgToRead(IMUtils.getInstance().loadLoginInfo().Data.Username, data.getChatAccount(), new IHttpListener() {
                            @Override
                            public void reponse(String body, IOException error) {

                            }
                        }, null);
                    }
                }
            });
        } else {
            holder.LatestMessage.setVisibility(View.GONE);
            // The advice button starts the same chat steps as the latest-message view, for doctors
            // with no latest message.
            holder.Advice.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    DiagnosisDoctorListResponse.Data data = datas.get(position);
                    if (!TextUtils.isEmpty(data.getChatAccount()) && !TextUtils.isEmpty(data.getName())) {
                        SessionManager.getInstance().chatWithDoctor(IMUtils.getInstance().loadLoginInfo().Data.Username, data);
                        IMUtils.getInstance().startChart((BaseActivity)context, data.getChatAccount());
                        imModel.setMsgToRead(IMUtils.getInstance().loadLoginInfo().Data.Username, data.getChatAccount(), new IHttpListener() {
                            @Override
                            public void reponse(String body, IOException error) {

                            }
                        }, null);
                    }
                }
            });
            holder.Advice.setVisibility(View.VISIBLE);
        }

        // The whole row gets this listener on every bind, whether or not a latest message exists.
        holder.liDiagnosis.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                DiagnosisDoctorListResponse.Data data = datas.get(position);
                if (!TextUtils.isEmpty(data.getChatAccount()) && !TextUtils.isEmpty(data.getName())) {
                    SessionManager.getInstance().chatWithDoctor(IMUtils.getInstance().loadLoginInfo().Data.Username, data);
                    IMUtils.getInstance().startChart((BaseActivity)context, data.getChatAccount());
                    imModel.setMsgToRead(IMUtils.getInstance().loadLoginInfo().Data.Username, data.getChatAccount(), new IHttpListener() {
                        @Override
                        public void reponse(String body, IOException error) {

                        }
                    }, null);
                }
            }
        });
    }

    /**
     * Null or empty input returns early and keeps the previous rows, so the list cannot be emptied
     * through this method. Other input replaces all elements and redraws every row.
     */
    public void setData(List<DiagnosisDoctorListResponse.Data> data){
        if(data==null||data.size()==0){
            return;
        }
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Caches the row's child views once per inflated row so binding does not search the layout
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView headIcon;
        public TextView Name;
        public TextView Department;
        public TextView LevelLabel;
        public TextView HospitalName;
        public Button Advice;
        public NotificationTextView LatestMessage;
        public LinearLayout liDiagnosis;

        public ViewHolder(View itemView) {
            super(itemView);
            headIcon=(ImageView)itemView.findViewById(R.id.headIcon);
            Name=(TextView)itemView.findViewById(R.id.Name);
            Department=(TextView)itemView.findViewById(R.id.Department);
            LevelLabel=(TextView)itemView.findViewById(R.id.LevelLabel);
            HospitalName=(TextView)itemView.findViewById(R.id.HospitalName);
            Advice=(Button)itemView.findViewById(R.id.Advice);
            LatestMessage=(NotificationTextView)itemView.findViewById(R.id.LatestMessage);
            liDiagnosis=(LinearLayout)itemView.findViewById(R.id.liDiagnosis);
        }
    }

    /**
     * No code here assigns this field except clearChatAccount, so getChatAccount returns null
     * until that runs and "" afterwards.
     */
    private String chatAccount = null;

    public String getChatAccount() {
        return chatAccount;
    }

    public void clearChatAccount() {
        chatAccount = "";
    }
}
