/*
 * Copies one appointment's name, remark, time, content and status out of a JSON object into
 * read-only fields.
 */
package com.weldelio.model;

import org.json.JSONObject;

/**
 * One appointment record of the server's getappointmentlist.
 */
public final class Appointment {

	/**
	 * optString gives an empty string for a missing key, so an absent field never makes a getter
	 * return null.
	 */
	public Appointment(JSONObject json) {
		name = json.optString("name");
		remark = json.optString("remark");
		time = json.optString("time");
		content = json.optString("content");
		status = json.optString("status");
	}

	public String getName() {
		return name;
	}

	public String getRemark() {
		return remark;
	}

	public String getTime() {
		return time;
	}

	public String getContent() {
		return content;
	}

	public String getStatus() {
		return status;
	}

	private final String name;
	private final String remark;
	private final String time;
	private final String content;
	private final String status;
}
