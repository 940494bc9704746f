/*
 * Lists a doctor's patient evaluations below a header row of tags, inside a pull-to-refresh list.
 * Adapter position 0 is always the tag row and position p from 1 up shows evaluations[p - 1], so
 * the item count is one more than the evaluations. Long comment text folds to maxLine lines with a
 * toggle label, its state kept in mStates by adapter position. Tapping report opens a bottom
 * dialog of reasons through ListAdapter; the chosen text, row position and evaluation go to the
 * OnAdItemClickListener.
 */
package com.cyrovo.familydr.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.databinding.ItemPatientCommentsBinding;
import com.cyrovo.familydr.databinding.ItemPatientTagBinding;
import com.cyrovo.familydr.listener.DocItemClickListener;
import com.cyrovo.familydr.response.DoctorEvaluations;
import com.cyrovo.healthbase.dialog.SubmitConfirmDialog;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PatientCommentsAdapter extends BaseRecyclerAdapter<PatientCommentsAdapter.ViewHolder> {

    /**
     * Fold states stored in mStates: 0 short text with no toggle, 1 collapsed, 2 expanded.
     */
    private static final int SHOW_CONTENT_NONE_STATE = 0;
    private static final int SHRINK_UP_STATE = 1;
    private static final int SPREAD_STATE = 2;
    private int maxLine = 6;
    private OnAdItemClickListener itemClickListener;
    /**
     * When true, each bound comment row makes its tvDap view visible.
     */
    private boolean showDap;

    public interface OnAdItemClickListener {
        void onAdItemCLick(int evaluationPos,DoctorEvaluations.Data evaluation, String title);
    }

    /**
     * Fold state per adapter position, so position 1 holds the first evaluation's state.
     */
    private SparseIntArray mStates = new SparseIntArray();
    private SparseBooleanArray mStatesFirst = new SparseBooleanArray();
    private BaseActivity activity;
    /**
     * Report dialog, built on the first report and reused until a reason is picked, then set to
     * null so the next report builds a new one.
     */
    private SubmitConfirmDialog submitConfirmDialog = null;
    private List<String> tagDatas = new ArrayList<>();
    private List<DoctorEvaluations.Data> evaluations = new ArrayList<>();

    /**
     * @param activity
     */
    public PatientCommentsAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取 tags 的 data
     *
     * @param tags
     */
    public void setTags(List<String> tags) {
        // Replaces the tag list and rebinds only row 0, where the tags are shown.
        if (!tagDatas.isEmpty()) {
            tagDatas.clear();
        }
        tagDatas.addAll(tags);
        notifyItemChanged(0);
    }

    /**
     * 获取评论的 data
     *
     * @param evaluations
     */

    public void addEvaluations(List<DoctorEvaluations.Data> evaluations, boolean refresh) {
        if (evaluations != null) {
            // A refresh empties both the list and the fold states before the new page goes in;
            // otherwise the page is appended.
            if (refresh) {
                mStates.clear();
                this.evaluations.clear();
            }
            if (!this.evaluations.contains(evaluations)) {
                this.evaluations.addAll(evaluations);
                // The count changes on a refresh or an appended page, so every row is rebound.
                notifyDataSetChanged();
            }
        }
    }

    /**
     * remove the  evaluation
     *
     * @param evaluations
     */
    public void remove(DoctorEvaluations.Data evaluations,int position) {
        if (this.evaluations.contains(evaluations)) {
            this.evaluations.remove(position - 1);
            mStates.delete(position);
            notifyItemRemoved(position);
        }
    }

    public void setItemClickListener(OnAdItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setShowDap(boolean showDap) {
        this.showDap = showDap;
    }

    @Override
    public ViewHolder getViewHolder(View view) {
        // A holder built here has no binding, since init creates one only when isItem is true.
        return new ViewHolder(view,false);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        return position == 0 ? ITEM_Type.TAG.ordinal() : ITEM_Type.COMMENTS.ordinal();
    }

    @Override
    public int getAdapterItemCount() {
        return evaluations.size() + 1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = null;
        if (viewType == ITEM_Type.TAG.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_patient_tag, parent, false);
        } else if (viewType == ITEM_Type.COMMENTS.ordinal()) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_patient_comments, parent, false);
        }
        // isItem is true here, so init creates the binding that matches viewType.
        return new ViewHolder(view, viewType,true);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position, boolean isItem) {
        int type = getAdapterItemViewType(position);
        if (type == ITEM_Type.TAG.ordinal()) {
            // The tag views are switched to visible only when tags exist.
            if (!tagDatas.isEmpty()) {
                holder.tagBinding.llEtv.setVisibility(View.VISIBLE);
                holder.tagBinding.etv.setVisibility(View.VISIBLE);
            }
            holder.tagBinding.etv.setTags(tagDatas);
        } else if (type == ITEM_Type.COMMENTS.ordinal()) {
            // Row p shows evaluations[p - 1], skipping the tag row.
            final DoctorEvaluations.Data evaluation = evaluations.get(position - 1);
            if (evaluation != null) {
                holder.binding.rbPStar.setRating(evaluation.getStar());
                holder.binding.tvPSex.setText(TextUtil.getSexStr(evaluation.getUserSex()));
                holder.binding.tvPComment.setText(evaluation.getContent());
                holder.binding.tvPName.setText(evaluation.getUserName());
                // For this user name the sex label is hidden; any other name shows it.
                if ("匿名患者".equals(evaluation.getUserName())) {
                    holder.binding.tvPSex.setVisibility(View.GONE);
                } else {
                    holder.binding.tvPSex.setVisibility(View.VISIBLE);
                }
                holder.binding.tvNotificationDateTime.setText(evaluation.getCreateTime());
                Image.headDisplayImageByApi(activity, evaluation.getUserImage(), holder.binding.ivP);

                holder.binding.report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time and carried through the dialog to the
                        // listener.
                        Report2Server(holder.getAdapterPosition(), evaluation);
                    }
                });
            }

            // Fold state is looked up and stored under the holder's adapter position, the same key
            // the tap handlers use.
            showPComment(holder.getAdapterPosition(), holder.binding.tvPComment, holder.binding.fold, evaluation.getContent());
            if (showDap){
                holder.binding.tvDap.setVisibility(View.VISIBLE);
            }
        }
    }

    private void Report2Server(final int evaluationPos, final DoctorEvaluations.Data evaluation) {
        if (submitConfirmDialog == null) {
            submitConfirmDialog = SubmitConfirmDialog.create(activity)
                    .setIsDismiss(true)
                    .setContent(R.layout.pop_report_list)
                    .disableDismiss(1)
                    .setType("bottom");

        }
        // Each call shows the dialog and installs a fresh ListAdapter in its report RecyclerView.
        submitConfirmDialog.excute();
        RecyclerView recyclerView = (RecyclerView) submitConfirmDialog.findViewById(R.id.report);
        ListAdapter adapter = new ListAdapter(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new DocItemClickListener() {
            @Override
            public void onDocItemClick(String text, int position) {
                // The dialog is closed and dropped before forwarding, so the next report starts
                // from a new dialog.
                if (submitConfirmDialog != null) {
                    submitConfirmDialog.close();
                    submitConfirmDialog = null;
                }
                if (itemClickListener != null){
                    itemClickListener.onAdItemCLick(evaluationPos,evaluation,text);
                }
            }
        });
    }

    private void showPComment(final int position, final TextView tvPComment, final TextView fold, String content) {


        // Both the toggle and the text itself flip the fold state; position is fixed at bind time,
        // so taps update that row's entry.
        fold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fold(position, tvPComment, fold);
            }
        });

        tvPComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fold(position, tvPComment, fold);
            }
        });


        // Short text is stored as state 0 and the toggle is hidden. Over-length text is collapsed
        // and labelled unless its position is expanded; every bind sets both, as a recycled
        // holder keeps those of its last row.
        if (!TextUtil.calLines(tvPComment, content, activity, 15, 81, maxLine)) {
            tvPComment.setText(tvPComment.getText());
            mStates.put(position, SHOW_CONTENT_NONE_STATE);
            fold.setVisibility(View.GONE);
        } else {
            fold.setVisibility(View.VISIBLE);
            if (mStates.get(position, -1) != SPREAD_STATE) {
                tvPComment.setMaxLines(maxLine);
                tvPComment.requestLayout();
                mStates.put(position, SHRINK_UP_STATE);
                fold.setText("全文");
            } else {
                tvPComment.setMaxLines(Integer.MAX_VALUE);
                tvPComment.requestLayout();
                fold.setText("收起");
            }
        }
    }

    /**
     * 全文，收起
     *
     * @param position
     * @param tvPComment
     * @param fold
     */
    private void fold(int position, TextView tvPComment, TextView fold) {
        // Toggles only between collapsed and expanded; a position stored as 0, or with no entry
        // (get returns 0), is left alone. Example: state 1 at position 3, a tap lifts the line
        // limit, shows 收起 and stores 2; the next bind sees 2 and keeps it expanded.
        if (mStates.get(position) == SHRINK_UP_STATE) {
            tvPComment.setMaxLines(Integer.MAX_VALUE);
            tvPComment.requestLayout();
            fold.setVisibility(View.VISIBLE);
            fold.setText("收起");
            mStates.put(position, SPREAD_STATE);
        } else if (mStates.get(position) == SPREAD_STATE) {
            tvPComment.setMaxLines(maxLine);
            tvPComment.requestLayout();
            fold.setVisibility(View.VISIBLE);
            fold.setText("全文");
            mStates.put(position, SHRINK_UP_STATE);
        }
    }

    /**
     * Holds either the tag-row binding or the comment binding according to viewType; the other
     * stays null.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemPatientTagBinding tagBinding;
        protected ItemPatientCommentsBinding binding;

        public ViewHolder(View itemView,boolean isItem) {
            super(itemView);
            init(itemView,-1,isItem);
        }

        public ViewHolder(View itemView, int viewType,boolean isItem) {
            super(itemView);
            init(itemView,viewType,isItem);
        }

        private void init(View itemView, int viewType,boolean isItem) {
            if (isItem) {
                if (viewType == ITEM_Type.TAG.ordinal()) {
                    tagBinding = ItemPatientTagBinding.bind(itemView);
                }
                if (viewType == ITEM_Type.COMMENTS.ordinal()) {
                    binding = ItemPatientCommentsBinding.bind(itemView);
                }
            }
        }
    }

    /**
     * Ordinals serve as the view-type ints: TAG is 0, COMMENTS is 1.
     */
    public enum ITEM_Type {
        TAG, COMMENTS
    }
}
