/*
 * A checkable tile with an image, a check mark and a label, built from the custom_checkdinkview
 * layout. setSelect is the one place that maps the isSelect flag onto the view. When selected, the
 * check mark shows, the image is fully opaque and the label is mid grey. When not selected, the
 * check mark is gone, the image is half transparent and the label is light grey. An integer group
 * from the XML attribute lets callers sort tiles into sets.
 */
package com.cyrovo.healthbase.dialog.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.healthbase.R;

public class CheckDrinkView extends RelativeLayout {

    /**
     * The group value used when the XML gives no group attribute, or when the view is built in
     * code with null attrs.
     */
    private final static int DEFAULT_GROUP = -1;

    private ImageView drinkImageView;
    private ImageView selectImageView;
    private TextView itemTextView;
    /**
     * Starts false, but the views keep their layout defaults until setSelect is first called.
     */
    private boolean isSelect;
    private int group;

    public CheckDrinkView(Context context) {
        this(context, null);
    }

    public CheckDrinkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.custom_checkdinkview, this);
        this.drinkImageView = (ImageView) this.findViewById(R.id.drinkImageView);
        this.selectImageView = (ImageView) this.findViewById(R.id.select);
        this.itemTextView = (TextView) this.findViewById(R.id.itemTextView);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Reads the group attribute, falling back to -1. Recycling is needed because the
        // TypedArray is a pooled resource that must not be used after recycle().
        TypedArray tArr = this.getContext().obtainStyledAttributes(attrs, R.styleable.CheckDrinkView);
        group = tArr.getInt(R.styleable.CheckDrinkView_group, DEFAULT_GROUP);
        tArr.recycle();
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Stores the flag and then restyles all three child views, so the visual state always follows
     * the last value passed here.
     */
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
        if (this.isSelect) {
            this.selectImageView.setVisibility(View.VISIBLE);
            this.drinkImageView.setAlpha(1f);
            this.itemTextView.setTextColor(this.getContext().getResources().getColor(R.color.midGrey));
        } else {
            this.selectImageView.setVisibility(View.GONE);
            this.drinkImageView.setAlpha(0.5f);
            this.itemTextView.setTextColor(this.getContext().getResources().getColor(R.color.lightGrey));
        }
    }

    /**
     * Null or empty text is ignored, so the label keeps whatever it showed before.
     */
    public void setItemText(String value) {
        if (!TextUtils.isEmpty(value)) {
            this.itemTextView.setText(value);
        }
    }

    /**
     * Flips the selection through setSelect, so the visuals update along with the flag.
     */
    public void changeCheck() {
        this.setSelect(!this.isSelect());
    }

    public void clearCheck() {
        this.setSelect(false);
    }

    /**
     * Exposes the image so callers can set its picture.
     */
    public ImageView getDrinkImageView() {
        return drinkImageView;
    }

    public int getGroup() {
        return group;
    }

    public void setGroup(int group) {
        this.group = group;
    }
}
