/*
 * Gives screens a single entry point to the instant-messaging layer: login checks, opening the
 * chat, cache handling, and four server calls through IM for chat lists, history, read marks and
 * sending. Every path first checks NetworkRequest's login state. IM login state lives in the
 * IMUtils singleton and is set up with requestLoginInfo when it is missing. Each server wrapper
 * parses the body with fastjson into a field and notifies mObservable. It then sends a failed
 * result's message to errorListener and a successful result's raw body to listener, while
 * transport errors reach errorListener directly.
 */
package com.cyrovo.health.model;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.cyrovo.healthbase.activity.LoginActivity;
import com.cyrovo.health.api.IM;
import com.cyrovo.health.base.BaseActivity;
import com.cyrovo.health.base.BaseFragment;
import com.cyrovo.health.base.BaseModel;
import com.cyrovo.health.bean.ChatHistoryListResponse;
import com.cyrovo.health.bean.ChatListResponse;
import com.cyrovo.health.bean.Response;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.utils.IMUtils;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THObservable;

import java.io.IOException;

public class IMModel extends BaseModel
{
    /**
     * Last parsed reply of either setMsgToRead or SendMessage. Both write here, so it holds
     * whichever reply arrived last.
     */
    private Response messageReadResponse;
    /**
     * Latest chat list parsed by getChatListToClient and read back through getChatListResponse. It
     * stays null until the first reply.
     */
    private ChatListResponse chatListResponse;
    /**
     * Latest history page parsed by getChatHistoryList, overwritten by each reply.
     */
    private ChatHistoryListResponse chatHistoryListResponse;

    /**
     * Notified after every parsed reply of the four server wrappers, before any listener runs.
     */
    THObservable mObservable = new THObservable();

    public IMModel(BaseActivity activity)
    {
        super(activity);
    }

    public IMModel(BaseFragment fragment)
    {
        super(fragment);
    }

    @Override
    public void init()
    {
        // The IM login is attempted only when the app session exists and IM is not logged in yet.
        // The request passes no listeners, so its outcome is not observed here.
        if (NetworkRequest.getInstance().isLogin() && !IMUtils.getInstance().isLogin())
        {
            IMUtils.getInstance().requestLoginInfo(null, null);
        }
    }

    /**
     * Delegates to the IMUtils singleton, so the value is shared with any other caller of IMUtils.
     */
    public IMUtils.IMMessage getLatestMessage()
    {
        return IMUtils.getInstance().getLatestMessage();
    }

    /**
     * Same check as init. Without an app session it opens LoginActivity, and when getActivity
     * returns null nothing happens.
     */
    public void login()
    {
        if (NetworkRequest.getInstance().isLogin())
        {
            if (!IMUtils.getInstance().isLogin())
            {
                IMUtils.getInstance().requestLoginInfo(null, null);
            }
        }
        else if(getActivity() != null)
        {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    public void clearCache()
    {
        // Passes no callback, so completion is not reported to the caller.
        IMUtils.getInstance().clearCache(null);
    }

    /**
     * Delegates to IMUtils, which reports the size through callBack.
     */
    public void getCacheSize(IMUtils.CallBack callBack)
    {
        IMUtils.getInstance().getCacheSize(callBack);
    }

    public ChatListResponse getChatListResponse() {
        return chatListResponse;
    }

    /**
     * Opens the chat and logs into IM first when needed. The IM login success callback opens the
     * chat whatever the body contains.
     */
    public void startChat()
    {
        if (NetworkRequest.getInstance().isLogin())
        {
            if (!IMUtils.getInstance().isLogin())
            {
                IMUtils.getInstance().requestLoginInfo(new IHttpListener()
                {
                    @Override
                    public void reponse(String response, IOException e)
                    {
                        // The callback can arrive after the screen is gone, so the activity is
                        // checked before posting.
                        final android.app.Activity activity = getActivity();
                        if (activity == null)
                        {
                            return;
                        }
                        // startChart must run on the UI thread. The activity is fetched again
                        // inside run because it can detach between posting and running.
                        activity.runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (getActivity() != null)
                                {
                                    IMUtils.getInstance().startChart(getActivity());
                                }
                            }
                        });
                    }
                }, new IHttpListener()
                {
                    @Override
                    public void reponse(String response, IOException e)
                    {
                        // Any IM login failure is shown as a network error, whatever its cause.
                        showNetworkErrorMessage();
                    }
                });
            }
            else
            {
                IMUtils.getInstance().startChart(getActivity());
            }
        }
        else if(getActivity() != null)
        {
            // Without an app session the user is sent to the login screen instead of the chat.
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * page and pageSize are passed through as strings. When the app session is absent nothing is
     * sent and neither listener is called.
     */
    public void getChatListToClient(String openimId,
                                    String page ,
                                    String pageSize ,
                                    final IHttpListener listener,
                                    final IHttpListener errorListener)
    {
        if (NetworkRequest.getInstance().isLogin())
        {

            IM.GetChatListToClient( openimId,
                                    page,
                                    pageSize,
                                    new IHttpListener()
                                    {
                                        @Override
                                        public void reponse(String response, IOException e)
                                        {
                                            // The parsed list replaces the previous one before
                                            // observers run, so they read this reply through
                                            // getChatListResponse.
                                            chatListResponse = JSON.parseObject(response, ChatListResponse.class);

                                            mObservable.notifyObservers();

                                            // A failed result passes the server's msg, not the raw
                                            // body, to errorListener with a null exception. A
                                            // successful one passes the raw body to listener.
                                            if (!chatListResponse.isSuccess())
                                            {
                                                if (errorListener != null)
                                                {
                                                    errorListener.reponse(chatListResponse.getMsg(), null);
                                                }
                                            }
                                            else
                                            {
                                                if (listener != null)
                                                {
                                                    listener.reponse(response, null);
                                                }
                                            }
                                        }
                                    },
                                    errorListener
                                    );
        }
    }

    /**
     * Same flow as getChatListToClient, with toOpenimId also forwarded to IM.GetChatHistoryList.
     */
    public void getChatHistoryList(String openimId,
                                    String toOpenimId ,
                                    String page ,
                                    String pageSize ,
                                    final IHttpListener listener,
                                    final IHttpListener errorListener)
    {
        if (NetworkRequest.getInstance().isLogin())
        {

            IM.GetChatHistoryList( openimId,
                    toOpenimId,
                    page,
                    pageSize,
                    new IHttpListener()
                    {
                        @Override
                        public void reponse(String response, IOException e)
                        {
                            // Stored before notifying, so observers see this page rather than the
                            // previous one.
                            chatHistoryListResponse = JSON.parseObject(response, ChatHistoryListResponse.class);

                            mObservable.notifyObservers();

                            // Failure routing matches the other wrappers: the server msg goes to
                            // errorListener, the raw body goes to listener.
                            if (!chatHistoryListResponse.isSuccess())
                            {
                                if (errorListener != null)
                                {
                                    errorListener.reponse(chatHistoryListResponse.getMsg(), null);
                                }
                            }
                            else
                            {
                                if (listener != null)
                                {
                                    listener.reponse(response, null);
                                }
                            }
                        }
                    },
                    errorListener
            );
        }
    }

    /**
     * Forwards both ids to IM.SetMsgToRead. The reply is parsed only as a generic Response, so on
     * success listener gets the unparsed body.
     */
    public void setMsgToRead(String openimId,
                             String toOpenimId,
                             final IHttpListener listener,
                             final IHttpListener errorListener)
    {
        if (NetworkRequest.getInstance().isLogin())
        {

            IM.SetMsgToRead(openimId,
                                    toOpenimId,
                                    new IHttpListener()
                                    {
                                        @Override
                                        public void reponse(String response, IOException e)
                                        {
                                            // Shares messageReadResponse with SendMessage, so the
                                            // last of the two replies wins.
                                            messageReadResponse = JSON.parseObject(response, Response.class);

                                            mObservable.notifyObservers();

                                            if (!messageReadResponse.isSuccess())
                                            {
                                                if (errorListener != null)
                                                {
                                                    errorListener.reponse(messageReadResponse.getMsg(), null);
                                                }
                                            }
                                            else
                                            {
                                                if (listener != null)
                                                {
                                                    listener.reponse(response, null);
                                                }
                                            }
                                        }
                                    },
                                    errorListener
                                  );
        }
    }

    /**
     * isUnread is forwarded unchanged as a string. The reply uses the same messageReadResponse
     * field and routing as setMsgToRead.
     */
    public void SendMessage(String openimId,
                            String toOpenimId,
                            String isUnread,
                            final IHttpListener listener,
                            final IHttpListener errorListener)
    {
        if (NetworkRequest.getInstance().isLogin())
        {

            IM.SendMessage(openimId,
                            toOpenimId,
                            isUnread,
                            new IHttpListener()
                            {
                                @Override
                                public void reponse(String response, IOException e)
                                {
                                    messageReadResponse = JSON.parseObject(response, Response.class);

                                    mObservable.notifyObservers();

                                    // On failure, errorListener receives the server msg string and
                                    // a null exception.
                                    if (!messageReadResponse.isSuccess())
                                    {
                                        if (errorListener != null)
                                        {
                                            errorListener.reponse(messageReadResponse.getMsg(), null);
                                        }
                                    }
                                    else
                                    {
                                        if (listener != null)
                                        {
                                            listener.reponse(response, null);
                                        }
                                    }
                                }
                            },
                            errorListener
                            );
        }
    }
}
