/*
 * Shows the stored user's appointments in a list. onCreate wires the list to its adapter and empty
 * view, then asks the server for getappointmentlist with the saved user id. The answer or the
 * failure arrives on the main thread and goes to show, which appends the records to appointments
 * and tells the adapter to redraw. Whenever the list has no rows, the empty view's text reports
 * how the load ended.
 */
package com.weldelio.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.model.Appointment;
import com.weldelio.net.JsonHttpHandler;
import com.weldelio.util.PreferenceUtil;
import com.weldelio.zyls.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The appointment records of the stored user.
 */
public class AppointmentListDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_list_detail);
		ListView listView = (ListView) findViewById(R.id.appointment_list);
		emptyText = (TextView) findViewById(R.id.appointment_empty);
		// While appointments is empty the list shows emptyText instead, so the text set in show is
		// what the user sees on failure or on an empty answer.
		listView.setEmptyView(emptyText);
		listView.setAdapter(adapter);
		// The user id is 0 when none is stored, so the request then carries &userid=0.
		new JsonHttpHandler() {
			@Override
			public void onResult(JSONObject jsonobject) {
				// optJSONArray gives null when the key is missing or is not an array, so such an
				// answer is shown as a failed load.
				show(jsonobject.optJSONArray("getappointmentlist"));
			}

			@Override
			public void onFailure(Throwable throwable) {
				show(null);
			}
		}.get(this, "getappointmentlist", "&userid=" + PreferenceUtil.getInt("userid"));
	}

	/** Fills the list from the server's answer; null means the load failed. */
	private void show(JSONArray list) {
		if (list == null) {
			emptyText.setText(R.string.load_fail);
			return;
		}
		for (int i = 0; i < list.length(); i++) {
			appointments.add(new Appointment(list.optJSONObject(i)));
		}
		// Set after filling, so it only shows when the answer held no records.
		emptyText.setText(R.string.nodata);
		// The adapter reads appointments, so it must be told the list changed before the new rows
		// appear.
		adapter.notifyDataSetChanged();
	}

	final List<Appointment> appointments = new ArrayList<>();
	private final BaseAdapter adapter = new AppointmentDetailAdapter(this);
	private TextView emptyText;
}
