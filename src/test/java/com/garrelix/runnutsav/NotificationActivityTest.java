/*
 * Robolectric tests that drive the notification list from the dashboard. Each test stores a device
 * token, lets the dashboard register it, taps the notification button and builds
 * Notification_Activity from the intent that tap started. The helpers read the list's adapter
 * directly. They treat its last position as the "Load more" footer, so row counts leave the footer
 * out.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/** A device whose token the dashboard has sent to the server; returns the dashboard. */
	private DashboardActivity registeredDevice() {
		// The nanoTime suffix gives each test its own token, so no two tests in one JVM register
		// the same one.
		Host.prefs().edit().putString("devicetoken", "APA91-" + System.nanoTime()).commit();
		DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		// The stored umId is taken as the sign that the dashboard has finished sending the token;
		// the notification screen is opened only after that.
		Host.waitFor(() -> Host.prefs().contains("umId"));
		return board;
	}

	private static Notification_Activity open(DashboardActivity board) {
		// The click only records the intent. The test checks that the intent targets
		// Notification_Activity, then builds the activity from that same intent so any extras
		// reach it.
		board.btn_Notification.performClick();
		Intent next = shadowOf(board).getNextStartedActivity();
		assertEquals(Notification_Activity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(Notification_Activity.class, next).setup().get();
	}

	/** The list's rows, without its "Load more" footer. */
	private static int rows(Notification_Activity screen) {
		ListAdapter a = screen.listview.getAdapter();
		// For example, three rows plus one footer give an adapter count of 4, and this returns 3.
		return a.getCount() - screen.listview.getFooterViewsCount();
	}

	private static String row(Notification_Activity screen, int i) {
		View v = screen.listview.getAdapter().getView(i, null, screen.listview);
		return ((TextView) v.findViewById(android.R.id.text1)).getText() + " / "
				+ ((TextView) v.findViewById(android.R.id.text2)).getText();
	}

	private static TextView footer(Notification_Activity screen) {
		ListAdapter a = screen.listview.getAdapter();
		// The footer sits at the adapter's last position, after every row.
		return (TextView) a.getView(a.getCount() - 1, null, screen.listview);
	}

	@Test
	public void showsThePageOfThisDevicesNotificationsAndLoadingMoreAsksTheNextPage() {
		Notification_Activity screen = open(registeredDevice());
		Host.waitFor(() -> rows(screen) > 0);
		assertEquals(3, rows(screen));
		assertEquals("Early booking / Book 30 days ahead for the best tent choice.", row(screen, 0));
		assertEquals("Festival opens / Rann Utsav opens on 1 November.", row(screen, 2));

		footer(screen).performClick();
		// Read right after the click, before any reply, so the footer still shows its in-progress
		// text.
		assertEquals("Loading...", footer(screen).getText().toString());
		// Page 2 is empty: the indicator stops and the first page's rows stay, not doubled.
		Host.waitFor(() -> footer(screen).getText().toString().equals("Load more"));
		assertEquals(3, rows(screen));
	}

	@Test
	public void withoutNetworkNoPageIsAskedSoTheNextLoadAsksTheFirst() {
		DashboardActivity board = registeredDevice();
		// Going offline before the screen opens means its first page is never requested.
		Host.setOnline(false);
		Notification_Activity screen = open(board);
		assertEquals("No network", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(screen));

		Host.setOnline(true);
		// Three rows after this tap show that the load asked for page 1 rather than page 2.
		footer(screen).performClick();
		Host.waitFor(() -> rows(screen) > 0);
		assertEquals(3, rows(screen));
	}
}
