/*
 * Builds the request URL from the server_url setting, runs fetch on a new thread, parses the body
 * as a JSON object and posts the outcome to the main looper. Subclasses supply onResult. onFailure
 * does nothing unless overridden. fetch is also used on its own to download raw bytes, such as
 * pictures.
 */
package com.weldelio.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.weldelio.model.AppConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One request to the app's server: a GET of the "server_url" setting with the method and its
 * parameters, run on a background thread. The answer goes to onResult, any error to onFailure;
 * both are called on the main thread, so that they may change what the screen's adapters show.
 */
public abstract class JsonHttpHandler {

	public abstract void onResult(JSONObject jsonobject);

	/**
	 * Empty by default, so a failed request is dropped unless a subclass overrides this.
	 */
	public void onFailure(Throwable throwable) {
	}

	public void onSuccess(JSONObject jsonobject) {
	}

	/** params: "&name=value" pairs, values already URL-encoded. */
	public final void get(Context context, String method, String params) {
		// If server_url is S, the method getpagelist with params "&page=1" gives
		// S?method=getpagelist&page=1.
		final String url = AppConfig.getServerUrl(context) + "?method=" + method + params;
		// Created here so the background thread can post back to the main thread.
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				// The body must be a JSON object in UTF-8; anything else throws and goes to
				// onFailure.
				JSONObject answer = new JSONObject(new String(fetch(url), "UTF-8"));
				main.post(() -> onResult(answer));
			} catch (Throwable throwable) {
				main.post(() -> onFailure(throwable));
			}
		}).start();
	}

	/** The body of a GET; an error status throws. */
	public static byte[] fetch(String url) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// 10 s to connect and 10 s between reads, so a silent server ends in failure instead of
		// blocking the thread.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Runs even when reading fails, releasing the connection.
			connection.disconnect();
		}
	}
}
