package com.cyrovo.mine.bean;

/**
 * The mine package's name for WeChat's answer to an authorization code; the same bean as
 * healthbase.mine.bean.WeChatResponse.
 */
public class WeChatResponse extends com.cyrovo.healthbase.mine.bean.WeChatResponse {
}
