// Stand-in for the in-house com.component library's ExceptionListener (not published anywhere):
// told by THXLog.h about error lines; XLogUtils answers with an early log upload.
package com.component;

public interface ExceptionListener {
    void onExceptionLog(String type, String priority, String msg);
}
