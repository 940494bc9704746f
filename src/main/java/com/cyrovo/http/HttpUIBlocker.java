/*
 * Keeps bound screens in a list, and each block goes to the list's last entry. Blocked screens
 * wait in a FIFO queue, and each cancel releases the oldest one. The Intent's action picks which
 * of the two happens.
 */
package com.cyrovo.http;

import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shows and hides the loading overlay of setBlockUI requests. Screens bind themselves; a block goes
 * to the screen bound last (the one in front) and its cancel to the screen that was blocked.
 */
public class HttpUIBlocker {
    public static final String ACTION_BLOCK = "com.cyrovo.http.ACTION_BLOCK_UI";
    public static final String ACTION_CANCEL_BLOCK = "com.cyrovo.http.ACTION_CANCEL_BLOCK_UI";

    public static final HttpUIBlocker mThis = new HttpUIBlocker();

    public interface IListener {
        void onBlock();

        void onCancelBlock();
    }

    private final List<IListener> mListeners = new CopyOnWriteArrayList<>();
    private final Deque<IListener> mBlocked = new ArrayDeque<>();

    public void bindLisener(IListener listener) {
        // Removing first makes rebinding move an already bound screen to the end, so it becomes
        // the one blocked.
        mListeners.remove(listener);
        mListeners.add(listener);
    }

    public void unbindListener(IListener listener) {
        mListeners.remove(listener);
    }

    public void adjustIntentFliter(IntentFilter filter) {
        filter.addAction(ACTION_BLOCK);
        filter.addAction(ACTION_CANCEL_BLOCK);
    }

    public void block(Intent intent) {
        IListener listener = null;
        // Locks the queue because ArrayDeque is not thread-safe; mListeners is copy-on-write and
        // needs no lock.
        synchronized (mBlocked) {
            if (ACTION_BLOCK.equals(intent.getAction()) && !mListeners.isEmpty()) {
                listener = mListeners.get(mListeners.size() - 1);
                mBlocked.add(listener);
                listener.onBlock();
            } else if (ACTION_CANCEL_BLOCK.equals(intent.getAction())) {
                // If screens A then B are blocked, the first cancel releases A, whichever request
                // finished first. An empty queue makes the cancel a no-op.
                listener = mBlocked.poll();
                if (listener != null) {
                    listener.onCancelBlock();
                }
            }
        }
    }
}
