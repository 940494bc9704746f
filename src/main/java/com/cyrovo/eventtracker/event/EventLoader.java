/*
 * Uploads stored tracking records to the event server in batches of at most ten, oldest first,
 * with every round driven through one Handler message queue. sendToServer queues a start message;
 * send then loads a batch, keeps the records whose environment tag matches the configured event
 * URL, and commits them. The response callbacks delete the batch when the server reports success,
 * release the in-flight flag through a finish message, and let autoSend decide whether to queue
 * another round. The in-flight flag keeps rounds from overlapping, and continueSendEvent lets
 * partial batches go out and keeps rounds chaining until the store is found empty.
 */
package com.cyrovo.eventtracker.event;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.common.collect.Lists;
import com.cyrovo.core.Config;
import com.cyrovo.core.Network;
import com.cyrovo.core.THLog;
import com.cyrovo.eventtracker.EventConfig;
import com.cyrovo.eventtracker.ITracker;
import com.cyrovo.eventtracker.api.APIUserEvent;
import com.cyrovo.eventtracker.bean.EventNewMessage;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.realm.db.BuriedPointData;
import com.cyrovo.realm.db.DbManagerTracker;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class EventLoader {
    /**
     * 开始发送埋点
     */
    private static final int MESG_START = 1;
    /**
     * Sent by both response callbacks so the handler clears the in-flight flag and the next start
     * message can run a round.
     */
    private static final int MESG_FINISH = 2;
    /**
     * Reused buffer that parseMessage clears and refills each round and returns by reference, so a
     * later clear also empties the list the caller holds.
     */
    List<Map<String, Object>> userActivitys = new ArrayList<>();
    Boolean mIsSending = false;
    /**
     * When set, loadMessages releases batches smaller than the requested count and keepSending
     * chains rounds on any network; it is cleared once the store is found empty.
     */
    volatile boolean continueSendEvent = false;
    EventConfig config;

    public EventLoader(EventConfig config) {
        this.config = config;
        // The handler is static, so building another EventLoader replaces it and routes every
        // later message to the newest instance; with no Looper given, it processes messages on the
        // thread that runs this constructor.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MESG_START: {
                        send();
                    }
                    break;
                    case MESG_FINISH:
                        setmIsSending(false);
                        break;
                }
                return false;
            }
        });
    }

    public void setConfig(EventConfig config) {
        this.config = config;
    }

    static Handler mHandler;

    public void sendToServer(EventNewMessage message) {

        //判断连续发送消息
        if (message != null && message.getEventId() == ITracker.EVENT.APP_END
                || message != null && message.getEventId() == ITracker.EVENT.APP_START
                || Config.isStart
                || message != null && message.getEventId() == 99) {
            // Because && binds tighter than ||, a set Config.isStart alone also enables continuous
            // sending, even for a null message; it is then reset so it counts only once.
            continueSendEvent = true;
            Config.isStart = false;
        }

        mHandler.sendEmptyMessage(MESG_START);
    }


    /**
     * Keeps only records whose app_env matches the environment of Config.EVENT_API_URL: the SIT
     * and QA URLs take "qa", GQC takes "uat", GOLD takes "pe" and DEV takes "dev", and any other
     * URL yields an empty list. For example, with the GQC URL, records tagged qa, uat and uat give
     * two maps.
     */
    private List<Map<String, Object>> parseMessage(List<BuriedPointData> list) {
        userActivitys.clear();
        if (list != null && !list.isEmpty()) {
            for (BuriedPointData e : list) {
                Log.i("local_message", "sentEventId:  " + e.getEventId() + "    c_session_id: "+e.getC_session_id());
                if (Config.EVENT_API_URL.equals(Config.SIT_EVENT_API_URL)) {
                    if (e.getApp_env().equals("qa")) {
                        userActivitys.add(e.toMap());
                    }
                } else if (Config.EVENT_API_URL.equals(Config.QA_EVENT_API_URL)) {
                    if (e.getApp_env().equals("qa")) {
                        userActivitys.add(e.toMap());
                    }
                } else if (Config.EVENT_API_URL.equals(Config.GQC_EVENT_API_URL)) {
                    if (e.getApp_env().equals("uat")) {
                        userActivitys.add(e.toMap());
                    }
                } else if (Config.EVENT_API_URL.equals(Config.GOLD_EVENT_API_URL)) {
                    if (e.getApp_env().equals("pe")) {
                        userActivitys.add(e.toMap());
                    }
                } else if (Config.EVENT_API_URL.equals(Config.DEV_EVENT_API_URL)) {
                    if (e.getApp_env().equals("dev")) {
                        userActivitys.add(e.toMap());
                    }
                }

            }
        }

        return userActivitys;
    }

    /**
     * Returns up to count records, oldest time first. Without continuous sending it waits for a
     * full batch: with count 10, seven stored records give an empty list and 25 give the oldest
     * ten, while with continueSendEvent set the seven go out at once.
     */
    private List<BuriedPointData> loadMessages(int count) {
        List<BuriedPointData> result = Lists.newArrayList();
        Realm realm = DbManagerTracker.getInstance().initRealm();
        RealmResults<BuriedPointData> savedEvents = realm.where(BuriedPointData.class)
                .findAll()
                .sort("time", Sort.ASCENDING);
        if (savedEvents.size() == 0) {
            continueSendEvent = false;
        }
        if (!continueSendEvent && savedEvents.size() < count) {
            return result;
        }
        if (savedEvents.size() > count) {
            result.addAll(savedEvents.subList(0, count));
        } else {
            result.addAll(savedEvents);
        }
        return result;
    }

    private void setmIsSending(boolean sending) {
        synchronized (mIsSending) {
            mIsSending = sending;
        }
    }

    /**
     * 发送到服务器，发送成功后从数据库删除
     */
    private void send() {
        if (!mIsSending) {
            Log.e("aaaaaa", "埋点提交");
            setmIsSending(true);
            final List<BuriedPointData> datas = loadMessages(10);
            // Nothing is ready to send and no callback will follow, so the flag is released here.
            if (datas.isEmpty()) {
                setmIsSending(false);
            } else {
                List<Map<String, Object>> messages = parseMessage(datas);
                boolean sendResult = APIUserEvent.commitNewUserEvent(messages,
                        new IHttpListener() {
                            @Override
                            public void reponse(String url, String response, IOException e) {
                                if (StringUtil.isBlank(response)) {
                                    mHandler.sendEmptyMessage(MESG_FINISH);
                                } else {
                                    // Success is detected by the text "flag":1 anywhere in the
                                    // reply; any other reply leaves the batch stored for a later
                                    // round.
                                    boolean result = response.contains("\"flag\":1");
                                    if (result) {
                                        removeMessageSended(datas);
                                    }
                                    // Deletion, flag release and autoSend are queued in this order
                                    // on the handler, so the batch is removed and the flag cleared
                                    // before autoSend can start a round, which keeps the same
                                    // records from being loaded again.
                                    mHandler.sendEmptyMessage(MESG_FINISH);
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            autoSend();
                                        }
                                    });
                                }
                            }
                        },
                        new IHttpListener() {
                            @Override
                            public void reponse(String url, String response, IOException e) {
                                THLog.d(e);
                                mHandler.sendEmptyMessage(MESG_FINISH);
                            }
                        },
                        config);
                // The flag follows the return value of commitNewUserEvent, so a false return frees
                // the loader for the next start message at once.
                setmIsSending(sendResult);
            }
        }
    }

    private void removeMessageSended(final List<BuriedPointData> datas) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DbManagerTracker.getInstance().delete(datas);
                userActivitys.clear();
            }
        });

    }

    /**
     * Queues another round when on Wi-Fi with records still stored, or when continuous sending is
     * on and any network is available.
     */
    private void autoSend() {
        if (Network.getInstance().getNetworkType() == Network.TYPE.WIFI
                && DbManagerTracker.getInstance().getCount() != 0
                || keepSending()) {
            mHandler.sendEmptyMessage(MESG_START);
        }
    }

    private boolean keepSending() {
        return Network.getInstance().getNetworkType() != Network.TYPE.NONE
                && continueSendEvent;
    }


}
