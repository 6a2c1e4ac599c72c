/*
 * Robolectric tests for the fixed-content screens: About Kutch, accommodation and tents, packages,
 * settings, videos and the barcode scanner fragment. Most tests click a view by id through
 * Host.click and read the started intent through Host.next, checking its extras. Others build the
 * target activity from that intent and compare header text, background resource ids and gallery
 * drawables. The slideshow test moves the main looper's clock by hand, so timing is exact and no
 * real time passes.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Every screen here uses the same header_txt id, so one helper reads them all.
	 */
	private static String header(Activity a) {
		return ((TextView) a.findViewById(R.id.header_txt)).getText().toString();
	}

	@Test
	public void aboutKutchTilesOpenTheirPages() {
		AboutKutchActivity a = Robolectric.buildActivity(AboutKutchActivity.class).setup().get();
		// tiles and pages are parallel arrays. Tile t must start WebviewActivity with pages[t][0]
		// as "banner" and pages[t][1] as "action".
		int[] tiles = { R.id.nearby_ll, R.id.information_ll, R.id.culture_ll, R.id.fastival_ll, R.id.travel_map_ll,
				R.id.rail_ll };
		String[][] pages = { { "Nearby Places", "nearbyplaces" }, { "About RannUtsav", "rann-utsav" },
				{ "Culture", "Culture" }, { "Festival", "Festival" }, { "Travel Map", "TravelMap" },
				{ "Rail / Air / By Road", "Rail-Air-ByRoad" } };
		for (int t = 0; t < tiles.length; t++) {
			Host.click(a, tiles[t]);
			Intent i = Host.next(a, WebviewActivity.class);
			assertEquals(pages[t][0], i.getStringExtra("banner"));
			assertEquals(pages[t][1], i.getStringExtra("action"));
		}
	}

	@Test
	public void accommodationButtonsAndTentLabelsOpenTheirCategory() {
		AccomodationActivity acc = Robolectric.buildActivity(AccomodationActivity.class).setup().get();
		int[] buttons = { R.id.premimum_btn, R.id.deluxe_btn, R.id.non_ac_btn, R.id.darbari_btn };
		// The first three actions are reused below for the three tent labels, in the same order.
		String[] actions = { "premium", "delux", "nonac", "darbari" };
		for (int b = 0; b < buttons.length; b++) {
			Host.click(acc, buttons[b]);
			assertEquals(actions[b], Host.next(acc, AccomodationDetailsActivity.class).getStringExtra("action"));
		}
		AccomodationDetailsActivity darbari = Robolectric.buildActivity(AccomodationDetailsActivity.class,
				new Intent().putExtra("action", "darbari")).setup().get();
		assertEquals("Darbari Tents", header(darbari));
		assertEquals(4, ((Gallery) darbari.findViewById(R.id.gallery)).getAdapter().getCount());

		TentNewActivity tent = Robolectric.buildActivity(TentNewActivity.class).setup().get();
		int[] labels = { R.id.tnt_premium, R.id.tnt_delux, R.id.tnt_noneac };
		// Each row holds the header, the start of the details text, the background drawable, and
		// the gallery drawables in order.
		Object[][] shown = { { "Premium Tents", "A 44 sq.mt.", R.drawable.bg20, new int[] { R.drawable.premiumone, R.drawable.premiumtwo, R.drawable.premiumthree } },
				{ "Deluxe AC Swiss Cottages", "Deluxe A/c Swiss Cottage", R.drawable.bg23, new int[] { R.drawable.deluxone, R.drawable.deluxtwo, R.drawable.deluxthree } },
				{ "Non-AC Swiss Cottages", "A 36 sq.mt.", R.drawable.bg21, new int[] { R.drawable.nonacone, R.drawable.nonactwo } } };
		for (int l = 0; l < labels.length; l++) {
			Host.click(tent, labels[l]);
			Intent intent = Host.next(tent, AccomodationDetailsActivity.class);
			assertEquals(actions[l], intent.getStringExtra("action"));

			AccomodationDetailsActivity d = Robolectric.buildActivity(AccomodationDetailsActivity.class, intent).setup().get();
			assertEquals(shown[l][0], header(d));
			assertTrue(((TextView) d.findViewById(R.id.details)).getText().toString().startsWith((String) shown[l][1]));
			assertEquals(shown[l][2], shadowOf(d.findViewById(R.id.relativeback).getBackground()).getCreatedFromResId());
			Gallery gallery = d.findViewById(R.id.gallery);
			int[] photos = (int[]) shown[l][3];
			assertEquals(photos.length, gallery.getAdapter().getCount());
			for (int p = 0; p < photos.length; p++) {
				ImageView photo = (ImageView) gallery.getAdapter().getView(p, null, gallery);
				assertEquals(photos[p], shadowOf(photo.getDrawable()).getCreatedFromResId());
			}
			// Each details screen is finished before the next label is tried, so at most one is
			// alive at a time.
			d.finish();
		}
	}

	@Test
	public void accommodationGalleryMovesOnEveryThreeSecondsAndWraps() {
		ActivityController<AccomodationDetailsActivity> screen = Robolectric.buildActivity(AccomodationDetailsActivity.class,
				new Intent().putExtra("action", "premium")).setup();
		AccomodationDetailsActivity d = screen.get();
		Gallery gallery = d.findViewById(R.id.gallery);
		assertEquals(0, gallery.getSelectedItemPosition());
		// The main looper's clock only moves when the test idles it, so the slideshow's delays can
		// be stepped through exactly.
		ShadowLooper main = shadowOf(d.getMainLooper());
		// At 2900 ms nothing has moved yet. The first step therefore comes later than that, and
		// the loop below expects one step every 3 seconds.
		main.idleFor(Duration.ofMillis(2900));
		assertEquals(0, gallery.getSelectedItemPosition());
		// The premium gallery has three photos, so the selection runs 1, 2, then wraps to 0, then
		// 1.
		for (int expected : new int[] { 1, 2, 0, 1 }) {
			main.idleFor(Duration.ofSeconds(3));
			assertEquals(expected, gallery.getSelectedItemPosition());
		}
		// the slideshow ends with the screen
		screen.pause().stop().destroy();
		// After destroy, another 3 seconds leaves the selection at 1, where the loop stopped.
		main.idleFor(Duration.ofSeconds(3));
		assertEquals(1, gallery.getSelectedItemPosition());
	}

	@Test
	public void staticScreensShowTheirHeaderAndBackClosesThem() {
		// Header strings are compared exactly, including the trailing spaces and the embedded
		// newline.
		Object[][] screens = { { facilityActivity.class, "Facilities" }, { SitelayoutActivity.class, "Site Layout" },
				{ Tent_NoneAc_activity.class, "None AC\n Swiss Cottages" }, { tent_premium_activity.class, "Premium Tent" },
				{ Package1.class, "1 Night / 2 Days Package " }, { Package2.class, "2 Night / 3 Days Package " },
				{ SettingActivity.class, "Settings" }, { VideoGalleryActivity.class, "Video Gallery" } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.buildActivity((Class<? extends Activity>) s[0]).setup().get();
			assertEquals(s[1], header(a));
			Host.click(a, R.id.back);
			// The class name is the failure message, naming the screen whose back button did not
			// finish it.
			assertTrue(a.getClass().getSimpleName(), a.isFinishing());
		}
		Tent_NoneAc_activity nonac = Robolectric.buildActivity(Tent_NoneAc_activity.class).setup().get();
		assertTrue(((TextView) nonac.findViewById(R.id.tent_delux_txtnoneacdetail)).getText().toString()
				.startsWith("NON A.C. Swiss Cottage Tent"));
	}

	@Test
	public void packageScreensHomeOpensTheDashboard() {
		for (Class<? extends Activity> screen : java.util.List.of(Package1.class, Package2.class)) {
			Activity a = Robolectric.buildActivity(screen).setup().get();
			// On both package screens, home must start the dashboard and finish the current
			// screen.
			Host.click(a, R.id.home);
			Host.next(a, DashboardActivity.class);
			assertTrue(a.isFinishing());
		}
	}

	@Test
	public void settingSwitchFlipsBetweenOffAndOn() {
		SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
		View sw = a.findViewById(R.id.switch_btn);
		// The switch starts on on_swt, and each click swaps the background between off_swt and
		// on_swt.
		assertEquals(R.drawable.on_swt, shadowOf(sw.getBackground()).getCreatedFromResId());
		Host.click(a, R.id.switch_btn);
		assertEquals(R.drawable.off_swt, shadowOf(sw.getBackground()).getCreatedFromResId());
		Host.click(a, R.id.switch_btn);
		assertEquals(R.drawable.on_swt, shadowOf(sw.getBackground()).getCreatedFromResId());
		Host.click(a, R.id.switch_btn);
		assertEquals(R.drawable.off_swt, shadowOf(sw.getBackground()).getCreatedFromResId());
	}

	@Test
	public void videoTilesViewTheirVideos() {
		VideoGalleryActivity a = Robolectric.buildActivity(VideoGalleryActivity.class).setup().get();
		int[] tiles = { R.id.vedio_l, R.id.vedio_ll, R.id.vedio_lll };
		String[] videos = { "SW5UIucqlZA", "ZgHThSNIu4E", "cdqSJvMC3vo" };
		for (int t = 0; t < tiles.length; t++) {
			Host.click(a, tiles[t]);
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			// Each tile starts an ACTION_VIEW intent for a YouTube watch URL built from its video
			// id.
			assertEquals("https://www.youtube.com/watch?v=" + videos[t] + "&feature=player_detailpage", i.getDataString());
		}
	}

	@Test
	public void scannerFragmentToastsEachResultAndViewsWebLinks() {
		Activity host = Robolectric.buildActivity(facilityActivity.class).setup().get();
		SampleFragment scanner = new SampleFragment();
		// commitNow attaches the fragment at once, so handleResult runs with an activity to show
		// toasts and start intents.
		host.getFragmentManager().beginTransaction().add(scanner, "scanner").commitNow();

		scanner.handleResult(new Result("TENT-42", null, null, BarcodeFormat.QR_CODE));
		assertEquals("Scan: TENT-42", ShadowToast.getTextOfLatestToast());
		// Plain text only raises a toast; no activity is started.
		assertNull(shadowOf(host).getNextStartedActivity());

		// The scheme is upper case, yet the result is still viewed as a web link, and the intent
		// keeps the text unchanged.
		scanner.handleResult(new Result("HTTP://example.org/tent", null, null, BarcodeFormat.QR_CODE));
		assertEquals("Scan: HTTP://example.org/tent", ShadowToast.getTextOfLatestToast());
		Intent view = shadowOf(host).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("HTTP://example.org/tent", view.getDataString());
	}
}
