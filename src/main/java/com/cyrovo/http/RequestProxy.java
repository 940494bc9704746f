/*
 * Each Builder carries one request. excute() wraps the caller's listener in a reply that hides the
 * overlay, toasts and forwards. Unless setNoLimit was called, it then registers that reply with
 * HttpLinkLimiter and either returns as a follower or sends with a wrapper that fans the outcome
 * out to every joined reply. The handler map is static and shared by all builders, so register
 * must run before requests of that type, or they fail at once.
 */
package com.cyrovo.http;

import android.content.Intent;

import com.cyrovo.core.Config;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.http.api.API;

import java.io.IOException;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Entry point of every request: Builder.create(type, method, api or path)...excute() hands the
 * request to the IRequest registered for its type (COMMON, SAAS, JAVA). TYPE.BASE has no handler;
 * those requests go straight to HttpRequest, to their prefix or Config.BASE_URL. On the way it
 * joins identical requests in flight (unless setNoLimit), shows the loading overlay (setBlockUI)
 * and toasts a failure (unless setNoTip).
 */
public class RequestProxy {
    /**
     * One handler per type; registering again replaces the earlier one.
     */
    private static final Map<IRequest.TYPE, IRequest> sRequests = new EnumMap<>(IRequest.TYPE.class);

    public static synchronized void register(IRequest request, IRequest.TYPE type) {
        sRequests.put(type, request);
    }

    static synchronized IRequest handler(IRequest.TYPE type) {
        return sRequests.get(type);
    }

    public static class Builder {
        private final IRequest.TYPE mType;
        private final HttpRequest.TYPE mMethod;
        private API mApi;
        private String mPrefix;
        private String mSuffix;
        private String mParameters;
        private Object mContent;
        private IHttpListener mListener;
        private ProgressRequestListener mProgressListener;
        /**
         * Passed on as the retry count; HttpRequest makes count + 1 attempts, so the default 0
         * means a single attempt.
         */
        private int mCount;
        private boolean mNeedSave = true;
        private boolean mNoTip;
        private boolean mNoLimit;
        private boolean mBlockUI;
        /** Set once this request has shown the overlay, so only its own reply hides it. */
        private boolean mBlocked;

        private Builder(IRequest.TYPE type, HttpRequest.TYPE method, API api, String path) {
            mType = type;
            mMethod = method;
            mApi = api;
            // The path becomes the suffix. The prefix stays null unless setPrefix is called, and
            // BASE requests then use Config.BASE_URL.
            mSuffix = path;
        }

        public static Builder create(IRequest.TYPE type, HttpRequest.TYPE method, API api) {
            // api must be non-null, since its getUrl() supplies the path.
            return new Builder(type, method, api, api.getUrl());
        }

        public static Builder create(IRequest.TYPE type, HttpRequest.TYPE method, String path) {
            return new Builder(type, method, null, path);
        }

        public Builder setListener(IHttpListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setProgressListener(ProgressRequestListener progressListener) {
            mProgressListener = progressListener;
            return this;
        }

        /**
         * Whether the reply is cached and a cached copy delivered first (default true).
         */
        public Builder setNeedSave(boolean needSave) {
            mNeedSave = needSave;
            return this;
        }

        public Builder setContent(Object content) {
            mContent = content;
            return this;
        }

        public Builder setParameters(String parameters) {
            mParameters = parameters;
            return this;
        }

        public Builder setNoTip() {
            mNoTip = true;
            return this;
        }

        public Builder setNoLimit() {
            mNoLimit = true;
            return this;
        }

        public Builder setBlockUI() {
            mBlockUI = true;
            return this;
        }

        public Builder setPrefix(String prefix) {
            mPrefix = prefix;
            return this;
        }

        /**
         * Replaces the path.
         */
        public Builder setSuffix(String suffix) {
            mSuffix = suffix;
            return this;
        }

        public Builder setCount(int count) {
            mCount = count;
            return this;
        }

        public void excute() {
            final IHttpListener reply = new IHttpListener() {
                @Override
                public void reponse(String url, String response, IOException e) {
                    // Checked and cleared, so the cancel is sent at most once for the overlay this
                    // request showed.
                    if (mBlocked) {
                        mBlocked = false;
                        HttpUIBlocker.mThis.block(new Intent(HttpUIBlocker.ACTION_CANCEL_BLOCK));
                    }
                    if (e != null && !mNoTip && ToastUtil.getInstance() != null) {
                        ToastUtil.showToast(e);
                    }
                    if (mListener != null) {
                        mListener.reponse(url, response, e);
                    }
                }
            };
            IHttpListener listener = reply;
            if (!mNoLimit) {
                // a POST and a DELETE of the same path and body are different requests
                final String key = mType + " " + mMethod + " " + mPrefix + " " + mSuffix + mParameters;
                // A follower returns here: it sends nothing and shows no overlay, and its reply
                // runs when the first identical request finishes.
                if (HttpLinkLimiter.join(key, mContent, reply)) {
                    return;
                }
                listener = new IHttpListener() {
                    @Override
                    public void reponse(String url, String response, IOException e) {
                        // getListeners removes the entry, so later identical requests are sent
                        // again; the list includes this request's own reply, added by join. Null
                        // means stopRequest or clearRequest dropped the entry, and then only this
                        // reply runs.
                        List<IHttpListener> waiting = HttpLinkLimiter.getListeners(key, mContent);
                        if (waiting == null || waiting.isEmpty()) {
                            reply.reponse(url, response, e);
                        } else {
                            for (IHttpListener l : waiting) {
                                l.reponse(url, response, e);
                            }
                        }
                    }
                };
            }
            // Shown after the limiter check, so only a request that is actually sent blocks the
            // screen.
            if (mBlockUI) {
                mBlocked = true;
                HttpUIBlocker.mThis.block(new Intent(HttpUIBlocker.ACTION_BLOCK));
            }
            // A registered handler is used even for BASE. BASE without one goes straight to
            // HttpRequest, which needs getInstance(Context) to have run, since getInstance()
            // returns null before that.
            IRequest request = handler(mType);
            if (request != null) {
                request.request(mApi, mMethod, mPrefix, mSuffix, mParameters, mContent, listener, mProgressListener, mCount, mNeedSave);
            } else if (mType == IRequest.TYPE.BASE) {
                String prefix = mPrefix == null || mPrefix.isEmpty() ? Config.BASE_URL : mPrefix;
                // needSave is passed as false on this path.
                HttpRequest.getInstance().request(mApi, mMethod, prefix, mSuffix, mParameters, mContent, listener, mProgressListener, mCount, false);
            } else {
                // Fails synchronously on the calling thread rather than on the main looper. It
                // goes through listener, so when limiting is on the limiter entry is removed.
                listener.reponse(mSuffix, null, new IOException("No handler registered for " + mType));
            }
        }
    }
}
