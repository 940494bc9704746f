/*
 * Handles personal setting data: reading and updating member info, sending feedback and uploading
 * an image, plus a one-shot stored avatar image path. requestFromRemote picks the request by the
 * runtime type of its content, using the small Serializable holder classes declared below as
 * request keys. An update sets one field of a MemberInfo by reflection, named by the pair's first
 * value. setPath stores the path and notifies observers, and getPath reads it once and clears it.
 */
package com.cyrovo.healthbase.model;

import android.util.Pair;

import com.cyrovo.common.response.StringResponse;
import com.cyrovo.core.SharedStorage;
import com.cyrovo.core.THLog;
import com.cyrovo.healthbase.api.APIImage;
import com.cyrovo.healthbase.api.Setting;
import com.cyrovo.healthbase.base.HealthBaseModel;
import com.cyrovo.healthbase.base.OnResponseListener;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.response.SettingNoticeResponse;
import com.cyrovo.healthbase.response.SuccessResponse;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.Parameters;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Model层
 */
public class SettingModel extends HealthBaseModel {

    @Override
    public void getResponseFromDb(Object content, Object returnData) {

    }

    @Override
    public void getResponseFromHttp(Object content, Object returnData) {

    }

    @Override
    public void getResponseFromDBAndHttp(Object content, Object returnData) {

    }

    @Override
    public void setResponseToDb(String key, Object object) {

    }

    @Override
    public void getResponseToDb(Object content) {

    }

    @Override
    public void setResponseToHttp(String key, Object returnData) {

    }

    //读取并清除保存的头像图片地址
    public String getPath() {
        // A missing key yields "", and the key is removed right after reading, so a second call
        // returns "" until setPath stores a new path.
        String Path = SharedStorage.getInstance().getValue().getString("HEADIMAGEPATH", "");
        SharedStorage.getInstance().getValue().edit().remove("HEADIMAGEPATH").apply();
        return Path;
    }

    //保存头像图片地址并通知观察者
    public void setPath(String path) {
        // The path is committed before the observers are notified, so an observer that calls
        // getPath reads the new value.
        SharedStorage.getInstance().putString("HEADIMAGEPATH", path).commit();
        mObserver.notifyObservers();
        notifyDataChanged(path);
    }

    //接口请求
    @Override
    protected void requestFromRemote(Object content, OnResponseListener listener) {
        // Content of any other type, including null, matches no branch, so no request is made and
        // the listener is never called.
        if (content instanceof PersonSettingBean) {
            getPersonSetting(listener);
        } else if (content instanceof UpdatePersonSettingBean) {
            updatePersonSetting((UpdatePersonSettingBean) content, listener);
        } else if (content instanceof SendFeedback) {
            sendFeedback((SendFeedback) content, listener);
        } else if (content instanceof UploadImage) {
            uploadImage(((UploadImage) content).path, listener);
        }
    }

    private void getPersonSetting(OnResponseListener listener) {
        // PersonSettingBean carries no data; its type alone selects this member info GET on the
        // COMMON request type.
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.GET, RequestAPIList.dotNetAPIList.member.getmemberinfo)
                .setListener(toIHttpListener(SettingNoticeResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    private void updatePersonSetting(UpdatePersonSettingBean item, OnResponseListener listener) {
        // The query names the updated field under a percent-encoded key and is built without
        // signature parameters.
        String localParameters = new Parameters()
                .set("fields%5B%5D", item.first)
                .build();
        Setting.MemberInfo data = new Setting.MemberInfo();
        // Sets the MemberInfo field named item.first to item.second, so ("abc", 2) sets field abc
        // to 2; since second is an Integer, only int or Integer fields accept it, and a missing
        // name or other type is logged while the request is still sent with MemberInfo at its
        // defaults.
        try {
            Field f = data.getClass().getDeclaredField(item.first);
            f.setAccessible(true);
            f.set(data, item.second);
        } catch (Exception e) {
            THLog.dd(e.getMessage());
        }
        RequestProxy.Builder.create(IRequest.TYPE.COMMON, HttpRequest.TYPE.PUT, RequestAPIList.dotNetAPIList.member.updatememberinfo)
                .setParameters(localParameters)
                .setContent(data)
                .setListener(toIHttpListener(BoolResponse.class, listener))
                .setNeedSave(false)
                .excute();
    }

    private void uploadImage(String path, OnResponseListener onResponseListener) {
        File file = new File(path);
        // When the file is absent the listener fails at once and no upload starts; otherwise the
        // file is streamed and the reply parsed as StringResponse.
        if (file.exists()) {
            APIImage.requestUploadStream(file,
                    toIHttpListener(StringResponse.class, onResponseListener)
                    , null);
        } else {
            onResponseListener.onFailure(new Exception("图片不存在"));
        }

    }

    private static class Content implements Serializable {
        String system;
        String content;

        public Content(String system, String content) {
            this.system = system;
            this.content = content;
        }
    }

    public static class UploadImage implements Serializable {
        String path = "";

        public UploadImage(String path) {
            this.path = path;
        }
    }

    /**
     * Posted as it is as the feedback body, with content and system as its only fields.
     */
    public static class SendFeedback implements Serializable {
        String content;
        String system;

        public String getSystem() {
            return system;
        }

        public void setSystem(String system) {
            this.system = system;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public static class PersonSettingBean implements Serializable {
    }

    /**
     * first-接口所需name值<p>
     * second-选中值
     */
    public static class UpdatePersonSettingBean extends Pair<String, Integer> implements Serializable {

        public UpdatePersonSettingBean(String first, Integer second) {
            super(first, second);
        }
    }

    private void sendFeedback(SendFeedback feedback, OnResponseListener listener) {
        // Feedback goes to the SAAS passport.feedBack endpoint, while the member info calls use
        // COMMON, and the reply is parsed as SuccessResponse.
        RequestProxy.Builder.create(IRequest.TYPE.SAAS, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.passport.feedBack)
                .setListener(toIHttpListener(SuccessResponse.class, listener))
                .setContent(feedback)
                .setNeedSave(false)
                .excute();
    }
}
