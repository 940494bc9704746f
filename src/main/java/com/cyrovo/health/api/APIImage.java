/*
 * Resolves image IDs to view URLs through an in-memory map, which is filled lazily from
 * TempStorage and written back after each server answer; it also uploads image files. A thumbnail
 * request is the sized path with width 200, and a width of -1 means no width is sent. On a cache
 * hit the listener gets a JSON StringResponse built locally; otherwise a GET to
 * api/Image/GeneralViewUrl fills the cache before the listener sees the raw reply.
 */
package com.cyrovo.health.api;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.cyrovo.health.bean.StringResponse;
import com.cyrovo.health.http.HttpRequest;
import com.cyrovo.health.http.IHttpListener;
import com.cyrovo.health.http.Parameters;
import com.cyrovo.health.http.ProgressRequestListener;
import com.cyrovo.health.utils.NetworkRequest;
import com.cyrovo.health.utils.THLog;
import com.cyrovo.common.utils.TempStorage;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class APIImage {

	public static void requestGeneralThumbUrl(String imgID, int timeoutInMs, IHttpListener listener, IHttpListener errorListener) {
		requestGeneralViewUrl(imgID, timeoutInMs, 200, listener, errorListener);
	}

	public static void requestGeneralViewUrl(String imgID, int timeoutInMs, IHttpListener listener, IHttpListener errorListener) {
		requestGeneralViewUrl(imgID, timeoutInMs, -1, listener, errorListener);
	}

	/**
	 * The cache is keyed by imgID when the width is -1, and otherwise by imgID with the width
	 * appended as text; for imgID "abc" and width 200 the key is "abc200".
	 */
	private static HashMap<String, String> mIDPair = new HashMap<>();

	/**
	 * api/Image/GeneralViewUrl
	 * 
	 * @param imgID
	 * @param timeoutInMs
	 * @param width
	 * @param listener
	 * @param errorListener
	 */
	public static void requestGeneralViewUrl(String imgID, int timeoutInMs, int width, IHttpListener listener, IHttpListener errorListener) {
		// Reloads from storage only while the map is empty; if storage yields null, the map stays
		// empty and the load is tried again on the next call.
		if (mIDPair.size() == 0) {
			HashMap<String, String> imageIDs = TempStorage.getImageID();
			if (imageIDs != null) {
				mIDPair = imageIDs;
			}
		}

		String url;
		if (width == -1) {
			url = mIDPair.get(imgID);
		} else {
			url = mIDPair.get(imgID + width);
		}

		if (url != null) {
			// The cached URL is wrapped in the same StringResponse shape that the server path
			// parses, so the listener sees one format either way, with a null exception.
			StringResponse response = new StringResponse();
			response.setData(url);
			response.setSuccess(true);
			listener.reponse(JSON.toJSONString(response), null);
		} else {
			Parameters parametersBuilder = new Parameters().set("imgID", imgID).set("timeout", timeoutInMs);

			if (width != -1) {
				parametersBuilder = parametersBuilder.set("width", width);
			}

			String parameters = parametersBuilder.build();
			final int imgWidth = width;
			IHttpListener getIdListener = new IHttpListener() {
				@Override
				public void reponse(String response, IOException e) {
					try {
						StringResponse resp = JSON.parseObject(response, StringResponse.class);
						// A reply without data is neither cached nor forwarded, so in that case no
						// listener is called.
						if (resp.getData() == null) {
							return;
						}
						if (imgWidth != -1) {
							mIDPair.put(imgID + imgWidth, resp.getData());
						} else {
							mIDPair.put(imgID, resp.getData());
						}
						// The whole map is persisted after every new entry, so a later load into
						// an empty cache restores it.
						TempStorage.saveImageID(mIDPair);
					} catch (Exception e1) {
						// On a parse or storage failure the listener is not called; the error
						// listener is told instead.
						THLog.d(e1);
						if (errorListener != null) {
							errorListener.reponse(response, new IOException(e1));
						}
						return;
					}
					if (listener != null) {
						listener.reponse(response, e);
					}
				}
			};

			NetworkRequest.getInstance().request(HttpRequest.TYPE.GET, "api/Image/GeneralViewUrl", parameters, null, getIdListener, errorListener);
		}
	}

	/**
	 * api/Image/UploadStreams
	 * 
	 * @param file
	 * @param listener
	 * @param errorListener
	 */
	@Deprecated
	public static void requestUploadStreams(List<File> file, IHttpListener listener, IHttpListener errorListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Image/UploadStreams", null, file, listener, errorListener);
	}

	/**
	 * api/Image/UploadSingleStream
	 * 
	 * @param file
	 * @param listener
	 * @param errorListener
	 */
	@Deprecated
	public static void requestUploadStreams(File file, IHttpListener listener, IHttpListener errorListener, ProgressRequestListener progressListener) {
		NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Image/UploadSingleStream", null, file, listener, errorListener, progressListener);
	}

	/**
	 * api/Image/UploadStream
	 * 
	 * @param file
	 * @param listener
	 * @param errorListener
	 */
	public static void requestUploadStream(final File file, final IHttpListener listener, final IHttpListener errorListener,
			final ProgressRequestListener progressListener) {
		// AsyncTask.execute runs the upload on a background thread through AsyncTask's serial
		// executor. Queued uploads therefore run one at a time, and this method returns at once.
		AsyncTask.execute(new Runnable() {
			@Override
			public void run() {
				NetworkRequest.getInstance().request(HttpRequest.TYPE.POST, "api/Image/UploadStream", null, file, listener, errorListener,
						progressListener);
			}
		});
	}
}
