/*
 * Holds one article's id, title, picture URL, time and content, read once from a JSON object.
 */
package com.weldelio.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One article, from the server's getpagelist or showpageinfo.
 */
public final class Article {

	public Article(JSONObject json) throws JSONException {
		// getInt throws when id is missing or is not a number, so a record without a usable id is
		// rejected; the other fields fall back to empty strings.
		id = json.getInt("id");
		title = json.optString("title");
		picUrl = json.optString("picurl");
		time = json.optString("time");
		content = json.optString("content");
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getTime() {
		return time;
	}

	/** The length of the time text, 0 when there is none. */
	public int getTimeLength() {
		// time is set by optString and is never null, so this call cannot throw.
		return time.length();
	}

	public String getContent() {
		return content;
	}

	private final int id;
	private final String title;
	private final String picUrl;
	private final String time;
	private final String content;
}
