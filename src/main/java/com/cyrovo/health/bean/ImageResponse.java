/*
 * Extends Response with a list of per-file results, each giving a success flag, a file ID and
 * error text.
 */
package com.cyrovo.health.bean;

import java.util.List;

public class ImageResponse extends Response{
    public static class  Data{
        public boolean Success;
        public String FileID;
        public String ErrText;
    }

    public void setData(List<Data> data) {
        Data = data;
    }

    public List<Data> Data;
}
