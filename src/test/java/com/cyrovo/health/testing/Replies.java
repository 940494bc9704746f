package com.cyrovo.health.testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/**
 * Waits for server replies: HttpRequest hands them to the main looper from OkHttp's threads, so
 * this idles the (paused) main looper until the condition holds, failing after ten seconds (a
 * condition that throws has not held yet).
 */
public final class Replies {
    private Replies() {
    }

    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        Exception last = null;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                if (condition.call()) {
                    return;
                }
            } catch (Exception e) {
                // e.g. a view the reply has not made yet: not there yet
                last = e;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no reply within 10 s", last);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen of the class given that the app starts (the screens started before it pass by). */
    public static Intent started(Class<?> screen) {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && screen.getName().equals(next[0].getComponent().getClassName()));
        return next[0];
    }
}
