/*
 * Shows evaluation tags in a three-column vertical staggered grid, with one of two adapters behind
 * it. The indicator adapter lists only the tag ids handed to setTags, labels each from the
 * matching entry in the tag enum list, and shows it disabled. The no-indicator adapter lists every
 * enum entry as a toggle, marks those whose id is in its tag list, and keeps that list in step
 * with clicks so getTags reads the selection. setStyle replaces the adapter and requests the enum
 * list from EvaluationModel, and the public setters and getTags act on whichever adapter is
 * current at the time.
 */
package com.cyrovo.familydr.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.common.utils.ModelManager;
import com.cyrovo.familydr.R;
import com.cyrovo.familydr.model.EvaluationModel;
import com.cyrovo.familydr.response.EvaluationTagEnumResponse;
import com.cyrovo.healthbase.base.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

public class EvaluationTagPickerView extends RecyclerView {

    /**
     * Used both as the layout manager's span count and as the divisor in the spacing decoration's
     * row and column checks.
     */
    final int COLUMNS = 3;
    /**
     * setStyle treats any value other than STYLE_INDICATOR as STYLE_NO_INDICATOR.
     */
    public static final int STYLE_INDICATOR = 0;
    public static final int STYLE_NO_INDICATOR = 1;

    private class SpaceItemDecoration extends ItemDecoration {

        private int specH, specV;

        public SpaceItemDecoration(int specH, int specV) {
            this.specH = specH;
            this.specV = specV;
        }

        /**
         * Float sizes are truncated toward zero, so 7.9f becomes 7.
         */
        public SpaceItemDecoration(float specH, float specV) {
            this.specH = (int) specH;
            this.specV = (int) specV;
        }

        /**
         * Gives every item specH on both sides and specV above and below, then removes the gap on
         * the outer edges: left where pos % 3 is 0, right where pos % 3 is 2, top for the first
         * three positions and bottom for the last three. With 7 items, position 3 keeps its bottom
         * gap (7 - 1 - 3 = 3), while positions 4, 5 and 6 lose it.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.top = specV;
            outRect.bottom = specV;
            outRect.right = specH;
            outRect.left = specH;

            int pos = parent.getChildLayoutPosition(view);
            if (pos % COLUMNS == 0) {
                outRect.left = 0;
            }
            if (pos % COLUMNS == COLUMNS - 1) {
                outRect.right = 0;
            }

            if (pos < COLUMNS) {
                outRect.top = 0;
            }
            if (adapter.getItemCount() - 1 - pos < COLUMNS) {
                outRect.bottom = 0;
            }
        }
    }

    /**
     * Holds one tag cell, its checked and enabled flags and the enum entry it shows. The click
     * listener set here is replaced by the no-indicator adapter when it binds the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        boolean isChecked;
        boolean isEnabled;
        EvaluationTagEnumResponse.Response response;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_e_tag);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setChecked(!isChecked);
                }
            });
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
            if (isChecked) {
                textView.setBackground(getResources().getDrawable(R.drawable.shape_evaluation_tag));
                textView.setTextColor(getResources().getColor(com.cyrovo.common.R.color.colorPrimary));
            } else {
                textView.setBackground(getResources().getDrawable(R.drawable.shape_evaluation_tag_unchecked));
                textView.setTextColor(getResources().getColor(com.cyrovo.common.R.color.lightGrey));
            }
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        /**
         * Disabling shows the disabled drawable and grey text, and a disabled text view does not
         * deliver clicks. Re-enabling restores the look from isChecked, which disabling leaves
         * unchanged.
         */
        public void setEnabled(boolean enable) {
            isEnabled = enable;
            textView.setEnabled(isEnabled);
            if (!isEnabled) {
                textView.setBackground(getResources().getDrawable(R.drawable.shape_evaluation_tag_disable));
                textView.setTextColor(getResources().getColor(com.cyrovo.common.R.color.grey_text));
            } else {
                setChecked(isChecked);
            }
        }

        public void setResponseItem(EvaluationTagEnumResponse.Response responseItem) {
            response = responseItem;
        }

        public EvaluationTagEnumResponse.Response getResponseItem() {
            return response;
        }
    }


    /**
     * A common contract that lets the view swap between styles and still call setTags, setTagEnums
     * and getTags on one field.
     */
    private abstract class EvaluationTagPickerViewAdapter extends Adapter<ViewHolder> {
        abstract void setTags(List<Long> tags);
        abstract void setTagEnums(EvaluationTagEnumResponse enums);
        abstract List<Long> getTags();
    }


    /**
     * The spacing decoration and the enum fetch callback read this field when they run, so both
     * follow any adapter swap made by setStyle.
     */
    EvaluationTagPickerViewAdapter adapter;
    private int style = STYLE_INDICATOR;

    private class IndicatorAdapter extends EvaluationTagPickerViewAdapter {

        ArrayList<Long> tags;
        EvaluationTagEnumResponse enums;

        private IndicatorAdapter() {
            tags = new ArrayList<>();
            enums = new EvaluationTagEnumResponse();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_tag_item, null));
        }

        /**
         * Finds the enum entry whose id equals the tag id at this position. The Long id is
         * narrowed to int for the comparison. If no entry matches, nothing on the holder is set.
         * Each matched cell is shown disabled, so this style only displays tags.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            int pos = holder.getAdapterPosition();

            int tagId = tags.get(pos).intValue();
            for (EvaluationTagEnumResponse.Response response : enums.getData()) {
                if (response.getTagId() == tagId) {
                    holder.textView.setText(response.getTagName());
                    holder.setResponseItem(response);
                    holder.setEnabled(false);
                }
            }
        }

        /**
         * A null list just empties the adapter; otherwise the ids are copied in the order given.
         */
        @Override
        public void setTags(List<Long> list) {

            tags.clear();

            if (list != null) {
                tags.addAll(list);
            }

            notifyDataSetChanged();
        }

        @Override
        public void setTagEnums(EvaluationTagEnumResponse enums) {
            this.enums = enums;
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list rather than a copy.
         */
        @Override
        List<Long> getTags() {
            return tags;
        }

        @Override
        public int getItemCount() {
            return tags.size();
        }
    }

    private class NoIndicatorAdapter extends EvaluationTagPickerViewAdapter {

        ArrayList<Long> tags = new ArrayList<>();
        EvaluationTagEnumResponse enums = new EvaluationTagEnumResponse();

        private NoIndicatorAdapter() {
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.evaluation_tag_item, null));
        }

        /**
         * Rows follow the enum list order. A row is checked when its entry's id is in tags, so ids
         * set before the enums arrive show as checked once the rows are bound.
         */
        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            int pos = holder.getAdapterPosition();

            holder.textView.setText(enums.getData().get(pos).getTagName());
            holder.setChecked(tags.contains(enums.getData().get(pos).getTagId()));
            holder.setResponseItem(enums.getData().get(pos));
            // Replaces the holder's own listener so that a click updates both the look and tags.
            // The contains check keeps an id from being added twice.
            holder.textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.setChecked(!holder.isChecked());
                    Long id = holder.getResponseItem().getTagId();
                    if (holder.isChecked()) {
                        if (!tags.contains(id)) {
                            tags.add(id);
                        }
                    } else {
                        // id is a Long, so this calls remove(Object) and deletes that value, not
                        // the element at an index.
                        tags.remove(id);
                    }
                }
            });
        }


        @Override
        public void setTags(List<Long> list) {
            tags.clear();

            if (list != null) {
                tags.addAll(list);
            }

            notifyDataSetChanged();
        }

        @Override
        public void setTagEnums(EvaluationTagEnumResponse enums) {
            this.enums = enums;
            notifyDataSetChanged();
        }

        /**
         * The cell count comes from the enum list, so the grid stays empty until enums are set.
         */
        @Override
        public int getItemCount() {
            return enums.getData().size();
        }

        // Returns a copy of the checked tag ids
        @Override
        public List<Long> getTags() {
            // Clicks update tags as well as the holders, so tags holds the current selection.
            return new ArrayList<>(tags);
        }
    }


    public EvaluationTagPickerView(Context context) {
        this(context, null);
    }

    public EvaluationTagPickerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationTagPickerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(COLUMNS, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(layoutManager);

        // Starts in indicator style without fetching enums, so labels appear only after
        // setTagEnums or setStyle.
        adapter = new IndicatorAdapter();
        setAdapter(adapter);
    }

    /**
     * The new adapter starts empty, so tags and enums held by the old adapter are not carried
     * over.
     */
    public void setStyle(int style) {

        this.style = style;

        if (style == STYLE_INDICATOR) {
            adapter = new IndicatorAdapter();
        } else {
            adapter = new NoIndicatorAdapter();
        }

        // The fetch starts before the adapter is attached. Its callback writes to whichever
        // adapter is current when the response arrives.
        setEnums();
        setAdapter(adapter);
    }

    public void setTagEnums(EvaluationTagEnumResponse enums) {
        adapter.setTagEnums(enums);
    }

    public void setTags(List<Long> tags) {
        adapter.setTags(tags);
    }

    public List<Long> getTags() {
        return adapter.getTags();
    }

    /**
     * Loads the tag enum list through the shared EvaluationModel instance. On failure, the current
     * adapter keeps whatever enums it already has.
     */
    private void setEnums() {
        EvaluationModel model = (EvaluationModel) ModelManager.getInstance().get(EvaluationModel.class);

        model.getEvaluationTagEnums(new OnResponseListener<EvaluationTagEnumResponse>() {
            @Override
            public void onResponse(EvaluationTagEnumResponse response) {
                adapter.setTagEnums(response);
            }

            @Override
            public void onFailure(Exception reason) {

            }
        });
    }
}
