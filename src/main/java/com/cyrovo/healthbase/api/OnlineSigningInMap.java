package com.cyrovo.healthbase.api;

import com.cyrovo.http.HttpRequest;
import com.cyrovo.http.IHttpListener;
import com.cyrovo.http.IRequest;
import com.cyrovo.http.RequestAPIList;
import com.cyrovo.http.RequestProxy;

import java.io.Serializable;

/**
 * 地图上的在线签约: the community hospitals around a point of the map.
 */
public class OnlineSigningInMap {

    /**
     * The reply is a HospitalListResponse (JAVA envelope), nearest first.
     */
    public static void getHospitalList(HospitalData data, IHttpListener listener) {
        RequestProxy.Builder.create(IRequest.TYPE.JAVA, HttpRequest.TYPE.POST, RequestAPIList.JavaAPIList.hospital.getgishospitallist)
                .setContent(data)
                .setNeedSave(false)
                .setListener(listener)
                .excute();
    }

    /**
     * The map centre to search around.
     */
    public static class HospitalData implements Serializable {
        private double centerLat;
        private double centerLon;

        public double getCenterLat() {
            return centerLat;
        }

        public void setCenterLat(double centerLat) {
            this.centerLat = centerLat;
        }

        public double getCenterLon() {
            return centerLon;
        }

        public void setCenterLon(double centerLon) {
            this.centerLon = centerLon;
        }
    }
}
