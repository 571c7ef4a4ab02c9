/*
 * Checks AppointmentListDetailActivity, which loads the stored user's appointments from the stub
 * server into a list. The ServerStub rule runs for each test. open writes the user id into
 * settings before building the activity, because the server's answer depends on it. Loading is
 * asynchronous, so each test waits on the adapter count or the empty-view text before it asserts
 * anything.
 */
package com.weldelio.activity;

import static com.weldelio.ServerStub.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldelio.ServerStub;
import com.weldelio.zyls.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppointmentTest {
	@Rule
	public final ServerStub server = new ServerStub();

	private static AppointmentListDetailActivity open(int userId) {
		// commit() writes synchronously, so the id is already stored when the activity starts and
		// makes its request.
		ServerStub.settings().edit().putInt("userid", userId).commit();
		return Robolectric.buildActivity(AppointmentListDetailActivity.class).setup().get();
	}

	private static TextView line(View row, int id) {
		return (TextView) row.findViewById(id);
	}

	private static String emptyText(AppointmentListDetailActivity activity) {
		return ((TextView) activity.findViewById(R.id.appointment_empty)).getText().toString();
	}

	@Test
	public void listsTheUsersAppointments() throws Exception {
		AppointmentListDetailActivity activity = open(7);
		ListView list = activity.findViewById(R.id.appointment_list);
		// Rows appear only after the background load finishes, so the test waits for the stub's
		// three appointments.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View timed = list.getAdapter().getView(0, null, list);
		// Each field is shown with a label in front of the server value, as in "Name: " followed
		// by the name.
		assertEquals("Name: Table for two window seat", line(timed, R.id.app_item_name).getText().toString());
		assertEquals("Time: 2026-12-20 19:00", line(timed, R.id.app_item_time).getText().toString());
		assertEquals("Content: Dinner", line(timed, R.id.app_item_content).getText().toString());
		assertEquals("Status: Confirmed", line(timed, R.id.app_item_status).getText().toString());
		int dark = activity.getResources().getColor(R.color.app_dark_color);
		// A confirmed appointment shows its status in the app's dark color.
		assertEquals(dark, line(timed, R.id.app_item_status).getCurrentTextColor());
		// Passing the first row as the recycled view means the second row must set its own colors
		// rather than keep those left over from the first.
		View untimed = list.getAdapter().getView(1, timed, list);
		assertNotEquals(dark, line(untimed, R.id.app_item_name).getCurrentTextColor());
	}

	@Test
	public void emptyAndFailedLoads() throws Exception {
		AppointmentListDetailActivity none = open(8);
		// User 8 has no appointments, so the empty view shows the "no data" string instead of an
		// error.
		waitFor(() -> emptyText(none).equals(none.getString(R.string.nodata)));
		ServerStub.setNoServer();
		AppointmentListDetailActivity failed = open(7);
		// With no server, the same empty view shows the load-failure string instead.
		waitFor(() -> emptyText(failed).equals(failed.getString(R.string.load_fail)));
	}
}
