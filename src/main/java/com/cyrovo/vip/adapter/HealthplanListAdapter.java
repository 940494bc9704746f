package com.cyrovo.vip.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.dialog.AlertConfirmDialog;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.core.Config;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.model.UserProfile;
import com.cyrovo.healthbase.response.Items;
import com.cyrovo.healthbase.response.OrderServiceListResponse;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.vip.viewmodel.OrderServiceViewModel;

import java.util.List;

/**
 * Adapter for the order-service list. Each row shows the service status, a cancel or health-plan
 * button, an optional family-member block, and the hospital and doctor details.
 */
public class HealthplanListAdapter extends RecyclerView.Adapter<HealthplanListAdapter.ViewHolder>{
    private BaseActivity context;
    /**
     * This is the caller's list, held without copying. Any change made to it outside addData and
     * removeData needs a matching notify call.
     */
    public List<OrderServiceListResponse.Data> serviceList;
    private LayoutInflater layoutInflater;
    OrderServiceViewModel orderServiceViewModel;
    private Handler mHandle;
    private Items currentitem;
    //添加item
    public void addData(int position, OrderServiceListResponse.Data data) {
        // position must be within 0..size. The insert notification keeps RecyclerView's rows
        // aligned with the list.
        serviceList.add(position, data);
        notifyItemInserted(position);
    }

    //删除item
    public void removeData(int position) {
        // position must be within 0..size-1, or remove throws IndexOutOfBoundsException.
        serviceList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * item点击事件
     */
    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public HealthplanListAdapter(BaseActivity context, List<OrderServiceListResponse.Data> serviceList, OrderServiceViewModel orderServiceViewModel, Handler handler, Items items) {
        this.context = context;
        this.serviceList = serviceList;
        layoutInflater = LayoutInflater.from(context);
        this.orderServiceViewModel = orderServiceViewModel;
        this.mHandle = handler;
        this.currentitem = items;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.orderservice_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.title.setText(serviceList.get(position).getServiceName());
        // getCurrentNode must not be null, because a switch on a null String throws
        // NullPointerException. Any unlisted node leaves the status and button views as they were
        // last bound.
        switch (serviceList.get(position).getCurrentNode())
        {
            case "Wait":
            case "WaitConfim":
                holder.status.setText("待确认");
                holder.status.setTextColor(context.getResources().getColor(R.color.lightOrange));
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_orange_dash);
                holder.healPlan_img.setBackgroundResource(R.drawable.cancel_plan);
                holder.healPlan_text.setText("取消");
                holder.plan_relative.setVisibility(View.VISIBLE);
                break;
            case "WaitBook":
                holder.status.setText("待预约");
                holder.status.setTextColor(context.getResources().getColor(R.color.lightOrange));
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_orange_dash);
                holder.healPlan_img.setBackgroundResource(0);
                holder.plan_relative.setVisibility(View.GONE);
                holder.healPlan_text.setText("");
                break;
            case "WailtService":
                holder.status.setText("待服务");
                holder.status.setTextColor(context.getResources().getColor(R.color.lightOrange));
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_orange_dash);
                holder.healPlan_img.setBackgroundResource(0);
                holder.healPlan_text.setText("");
                holder.plan_relative.setVisibility(View.GONE);
                break;
            case "End":
                // An "End" item counts as completed only when it is both ended and finished. Every
                // other "End" item is shown as cancelled.
                if(serviceList.get(position).isEnded() && serviceList.get(position).isFinished())
                {
                    holder.status.setText("已完成");
                    holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                    holder.status.setBackgroundResource(R.drawable.shape_bgrect_green_dash);
                    // The health-plan button appears only when a diagnosis exists and is also
                    // published.
                    if(serviceList.get(position).isHasDiagnosis() && serviceList.get(position).isDiagnosisPublished())
                    {
                        holder.healPlan_img.setBackgroundResource(R.drawable.healthplan);
                        holder.healPlan_text.setText(R.string.healPlan);
                        holder.plan_relative.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.healPlan_img.setBackgroundResource(0);
                        holder.healPlan_text.setText("");
                        holder.plan_relative.setVisibility(View.GONE);
                    }
                }else {
                    holder.status.setText("已取消");
                    holder.status.setTextColor(context.getResources().getColor(R.color.veryLightGrey));
                    holder.status.setBackgroundResource(R.drawable.shape_bgrect_grey_dash);
                    holder.healPlan_img.setBackgroundResource(0);
                    holder.healPlan_text.setText("");
                    holder.plan_relative.setVisibility(View.GONE);
                }

                break;
            default:
                break;

        }
        // "End" rows grey out all their detail text. Every other node uses dark grey.
        if(serviceList.get(position).getCurrentNode().equals("End"))
        {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.doctor_assistant.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.hospital_address.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.doctor_name.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.department.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
            holder.executetick.setTextColor(context.getResources().getColor(R.color.littleLightGrey));
        }
        else {
            holder.friend_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.doctor_assistant.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.hospital_address.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.doctor_name.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.department.setTextColor(context.getResources().getColor(R.color.darkGrey));
            holder.executetick.setTextColor(context.getResources().getColor(R.color.darkGrey));
        }
        holder.plan_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read the position at click time, because the row may have moved since it was
                // bound.
                int position = holder.getAdapterPosition();
                switch (serviceList.get(position).getCurrentNode())
                {
                    case "Wait":
                    case "WaitConfim":
                        // On the UI thread this runs immediately, so the dialog opens within the
                        // same click.
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                int position = holder.getAdapterPosition();
                                // The dialog is built only when none is pending. Both buttons
                                // close it and clear the field, so the next tap builds a fresh one
                                // for that row.
                                if (mAlertConfirmDialog == null) {
                                    mAlertConfirmDialog = AlertConfirmDialog.create(context).disableDismiss(1)
                                            .setTitle("取消服务")
                                            .setContent("您确定要取消此次" + serviceList.get(position).getServiceName() + "吗？\n此次取消不扣除服务次数")
                                            .setOnPositiveClick("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mAlertConfirmDialog != null) {
                                                        mAlertConfirmDialog.close();
                                                        mAlertConfirmDialog = null;
                                                    }
                                                    // Read the position again at confirm time, and pass
                                                    // the ID as a decimal string.
                                                    orderServiceViewModel.CancelService(serviceList.get(holder.getAdapterPosition()).getID() + "");
                                                }
                                            })
                                            .setOnNegativeClick("再想想", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (mAlertConfirmDialog != null) {
                                                        mAlertConfirmDialog.close();
                                                        mAlertConfirmDialog = null;
                                                    }
                                                }
                                            });
                                }
                                mAlertConfirmDialog.excute();
                            }
                        });
                        break;
                    // For "End" rows the button is only visible when the diagnosis is published,
                    // so that check is not repeated here.
                    case "End":
                        if(serviceList.get(position).isEnded() && serviceList.get(position).isFinished() && serviceList.get(position).isHasDiagnosis())
                        {
                            Message msg = mHandle.obtainMessage();
                            Bundle b = new Bundle();
                            OrderServiceListResponse.Data data = serviceList.get(position);
                            // "ID" carries the family ID only when the item is both family and
                            // self. Otherwise it is an empty string, and "DiagnosisID" is always
                            // the service ID.
                            if(data.IsFamily && data.IsMyself)
                            {
                                b.putString("ID", serviceList.get(position).getFamilyID());
                                b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getID()));
                            }else{
                                b.putString("ID", "");
                                b.putString("DiagnosisID", String.valueOf(serviceList.get(position).getID()));
                            }

                            // The handler tells this message apart by what == 1.
                            msg.what = 1;
                            msg.setData(b);
                            msg.sendToTarget();
                        }
                        break;
                    case "WaitBook":
                    case "WailtService":
                    default:
                        break;
                }
            }
        });
        OrderServiceListResponse.Data data = serviceList.get(position);
        // Neither flag set means the row shows the fromFriend label. Both flags set means
        // orderFriend. A mixed pair hides the whole family block.
        if(!data.IsFamily && !data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi(context, serviceList.get(position).getFamilyImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getFamilyName());
            // The relation is trimmed and wrapped in parentheses, e.g. " son " becomes "(son)".
            if (serviceList.get(position).getFamilyRelation() != null) {
                holder.friend_relation.setText("(" + serviceList.get(position).getFamilyRelation().trim() +")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFamilyById(serviceList.get(holder.getAdapterPosition()).getFamilyID());
                }
            });
            holder.name.setText(R.string.fromFriend );
        }else if(data.IsFamily && data.IsMyself) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi(context, serviceList.get(position).getFamilyImg(), holder.friend_img);
            holder.friend_name.setText(serviceList.get(position).getFamilyName());
            if (serviceList.get(position).getFamilyRelation() != null) {
                holder.friend_relation.setText("(" + serviceList.get(position).getFamilyRelation().trim() + ")");
            } else {
                holder.friend_relation.setText("");
            }
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    getFamilyById(serviceList.get(holder.getAdapterPosition()).getFamilyID());

                }
            });
            holder.name.setText(R.string.orderFriend);
        }else{
            holder.info.setVisibility(View.GONE);
        }
        // The assistant line needs both a name and a phone, joined by two spaces, e.g. "Li
        // 13800000000". Otherwise it is cleared.
        if(!TextUtils.isEmpty(serviceList.get(position).getHelper()) && !TextUtils.isEmpty(serviceList.get(position).getHelperPhone())) {
            holder.doctor_assistant.setText(serviceList.get(position).getHelper() + "  " + serviceList.get(position).getHelperPhone());
        }else{
            holder.doctor_assistant.setText("");
        }
        holder.hospital_name.setText(serviceList.get(position).getHospitalName());
        holder.hospital_address.setText(serviceList.get(position).getAddress());
        holder.doctor_name.setText(serviceList.get(position).getDoctorName());
        holder.department.setText(serviceList.get(position).getDepartment());
        holder.executetick.setText(serviceList.get(position).getExecuteTick());
        //为item绑定监听器
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);

                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed, so the click listener can
                    // also fire when the touch is released.
                    return false;
                }
            });
        }
    }
    /**
     * Shared by all rows, so at most one cancel dialog is pending at a time.
     */
    AlertConfirmDialog mAlertConfirmDialog;

    @Override
    public int getItemCount() {
        return serviceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout info;
        public TextView name;
        public TextView status;
        public TextView title;
        public RoundImageView friend_img;
        public TextView friend_name;
        public TextView friend_relation;
        public TextView doctor_assistant;
        public TextView hospital_name;
        public TextView hospital_address;
        public TextView doctor_name;
        public TextView department;
        public TextView executetick;
        public ImageView healPlan_img;
        public TextView healPlan_text;
        public RelativeLayout plan_relative;

        public ViewHolder(View itemView) {
            super(itemView);
            info = (LinearLayout) itemView.findViewById(R.id.friend_info);
            name = (TextView) itemView.findViewById(R.id.name);
            status = (TextView) itemView.findViewById(R.id.status_img);
            title = (TextView) itemView.findViewById(R.id.title);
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
/**
 * Opens the friend page for a family member. uid must parse as an int, or Integer.parseInt throws
 * NumberFormatException.
 */
public void getFamilyById(String uid)
{
    Intent intent = new Intent(Intent.ACTION_VIEW, Config.INTENT_URI_FRIEND_CENTER);
    // The current user's ID is used as the owner ID.
    intent.putExtra("ownerUserId", UserProfile.INSTANCE.getId());//主人id  当前用户id
    intent.putExtra("familyUserId", uid);
    orderServiceViewModel.mFriendVMHelper.goToFriendPagers(UserProfile.INSTANCE.getId(), Integer.parseInt(uid), intent);
}
}
