/*
 * Fluent wrapper around one OkHttp Request.Builder: every method forwards to the builder and
 * returns this for chaining, and build produces the Request. The package-private constructor
 * limits direct creation to this package, which includes the subclass THJsonObjectRequest.
 */
package com.cyrovo.health.http;

import java.net.URL;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public class THStringRequest {
    Request.Builder mBuilder = new Request.Builder();

    THStringRequest() {
    }

    public THStringRequest url(String url) {
        mBuilder.url(url);
        return this;
    }

    public THStringRequest url(URL url) {
        mBuilder.url(url);
        return this;
    }

    public THStringRequest header(String name, String value) {
        mBuilder.header(name, value);
        return this;
    }

    public THStringRequest addHeader(String name, String value) {
        mBuilder.addHeader(name, value);
        return this;
    }

    public THStringRequest removeHeader(String name) {
        mBuilder.removeHeader(name);
        return this;
    }

    public THStringRequest headers(Headers headers) {
        mBuilder.headers(headers);
        return this;
    }

    /**
     * get, head and delete pass a null body. OkHttp's method rejects a null body for POST, PUT and
     * PATCH and rejects any body for GET and HEAD.
     */
    public THStringRequest get() {
        return method("GET", null);
    }

    public THStringRequest head() {
        return method("HEAD", null);
    }

    public THStringRequest post(RequestBody body) {
        return method("POST", body);
    }

    public THStringRequest delete() {
        return method("DELETE", null);
    }

    public THStringRequest put(RequestBody body) {
        return method("PUT", body);
    }

    public THStringRequest patch(RequestBody body) {
        return method("PATCH", body);
    }

    public THStringRequest method(String method, RequestBody body) {
        mBuilder.method(method, body);
        return this;
    }

    public THStringRequest tag(Object tag) {
        mBuilder.tag(tag);
        return this;
    }

    /**
     * OkHttp's build throws if no url was set.
     */
    public Request build() {
       return mBuilder.build();
    }
}
