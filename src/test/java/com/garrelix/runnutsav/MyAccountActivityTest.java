/*
 * Checks MyAccountActivity's map button, its location updates and its logout. The map intent
 * starts from the last known location that Host.install sets. The screen registers itself as a
 * location listener while it is alive. Logout clears the login status and returns to the
 * dashboard.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void theMapButtonViewsDirectionsFromTheLastKnownLocationToThePickupPoint() {
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		// The saddr part of the expected URL is the location that Host.install set; the daddr part
		// is a fixed point.
		account.findViewById(R.id.map_btn).performClick();
		Intent map = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?saddr=23.25,69.67&daddr=23.7337326,69.85974060000001",
				map.getDataString());
	}

	@Test
	public void theScreensLocationUpdatesEndWithIt() {
		ActivityController<MyAccountActivity> screen = Robolectric.buildActivity(MyAccountActivity.class).setup();
		LocationManager lm = (LocationManager) screen.get().getSystemService(Context.LOCATION_SERVICE);
		// The activity itself is the registered LocationListener.
		assertTrue(shadowOf(lm).getRequestLocationUpdateListeners().contains(screen.get()));
		// Running the full pause, stop and destroy sequence shows that the activity removes itself
		// as a listener along the way.
		screen.pause().stop().destroy();
		assertFalse(shadowOf(lm).getRequestLocationUpdateListeners().contains(screen.get()));
	}

	@Test
	public void logoutClearsTheLoginStatusAndReturnsToTheDashboard() {
		// Seeds a logged-in state for the logout to clear.
		Host.prefs().edit().putString("loginstatus", "login").putString("umId", "7").commit();
		MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
		account.findViewById(R.id.logout_btn).performClick();
		Intent next = shadowOf(account).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
		assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// Logout stores an empty string rather than removing the key; with the null default, a
		// removed key would fail this check.
		assertEquals("", Host.prefs().getString("loginstatus", null));
	}
}
