package com.cyrovo.health.http;

/**
 * Json OkHttp Request
 */
public class THJsonObjectRequest extends THStringRequest {

}
