/*
 * Labels are copied into the fragment before show. onCreateDialog inflates the layout, toggles the
 * fixed reasons and lists the copied labels through an inline RecyclerView adapter. Every
 * selection path ends in choose, which reports the label and dismisses, while the cancel row only
 * dismisses.
 */
package com.cyrovo.discovery.fragment;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrovo.discovery.R;
import com.cyrovo.discovery.databinding.LayoutTipOffBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Report sheet: one row per reason the server gave (setTipOffLabels, before show). A tap on a
 * reason hands its label to the listener and closes the sheet. Without labels, the layout's four
 * fixed reasons are offered instead.
 */
public class TipOffDialog extends BottomSheetDialogFragment {
    /**
     * A private copy of the caller's list, read directly by the adapter at bind time. The adapter
     * is not notified here, so label changes after the sheet is created are not shown.
     */
    private final List<String> labels = new ArrayList<>();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick(String label);
    }

    public TipOffDialog setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public TipOffDialog setTipOffLabels(List<String> labels) {
        // Clearing first means each call replaces the labels; null leaves the list empty, which
        // brings back the fixed reasons.
        this.labels.clear();
        if (labels != null) {
            this.labels.addAll(labels);
        }
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        LayoutTipOffBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_tip_off, null, false);
        TextView[] fixedLabels = {binding.tvTipOffGarbage, binding.tvTipOffEroticism, binding.tvTipOffViolation, binding.tvTipOffInfringement};
        for (final TextView fixedLabel : fixedLabels) {
            // With one or more labels the fixed rows are hidden, so only one set of reasons shows;
            // for an empty list the recycler has zero rows.
            fixedLabel.setVisibility(labels.isEmpty() ? View.VISIBLE : View.GONE);
            fixedLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label reported is the text the layout shows, read at tap time.
                    choose(fixedLabel.getText().toString());
                }
            });
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The
                // cast in onBindViewHolder requires item_tip_off's root to be a TextView.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip_off, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final String label = labels.get(position);
                ((TextView) holder.itemView).setText(label);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        choose(label);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return labels.size();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }

    private void choose(String label) {
        if (onClickListener != null) {
            onClickListener.onClick(label);
        }
        // Dismisses even without a listener, and only after the listener has run.
        dismiss();
    }
}
