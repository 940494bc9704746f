/*
 * Reply bean nested two levels deep: the outer data field holds a lower-case data class with
 * totalCount and a list of hospitalPoiDtos, each giving a hospital's id, name, image, coordinates,
 * distance and tags. The type and the field share the name data, so inside this class data names
 * the nested type in declarations and the field in expressions. Nothing is computed; every value
 * is stored as set.
 */
package com.cyrovo.healthbase.response;

import com.cyrovo.common.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The community hospitals around a map point: how many there are and each one's place, distance
 * (metres) and tags.
 */
public class HospitalListResponse extends BaseBean {
    private data data;

    public data getData() {
        return data;
    }

    public void setData(data data) {
        this.data = data;
    }

    public static class data implements Serializable {
        /**
         * Set on its own, so nothing keeps it equal to hospitalPoiDtos.size().
         */
        private int totalCount;
        /**
         * Starts as an empty list, so a reply without the key still iterates; setHospitalPoiDtos
         * can still replace it with null.
         */
        private List<hospitalPoiDtos> hospitalPoiDtos = new ArrayList<>();

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<hospitalPoiDtos> getHospitalPoiDtos() {
            return hospitalPoiDtos;
        }

        public void setHospitalPoiDtos(List<hospitalPoiDtos> hospitalPoiDtos) {
            this.hospitalPoiDtos = hospitalPoiDtos;
        }

        public static class hospitalPoiDtos implements Serializable {
            private long hospitalId;
            private String name;
            private String image;
            /**
             * lat and lon are separate doubles, and nothing here checks that they fall in range.
             */
            private double lat;
            private double lon;
            private long distance;
            /**
             * Null until set; the setter keeps the given array itself without copying it.
             */
            private String[] tags;

            public long getHospitalId() {
                return hospitalId;
            }

            public void setHospitalId(long hospitalId) {
                this.hospitalId = hospitalId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public double getLat() {
                return lat;
            }

            public void setLat(double lat) {
                this.lat = lat;
            }

            public double getLon() {
                return lon;
            }

            public void setLon(double lon) {
                this.lon = lon;
            }

            public long getDistance() {
                return distance;
            }

            public void setDistance(long distance) {
                this.distance = distance;
            }

            public String[] getTags() {
                return tags;
            }

            public void setTags(String[] tags) {
                this.tags = tags;
            }
        }
    }
}
