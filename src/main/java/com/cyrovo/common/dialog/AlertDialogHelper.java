/*
 * Queues popups so only one is on screen at a time. commitPopupWnd appends a dialog. Once the
 * helper is ready and idle, it shows the head of the list by registering itself as that dialog's
 * listener and calling its excuteNow. When that popup is dismissed, onDismiss removes it and shows
 * the next one. Nothing is shown until doShowPendingDialog has been called once, which marks the
 * helper ready.
 */
package com.cyrovo.common.dialog;

import android.widget.PopupWindow;

import com.cyrovo.common.base.BasePopupWindow;

import java.util.ArrayList;

public class AlertDialogHelper implements BasePopupWindow.IDialogListener {

    /**
     * Used first-in first-out: index 0 is the popup being shown or the next to show, and new ones
     * go at the end.
     */
    ArrayList<ICommitDialog> mPopupWndStack = new ArrayList<>();

    private boolean pendingstatus = true;

    public void setPendingStatus(boolean pending)
    {
        pendingstatus = pending;
    }

    boolean mIsReady = false;

    boolean mIsDialogShowing = false;

    public void doShowPendingDialog()
    {
        if(mPopupWndStack.size() > 0){
            if(!mIsDialogShowing){
                ICommitDialog popupWnd = mPopupWndStack.get(0);
                popupWnd.addListener(AlertDialogHelper.this);
                popupWnd.excuteNow();
                mIsDialogShowing = true;
            }
        } else{
            mIsDialogShowing = false;
        }
        mIsReady = true;
    }

    private boolean isinpendingstatus()
    {
        // 队列最后一个为RestorePopUp时总是返回true
        if(mPopupWndStack != null && !mPopupWndStack.isEmpty()
                && mPopupWndStack.get(mPopupWndStack.size() - 1) instanceof RestorePopUp){
            return true;
        }
        return pendingstatus;
    }

    public void commitPopupWnd(ICommitDialog popupWnd)
    {
        if(mIsReady && !mIsDialogShowing){
            mPopupWndStack.add(popupWnd);
            doShowPendingDialog();
        } else {
            // While busy or not yet ready, a popup that is already waiting is not added twice.
            if(mPopupWndStack.indexOf(popupWnd) == -1){
                mPopupWndStack.add(popupWnd);
            }
        }
    }

    @Override
    public void onDismiss(BasePopupWindow dialog)
    {
        mPopupWndStack.remove(dialog);
        mIsDialogShowing = false;
        doShowPendingDialog();
    }

    @Override
    public void onBindPopup(PopupWindow popupWindow)
    {

    }

    public void clear()
    {
        if(mPopupWndStack != null && !mPopupWndStack.isEmpty()){
            mPopupWndStack.clear();
        }
    }

    /**
     * Drops the head entry without dismissing it or showing the next one.
     */
    public void pop()
    {
        if(mPopupWndStack != null && !mPopupWndStack.isEmpty()){
            mPopupWndStack.remove(0);
        }
    }
}
