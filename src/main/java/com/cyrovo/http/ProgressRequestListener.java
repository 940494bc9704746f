package com.cyrovo.http;

/**
 * HttpRequest calls this with (0, 0, true) when a request has finished.
 */
public interface ProgressRequestListener {
    void onRequestProgress(long contentLength, long bytesWritten, boolean done);
}
