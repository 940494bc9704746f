package com.cyrovo.http;

import java.io.IOException;

/**
 * The server could not be reached: no connection, or the connection failed. Screens show their
 * restore view for it.
 */
public class NetworkException extends IOException {
    public NetworkException(String message) {
        super(message);
    }
}
