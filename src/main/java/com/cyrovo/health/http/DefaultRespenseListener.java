/*
 * An IHttpListener that ignores both the result and the error.
 */
package com.cyrovo.health.http;

import java.io.IOException;

public class DefaultRespenseListener implements IHttpListener {
    @Override
    public void reponse(String result, IOException error) {
        // Default Do nothing.
    }
}
