/*
 * Checks that the splash screen finishes and starts DashboardActivity, and that the dashboard then
 * stores a user id that the server answers for the device token.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void splashHandsOverToDashboardWhichStoresTheUmIdAnsweredForTheToken() {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// The splash finishes once it has handed over, so waiting on isFinishing lets its delayed
		// start run.
		Host.waitFor(home::isFinishing);
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

		// The dashboard is built from the splash's own intent, so it sees whatever extras the
		// splash passed.
		Robolectric.buildActivity(DashboardActivity.class, next).setup();
		Host.waitFor(() -> Host.prefs().contains("umId"));
		assertFalse(Host.prefs().getString("umId", "").isEmpty());
		assertFalse(Host.prefs().getString("umId", "").equals("0"));
	}
}
