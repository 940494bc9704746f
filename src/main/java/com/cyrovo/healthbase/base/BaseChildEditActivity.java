/*
 * inputText and choiceSingle open a dialog and remember which field and listener it belongs to.
 * onActivityResult matches the answer by request code: 1004 for text input, 1002 for a single
 * choice, 1003 for multiple choice. Opening another dialog overwrites the remembered pair, so only
 * the latest edit gets an answer.
 */
package com.cyrovo.healthbase.base;

import android.content.Intent;

import com.cyrovo.common.dialog.InputDialog;
import com.cyrovo.common.dialog.ListDialog;
import com.cyrovo.common.dialog.MultiChoiceDialog;
import com.cyrovo.common.widget.MapTextView;

import java.util.List;

/**
 * Edit form of a child's profile. A field opens a dialog; the dialog's answer is written into the
 * field first and then handed to the field's listener, which may check it and put the old value
 * back. One edit is pending at a time.
 */
public abstract class BaseChildEditActivity extends HealthBaseActivity {

    private OnChangeListener onChangeListener;
    private MapTextView textView;

    protected void inputText(int resTitleId, MapTextView textView, OnChangeListener listener) {
        // The current value is shown as the hint, not as prefilled text.
        new InputDialog.Builder(this).setTitle(resTitleId).setHint(textView.getTextValue()).show(this);
        // The field and listener are kept because the answer arrives later, through
        // onActivityResult.
        this.textView = textView;
        this.onChangeListener = listener;
    }

    protected void choiceSingle(int resId, MapTextView textView, OnChangeListener listener) {
        ListDialog.Builder builder = new ListDialog.Builder(this);
        String[] all = getResources().getStringArray(resId);
        // Preselects the entry equal to the current value. If several entries match, the last one
        // wins; if none match, nothing is preselected.
        for (int i = 0; i < all.length; i++) {
            if (all[i].equals(textView.getTextValue())) {
                builder.setSelectedIndex(i);
            }
        }
        builder.setResId(resId).show(this);
        this.textView = textView;
        this.onChangeListener = listener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled dialog, a missing result intent, or no pending edit is ignored.
        if (resultCode != RESULT_OK || data == null || onChangeListener == null) {
            return;
        }
        if (requestCode == 1004 || requestCode == 1002) {
            // The request code chooses the extra key: EXTRA_INPUT for 1004, EXTRA_SELECT for 1002.
            String value = data.getStringExtra(requestCode == 1004 ? InputDialog.EXTRA_INPUT : ListDialog.EXTRA_SELECT);
            // A missing value leaves the field untouched and the listener uncalled.
            if (value != null) {
                textView.setTextValue(value);
                onChangeListener.onChange(value);
            }
        } else if (requestCode == 1003) {
            MultiChoiceDialog.Param param = (MultiChoiceDialog.Param) data.getSerializableExtra(MultiChoiceDialog.EXTRA_MULTI);
            // A multi-choice answer goes only to the listener; the remembered field is not written
            // here.
            onChangeListener.onChange(param.getAllList(), param.getSelectedList());
        }
    }

    public interface OnChangeListener {
        void onChange(String value);

        /**
         * Receives the full option list and the chosen subset from a multi-choice dialog.
         */
        void onChange(List<String> allList, List<String> selectedList);
    }
}
