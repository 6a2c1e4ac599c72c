/*
 * Robolectric tests for the package details screen. open(id) starts PackagesDetailsActivity with
 * an "id" extra and waits until the rates have filled in. tap clicks a button and builds the
 * PackageWebviewActivity it started. The tests compare rate fields, header and background drawable
 * for packages "1" and "2". The itinerary must load a web page that shares the details'
 * background, while inclusion and exclusion show plain text with the WebView gone.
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

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

@RunWith(RobolectricTestRunner.class)
public class PackagesDetailsActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void oneNightPackageShowsItsRatesAndOpensItsItineraryInclusionAndExclusion() {
		PackagesDetailsActivity details = open("1");
		assertEquals("1 Night / 2 Days Package", text(details, R.id.header_txt));
		assertEquals("9500/-", text(details, R.id.pre_rent));
		assertEquals("3000/-", text(details, R.id.pre_extra));
		assertEquals("10%", text(details, R.id.pre_sr));
		assertEquals("7500/-", text(details, R.id.ac_rent));
		assertEquals("2500/-", text(details, R.id.ac_extra));
		assertEquals("10%", text(details, R.id.ac_sr));
		assertEquals("5500/-", text(details, R.id.non_rent));
		assertEquals("2000/-", text(details, R.id.nonac_extra));
		assertEquals("Nil", text(details, R.id.nonac_sr));
		assertEquals(R.drawable.bg5, background(details, R.id.backimage));

		PackageWebviewActivity itinerary = tap(details, R.id.readmore_btn);
		assertEquals("1 Night / 2 Days Package", text(itinerary, R.id.header_txt));
		assertEquals("Itinerary", text(itinerary, R.id.page_title));
		// The itinerary URL is Constants.SERVER_URL_web followed by a per-package slug, here
		// "1night-2daypackage".
		assertEquals(Constants.SERVER_URL_web + "1night-2daypackage", loaded(itinerary));
		// The itinerary page reuses the background the details screen chose for this package.
		assertEquals(R.drawable.bg5, background(itinerary, R.id.myrviews));

		PackageWebviewActivity inclusion = tap(details, R.id.inclusion_btn);
		assertEquals("Inclusion", text(inclusion, R.id.page_title));
		// Inclusion shows no web page: the WebView is GONE and the text view carries the content.
		assertEquals(View.GONE, inclusion.findViewById(R.id.webview).getVisibility());
		String included = text(inclusion, R.id.text);
		assertTrue(included, included.contains("Stay for 1 night") && included.contains("Bus from Bhuj"));
		// The "<li>" check shows the list markup was turned into text rather than shown raw.
		assertFalse(included, included.contains("<li>"));

		PackageWebviewActivity exclusion = tap(details, R.id.exclusion_btn);
		assertEquals("Exclusion", text(exclusion, R.id.page_title));
		assertTrue(text(exclusion, R.id.text).contains("Paid adventure activities"));
	}

	@Test
	public void twoNightPackageOpensTheTwoNightItinerary() {
		PackagesDetailsActivity details = open("2");
		assertEquals("2 Nights / 3 Days Package", text(details, R.id.header_txt));
		assertEquals("17000/-", text(details, R.id.pre_rent));
		assertEquals(R.drawable.bg6, background(details, R.id.backimage));

		PackageWebviewActivity itinerary = tap(details, R.id.readmore_btn);
		assertEquals(Constants.SERVER_URL_web + "2night-3daypackage", loaded(itinerary));
		assertEquals(R.drawable.bg6, background(itinerary, R.id.myrviews));
	}

	private static PackagesDetailsActivity open(String id) {
		PackagesDetailsActivity details = Robolectric.buildActivity(PackagesDetailsActivity.class,
				new Intent().putExtra("id", id)).setup().get();
		// nonac_sr is the last rate field checked ("Nil" for package 1). Its having text is taken
		// as the sign that the rates have arrived.
		Host.waitFor(() -> !text(details, R.id.nonac_sr).isEmpty());
		return details;
	}

	private static PackageWebviewActivity tap(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// getNextStartedActivity removes the intent it returns, so repeated taps on the same
		// details screen each read their own intent.
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(PackageWebviewActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PackageWebviewActivity.class, next).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int background(Activity screen, int id) {
		// getCreatedFromResId gives the resource id the background drawable was built from, so the
		// result compares against R.drawable values.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	private static String loaded(Activity screen) {
		// This returns the last URL the WebView was asked to load, whether or not any page was
		// fetched.
		return shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
	}
}
