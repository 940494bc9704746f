package com.cyrovo.http;

import java.io.IOException;

/**
 * A reply: the request URL, the body (null on failure) and the error (null on success). Called on
 * the main thread.
 */
public interface IHttpListener {
    void reponse(String url, String response, IOException e);
}
