/*
 * Response subclass whose Data payload type T is picked by each use.
 */
package com.cyrovo.health.bean;

public class BaseResponse<T> extends Response {
    T Data;

    public T getData() {
        return Data;
    }

    public void setData(T data) {
        Data = data;
    }
}
