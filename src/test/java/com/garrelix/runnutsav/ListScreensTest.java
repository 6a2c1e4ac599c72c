/*
 * Checks the three list screens against the server's data: row counts, texts, alternating row
 * colours, and images that the image loader fetched from the expected URLs. Each test builds a
 * screen, then waits with Host.waitFor until the download has set the list adapter, since rows
 * exist only after that. The text and colour helpers read child views by id from a row or from a
 * screen's decor view.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

/** The list screens: tent facilities, places to visit with their details, testimonials. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void tentFacilitiesAreListedInAlternatingColours() {
		// Built without an intent, so the screen depends only on what it downloads.
		TentActivity tent = Robolectric.buildActivity(TentActivity.class).setup().get();
		ListView rows = tent.findViewById(R.id.listview);
		// The adapter is set only once the download has finished, so the row views below exist
		// only after this wait.
		Host.waitFor(() -> rows.getAdapter() != null);
		// Four rows, one for each facility the server returns.
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("Premium Tent", text(rows.getChildAt(0), R.id.text));
		assertEquals("Deluxe AC Swiss Cottage", text(rows.getChildAt(1), R.id.text));
		// Row colours alternate by position: even rows are the grey tone and odd rows are white,
		// so index 2 is grey again.
		assertEquals(Color.parseColor("#F6F6F6"), colour(rows.getChildAt(0)));
		assertEquals(Color.WHITE, colour(rows.getChildAt(1)));
		assertEquals(Color.parseColor("#F6F6F6"), colour(rows.getChildAt(2)));
		// assertShows waits for a bitmap and checks that the image loader's memory cache holds
		// that same bitmap under the image base URL plus the file name.
		Host.assertShows(Constants.SERVER_URL_TENT_IMAGES + "premium.jpg", rows.getChildAt(0).findViewById(R.id.img));
	}

	@Test
	public void placesAreListedAndARowOpensThePlaceWithItsImageDescriptionAndTitle() {
		PlacesToVisiteActivity places = Robolectric.buildActivity(PlacesToVisiteActivity.class).setup().get();
		ListView rows = places.findViewById(R.id.listview);
		Host.waitFor(() -> rows.getAdapter() != null);
		assertEquals(4, rows.getAdapter().getCount());
		assertEquals("Kala Dungar", text(rows.getChildAt(0), R.id.text));
		Host.assertShows(Constants.SERVER_URL_PLACES_IMAGES + "kaladungar.jpg", rows.getChildAt(0).findViewById(R.id.img));

		// Clicking the second row, index 1, has to open the details for that row and not for the
		// first.
		rows.getChildAt(1).performClick();
		Intent open = shadowOf(places).getNextStartedActivity();
		assertEquals(PlacestovisiteDetailsActivity.class.getName(), open.getComponent().getClassName());
		// The details screen is built from the intent that the row click recorded, so title, text
		// and image all come from what the list passed on.
		PlacestovisiteDetailsActivity place = Robolectric.buildActivity(PlacestovisiteDetailsActivity.class, open)
				.setup().get();
		assertEquals("Dholavira", text(place.getWindow().getDecorView(), R.id.placeoftitle));
		assertEquals("Excavated Harappan city on Khadir island.", text(place.getWindow().getDecorView(), R.id.details));
		Host.assertShows(Constants.SERVER_URL_PLACES_IMAGES + "dholavira.jpg", place.findViewById(R.id.image));
	}

	@Test
	public void testimonialsListEachNameAndDescription() {
		TestimonialActivity testimonials = Robolectric.buildActivity(TestimonialActivity.class).setup().get();
		ListView rows = testimonials.findViewById(R.id.tesimonial_list);
		Host.waitFor(() -> rows.getAdapter() != null);
		assertEquals(3, rows.getAdapter().getCount());
		assertEquals("Asha Mehta", text(rows.getChildAt(0), R.id.name));
		assertEquals("The full moon night on the white desert was unforgettable.", text(rows.getChildAt(0), R.id.desc));
		assertEquals("Claire Dubois", text(rows.getChildAt(2), R.id.name));
		assertEquals("The camel safari and the craft villages were the highlights.", text(rows.getChildAt(2), R.id.desc));
		Host.assertShows(Constants.SERVER_URL_PHOTO_TESTIMONIAL + "asha.jpg", rows.getChildAt(0).findViewById(R.id.image));
		Host.assertShows(Constants.SERVER_URL_PHOTO_TESTIMONIAL + "claire.jpg", rows.getChildAt(2).findViewById(R.id.image));
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the background of the row's main_ll, which has to be a plain ColorDrawable for this
	 * cast to work.
	 */
	private static int colour(View row) {
		return ((ColorDrawable) row.findViewById(R.id.main_ll).getBackground()).getColor();
	}
}
