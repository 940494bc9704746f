/*
 * Base model that routes reads and writes between a local database and HTTP, and turns raw HTTP
 * callbacks into typed results for an OnResponseListener. getResponse and setResponse pick a store
 * from a method string. The getListener and setListener callbacks then push the shared object
 * field to callBack, plus DbObject to the database when a write fails, and clear both afterwards,
 * so a caller must set them before starting the request. request sends a RequestConfig to one of
 * four overridable source hooks. The toIHttpListener family parses the response text with fastjson
 * into a bean, a JavaResponse or a SAASResponse envelope and reports success or failure; the
 * instance variants also call notifyDataChanged.
 */
package com.cyrovo.healthbase.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.base.BaseModel;
import com.cyrovo.common.bean.BaseBean;
import com.cyrovo.healthbase.http.JavaResponse;
import com.cyrovo.healthbase.http.SAASResponse;
import com.cyrovo.healthbase.response.BoolResponse;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.THNetworkException;

import java.io.IOException;

/**
 * Model基类
 * <p/>
 * 这层是最底部，所以封装所有跟底层数据相关信息
 * 网络层 存数据库层
 */
public abstract class HealthBaseModel extends BaseModel {

    /**
     * Forwards each result to callBack and then to the database whatever the tag; the IOException
     * is never inspected, so a failed call still passes its result, possibly null, down both
     * paths.
     */
    public OnDataResponseListener onDataResponseListener = new OnDataResponseListener() {
        @Override
        public void onResponse(String tag, Object result, IOException e) {
            callBack.setHttpResponse(result);
            getResponseToDb(result);
        }
    };

    /**
     * Database reads arrive here and go straight to callBack as a DB response, kept apart from
     * HTTP responses, which go through setHttpResponse.
     */
    @Override
    public void postDataByDb(Object object) {
        callBack.setDbResponse(object);
    }

    /**
     * 获取时调用此方法
     *
     * @param context context
     * @param method  方法名称
     * @param url     url
     */
    public void getResponse(Object context, String method, Object url) {


        // An unrecognised method string falls back to a database read, and a null method makes the
        // String switch throw NullPointerException. GETBYDBANDHTTP hands both sources to a single
        // call rather than running the two cases above in turn.
        switch (method) {
            case "GETBYDB":
                getResponseFromDb(context, url);
                break;
            case "GETBYHTTP":
                getResponseFromHttp(context, url);
                break;
            case "GETBYDBANDHTTP":
                getResponseFromDBAndHttp(context, url);
                break;
            default:
                getResponseFromDb(context, url);
        }
    }

    /**
     * Writes default the other way from reads: anything but ADDTODB goes to HTTP. context plays no
     * part in the routing.
     */
    public void setResponse(Context context, String url, String method, Object object) {
        switch (method) {
            case "ADDTODB":
                setResponseToDb(url, object);
                break;
            case "ADDTOHTTP":
                setResponseToHttp(url, object);
                break;
            default:
                setResponseToHttp(url, object);
        }
    }

    /**
     * Holds the result that a getListener or setListener callback will deliver. It must be set
     * before the request starts because those callbacks ignore the response text, and each
     * callback resets it to null.
     */
    public Object object;
    /**
     * Copy to store under the request tag when a write through setListener fails; it is cleared
     * together with object.
     */
    public Object DbObject;


    public IHttpListener getListener = new IHttpListener() {

        // Delivers the pre-set object, not the raw response text; a failed request delivers null.
        @Override
        public void reponse(String tag, String result, IOException e) {
            if (e == null) {
                callBack.setHttpResponse(object);
                getResponseToDb(object);
            } else {
                callBack.setHttpResponse(null);
            }
            // Because of this reset, a second callback on the same listener delivers null unless
            // object is set again.
            object = null;
        }
    };

    public IHttpListener setListener = new IHttpListener() {

        @Override
        public void reponse(String tag, String result, IOException e) {
            // The request tag is stored on a BoolResponse as its url, so the receiver can tell
            // which write finished.
            if (object instanceof BoolResponse) {
                ((BoolResponse) object).setUrl(tag);
            }
            // object is delivered on success and on failure alike, so this call alone does not
            // tell the receiver whether the write reached the server.
            callBack.setHttpResponse(object);
            // 网络请求失败时保存到数据库
            if (e != null) {
                // The request tag doubles as the key passed to setResponseToDb.
                setResponseToDb(tag, DbObject);
            }
            object = null;
            DbObject = null;
        }
    };

    public interface OnDataResponseListener {
        void onResponse(String requestTag, Object result, IOException e);
    }


    /**
     * Flags are checked in order: remote, then local, then HTTP cache, then RAM. The first true
     * flag wins, so a config with several flags set goes to only one source.
     */
    public final void request(RequestConfig config, final OnResponseListener responseListener) {
        // If no flag is set, no hook is called and the listener never hears back.
        if (config.isRemote()) {
            requestFromRemote(config.getContent(), responseListener);
        } else if (config.isLocal()) {
            requestFromLocal(config.getContent(), responseListener);
        } else if (config.isHttpCache()) {
            requestFromHttpCache(config.getContent(), responseListener);
        } else if (config.isRam()) {
            requestFromRam(config.getContent(), responseListener, config.getExpired());
        }
    }

    /**
     * Empty hooks: a subclass overrides the ones its configs select, and a source left empty
     * leaves the listener uncalled.
     */
    protected void requestFromRemote(Object object, final OnResponseListener responseListener) {

    }

    protected void requestFromLocal(Object object, final OnResponseListener responseListener) {

    }

    protected void requestFromHttpCache(Object object, final OnResponseListener responseListener) {

    }

    /**
     * expired comes from the config and is passed only to the RAM source.
     */
    protected void requestFromRam(Object object, final OnResponseListener responseListener, long expired) {

    }

    /**
     * With a null class, the returned listener hands the raw response string to onResponse and
     * notifyDataChanged.
     */
    public IHttpListener toIHttpListener(final OnResponseListener responseListener) {
        return toIHttpListener(null, responseListener);
    }


    /**
     * 网络请求回来后利用fastjson解析成bean对象，在返回数据到ViewModel
     */
    public final <T extends BaseBean> IHttpListener toIHttpListener(final Class<T> cls, final OnResponseListener responseListener) {
        return new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException e) {
                // A transport error goes to onFailure without notifyDataChanged, so observers only
                // see successful data.
                if (e != null) {
                    if (null != responseListener) {
                        responseListener.onFailure(e);
                    }
                } else {
                    try {
                        if (null != cls) {
                            T t = JSON.parseObject(result, cls);
                            // The request tag is stored on the bean as its url, tying the parsed
                            // data back to its call.
                            t.setUrl(tag);
                            if (null != responseListener)
                                responseListener.onResponse(t);
                            notifyDataChanged(t);
                        } else {
                            if (null != responseListener)
                                responseListener.onResponse(result);
                            notifyDataChanged(result);
                        }
                    } catch (Exception je) {
                        // Catches parse errors and anything thrown by onResponse or
                        // notifyDataChanged, so a listener that throws after onResponse also
                        // receives onFailure.
                        THXLog.h(je.getMessage());
                        if (null != responseListener)
                            responseListener.onFailure(je);
                    }
                }
            }
        };
    }

    public final <T> IHttpListener toIHttpListenerForJavaResponse(final Class<T> cls, final OnResponseListener<T> responseListener) {
        return new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException e) {
                if (e != null) {
                    if (null != responseListener) {
                        responseListener.onFailure(e);
                    }
                } else {
                    try {
                        // The TypeReference constructor given cls fills in the generic T, so the
                        // envelope's data field is parsed as cls rather than as a generic JSON
                        // object.
                        JavaResponse<T> response = JSON.parseObject(result, new TypeReference<JavaResponse<T>>(cls) {
                        });
                        response.setUrl(tag);
                        if (null != responseListener) {
                            // A well-formed envelope flagged as unsuccessful becomes an
                            // IOException carrying the server's msg.
                            if (response.isSuccess()) {
                                responseListener.onResponse(response.getData());
                            } else {
                                responseListener.onFailure(new IOException(response.getMsg()));
                            }
                        }
                        // Runs whether or not the envelope reported success, so observers may
                        // receive the data field of an unsuccessful reply, possibly null.
                        notifyDataChanged(response.getData());
                    } catch (Throwable je) {
                        // Any Throwable, including one from the listener itself, is logged and
                        // replaced by the shared EXCEPTION_COMMON, so the caller loses the
                        // original message.
                        THXLog.h(je.getMessage());
                        if (null != responseListener) {
                            responseListener.onFailure(ExceptionUtil.EXCEPTION_COMMON);
                        }
                    }
                }
            }
        };
    }

    /**
     * Static, so unlike the instance adapters it never calls notifyDataChanged and can be built
     * without a model.
     */
    public static <T> IHttpListener toIHttpListener4SAAS(final Class<T> cls, final OnResponseListener<T> responseListener) {
        return new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException e) {
                if (e != null && null != responseListener) {
                    responseListener.onFailure(e);
                } else {
                    try {
                        SAASResponse<T> response = JSON.parseObject(result, new TypeReference<SAASResponse<T>>(cls) {
                        });
                        response.setUrl(tag);
                        if (null != responseListener) {
                            if (response.isSuccess()) {
                                responseListener.onResponse(response.getData());
                            } else {
                                // A server-side failure becomes a THNetworkException carrying the
                                // envelope's error code, message and OAuth token, so the listener
                                // can act on each of them.
                                responseListener.onFailure(new THNetworkException(response.getMessage())
                                        .setErrCode(response.getErrCode())
                                        .setErrMessage(response.getMessage())
                                        .setOAuthToken(response.getOAuthToken())
                                );
                            }
                        }
                    } catch (Throwable je) {
                        THXLog.h(je.getMessage());
                        if (null != responseListener) {
                            responseListener.onFailure(ExceptionUtil.EXCEPTION_COMMON);
                        }
                    }
                }
            }
        };
    }

    /**
     * Same flow as the class-based overload, but the caller supplies the full TypeReference, which
     * suits data types that are themselves generic, such as a list of beans.
     */
    public static <T> IHttpListener toIHttpListener4SAAS(final TypeReference<SAASResponse<T>> typeReference, final OnResponseListener<T> responseListener) {
        return new IHttpListener() {
            @Override
            public void reponse(String tag, String result, IOException e) {
                if (e != null && null != responseListener) {
                    responseListener.onFailure(e);
                } else {
                    try {
                        SAASResponse<T> response = JSON.parseObject(result, typeReference);
                        response.setUrl(tag);
                        if (null != responseListener) {
                            if (response.isSuccess()) {
                                responseListener.onResponse(response.getData());
                            } else {
                                responseListener.onFailure(new THNetworkException(response.getMessage())
                                                .setErrCode(response.getErrCode())
                                                .setErrMessage(response.getMessage())
                                                .setOAuthToken(response.getOAuthToken())
                                );
                            }
                        }
                    } catch (Throwable je) {
                        THXLog.h(je.getMessage());
                        if (null != responseListener) {
                            responseListener.onFailure(ExceptionUtil.EXCEPTION_COMMON);
                        }
                    }
                }
            }
        };
    }

}
