/*
 * Binds a list of booked medical service orders to RecyclerView rows, showing hospital, doctor,
 * assistant and time, plus a status image chosen by each order's current node string. The plan
 * button on a row either asks VIPServiceModel to cancel the service or requests a diagnosis view.
 * Both outcomes go as messages to the Handler the caller passes in: what 0 after a cancel
 * response, and what 1 with a Bundle for the diagnosis. The friend header is shown only when the
 * IsFamily and IsMyself flags agree; tapping it fetches that family record through the model and
 * opens FriendCenterActivity on the main thread. The constructor's context must be an Activity
 * because it is cast for image loads and the Intent.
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
import android.text.TextUtils;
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
import com.cyrovo.friend.activity.FriendCenterActivity;
import com.cyrovo.health.bean.FriendListResponse;
import com.cyrovo.health.bean.OrderServiceListResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.VIPServiceModel;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.widget.RoundImageView;

import java.io.IOException;
import java.util.List;

public class HealthplanListAdapter extends RecyclerView.Adapter<HealthplanListAdapter.ViewHolder> {
    /**
     * Public and held by reference. addData and removeData change it in place before notifying, so
     * the adapter's count stays in step with the rows.
     */
    public List<OrderServiceListResponse.Data> serviceList;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    VIPServiceModel vipServiceModel;
    /**
     * Bound to the main looper, so callbacks from the model can build and start an Activity on the
     * UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Supplied by the caller and the only receiver of plan button results: what 0 once a cancel
     * request responds, and what 1 with ID and DiagnosisID extras for a diagnosis.
     */
    private Handler mHandle;

    public HealthplanListAdapter(Context context, List<OrderServiceListResponse.Data> data, VIPServiceModel vipServiceModel, Handler mHandle) {
        this.context = context;
        this.serviceList = data;
        this.layoutInflater = LayoutInflater.from(context);
        this.vipServiceModel = vipServiceModel;
        this.mHandle = mHandle;
    }

    /**
     * Inserts into the shared list first, then notifies, so the count the view reads already
     * includes the new item.
     */
    public void addData(int position, OrderServiceListResponse.Data data) {
        serviceList.add(position, data);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        serviceList.remove(position);
        notifyItemRemoved(position);
    }


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.orderservice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(serviceList.get(position).getServiceName());

        // Each listed node sets all four plan fields, so a recycled row does not keep the previous
        // order's image, text or button. "Wait" and "WaitConfim" share the cancel button.
        switch (serviceList.get(position).getCurrentNode()) {
            case "WaitBook":
                holder.status.setBackgroundResource(R.drawable.plan_order);
                holder.healPlan_img.setBackgroundResource(0);
                holder.plan_relative.setVisibility(View.GONE);
                holder.healPlan_text.setText("");
                break;
            case "WailtService":
                holder.status.setBackgroundResource(R.drawable.plan_service);
                holder.healPlan_img.setBackgroundResource(0);
                holder.healPlan_text.setText("");
                holder.plan_relative.setVisibility(View.GONE);
                break;
            case "Wait":
            case "WaitConfim":
                holder.status.setBackgroundResource(R.drawable.plan_confirm);
                holder.healPlan_img.setBackgroundResource(R.drawable.cancel_plan);
                holder.healPlan_text.setText("取消");
                holder.plan_relative.setVisibility(View.VISIBLE);
                break;
            // An ended order counts as finished only when both isEnded and isFinished hold;
            // otherwise it shows as cancelled. The plan button appears only if a diagnosis exists
            // and is published.
            case "End":
                if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished()) {
                    holder.status.setBackgroundResource(R.drawable.plan_finish);
                    if (serviceList.get(position).isHasDiagnosis() && serviceList.get(position).isDiagnosisPublished()) {
                        holder.healPlan_img.setBackgroundResource(R.drawable.healthplan);
                        holder.healPlan_text.setText("诊疗计划");
                        holder.plan_relative.setVisibility(View.VISIBLE);
                    } else {
                        holder.healPlan_img.setBackgroundResource(0);
                        holder.healPlan_text.setText("");
                        holder.plan_relative.setVisibility(View.GONE);
                    }
                } else {
                    holder.status.setBackgroundResource(R.drawable.plan_cancel);
                    holder.healPlan_img.setBackgroundResource(0);
                    holder.healPlan_text.setText("");
                    holder.plan_relative.setVisibility(View.GONE);
                }
                break;

        }
        // Ended orders, finished or cancelled, are drawn in light grey and all others in dark
        // grey. Both branches set every field because holders are reused.
        if (serviceList.get(position).getCurrentNode().equals("End")) {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.doctor_assistant.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.hospital_address.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.doctor_name.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.department.setTextColor(context.getResources().getColor(R.color.lightGrey));
            holder.executetick.setTextColor(context.getResources().getColor(R.color.lightGrey));
        } else {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.doctor_assistant.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_address.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.doctor_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.department.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.executetick.setTextColor(context.getResources().getColor(R.color.darkGrey));
        }
        // Attached on every bind. The listener reads the adapter position and the node again when
        // clicked, so it acts on the list as it is then rather than at bind time.
        holder.plan_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final int position = holder.getAdapterPosition();
                // NO_POSITION means the row was removed or the data changed and has not yet been
                // laid out, so there is no item to act on.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                switch (serviceList.get(position).getCurrentNode()) {
                    case "Wait":
                    case "WaitConfim":
                        // The ID is turned into a string by concatenation, e.g. 42 becomes "42".
                        // The response message carries no result and is sent whether or not an
                        // exception was passed, so the receiving handler cannot tell success from
                        // failure.
                        vipServiceModel.CancelService(serviceList.get(position).getID() + "", new IHttpListener() {
                            @Override
                            public void reponse(String response, IOException exception) {
                                Message msg = new Message();
                                msg.what = 0;
                                mHandle.sendMessage(msg);
                            }
                        }, null);
                        break;
                    case "End":
                        // This path is reached only while the button is visible, and binding shows
                        // it only for a published diagnosis.
                        if (serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && serviceList.get(position).isHasDiagnosis()) {
                            // Obtained from mHandle, so sendToTarget below delivers it there.
                            Message msg = mHandle.obtainMessage();
                            Bundle b = new Bundle();
                            OrderServiceListResponse.Data data = serviceList.get(position);
                            // The family ID is passed only when the order is both IsFamily and
                            // IsMyself. Every other case sends an empty ID with the same
                            // DiagnosisID, e.g. ID "" and DiagnosisID "42".
                            if (data.IsFamily && data.IsMyself) {
                                b.putString("ID", serviceList.get(position).getFamilyID());
                                b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getID()));
                            } else {
                                b.putString("ID", "");
                                b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getID()));
                            }
                            msg.what = 1;
                            msg.setData(b);
                            msg.sendToTarget();
                        }
                        break;
                    case "WaitBook":
                    case "WailtService":
                        break;
                }
            }
        });
        // Three cases by the two flags: neither set shows the friend header labelled fromFriend,
        // both set shows it labelled orderFriend, and one without the other hides the header.
        OrderServiceListResponse.Data data = serviceList.get(position);
        if (!data.IsFamily && !data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getFamilyImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getFamilyName());
            if (serviceList.get(position).getFamilyRelation() != null) {
                // The relation is trimmed and wrapped in parentheses, e.g. " Father " becomes
                // "(Father)". A null relation shows nothing.
                holder.friend_relation.setText("(" + serviceList.get(position).getFamilyRelation().trim() + ")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(final View v) {
                    VdsAgent.onClick(this, v);
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Looks the friend up by the position at click time, not by the position the
                    // row was bound at.
                    getFamilyById(serviceList.get(position).getFamilyID());
                }
            });
            holder.name.setText(R.string.fromFriend);
        } else if (data.IsFamily && data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi((Activity) context, serviceList.get(position).getFamilyImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getFamilyName());
            if (serviceList.get(position).getFamilyRelation() != null) {
                holder.friend_relation.setText("(" + serviceList.get(position).getFamilyRelation().trim() + ")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(final View v) {
                    VdsAgent.onClick(this, v);
                    final int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    getFamilyById(serviceList.get(position).getFamilyID());

                }
            });
            holder.name.setText(R.string.orderFriend);
        } else {
            holder.info.setVisibility(View.GONE);
        }

        // Shown only when both assistant and phone are non-empty, joined by two spaces, e.g.
        // helper "A" and phone "555" give "A  555". Otherwise the text is cleared so a recycled
        // row shows nothing.
        if (!TextUtils.isEmpty(serviceList.get(position).getHelper()) && !TextUtils.isEmpty(serviceList.get(position).getHelperPhone())) {
            holder.doctor_assistant.setText(serviceList.get(position).getHelper() + "  " + serviceList.get(position).getHelperPhone());
        } else {
            holder.doctor_assistant.setText("");
        }
        holder.hospital_name.setText(serviceList.get(position).getHospitalName());
        holder.hospital_address.setText(serviceList.get(position).getAddress());
        holder.doctor_name.setText(serviceList.get(position).getDoctorName());
        holder.department.setText(serviceList.get(position).getDepartment());
        holder.executetick.setText(serviceList.get(position).getExecuteTick());


        if (mOnItemClickLitener != null) {
            // Attached only when a callback was registered before binding. Rows bound earlier get
            // no click listeners until they are rebound.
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
                    // Not consumed, so releasing a long press also delivers a normal click to the
                    // listener above.
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    /**
     * Finds every child view once per inflated row, so binding only sets contents.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView status;
        public LinearLayout info;
        public RoundImageView friend_img;
        public TextView friend_name;
        public TextView friend_relation;
        public TextView title;
        public TextView doctor_assistant;
        public TextView name;
        public TextView hospital_name;
        public TextView hospital_address;
        public TextView doctor_name;
        public TextView department;
        public TextView executetick;
        public TextView healPlan_text;
        public ImageView healPlan_img;
        public RelativeLayout plan_relative;

        public ViewHolder(View itemView) {
            super(itemView);
            info = (LinearLayout) itemView.findViewById(R.id.friend_info);
            status = (ImageView) itemView.findViewById(R.id.status_img);
            title = (TextView) itemView.findViewById(R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);
            friend_img = (RoundImageView) itemView.findViewById(R.id.friend_img);
            friend_name = (TextView) itemView.findViewById(R.id.friend_name);
            friend_relation = (TextView) itemView.findViewById(R.id.friend_relation);
            doctor_assistant = (TextView) itemView.findViewById(R.id.doctor_assistant);
            hospital_name = (TextView) itemView.findViewById(R.id.hospital_name);
            hospital_address = (TextView) itemView.findViewById(R.id.hospital_address);
            doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
            department = (TextView) itemView.findViewById(R.id.department);
            executetick = (TextView) itemView.findViewById(R.id.executetick);
            healPlan_img = (ImageView) itemView.findViewById(R.id.healPlan_img);
            healPlan_text = (TextView) itemView.findViewById(R.id.healPlan_text);
            plan_relative = (RelativeLayout) itemView.findViewById(R.id.plan_relative);
        }
    }

    public interface OnItemClickLitener {
        void onItemClick(View view, int posotion);

        void onItemLongClick(View view, int position);
    }

    /**
     * 获取用户朋友信息
     */

    public void getFamilyById(String id) {
        // The success listener relies on the model having filled friendListResponse with at least
        // one entry, because it reads element 0 for the owner and family user IDs passed to
        // FriendCenterActivity.
        vipServiceModel.getFamilyById(id, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Posted to mHandler so the Intent is built and started on the main thread,
                // whichever thread the model calls back on.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent((Activity) context, FriendCenterActivity.class);
                        intent.putExtra("ownerUserId", vipServiceModel.friendListResponse.getData().get(0).getOwnerUserId());
                        intent.putExtra("familyUserId", vipServiceModel.friendListResponse.getData().get(0).getFamilyUserId());
                        context.startActivity(intent);
                    }
                });
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                // Failures are only logged, on the main thread, and no screen is opened.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        THLog.d(response, e);
                    }
                });

            }
        });
    }

}
