/*
 * Hooks that see outcomes first; false lets NetworkRequest notify listeners too.
 */
package com.cyrovo.healthbase.http;

import java.io.IOException;

public interface OnStatusChangeListener {

    public boolean onFailed(PendingRequest request, String url, IOException e);

    public boolean onSuccess(String url, String response, IOException exception);
}
