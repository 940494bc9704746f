/*
 * Base type for requests sent to a server API. Each instance holds a relative path and a JSON
 * body, and offers helpers to build the full URL, add advertising fields and time the call. toJson
 * writes a request into a two-key JSON object, and fromJson reads one back, with createRequest
 * choosing the subclass by matching the path, ignoring case, against the known request paths.
 * Subclasses supply the validity check, whether the network is needed, and the response and
 * failure handling. markStartTime must run before getElapsedTime returns anything other than zero.
 */
package com.microquation.linkedme.android.request;

import android.content.Context;
import android.content.pm.PackageManager;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.referral.PrefHelper;
import com.microquation.linkedme.android.util.Defines.JsonKey;
import com.microquation.linkedme.android.util.Defines.RequestPath;
import com.microquation.linkedme.android.util.DeviceInfo;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK内嵌接口<BR/>
 */
public abstract class ServerRequest {
    /**
     * These two keys are shared by toJson and fromJson, so changing either stops objects written
     * with the old key from being rebuilt.
     */
    private static final String POST_KEY = "REQ_POST";
    private static final String POST_PATH_KEY = "REQ_POST_PATH";
    protected String path;
    protected PrefHelper prefHelper;
    /**
     * Starts false and is never set in this class; isCompleted reports it.
     */
    protected boolean completed = false;
    /**
     * Zero means the timer was never started, and getElapsedTime then returns 0.
     */
    long startTime = 0;
    /**
     * When true, putAdvertisingInfo adds neither advertising field.
     */
    boolean disableAdInfo = false;
    private JSONObject postData;

    public ServerRequest(Context context, String requestPath) {
        path = requestPath;
        prefHelper = PrefHelper.getInstance(context);
        postData = new JSONObject();
    }

    /**
     * The given body is stored as is and may be null when it comes from fromJson.
     */
    protected ServerRequest(String requestPath, JSONObject post, Context context) {
        path = requestPath;
        postData = post;
        prefHelper = PrefHelper.getInstance(context);
    }

    /**
     * Returns null for any path that matches no case. LcRequest is built without the path and
     * GalRequest without the stored body.
     */
    private static ServerRequest createRequest(String path, JSONObject post, Context context) {
        ServerRequest req = null;
        if (path.equalsIgnoreCase(RequestPath.GetURL.getPath())) {
            req = new GetUrlRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestPath.RegisterClose.getPath())) {
            req = new RegisterCloseRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestPath.RegisterInstall.getPath())) {
            req = new RegisterInstallRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestPath.RegisterOpen.getPath())) {
            req = new RegisterOpenRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestPath.APPList.getPath())) {
            req = new AppListRequest(path, post, context);
        } else if (path.equalsIgnoreCase(RequestPath.LC.getPath())) {
            req = new LcRequest(post, context);
        } else if (path.equalsIgnoreCase(RequestPath.GAL.getPath())) {
            req = new GalRequest(context, path);
        } else if (path.equalsIgnoreCase(RequestPath.TrackingCustomPoint.getPath())
                || path.equalsIgnoreCase(RequestPath.TrackingLogin.getPath())
                || path.equalsIgnoreCase(RequestPath.TrackingPay.getPath())
                || path.equalsIgnoreCase(RequestPath.TrackingRegister.getPath())
                ) {
            req = new TrackingRequest(path, post, context);
        }
        return req;
    }

    /**
     * A missing or non-object body leaves post null, and a missing or non-string path leaves it
     * empty. An empty path returns null, so an object that holds only the body key gives no
     * request.
     */
    public static ServerRequest fromJson(JSONObject response, Context context) {
        ServerRequest request = null;

        // 获取POST_KEY值
        JSONObject post = null;
        try {
            if (response.has(POST_KEY)) {
                post = response.getJSONObject(POST_KEY);
            }
        } catch (JSONException ignore) {
        }

        // 获取POST_PATH_KEY值
        String path = "";
        try {
            if (response.has(POST_PATH_KEY)) {
                path = response.getString(POST_PATH_KEY);
            }
        } catch (JSONException ignore) {
        }

        if (path != null && path.length() > 0) {
            request = createRequest(path, post, context);
        }
        return request;
    }

    /**
     * The map argument is ignored here, and the result is the same body that getPostData()
     * returns.
     */
    public JSONObject getPostData(ConcurrentHashMap<String, String> mutableDeviceInfo) {
        return postData;
    }

    abstract public void processResponse(int statusCode, String response);

    abstract public void execute(ServerResponse response, LinkedME client);

    abstract public boolean isValid(Context context);

    abstract public boolean needsNetwork();

    abstract public void handleFailure();

    public boolean isAsyncRequest() {
        return false;
    }

    public final String getPath() {
        return path;
    }

    /**
     * The base URL and the path are joined directly, with no separator added.
     */
    public String getRequestUrl() {
        return prefHelper.getAPIBaseUrl() + path;
    }

    public JSONObject getPostData() {
        return postData;
    }

    public boolean isUrlBased() {
        return false;
    }

    public JSONObject getRequestData() {
        return postData;
    }

    public void setPostData(JSONObject post) {
        postData = post;
    }

    /**
     * The advertising ID is added only when it is non-null, and the limit-tracking flag is added
     * whenever ads are not disabled. A null body skips both. If the first put throws, the
     * exception is printed and the flag is not written.
     */
    public void putAdvertisingInfo(DeviceInfo infos) {
        try {
            String advertisingId = infos.getAdvertisingId();
            boolean limitTracking = infos.isLimitAdTrackingEnabled();
            if (!disableAdInfo && advertisingId != null && getPostData() != null) {
                getPostData().put(JsonKey.GoogleAdvertisingID.getKey(), advertisingId);
            }
            if (!disableAdInfo && getPostData() != null) {
                getPostData().put(JsonKey.LATVal.getKey(), limitTracking);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Needs a non-null body. A JSONException is swallowed, so the parameter is simply absent.
     */
    protected void putParam(String name, String value) {
        try {
            postData.put(name, value);
        } catch (JSONException ignore) {
        }
    }

    /**
     * Any exception from the check counts as no permission, so the method returns false.
     */
    protected boolean hasInternetPermission(Context context) {
        boolean result = false;
        try {
            int permissionResult = -1;
            permissionResult = context.checkCallingOrSelfPermission("android.permission.INTERNET");
            result = permissionResult == PackageManager.PERMISSION_GRANTED;
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * Returns null if a put fails. A null body leaves its key absent, so fromJson later reads the
     * body as null.
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(POST_KEY, postData);
            obj.put(POST_PATH_KEY, path);

        } catch (JSONException ex) {
            obj = null;
        }
        return obj;
    }

    public void markStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * For example, a start at 1000 ms read at 1250 ms gives 250. Without a start it gives 0.
     */
    public long getElapsedTime() {
        long elapsedTime = 0;
        if (startTime > 0) {
            elapsedTime = System.currentTimeMillis() - startTime;
        }
        return elapsedTime;
    }

    public boolean isCompleted() {
        return completed;
    }
}
