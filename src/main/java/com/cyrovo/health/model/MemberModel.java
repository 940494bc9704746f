/*
 * Wraps the Member profile and lifestyle requests for the signed-in user. Each request method does
 * nothing unless NetworkRequest reports a login. It then parses the reply with fastjson into a
 * response bean, keeps the bean in a field and reports the outcome: an unsuccessful reply goes to
 * errorListener with the server message, a successful one to listener with the raw JSON.
 * errorListener is also handed to the request call itself. getPersonInfo and getLifeStyle read the
 * kept beans, so each needs a reply from its matching request first.
 */
package com.cyrovo.health.model;

import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.api.Member;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.BoolResponse;
import com.cyrovo.health.bean.member.LifeStyleResponse;
import com.cyrovo.health.bean.member.PersonInfoResponse;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.NetworkRequest;

import java.io.IOException;
import java.util.List;

public class MemberModel extends BaseModel {
    //个人信息response
    private PersonInfoResponse personInfoResponse;
    //生活态度response
    private LifeStyleResponse lifeStyleResponse;
    //个人信息修改返回信息
    private BoolResponse updateMemberInfoResponse;
    //生活态度修改返回信息
    private BoolResponse updateLifeStyleResponse;


    public MemberModel(BaseFragment baseFragment) {
        super(baseFragment);
    }

    public MemberModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void init() {
    }


    /**
     * 得到个人信息对象
     * @return
     */
    public PersonInfoResponse.Data getPersonInfo() {
        // Throws NullPointerException until a getMemberInfo reply has been stored; a failed reply
        // is stored too, so this then returns whatever data that reply carried.
        return personInfoResponse.getData();
    }

    /**
     * 得到健康状态对象
     * @return
     */
    public LifeStyleResponse.Data getLifeStyle() {
        // Same precondition as getPersonInfo, filled by the reply to getLifeStyle.
        return lifeStyleResponse.getData();
    }

    /**
     * 请求个人信息
     * @param listener
     * @param errorListener
     */
    public void getMemberInfo(final IHttpListener listener, final IHttpListener errorListener) {
        // When logged out, neither listener is called, so the caller gets no signal at all.
        if (NetworkRequest.getInstance().isLogin()) {
            Member.getMemberInfo(new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    //解析response
                    personInfoResponse = JSON.parseObject(response, PersonInfoResponse.class);
                    if (!personInfoResponse.isSuccess()) {
                        if (errorListener != null) {
                            // The error listener receives the message text in place of JSON, with
                            // a null exception.
                            errorListener.reponse(personInfoResponse.getMsg(), null);
                        }

                    } else {
                        if (listener != null) {
                            // Passes the unparsed JSON; the parsed form is available through
                            // getPersonInfo.
                            listener.reponse(response, null);
                        }

                    }
                }

            }, errorListener);
        }


    }

    /**
     * 请求健康状态
     * @param listener
     * @param errorListener
     */
    public void getLifeStyle(final IHttpListener listener, final IHttpListener errorListener) {
        if (NetworkRequest.getInstance().isLogin()) {
            Member.getLifeStyle(new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    // Stored before the check, as in getMemberInfo, for getLifeStyle to read.
                    lifeStyleResponse = JSON.parseObject(response, LifeStyleResponse.class);
                    if (!lifeStyleResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(lifeStyleResponse.getMsg(),null);
                        }

                    } else {
                        if (listener != null) {
                            listener.reponse(response,null);
                        }

                    }
                }
            }, errorListener);
        }


    }

    /**
     * 更新个人信息
     * @param pair
     * @param listener
     * @param errorListener
     */
    public void updateMemberInfo(Pair<String, Object> pair, final IHttpListener listener, final IHttpListener errorListener) {

        // The single key/value pair is passed as is to Member.updateMemberInfo, behind the same
        // login guard as the other requests.
        if (NetworkRequest.getInstance().isLogin()) {
            Member.updateMemberInfo(pair, new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    // The parsed result is stored and reported as in getMemberInfo. errorListener
                    // is also handed to the request itself.
                    updateMemberInfoResponse = JSON.parseObject(response,BoolResponse.class);
                    if (!updateMemberInfoResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updateMemberInfoResponse.getMsg(), null);
                        }
                    } else if (listener != null) {
                        listener.reponse(response, null);
                    }
                }
            }, errorListener);
        }
    }

    /**
     * 更新健康状态
     * @param pair
     * @param listener
     * @param errorListener
     */
    public void updateLifeStyle(Pair<String,Object> pair, final IHttpListener listener, final IHttpListener errorListener ) {

        // Same guard and routing as updateMemberInfo; the reply bean is kept in
        // updateLifeStyleResponse.
        if (NetworkRequest.getInstance().isLogin()) {
            Member.updateLifeStyle(pair, new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    updateLifeStyleResponse=JSON.parseObject(response,BoolResponse.class);
                    if (!updateLifeStyleResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updateLifeStyleResponse.getMsg(), null);
                        }
                    } else if (listener != null) {
                        listener.reponse(response, null);
                    }
                }
            },errorListener);
        }
    }

    /**
     * 远程修改健康等级
     * @param list
     * @param listener
     * @param errorListener
     */
    public void updateMemberHealthInfo(List<String> list, final IHttpListener listener, final IHttpListener errorListener){

        if (NetworkRequest.getInstance().isLogin()){
            Member.updateMemberHealthInfo(list, new IHttpListener() {
                @Override
                public void reponse(String response, IOException exception) {
                    // Shares updateLifeStyleResponse with updateLifeStyle, so whichever of the two
                    // replies arrives last is the one kept.
                    updateLifeStyleResponse=JSON.parseObject(response,BoolResponse.class);
                    if (!updateLifeStyleResponse.isSuccess()) {
                        if (errorListener != null) {
                            errorListener.reponse(updateLifeStyleResponse.getMsg(), null);
                        }
                    } else if (listener != null) {
                        listener.reponse(response, null);
                    }
                }
            },errorListener);
        }

    }
}
