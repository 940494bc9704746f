/*
 * Abstract data source: subclasses implement database and HTTP requests and responses, and the
 * helpers here choose between them. getValueFromDbVilable picks the database when data already
 * exists and HTTP otherwise, and getValueFromDBAndHttp starts both. Listeners are held weakly,
 * added without duplicates and told of changes by notifyDataChanged. The model also carries an
 * observable and a response callback for subclasses to use.
 */
package com.cyrovo.common.base;

import com.cyrovo.common.utils.THObservable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public abstract class BaseModel {

    public interface OnDataChangedListener {
        <T> void onDataChanged(T data);
    }

    /**
     * Weak references keep listeners collectable; the copy-on-write set iterates over a snapshot,
     * so removing during a loop does not disturb it.
     */
    private CopyOnWriteArraySet<WeakReference<OnDataChangedListener>> listeners = new CopyOnWriteArraySet<>();

    public THObservable mObserver = new THObservable();
    public ResponseCallBack callBack;

    public interface ResponseCallBack {
        void setHttpResponse(Object response);

        void setDbResponse(Object response);
    }
    public abstract void postDataByDb(Object request);
    public abstract void getResponseToDb(Object request);
    public abstract void getResponseFromHttp(Object request, Object tag);
    public abstract void getResponseFromDb(Object request, Object tag);
    public abstract void getResponseFromDBAndHttp(Object request, Object tag);

    public abstract void setResponseToDb(String responseTag, Object responseData);
    public abstract void setResponseToHttp(String responseTag, Object responseData);

    public void setCallBack(ResponseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 已有数据时查询本地数据库，没有数据则进行网络请求
     * @param request
     * @param data
     * @param tag
     */
    public void getValueFromDbVilable(Object request,  List<Object> data, Object tag){
        // Null or empty data goes to HTTP; e.g. a list of three items goes to postDataByDb
        // instead.
        if (data==null || data.size() == 0){
            getResponseFromHttp(request,tag);
        }else {
            postDataByDb(request);
        }
    }
    /**
     * 查询本地数据
     * @param request
     */
    public void getValueFromDb(Object request){
        postDataByDb(request);
    }
    /**
     * 先查询本地数据
     * 再查询网络数据
     * @param request
     * @param tag
     */
    public void getValueFromDBAndHttp(Object request, Object tag){
        // Both calls get the same request, database first; nothing here waits for either result.
        postDataByDb(request);
        getResponseFromHttp(request,tag);
    }
    /**
     * 交给本地数据库处理
     * @param responseData
     */
    public void setValueToDbVilable(Object responseData){
        postDataByDb(responseData);
    }


    public final BaseModel addListener(OnDataChangedListener listener){
        if (listener==null) return this;
        for (WeakReference<OnDataChangedListener> listenerWeakReference:listeners){
            // A collected listener yields null, which never equals the argument.
            OnDataChangedListener l=listenerWeakReference.get();
            // Duplicates are found by equals on live listeners, so a listener is stored once.
            if (listener.equals(l)){
                return this;
            }
        }
        listeners.add(new WeakReference<BaseModel.OnDataChangedListener>(listener));
        return this;
    }

    public final BaseModel removeListener(OnDataChangedListener listener){
        if (listener==null) return this;
        for (WeakReference<OnDataChangedListener> listenerWeakReference:listeners){
            OnDataChangedListener l=listenerWeakReference.get();
            if (listener.equals(l)){
                // Every live entry equal to the listener is removed.
                listeners.remove(listenerWeakReference);
            }
        }
        return this;
    }

    public final <T> void notifyDataChanged(T data){
        for (WeakReference<OnDataChangedListener> listenerWeakReference:listeners){
            OnDataChangedListener listener=listenerWeakReference.get();
            // Collected listeners are skipped; the rest get the data in set iteration order.
            if (listener!=null){
                listener.onDataChanged(data);
            }
        }
    }


    /**
     * Action names and result codes as string constants.
     */
    public interface ACTION{
        String ADD = "ACTION_ADD";
        String DEL = "ACTION_DEL";
        String MODIFY = "ACTION_MODIFY";
        String GET = "ACTION_GET";
        String ACTION_RESULT_SUCCESS = "ACTION_RESULT_OK";
        String ACTION_RESULT_FAILED = "ACTION_RESULT_FAILED";
    }
}
