/*
 * Holds one category's id, name, picture URL and display style, read from a JSON object, with
 * empty or zero values for missing keys.
 */
package com.weldelio.model;

import org.json.JSONObject;

/**
 * One article category of the server's getpagecategorylist.
 */
public final class ArticleCategory {

	public ArticleCategory(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		picUrl = json.optString("picurl");
		// showType is 0 when the key is absent.
		showType = json.optInt("showtype");
	}

	/**
	 * Kept as a string because it is passed on unchanged as the categoryid extra.
	 */
	public final String id;
	public final String name;
	public final String picUrl;
	public final int showType;
}
