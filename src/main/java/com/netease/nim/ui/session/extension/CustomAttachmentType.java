/*
 * Integer codes that tell custom attachment subtypes apart; each attachment class passes its code
 * to the CustomAttachment constructor.
 */
package com.netease.nim.ui.session.extension;

public interface CustomAttachmentType {
    /**
     * 自定义消息子类型
     */
    int Guess = 1;    //猜拳
    int SnapChat = 2; //阅后即焚
    int Sticker = 3;  //贴图
    int RTS = 4;

    int Welcome = 5;  //欢迎语
    int ChineseMechine = 99;

    int DocGroupText = 111;
    int DocGroupVoice = 112;
    int DocGroupIMG = 113;
    int DocGroupInfo = 114;

    int EvaluateCounselor=114;
}
