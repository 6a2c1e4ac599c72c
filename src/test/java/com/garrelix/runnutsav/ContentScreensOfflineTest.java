/*
 * Opens each content screen with the network marked off, and checks that each one shows a "No
 * network" toast and that none opens a dialog.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensOfflineTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void withoutANetworkEachContentScreenSaysNoNetworkAndAsksNothing() {
		Host.setOnline(false);
		List<Class<? extends Activity>> screens = Arrays.asList(PhotoGalleryActivity.class,
				PhotoGridviewActivity.class, ActivitiesActivity.class, TentActivity.class,
				Tent_DeluxActivity.class, PlacesToVisiteActivity.class, TestimonialActivity.class,
				PackagesDetailsActivity.class, AboutRannUtsavActivity.class, aboutkutchwebview.class);
		for (Class<? extends Activity> screen : screens) {
			// Clearing toasts first means a toast left by an earlier screen cannot pass for this
			// one.
			ShadowToast.reset();
			// Every screen gets an "id" extra of "1", for those that read it.
			Robolectric.buildActivity(screen, new Intent().putExtra("id", "1")).setup();
			// The screen's name is the failure message, so a failure names the screen.
			assertEquals(screen.getSimpleName(), "No network", ShadowToast.getTextOfLatestToast());
		}
		// A request shows its progress dialog while it runs.
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}
}
