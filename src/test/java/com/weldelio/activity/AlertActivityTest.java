/*
 * Checks AlertActivity, the pop-up that shows a titled message with HTML content. show builds it
 * with fixed extras and a chosen type, and open taps the open button and returns the Intent it
 * started. The tests cover how the text is rendered, the close button, where each type routes, and
 * the login gate for coupons. LogoActivity.loginRequired is a static field, so tearDown resets it
 * after every test.
 */
package com.weldelio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.weldelio.ServerStub;
import com.weldelio.zyls.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlertActivityTest {

	private static AlertActivity show(int type) {
		// setup() takes the activity through create, start and resume, so its views are filled
		// before any assertion runs.
		return Robolectric.buildActivity(AlertActivity.class, new Intent().putExtra("title", "Sale")
				.putExtra("content", "<b>Half</b> price").putExtra("id", "4").putExtra("type", type)).setup().get();
	}

	/** Taps open and gives the screen started; the alert has closed. */
	private static Intent open(int type) {
		AlertActivity alert = show(type);
		alert.findViewById(R.id.alert_open).performClick();
		// Opening any type must also dismiss the alert, so every open call checks this as well.
		assertTrue(alert.isFinishing());
		return shadowOf(alert).getNextStartedActivity();
	}

	@After
	public void tearDown() {
		// A static field keeps its value across tests, so the 1 set in the coupons test would
		// otherwise change routing in later tests.
		LogoActivity.loginRequired = 0;
	}

	@Test
	public void showsMessageAndCloses() {
		AlertActivity alert = show(0);
		assertEquals("Sale", ((TextView) alert.findViewById(R.id.alert_title)).getText().toString());
		// The content is rendered from HTML, so "<b>Half</b> price" shows as "Half price".
		assertEquals("Half price", ((TextView) alert.findViewById(R.id.alert_content)).getText().toString());
		alert.findViewById(R.id.alert_close).performClick();
		assertTrue(alert.isFinishing());
	}

	@Test
	public void openRoutesByType() {
		// Each type maps to its own screen: 5 opens the appointment list, 3 opens the message
		// screen, and 7 opens coupons.
		assertEquals(AppointmentListActivity.class.getName(), open(5).getComponent().getClassName());
		Intent message = open(3);
		assertEquals(MessageActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("Sale", message.getStringExtra("title"));
		// The message screen receives the raw HTML rather than the rendered text.
		assertEquals("<b>Half</b> price", message.getStringExtra("content"));
		Intent coupons = open(7);
		assertEquals(CouponsActivity.class.getName(), coupons.getComponent().getClassName());
		assertEquals("Sale", coupons.getStringExtra("titlename"));
	}

	@Test
	public void couponsNeedLoginOnlyWhenRequiredAndLoggedOut() {
		// With login required and no user id stored, coupons go to the login screen, which gets
		// the title so it can continue to coupons afterwards.
		LogoActivity.loginRequired = 1;
		Intent login = open(7);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertTrue(login.getBooleanExtra("isFromCoupons", false));
		assertEquals("Sale", login.getStringExtra("couponsTitleName"));
		// Storing a user id counts as logged in, so the same tap then goes straight to coupons.
		ServerStub.settings().edit().putInt("userid", 7).commit();
		assertEquals(CouponsActivity.class.getName(), open(7).getComponent().getClassName());
	}
}
