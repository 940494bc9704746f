// Stand-in for AMap's AMapLocationClient (location 4.7.2 is served, but its client locates through
// AMap's own network service on the internet): the fix is the device's last known location from
// Android's LocationManager (GPS, then network), which a test sets; with none, the listener gets
// AMap's error 12 ("no location"). The served AMapLocation and AMapLocationClientOption carry the
// rest. Province, city and city code come from the coordinates, as AMap's reverse geocoding gives
// them: the server stand-in answers it from the places it holds (GET <health.server>/amap/geocode/regeo).
// Only what the app calls is here.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cyrovo.core.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class AMapLocationClient {
    static final int ERROR_NO_LOCATION = 12;
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private AMapLocation last;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            last = locate();
            if (listener != null) {
                listener.onLocationChanged(last);
            }
            if (started && !option.isOnceLocation()) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    public AMapLocation getLastKnownLocation() {
        return last;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : PROVIDERS) {
            Location location = null;
            try {
                location = manager == null ? null : manager.getLastKnownLocation(provider);
            } catch (SecurityException ignored) {
            }
            if (location != null) {
                AMapLocation fix = new AMapLocation(location);
                fix.setErrorCode(0);
                region(fix);
                return fix;
            }
        }
        AMapLocation none = new AMapLocation("");
        none.setErrorCode(ERROR_NO_LOCATION);
        none.setErrorInfo("no location");
        return none;
    }

    /** The fix's province, city and city code; none where the geocoding knows no place near it. */
    private static void region(AMapLocation fix) {
        String url = Config.SERVER + "amap/geocode/regeo?location=" + fix.getLongitude() + "," + fix.getLatitude();
        try (okhttp3.Response reply = HTTP.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject region = JSON.parseObject(reply.body().string());
            fix.setProvince(region.getString("province"));
            fix.setCity(region.getString("city"));
            fix.setCityCode(region.getString("cityCode"));
        } catch (Exception ignored) {
            // no answer: the fix stays without its region
        }
    }
}
