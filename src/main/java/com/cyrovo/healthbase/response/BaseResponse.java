/*
 * Generic response base that adds one payload field of type T to BaseBean; Data stays null until
 * set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

/**
 * Desc 带 Data 的响应基类
 */
public class BaseResponse<T> extends BaseBean {
	
	T Data;

	public T getData() {
		return Data;
	}

	public void setData(T data) {
		Data = data;
	}
	

}
