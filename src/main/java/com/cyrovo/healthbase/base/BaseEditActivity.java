/*
 * Base activity for edit screens that opens single-choice, text-input and multi-choice dialogs for
 * a MapTextView. Each dialog helper stores the target view and listener in shared fields. When a
 * result comes back through onActivityResult, its request code (1004 input, 1002 select, 1003
 * multi) picks which extra is read and which listener overload is called. Only one edit can be
 * pending at a time, so each call replaces the target of the previous one.
 */
package com.cyrovo.healthbase.base;

import android.content.Intent;

import com.cyrovo.common.dialog.InputDialog;
import com.cyrovo.common.dialog.ListDialog;
import com.cyrovo.common.dialog.MultiChoiceDialog;
import com.cyrovo.common.widget.MapTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditActivity extends HealthBaseActivity {

    /**
     * These hold the target of the most recent dialog. A second dialog opened before the first
     * returns sends the earlier result to the newer view.
     */
    OnChangeListener onChangeListener;
    MapTextView textView;

    protected void choiceSingle(int resId, MapTextView textView, OnChangeListener listener) {
        ListDialog.Builder builder = new ListDialog.Builder(this);
        String[] all = getResources().getStringArray(resId);

        // The loop preselects the entry equal to the current text. If several entries match, each
        // match calls setSelectedIndex, so the last one wins.
        for (int i = 0;i < all.length;i ++){
            if (all[i].equals(textView.getTextValue())){
                builder.setSelectedIndex(i);
            }
        }
        builder.setResId(resId).show(this);
        this.textView = textView;
        this.onChangeListener = listener;
    }


    protected void inputText(int resTitleId, MapTextView textView, OnChangeListener listener) {
        // The current value is passed as the hint, not as prefilled text.
        new InputDialog.Builder(this).setTitle(resTitleId).setHint(textView.getTextValue()).show(this);
        this.textView = textView;
        this.onChangeListener = listener;
    }

    protected void inputText(int resTitleId, MapTextView textView,int maxSize, OnChangeListener listener) {
        new InputDialog.Builder(this).setTitle(resTitleId).setHint(textView.getTextValue()).setMaxSize(maxSize).show(this);
        this.textView = textView;
        this.onChangeListener = listener;
    }

    protected void choiceMulti(MultiChoiceDialog.Builder builder, MapTextView textView, OnChangeListener listener) {
        builder.show(this);
        this.textView = textView;
        this.onChangeListener = listener;
    }

    protected void showMultiText(List<String> list, MapTextView textView) {
        StringBuilder buffer = new StringBuilder();
        // Items are joined with "、" and the trailing separator is removed, so ["A","B"] becomes
        // "A、B". An empty list sets an empty string and clears the view.
        if (list.size() > 0) {
            for (String text : list) {
                buffer.append(text).append("、");
            }
            buffer.deleteCharAt(buffer.length() - 1);
        }
        textView.setTextValue(buffer.toString());
    }


    /**
     * A null array gives an empty list, never null.
     */
    protected List<String> toList(String[] strs) {
        ArrayList<String> list = new ArrayList<>();
        if (strs != null) {
            for (int i = 0; i < strs.length; i++)
                list.add(strs[i]);
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are ignored unless they are RESULT_OK and a listener is set. The listener is not
        // cleared afterwards, so a later result with the same code reaches it again.
        if (resultCode == RESULT_OK && onChangeListener != null) {
            if (requestCode == 1004) {
                String input = data.getStringExtra("input");
                if (input != null)
                    onChangeListener.onChange(input, textView);
            } else if (requestCode == 1002) {
                String input = data.getStringExtra("select");
                if (input != null)
                    onChangeListener.onChange(input, textView);
            } else if (requestCode == 1003) {
                MultiChoiceDialog.Param param = (MultiChoiceDialog.Param) data.getSerializableExtra("multi");
                onChangeListener.onChange(param.getAllList(), param.getSelectedList());
            }
        }
    }

    /**
     * Implementers must supply all three overloads. This class calls only the one that takes a
     * view and the one that takes two lists.
     */
    public interface OnChangeListener{
        void onChange(String value);
        void onChange(String value, MapTextView textView);
        void onChange(List<String> allList, List<String> selectedList);
    }
}
