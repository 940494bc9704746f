/*
 * Wraps the shared HttpRequest transport for the common backend as a lazily created singleton that
 * registers itself with RequestProxy. With needSave, request first gives the caller a cached
 * response flagged as temporary. It then sends the call through requestWithBase, wrapping the
 * listener when a status hook is set. The wrapper parses the body into a Response and turns server
 * errors, or data that is just false, into IOExceptions. It offers these and successes to the
 * OnStatusChangeListener, saves changed responses to HttpTempDataManager and drops responses
 * identical to the cached copy.
 */
package com.cyrovo.healthbase.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Strings;
import com.tencent.mars.xlog.THXLog;
import com.cyrovo.common.response.Response;
import com.cyrovo.core.Constances;
import com.cyrovo.core.THBuildConfig;
import com.cyrovo.core.ToastUtil;
import com.cyrovo.healthbase.utils.ExceptionUtil;
import com.cyrovo.http.HttpLinkLimiter;
import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.ProgressRequestListener;
import com.cyrovo.http.RequestProxy;
import com.cyrovo.http.api.API;

import java.io.IOException;
import java.util.List;
import java.util.Observable;

import org.jsoup.helper.StringUtil;

public class NetworkRequest extends Observable implements IRequest {

  /**
   * Volatile so that the double-checked locking in getInstance(Context) publishes a fully built
   * instance.
   */
  static volatile NetworkRequest mNetworkRequest = null;

  public OnStatusChangeListener getmOnStatusChangeListener() {
    return mOnStatusChangeListener;
  }

  public void setmOnStatusChangeListener(
      OnStatusChangeListener mOnStatusChangeListener) {
    this.mOnStatusChangeListener = mOnStatusChangeListener;
  }

  /**
   * When this is null, request passes the caller's listener straight to the transport, so no
   * status callbacks run and nothing is saved to the cache.
   */
  OnStatusChangeListener mOnStatusChangeListener;

  /**
   * Any failure to initialise HttpRequest is only printed. Registration under TYPE.COMMON follows,
   * and the expired-openid and token-error exceptions go on ToastUtil's blacklist.
   */
  private NetworkRequest(Context context) {
    try {
      HttpRequest.getInstance(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
    RequestProxy.register(this, TYPE.COMMON);
    ToastUtil.addToBlackList(ExceptionUtil.EXCEPTION_OPENID_EXPIRE);
    ToastUtil.addToBlackList(ExceptionUtil.EXCEPTION_TOKEN_ERROR);
  }

  /**
   * This throws until getInstance(Context) has created the instance.
   */
  public static NetworkRequest getInstance() {
    return getInstance(null);
  }

  /**
   * The context matters only on first creation and later calls ignore it. The null check runs
   * outside the lock, so it throws only while no instance exists.
   */
  public static NetworkRequest getInstance(Context context) {
    if (mNetworkRequest == null) {
      if (context == null) {
        throw new RuntimeException("需要初始化context");
      }
      synchronized (NetworkRequest.class) {
        if (mNetworkRequest == null) {
          mNetworkRequest = new NetworkRequest(context);
        }
      }
    }
    return mNetworkRequest;
  }

  @Override
  public <T> void request(final API api, final HttpRequest.TYPE method,
      String prefix, final String suffix, final String parameters,
      final T content, final IHttpListener listener,
      final ProgressRequestListener progressListener, final int count,
      boolean needSave) {
    IHttpListener r = listener;
    String resp = null;
    if (needSave) {
      resp = HttpTempDataManager.loadResponse(suffix, parameters, content);
      // The cached text must be a JSON object ending in '}', because the flag is spliced in after
      // cutting the last character: {"a":1} becomes {"a":1,"isTemp":true}.
      if (!StringUtil.isBlank(resp)) {
        // deliver the cached response first, marked as temporary
        String tempResp = resp.substring(0, resp.length() - 1) + ",\"isTemp\":true}";
        if (listener != null) {
          listener.reponse(suffix, tempResp, null);
        }
      }
    }
    final String finalResp = resp;
    if (mOnStatusChangeListener != null && listener != null) {
      r = new IHttpListener() {
        @Override
        public void reponse(String url, String response, IOException e) {
          // Callers sharing the key suffix+parameters and this content may be queued in
          // HttpLinkLimiter. With none queued, only the original listener is told.
          List<IHttpListener> listeners = HttpLinkLimiter
              .getListeners(suffix + parameters, content);
          IHttpListener rs = null;
          if (listeners == null || listeners.isEmpty()) {
            rs = listener;
          }
          if (e != null) {
            // The hook is skipped when cached data was already delivered, and its return value is
            // ignored on this path.
            if (!needSave
                || (needSave && Strings.isNullOrEmpty(finalResp))) {
              mOnStatusChangeListener.onFailed(
                  new PendingRequest<T>(api, NetworkRequest.this,
                      method, prefix, suffix, parameters, content,
                      listener, progressListener, count, needSave),
                  response, e);
            }
            // Once a cached copy has been delivered, the transport error reaches no listener.
            if (!TextUtils.isEmpty(finalResp)) {
              return;
            }
            notifyListeners(listeners, rs, url, response, e);
          } else {
            if (!Strings.isNullOrEmpty(response)) {
              Response resp;
              String data;
              try {
                resp = JSON.parseObject(response, Response.class);

              } catch (Exception e1) {
                THXLog.h(e1.getMessage());
                // A body that is not Response JSON reaches listeners as EXCEPTION_COMMON with a
                // null response and bypasses the hook.
                notifyListeners(listeners, rs, url, null,
                    ExceptionUtil.EXCEPTION_COMMON);
                return;
              }
              if (!resp.isSuccess()) {
                THXLog.h(resp.getMsg());
                e = ExceptionUtil.obtainDotNetServerException(url,
                    resp.getCode(),
                    resp.getMsg());
                // A null result means this code is not mapped, and the response carries on as a
                // success.
                if (e != null) {
                  if (!mOnStatusChangeListener
                      .onFailed(new PendingRequest<T>(api,
                              NetworkRequest.this, method, prefix,
                              suffix, parameters, content, listener,
                              progressListener, count, needSave),
                          response, e)) {
                    notifyListeners(listeners, rs, url, response, e);
                  }
                  return;
                }
              }
              // The data is round-tripped through JSON to spot a bare boolean. A value of false
              // fails with the server message, or Constances.ERROR_STRING when that is empty.
              data = JSON.toJSONString(resp.getData());
              Object dataObject = JSON.parse(data);
              if (dataObject instanceof Boolean) {
                Boolean isData = (Boolean) dataObject;
                if (!isData) {
                  String mesg = resp.getMsg();
                  if (Strings.isNullOrEmpty(mesg)) {
                    mesg = Constances.ERROR_STRING;
                  }
                  e = new IOException(mesg);
                  if (!mOnStatusChangeListener
                      .onFailed(new PendingRequest<T>(api,
                              NetworkRequest.this, method, prefix,
                              suffix, parameters, content, listener,
                              progressListener, count, needSave),
                          response, e)) {
                    notifyListeners(listeners, rs, url, response, e);
                  }
                  return;
                }
              }
              {
                int needToReadAgain = 1;
                // 没变化不处理
                if (finalResp != null && finalResp.equals(response)) {
                  needToReadAgain = 0;
                }
                if (needSave) {
                  if (needToReadAgain == 0) {
                    return;
                  }
                  HttpTempDataManager.saveResponse(url, content, response);
                }
                // A true result means the hook handled the response, and listeners are skipped.
                if (!mOnStatusChangeListener
                    .onSuccess(url, response, e)) {
                  notifyListeners(listeners, rs, url, response, e);
                }
              }
            }
          }
        }
      };
    }
    requestWithBase(api, method, prefix, suffix, parameters, content, r,
        progressListener, count);
  }

  public <T> void requestWithBase(API api, HttpRequest.TYPE method,
      String prefix, String suffix, String parameters,
      T content, IHttpListener listener,
      ProgressRequestListener progressListener,
      int count) {
    if (Strings.isNullOrEmpty(prefix)) {
      prefix = THBuildConfig.API_URL_PREFIX;
    }
    HttpRequest.getInstance().request(api, method, prefix, suffix, parameters,
        content, listener, progressListener, count, false);
  }

  /**
   * rs is null only when the list is non-empty, so exactly one branch runs.
   */
  private void notifyListeners(List<IHttpListener> listeners,
      IHttpListener rs, String url, String response, IOException e) {
    if (rs != null) {
      rs.reponse(url, response, e);
      return;
    }
    for (IHttpListener h : listeners) {
      h.reponse(url, response, e);
    }
    return;
  }
}
