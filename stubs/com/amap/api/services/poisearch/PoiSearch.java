// Stand-in for AMap's PoiSearch (search 6.9.2 is served, but its PoiSearch asks AMap's own place
// service on the internet): the same keyword search answered by the server stand-in's place
// search (GET <health.server>/amap/place/text), delivered on the main thread as AMap does. The
// served PoiResult, PoiItem and LatLonPoint carry the result. Only what the app calls is here.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.cyrovo.core.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {
    /** AMap's result codes: success and "network unreachable". */
    static final int CODE_OK = 1000, CODE_NO_NETWORK = 1802;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query, category, city;
        private int pageNum;
        private int pageSize = 20;

        public Query(String query, String category) {
            this(query, category, null);
        }

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return category;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * SearchBound has an empty body in this stub, unlike AMap's, which describes the area to
     * search in (a circle, rectangle or polygon).
     */
    public static class SearchBound {
    }

    private Query query;
    private OnPoiSearchListener listener;

    /**
     * The context argument is unused in this stub, while AMap's PoiSearch needs it to reach its
     * own service.
     */
    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public Query getQuery() {
        return query;
    }

    public void setQuery(Query query) {
        this.query = query;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<PoiItem> items = new ArrayList<>();
                int count = 0;
                int code = CODE_OK;
                try {
                    JSONObject reply = JSON.parseObject(get(q));
                    count = reply.getIntValue("count");
                    JSONArray pois = reply.getJSONArray("pois");
                    for (int i = 0; pois != null && i < pois.size(); i++) {
                        JSONObject p = pois.getJSONObject(i);
                        PoiItem item = new PoiItem(p.getString("id"), new LatLonPoint(p.getDoubleValue("lat"), p.getDoubleValue("lon")),
                                p.getString("name"), p.getString("address"));
                        item.setProvinceName(p.getString("province"));
                        item.setCityName(p.getString("city"));
                        item.setAdName(p.getString("district"));
                        item.setCityCode(p.getString("cityCode"));
                        item.setTel(p.getString("tel"));
                        items.add(item);
                    }
                } catch (Exception e) {
                    // Every failure, including an unreadable reply, gives 1802 in this stub,
                    // whereas AMap reports other codes for other kinds of error.
                    code = CODE_NO_NETWORK;
                }
                final PoiResult result = PoiResult.createPagedResult(q, null, null, null, q.getPageSize(), count, items);
                final int rCode = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(result, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private static String get(Query q) throws Exception {
        // The query's category is never sent in this stub, unlike AMap, which uses it to limit the
        // search to that type of place.
        String url = Config.SERVER + "amap/place/text?keywords=" + URLEncoder.encode(q.getQueryString(), "UTF-8")
                + "&city=" + URLEncoder.encode(q.getCity() == null ? "" : q.getCity(), "UTF-8")
                + "&page=" + q.getPageNum() + "&offset=" + q.getPageSize();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), "UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
