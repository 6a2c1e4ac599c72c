/*
 * Robolectric tests of the signup screen: each one builds a fresh SignupActivity, fills its
 * fields, clicks submit and checks what follows. A full form must open LogInActivity and leave the
 * profile in Host.prefs() under the um* keys. Blank fields must stop with one toast each, in form
 * order, and a password mismatch must stop with another, with no dialog and no next screen. A
 * second signup with an email already used must show the server's status toast and store nothing.
 * Host.install() runs before every test, and the emails carry System.nanoTime() so that they
 * differ from run to run.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Sets all seven fields. Last name and birth date are fixed, and the tests compare the stored
	 * profile against these exact strings ("Shah", "1990-5-17"). The confirm field gets the same
	 * value as the password, so the mismatch check passes.
	 */
	private static void fill(SignupActivity s, String first, String phone, String email, String password) {
		((EditText) s.findViewById(R.id.first_name)).setText(first);
		((EditText) s.findViewById(R.id.last_name)).setText("Shah");
		((EditText) s.findViewById(R.id.phone)).setText(phone);
		((EditText) s.findViewById(R.id.email)).setText(email);
		((EditText) s.findViewById(R.id.password)).setText(password);
		((EditText) s.findViewById(R.id.repassword)).setText(password);
		((EditText) s.findViewById(R.id.birth_date)).setText("1990-5-17");
	}

	@Test
	public void fullFormSignsUpStoresTheProfileAndOpensLogin() {
		// A unique address each run, so a server that still holds users from earlier signups does
		// not answer "already registered" as in the third test.
		String email = "new" + System.nanoTime() + "@example.com";
		SignupActivity s = Robolectric.buildActivity(SignupActivity.class).setup().get();
		fill(s, "Asha", "9876543210", email, "secret");
		s.findViewById(R.id.submit).performClick();
		// peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
		// next line still returns it.
		Host.waitFor(() -> shadowOf(s).peekNextStartedActivity() != null);

		Intent next = shadowOf(s).getNextStartedActivity();
		assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
		// The same address is expected under both umEmail and umUsername.
		assertEquals(email, Host.prefs().getString("umEmail", null));
		assertEquals(email, Host.prefs().getString("umUsername", null));
		assertEquals("Asha", Host.prefs().getString("umFirstName", null));
		assertEquals("Shah", Host.prefs().getString("umLastName", null));
		assertEquals("9876543210", Host.prefs().getString("umPhone", null));
		assertEquals("1990-5-17", Host.prefs().getString("umDOB", null));
		// The default "0" makes a missing umId fail the check in the same way as a stored "0".
		assertFalse(Host.prefs().getString("umId", "0").equals("0"));
	}

	@Test
	public void emptyFieldsStopWithTheToastOfTheFirstOne() {
		SignupActivity s = Robolectric.buildActivity(SignupActivity.class).setup().get();
		// Parallel to fields below: toasts[i] is the message expected while fields[i] is the first
		// empty field. The strings must match the app's own texts exactly, including "Enter Email
		// Number".
		String[] toasts = { "Enter first name", "Enter Mobile Number", "Enter Email Number", "Enter password",
				"Enter confirm password" };
		int[] fields = { R.id.first_name, R.id.phone, R.id.email, R.id.password, R.id.repassword };
		for (int i = 0; i < fields.length; i++) {
			s.findViewById(R.id.submit).performClick();
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			((EditText) s.findViewById(fields[i])).setText("x@example.com");
		}
		((EditText) s.findViewById(R.id.repassword)).setText("x@example.org");
		s.findViewById(R.id.submit).performClick();
		assertEquals("Password and confirm password do not match", ShadowToast.getTextOfLatestToast());
		// No dialog and no started screen show that the form was refused before anything was sent.
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(s).getNextStartedActivity());
	}

	@Test
	public void anEmailAlreadyTakenShowsTheServerStatus() {
		String email = "taken" + System.nanoTime() + "@example.com";
		SignupActivity first = Robolectric.buildActivity(SignupActivity.class).setup().get();
		fill(first, "Asha", "9876543210", email, "secret");
		first.findViewById(R.id.submit).performClick();
		Host.waitFor(() -> shadowOf(first).getNextStartedActivity() != null);
		// Clearing prefs here means the final assertFalse can only pass if the second signup wrote
		// nothing, rather than failing on the first signup's umId.
		Host.prefs().edit().clear().commit();

		SignupActivity second = Robolectric.buildActivity(SignupActivity.class).setup().get();
		fill(second, "Ravi", "9123456780", email, "other");
		second.findViewById(R.id.submit).performClick();
		// The toast text is the server's status message for a duplicate email, so the wait ends
		// only once that reply has come back.
		Host.waitFor(() -> "Email address is already registered".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(second).getNextStartedActivity());
		assertFalse(Host.prefs().contains("umId"));
	}
}
