/*
 * Exercises the push path end to end: registration started when HomeActivity launches, and what
 * GCMIntentService does with a message depending on which activity ActivityManager reports on top.
 * push hands a GCM RECEIVE intent to GCMBroadcastReceiver, and Host.runStartedServices then runs
 * each recorded service intent through GCMIntentService. Each test then idles the main looper with
 * Host.waitFor until the effect shows. Tests share the static Constants.DEVICE_TOKEN and the app's
 * preferences through Host.prefs. topActivity has to be called before push for the outcome to
 * depend on it.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.garrelix.runnutsav.util.Constants;
import com.google.android.gcm.GCMBroadcastReceiver;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest {

	private Application app;

	@Before
	public void install() throws Exception {
		// install starts the server, grants the manifest's permissions and sets a last known
		// location; the returned app is kept for its shadows.
		app = Host.install();
		// Reset so that the registration test's wait for a non-empty token can only end on a token
		// set during that test.
		Constants.DEVICE_TOKEN = "";
	}

	/** The top task's top activity, as ActivityManager reports it. */
	private void topActivity(String pkg, String cls) {
		// The shadow ActivityManager reports this one-element list as the running tasks, so its
		// topActivity is the activity the service finds in front.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(pkg, cls);
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	/** GCM delivers a push: the manifest's receiver hands it on to GCMIntentService. */
	private void push(String msg) {
		// The "msg" extra carries the text that the tests later find under PushMsgkey and on the
		// message screen.
		Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
		intent.addCategory(app.getPackageName());
		intent.putExtra("msg", msg);
		// Under Robolectric, onReceive only records the service start; without runStartedServices,
		// GCMIntentService would never be created and the push would go unhandled.
		new GCMBroadcastReceiver().onReceive(app, intent);
		Host.runStartedServices();
	}

	/**
	 * Builds the message screen from the intent that the app started, through create, start and
	 * resume, and reads the text its txt_message field shows.
	 */
	private String shownMessage(Intent intent) {
		NotificationMsgDisplayActivity screen = Robolectric
				.buildActivity(NotificationMsgDisplayActivity.class, intent).setup().get();
		return screen.txt_message.getText().toString();
	}

	/**
	 * Every notification currently posted, as an array so that tests can count and index them.
	 */
	private Notification[] notifications() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		return shadowOf(nm).getAllNotifications().toArray(new Notification[0]);
	}

	@Test
	public void registrationReachesOnRegisteredAndTheNextLaunchStoresTheToken() {
		// The splash starts registration as a service, so runStartedServices has to run before the
		// wait on the token can succeed.
		HomeActivity first = Robolectric.setupActivity(HomeActivity.class);
		Host.runStartedServices();
		Host.waitFor(() -> !Constants.DEVICE_TOKEN.isEmpty());
		assertTrue(Constants.DEVICE_TOKEN.startsWith("APA91-"));

		// A second launch, made once the token exists, is what stores it under "devicetoken".
		HomeActivity next = Robolectric.setupActivity(HomeActivity.class);
		assertEquals(Constants.DEVICE_TOKEN, Host.prefs().getString("devicetoken", ""));
		// Both splashes have to reach finishing, so that neither one's hand-off is still pending
		// when the test ends.
		Host.waitFor(() -> first.isFinishing() && next.isFinishing());
	}

	@Test
	public void messageWhileTheAppIsInFrontOpensTheMessageScreen() {
		// The app's own package with DashboardActivity on top makes the push count as arriving
		// while the app is in front.
		topActivity(app.getPackageName(), DashboardActivity.class.getName());
		push("Gates open at six");
		// peek leaves the started intent in place so that getNextStartedActivity can take it
		// below.
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		assertEquals("Gates open at six", Host.prefs().getString("PushMsgkey", ""));
		assertEquals(DashboardActivity.class.getName(),
				Host.prefs().getString("whichActivityOpenNamekey", ""));
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(NotificationMsgDisplayActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("Gates open at six", shownMessage(opened));
		// In the in-front case the message opens a screen directly and no notification is posted.
		assertEquals(0, notifications().length);
	}

	@Test
	public void messageWhileAnotherAppIsInFrontPostsANotificationThatLeadsToTheMessage() throws Exception {
		// A launcher on top makes the app count as in the background.
		topActivity("com.android.launcher", "com.android.launcher.Launcher");
		push("Camel safari at dawn");
		Host.waitFor(() -> notifications().length > 0);

		assertEquals("Camel safari at dawn", Host.prefs().getString("PushMsgkey", ""));
		assertEquals("com.android.launcher.Launcher", Host.prefs().getString("whichActivityOpenNamekey", ""));
		// In the background case the push starts no activity; it only posts a notification.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
		Notification[] posted = notifications();
		assertEquals(1, posted.length);
		Notification n = posted[0];
		assertEquals("Camel safari at dawn", n.tickerText.toString());
		assertEquals("Camel safari at dawn", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(R.drawable.ic_launcher, n.icon);
		// Vibration timings in milliseconds: wait 100, vibrate 250, wait 100, vibrate 500.
		assertArrayEquals(new long[]{100, 250, 100, 500}, n.vibrate);
		assertEquals(Settings.System.DEFAULT_NOTIFICATION_URI, n.sound);

		// Sending the content PendingIntent records its activity start on the app, as a tap on the
		// notification would.
		n.contentIntent.send();
		Intent tapped = shadowOf(app).getNextStartedActivity();
		// The tap passes through three screens: IncomingMessageView, then DashboardActivity, then
		// the message screen. Each is built from the previous one's intent, so the message has to
		// survive every hand-off.
		assertEquals(IncomingMessageView.class.getName(), tapped.getComponent().getClassName());
		IncomingMessageView incoming = Robolectric.buildActivity(IncomingMessageView.class, tapped).setup().get();
		Intent dashboard = shadowOf(incoming).getNextStartedActivity();
		assertEquals(DashboardActivity.class.getName(), dashboard.getComponent().getClassName());
		DashboardActivity board = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup().get();
		Intent message = shadowOf(board).getNextStartedActivity();
		assertEquals(NotificationMsgDisplayActivity.class.getName(), message.getComponent().getClassName());
		assertEquals("Camel safari at dawn", shownMessage(message));
		// The flag is reset, so the dashboard's next start does not show the message again.
		assertEquals("home", Host.prefs().getString("activity", ""));
	}

	@Test
	public void withNoTaskReportedAPushCountsAsInFront() {
		// No topActivity call, so ActivityManager reports no task at all.
		push("Kite festival today");
		Host.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

		// The "?" default separates a missing key from the empty class name stored when no task is
		// reported.
		assertEquals("", Host.prefs().getString("whichActivityOpenNamekey", "?"));
		assertEquals(NotificationMsgDisplayActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, notifications().length);
	}

	@Test
	public void aNewPushReplacesTheNotificationOfTheLast() {
		// Both pushes arrive while the app is in the background, so each one posts a notification.
		topActivity("com.android.launcher", "com.android.launcher.Launcher");
		push("First");
		Host.waitFor(() -> notifications().length > 0);
		push("Second");
		// Waits on index 0 because the second post is expected to replace the first rather than
		// add a second notification.
		Host.waitFor(() -> notifications()[0].tickerText.toString().equals("Second"));

		Notification[] posted = notifications();
		// A count of one shows that the second notification replaced the first.
		assertEquals(1, posted.length);
		assertEquals("Second", posted[0].tickerText.toString());
		assertEquals("Second", Host.prefs().getString("PushMsgkey", ""));
	}
}
