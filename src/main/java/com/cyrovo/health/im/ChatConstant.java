package com.cyrovo.health.im;

/**
 * View-type codes must stay distinct, and 0 is also the adapter's fallback view type.
 */
public class ChatConstant {
    public static final int TXT=0;//文本
    public static final int IMAGE=1;//图片
    public static final int VOICE=2;//语音
    public static final int SEND=0;//发送
    public static final int RECEIVE=1;//接受
    public static final int SENDTXT=0;//发送的文本
    public static final int SENDIMAGE=1;//发送的图片
    public static final int FROMTXT=3;//接受的文本
    public static final int FROMIMAGE=4;//接受的图片
    public static final int SENDVOICE=5;//发送语音
    public static final int FROMVOICE=6;//接受语音
    public static final int FROMCUSTOM=7;//接受的中医自定义消息
}
