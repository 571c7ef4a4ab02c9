/*
 * Reads settings from the private DHotelService preferences and falls back to defaults from the
 * app's resources when a key is unset. Each getter looks up its own key, so writing a key into
 * these preferences overrides the resource value without a rebuild. The server URL read here is
 * the base of every request JsonHttpHandler builds.
 */
package com.weldelio.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldelio.zyls.R;

/**
 * App settings from the "DHotelService" preferences; an unset key falls back to the default in
 * res/values/config.xml.
 */
public final class AppConfig {

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("DHotelService", Context.MODE_PRIVATE);
	}

	private static int getInt(Context context, String key, int defaultId) {
		// The default is read from the resources on every call, not cached.
		return preferences(context).getInt(key, context.getResources().getInteger(defaultId));
	}

	private static String getString(Context context, String key, int defaultId) {
		return preferences(context).getString(key, context.getString(defaultId));
	}

	public static int getUserRole(Context context) {
		return getInt(context, "user_role", R.integer.user_role);
	}

	public static int getServiceType(Context context) {
		return getInt(context, "service_type", R.integer.service_type);
	}

	public static int getStartTab(Context context) {
		return getInt(context, "start_tab", R.integer.start_tab);
	}

	public static int getDisplayMode(Context context) {
		return getInt(context, "display_mode", R.integer.display_mode);
	}

	/** Comma-separated menu ids, one tab each. */
	public static int[] getTabMenuIds(Context context) {
		// A value of "3, 5,7" yields {3, 5, 7}: the parts are trimmed, but an empty or non-numeric
		// part makes parseInt throw NumberFormatException.
		String[] parts = getString(context, "tab_menu_ids", R.string.tab_menu_ids).split(",");
		int[] ids = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ids[i] = Integer.parseInt(parts[i].trim());
		}
		return ids;
	}

	public static String getServerUrl(Context context) {
		// Requests append "?method=" and their parameters directly to this value, so it must be
		// the complete endpoint.
		return getString(context, "server_url", R.string.server_url);
	}
}
