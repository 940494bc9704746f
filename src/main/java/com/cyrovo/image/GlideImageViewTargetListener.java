package com.cyrovo.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

/**
 * Hears the stages of one image load into an ImageView; onResourceReady also gets the URL that
 * was loaded.
 */
public interface GlideImageViewTargetListener {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onLoadCleared(Drawable placeholder);

    void onResourceReady(Drawable resource, Transition<? super Drawable> transition, String url);
}
