/*
 * Integer codes for chat messages: one set folds direction and content kind together, another
 * keeps kind and direction apart.
 */
package com.cyrovo.consult.im;

public class ChatConstant {
    public static final int SENDTXT = 0;
    public static final int SENDIMAGE = 1;

    /**
     * Value 2 is never used in this set; codes from 3 up mark received messages.
     */
    public static final int FROMTXT = 3;
    public static final int FROMIMAGE = 4;
    public static final int SENDVOICE = 5;
    public static final int FROMVOICE = 6;

    //卡片
    public static final int FROMCUSTOM = 7;

    /**
     * TXT and SEND reuse 0 like SENDTXT, so a bare int does not show which set it came from.
     */
    public static final int TXT=0;
    public static final int IMAGE=1;
    public static final int VOICE=2;

    public static final int SEND=0;
    public static final int RECEIVE=1;
}
