/*
 * Keeps one process-wide instance bound to the application context. Creating it registers a
 * receiver for connectivity broadcasts; on each broadcast the receiver checks whether the active
 * network is connected and passes that boolean to every registered listener. Static helpers query
 * the ConnectivityManager without the instance, while instance methods add network type, local
 * IPv4 address and listener registration. The no-argument getInstance returns non-null only after
 * init or getInstance(Context) has run.
 */
package com.cyrovo.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Connectivity queries. Creating it registers a connectivity receiver that tells every
 * InternetAvailable listener when the network comes or goes.
 */
public class Network {

    public enum TYPE {
        NONE,
        WIFI,
        MOBILE
    }

    public interface InternetAvailable {
        void isAvailable(boolean available);
    }

    private static volatile Network mThis;
    private final Context mContext;
    /**
     * Copy-on-write, so the receiver can iterate while listeners are added or removed from another
     * thread.
     */
    private final List<InternetAvailable> mListeners = new CopyOnWriteArrayList<>();

    private Network(Context context) {
        mContext = context.getApplicationContext();
        // There is no check against the previous value, so listeners can be told the same
        // availability twice in a row.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean available = isNetworkConnected(mContext);
                for (InternetAvailable listener : mListeners) {
                    listener.isAvailable(available);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Network init(Context context) {
        return getInstance(context);
    }

    /**
     * Binds to the context's application (a null context keeps the current one); see
     * SharedStorage.init.
     */
    public static synchronized Network getInstance(Context context) {
        // A new instance is made only when the application context differs, as with a new test
        // application; each replacement registers another receiver and starts with no listeners.
        if (context != null && (mThis == null || mThis.mContext != context.getApplicationContext())) {
            mThis = new Network(context);
        }
        return mThis;
    }

    /**
     * Null until init or getInstance(Context) has run.
     */
    public static Network getInstance() {
        return mThis;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that is present but still connecting counts as not connected.
        return info != null && info.isConnected();
    }

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo isDownloadNetworkConnected(Context context) {
        return activeInfo(context);
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager service the result is null, which callers treat as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public TYPE getNetworkType() {
        return getNetworkType(mContext);
    }

    /**
     * NONE when no network is connected; a connected network other than Wi-Fi counts as mobile.
     */
    public TYPE getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return TYPE.NONE;
        }
        // Ethernet, for example, is not TYPE_WIFI and so reports MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? TYPE.WIFI : TYPE.MOBILE;
    }

    /**
     * 0 none, 1 Wi-Fi, 2 mobile.
     */
    public int getNetworkIntType() {
        // Depends on the enum order NONE, WIFI, MOBILE; reordering TYPE changes these numbers.
        return getNetworkType().ordinal();
    }

    /**
     * The first non-loopback IPv4 address, or null.
     */
    public String getLocalIpAddress() {
        try {
            // Interfaces and addresses are scanned in the order the platform lists them, so which
            // address comes first is not fixed; IPv6 addresses are skipped.
            for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(intf.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            THLog.d(e);
        }
        return null;
    }

    public void addInternetAvailable(InternetAvailable listener) {
        // Duplicate adds are ignored, so a listener is called once per broadcast.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeInternetAvailable(InternetAvailable listener) {
        mListeners.remove(listener);
    }
}
