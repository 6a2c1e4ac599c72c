/*
 * Checks the forgot-password screen against the server. An account registered through the sign-up
 * screen is recovered, an unknown email shows the server's status, an unreachable server asks the
 * user to try later, and empty fields stop the submit with a toast. recover opens a fresh screen,
 * fills both fields, submits, and returns the screen so its started intents can be read.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
public class ForgotPasswordActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	private static ForgotPasswordActivity recover(String email, String mobile) {
		// Each call builds a new activity, so no state carries over from an earlier screen.
		ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		((EditText) forgot.findViewById(R.id.email)).setText(email);
		((EditText) forgot.findViewById(R.id.mobile)).setText(mobile);
		forgot.findViewById(R.id.recover_btn).performClick();
		return forgot;
	}

	@Test
	public void aKnownEmailIsToldThePasswordIsSentAndOpensLogin() {
		// nanoTime keeps the email unregistered until this test signs it up.
		String email = "forgot" + System.nanoTime() + "@example.com";
		SignupActivity s = Robolectric.buildActivity(SignupActivity.class).setup().get();
		((EditText) s.findViewById(R.id.first_name)).setText("Asha");
		((EditText) s.findViewById(R.id.phone)).setText("9876543210");
		((EditText) s.findViewById(R.id.email)).setText(email);
		((EditText) s.findViewById(R.id.password)).setText("secret");
		((EditText) s.findViewById(R.id.repassword)).setText("secret");
		s.findViewById(R.id.submit).performClick();
		// Sign-up opening its next screen shows the account exists before the recovery starts.
		Host.waitFor(() -> shadowOf(s).getNextStartedActivity() != null);

		ForgotPasswordActivity forgot = recover(email, "9876543210");
		// peek leaves the intent in place for the assertion below, which takes it with
		// getNextStartedActivity.
		Host.waitFor(() -> shadowOf(forgot).peekNextStartedActivity() != null);
		assertEquals(LogInActivity.class.getName(),
				shadowOf(forgot).getNextStartedActivity().getComponent().getClassName());
		assertEquals("Password send to your mail address", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anUnknownEmailShowsTheServerStatus() {
		ForgotPasswordActivity forgot = recover("nobody" + System.nanoTime() + "@example.com", "9876543210");
		// The toast is the server's status for an unregistered email.
		Host.waitFor(() -> "Email address is not registered".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(forgot).getNextStartedActivity());
	}

	@Test
	public void aRecoveryThatGetsNoAnswerAsksToTryLater() {
		recover("nobody" + System.nanoTime() + "@example.com", "9876543210");
		// The first recovery gets the server's answer; the second runs inside
		// withServerUnreachable and expects the try-later toast instead.
		Host.waitFor(() -> "Email address is not registered".equals(ShadowToast.getTextOfLatestToast()));
		Host.withServerUnreachable(() -> {
			recover("nobody@example.com", "9876543210");
			Host.waitFor(() -> "Please try after some time".equals(ShadowToast.getTextOfLatestToast()));
		});
	}

	@Test
	public void anEmptyEmailThenAnEmptyMobileStopsWithItsToast() {
		recover("", "");
		// The email check comes before the mobile check.
		assertEquals("Enter Email Address", ShadowToast.getTextOfLatestToast());
		recover("someone@example.com", "");
		assertEquals("Enter mobile Number", ShadowToast.getTextOfLatestToast());
		// No dialog opens when a check stops the submit.
		assertNull(ShadowDialog.getLatestDialog());
	}
}
