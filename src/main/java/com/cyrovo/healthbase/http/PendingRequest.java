/*
 * Holds every argument of an IRequest.request call so a status hook can resend it later through
 * send, or read its relative address through getURL. Instances are created in the response
 * wrappers of NetworkRequest and SAASNetworkRequest and handed to onFailed.
 */
package com.cyrovo.healthbase.http;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.ProgressRequestListener;
import com.cyrovo.http.api.API;

public class PendingRequest<T> {

    IRequest requestType;
    HttpRequest.TYPE method;
    String prefix;
    String suffix;
    String parameters;
    T content;
    IHttpListener listener;
    ProgressRequestListener progressListener;
    int count;
    boolean needSave;
    API api;

    public PendingRequest(API api, IRequest requestType, HttpRequest.TYPE method, String prefix, String suffix, String parameters, T content, IHttpListener listener, ProgressRequestListener progressListener, int count, boolean needSave) {
        this.requestType = requestType;
        this.method = method;
        this.prefix = prefix;
        this.suffix = suffix;
        this.parameters = parameters;
        this.content = content;
        this.listener = listener;
        this.progressListener = progressListener;
        this.count = count;
        this.needSave = needSave;
        this.api = api;
    }

    /**
     * The resend uses the same listener and needSave, so a cached copy may be delivered again
     * first.
     */
    public void send() {
        requestType.request(api, method, prefix,
                suffix, parameters, content, listener, progressListener, count, needSave);
    }

    /**
     * The prefix is left out. For example, suffix user/info and parameters id=3 give
     * user/info?id=3, while an empty suffix gives ?id=3.
     */
    public String getURL() {
        StringBuffer url = new StringBuffer();
        if (suffix != null && !suffix.isEmpty()) {
            url.append(suffix);
        }
        if (parameters != null && !parameters.isEmpty()) {
            url.append("?" + parameters);
        }
        return url.toString();
    }
}
