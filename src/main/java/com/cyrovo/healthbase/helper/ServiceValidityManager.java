/*
 * Keeps the latest ServiceDetail for each doctor id and service type in a map and tells registered
 * listeners about each one that is put. putServiceValidity stores the entry and remembers it as
 * the last detail. It then notifies the listeners 1.5 seconds later on a Timer thread. A listener
 * added afterwards receives the last detail at once, on the caller's thread.
 */
package com.cyrovo.healthbase.helper;

import com.cyrovo.healthbase.bean.ServiceDetail;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ServiceValidityManager {

    public interface OnServiceValidityChangeListener {
        void onServiceValidityChange(ServiceDetail detail);
    }

    public ServiceValidityManager() {
        serviceValidity = new HashMap<>();
        listeners = new CopyOnWriteArrayList<>();
    }

    private static ServiceValidityManager instance = new ServiceValidityManager();

    public static ServiceValidityManager getInstance() {
        return instance;
    }

    /**
     * Service Validity status
     */
    private HashMap<String, ServiceDetail> serviceValidity;

    /**
     * Copy-on-write, so the timer thread can iterate while listeners are added or removed on
     * another thread.
     */
    private List<OnServiceValidityChangeListener> listeners;

    /**
     * Replays lastServiceDetail at once so a late listener still gets the current state; a null
     * listener is ignored.
     */
    public void addListener(OnServiceValidityChangeListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
            if(lastServiceDetail != null) {
                listener.onServiceValidityChange(lastServiceDetail);
            }
        }
    }

    public void removeListener(OnServiceValidityChangeListener listener) {
        if (this.listeners.contains(listener)) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Put the service status
     *
     * @param doctorPid     医生Id
     * @param serviceType   服务类型
     * @param serviceDetail 需要保存的服务状态
     */
    public void putServiceValidity(final long doctorPid, final int serviceType, final ServiceDetail serviceDetail) {
        // The key is the id and type joined by an underscore, e.g. 42 and 3 give "42_3"; a later
        // put with the same pair replaces the entry.
        serviceValidity.put(String.valueOf(doctorPid) + "_" + String.valueOf(serviceType), serviceDetail);
        lastServiceDetail = serviceDetail;
        // A new Timer is made for each call. Cancelling it in finally ends its thread after the
        // single notification, even if a listener throws.
        final Timer scheduler = new Timer();
        scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    notifyChange(serviceDetail);
                } finally {
                    scheduler.cancel();
                }
            }
        }, 1500);
    }

    /**
     * 获取Service
     *
     * @param doctorPid   医生Id
     * @param serviceType 服务类型
     * @return 如果包含此服务返回对应的ServiceDetail 不包含返回 null
     */
    public ServiceDetail getServiceValidity(long doctorPid, int serviceType) {
        return serviceValidity.get(String.valueOf(doctorPid) + "_" + String.valueOf(serviceType));
    }

    private void notifyChange(ServiceDetail serviceItem) {
        for (OnServiceValidityChangeListener listener : listeners) {
            listener.onServiceValidityChange(serviceItem);
        }
    }

    private ServiceDetail lastServiceDetail;
    public ServiceDetail getLastServiceDetail() {
        return lastServiceDetail;
    }

    public void setLastServiceDetail(ServiceDetail lastServiceDetail) {
        this.lastServiceDetail = lastServiceDetail;
    }
}
