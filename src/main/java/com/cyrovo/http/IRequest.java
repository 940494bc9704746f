package com.cyrovo.http;

import com.cyrovo.http.api.API;

import okhttp3.MediaType;

/**
 * A request family's handler, registered with RequestProxy for its TYPE. BASE has no handler:
 * RequestProxy sends those requests itself.
 */
public interface IRequest {
    enum TYPE {
        COMMON,
        SAAS,
        JAVA,
        BASE
    }

    MediaType TYPE_FILE = MediaType.parse("application/octet-stream");

    <T> void request(API api, HttpRequest.TYPE method, String prefix, String suffix, String parameters, T content,
                     IHttpListener listener, ProgressRequestListener progressListener, int count, boolean needSave);
}
