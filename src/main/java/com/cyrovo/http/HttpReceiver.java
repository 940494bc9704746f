/*
 * Gates replies on a volatile started flag. Each listener it hands out checks the flag when a
 * reply arrives, not when the listener is created. While the flag is set, it forwards the reply to
 * the single owner IListener.
 */
package com.cyrovo.http;

import java.io.IOException;

/**
 * Hands replies to its owner only between start() and stop(), so a closed popup hears nothing.
 */
public class HttpReceiver {

    public interface IListener {
        void onRequestSuccess(String url, String json, IOException e);

        void onRequestFailed(String url, String json, IOException e);
    }

    private final IListener mListener;
    private volatile boolean mStarted;

    public HttpReceiver(IListener listener) {
        mListener = listener;
    }

    public void start() {
        mStarted = true;
    }

    public void stop() {
        mStarted = false;
    }

    public IHttpListener getRequestSuccessListener() {
        // Each call builds a new wrapper. A listener obtained before stop() still goes silent
        // after it, and speaks again after a later start().
        return new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (mStarted) {
                    mListener.onRequestSuccess(url, response, e);
                }
            }
        };
    }

    public IHttpListener getRequestFailedListener() {
        return new IHttpListener() {
            @Override
            public void reponse(String url, String response, IOException e) {
                if (mStarted) {
                    mListener.onRequestFailed(url, response, e);
                }
            }
        };
    }
}
