/*
 * Builds a collapsible section: a clickable title over a container that callers fill with their
 * own views, styled text rows, a divider or an image pager. The constructor inflates the layout
 * and wires the title click. That click toggles the hidden part, swaps the arrow icon and notifies
 * the listener. The setters are chainable, and build returns the inflated root for the caller to
 * attach.
 */
package com.cyrovo.healthbase.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovo.core.Utils;
import com.cyrovo.healthbase.R;
import com.cyrovo.healthbase.adapter.ImageViewPageAdapter;

import java.util.List;

public class ExpandLayout {
    /**
     * The part shown in the expanded state. It starts VISIBLE, and each title click flips it
     * between VISIBLE and GONE.
     */
    View mHideView;
    View mView;
    ViewGroup mCustomView;
    TextView mTitle;
    View mExpandBtn;
    Context mContext;
    OnItemExpandListener mOnItemExpandListener;
    Boolean mIsCanExpand = true;

    public ExpandLayout(Context context, ViewGroup parent) {
        this.mContext = context;
        // The parent is used only to resolve layout params. Because attachToRoot is false, nothing
        // is added to it here.
        mView = LayoutInflater.from(context).inflate(R.layout.view_item_expand, parent, false);

        mTitle = (TextView) mView.findViewById(R.id.title);
        mCustomView = (ViewGroup) mView.findViewById(R.id.custom_layout);
        mHideView = mView.findViewById(R.id.hideView);
        mHideView.setVisibility(View.VISIBLE);
        mExpandBtn = mView.findViewById(R.id.expand_btn);
        mExpandBtn.setBackgroundResource(R.drawable.arrow_up_grey);
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both branches the listener runs while mHideView is GONE: after hiding on
                // collapse, and before showing on expand.
                if (mHideView.getVisibility() == View.VISIBLE) {
                    mHideView.setVisibility(View.GONE);
                    if (mOnItemExpandListener != null) {
                        mOnItemExpandListener.onExpand(ExpandLayout.this);
                    }
                    mExpandBtn.setBackgroundResource(R.drawable.arrow_down_grey);
                } else {
                    if (mOnItemExpandListener != null) {
                        mOnItemExpandListener.onExpand(ExpandLayout.this);
                    }
                    mHideView.setVisibility(View.VISIBLE);
                    mExpandBtn.setBackgroundResource(R.drawable.arrow_up_grey);
                }

            }
        });
    }

    /**
     * 是否可展开
     * @param isCanExpand
     */
    public ExpandLayout setExpandable(boolean isCanExpand){
        // Disabling the title stops its clicks from reaching the toggle, so the section stays in
        // its current state and the arrow is hidden with it.
        mIsCanExpand = isCanExpand;
        if (mIsCanExpand){
            mExpandBtn.setVisibility(View.VISIBLE);
            mTitle.setEnabled(true);
        }else{
            mExpandBtn.setVisibility(View.GONE);
            mTitle.setEnabled(false);
        }
        return this;
    }


    public ExpandLayout setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    public ExpandLayout setCustomView(View view) {
        // Replaces all content with one view. Unlike setCustomViews, it does not detach the view
        // first, so a view that already has a parent makes addView throw IllegalStateException.
        mCustomView.removeAllViews();
        mCustomView.addView(view);
        mCustomView.requestLayout();
        return this;
    }

    public void setOnViewExpand(OnItemExpandListener listener) {
        this.mOnItemExpandListener = listener;
    }

    public ExpandLayout setCustomViews(List<View> views) {
        mCustomView.removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            // Detaching from any earlier parent lets views be moved here from another container
            // without addView throwing.
            if (v.getParent()!=null){
                ((ViewGroup)v.getParent()).removeView(v);
            }
            mCustomView.addView(v);
        }
        mCustomView.requestLayout();
        return this;
    }


    public ExpandLayout setItemViews(List<View> views) {
        mCustomView.removeAllViews();
        int maginTop = Utils.dip2px(mContext, 10);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            mCustomView.addView(v);
            // Every view except the first gets a 10dp top margin; for three views, indices 1 and 2
            // are spaced and index 0 stays flush. The cast needs the params assigned by addView to
            // be MarginLayoutParams, or it throws ClassCastException.
            if (i != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                layoutParams.setMargins(0, maginTop, 0, 0);
                v.setLayoutParams(layoutParams);
            }
        }
        mCustomView.requestLayout();
        return this;
    }


    public void clear() {
        mCustomView.removeAllViews();
    }

    public View build() {
        return mView;
    }


    /**
     * Appends a styled row without clearing existing content, so repeated calls stack rows.
     */
    public void setText(String text, TEXT_TYPE type) {
        mCustomView.addView(obtainCustomView(mContext, text, type));
    }

    /**
     * Returns a full-width container holding a gray_ec block 10dp tall. The container's own layout
     * params set its height to 1 pixel.
     */
    public static View obtainLine(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        View view = new View(context);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackgroundResource(R.color.gray_ec);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 10));
        view.setLayoutParams(layoutParams);
        layout.addView(view, layoutParams);
        return layout;
    }

    /**
     * The type picks the style. COMMON is mid-grey and left aligned. UPPER and LOWER are red and
     * centered in a 30dp box with a red_up or red_down marker at the right. ITEM is
     * primary-colored on colorPrimary_15. Every non-null type sets layoutParams; a null type
     * throws NullPointerException at the switch.
     */
    public static View obtainCustomView(@NonNull Context context, @NonNull String text, @NonNull TEXT_TYPE type) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        TextView textView = new TextView(context);
        textView.setTypeface(Typeface.create("Light", Typeface.NORMAL));
        RelativeLayout.LayoutParams layoutParams = null;
        switch (type) {
            case COMMON:
                textView.setTextColor(context.getResources().getColor(R.color.midGrey));
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // These margins are raw pixels, unlike the other sizes here, which go through
                // dip2px.
                layoutParams.setMargins(0, 10, 0, 0);
                break;
            case UPPER:
                textView.setTextColor(context.getResources().getColor(R.color.red));
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
                textView.setGravity(Gravity.CENTER);
                ImageView imageView = obtainImageView(context);
                imageView.setBackgroundResource(R.drawable.red_up);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layout.addView(imageView);
                break;
            case LOWER:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 30));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(context.getResources().getColor(R.color.red));
                imageView = obtainImageView(context);
                imageView.setBackgroundResource(R.drawable.red_down);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layout.addView(imageView);
                break;
            case ITEM:
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 10, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                textView.setBackgroundResource(R.color.colorPrimary_15);
                textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                break;

        }
        textView.setLayoutParams(layoutParams);
        // The text is parsed as HTML, so markup in it is rendered. The size of 14 is in sp, the
        // TextView default unit.
        textView.setText(Html.fromHtml(text));
        textView.setTextSize(14);
        layout.addView(textView, layoutParams);
        return layout;
    }

    /**
     * 设置图片
     * @param images
     */
    public void setImages(List<String> images){
        // Replaces the content with a pager over the image paths. The offscreen limit equals the
        // list size, so every page stays created; an empty list gives 0, which ViewPager raises to
        // its minimum of 1.
        ViewPager viewPager = new ViewPager(mContext);
        viewPager.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT,ViewGroup.MarginLayoutParams.MATCH_PARENT));
        ImageViewPageAdapter imageViewPageAdapter = new ImageViewPageAdapter();
        imageViewPageAdapter.setData(images);
        viewPager.setAdapter(imageViewPageAdapter);
        viewPager.setOffscreenPageLimit(images.size());
        setCustomView(viewPager);
    }

    private static ImageView obtainImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // A 4dp by 10dp marker pinned to the right edge and centered vertically. alignWithParent
        // lets rules that name a missing sibling fall back to the parent.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.dip2px(context, 4), Utils.dip2px(context, 10));
        layoutParams.alignWithParent = true;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }


    /**
     * Called on every title click, in both directions, with the section that was clicked.
     */
    public interface OnItemExpandListener {
        void onExpand(ExpandLayout expandLayout);
    }

    public enum TEXT_TYPE {
        COMMON, UPPER, LOWER,ITEM
    }
}
