/*
 * Holds one eagerly created instance with a weak reference to a single path listener. A new
 * registration replaces the previous one. The static updateImagePath forwards a path only while
 * the listener has not been garbage collected.
 */
package com.cyrovo.healthbase.utils;

import java.lang.ref.WeakReference;

public class PreUpdateImageUtil {
    private static PreUpdateImageUtil instance = new PreUpdateImageUtil();

    private PreUpdateImageUtil() {

    }

    public static PreUpdateImageUtil instance() {
        return instance;
    }

    public interface OnImagePathUpdate {
        void onImagePathUpdate(String path);
    }

    private WeakReference<OnImagePathUpdate> onImagePathUpdate;

    public void setOnImagePathUpdate(OnImagePathUpdate onImagePathUpdate) {
        // The reference is weak, so the caller must keep its own strong reference for callbacks to
        // arrive.
        instance.onImagePathUpdate = new WeakReference<>(onImagePathUpdate);
    }

    public static void updateImagePath(String path) {
        // no listener registered yet
        if (instance.onImagePathUpdate == null) {
            return;
        }
        OnImagePathUpdate callback = instance.onImagePathUpdate.get();
        if (callback != null) {
            callback.onImagePathUpdate(path);
        }
    }
}
