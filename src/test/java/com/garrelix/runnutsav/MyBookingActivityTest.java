/*
 * Checks My_BookingActivity's lookup by booking id. An empty id is refused by the screen itself
 * and an unknown one by the server. A reference created through BookingHandlersTest's hold and
 * book helpers opens MyBooking_ResponseActivity with that booking's details. The run applies the
 * same XML shadow that BookingActivityTest declares, and it reuses that class's day helper so the
 * expected dates match.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class MyBookingActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Sets the id and clicks submit without waiting; callers wait for the toast or for the next
	 * screen.
	 */
	private static My_BookingActivity ask(String id) {
		My_BookingActivity m = Robolectric.buildActivity(My_BookingActivity.class).setup().get();
		m.edit_bookingid.setText(id);
		m.btn_my_booking_submit.performClick();
		return m;
	}

	@Test
	public void anEmptyOrUnknownIdIsRefused() {
		// The empty id is refused before any request, so its toast is already showing when ask
		// returns.
		ask("");
		assertEquals("please enter booking id", ShadowToast.getTextOfLatestToast());

		// An unknown id needs the server's answer, so this case waits for its toast.
		My_BookingActivity m = ask("999999");
		Host.waitFor(() -> "Invalid Booking ID".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(m).getNextStartedActivity());
	}

	@Test
	public void aBookedReferenceOpensItsDetails() {
		// With 90 and 2, hold gives a check-in on day(90) and a check-out two days later on
		// day(92), as the date assertions below expect.
		String ref = BookingHandlersTest.hold(90, 2, "30361", 1).Getscode();
		assertEquals("true", BookingHandlersTest.book(ref, "Ravi Mehta", "9876543210"));

		My_BookingActivity m = ask(ref);
		Host.waitFor(() -> shadowOf(m).peekNextStartedActivity() != null);
		Intent details = shadowOf(m).getNextStartedActivity();
		assertEquals(MyBooking_ResponseActivity.class.getName(), details.getComponent().getClassName());

		MyBooking_ResponseActivity r = Robolectric.buildActivity(MyBooking_ResponseActivity.class, details).setup()
				.get();
		// Dates are expected as two-digit day, short month name and four-digit year.
		SimpleDateFormat shown = new SimpleDateFormat("dd MMM yyyy");
		assertEquals(ref, r.txt_bookRefNo.getText().toString());
		assertEquals("2 Night/ 3 Day Package", r.txt_ibPackage.getText().toString());
		assertEquals(shown.format(BookingActivityTest.day(90).getTime()), r.txt_ibCheckinDate.getText().toString());
		assertEquals(shown.format(BookingActivityTest.day(92).getTime()), r.txt_ibCheckoutDate.getText().toString());
		assertEquals("Deluxe AC Swiss Cottages", r.txt_ibTentType.getText().toString());
		assertEquals("Ravi Mehta", r.txt_ibGuestTypeName.getText().toString());
		assertEquals("9876543210", r.txt_ibGuestTypephone.getText().toString());
		assertEquals("guest@example.com P7654321 Passport", r.txt_ibGuestTypeEmail.getText() + " "
				+ r.txt_ibGuestTypeidentityNo.getText() + " " + r.txt_ibGuestTypetype.getText());
	}
}
