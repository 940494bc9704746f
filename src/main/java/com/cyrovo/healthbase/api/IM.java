/*
 * Static wrappers for chat requests, split across two request types. BASE calls (login, send,
 * echotext and media upload) go to paths under Config.IM_URL_PREFIX, while COMMON GET calls reach
 * OnlineChat/... paths; every method except requestLogin calls setNoLimit. The openID is read from
 * TempStorage when the call is made rather than passed in by the caller, so whatever TempStorage
 * holds at that moment is what gets sent. requestLogin and SendMessage do not read it, and all
 * replies arrive only through the supplied IHttpListener.
 */
package com.cyrovo.healthbase.api;

import com.cyrovo.common.utils.TempStorage;
import com.cyrovo.core.Config;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestProxy;

import java.io.File;
import java.io.Serializable;

public class IM {

    /**
     * Sends no parameters or body; the only inputs are the fixed path and the IM prefix.
     */
    public static void requestLogin(IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.GET, "appchat/login")
                .setPrefix(Config.IM_URL_PREFIX)
                .setListener(listener)
                .excute();
    }

    /**
     * The openID goes in the query string while SendData is the body, so the message type and text
     * travel separately from the identity.
     */
    public static void send(SendData sendData, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.POST, "appchat/send")
                .setPrefix(Config.IM_URL_PREFIX)
                .setParameters(data)
                .setContent(sendData)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Built the same way as send, differing only in the path appchat/echotext.
     */
    public static void echotext(SendData sendData, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.POST, "appchat/echotext")
                .setPrefix(Config.IM_URL_PREFIX)
                .setParameters(data)
                .setContent(sendData)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Fixed message-type strings; none of the methods in this class reads them.
     */
    public static final String TYPE_TEXT = "Text";
    public static final String TYPE_IMAGE = "Image";
    public static final String TYPE_VOICE = "Voice";
    public static final String TYPE_VIDEO = "Video";


    /**
     * Body for send and echotext; both fields are public and are assigned only in the constructor
     * here.
     */
    public static class SendData implements Serializable {
        public String MessageType;
        public String Content;

        public SendData(String messageType, String content) {
            MessageType = messageType;
            Content = content;
        }

        public String getMessageType() {
            return MessageType;
        }

        public String getContent() {
            return Content;
        }
    }


    /**
     * Passes the File itself as the body, with mediaType and mimeType in the query string; the
     * caller supplies both labels, and they are not derived from the file.
     */
    public static void mediaUpload(String mediaType, String mimeType, File resource, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .set("mediaType", mediaType)
                .set("mimeType", mimeType)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.BASE, HttpRequest.TYPE.POST, "media/upload")
                .setPrefix(Config.IM_URL_PREFIX)
                .setParameters(data)
                .setContent(resource)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Paging values are passed as strings, so page and pageSize reach the query unchanged, with no
     * range check here.
     */
    public static void GetChatListToClient(String openimId, String page, String pageSize, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .set("openimId", openimId)
                .set("pageSize", pageSize)
                .set("page", page)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "OnlineChat/GetChatListToClient")
                .setParameters(data)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * fristUuid is always sent as 0, so callers cannot choose it; the other values come from the
     * arguments and TempStorage.
     */
    public static void GetChatHistoryList(String openimId, String toOpenimId, String page, String pageSize, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .set("openimId", openimId)
                .set("toOpenimId", toOpenimId)
                .set("pageSize", pageSize)
                .set("page", page)
                .set("fristUuid", 0)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "OnlineChat/GetChatHistoryList")
                .setParameters(data)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Sends the same pair of ids as GetChatHistoryList, with no paging values.
     */
    public static void SetMsgToRead(String openimId, String toOpenimId, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .set("openimId", openimId)
                .set("toOpenimId", toOpenimId)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "OnlineChat/SetMsgToRead")
                .setParameters(data)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Looks up a voice file by id; the URL itself comes back only through the listener.
     */
    public static void GetVoiceUrl(String fileId, IHttpListener listener) {
        String data = new Parameters()
                .set("openID", TempStorage.getOpenID())
                .set("fileId", fileId)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "OnlineChat/GetVoiceUrl")
                .setParameters(data)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

    /**
     * Sends only openimId and toOpenimId, without the openID that the other OnlineChat calls add.
     */
    public static void SendMessage(String openimId, String toOpenimId, String isUnread, IHttpListener listener) {
        String data = new Parameters()
                .set("openimId", openimId)
                .set("toOpenimId", toOpenimId)
                .build();

        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, "OnlineChat/SendMessage")
                .setParameters(data)
                .setListener(listener)
                .setNoLimit()
                .excute();
    }

}
