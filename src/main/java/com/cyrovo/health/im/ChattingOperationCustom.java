/*
 * Customizes the IM SDK chat page, both for how messages are drawn and for how they react to
 * clicks. getCustomMessageView parses a message's content as JSON. When its msg_type equals
 * TYPE_CHINESE_MEDICINE, it maps the content into ChineseMedicine and fills a card layout with its
 * heading, description and icon. onMessageClick parses the same kind of content for certain
 * subtypes and opens a web page for it. Long clicks are always consumed.
 */
package com.cyrovo.health.im;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWMessage;
import com.cyrovo.common.R;
import com.cyrovo.health.utils.Config;
import com.cyrovo.health.utils.Image;
import com.cyrovo.health.utils.NetworkRequest;

public class ChattingOperationCustom extends IMChattingPageOperateion {


    public ChattingOperationCustom(Pointcut pointcut) {
        super(pointcut);
    }


    /**
     * Returns null in every case except one: the message has no extraData, its content parses as
     * JSON, and its msg_type matches the constant. Only then does it inflate and fill the card
     * layout.
     */
    @Override
    public View getCustomMessageView(Fragment fragment, YWMessage message) {
        //根据message的类型，自定义Message的布局
        String caption = null;
        RelativeLayout view = null;
        if (message.getMessageBody().getExtraData() != null) {
            //带有extraData的消息不做自定义展示
            caption = (String) message.getMessageBody().getExtraData();
        } else {
            String content = message.getMessageBody().getContent();
            JSONObject jsonObject = null;
            try {
                // Content that is not JSON makes fastjson throw, and the method then returns null.
                jsonObject = JSON.parseObject(content);
            } catch (Exception e){
                return view;
            }


            if (!TextUtils.isEmpty(jsonObject.getString("msg_type")) && TYPE_CHINESE_MEDICINE.equals(jsonObject.getString("msg_type"))) {

                // The same content is parsed again, this time into the bean; its fields are filled
                // from the JSON keys of the same names.
                ChineseMedicine chineseMedicine = JSON.parseObject(content, ChineseMedicine.class);

                view = (RelativeLayout) View.inflate(fragment.getContext(), R.layout.layout_chinese_medicine, null);

                ((TextView) view.findViewById(R.id.cm_title)).setText(chineseMedicine.getHeading());
                ((TextView) view.findViewById(R.id.cm_content)).setText(chineseMedicine.getDescription());
                Image.displayImageByApi(fragment.getActivity(), chineseMedicine.getIcon(), (ImageView) view.findViewById(R.id.cm_logo));
            }
        }
        return view;
    }


    /**
     * Subtype 8 is consumed and nothing is done with it. Subtypes 66 and 17 are consumed whether
     * or not their msg_type matches, but only a match opens a page. Every other subtype returns
     * false and is left to the SDK.
     */
    @Override
    public boolean onMessageClick(Fragment fragment, YWMessage message) {
        boolean consumed = true;
        //根据type进行点击事件的自定义，consumed为true，表示消费了该事件，SDK不再响应
        if(message.getSubType() == 8){
            // 消费该事件，不做处理
        }else if (message.getSubType() == 66 || message.getSubType() == 17){
            //消息内容为JSON
            String content = message.getMessageBody().getContent();
            // Unlike getCustomMessageView, this parse has no try/catch around it.
            JSONObject jsonObject = JSON.parseObject(content);

            if (!TextUtils.isEmpty(jsonObject.getString("msg_type")) && TYPE_CHINESE_MEDICINE.equals(jsonObject.getString("msg_type"))) {

                ChineseMedicine chineseMedicine = JSON.parseObject(content, ChineseMedicine.class);

                // The page is opened through this custom action string, so it reaches whichever
                // activity declares that action.
                Intent intent = new Intent("com.cyrovo.health.ShowWebUrl");
                // The URL is built as Config.KNOWAPP_URL, then url_thmember, then "&uid=" followed
                // by the logged-in member's Id, with nothing added in between.
                intent.putExtra("URL", Config.KNOWAPP_URL + chineseMedicine.getUrl_thmember() + "&uid=" + NetworkRequest.getInstance().getmLoginResponse().getData().Id);
                intent.putExtra("TITLE", chineseMedicine.getHeading());
                fragment.startActivity(intent);
            }
        }else {
            consumed = false;
        }


        return consumed;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        // Returning true consumes every long click, so the SDK's own long-click handling never
        // runs.
        return true;
    }

    /**
     * Compared against the msg_type key of message content in both the view hook and the click
     * hook.
     */
    public final static String TYPE_CHINESE_MEDICINE = "tcm-consititution";
}
