package com.cyrovo.health.bean;

import java.util.List;

/**
 * The family messages (api/MemberFamily/GetMessage) in the old envelope; each message is the
 * newer MessageListResponse's.
 */
public class MessageListResponse extends Response {
    private List<Data> Data;

    public List<Data> getData() {
        return Data;
    }

    public void setData(List<Data> data) {
        Data = data;
    }

    public static class Data extends com.cyrovo.healthbase.response.MessageListResponse.Data {
    }
}
