/*
 * Builds the rows of the settings screen for a RecyclerView by keeping an ordered list of small
 * binder objects, one per row, that all fill the same item layout. init() picks which binders
 * appear and in what order; onBindViewHolder looks up the binder at the holder's position and lets
 * it set texts, visibilities and listeners. Toggle rows read and write their state through
 * SettingViewModel, and the other rows forward clicks to the view model or to the registered
 * OnItemClickLitener. The notify methods find a row by looking up its binder's index, so they
 * follow whatever order init() produced.
 */
package com.cyrovo.healthbase.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovo.common.utils.AppCache;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.http.NetworkHelper;
import com.cyrovo.healthbase.response.SettingNoticeResponse;
import com.cyrovo.healthbase.viewmodel.SettingViewModel;
import com.cyrovo.image.GlideCacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置主页列表适配器
 */
public class SettingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SettingViewModel viewModel;
    private LayoutInflater layoutInflater;
    /**
     * View type checked in onCreateViewHolder to inflate the footer layout; getItemViewType defers
     * to the base class.
     */
    private final int TYPE_FOOTER = 15;// 定义页脚的布局
    /**
     * Drives the red dot on the version row; changed through setShowUpgradable, which redraws
     * every row.
     */
    private boolean showUpgradable;
    private int healthDataNumber;

    /**
     * Shown as the count in the family permission row, e.g. 3 gives "已选3人".
     */
    private int healthReportNumber;

    public int getHealthReportNumber() {
        return healthReportNumber;
    }

    /**
     * Redraws only the family permission row so the new count shows at once.
     */
    public void setHealthReportNumber(int healthReportNumber) {
        this.healthReportNumber = healthReportNumber;
        notifyReportFamilyPermission();
    }

    public int getHealthDataNumber() {
        return healthDataNumber;
    }

    /**
     * Stores the count without redrawing any row.
     */
    public void setHealthDataNumber(int healthDataNumber) {
        this.healthDataNumber = healthDataNumber;
    }


    /**
     * One implementation per settings row; bind must set every view it relies on, because holders
     * are recycled between rows.
     */
    private interface BindViewHolderData {
        void bind(ViewHolder holder);
    }

    /**
     * Row order for the list: the index of a binder here is its adapter position, and the notify
     * methods rely on indexOf over this list.
     */
    private List<BindViewHolderData> listViewHolderData = new ArrayList<>();
    BindViewHolderData contentHealthRemind = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("健康异常提醒");
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.choice.setVisibility(View.VISIBLE);
            viewHolder.notice.setVisibility(View.VISIBLE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.VISIBLE);

            viewHolder.notice.setText("若关闭，您将无法收到悦康健康平台的健康异常提醒");
            viewHolder.itemView.setOnClickListener(null);
            // The checked state is read from the view model on every bind, and a new listener is
            // attached each time; the old one is dropped first so that setting the state does not
            // send a change for the row the holder showed before.
            viewHolder.choice.setOnCheckedChangeListener(null);
            viewHolder.choice.setChecked(viewModel.getHealthRemind());
            viewHolder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    viewModel.changeHealthRemind(isChecked);

                }
            });
        }


    };

    /**
     * Same toggle pattern as the health reminder row, backed by getServiceRemind and
     * changeServiceRemind, but with the divider hidden.
     */
    BindViewHolderData contentServiceRemind = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("服务实时提醒");
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.choice.setVisibility(View.VISIBLE);
            viewHolder.notice.setVisibility(View.VISIBLE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);

            viewHolder.notice.setText("若关闭，您将无法收到最新的服务状态更新通知");
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.choice.setOnCheckedChangeListener(null);
            viewHolder.choice.setChecked(viewModel.getServiceRemind());
            viewHolder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    viewModel.changeServiceRemind(isChecked);

                }
            });
        }
    };
    /**
     * Toggle row for medication reminders, backed by getDragRemind and changeDragRemind, with the
     * divider hidden.
     */
    BindViewHolderData contentDragRemind = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("用药提醒");
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.choice.setVisibility(View.VISIBLE);
            viewHolder.notice.setVisibility(View.VISIBLE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);

            viewHolder.notice.setText("若关闭，您将无法收到每日的按时用药提醒");
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.choice.setOnCheckedChangeListener(null);
            viewHolder.choice.setChecked(viewModel.getDragRemind());
            viewHolder.choice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    viewModel.changeDragRemind(isChecked);

                }
            });
        }
    };
    /**
     * Shows the selected person count instead of a toggle and hands clicks to the item click
     * listener.
     */
    BindViewHolderData contentFamilyPermission = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("允许TA管理我的体检资料");
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.choice.setVisibility(View.VISIBLE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.GONE);
            // This later call wins over the earlier VISIBLE, so the toggle ends up hidden on this
            // row.
            viewHolder.choice.setVisibility(View.GONE);

            viewHolder.text.setText("已选" + healthReportNumber + "人");
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickLitener != null) {
                        // The index is looked up at click time, so it matches the current list: 4
                        // when the password row is present, 3 otherwise.
                        mOnItemClickLitener.onItemClick(view, listViewHolderData.indexOf(contentFamilyPermission));
                    }
                }
            });
        }
    };

    BindViewHolderData contentFeedback = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("意见反馈");
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.turnToFeedback();
                }
            });
        }
    };
    BindViewHolderData contentAbout = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("关于悦康");
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.turnToAbout();
                }
            });
        }
    };
    /**
     * Shows the app version name on the right and a red dot when showUpgradable is set.
     */
    BindViewHolderData contentCurrentVersion = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("当前版本");
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.view.setVisibility(View.GONE);
            // Only this binder makes the dot visible; onBindViewHolder hides it before every bind.
            viewHolder.tvLittleRedPoint.setVisibility(showUpgradable ? View.VISIBLE : View.GONE);
            viewHolder.text.setText(viewModel.getActivity().getAppVersionName(viewModel.getActivity()));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.checkLatestVersion();
                }
            });
        }
    };
    /**
     * Shows the combined size of the image cache and the app cache; notifyCleanCache redraws this
     * row after a clear.
     */
    BindViewHolderData contentClearCache = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("清空缓存");
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);

            // The two byte counts are summed before formatting, so the label shows one total, not
            // two values.
            viewHolder.text.setText(String.valueOf(viewModel.getFormatSize(GlideCacheUtil.getInstance().getCacheSize(context) + AppCache.getInst().getCacheUsed())));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    viewModel.clearCache();
                }
            });
        }
    };
    /**
     * Opens the change-password screen only when a phone number is bound; otherwise offers to bind
     * one.
     */
    BindViewHolderData contentChangePassword = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("修改密码");
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (viewModel.isBindPhoneNumber()) {
                        // The cast requires the adapter to have been built with an Activity as its
                        // context.
                        viewModel.turnToChangePass(((Activity) context));
                    } else {
                        // Shown for 3000 ms; its action sends the user to the phone binding
                        // screen.
                        Snackbar.make(view, R.string.requirePhone, 3000)
                                .setAction(R.string.ok, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        viewModel.turnToBindPhone();
                                    }
                                })
                                .show();
                    }

                }
            });
        }
    };    BindViewHolderData contentLogout = new BindViewHolderData() {
        @Override
        public void bind(ViewHolder viewHolder) {
            viewHolder.name.setText("退出登录");
            // Sets a distinct text color for the logout label.
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.healthlowBsText));
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.choice.setVisibility(View.GONE);
            viewHolder.notice.setVisibility(View.GONE);
            viewHolder.text.setVisibility(View.GONE);
            viewHolder.view.setVisibility(View.GONE);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logout needs a second tap on the Snackbar action, so a single row tap never
                    // logs out.
                    Snackbar.make(view, "确认退出？", Snackbar.LENGTH_LONG)
                            .setAction("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewModel.logout();
                                }
                            })
                            .show();
                }
            });
        }
    };
    private Context context;

    /**
     * Builds the row list at once, so the login state at construction decides whether the password
     * row is present.
     */
    public SettingListAdapter(Context context, SettingViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.layoutInflater = LayoutInflater.from(context);
        init();

    }

    /**
     * Only tells the RecyclerView an item appeared at the position; listViewHolderData is not
     * changed here.
     */
    public void addData(int position) {
        notifyItemInserted(position);
    }

    /**
     * Only tells the RecyclerView an item was removed at the position; listViewHolderData is not
     * changed here.
     */
    public void removeData(int position) {
        notifyItemRemoved(position);
    }

    // 点击事件
    public interface OnItemClickLitener {
        /**
         * Called by the family permission row with that row's position.
         */
        void onItemClick(View view, int position);

        /**
         * Not called by any row binder here.
         */
        void onItemLongClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Redraws all rows because the red dot lives on the version row.
     */
    public void setShowUpgradable(boolean showUpgradable) {
        this.showUpgradable = showUpgradable;
        notifyDataSetChanged();
    }

    /**
     * Stores both counts and redraws every row; the data argument is not read.
     */
    public void setData(SettingNoticeResponse.Data data, int healthDataNumber, int healthReportNumber) {
        this.healthDataNumber = healthDataNumber;
        this.healthReportNumber = healthReportNumber;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the row order and sends no notification, so a caller that reruns it should follow
     * with notifyDataSetChanged. Logged in gives eight rows with the password row at position 0;
     * logged out gives seven, starting with the health reminder row.
     */
    public void init() {
        listViewHolderData.clear();
        if (NetworkHelper.instance().isLogin()) {
            listViewHolderData.add(contentChangePassword);
        }
        listViewHolderData.add(contentHealthRemind);
        listViewHolderData.add(contentServiceRemind);
        listViewHolderData.add(contentDragRemind);
        listViewHolderData.add(contentFamilyPermission);
        listViewHolderData.add(contentClearCache);
        listViewHolderData.add(contentAbout);
        listViewHolderData.add(contentCurrentVersion);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any other view type, including the default one, gets the shared settings row layout.
        if (viewType == TYPE_FOOTER) {
            holder = new FooterViewHolder(layoutInflater.inflate(R.layout.item_exit, parent, false));
        } else {
            View view = layoutInflater.inflate(R.layout.lifemodelist_item, parent, false);
            holder = new ViewHolder(view);
        }

        return holder;
    }

    /**
     * Footer holders get no binding; regular holders are filled by the binder at their position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).tvLittleRedPoint.setVisibility(View.GONE);
            // Looks the binder up by the holder's layout position rather than the position
            // argument.
            listViewHolderData.get(holder.getLayoutPosition()).bind((ViewHolder) holder);
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give the list size; the login state has already been applied when init
        // built the list.
        return NetworkHelper.instance().isLogin() ? listViewHolderData.size() : listViewHolderData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Refreshes the cache size row after clearing, wherever that row currently sits.
     */
    public void notifyCleanCache() {
        notifyItemChanged(listViewHolderData.indexOf(contentClearCache));
    }

    /**
     * Redraws the health reminder row so its toggle shows the view model's current value.
     */
    public void notifyHealthRemind() {
        notifyItemChanged(listViewHolderData.indexOf(contentHealthRemind));
    }

    public void notifyServiceRemind() {
        notifyItemChanged(listViewHolderData.indexOf(contentServiceRemind));
    }

    public void notifyDragRemind() {
        notifyItemChanged(listViewHolderData.indexOf(contentDragRemind));
    }

    /**
     * Also called by setHealthReportNumber, so the count label updates without a full refresh.
     */
    public void notifyReportFamilyPermission() {
        notifyItemChanged(listViewHolderData.indexOf(contentFamilyPermission));
    }

    /**
     * Holds every view any row can use; each binder chooses which of them to show.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public TextView name;
        public TextView notice;
        public TextView text;
        public ImageView icon;
        public View line;

        public TextView tvLittleRedPoint;

        public ToggleButton choice;

        public ViewHolder(View itemView) {
            super(itemView);
            // The views are looked up once per holder and reused for every row bound to it.
            view = itemView.findViewById(R.id.settinglist_item_view);
            line = itemView.findViewById(R.id.settinglist_item_line);
            name = (TextView) itemView.findViewById(R.id.settinglist_item_name);
            // The value label on the right uses the id settinglist_item_choice, while the toggle
            // itself is settinglist_tb.
            text = (TextView) itemView.findViewById(R.id.settinglist_item_choice);
            choice = (ToggleButton) itemView.findViewById(R.id.settinglist_tb);
            notice = (TextView) itemView.findViewById(R.id.settinglist_item_notice);
            icon = (ImageView) itemView.findViewById(R.id.settinglist_item_icon);
            // Looked up on every regular row, though only the version row sets it visible.
            tvLittleRedPoint = (TextView) itemView.findViewById(R.id.tv_little_red_point);
        }
    }

    // 页脚布局
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        /**
         * The click listener is attached when the holder is created, not when it is bound.
         */
        public FooterViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same confirm step as the logout row: logout runs only from the Snackbar
                    // action.
                    Snackbar.make(view, "确认退出？", Snackbar.LENGTH_LONG)
                            .setAction("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewModel.logout();
                                }
                            })
                            .show();
                }
            });
        }
    }

}
