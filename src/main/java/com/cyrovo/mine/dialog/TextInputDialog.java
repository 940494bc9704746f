/*
 * Builds a centred pop-up with a title, one editable line, and cancel and save buttons. The
 * setters each return the dialog, so calls can be chained after create. Both buttons go to
 * onClick: save passes the current text to the OnSaveEvent, while any other click closes the
 * pop-up straight away.
 */
package com.cyrovo.mine.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrovo.common.base.BaseActivity;
import com.cyrovo.common.base.BasePopupWindow;
import com.cyrovo.mine.R;

/**
 * A centred pop-up with a title and one line of text to edit. Save hands the text to the
 * OnSaveEvent, which closes the pop-up by returning true; cancel closes it.
 */
public class TextInputDialog extends BasePopupWindow implements View.OnClickListener {

    public interface OnSaveEvent {
        /**
         * Returning true lets the pop-up close, while false keeps it open with the text still in
         * the field.
         */
        boolean onSave(TextInputDialog dialog, String value);
    }

    private final TextView title;
    private final EditText input;
    private OnSaveEvent onSaveEvent;

    private TextInputDialog(BaseActivity activity) {
        super(activity, (ViewGroup) activity.getWindow().getDecorView());
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_text_input, null);
        title = (TextView) view.findViewById(R.id.text_input_title);
        input = (EditText) view.findViewById(R.id.text_input_edit);
        view.findViewById(R.id.text_input_cancel).setOnClickListener(this);
        view.findViewById(R.id.text_input_save).setOnClickListener(this);
        init(view, PopupWindow_CENTER);
    }

    /**
     * Shows the pop-up over the activity; the setters fill it in.
     */
    public static TextInputDialog create(BaseActivity activity) {
        return new TextInputDialog(activity);
    }

    public TextInputDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public TextInputDialog setHint(String hint) {
        input.setHint(hint);
        return this;
    }

    public TextInputDialog setContent(String content) {
        input.setText(content);
        // Puts the cursor after the new text, so for "abc" the selection index is 3 and typing
        // continues at the end.
        input.setSelection(input.getText().length());
        return this;
    }

    public TextInputDialog setOnSaveEvent(OnSaveEvent onSaveEvent) {
        this.onSaveEvent = onSaveEvent;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_input_save) {
            // With no handler set, save acts like cancel and simply closes the pop-up.
            if (onSaveEvent == null || onSaveEvent.onSave(this, input.getText().toString())) {
                close();
            }
        } else {
            close();
        }
    }
}
