/*
 * Activity base that edits values shown in MapTextView fields through dialogs. Each choice or
 * input method opens a dialog and remembers the target field and listener, and onActivityResult
 * writes the returned value into that field and reports it. Only one edit can be pending at a
 * time, since a second call replaces the stored target.
 */
package com.cyrovo.health.base;

import android.content.Intent;
import android.text.TextUtils;

import com.cyrovo.health.dialog.InputDialog;
import com.cyrovo.health.dialog.ListDialog;
import com.cyrovo.health.dialog.MultiChoiceDialog;
import com.cyrovo.common.widget.MapTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditActivity extends BaseActivity {
    OnChangeListener onChangeListener;
    MapTextView textView;

    protected void choiceSingle(int resId, MapTextView textView, OnChangeListener onChangeListener) {
        ListDialog.Builder builder = new ListDialog.Builder(this);
        String [] all = getResources().getStringArray(resId);
        // Preselects the entry equal to the field's current text. The loop doesn't stop on a
        // match, so with duplicate entries the last one wins; nothing is preselected when no entry
        // matches.
        for (int i = 0; i < all.length; i++) {
            if (all[i].equals(textView.getTextValue())) {
                builder.setSelectedIndex(i);
            }
        }
        builder.setResId(resId).show(this);
        this.textView = textView;
        this.onChangeListener = onChangeListener;
    }

    protected void inputText(int title, MapTextView textView, OnChangeListener onChangeListener) {
        new InputDialog.Builder(this).setTitle(title).setHint(textView.getTextValue()).show(this);
        this.textView = textView;
        this.onChangeListener = onChangeListener;
    }

    protected void choiceMulti(MultiChoiceDialog.Builder builder, MapTextView textView, OnChangeListener onChangeListener) {
        builder.show(this);
        this.textView = textView;
        this.onChangeListener = onChangeListener;
    }

    protected void showMultiText(List<String> list, MapTextView textView) {
        StringBuilder buffer = new StringBuilder();
        if (list.size() > 0) {
            for (String t : list) {
                // Joins with 、 and then removes the one trailing separator, e.g. A and B give A、B;
                // an empty list leaves the text empty.
                buffer.append(t).append("、");
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        textView.setTextValue(buffer.toString());
    }

    protected List<String> toList(String[] all) {
        List<String> list = new ArrayList<>();
        if (all != null) {
            for (int i = 0; i < all.length; i++) {
                list.add(all[i]);
            }
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 takes the input extra as is, and 2 takes the select extra only when it is
        // non-empty. Code 3 passes the all and selected lists from the multi extra to the two-list
        // callback without touching the field. super isn't called, so BaseActivity's handling
        // doesn't run here.
        if (resultCode == RESULT_OK && onChangeListener != null) {
            if (requestCode == 1) {
                String input = data.getStringExtra("input");
                textView.setTextValue(input);
                onChangeListener.onChange(input);
            } else if (requestCode == 2) {
                String select = data.getStringExtra("select");
                if (!TextUtils.isEmpty(select)) {
                    textView.setTextValue(select);
                    onChangeListener.onChange(select);
                }
            } else if (requestCode == 3) {
                MultiChoiceDialog.Param param = (MultiChoiceDialog.Param) data.getSerializableExtra("multi");
                onChangeListener.onChange(param.getAllList(), param.getSelectedList());
            }
        }
    }


    public interface OnChangeListener {
        void onChange(String change);
        void onChange(List<String> all, List<String> selected);
    }

}
