/*
 * Renders a fixed ten-row settings list from the position of each row: rows 0–2 are notification
 * toggles, rows 3–4 show how many relatives are selected, row 7 shows a cache size computed
 * asynchronously, and the other rows are plain entries. Every row uses the same layout, and
 * onBindViewHolder shows or hides its views in a switch on position. The three toggles share one
 * memberInfo object created in onCreateViewHolder. Each change flips one flag and sends the whole
 * object through getUpdateMemberInfo. Click and long-click events go out by layout position to an
 * optional listener, which must be set before rows are bound.
 */
package com.cyrovo.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.cyrovo.health.R;
import com.cyrovo.health.api.Setting;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.bean.SettingNoticeResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.model.IMModel;
import com.cyrovo.health.model.SettingModel;
import com.cyrovo.health.utils.IMUtils;

import java.io.File;
import java.io.IOException;

public class SettingListAdapter extends RecyclerView.Adapter<SettingListAdapter.ViewHolder> {


    private Context context;
    private SettingModel settingModel;
    private IMModel mIMModel;
    /**
     * Row titles indexed by adapter position; the length of this array is the item count, so the
     * position switch in onBindViewHolder must stay in step with it.
     */
    private String[] names = new String[]{"健康异常提醒", "服务实时提醒", "用药提醒", "亲友管理我的健康数据", "亲友修改我的体检资料", "意见反馈", "关于途欢健康", "清空缓存", "修改密码", "退出登录"};
    /**
     * Hint texts read only for positions 0–2, one per toggle row.
     */
    private String[] notices = new String[]{"若关闭，您将无法收到途欢健康平台的健康异常提醒", "若关闭，您将无法收到最新的服务状态更新通知",
            "若关闭，您将无法收到每日的按时用药提醒"};
    /**
     * Shown as "已选N人" on rows 3 and 4; the setters below only store the value, so a new count
     * appears only after that row is bound again.
     */
    private int healthDataNumber;
    private int healthReportNumber;
    private LayoutInflater layoutInflater;
    /**
     * Source of the toggle states; the getMemberInfo callback replaces it, and onCreateViewHolder
     * reads it once to seed memberInfo.
     */
    public SettingNoticeResponse.Data settingNoticeResponseData;
    public Setting.MemberInfo memberInfo;

    public int getHealthReportNumber() {
        return healthReportNumber;
    }

    public void setHealthReportNumber(int healthReportNumber) {
        this.healthReportNumber = healthReportNumber;
    }

    public int getHealthDataNumber() {
        return healthDataNumber;
    }

    public void setHealthDataNumber(int healthDataNumber) {
        this.healthDataNumber = healthDataNumber;
    }

    /**
     * Only notifies; names is unchanged, so getItemCount still returns names.length.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Only notifies; no backing data is removed and the count stays names.length.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    public SettingListAdapter(Context context, SettingModel settingModel, SettingNoticeResponse.Data settingNoticeResponseData, int healthDataNumber,int healthReportNumber) {
        // The context is cast to BaseActivity, so the adapter must be built from such an activity;
        // any other Context throws ClassCastException here.
        mIMModel = new IMModel((BaseActivity) context);
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.settingModel = settingModel;
        this.settingNoticeResponseData = settingNoticeResponseData;
        this.healthDataNumber = healthDataNumber;
        this.healthReportNumber = healthReportNumber;
    }


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view;
        view = layoutInflater.inflate(R.layout.lifemodelist_item, parent,false);
        // The first holder created seeds this single shared object from the current notice
        // data. Every toggle edits it and sends it whole, so all three flags go out together.
        if (memberInfo == null) {
            memberInfo = new Setting.MemberInfo(settingNoticeResponseData.getNotifyWhenHealthAbnormality(),
                    settingNoticeResponseData.getNotifyWhenWorkflowUpdate(), settingNoticeResponseData.getNotifyOnDiagnosis());
        }
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Starts a request on every bind. Its callback replaces settingNoticeResponseData later,
        // so this bind still reads the previous data, and new values only show on a later bind.
        getMemberInfo();
        // Cleared before setChecked so that restoring the checked state of a recycled holder does
        // not fire the listener of its previous position and send an update.
        holder.choice.setOnCheckedChangeListener(null);
        // Each case sets the visibility of all six optional views, because holders are reused
        // across positions and any view left out would keep the state of the row it last showed.
        switch (position) {
            case 0:
                holder.view.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.VISIBLE);
                holder.notice.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.notice.setText(notices[position]);
                // A flag of 1 means checked; any other value leaves the toggle unchecked.
                holder.choice.setChecked(settingNoticeResponseData.getNotifyWhenHealthAbnormality() == 1 ? true : false);
                break;
            case 1:
                holder.view.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.VISIBLE);
                holder.notice.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.notice.setText(notices[position]);
                holder.choice.setChecked(settingNoticeResponseData.getNotifyWhenWorkflowUpdate() == 1 ? true : false);
                break;
            case 2:
                holder.view.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.VISIBLE);
                holder.notice.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                holder.notice.setText(notices[position]);
                holder.choice.setChecked(settingNoticeResponseData.getNotifyOnDiagnosis() == 1 ? true : false);
                break;
            case 3:
                holder.view.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.VISIBLE);
                // For example, healthDataNumber 3 shows "已选3人".
                holder.text.setText("已选" + healthDataNumber + "人");
                holder.icon.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                break;
            case 4:
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.view.setVisibility(View.GONE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText("已选" + healthReportNumber + "人");
                break;
            case 5:
                holder.line.setVisibility(View.GONE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.view.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
                break;
            case 7:
                holder.view.setVisibility(View.VISIBLE);
                holder.text.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                // The callback may arrive off the UI thread, so the text is posted with
                // runOnUiThread. The size is the folder size of the individual cache directory
                // plus the callback value, which must unbox to a double, formatted by
                // getFormatSize.
                mIMModel.getCacheSize(new IMUtils.CallBack() {
                    @Override
                    public void result(final Object object) {
                        File file=StorageUtils.getIndividualCacheDirectory(context);
                        final String size = ""+settingModel.getFormatSize(settingModel.getFolderSize(file)+(double)object);
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // By the time the result arrives, the holder may have been rebound
                                // to another row. The text is written only if it still sits at
                                // position 7.
                                if (holder.getAdapterPosition() == 7) {
                                    holder.text.setText(size);
                                }

                            }
                        });
                    }
                });
                break;
            case 8:
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
                break;
            case 9:
                holder.line.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.choice.setVisibility(View.GONE);
                holder.notice.setVisibility(View.GONE);
                holder.text.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
                break;
        }
        // Only the last row is shown in red. The else branch resets the colour because a reused
        // holder may have shown row 9 before.
        if (position == 9) {
            holder.name.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.midGrey));
        }
        holder.name.setText(names[position]);
        // The listener captures the bound position. Only positions 0–2 change a flag, and the
        // toggle is visible only on those rows.
        holder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, buttonView, isChecked);
                switch (position) {
                    case 0:
                        if (isChecked) {
                            memberInfo.setNotifyWhenHealthAbnormality(1);
                        } else {
                            memberInfo.setNotifyWhenHealthAbnormality(0);
                        }
                        break;
                    case 1:
                        if (isChecked) {
                            memberInfo.setNotifyWhenWorkflowUpdate(1);
                        } else {
                            memberInfo.setNotifyWhenWorkflowUpdate(0);
                        }
                        break;
                    case 2:
                        if (isChecked) {
                            memberInfo.setNotifyOnDiagnosis(1);
                        } else {
                            memberInfo.setNotifyOnDiagnosis(0);
                        }
                        break;
                }
                // Sends the whole shared object, so all three current flags go out on every
                // change.
                getUpdateMemberInfo(memberInfo);
            }
        });
        // Listeners are attached only if one is set at bind time, so rows bound earlier get no
        // click handling.
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Reads the position when the click happens rather than using the captured
                    // one, so the row index is current after inserts or removals.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    /**
     * Holds the seven views looked up once per inflated row, so binding does no further lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView text;
        public TextView notice;
        public ImageView icon;
        public ToggleButton choice;
        public View line;
        public View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view.findViewById(R.id.settinglist_item_view);
            this.line = view.findViewById(R.id.settinglist_item_line);
            this.name = (TextView) view.findViewById(R.id.settinglist_item_name);
            this.text = (TextView) view.findViewById(R.id.settinglist_item_choice);
            this.choice = (ToggleButton) view.findViewById(R.id.settinglist_tb);
            this.notice = (TextView) view.findViewById(R.id.settinglist_item_notice);
            this.icon = (ImageView) view.findViewById(R.id.settinglist_item_icon);
        }
    }

    /**
     * 编辑个人信息
     */
    public void getUpdateMemberInfo(Setting.MemberInfo memberInfo) {
        // Both listeners passed to settingModel have empty bodies. The response is not read here,
        // and the toggles keep the state the user set whatever the outcome.
        settingModel.getUpdateMemberInfo(memberInfo, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {

            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {

            }
        });
    }

    /**
     * 获取获取个人消息设置信息
     *
     */
    public void getMemberInfo() {
        // The first listener copies settingModel.settingNoticeResponse data into
        // settingNoticeResponseData. No notify follows, so toggles reflect it only when they are
        // bound again.
        settingModel.getMemberInfo(new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {
                settingNoticeResponseData = settingModel.settingNoticeResponse.getData();
            }
        }, new IHttpListener() {
            @Override
            public void reponse(String response, IOException e) {

            }
        });
    }

    /**
     * Receives the row view and its layout position for clicks and long presses.
     */
    public interface OnItemClickLitener {

        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int position);
    }
}
