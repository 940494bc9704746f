/*
 * Full-screen popup that shows a three-column grid of share targets and acts on the tapped name.
 * Tapping a WeChat or QQ entry sets the platform on the ShareSDKUtil singleton and calls
 * showShare, so the share content must already be set there through setContent. Tapping the copy
 * entry puts clipWords on the clipboard. A tap on any entry, or on either dismiss view, closes the
 * popup. The type given at construction picks the four-entry list with QQ (type 0) or the
 * three-entry list without it.
 */
package com.cyrovo.sharesdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class SharePopup extends PopupWindow {

    private Context context;
    private RecyclerView rcl_share;
    private ShareAdapter shareAdapter;
    private String clipWords;
    private int type;

    public SharePopup(Context context){
        // null matches only the AttributeSet overload, since an int cannot be null, so type stays
        // 0 and the list with QQ is used.
        this(context,null);
    }
    public SharePopup(Context context,int type) {
        // type must be set before init runs, because init reads it to choose the name and icon
        // arrays.
        this.type=type;
        this.context = context;
        init(context);
    }

    public SharePopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public void setClipWords(String clipWords) {
        this.clipWords = clipWords;
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.pop_share, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rcl_share = (RecyclerView) view.findViewById(R.id.rcl_share);
        // With three columns, the four-entry list fills one row plus a single cell, and the
        // three-entry list fills exactly one row.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        rcl_share.setLayoutManager(layoutManager);
        shareAdapter = new ShareAdapter(context);
        // Any nonzero type picks the list without QQ; the data is set before setAdapter, so
        // getItemCount never sees a null array.
        shareAdapter.setConstantsData(type==0?Constants.NAMESTE:Constants.NAMESWE,type==0?Constants.ICONSTE:Constants.ICONSWE);
        rcl_share.setAdapter(shareAdapter);
        view.findViewById(R.id.v_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismissShare();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismissShare();
            }
        });

        shareAdapter.setEventListener(new ShareAdapter.ViewEventListener() {
            @Override
            public void onClick(String names) {
                shareTo(names, context);
            }
        });
    }

    public void shareTo(String names, Context context) {
        // The cases match the display strings in Constants exactly; a name that matches no case
        // only dismisses the popup.
        switch (names) {
            case "微信好友":
                ShareSDKUtil.getInstance(context).setPlatName(Wechat.NAME);
                ShareSDKUtil.getInstance(context).showShare();
                break;
            case "复制链接":
                ClipboardManager clipboardManager= (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // clipWords is whatever setClipWords last stored; copying does not clear it.
                ClipData clipData = ClipData.newPlainText("simple text", clipWords);
                clipboardManager.setPrimaryClip(clipData);
                Toast toast = Toast.makeText(context, "复制成功！", Toast.LENGTH_SHORT);
                toast.show();
                if (VdsAgent.isRightClass("android/widget/Toast", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast(toast);
                }
                break;
            case "微信朋友圈":
                ShareSDKUtil.getInstance(context).setPlatName(WechatMoments.NAME);
                ShareSDKUtil.getInstance(context).showShare();
                break;
            case "QQ好友":
                ShareSDKUtil.getInstance(context).setPlatName(QQ.NAME);
                ShareSDKUtil.getInstance(context).showShare();
                break;
        }
        // Runs after every case, and also for names that match no case, so any tap closes the
        // popup.
        dismissShare();

    }

    /**
     * Replaces the listener installed in init, so taps no longer call shareTo unless the new
     * listener calls it itself.
     */
    public void setEventListener(ShareAdapter.ViewEventListener eventListener) {

        shareAdapter.setEventListener(eventListener);
    }

    public void showSharePop(View view) {
        // Shown only when not already visible, so repeated calls do not open a second copy.
        if (!isShowing()) {
            showAtLocation(view, Gravity.START | Gravity.END, 0, 0);
            if (VdsAgent.isRightClass("com/cyrovo/sharesdk/SharePopup", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) this, view, Gravity.START | Gravity.END, 0, 0);
            }
        }
    }

    public void showSharePop() {
        if (!isShowing()) {
            // The stored context must be an Activity, because its window's decor view is used as
            // the anchor.
            View view = ((Activity) context).getWindow().getDecorView();
            showAtLocation(view, Gravity.START | Gravity.END, 0, 0);
            if (VdsAgent.isRightClass("com/cyrovo/sharesdk/SharePopup", "showAtLocation", "(Landroid/view/View;III)V",
                    "android/widget/PopupWindow")) {
                VdsAgent.showAtLocation((PopupWindow) this, view, Gravity.START | Gravity.END, 0, 0);
            }
        }
    }

    private void dismissShare() {
        // The check means dismiss runs only on a showing window, so both dismiss views and shareTo
        // can call this at any time.
        if (isShowing()) {
            dismiss();
        }
    }
}
