/*
 * An IHttpListener that passes the result and the error to THLog.d.
 */
package com.cyrovo.health.http;

import com.cyrovo.health.utils.THLog;

import java.io.IOException;

public class DefautErrorListener implements IHttpListener {
    @Override
    public void reponse(String result, IOException error) {
        THLog.d(result, error);
    }
}
