/*
 * Robolectric tests of the screens that show server pages in a WebView. They check the URL each
 * screen loads, its header text, its background drawable and, through title(), that the URL really
 * answers 200 with the expected title. open() chains the screens: it taps a view, asserts which
 * activity the tap started and builds that activity from the same intent, so any extras reach it.
 * loaded() reads the last URL of the view R.id.webview, and title() makes a real HTTP request.
 * These tests therefore need a server reachable at Constants.SERVER_URL_web once Host.install()
 * has run.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

/** The screens that show a page of the content server: About Rann Utsav, About Kutch, the web pages. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void aboutRannUtsavLoadsItsPageAndAboutKutchOpensTheKutchPage() throws IOException {
		AboutRannUtsavActivity about = Robolectric.buildActivity(AboutRannUtsavActivity.class).setup().get();
		// This screen's web view is R.id.webviewrun, not the R.id.webview that loaded() reads, so
		// the URL is read here directly.
		String page = shadowOf((WebView) about.findViewById(R.id.webviewrun)).getLastLoadedUrl();
		assertEquals(Constants.SERVER_URL_web + "rann-utsav", page);
		assertEquals("About Rann Utsav", title(page));
		// The cmsPages record that it posts for the page names the page's image.
		Host.waitFor(() -> about.imagename != null);
		assertEquals("rannutsav.jpg", about.imagename);

		aboutkutchwebview kutch = open(about, R.id.about_kutch, aboutkutchwebview.class);
		assertEquals("About Kutch", text(kutch, R.id.header_txt));
		assertEquals(Constants.SERVER_URL_web + "AboutKutch", loaded(kutch));
		assertEquals("About Kutch", title(loaded(kutch)));
	}

	@Test
	public void kutchMenuPagesLoadUnderTheirBannerWithTheirBackgrounds() throws IOException {
		Activity menu = Robolectric.buildActivity(aboutkutchwebview.class).setup().get();
		// The list view is clicked before any menu row is tapped, here and in the celebrations
		// test.
		menu.findViewById(R.id.list).performClick();

		// Each open() takes the next started intent off the queue, so every later call sees only
		// the intent of its own tap.
		WebviewActivity culture = open(menu, R.id.ll_culture, WebviewActivity.class);
		assertEquals("Culture", text(culture, R.id.header_txt));
		assertEquals(Constants.SERVER_URL_web + "Culture", loaded(culture));
		assertEquals("Culture", title(loaded(culture)));
		// getCreatedFromResId gives the drawable resource that the background was built from, so
		// each page is checked for its own banner image (bg15, bg14, bg17).
		assertEquals(R.drawable.bg15, shadowOf(culture.myrviews.getBackground()).getCreatedFromResId());

		WebviewActivity rail = open(menu, R.id.ll_rail, WebviewActivity.class);
		assertEquals("By Rail / Air / Road", text(rail, R.id.header_txt));
		assertEquals("By Rail / Air / Road", title(loaded(rail)));
		assertEquals(R.drawable.bg14, shadowOf(rail.myrviews.getBackground()).getCreatedFromResId());

		WebviewActivity festival = open(menu, R.id.ll_festival, WebviewActivity.class);
		assertEquals("Festival", title(loaded(festival)));
		assertEquals(R.drawable.bg17, shadowOf(festival.myrviews.getBackground()).getCreatedFromResId());

		WebviewActivity nearby = open(menu, R.id.ll_nearbyplaces, WebviewActivity.class);
		assertEquals("Nearby Places", text(nearby, R.id.header_txt));
		assertEquals("Nearby Places", title(loaded(nearby)));
		// Nearby Places is expected to have no background at all.
		assertNull(nearby.myrviews.getBackground());
	}

	@Test
	public void celebrationsOpensThePageUnderItsBanner() throws IOException {
		Activity menu = Robolectric.buildActivity(AboutRannUtsavActivity.class).setup().get();
		menu.findViewById(R.id.list).performClick();
		WebviewNewActivity celebrations = open(menu, R.id.ll_celebrations, WebviewNewActivity.class);
		assertEquals("Celebrations", text(celebrations, R.id.header_txt));
		assertEquals(Constants.SERVER_URL_web + "Celebrations", loaded(celebrations));
		assertEquals("Celebrations", title(loaded(celebrations)));
	}

	/** Taps the view and starts the screen that the tap asked for. */
	private static <T extends Activity> T open(Activity screen, int view, Class<T> expected) {
		// If the tap starts no activity, next is null and next.getComponent() throws, which fails
		// the test just as a wrong target would.
		screen.findViewById(view).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// Building from next rather than from the class alone hands the new screen the extras that
		// the tap put in the intent.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String loaded(Activity screen) {
		return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	/** The title of the page at url, which a real WebView would show. */
	private static String title(String url) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// The URL is the failure message, so a non-200 status names the page that failed.
		assertEquals(url, HttpURLConnection.HTTP_OK, c.getResponseCode());
		try (InputStream in = c.getInputStream()) {
			String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			// Takes the text between the tags; 7 is the length of "<title>". For example,
			// "<head><title>Culture</title>" gives "Culture". A page with no title tag makes
			// indexOf return -1, and substring then throws.
			return html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
		}
	}
}
