/*
 * Lists the user's service workflow bookings as cards. setDataList keeps only entries whose
 * workflow has a current activity id. onBindViewHolder maps that id to a status label, a colour
 * scheme and an optional action area, then fills the family, helper, hospital, doctor, time and
 * consultant details from the same entry. Taps on the card, the action area and the family block
 * all go to the single OnItemClickLitener. The card's own click and long-click handlers are
 * attached only if that listener is set before the row is bound.
 */
package com.cyrovo.vip.adapter;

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
import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.common.widget.RoundImageView;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.response.WorkFlowResponse;
import com.cyrovo.healthbase.utils.Image;

import java.util.ArrayList;
import java.util.List;

public class UserServiceFlowListAdapter extends RecyclerView.Adapter<UserServiceFlowListAdapter.ViewHolder> {

    private LayoutInflater layoutInflater;
    public List<WorkFlowResponse.Data> dataList;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Used for colour resources and for loading avatars through Image.
     */
    private BaseActivity context;

    /**
     * onItemClick receives the whole entry for both a card tap and an action-area tap.
     * onItemLongClick receives the card view and its layout position, and onFamilyClick receives
     * the owner's id as a string.
     */
    public interface OnItemClickLitener {
        void onItemClick(WorkFlowResponse.Data bookServiceResponse);

        void onItemLongClick(View view, int position);

        void onFamilyClick(String fmailyID);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public UserServiceFlowListAdapter(BaseActivity context) {
        this.context = context;
        dataList = new ArrayList<>();
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Rebuilds the list from src and drops any entry whose current activity id is null or empty.
     * For example, entries with ids "Ended", "" and "WaitingForOrder" leave two rows. Because of
     * this filter, entries added here never reach the switch in onBindViewHolder with a null id.
     */
    public void setDataList(List<WorkFlowResponse.Data> src) {
        dataList.clear();
        for (int i = 0; i != src.size(); i++) {
            WorkFlowResponse.Data d = src.get(i);
            if (!TextUtils.isEmpty(d.getWorkflowInfo().getWfVariable().getCurrent_activiti_id()))
                dataList.add(d);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.book_service_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The entry is read at the holder's adapter position. Each nested object taken from it
        // below is used without a null check, so the response must supply all of them.
        final WorkFlowResponse.Data flowResponse = dataList.get(holder.getAdapterPosition());
        final WorkFlowResponse.Data.ProcessInstanceDto.ProcessWfVariableDto processDto = flowResponse.getWorkflowInfo().getWfVariable();
        final WorkFlowResponse.Data.CompatibleServiceUnitDto unitDto = flowResponse.getServiceUnit();
        final WorkFlowResponse.Data.WebUserDto ownerUser = flowResponse.getOwnerUser();
        final WorkFlowResponse.Data.WebUserDto doctorUser = flowResponse.getDoctorUser();
        final WorkFlowResponse.Data.WebUserDto helperUser = flowResponse.getHelperUser();
        final WorkFlowResponse.Data.HospitalDto hospital = flowResponse.getHospital();
        final WorkFlowResponse.Data.DoctorInfoDto doctorInfo = flowResponse.getDoctorInfo();
        final WorkFlowResponse.Data.WebUserDto withUser = flowResponse.getWithUser();
        holder.title.setText(unitDto.getName());
        // Each listed state sets the status views together: label text and colour, the coloured
        // circle, the label background and the action area. Only the two confirmation states, and
        // a finished entry with a published diagnosis, show the action area. The empty id and
        // unlisted ids change none of these views.
        switch (processDto.getCurrent_activiti_id()) {
            // Both confirmation states share the pending label and offer a cancel action in the
            // action area.
            case "WaitingForHelper":
            case "WaitingForChecker":
                holder.status.setText("待确认");
                holder.status.setTextColor(context.getResources().getColor(R.color.little_orange));
                holder.iv_title.setImageResource(R.color.little_orange);
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_little_orange);
                holder.healPlan_img.setBackgroundResource(R.drawable.cancel_plan);
                holder.healPlan_text.setText("取消");
                holder.plan_relative.setVisibility(View.VISIBLE);
                break;
            case "WaitingForOrder":
                holder.status.setText("待预约");
                holder.status.setTextColor(context.getResources().getColor(R.color.little_orange));
                holder.iv_title.setImageResource(R.color.little_orange);
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_little_orange);
                holder.healPlan_img.setBackgroundResource(0);
                holder.plan_relative.setVisibility(View.GONE);
                holder.healPlan_text.setText("");
                break;
            case "WaitingForService":
                holder.status.setText("待服务");
                holder.status.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                holder.iv_title.setImageResource(R.color.colorPrimary);
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_green);
                holder.healPlan_img.setBackgroundResource(0);
                holder.healPlan_text.setText("");
                holder.plan_relative.setVisibility(View.GONE);
                break;
            case "Cancened":
                holder.status.setText("已取消");
                holder.status.setTextColor(context.getResources().getColor(R.color.lightGrey));
                holder.iv_title.setImageResource(R.color.lightGrey);
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_grey);
                holder.healPlan_img.setBackgroundResource(0);
                holder.healPlan_text.setText("");
                holder.plan_relative.setVisibility(View.GONE);
                break;
            case "Ended":
                holder.status.setText("已完成");
                holder.status.setTextColor(context.getResources().getColor(R.color.little_green));
                holder.iv_title.setImageResource(R.color.little_green);
                holder.status.setBackgroundResource(R.drawable.shape_bgrect_little_green);
                // The health plan action needs the entry to have a diagnosis and to have it
                // published. If either flag is false, the area is hidden.
                if (dataList.get(position).isHasDiagnosis() && dataList.get(position).isDiagnosisPublished()) {
                    holder.healPlan_img.setBackgroundResource(R.drawable.healthplan);
                    holder.healPlan_text.setText(R.string.healPlan);
                    holder.plan_relative.setVisibility(View.VISIBLE);

                } else {
                    holder.healPlan_img.setBackgroundResource(0);
                    holder.healPlan_text.setText("");
                    holder.plan_relative.setVisibility(View.GONE);
                }
                break;
            case "":
                break;
            default:
                break;
        }
        // The action area reports the entry found at click time through onItemClick, the same
        // callback a card tap uses. The null check runs on each click, so a listener set after
        // binding still receives it.
        holder.plan_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(dataList.get(holder.getAdapterPosition()));
                }
            }
        });

        // The family block appears in two cases: someone else booked and the current user is the
        // owner (label fromFriend), or the current user booked for another owner (label
        // orderFriend). In both cases the avatar, name and relation shown are the owner's, and
        // tapping the block passes the owner's id to onFamilyClick. When the current user is both
        // sponsor and owner, or neither, the block is hidden. For example, sponsor 7, owner 3 and
        // current user 3 give the first case.
        if (processDto.getSponser_user_id() != TempStorage.getUserID() && (processDto.getOwner_user_id() == TempStorage.getUserID())) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi(context, ownerUser.getImage(), holder.friend_img);
            holder.friend_name.setText(ownerUser.getName());
            // The relation text is set only when present. Otherwise the view is cleared.
            if (flowResponse.getFamilyRelation() != null)
                holder.friend_relation.setText("(" + dataList.get(position).getFamilyRelation().trim() + ")");
            else
                holder.friend_relation.setText("");
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onFamilyClick(ownerUser.getId() + "");
                    }
                }
            });
            holder.name.setText(R.string.fromFriend);


        } else if (processDto.getSponser_user_id() == TempStorage.getUserID() && (processDto.getOwner_user_id() != TempStorage.getUserID())) {
            holder.info.setVisibility(View.VISIBLE);
            Image.headDisplayImageByApi(context, ownerUser.getImage(), holder.friend_img);
            holder.friend_name.setText(ownerUser.getName());
            if (flowResponse.getFamilyRelation() != null)
                holder.friend_relation.setText("(" + flowResponse.getFamilyRelation().trim() + ")");
            else
                holder.friend_relation.setText("");
            holder.info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onFamilyClick(ownerUser.getId() + "");
                    }
                }
            });
            holder.name.setText(R.string.orderFriend);

        } else {
            holder.info.setVisibility(View.GONE);
        }
        // The helper line needs both name and phone. A name N and phone P give "N  P" with two
        // spaces between them, and if either is empty the line is blank.
        if (!TextUtils.isEmpty(helperUser.getName()) && !TextUtils.isEmpty(helperUser.getPhone())) {
            holder.doctor_assistant.setText(helperUser.getName() + "  " + helperUser.getPhone());
        } else {
            holder.doctor_assistant.setText("");
        }
        holder.hospital_name.setText(hospital.getName());
        holder.hospital_address.setText(hospital.getAddress());
        holder.doctor_name.setText(doctorUser.getName());
        holder.department.setText(doctorInfo.getDepartment());
        // When a week range is present, it replaces the single execute tick as the shown time.
        if (TextUtils.isEmpty(processDto.getExecute_tick_week_range()))
            holder.executetick.setText(processDto.getExecute_tick());
        else
            holder.executetick.setText(processDto.getExecute_tick_week_range());
        // The two consultant rows are driven separately: ll_consultan_phone follows the
        // consultant's name and ll_consultant follows the phone, so either can show without the
        // other.
        if (TextUtils.isEmpty(withUser.getName())) {
            holder.ll_consultan_phone.setVisibility(View.GONE);
        } else {
            holder.consultant.setText(withUser.getName());
            holder.ll_consultan_phone.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(withUser.getPhone())) {
            holder.ll_consultant.setVisibility(View.GONE);
        } else {
            holder.consultant_phone.setText(withUser.getPhone());
            holder.ll_consultant.setVisibility(View.VISIBLE);
        }
        // Card click and long-click handlers are attached only when a listener exists at bind
        // time, and rows bound earlier get them only when rebound. The click reads the entry at
        // the adapter position, while the long click reports the layout position.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(dataList.get(holder.getAdapterPosition()));
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Holds the card's child views, looked up once when the row is inflated so that binding does
     * no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView status;
        public LinearLayout info;
        public TextView title;
        public TextView name;
        public TextView consultant;
        public TextView consultant_phone;
        public TextView doctor_assistant;
        public TextView executetick;
        public TextView hospital_name;
        public TextView hospital_address;
        public TextView doctor_name;
        public TextView department;
        public TextView friend_name;
        public TextView healPlan_text;
        public TextView friend_relation;
        public RoundImageView friend_img;
        public RoundImageView iv_title;    //服务名称前面的彩色圆

        public ImageView healPlan_img;

        public RelativeLayout plan_relative;
        public LinearLayout ll_consultant;
        public LinearLayout ll_consultan_phone;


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
            iv_title = (RoundImageView) itemView.findViewById(R.id.iv_title);    //服务名称前面的彩色圆
            consultant = (TextView) itemView.findViewById(R.id.tv_consultant);
            consultant_phone = (TextView) itemView.findViewById(R.id.tv_consultant_phone);
            ll_consultant = (LinearLayout) itemView.findViewById(R.id.ll_consultant);
            ll_consultan_phone = (LinearLayout) itemView.findViewById(R.id.ll_consultant_phone);


        }


    }
}
