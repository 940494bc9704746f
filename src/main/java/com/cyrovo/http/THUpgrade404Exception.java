package com.cyrovo.http;

import java.io.IOException;

/**
 * The server has no such resource (HTTP 404), e.g. no upgrade configuration published yet.
 */
public class THUpgrade404Exception extends IOException {
    public THUpgrade404Exception(String url) {
        super(url);
    }
}
