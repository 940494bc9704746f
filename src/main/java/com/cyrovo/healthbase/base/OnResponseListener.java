/*
 * Callback pair that receives either a typed result or the failure exception.
 */
package com.cyrovo.healthbase.base;

/**
 * response监听
 *
 */
public interface OnResponseListener<T> {
    void onFailure(Exception exception);

    void onResponse(T t);
}
