/*
 * Sends the statistics method with each argument as a query parameter and drops both the answer
 * and any error.
 */
package com.weldelio.util;

import android.content.Context;

import com.weldelio.net.JsonHttpHandler;

import org.json.JSONObject;

/**
 * Reports a use of the app to the server's statistics method; a failure is ignored.
 */
public final class StatisticsReporter {

	/** title comes URL-encoded already. */
	public static void report(Context context, String action, String module, String id, String info, String title) {
		// onResult is empty and onFailure keeps its default, so nothing is done with the answer or
		// an error. action, module, id and info are URL-encoded here, while title is appended as
		// given.
		new JsonHttpHandler() {
			@Override
			public void onResult(JSONObject jsonobject) {
			}
		}.get(context, "statistics", "&action=" + Utils.urlEncode(action) + "&module=" + Utils.urlEncode(module)
				+ "&id=" + Utils.urlEncode(id) + "&info=" + Utils.urlEncode(info) + "&title=" + title);
	}
}
