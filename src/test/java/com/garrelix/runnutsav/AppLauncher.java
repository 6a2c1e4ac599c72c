package com.garrelix.runnutsav;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Starts the app as Android would, with Robolectric as the host: the stand-in server, the
 * install-time permissions, a device location, then the launcher activity. After the splash it
 * prints the screen in front, its buttons' labels and the umId that the app stored.
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Host.install();
		Activity home = Robolectric.setupActivity(HomeActivity.class);
		Host.runStartedServices();
		Host.waitFor(home::isFinishing);
		Intent next = shadowOf(home).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity front = Robolectric.buildActivity(screen, next).setup().get();
		Host.waitFor(() -> Host.prefs().contains("umId"));

		StringBuilder labels = new StringBuilder();
		collectButtons(front.getWindow().getDecorView(), labels);
		System.out.println("Screen: " + front.getClass().getSimpleName());
		System.out.println("Buttons:" + labels);
		System.out.println("umId: " + Host.prefs().getString("umId", ""));
	}

	private static void collectButtons(View view, StringBuilder labels) {
		if (view instanceof Button && view.isShown()) {
			labels.append(" [").append(((Button) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectButtons(group.getChildAt(i), labels);
			}
		}
	}
}
