/*
 * Fills the booking contact form and checks both what reaches the server and how the screen
 * validates. A full submit is followed by reading the last booking out of the running
 * StandInServer through reflection, then pressing the confirmation's OK. The validation test fills
 * one field per pass and expects the toasts in the fields' order.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BookingContactUsActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Field ids in the order the screen checks them; both tests index this array together with
	 * their value or toast arrays.
	 */
	private static final int[] CHECKED = { R.id.name, R.id.mobile, R.id.email, R.id.comment };

	/** The last booking that the stand-in stored. */
	@SuppressWarnings("unchecked")
	private static Map<String, String> lastStored() throws Exception {
		Field running = StandInServer.class.getDeclaredField("RUNNING");
		running.setAccessible(true);
		// RUNNING maps ports to servers, and the port comes from the runnutsav.server URI, so this
		// reads the server the app is sending to.
		Object server = ((Map<Integer, ?>) running.get(null)).get(URI.create(System.getProperty("runnutsav.server")).getPort());
		Field stored = StandInServer.class.getDeclaredField("siteBookings");
		stored.setAccessible(true);
		List<Map<String, String>> bookings = (List<Map<String, String>>) stored.get(server);
		// The newest booking is last; an empty list would throw here.
		return bookings.get(bookings.size() - 1);
	}

	@Test
	public void aFullFormSendsTheBookingAndTheConfirmationsOkOpensTheDashboard() throws Exception {
		// the booking screens keep infants under Extra_per, children under infant, extra persons under child
		Host.prefs().edit().putString("Extra_per", "1").putString("infant", "2").putString("child", "3").commit();
		BookingContactUsActivity booking = Robolectric.buildActivity(BookingContactUsActivity.class).setup().get();
		// nanoTime makes each run's email distinct.
		String[] values = { "Asha Shah", "9876543210", "bk" + System.nanoTime() + "@example.com", "Late\narrival" };
		for (int i = 0; i < CHECKED.length; i++) {
			((EditText) booking.findViewById(CHECKED[i])).setText(values[i]);
		}
		booking.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

		Map<String, String> sent = lastStored();
		// The 1 stored under Extra_per goes out as bkInfant, the 2 under infant as bkChild, and
		// the 3 under child as bkExtraPax.
		assertEquals("1 2 3", sent.get("bkInfant") + " " + sent.get("bkChild") + " " + sent.get("bkExtraPax"));

		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(booking.isFinishing());
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFourChecksStopInTheirOrder() {
		BookingContactUsActivity booking = Robolectric.buildActivity(BookingContactUsActivity.class).setup().get();
		String[] toasts = { "Enter first name", "Enter Mobile Number", "Enter Email Number", "Enter confirm password" };
		// Each pass submits with field i still empty and expects its toast, then fills that field
		// so the next pass stops one field later; after the last fill nothing is submitted.
		for (int i = 0; i < CHECKED.length; i++) {
			booking.findViewById(R.id.submit).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((EditText) booking.findViewById(CHECKED[i])).setText("x@example.com");
		}
		// No dialog means no check let a submit through.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
