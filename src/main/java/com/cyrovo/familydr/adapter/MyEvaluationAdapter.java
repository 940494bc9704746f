/*
 * Shows the user's own evaluations in a paged pull-to-refresh list, one card per evaluation with
 * stars, date, text, tags and doctor details. Pages arrive through addList. On page 0 it reloads
 * the tag enums from SharedStorage, and for any page it replaces everything from that page's start
 * offset onward; setList replaces the whole list. mStates maps adapter positions to each card's
 * fold state, so an expanded or collapsed text survives rebinding, and removal shifts those keys
 * to match. Edit and delete taps go to the OnItemAction callback with the evaluation and its
 * current position.
 */
package com.cyrovo.familydr.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.familydr.response.MyEvaluationsResponse;
import com.cyrovo.familydr.view.EvaluationTagPickerView;
import com.cyrovo.familydr.viewModel.MyEvaluationViewModel;
import com.cyrovo.healthbase.utils.Image;
import com.cyrovo.healthbase.utils.TextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MyEvaluationAdapter<T extends MyEvaluationsResponse.Response> extends BaseRecyclerAdapter<MyEvaluationAdapter.ViewHolder> {

    /**
     * Fold state per adapter position (0 short, 1 collapsed, 2 expanded, as defined in
     * ViewHolder). Entries are written on first bind and on each toggle, shifted by
     * removeAtPosition, and cleared by setList and by addList for page 0.
     */
    SparseIntArray mStates = new SparseIntArray();
    private WeakReference<Activity> mActivity;
    private ArrayList<T> arrayList = new ArrayList<>();
    private OnItemAction onItemAction;
    /**
     * Items per page; addList uses it to find where a page starts, e.g. page 2 starts at index 16.
     */
    private final int pageSize = 8;

    /**
     * Tag enum table handed to every card's tag view; it is read from SharedStorage only when
     * addList gets page 0, so it stays null until then.
     */
    private EvaluationTagEnumResponse evaluationTagEnumResponse;

    public MyEvaluationAdapter(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    /**
     * Replaces every item and resets page to 0. Like addList with page 0, it clears mStates, but
     * it leaves the tag enums as they are.
     */
    public void setList(List<T> list) {
        arrayList.clear();
        mStates.clear();
        arrayList.addAll(list);
        page = 0;
        this.notifyDataSetChanged();
    }

    /**
     * @param list
     * @param page
     */
    public void addList(List<T> list, int page) {
        // Page 0 is a fresh load: all items and fold states are dropped and the tag enums reread
        // before appending.
        if (page == 0) {
            arrayList.clear();
            mStates.clear();
            evaluationTagEnumResponse = (EvaluationTagEnumResponse) SharedStorage.getInstance().readObject(MyEvaluationViewModel.CONFIG_EVALUATION_ENUMS_KEY);
        }
        // Everything from the page's first index onward is removed, so a reloaded page replaces
        // its old rows instead of duplicating them. Example: 20 items held and page 2 arrives, so
        // iBegin is 16; indices 19 down to 16 are removed and the new list is appended from 16.
        // Removing from the end keeps the lower indices stable during the loop.
        int iBegin = page * pageSize;
        if (arrayList.size() > iBegin) {
            for (int i = arrayList.size() - 1; i >= iBegin; i--) {
                arrayList.remove(i);
            }
        }
        arrayList.addAll(list);
        this.notifyDataSetChanged();
    }

    public void removeByEvaluationId(long id) {
        // Stays -1 when no item has the id, and removeAtPosition then does nothing; only the first
        // match is removed.
        int index = -1;
        for (int i = 0; i != arrayList.size(); i++) {
            if (arrayList.get(i).evaluationId == id) {
                index = i;
                break;
            }
        }
        removeAtPosition(index);
    }

    public void removeAtPosition(int pos) {
        if (pos >= 0 && pos < arrayList.size()) {
            // States are keyed by position, so the removed row's entry is dropped and each key
            // above it moves down one. Example: {0:1, 2:2, 3:0} with pos 2 becomes {0:1, 2:0}.
            SparseIntArray shifted = new SparseIntArray();
            for (int i = 0; i < mStates.size(); i++) {
                int key = mStates.keyAt(i);
                if (key != pos) {
                    shifted.put(key > pos ? key - 1 : key, mStates.valueAt(i));
                }
            }
            mStates = shifted;
            // notifyItemRemoved updates just this row rather than rebinding the whole list.
            arrayList.remove(pos);
            this.notifyItemRemoved(pos);
        }
    }

    /**
     * Read through getPage; setList resets it to 0.
     */
    private int page = 0;

    public int getPage() {
        return page;
    }

    public int getPageSize() {
        return pageSize;
    }


    @Override
    public ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_item, null));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position, boolean isItem) {
        // Only a weak reference to the activity is kept; if it has been collected the holder is
        // left unbound.
        final Activity activity = mActivity.get();
        if (activity != null) {
            // The fold listeners below read the holder's position at click time, so their state
            // writes go to the item's current position.
            final int pos = holder.getAdapterPosition();
            final T evaluation = arrayList.get(pos);

            holder.ratingBar.setProgress(evaluation.getStar());
            holder.tvDate.setText(evaluation.getCreateTime());
            // Measures the text and sets the holder's shrinkState to 1 when it runs past maxLine
            // lines, else 0; that value is used below only if this position has no stored state
            // yet.
            holder.setEvaluationText(evaluation.getContent());
            holder.evaluationTagView.setTagEnums(evaluationTagEnumResponse);
            holder.evaluationTagView.setTags(evaluation.getTagId());

            Image.headDisplayImageByApi(activity, evaluation.getDoctorHeadImage(), holder.ivDocHeadImg);
            holder.tvDocName.setText(evaluation.getDoctorName());
            holder.tvDocTitle.setText(evaluation.getDoctorLevel());
            holder.tvDocDepartment.setText(evaluation.getDepartment());
            holder.llDocsInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Edit and delete read the holder's position at tap time rather than using the
            // bind-time pos.
            holder.layoutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAction != null) {
                        onItemAction.onEdit(evaluation, holder.getAdapterPosition());
                    }
                }
            });
            holder.layoutDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemAction != null) {
                        onItemAction.onDelete(evaluation, holder.getAdapterPosition());
                    }
                }
            });
            // 全文，收起
            holder.fold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.changeFoldState();
                    // Stores the toggled state under the current position so the next bind of this
                    // row restores it.
                    mStates.put(holder.getAdapterPosition(), holder.shrinkState);
                }
            });
            holder.tvEvaluation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.changeFoldState();
                    mStates.put(holder.getAdapterPosition(), holder.shrinkState);
                }
            });

            // A stored state wins over the freshly measured one, so a card the user expanded stays
            // expanded after it scrolls off and is rebound; the first bind records the measured
            // state.
            if (mStates.get(pos, -1) == -1) {
                mStates.put(pos, holder.shrinkState);
            }
            holder.fold(mStates.get(pos));

        }
    }

    @Override
    public int getAdapterItemCount() {
        return arrayList.size();
    }

    /**
     * Drops the load-more footer once the last page is in.
     */
    public void removeFooterView() {
        setCustomLoadMoreView(null);
    }

    public void setOnItemAction(OnItemAction onItemAction) {
        this.onItemAction = onItemAction;
    }

    public interface OnItemAction<T extends MyEvaluationsResponse.Response> {
        void onEdit(T t, int pos);

        void onDelete(T t, int pos);
    }

    /**
     * Holds one card's views plus its current fold state; fold applies a state to the text and
     * toggle label, and changeFoldState flips between collapsed and expanded.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private static final int SHOW_CONTENT_NONE_STATE = 0;
        private static final int SHRINK_UP_STATE = 1;
        private static final int SPREAD_STATE = 2;
        /**
         * Lines shown when collapsed, and the limit passed to TextUtil.calLines to decide whether
         * the text folds at all.
         */
        private int maxLine = 6;

        int shrinkState = SHOW_CONTENT_NONE_STATE;

        LinearLayout layoutEdit;
        LinearLayout layoutDel;
        TextView tvEvaluation;//评价
        EvaluationTagPickerView evaluationTagView;
        ImageView ivDocHeadImg;
        TextView tvDocName;
        TextView tvDocTitle;
        TextView tvDocDepartment;
        TextView tvDate;//评价时间
        RatingBar ratingBar;
        LinearLayout llDocsInfo;
        TextView fold;

        public ViewHolder(View itemView) {
            super(itemView);
            layoutEdit = (LinearLayout) itemView.findViewById(R.id.editEvaluationLayout);
            layoutDel = (LinearLayout) itemView.findViewById(R.id.deleteEvaluationLayout);
            tvEvaluation = (TextView) itemView.findViewById(R.id.evaluationDetail);
            evaluationTagView = (EvaluationTagPickerView) itemView.findViewById(R.id.evaluationTagView);
            ivDocHeadImg = (ImageView) itemView.findViewById(R.id.doctor_head_img);
            tvDocName = (TextView) itemView.findViewById(R.id.doctor_name);
            tvDocTitle = (TextView) itemView.findViewById(R.id.doctor_title);
            tvDocDepartment = (TextView) itemView.findViewById(R.id.doctor_department);
            tvDate = (TextView) itemView.findViewById(R.id.evaluation_date);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            llDocsInfo = (LinearLayout) itemView.findViewById(R.id.ll_docs_info);
            fold = (TextView) itemView.findViewById(R.id.fold);
        }

        private void changeFoldState() {
            // State 0 (short text) maps to itself, so tapping a short text reapplies it without
            // showing the toggle.
            int state = shrinkState;

            if (shrinkState == SHRINK_UP_STATE) {
                state = SPREAD_STATE;
            } else if (shrinkState == SPREAD_STATE) {
                state = SHRINK_UP_STATE;
            }
            fold(state);
        }

        /**
         * 全文，收起折叠
         *
         * @param state
         */
        private void fold(int state) {
            // 0: full text, toggle hidden. 1: text clipped to maxLine with the 全文 label. 2: full
            // text with the 收起 label. Any other value changes no view but is still stored in
            // shrinkState.
            if (state == SHOW_CONTENT_NONE_STATE) {
                fold.setVisibility(View.GONE);
                tvEvaluation.setMaxLines(Integer.MAX_VALUE);
                tvEvaluation.requestLayout();
            } else if (state == SHRINK_UP_STATE) {
                fold.setVisibility(View.VISIBLE);
                tvEvaluation.setMaxLines(maxLine);
                tvEvaluation.requestLayout();
                fold.setText("全文");
            } else if (state == SPREAD_STATE) {
                fold.setVisibility(View.VISIBLE);
                tvEvaluation.setMaxLines(Integer.MAX_VALUE);
                tvEvaluation.requestLayout();
                fold.setText("收起");
            }
            shrinkState = state;
        }


        public void setEvaluationText(String text) {

            tvEvaluation.setText(text);
            // The boolean result alone decides between the collapsed and the no-toggle state.
            boolean isOverLength = TextUtil.calLines(tvEvaluation, tvEvaluation.getText().toString(), tvEvaluation.getContext(), 15, 24, maxLine);

            if (isOverLength) {
                shrinkState = SHRINK_UP_STATE;
            } else {
                shrinkState = SHOW_CONTENT_NONE_STATE;
            }

            fold(shrinkState);
        }
    }
}
