package com.cyrovo.http;

import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * MultipartBody.Part.createFormData rejects file names outside ASCII (e.g. Chinese names); this
 * builds the same form-data part but lets such names through.
 */
public class FixMultipartBody {
    public static MultipartBody.Part createFormData(String name, String filename, RequestBody body) {
        String disposition = "form-data; name=\"" + name + "\"";
        if (filename != null) {
            disposition += "; filename=\"" + filename.replace("\"", "%22") + "\"";
        }
        Headers headers = new Headers.Builder().addUnsafeNonAscii("Content-Disposition", disposition).build();
        return MultipartBody.Part.create(headers, body);
    }
}
