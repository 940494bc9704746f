/*
 * Wraps an AMap location client set up for one high-accuracy fix with address data, and keeps the
 * latest successful result in a shared MyLocation that starts with fixed default values. A
 * process-wide instance is created by init or getInstance with an Application. Until then,
 * getInstance() without one returns null. Callers call start to request a fix. onLocationChanged
 * copies province, city and coordinates into myLocation and stops the client, and getLocation or
 * getMyLocation read the result.
 */
package com.sylevia.map;

import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationMapUtils implements AMapLocationListener {

    //声明mLocationOption对象
    public AMapLocationClientOption mLocationOption = null;
    //定位客户端
    public AMapLocationClient mLocationClient;

    public MyLocation getMyLocation() {
        return myLocation;
    }

    public void setMyLocation(MyLocation myLocation) {
        this.myLocation = myLocation;
    }

    public AMapLocationClient getmLocationClient() {
        return mLocationClient;
    }

    public void setmLocationClient(AMapLocationClient mLocationClient) {
        this.mLocationClient = mLocationClient;
    }

    /**
     * This object is registered as its own client's listener, and every option is set before the
     * final setLocationOption call hands them to the client.
     */
    public LocationMapUtils(Context context) {
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置只定位一次
        mLocationOption.setOnceLocation(true);
        //获取最近3s内精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }


    /**
     * Set at most once, by the first getInstance call that receives a non-null Application.
     */
    static LocationMapUtils mapUtils;

    public static void init(Application application) {
        getInstance(application);
    }

    public static LocationMapUtils getInstance() {
     // Passing null never creates an instance, so this returns null if no Application was passed
     // earlier.
     return    getInstance(null);
    }

    public static LocationMapUtils getInstance(Application context) {
        // For example, getInstance(null) first returns null, getInstance(app) then creates the
        // instance, and a later getInstance(otherApp) still returns that first instance.
        if (mapUtils == null && context!=null)
            mapUtils = new LocationMapUtils(context);
        return mapUtils;
    }

    public void start() {

        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * Also called from onLocationChanged after a successful fix, so one start yields at most one
     * successful update to myLocation.
     */
    public void stop() {
        mLocationClient.stopLocation();
    }


    public MyLocation getLocation() {
        return myLocation;
    }

    /**
     * The same object is returned every time and updated in place, so a held reference sees later
     * fixes.
     */
    public MyLocation myLocation = new MyLocation();


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a successful result is copied. On any failure myLocation keeps its earlier
        // or default values, so callers cannot tell a stale value from a fresh one.
        if (null != aMapLocation && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            myLocation.setProvince(aMapLocation.getProvince());
            myLocation.setCity(aMapLocation.getCity());
            myLocation.setLatitude(aMapLocation.getLatitude());
            myLocation.setLongitude(aMapLocation.getLongitude());
            // Only the success branch calls stop here.
            stop();
        }
    }


    /**
     * Mutable holder whose public fields are also reachable through getters and setters. The
     * initializers are what readers get before any successful fix.
     */
    public static class MyLocation {
        public String province = "四川省";
        public String city = "成都市";
        public double latitude = 30.657451;
        public double longitude = 104.065749;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }
    }
}
