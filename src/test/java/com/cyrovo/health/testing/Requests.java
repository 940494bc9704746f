package com.cyrovo.health.testing;

import com.cyrovo.healthbase.http.NetworkHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.Server;

/** Requests a test sends straight to the server stand-in, as a user with the token, to set up what it starts from. */
public final class Requests {
    private Requests() {
    }

    /** The reply's body. */
    public static String send(String method, String path, String token, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Server.url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty(NetworkHelper.ACCESS_TOEKN, token);
            // A null body sends no body at all; setDoOutput has to come before getOutputStream, or
            // that call throws.
            if (body != null) {
                connection.setDoOutput(true);
                connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at the end of the stream, and the loop also stops on a zero-length
            // read.
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
