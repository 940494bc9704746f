/*
 * Contract the popup queue needs: show immediately and accept a dismissal listener.
 */
package com.cyrovo.common.dialog;

import com.cyrovo.common.base.BasePopupWindow;

public interface ICommitDialog {
    void excuteNow();

    BasePopupWindow addListener(BasePopupWindow.IDialogListener listener);
}
