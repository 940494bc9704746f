/*
 * Callback for upload progress: total length, bytes written so far, and completion.
 */
package com.cyrovo.health.http;

public interface ProgressRequestListener {
    void onRequestProgress(long contentLength, long bytesWritten, boolean done);
}
