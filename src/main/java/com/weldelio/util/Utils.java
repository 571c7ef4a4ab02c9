/*
 * Small static helpers: a null-or-empty string test, two logging hooks with empty bodies, a
 * network check and UTF-8 URL encoding.
 */
package com.weldelio.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class Utils {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Trace points of the release build: they log nothing. */
	public static void printLog() {
	}

	public static void debugLog() {
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, which counts as
		// unavailable.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String urlEncode(String s) {
		try {
			// A space becomes + and & becomes %26, so "a b&c" gives a+b%26c.
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this line is not expected to run.
			throw new IllegalStateException(e);
		}
	}
}
