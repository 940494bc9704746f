/*
 * Debounces values: each put cancels the still-pending delivery and schedules the new object to
 * reach the OnSentMessage callback after timeLimit milliseconds, so a burst of puts within the
 * limit delivers only the last object. Set the limit and the callback before putting; the default
 * limit of 0 delivers on the handler's next pass.
 */
package com.cyrovo.healthbase.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class THMsgInterceptor {
    public interface OnSentMessage {
        <T> void onSentMessage(T t);
    }

    /**
     * Holds its owner weakly, so a pending message does not keep the interceptor alive; once the
     * owner is collected, the message is dropped.
     */
    static class THHandler extends Handler {
        WeakReference<THMsgInterceptor> interceptor;
        public THHandler(THMsgInterceptor interceptor) {
            this.interceptor = new WeakReference<THMsgInterceptor>(interceptor);
        }

        @Override
        public void handleMessage(Message msg) {
            THMsgInterceptor owner = interceptor.get();
            if (owner == null) {
                return;
            }
            owner.setRunning(false);
            if (owner.onSentMessage != null) {
                owner.onSentMessage.onSentMessage(msg.obj);
            }
        }
    }

    THHandler handler;
    Message message;
    boolean isRunning = false;
    OnSentMessage onSentMessage;
    long timeLimit;

    public THMsgInterceptor() {
        // The no-argument Handler constructor binds to the creating thread's Looper, so this must
        // be constructed on such a thread, and callbacks run there.
        handler = new THHandler(this);
    }

    public <T> void put(T obj) {
        if (isRunning) {
            handler.removeMessages(message.what);
        }
        isRunning = true;
        Message tmpMsg = new Message();
        tmpMsg.what = tmpMsg.hashCode();
        tmpMsg.obj = obj;
        handler.sendMessageDelayed(tmpMsg, timeLimit);
        message = tmpMsg;
    }

    public void setRunning(boolean running) {
        isRunning = running;
    }

    public THMsgInterceptor setOnSentMessage(OnSentMessage onSentMessage) {
        this.onSentMessage = onSentMessage;
        return this;
    }

    public OnSentMessage getOnSentMessage() {
        return onSentMessage;
    }

    public THMsgInterceptor setTimeLimit(long time) {
        this.timeLimit = time;
        return this;
    }
}
