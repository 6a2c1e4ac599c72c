package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.garrelix.runnutsav.util.Constants;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import stubs.server.StandInServer;

/**
 * The host's part for tests and the launcher: the stand-in server with the settings that point
 * the app at it, the permissions Android grants at install for this target, a device location,
 * and running the main looper while the app's background work finishes.
 */
final class Host {

	private Host() {
	}

	private static boolean started;

	/**
	 * Starts the stand-in server at the address that the build's runnutsav.* properties name, once
	 * per JVM: a sandbox that finds the port taken uses the server that another one started.
	 */
	static void startServer() {
		if (!started) {
			try {
				StandInServer.start(URI.create(System.getProperty("runnutsav.server")).getPort());
			} catch (UncheckedIOException alreadyRunning) {
				// started by another sandbox of this JVM
			}
			started = true;
		}
	}

	/** A fresh app: the server, the granted permissions, a location. */
	static Application install() throws Exception {
		startServer();
		Application app = RuntimeEnvironment.getApplication();
		// Below target 23 Android grants at install every permission that the manifest asks for.
		shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(23.25);
		location.setLongitude(69.67);
		location.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
		// The image loader is one per process and keeps the first test's app; start with a fresh
		// one, as a new process would.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		return app;
	}

	/** Connects or disconnects the mobile network; wifi stays off. */
	static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			boolean on = online && type == ConnectivityManager.TYPE_MOBILE;
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		}
	}

	/** Clicks the view as a user would: only a view on screen takes the click. */
	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertTrue(shadowOf(v).checkedPerformClick());
	}

	/** The screen that the activity started next, which must be the given one. */
	static Intent next(Activity a, Class<?> screen) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	/** Runs the services that the app started, as Android would. */
	static void runStartedServices() {
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Robolectric.buildService(GCMIntentService.class, intent).create().startCommand(0, 1);
		}
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PRE, Context.MODE_PRIVATE);
	}

	/** The body of the stand-in's answer at url, fetched as the test's own request. */
	static String get(String url) throws IOException {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Runs the steps with the content server's address on a closed port, as when it cannot be reached. */
	static void withServerUnreachable(Runnable steps) {
		String server = Constants.SERVER_URL;
		Constants.SERVER_URL = "http://127.0.0.1:1/whiterunn/json.php?";
		try {
			steps.run();
		} finally {
			Constants.SERVER_URL = server;
		}
	}

	/** Runs the main looper until the condition holds, failing after ten seconds. */
	static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** Waits until the view shows an image, and checks that the image loader fetched it from url. */
	static void assertShows(String url, View view) {
		ImageView image = (ImageView) view;
		waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
		boolean fromUrl = false;
		for (Bitmap b : MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache())) {
			fromUrl |= b == shown;
		}
		assertTrue("shows " + url, fromUrl);
	}
}
