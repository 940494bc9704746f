package com.cyrovo.mine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovo.mine.R;

/**
 * One row of the mine screens (account info, my file, personal info): a label on the left, the
 * value (tvCustom) or a picture (ivCustom, hidden until a screen shows it) on the right, a little
 * red point for news and an arrow telling that the row opens an editor. The label comes from the
 * tavText attribute.
 */
public class TextArrowView extends LinearLayout {
    public final TextView textView;
    public final TextView tvLittleRedPoint;
    public final TextView tvCustom;
    public final ImageView ivCustom;
    private final ImageView ivArrow;

    public TextArrowView(Context context) {
        this(context, null);
    }

    public TextArrowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_text_arrow, this, true);
        textView = (TextView) findViewById(R.id.tav_text);
        tvLittleRedPoint = (TextView) findViewById(R.id.tav_little_red_point);
        tvCustom = (TextView) findViewById(R.id.tav_custom_text);
        ivCustom = (ImageView) findViewById(R.id.tav_custom_image);
        ivArrow = (ImageView) findViewById(R.id.tav_arrow);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextArrowView);
        textView.setText(a.getString(R.styleable.TextArrowView_tavText));
        a.recycle();
    }

    /**
     * Shows or hides the arrow; false marks a row whose value can no longer be edited.
     */
    public void isVisibility(boolean visible) {
        ivArrow.setVisibility(visible ? VISIBLE : GONE);
    }
}
