/*
 * Binds a list of PrediagnosisListResponse.Data records into RecyclerView rows, one
 * prediagnosis_item layout per record. onBindViewHolder sets the status images and picks which
 * panels show from each record's current node and its ended, finished, report and examination
 * flags, then wires the clicks. The check button opens CorrespondingCheckActivity, the plan text
 * sends message 0 or 1 with a Bundle to the Handler passed in, and the person panel calls
 * getFamilyById. getFamilyById asks VIPServiceModel for a family record and, on success, opens
 * FriendCenterActivity from the first entry of the model's friendListResponse, posting both
 * outcomes to the main thread. The list is shared with the caller, so any change made to it
 * elsewhere needs a matching notify call.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.health.R;
import com.cyrovo.health.activity.CorrespondingCheckActivity;
import com.cyrovo.health.activity.FriendCenterActivity;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.PrediagnosisListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;
import java.util.List;

public class PrediagnosisListAdapter extends RecyclerView.Adapter<PrediagnosisListAdapter.ViewHolder> {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Held by reference, not copied, so the caller and this adapter work on the same list, and
     * getItemCount reads its size directly.
     */
    public List<PrediagnosisListResponse.Data> serviceList;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Model used by getFamilyById; its friendListResponse field is read once the request succeeds.
     */
    VIPServiceModel vipServiceModel;
    /**
     * Posts the network callbacks back to the main thread, so views are changed and activities
     * started only there.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Handler supplied by the caller that receives plan-text clicks as messages with what set to 0
     * or 1.
     */
    private Handler mHandle;
    public PrediagnosisListAdapter(Context context, List<PrediagnosisListResponse.Data> serviceList, VIPServiceModel vipServiceModel, Handler handle) {
        this.context = context;
        this.serviceList = serviceList;
        layoutInflater = LayoutInflater.from(context);
        this.vipServiceModel = vipServiceModel;
        mHandle = handle;
    }

    /**
     * Inserts into the shared list and tells RecyclerView that only the row at position is new, so
     * later rows shift down without a full rebind.
     */
    public void addData(int position, PrediagnosisListResponse.Data data) {
        serviceList.add(position,data);
        notifyItemInserted(position);
    }

    /**
     * Removes from the list first, so getItemCount already reflects the change when RecyclerView
     * reacts to notifyItemRemoved.
     */
    public void removeData(int position) {
        serviceList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Callback for taps and long presses on a whole row, registered through setOnItemClickLitener.
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Set this before rows are bound: onBindViewHolder attaches the row listeners only when this
     * is non-null, so rows bound earlier get none until they are bound again.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing attachToRoot as false lets RecyclerView add the view itself, while the parent
        // still supplies the layout params.
        View view = layoutInflater.inflate(R.layout.prediagnosis_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder,final int position) {
        holder.title.setText(serviceList.get(position).getServiceName());

        // A switch on a String compares with equals, so a null current node throws
        // NullPointerException here. Nodes matching no case leave the status views unchanged.
        switch (serviceList.get(position).getCurrentNode()){
            // Waiting states show only the waiting image, in status1, and hide the plan, diagnosis
            // and cancel-reason panels.
            case "Wait":
            case "WaitConfim":
            case "WaitBook":
            case "WailtService":
                holder.status.setBackgroundResource(0);
                holder.status1.setBackgroundResource(R.drawable.waitresult);
                holder.plan_relative.setVisibility(View.GONE);
                holder.diagnosis_layout.setVisibility(View.GONE);
                holder.cancelreason_layout.setVisibility(View.GONE);
                break;
            case "End":
                // A record that is both ended and finished gets the finish image, and every other
                // End record gets the cancel image. status1 is cleared in both cases, so only one
                // status image shows.
                if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished()){
                    holder.status1.setBackgroundResource(0);
                    holder.status.setBackgroundResource(R.drawable.plan_finish);
                    holder.plan_relative.setVisibility(View.GONE);
                }else{
                    holder.status1.setBackgroundResource(0);
                    holder.status.setBackgroundResource(R.drawable.plan_cancel);
                    holder.plan_relative.setVisibility(View.GONE);
                }
                // When ended, a finished record shows the diagnosis panel and an unfinished one
                // shows its cancel reason. An End record that is not ended leaves both panels as
                // they were.
                if (serviceList.get(position).isEnded()){
                    if (serviceList.get(position).isFinished()){
                        holder.diagnosis_layout.setVisibility(View.VISIBLE);
                        holder.cancelreason_layout.setVisibility(View.GONE);

                        // The check button appears only when the record has an examination;
                        // otherwise the no-need text takes its place.
                        if (serviceList.get(position).isHasExamination()){
                            holder.check.setVisibility(View.VISIBLE);
                            holder.noneedcheck.setVisibility(View.GONE);

                            holder.check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(View v) {
                                    VdsAgent.onClick(this, v);
                                    // The click reads the holder's current adapter position rather
                                    // than the bound position, because items may have moved since
                                    // binding. NO_POSITION means the row is not in the adapter's
                                    // data, so the click is dropped.
                                    int position = holder.getAdapterPosition();
                                    if (position == RecyclerView.NO_POSITION) return;
                                    // Casts context to Activity, so the adapter has to be built
                                    // with an Activity context.
                                    Intent intent = new Intent((Activity) context, CorrespondingCheckActivity.class);
                                    intent.putExtra("workflowId", serviceList.get(position).getID());
                                    intent.putExtra("DiagnosisID", serviceList.get(position).getReportID());
                                    PrediagnosisListResponse.Data data = serviceList.get(position);

                                    // UserID is the owner's id only when IsFamily and IsMyself
                                    // both hold, and every other combination sends 0. For example,
                                    // IsFamily true with IsMyself false gives 0.
                                    if (data.IsFamily || data.IsMyself) {
                                        if (data.IsFamily && data.IsMyself) {
                                            intent.putExtra("UserID", serviceList.get(position).getOwnerUserID());
                                        }else{
                                            intent.putExtra("UserID", 0);
                                        }
                                    }else{
                                        intent.putExtra("UserID", 0);
                                    }
                                    // result gets the first string when a finished record has an
                                    // examination, no report yet and upload enabled, the second
                                    // string when the report exists, and an empty string
                                    // otherwise. These are the same conditions and texts that
                                    // healPlan_text uses below.
                                    if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && !serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination() && serviceList.get(position).isEnAbleUpload()){
                                        intent.putExtra("result", "上传检查结果");
                                    }else if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination()){
                                        intent.putExtra("result", "查看检查结果");
                                    }else{
                                        intent.putExtra("result", "");
                                    }
                                    context.startActivity(intent);
                                }
                            });
                        }else{
                            holder.noneedcheck.setVisibility(View.VISIBLE);
                            holder.check.setVisibility(View.GONE);
                        }
                    }else{
                        holder.diagnosis_layout.setVisibility(View.GONE);
                        holder.cancelreason_layout.setVisibility(View.VISIBLE);
                        holder.cancelreason.setText(serviceList.get(position).getCancelReason());
                    }
                }


                // These are the same two conditions as in the check intent: upload possible, or
                // report available. Only they bring the plan panel back, with matching text and
                // icon. The panel was hidden above for every End record, so in any other case it
                // stays hidden.
                if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && !serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination() && serviceList.get(position).isEnAbleUpload()){
                    holder.plan_relative.setVisibility(View.VISIBLE);
                    holder.healPlan_text.setText("上传检查结果");
                    holder.healPlan_img.setImageResource(R.drawable.upload);
                }else if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination()){
                    holder.plan_relative.setVisibility(View.VISIBLE);
                    holder.healPlan_text.setText("查看检查结果");
                    holder.healPlan_img.setImageResource(R.drawable.checkresult);
                }

                break;
        }
        // The listener is attached for every row whatever its node, but a message goes out only in
        // the two cases that showed the plan panel. A click in any other state does nothing.
        holder.healPlan_text.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                Bundle b = new Bundle();
                PrediagnosisListResponse.Data data = serviceList.get(position);
                b.putInt("workflowId", serviceList.get(position).getID());
                // UserID follows the same both-flags rule as the check intent, but DiagnosisID
                // goes in as a String here.
                if (data.IsFamily && data.IsMyself){
                    b.putInt("UserID", serviceList.get(position).getOwnerUserID());
                    b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getReportID()));
                }else {
                    b.putInt("UserID", 0);
                    b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getReportID()));
                }
                // what 0 marks the upload case and what 1 marks the view case. obtainMessage
                // targets mHandle, so sendToTarget delivers the Bundle to the caller's Handler.
                if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && !serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination() && serviceList.get(position).isEnAbleUpload()){
                    Message msg = mHandle.obtainMessage();
                    msg.what = 0;
                    msg.setData(b);
                    msg.sendToTarget();
                }else if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && serviceList.get(position).isHasReport() && serviceList.get(position).isHasExamination()){
                    Message msg = mHandle.obtainMessage();
                    msg.what = 1;
                    msg.setData(b);
                    msg.sendToTarget();
                }
            }
        });
        // Ended records are drawn in light grey and all others in dark grey. Both branches set all
        // three views, so a recycled holder never keeps its old colour.
        if (serviceList.get(position).getCurrentNode().equals("End")){
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.themain.setTextColor(context.getResources().getColor(R.color.lightGrey));
        }else {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.themain.setTextColor(context.getResources().getColor(R.color.darkGrey));
        }
        PrediagnosisListResponse.Data data = serviceList.get(position);

        // With neither flag, the panel shows the sponsor and opens the sponsor's family record.
        // With both flags, it shows the owner and opens the owner's record. With exactly one flag,
        // the panel is hidden.
        if (!data.IsFamily && !data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getSponserImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getSponserName());
            // The relation is trimmed and wrapped in brackets, so " Son " shows as "(Son)". A null
            // relation leaves the text empty.
            if (serviceList.get(position).getOwnerFamilyRelation() != null) {
                holder.friend_relation.setText("(" + serviceList.get(position).getOwnerFamilyRelation().trim() + ")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Appending an empty string turns the numeric id into the String that
                    // getFamilyById takes.
                    getFamilyById(serviceList.get(position).getSponserUserID()+"");
                }
            });
            holder.name.setText(R.string.fromFriend);
        } else if (data.IsFamily && data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getOwnerImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getOwnerName());
            if (serviceList.get(position).getFamilyOwnerRelation() != null) {
                holder.friend_relation.setText("(" + serviceList.get(position).getFamilyOwnerRelation().trim() + ")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    getFamilyById(serviceList.get(position).getOwnerUserID()+"");
                }
            });
            holder.name.setText(R.string.orderFriend);
        } else {
            holder.info.setVisibility(View.GONE);
        }

        holder.hospital_name.setText(serviceList.get(position).getHospitalName());
        holder.themain.setText(serviceList.get(position).getComplaint());

        // Row listeners are set only when a callback exists. They report getLayoutPosition, which
        // is the position as currently drawn.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Size of the shared list, which has to agree with any notify calls made on it.
        return serviceList.size();
    }

    /**
     * Looks up every row view once, when the holder is created, so each bind reuses the same
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout info;
        public TextView name;
        public ImageView status;
        public ImageView status1;
        public TextView title;
        public RoundImageView friend_img;
        public TextView friend_name;
        public TextView friend_relation;
        public TextView healPlan_text;
        public ImageView healPlan_img;
        public TextView hospital_name;
        public TextView themain;
        public TextView noneedcheck;
        public TextView check;
        public TextView cancelreason;
        public RelativeLayout plan_relative;
        public LinearLayout diagnosis_layout;
        public LinearLayout cancelreason_layout;


        public ViewHolder(View itemView) {
            super(itemView);
            info = (LinearLayout)itemView.findViewById(R.id.friend_info);
            name = (TextView)itemView.findViewById(R.id.name);
            status = (ImageView)itemView.findViewById(R.id.status_img);
            healPlan_img = (ImageView)itemView.findViewById(R.id.healPlan_img);
            status1 = (ImageView)itemView.findViewById(R.id.status_img1);
            title = (TextView)itemView.findViewById(R.id.title);
            friend_img = (RoundImageView)itemView.findViewById(R.id.friend_img);
            friend_name = (TextView)itemView.findViewById(R.id.friend_name);

            friend_relation = (TextView)itemView.findViewById(R.id.friend_relation);
            healPlan_text = (TextView)itemView.findViewById(R.id.healPlan_text);
            hospital_name = (TextView)itemView.findViewById(R.id.hospital_name);
            themain = (TextView)itemView.findViewById(R.id.themain);
            noneedcheck = (TextView)itemView.findViewById(R.id.noneedcheck);
            check = (TextView)itemView.findViewById(R.id.check);
            cancelreason = (TextView)itemView.findViewById(R.id.cancelreason);
            plan_relative = (RelativeLayout)itemView.findViewById(R.id.plan_relative);
            diagnosis_layout = (LinearLayout)itemView.findViewById(R.id.diagnosis_layout);
            cancelreason_layout = (LinearLayout)itemView.findViewById(R.id.cancelreason_layout);

        }
    }
    /**
     * Sends the request through VIPServiceModel with a success listener and a failure listener.
     * Both post to mHandler, so their work runs on the main thread.
     */
    public void getFamilyById(String uid) {
        vipServiceModel.getFamilyById(uid,
                new IHttpListener() {

                    @Override
                    public void reponse(final String response, IOException e) {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                Intent intent = new Intent((Activity) context,FriendCenterActivity.class);
                                // Ignores response and reads the first entry of
                                // vipServiceModel.friendListResponse instead. An empty data list
                                // throws IndexOutOfBoundsException here.
                                intent.putExtra("ownerUserId", ((FriendListResponse.Data) vipServiceModel.friendListResponse.getData().get(0)).getOwnerUserId());
                                intent.putExtra("familyUserId", ((FriendListResponse.Data) vipServiceModel.friendListResponse.getData().get(0)).getFamilyUserId());
                                context.startActivity(intent);
                            }
                        });
                    }
                },new IHttpListener() {
                    @Override
                    public void reponse(final String response, final IOException e) {
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                // A failure only logs the response and the exception; no screen
                                // opens.
                                THLog.d(response, e);
                            }
                        });
                    }
                });
    }
}
