/*
 * Supplies two reply listeners: one for success, one for failure.
 */
package com.cyrovo.http;

public interface IHttpCallback {
    IHttpListener getRequestSuccessListener();

    IHttpListener getRequestFailedListener();
}
