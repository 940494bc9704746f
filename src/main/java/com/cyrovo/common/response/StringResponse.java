package com.cyrovo.common.response;

/**
 * A reply whose data is a string (an uploaded image id, a JSON payload parsed later).
 */
public class StringResponse extends JavaBaseResponse {
}
