/*
 * Reads integer settings from the DHotelService preferences through the application object.
 */
package com.weldelio.util;

import android.content.Context;

import com.weldelio.DHotelApplication;

/**
 * Reads the app's "DHotelService" preferences without a Context at hand.
 */
public final class PreferenceUtil {

	/** The stored value, 0 when unset ("userid" 0 means not logged in). */
	public static int getInt(String key) {
		// DHotelApplication.onCreate must have run, since getInstance returns null before it.
		return DHotelApplication.getInstance().getSharedPreferences("DHotelService", Context.MODE_PRIVATE).getInt(key, 0);
	}
}
