/*
 * Checks the contact screen's enquiry form, its validation order, and its call and mail rows. A
 * full submit waits for the result dialog, whose OK both dismisses it and finishes the screen. The
 * validation test fills the fields one at a time in FIELDS order, and the row taps are read back
 * from the intents they start.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class ContactUsActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Ids in the order the screen checks them, matched by index with the values and toasts arrays.
	 */
	private static final int[] FIELDS = { R.id.name, R.id.mobile, R.id.email, R.id.subject, R.id.comment };

	@Test
	public void aFullFormSendsTheEnquiryAndTheDialogsOkClosesTheScreen() {
		// the deluxe tent screen's album request before does not change what the enquiry sends
		Tent_DeluxActivity delux = Robolectric.buildActivity(Tent_DeluxActivity.class).setup().get();
		// The deluxe screen's image list must be filled before the enquiry is sent.
		Host.waitFor(() -> !delux.arrayImages.isEmpty());
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		// The values include a quotation mark and a line break, and nanoTime keeps the email
		// distinct.
		String[] values = { "Asha \"A\" Shah", "9876543210", "enq" + System.nanoTime() + "@example.com", "Tents",
				"Two nights\nfor four?" };
		for (int i = 0; i < FIELDS.length; i++) {
			((EditText) contact.findViewById(FIELDS[i])).setText(values[i]);
		}
		contact.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);

		Dialog dialog = ShadowDialog.getLatestDialog();
		// The screen stays open until OK is pressed.
		assertFalse(contact.isFinishing());
		dialog.findViewById(R.id.btn_ok).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(contact.isFinishing());
	}

	@Test
	public void theFiveChecksStopInTheirOrder() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		String[] toasts = { "Enter first name", "Enter Mobile Number", "Enter Email Number", "Enter password",
				"Enter confirm password" };
		for (int i = 0; i < FIELDS.length; i++) {
			// Each pass submits with field i empty and expects its toast, then fills that field.
			contact.findViewById(R.id.submit).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((EditText) contact.findViewById(FIELDS[i])).setText("x@example.com");
		}
		// No dialog shows, as no check let a submit through.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theCallRowsCallTheirNumbersAndTheMailRowOffersAChooser() {
		ContactUsActivity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
		contact.findViewById(R.id.tollfree).performClick();
		// getNextStartedActivity removes the intent it returns, so each tap's intent is read in
		// turn.
		Intent call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// ACTION_CALL with a tel: URI places the call directly instead of opening the dialer.
		assertEquals("tel:18005550100", call.getDataString());

		contact.findViewById(R.id.phoneno).performClick();
		call = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:915550100100", call.getDataString());

		contact.findViewById(R.id.email_ll).performClick();
		Intent chooser = shadowOf(contact).getNextStartedActivity();
		// The mail row wraps an ACTION_SEND intent in a chooser, which carries it in EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// EXTRA_EMAIL holds the recipient as a one-element array.
		assertArrayEquals(new String[] { "info@desertfestival.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
