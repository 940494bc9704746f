/*
 * Process-wide singleton that reports the current connection type through ConnectivityManager and
 * the device's first non-loopback IPv4 address from the Java interface list. Creating it registers
 * a receiver for connectivity broadcasts on the given context. init and getInstance(Context)
 * create it once, while getInstance() only returns what they made, so it is null before either has
 * run.
 */
package com.cyrovo.health.utils;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.net.ConnectivityManagerCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class Network {
    private static volatile Network mNetwork = null;

    public static Network init(Application context) {
        return getInstance(context);
    }

    public static Network getInstance(Context context) {
        if (mNetwork == null) {
            synchronized (NetworkRequest.class) {
                if (mNetwork == null) {
                    mNetwork = new Network(context);
                }
            }
        }

        return mNetwork;
    }

    /**
     * Never creates the instance; returns null until init or getInstance(Context) has run.
     */
    public static Network getInstance() {
        return mNetwork;
    }

    ConnectivityManager connectivityManager;
    NetworkInfo mNetworkInfo = null;
    public enum TYPE {
        NONE,
        WIFI,
        MOBILE
    }

    class NetworkBroadcastReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            ConnectivityManager ConMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManagerCompat.getNetworkInfoFromBroadcast(ConMan, intent);
        }
    }

    Context mContext;

    /**
     * The first context passed is kept and used to register the receiver; later getInstance calls
     * with other contexts reuse this instance unchanged.
     */
    private Network(Context context) {
        mContext = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        context.registerReceiver(new NetworkBroadcastReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     *获取ip地址
     * @return ip
     */
    public String getLocalIpAddress() {
        try {
            // Walks interfaces and their addresses in enumeration order and returns the first IPv4
            // address that is not loopback, skipping IPv6 ones. Returns null when none exists or
            // when listing interfaces throws SocketException, which is logged.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()&&inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            THLog.d(ex);
        }
        return null;
    }

    /**
     * Uses the context stored at construction.
     */
    public TYPE getNetworkType() {
        return getNetworkType(mContext);
    }

    /**
     * Maps the active network: null when there is no active network at all, WIFI or MOBILE by its
     * type, and NONE for any other type such as ethernet.
     */
    public static TYPE getNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo == null ? null
                : activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? TYPE.WIFI
                : activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? TYPE.MOBILE
                : TYPE.NONE;
    }
}
