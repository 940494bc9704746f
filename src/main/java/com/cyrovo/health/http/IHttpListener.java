/*
 * Callback for a request's outcome: a text result plus an optional IOException.
 */
package com.cyrovo.health.http;

import java.io.IOException;

public interface IHttpListener {
    public void reponse(String result, IOException error);
}
