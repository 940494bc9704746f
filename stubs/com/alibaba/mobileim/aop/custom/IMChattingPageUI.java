// Stand-in for Alibaba OpenIM (mobileim), which no registry serves: a plain stand-in with the members
// the legacy IM classes call or override; the chat service itself (its cloud and chat screens) is outside.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.RecordButton;

/**
 * How the chat page looks, with the SDK's defaults (0: the SDK's own resource).
 */
public class IMChattingPageUI {
    public IMChattingPageUI(Pointcut pointcut) {
    }

    public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
        return null;
    }

    public int getMsgBackgroundResId(YWConversation conversation, YWMessage message, boolean isSelf) {
        return 0;
    }

    public int getDefaultHeadImageResId() {
        return 0;
    }

    public void onCustomDrawRecordButton(Canvas canvas, RecordButton button) {
    }

    public Bitmap processBitmapOfLeftImageMsg(Bitmap bmpSrc) {
        return bmpSrc;
    }

    public Bitmap processBitmapOfRightImageMsg(Bitmap bmpSrc) {
        return bmpSrc;
    }

    public int getChattingBackgroundResId() {
        return 0;
    }

    public int getSendButtonBgId() {
        return 0;
    }

    public float getRoundRadiusDps() {
        return 0;
    }

    public int getExpandViewCheckedBgResId() {
        return 0;
    }

    public int getCustomTextColor(YWConversation conversation, boolean isSelf, int customLevel) {
        return 0;
    }
}
