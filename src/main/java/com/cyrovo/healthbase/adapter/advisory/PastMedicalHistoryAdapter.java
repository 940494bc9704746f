/*
 * Presents a checklist of past medical history items, each with an optional short text
 * description. setData wraps each item in a ShowContent and marks it checked, copying its text,
 * when checkedList holds an entry with the same id. The bound view holders write toggle state and
 * typed text back into their ShowContent. getCheckedList turns the checked entries into new
 * PMHBean objects, and hasChanged records whether the user tapped a row since the last load.
 */
package com.cyrovo.healthbase.adapter.advisory;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.bean.advisory.PMHBean;
import com.cyrovo.healthbase.bean.advisory.PMHListResponse;
import com.cyrovo.healthbase.databinding.ItemPastMedicalHistoryBinding;
import com.cyrovo.healthbase.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class PastMedicalHistoryAdapter extends RecyclerView.Adapter<PastMedicalHistoryAdapter.ViewHolder> {

    private List<ShowContent> showContents = new ArrayList<>();
    /**
     * Set only by a tap on a row's root view and cleared by setData; typing in a description or
     * using the toggle directly does not set it.
     */
    boolean hasChanged;

    public void setData(List<PMHListResponse.PastMedicalHistory> dataList
            , List<PMHBean> checkedList) {
        showContents.clear();
        if (dataList != null) {
            for (PMHListResponse.PastMedicalHistory pastMedicalHistory : dataList) {
                ShowContent showContent = new ShowContent();
                showContent.setPastMedicalHistory(pastMedicalHistory);
                if (checkedList != null) {
                    // The first entry with a matching id supplies the content. Items with no match
                    // stay unchecked with null content.
                    for (PMHBean checkedPMH : checkedList) {
                        if (pastMedicalHistory.getId() == checkedPMH.getId()) {
                            showContent.setChecked(true);
                            showContent.setContent(checkedPMH.getContent());
                            break;
                        }
                    }
                }
                showContents.add(showContent);
            }
        }
        notifyDataSetChanged();
        // Cleared after the reload so that the freshly loaded selection counts as unchanged.
        hasChanged = false;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public void setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_past_medical_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int pos = holder.getAdapterPosition();
        holder.setShowContent(showContents.get(pos));
    }

    @Override
    public int getItemCount() {
        return showContents.size();
    }

    /**
     * Builds a new PMHBean for each checked entry in display order, taking its name and id from
     * the item and its text from the row content.
     */
    public List<PMHBean> getCheckedList() {
        List<PMHBean> result = new ArrayList<>();
        for (ShowContent content : showContents) {
            if (content.isChecked()) {
                PMHBean checkedPMH = new PMHBean();
                checkedPMH.setName(content.getPastMedicalHistory().getName());
                checkedPMH.setContent(content.getContent());
                checkedPMH.setId(content.getPastMedicalHistory().getId());
                result.add(checkedPMH);
            }
        }
        return result;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ItemPastMedicalHistoryBinding binding;
        /**
         * The ShowContent currently bound to this holder; every listener in the constructor writes
         * into it.
         */
        ShowContent content;
        TextWatcher textWatcher;

        public ViewHolder(final View itemView) {
            super(itemView);
            binding = ItemPastMedicalHistoryBinding.bind(itemView);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flipping the toggle also fires the change listener below, which updates the
                    // bound ShowContent.
                    binding.tbPmh.setChecked(!binding.tbPmh.isChecked());
                    hasChanged = true;
                }
            });

            binding.tbPmh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The description field is shown only when the item is checked and the item
                    // asks for user input.
                    if (binding.tbPmh.isChecked() && content.getPastMedicalHistory().isNeedUserEdit()) {
                        binding.etPmhDes.setVisibility(View.VISIBLE);
                    } else {
                        binding.etPmhDes.setVisibility(View.GONE);
                    }
                    // This also runs when setShowContent sets the toggle during binding; it then
                    // writes back the value just read.
                    content.setChecked(isChecked);
                }
            });

            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // 超过20字时截断
                    if (s.length() > 20) {
                        // Replacing the text calls this watcher again with exactly 20 characters,
                        // which passes the check. The cursor is then moved to the end because
                        // setText moves it back to the start.
                        binding.etPmhDes.setText(s.subSequence(0, 20));
                        binding.etPmhDes.setSelection(binding.etPmhDes.getText().length());
                        ((BaseActivity)(itemView.getContext())).showMessage("字数不能超过20字");
                    } else if (TextUtil.containsEmoji(s.toString())) {
                        ((BaseActivity) (itemView.getContext()))
                                .showMessage(itemView.getContext().getResources().getString(R.string.noEmoji));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // This also runs when setShowContent calls setText, so a null content becomes
                    // an empty string once the row is bound.
                    content.setContent(binding.etPmhDes.getText().toString());
                }
            };
            binding.etPmhDes.addTextChangedListener(textWatcher);
        }

        /**
         * content is assigned first so that the toggle and text listeners fired by the setters
         * below update this entry, not the one previously bound.
         */
        public void setShowContent(ShowContent showContent) {
            content = showContent;
            binding.tvPmhName.setText(content.getPastMedicalHistory().getName());
            binding.tbPmh.setChecked(content.isChecked());
            binding.etPmhDes.setVisibility(content.isChecked()
                    && content.getPastMedicalHistory().isNeedUserEdit() ? View.VISIBLE : View.GONE);
            binding.etPmhDes.setHint(content.getPastMedicalHistory().getDesc());
            binding.etPmhDes.setText(content.getContent());
        }
    }

    private class ShowContent {
        PMHListResponse.PastMedicalHistory pastMedicalHistory;
        String content;
        boolean checked;

        public PMHListResponse.PastMedicalHistory getPastMedicalHistory() {
            return pastMedicalHistory;
        }

        public void setPastMedicalHistory(PMHListResponse.PastMedicalHistory pastMedicalHistory) {
            this.pastMedicalHistory = pastMedicalHistory;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
