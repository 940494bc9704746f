/*
 * Holds two static test calls that POST on the JAVA channel to a fixed development host set with
 * setPrefix. One sends a File as the request content; the other sends a Test object. Responses go
 * only to the listener the caller passes in.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestProxy;

import java.io.File;
import java.io.Serializable;

public class ApiTest {
    /**
     * The file itself is passed as the content, and the builder decides how it is encoded. No
     * setNeedSave call is made, so the builder default applies.
     */
    public static void uploadImageTestApi(File mFile, IHttpListener mHttpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "image/uploadstream.json")
                //测试用域名
                .setPrefix("http://api-dev.example/")
                .setContent(mFile)
                .setListener(mHttpListener)
                .excute();

    }

    public static void sendMessage(IHttpListener httpListener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, "user/testcc.json")
                //测试用域名
                .setPrefix("http://api-dev.example/")
                .setContent(new Test())
                .setListener(httpListener)
                .excute();
    }


    /**
     * The default phone and code values mean sendMessage always posts the same fixed payload
     * unless the setters change it.
     */
    public static class Test implements Serializable {
        String phone = "13000000000";
        Long code = 123456L;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public Long getCode() {
            return code;
        }

        public void setCode(Long code) {
            this.code = code;
        }
    }
}
