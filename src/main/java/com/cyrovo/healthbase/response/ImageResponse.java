/*
 * Carries one result per file, each with a file id, a success flag and an error text; the list is
 * null until setData is called.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class ImageResponse extends BaseBean {
    public static class Data implements Serializable{

        public String FileID;
        public boolean Success;
        public String ErrText;

    }

    public void setData(List<Data> data) {
        Data = data;
    }

    public List<Data> Data ;
}
