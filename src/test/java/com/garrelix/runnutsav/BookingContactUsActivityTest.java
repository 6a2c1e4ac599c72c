package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class BookingContactUsActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	private static final int[] CHECKED = { R.id.name, R.id.mobile, R.id.email, R.id.comment };

	@Test
	public void aFullFormSendsTheBookingAndTheConfirmationsOkOpensTheDashboard() {
		BookingContactUsActivity booking = Robolectric.buildActivity(BookingContactUsActivity.class).setup().get();
		String[] values = { "Asha Shah", "9876543210", "bk" + System.nanoTime() + "@example.com", "Late\narrival" };
		for (int i = 0; i < CHECKED.length; i++) {
			((EditText) booking.findViewById(CHECKED[i])).setText(values[i]);
		}
		booking.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		assertTrue(booking.isFinishing());
		assertEquals(DashboardActivity.class.getName(),
				shadowOf(booking).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theFourChecksStopInTheirOrder() {
		BookingContactUsActivity booking = Robolectric.buildActivity(BookingContactUsActivity.class).setup().get();
		String[] toasts = { "Enter first name", "Enter Mobile Number", "Enter Email Number", "Enter confirm password" };
		for (int i = 0; i < CHECKED.length; i++) {
			booking.findViewById(R.id.submit).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((EditText) booking.findViewById(CHECKED[i])).setText("x@example.com");
		}
		assertNull(ShadowDialog.getLatestDialog());
	}
}
