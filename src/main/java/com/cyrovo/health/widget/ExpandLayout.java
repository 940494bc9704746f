/*
 * Builds a collapsible section. The constructor inflates a header-and-body layout and wires the
 * title so that each tap flips the hidden body between visible and gone, swaps the arrow drawable,
 * and notifies an optional OnItemExpandListener. Callers chain the setters to fill the inner
 * container with one view, a list of views, margin-spaced items, HTML text rows or an image pager,
 * then take the root from build(). The static helpers make standalone rows (a dashed divider or a
 * styled text line) that can be handed to those setters. The body starts expanded, with the up
 * arrow shown.
 */
package com.cyrovo.health.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.cyrovo.common.R;
import com.cyrovo.health.adapter.ImageViewPageAdapter;
import com.cyrovo.health.utils.Utils;

import java.util.List;

public class ExpandLayout {
    /**
     * Selects the styling applied in obtainCustomView; COMMON has no case of its own and gets the
     * default grey, left-aligned styling.
     */
    public enum TEXT_TYPE {
        COMMON, UPPER, LOWER, ITEM
    }

    Context mContext;
    OnItemExpandListener mOnItemExpandListener;
    View mView;
    TextView mTitle;
    ViewGroup mCustomView;
    View mHideView;
    View mExpandBtn;
    Boolean mIsCanExpand = true;

    /**
     * When false, the arrow is hidden and the title is disabled. A disabled view does not deliver
     * clicks, so the body stays as it was, whether expanded or collapsed.
     */
    public ExpandLayout setExpandable(boolean isCanExpand){
        mIsCanExpand = isCanExpand;
        if(mIsCanExpand.booleanValue()) {
            mExpandBtn.setVisibility(View.VISIBLE);
            mTitle.setEnabled(true);
        }else{
            mExpandBtn.setVisibility(View.GONE);
            mTitle.setEnabled(false);
        }
        return this;
    }

    /**
     * custom_layout only supplies layout params for inflation; with attachToRoot false, the caller
     * must add the view from build() to a parent itself.
     */
    public ExpandLayout(Context context, ViewGroup custom_layout) {
        mContext = context;
        mView = LayoutInflater.from(context).inflate(R.layout.view_item_expand, custom_layout, false);
        mTitle = (TextView) mView.findViewById(R.id.title);
        mCustomView = (ViewGroup) mView.findViewById(R.id.custom_layout);
        mHideView = mView.findViewById(R.id.hideView);
        // Starting visible with up_green matches the first tap's branch, which collapses the body.
        mHideView.setVisibility(View.VISIBLE);
        mExpandBtn = mView.findViewById(R.id.expand_btn);
        mExpandBtn.setBackgroundResource(R.drawable.up_green);

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When collapsing, the listener runs after the body is hidden; when expanding, it
                // runs before the body is shown. In both directions it sees mHideView as GONE.
                if (mHideView.getVisibility() == View.VISIBLE) {
                    mHideView.setVisibility(View.GONE);
                    if (mOnItemExpandListener != null)
                        mOnItemExpandListener.onExpand(ExpandLayout.this);
                    mExpandBtn.setBackgroundResource(R.drawable.down_green);
                } else {
                    if (mOnItemExpandListener != null)
                        mOnItemExpandListener.onExpand(ExpandLayout.this);
                    mHideView.setVisibility(View.VISIBLE);
                    mExpandBtn.setBackgroundResource(R.drawable.up_green);
                }
            }
        });
    }

    public ExpandLayout setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /**
     * Replaces the content rather than appending to it. The view must have no parent, since
     * addView rejects a view that already has one; setCustomViews detaches views for you.
     */
    public ExpandLayout setCustomView(View view) {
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
            // detach from any previous parent before re-adding
            if (v.getParent() != null)
                ((ViewGroup) v.getParent()).removeView(v);

            mCustomView.addView(v);
        }
        mCustomView.requestLayout();
        return this;
    }

    /**
     * Unlike setCustomViews, this does not detach views, so each one must be parentless. After
     * addView the container has assigned layout params, which are cast to MarginLayoutParams; the
     * container's params type must extend it or a ClassCastException is thrown. Every item except
     * the first gets a 10dp top margin, with its other margins set to zero. For example, three
     * items are separated by 10dp between items 1 and 2 and between items 2 and 3.
     */
    public ExpandLayout setItemViews(List<View> views) {
        mCustomView.removeAllViews();
        int maginTop = Utils.dip2px(mContext, 10);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            mCustomView.addView(v);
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
     * Appends a styled text row without clearing, so repeated calls stack rows below the existing
     * content.
     */
    public void setText(String text, TEXT_TYPE textType) {
        mCustomView.addView(obtainCustomView(mContext, text, textType));
    }


    /**
     * The row is 20dp tall in total: a 10dp dashed strip plus 5dp margins above and below.
     */
    public static View obtainLine(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams p0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(p0);
        View child = new View(context);
        // dashed drawables need software rendering
        child.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        child.setBackgroundResource(R.drawable.dash_line);
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 10));
        p1.setMargins(0, Utils.dip2px(context, 5), 0, Utils.dip2px(context, 5));
        child.setLayoutParams(p1);
        relativeLayout.addView(child, p1);
        return relativeLayout;
    }

    /**
     * Wraps the text in a full-width RelativeLayout. The text is parsed as HTML and shown at 16sp.
     * textType must not be null, since a switch on a null enum throws NullPointerException.
     */
    public static View obtainCustomView(Context context, String text, TEXT_TYPE textType) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams p0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(p0);
        TextView child = new TextView(context);
        RelativeLayout.LayoutParams p;
        switch (textType) {
            // UPPER and LOWER differ only in their arrow drawable. Both use red text pinned left
            // and a 4x10dp arrow, built by obtainImageView, pinned right and centred vertically.
            case UPPER:
                child.setTextColor(context.getResources().getColor(R.color.red));
                p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ImageView imageView = obtainImageView(context);
                imageView.setBackgroundResource(R.drawable.red_up);
                p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayout.addView(imageView);
                break;
            case LOWER:
                p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                child.setTextColor(context.getResources().getColor(R.color.red));
                ImageView imageView1 = obtainImageView(context);
                imageView1.setBackgroundResource(R.drawable.red_down);
                p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayout.addView(imageView1);
                break;
            case ITEM:
                // ITEM is a full-width, 50dp-tall tinted block with centred text and 5dp of space
                // above and below.
                p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(context, 50));
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                child.setBackgroundResource(R.color.colorPrimary_15);
                child.setGravity(Gravity.CENTER);
                child.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                p.setMargins(0, Utils.dip2px(context, 5), 0, Utils.dip2px(context, 5));
                break;
            default:
                child.setTextColor(context.getResources().getColor(R.color.midGrey));
                p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
        }
        child.setLayoutParams(p);
        child.setText(Html.fromHtml(text));
        child.setTextSize(16);
        relativeLayout.addView(child, p);
        return relativeLayout;
    }

    /**
     * Replaces the body with a full-size pager over the URLs. The offscreen limit equals the list
     * size, so created pages are kept instead of destroyed as the user swipes. urls must not be
     * null.
     */
    public void setImages(List<String> urls) {
        ViewPager viewPager = new ViewPager(mContext);
        viewPager.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        ImageViewPageAdapter imageViewPageAdapter = new ImageViewPageAdapter();
        imageViewPageAdapter.setData(urls);
        viewPager.setAdapter(imageViewPageAdapter);
        viewPager.setOffscreenPageLimit(urls.size());
        setCustomView(viewPager);
    }

    private static ImageView obtainImageView(Context context) {
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(Utils.dip2px(context, 4), Utils.dip2px(context, 10));
        p.alignWithParent = true;
        p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        p.addRule(RelativeLayout.CENTER_VERTICAL);
        imageView.setLayoutParams(p);
        return imageView;
    }

    public interface OnItemExpandListener {
        void onExpand(ExpandLayout expandLayout);
    }



}
