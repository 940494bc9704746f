/*
 * Binds a list of prediagnosis service records to RecyclerView rows and turns row taps into
 * navigation. onBindViewHolder reads each record's current node and its ended, finished, report,
 * examination and upload flags to choose the status badge, the diagnosis or cancel-reason panel
 * and the action label. The same flag test is repeated in the row's three click paths, which start
 * CorrespondingCheckActivity, send a Message to the caller's Handler, or look up a family member
 * through VIPServiceViewModel and open the friend-center URI. The adapter and its owner share one
 * list, so changes must go through addData or removeData to keep rows and data aligned.
 */
package com.cyrovo.vip.adapter;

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

import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.PrediagnosisListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.vip.activity.CorrespondingCheckActivity;
import com.cyrovo.vip.viewmodel.VIPServiceViewModel;

import java.io.IOException;
import java.util.List;

/**
 * Every click handler reads the record again from serviceList when the tap happens, using the
 * holder's current position, instead of capturing the record at bind time.
 */
public class PrediagnosisListAdapter extends RecyclerView.Adapter<PrediagnosisListAdapter.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Public and held by reference, so the caller can read it, but edits made outside addData and
     * removeData are not reported to the RecyclerView.
     */
    public List<PrediagnosisListResponse.Data> serviceList;
    /**
     * Runs the family lookup in getFamilyById; after the callback the adapter reads the result
     * from its friendListResponse field.
     */
    VIPServiceViewModel vipServiceModel;
    /**
     * Bound to the main looper so the friend-center Intent starts on the UI thread, whatever
     * thread the HTTP listener is called on.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Caller-supplied Handler that receives the action-label taps as Messages: what 0 for the
     * upload case, what 1 for the view case.
     */
    private Handler mHandle;

    /**
     * The context must be an Activity, because the click handlers and image loading cast it to
     * Activity.
     */
    public PrediagnosisListAdapter(Context context, List<PrediagnosisListResponse.Data> list, VIPServiceViewModel vipServiceModel, Handler mHandle) {
        this.context = context;
        // Stores the caller's list itself, so both sides see the same contents.
        this.serviceList = list;
        this.layoutInflater = LayoutInflater.from(context);
        this.vipServiceModel = vipServiceModel;
        this.mHandle = mHandle;
    }

    /**
     * Inserts into the shared list and notifies just that slot, so rows after it shift without a
     * full rebind; position must be between 0 and the current size.
     */
    public void addData(int position, PrediagnosisListResponse.Data data) {
        serviceList.add(position, data);
        notifyItemInserted(position);
    }

    /**
     * Removes and notifies one slot; an out-of-range position throws from List.remove before any
     * notification is sent.
     */
    public void removeData(int position) {
        serviceList.remove(position);
        notifyItemRemoved(position);
    }

    // 暴露接口
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Optional; when it is null at bind time, no row click or long-click listeners are attached.
     */
    private OnItemClickLitener mOnItemClickLitener;

    // 设置方法给外边调用
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    // 加载view
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the view itself, while the parent
        // still supplies the layout params.
        View view = layoutInflater.inflate(R.layout.prediagnosis_item, viewGroup, false);
        return new ViewHolder(view);
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(serviceList.get(position).getServiceName());

        // The node string picks the row layout; a value that matches no case leaves the status
        // views exactly as the previous bind of this holder set them.
        switch (serviceList.get(position).getCurrentNode()) {
            // Every waiting-type node clears the text badge, shows the waitresult image and hides
            // all three lower panels.
            case "Wait":
            case "WaitConfim":
            case "WaitBook":
            case "WailtService":
                holder.status.setBackgroundResource(0);
                holder.status.setText("");
                holder.status1.setBackgroundResource(R.drawable.waitresult);
                holder.plan_relative.setVisibility(View.GONE);
                holder.diagnosis_layout.setVisibility(View.GONE);
                holder.cancelreason_layout.setVisibility(View.GONE);
                break;
            // An End node is shown as completed only when ended and finished are both true; any
            // other End record is labelled cancelled.
            case "End":
                if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished()) {
                    holder.status1.setBackgroundResource(0);
                    holder.status.setText("已完成");
                    holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.status.setBackgroundResource(R.drawable.shape_bgrect_green_dash);
                    holder.plan_relative.setVisibility(View.GONE);
                } else {
                    holder.status1.setBackgroundResource(0);
                    holder.status.setText("已取消");
                    holder.status.setTextColor(context.getResources().getColor(R.color.veryLightGrey));
                    holder.status.setBackgroundResource(R.drawable.shape_bgrect_grey_dash);
                    holder.plan_relative.setVisibility(View.GONE);

                }
                // When ended is false, neither the diagnosis panel nor the cancel-reason panel is
                // touched here.
                if (serviceList.get(position).isEnded() == true) {
                    if (serviceList.get(position).isFinished() == true) {
                        holder.diagnosis_layout.setVisibility(View.VISIBLE);
                        holder.cancelreason_layout.setVisibility(View.GONE);

                        // Only records that have an examination get the clickable check view; the
                        // others show noneedcheck instead.
                        if (serviceList.get(position).isHasExamination() == true) {
                            holder.check.setVisibility(View.VISIBLE);
                            holder.noneedcheck.setVisibility(View.GONE);
                            holder.check.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The bound position can be out of date after addData or
                                    // removeData, so the live adapter position is read, and taps
                                    // on a row that is being removed are ignored.
                                    int position = holder.getAdapterPosition();
                                    if (position == RecyclerView.NO_POSITION) return;

                                    Intent intent = new Intent((Activity) context, CorrespondingCheckActivity.class);
                                    intent.putExtra("workflowId", serviceList.get(position).getID());
                                    intent.putExtra("DiagnosisID", serviceList.get(position).getReportID());
                                    PrediagnosisListResponse.Data data = serviceList.get(position);
                                    // The owner's user ID is passed only when IsFamily and
                                    // IsMyself are both true; for example IsFamily true with
                                    // IsMyself false sends 0, the same as both false.
                                    if (data.IsFamily || data.IsMyself) {
                                        if (data.IsFamily && data.IsMyself) {
                                            intent.putExtra("UserID", serviceList.get(position).getOwnerUserID());
                                        } else {
                                            intent.putExtra("UserID", 0);
                                        }
                                    } else {
                                        intent.putExtra("UserID", 0);
                                    }

                                    // This is the same upload or view test used to build the
                                    // action label below, so the extra "result" string matches the
                                    // label the row shows; a record with a report but no
                                    // examination gets an empty string.
                                    if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                                            serviceList.get(position).isHasReport() == false && serviceList.get(position).isHasExamination() == true
                                            && serviceList.get(position).isEnAbleUpload()) {

                                        intent.putExtra("result", "上传检查结果");


                                    } else if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                                            serviceList.get(position).isHasReport() == true && serviceList.get(position).isHasExamination() == true) {

                                        intent.putExtra("result", "查看检查结果");

                                    } else {
                                        intent.putExtra("result", "");
                                    }

                                    context.startActivity(intent);
                                }
                            });
                        } else {
                            // With no examination the check view is hidden, and any click listener
                            // it got in an earlier bind stays attached but cannot be tapped.
                            holder.noneedcheck.setVisibility(View.VISIBLE);
                            holder.check.setVisibility(View.GONE);
                        }
                    } else {
                        // Ended but not finished counts as cancelled, so the reason text replaces
                        // the diagnosis panel.
                        holder.diagnosis_layout.setVisibility(View.GONE);
                        holder.cancelreason_layout.setVisibility(View.VISIBLE);
                        holder.cancelreason.setText(serviceList.get(position).getCancelReason());
                    }
                }

                // Upload needs no report, an examination and upload enabled; view needs a report
                // and an examination. When neither holds, plan_relative keeps the GONE set in the
                // branches above.
                if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                        serviceList.get(position).isHasReport() == false && serviceList.get(position).isHasExamination() == true
                        && serviceList.get(position).isEnAbleUpload()) {
                    holder.plan_relative.setVisibility(View.VISIBLE);
                    holder.healPlan_text.setText("上传检查结果");
                    holder.healPlan_img.setImageResource(R.drawable.upload);

                } else if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                        serviceList.get(position).isHasReport() == true && serviceList.get(position).isHasExamination() == true) {
                    holder.plan_relative.setVisibility(View.VISIBLE);
                    holder.healPlan_text.setText("查看检查结果");
                    holder.healPlan_img.setImageResource(R.drawable.checkresult);


                }
                break;
        }
        // Attached on every bind, whatever the node; the tap does nothing unless one of the two
        // upload or view conditions is true at tap time.
        holder.healPlan_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }

                // The Bundle always carries workflowId, UserID and DiagnosisID; DiagnosisID is
                // sent as a String of the report ID, but as an int-valued extra in the check
                // Intent above.
                Bundle b = new Bundle();
                PrediagnosisListResponse.Data data = serviceList.get(position);
                b.putInt("workflowId", serviceList.get(position).getID());
                if (data.IsFamily || data.IsMyself) {
                    if (data.IsFamily && data.IsMyself) {
                        b.putInt("UserID", serviceList.get(position).getOwnerUserID());
                        b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getReportID()));
                    } else {
                        b.putInt("UserID", 0);
                        b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getReportID()));
                    }
                } else {
                    b.putInt("UserID", 0);
                    b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getReportID()));
                }

                // The message code follows the same two conditions as the label: 0 with the upload
                // label, 1 with the view label.
                if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                        serviceList.get(position).isHasReport() == false && serviceList.get(position).isHasExamination() == true
                        && serviceList.get(position).isEnAbleUpload()) {


                    // obtainMessage sets mHandle as the target, so sendToTarget queues the message
                    // on that Handler's looper.
                    Message msg = mHandle.obtainMessage();
                    msg.what = 0;
                    msg.setData(b);
                    msg.sendToTarget();
                } else if (serviceList.get(position).isEnded() == true && serviceList.get(position).isFinished() == true &&
                        serviceList.get(position).isHasReport() == true && serviceList.get(position).isHasExamination() == true) {
                    Message msg = mHandle.obtainMessage();
                    msg.what = 1;
                    msg.setData(b);
                    msg.sendToTarget();
                }
            }
        });

        // Name, hospital and complaint text are greyed for records whose node is End and drawn
        // darker for all others.
        if (serviceList.get(position).getCurrentNode().equals("End")) {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.themain.setTextColor(context.getResources().getColor(R.color.lightGrey));

        } else {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.themain.setTextColor(context.getResources().getColor(R.color.darkGrey));
        }

        // Both flags true shows the owner with the orderFriend label; exactly one true hides the
        // person row; both false shows the sponsor with the fromFriend label.
        PrediagnosisListResponse.Data data = serviceList.get(position);
        if (data.IsFamily || data.IsMyself) {
            if (data.IsFamily && data.IsMyself) {
                holder.info.setVisibility(View.VISIBLE);
                // Casts the context to Activity, so binding this row needs an Activity context.
                Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getOwnerImg(), holder.friend_img);
                holder.friend_name.setText(serviceList.get(position).getOwnerName());

                // The relation is trimmed and put in parentheses; null gives an empty string, so
                // the text from a recycled row is cleared.
                if (serviceList.get(position).getFamilyOwnerRelation() != null)
                    holder.friend_relation.setText("(" + serviceList.get(position).getFamilyOwnerRelation().trim() + ")");
                else
                    holder.friend_relation.setText("");

                holder.info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) return;
                        // The ID is turned into a String with "" + for getFamilyById.
                        getFamilyById("" + serviceList.get(position).getOwnerUserID());
                    }
                });
                holder.name.setText(R.string.orderFriend);

            } else {
                // Only the person row is hidden; its click listener and texts from an earlier bind
                // remain but are not visible.
                holder.info.setVisibility(View.GONE);
            }


        } else {
            // In this branch the record is shown from the sponsor's side, so the sponsor's image,
            // name and relation field are used.
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getSponserImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getSponserName());
            if (serviceList.get(position).getOwnerFamilyRelation() != null)
                holder.friend_relation.setText("(" + serviceList.get(position).getOwnerFamilyRelation().trim() + ")");
            else
                holder.friend_relation.setText("");

            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) return;
                    // Looks up the sponsor rather than the owner, matching the person shown in
                    // this branch.
                    getFamilyById("" + serviceList.get(position).getSponserUserID());

                }
            });
            holder.name.setText(R.string.fromFriend);
        }


        // Hospital and complaint are set on every bind, after the colour choice above.
        holder.hospital_name.setText(serviceList.get(position).getHospitalName());
        holder.themain.setText(serviceList.get(position).getComplaint());
        // 如果设置了回调，则设置点击事件
        if (mOnItemClickLitener != null) {
            // Both listeners pass the holder's itemView and its layout position to the caller's
            // callback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the layout position, which is what is on screen now and can differ from
                    // the adapter position while an update is pending.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so a normal click does not also
                    // fire.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so an empty list shows no rows.
        return serviceList.size();
    }


    //viewholder避免每次都调用findViewById
    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout info;
        public TextView name;
        public TextView status;
        public ImageView status1;
        public TextView title;
        public TextView cancelreason;
        public TextView healPlan_text;
        public TextView check;
        public ImageView healPlan_img;
        public TextView noneedcheck;
        public RelativeLayout plan_relative;
        public LinearLayout diagnosis_layout;
        public LinearLayout cancelreason_layout;
        public RoundImageView friend_img;
        public TextView friend_name;
        public TextView friend_relation;
        public TextView hospital_name;
        public TextView themain;

        /**
         * Looks up each child view once when the holder is created; onBindViewHolder then only
         * changes their contents.
         */
        public ViewHolder(final View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.friend_info);
            name = itemView.findViewById(R.id.name);
            status = itemView.findViewById(R.id.status_img);
            healPlan_img = itemView.findViewById(R.id.healPlan_img);
            status1 = itemView.findViewById(R.id.status_img1);
            title = itemView.findViewById(R.id.title);
            friend_img = itemView.findViewById(R.id.friend_img);
            friend_name = itemView.findViewById(R.id.friend_name);
            friend_relation = itemView.findViewById(R.id.friend_relation);
            healPlan_text = itemView.findViewById(R.id.healPlan_text);
            hospital_name = itemView.findViewById(R.id.hospital_name);
            themain = itemView.findViewById(R.id.themain);
            noneedcheck = itemView.findViewById(R.id.noneedcheck);
            check = itemView.findViewById(R.id.check);
            cancelreason = itemView.findViewById(R.id.cancelreason);
            plan_relative = itemView.findViewById(R.id.plan_relative);
            diagnosis_layout = itemView.findViewById(R.id.diagnosis_layout);
            cancelreason_layout = itemView.findViewById(R.id.cancelreason_layout);

        }


    }

    /**
     * Asks the view model for the family record, and after a successful response opens the
     * friend-center screen with the owner and family user IDs.
     */
    public void getFamilyById(String ownerUserID) {
        vipServiceModel.getFamilyById(ownerUserID, new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                // An IOException ends the lookup silently, with no navigation and no message.
                if (e != null) {
                    return;
                }

                // The Intent is built inside the posted Runnable, so it reads friendListResponse
                // on the main thread after the response has arrived.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_FRIEND_CENTER);
                        // Only the first entry of the response data is used, so the view model
                        // must have filled friendListResponse with at least one item before
                        // calling the listener.
                        intent.putExtra("ownerUserId", vipServiceModel.friendListResponse.getData().get(0).getOwnerUserId());
                        intent.putExtra("familyUserId", vipServiceModel.friendListResponse.getData().get(0).getFamilyUserId());

                        context.startActivity(intent);

                    }
                });

            }
        });
    }

}
