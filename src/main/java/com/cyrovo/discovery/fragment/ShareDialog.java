/*
 * Shows a bottom-sheet dialog that shares a ShareContentResponse through ShareSDKUtil, either to
 * WeChat friends as a mini program with the screen bitmap or to WeChat Moments as an image with
 * the icon. Successful shares are reported to statically registered listeners. onCreateDialog
 * inflates the layout, initialises MobSDK and ShareSDKUtil, builds the default result callback
 * through shareCallBack(), wires the cancel, WeChat and Moments clicks, and finally captures the
 * sheet's BottomSheetBehavior. setShareContentResponse must be called before any share button is
 * tapped, because both click handlers and the success callback read that field without a null
 * check.
 */
package com.cyrovo.discovery.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.mob.MobSDK;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.discovery.R;
import com.cyrovo.healthbase.bean.discovery.ShareContentResponse;

import health.tuhuan.sharesdk.ShareCallBack;
import health.tuhuan.sharesdk.ShareSDKUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ShareDialog extends BottomSheetDialogFragment {
    /**
     * Behavior of the sheet's container view, assigned last in onCreateDialog; the cancel and
     * WeChat handlers use it to hide the sheet.
     */
    private BottomSheetBehavior mBehavior;
    private ShareContentResponse shareContentResponse;
    private ShareSDKUtil shareSDKUtil;
    /**
     * Built by shareCallBack(); the WeChat handler's wrapper forwards every event here after
     * re-enabling its button, so toasts, listener notification and dismissal live in one place.
     */
    private ShareCallBack defaultShareCallBack;
    /**
     * Static, so listeners added through addOnShareResultListener outlive any single dialog and
     * are notified by whichever instance completes a share. Weak references let a listener be
     * collected; cleared entries are skipped but never removed from the list.
     */
    private static List<WeakReference<OnShareResultListener>> onShareResultListeners=new ArrayList<>();// 防止内存泄露

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The superclass creates a BottomSheetDialog, so the cast holds.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(getContext(), R.layout.layout_share, null);

        // After setContentView the inflated view sits inside the sheet container, whose background
        // is then made transparent; that same parent is later passed to BottomSheetBehavior.from.
        dialog.setContentView(view);

        ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Runs on every dialog creation and before ShareSDKUtil.getInstance is called.
        MobSDK.init(getContext(), "YOUR_MOB_APP_KEY",
                "YOUR_MOB_APP_SECRET");

        //初始化分享类
        shareSDKUtil = ShareSDKUtil.getInstance(getContext());

        //分享结果回调
        shareCallBack();

        // 取消点击
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the sheet through its behavior; no share is started.
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // 微信点击
        view.findViewById(R.id.ll_wechat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays disabled until one of the wrapper's four callbacks below
                // re-enables it.
                v.setEnabled(false);// 防止快速点击，逻辑处理出现问题
                String content = shareContentResponse.getContent();
                // Null or empty content falls back to a fixed placeholder text, so the share
                // always carries a description.
                if (TextUtils.isEmpty(content)) {
                    content = "[图片]";
                }
                // WeChat friends get the screen bitmap plus the mini-program path, user name and
                // type, and the jump URL, shared as Platform.SHARE_WXMINIPROGRAM.
                shareSDKUtil.setContent(shareContentResponse.getTitle(),
                        shareContentResponse.getScreenBitmap(),
                        content,
                        shareContentResponse.getWxPath(),
                        shareContentResponse.getWxUserName(),
                        shareContentResponse.getMiniProgramType(),
                        shareContentResponse.getJumpUrl(),
                        Platform.SHARE_WXMINIPROGRAM);
                shareSDKUtil.setPlatName(Wechat.NAME);
                // Replaces the callback held by shareSDKUtil. Each event first re-enables v, then
                // delegates to defaultShareCallBack.
                shareSDKUtil.setShareCallBack(new ShareCallBack() {
                    @Override
                    public void onError(Platform platform, int currentAct, Throwable message) {
                        v.setEnabled(true);
                        defaultShareCallBack.onError(platform, currentAct, message);
                    }

                    @Override
                    public void onComplete(Platform platform, int currentAct, HashMap message) {
                        v.setEnabled(true);
                        defaultShareCallBack.onComplete(platform, currentAct, message);
                    }

                    @Override
                    public void onCancel(Platform platform, int currentAct) {
                        v.setEnabled(true);
                        defaultShareCallBack.onCancel(platform, currentAct);
                    }

                    @Override
                    public void toPlatform(String platform) {
                        v.setEnabled(true);
                        defaultShareCallBack.toPlatform(platform);
                    }
                });
                shareSDKUtil.showShare();
                // The sheet hides right after showShare; the outcome arrives later through the
                // callback, and only onComplete dismisses the fragment.
                mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        // 朋友圈点击
        view.findViewById(R.id.ll_moments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = shareContentResponse.getContent();
                if (TextUtils.isEmpty(content)) {
                    content = "[图片]";
                }
                // Moments get the icon as Platform.SHARE_IMAGE, with an empty string and the jump
                // URL passed twice in the remaining text slots.
                shareSDKUtil.setContent(shareContentResponse.getTitle(),
                        shareContentResponse.getIcon(), content,
                        "",
                        shareContentResponse.getJumpUrl(),
                        shareContentResponse.getJumpUrl(),
                        Platform.SHARE_IMAGE);
                shareSDKUtil.setPlatName(WechatMoments.NAME);
                // No callback is set here, so results go to whatever shareSDKUtil last received:
                // the default callback, or the WeChat wrapper if WeChat was tapped before. Unlike
                // the WeChat handler, the sheet is not hidden and the button is not disabled.
                shareSDKUtil.showShare();
            }
        });

        // Taken after setContentView, once the view has its sheet parent; the handlers read
        // mBehavior only when tapped, so assigning it last still works.
        mBehavior = BottomSheetBehavior.from((View) view.getParent());

        return dialog;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ShareDialog setShareContentResponse(ShareContentResponse shareContentResponse) {
        this.shareContentResponse = shareContentResponse;
        return this;
    }

    /**
     * No duplicate check: adding the same listener twice makes it fire twice per successful share.
     */
    public static void addOnShareResultListener(OnShareResultListener onShareResultListener) {
        onShareResultListeners.add(new WeakReference<OnShareResultListener>(onShareResultListener));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Within this class onResult is invoked only from onComplete, so isSuccess is always true
     * here.
     */
    public interface OnShareResultListener {
        /**
         *
         * @param dynamicId 动态id
         * @param isSuccess 是否成功
         * @param id 1 微信好友 2 朋友圈
         */
        void onResult(long dynamicId, Boolean isSuccess, int id);
    }

    /**
     * 分享结果回调
     */
    private void shareCallBack() {
        defaultShareCallBack = new ShareCallBack() {
            @Override
            public void onError(Platform platform, int currentAct, Throwable message) {
                // A missing WeChat client gets its own toast; any other Throwable gets a generic
                // retry toast.
                if (message instanceof WechatClientNotExistException) {
                    ToastUtil.showToast("未安装微信");
                } else {
                    ToastUtil.showToast("获取分享信息失败，请重试");
                }
                message.printStackTrace();
                platform.getName();
            }

            @Override
            public void onComplete(Platform platform, int currentAct, HashMap message) {
                // Example: a share to Wechat.NAME gives 1, one to WechatMoments.NAME gives 2, and
                // any other platform name leaves 0.
                int platForm = 0;

                if (Wechat.NAME.equals(platform.getName())) {
                    platForm = 1;
                } else if (WechatMoments.NAME.equals(platform.getName())) {
                    platForm = 2;
                }
                // Every listener still reachable receives the current content's dynamic id;
                // references already collected return null and are skipped.
                for (WeakReference<OnShareResultListener> listenerWeakReference : onShareResultListeners) {
                    OnShareResultListener onShareResultListener = listenerWeakReference.get();
                    if (onShareResultListener != null) {
                        onShareResultListener.onResult(shareContentResponse.getDynamicID(), true, platForm);
                    }
                }

                Set entity = message.entrySet();
                Iterator iterator = entity.iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                }

                dismiss();
            }

            // Cancel and platform hand-off do nothing here; for WeChat shares the wrapper's
            // re-enabling of the button is their only effect.
            @Override
            public void onCancel(Platform platform, int currentAct) {

            }

            @Override
            public void toPlatform(String platform) {

            }
        };
        // Installed during onCreateDialog, so a callback is in place before any share button can
        // be tapped.
        shareSDKUtil.setShareCallBack(defaultShareCallBack);
    }
}
