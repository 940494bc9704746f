/*
 * A text view that works as a toggleable tag: each click flips its checked flag through
 * setChecked, which switches the background drawable and text color between a checked look and an
 * unchecked look.
 */
package com.cyrovo.familydr.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.cyrovo.familydr.R;

public class EvaluationTagItemView extends AppCompatTextView {

    /**
     * Starts false, but no unchecked styling is applied at construction, so the view keeps its
     * layout look until setChecked is first called.
     */
    boolean isChecked;

    public EvaluationTagItemView(Context context) {
        this(context, null);
    }

    public EvaluationTagItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaluationTagItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Going through setChecked keeps click toggles and programmatic changes styled the same
        // way.
        this.setOnClickListener(new OnClickListener() {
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
            this.setBackground(getResources().getDrawable(R.drawable.shape_evaluation_tag));
            this.setTextColor(getResources().getColor(com.cyrovo.common.R.color.colorPrimary));
        } else {
            this.setBackground(getResources().getDrawable(R.drawable.shape_evaluation_tag_unchecked));
            this.setTextColor(getResources().getColor(com.cyrovo.common.R.color.lightGrey));
        }
    }
}
