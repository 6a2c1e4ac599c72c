/*
 * Drives LogInActivity through its form: a successful login after a sign-up through
 * SignupActivity, a wrong password, no answer from the server, empty fields, the birth-date picker
 * and the two links. signUp creates a fresh account and then clears the preferences, so each login
 * test sees only what the login itself writes. logIn fills the fields and clicks without waiting,
 * and each test waits on the effect it expects, either a toast or the activity finishing.
 * Host.withServerUnreachable points the content address at a closed port for the no-answer case
 * and restores it afterwards.
 */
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

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/** Signs up a new account through SignupActivity; returns its email. */
	private static String signUp(String password) {
		// nanoTime makes the address differ on every call, so each sign-up creates a new account.
		String email = "login" + System.nanoTime() + "@example.com";
		SignupActivity s = Robolectric.buildActivity(SignupActivity.class).setup().get();
		((EditText) s.findViewById(R.id.first_name)).setText("Asha");
		((EditText) s.findViewById(R.id.phone)).setText("9876543210");
		((EditText) s.findViewById(R.id.email)).setText(email);
		((EditText) s.findViewById(R.id.password)).setText(password);
		((EditText) s.findViewById(R.id.repassword)).setText(password);
		s.findViewById(R.id.submit).performClick();
		// Sign-up starts its next screen only after the server has answered, so the account exists
		// once this wait ends.
		Host.waitFor(() -> shadowOf(s).getNextStartedActivity() != null);
		// Clears what the sign-up stored, so that later assertions on the preferences reflect only
		// the login.
		Host.prefs().edit().clear().commit();
		return email;
	}

	/**
	 * Returns without waiting; the request is still in flight, and callers wait for the toast or
	 * for finishing.
	 */
	private static LogInActivity logIn(String user, String password) {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) login.findViewById(R.id.name)).setText(user);
		((EditText) login.findViewById(R.id.rbe)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	@Test
	public void theAccountJustSignedUpLogsInAndOpensTheDashboard() {
		String email = signUp("secret");
		// a photo grid fetched before does not change what the login sends
		PhotoGridviewActivity photos = Robolectric.buildActivity(PhotoGridviewActivity.class,
				new Intent().putExtra("id", "17")).setup().get();
		Host.waitFor(() -> ((GridView) photos.findViewById(R.id.gridView1)).getAdapter() != null);
		LogInActivity login = logIn(email, "secret");
		// A successful login finishes the screen after starting the dashboard.
		Host.waitFor(login::isFinishing);

		assertEquals(DashboardActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("login", Host.prefs().getString("loginstatus", null));
		assertEquals(email, Host.prefs().getString("umEmail", null));
		assertEquals("Asha", Host.prefs().getString("umFirstName", null));
		assertTrue(Host.prefs().contains("umId"));
	}

	@Test
	public void aWrongPasswordShowsTheServerStatus() {
		LogInActivity login = logIn(signUp("secret"), "wrong");
		// The toast shows the status text that the server answered.
		Host.waitFor(() -> "Invalid password".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// Empty because signUp cleared the preferences and a refused login writes nothing.
		assertTrue(Host.prefs().getAll().isEmpty());
	}

	@Test
	public void aLoginThatGetsNoAnswerAsksToTryLater() {
		// Waiting for any toast lets this first request complete before the address changes, so
		// its answer cannot arrive during the unreachable part.
		logIn("nobody" + System.nanoTime() + "@example.com", "secret");
		Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		Host.withServerUnreachable(() -> {
			LogInActivity login = logIn("nobody@example.com", "secret");
			Host.waitFor(() -> "Please try after some time".equals(ShadowToast.getTextOfLatestToast()));
			assertNull(shadowOf(login).getNextStartedActivity());
		});
	}

	@Test
	public void anEmptyUserNameOrPasswordStopsWithItsToast() {
		LogInActivity login = logIn("", "");
		// Checked straight after the click with no wait: field checks run at once, before any
		// request.
		assertEquals("Enter User name", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.name)).setText("someone@example.com");
		login.findViewById(R.id.login).performClick();
		assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
		// No progress dialog appeared, so neither empty field started a request.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theBirthDatePickerFillsTheDate() {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		login.findViewById(R.id.birth_btn).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 4 is May. The expected text "1990-5-7" shows that
		// the screen adds one to the month and does not pad the numbers.
		picker.updateDate(1990, 4, 7);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the listener that the positive button posts reach the activity.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1990-5-7", ((TextView) login.findViewById(R.id.birth_date)).getText().toString());
	}

	@Test
	public void itsLinksOpenSignupAndForgotPassword() {
		LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
		login.findViewById(R.id.Signup).performClick();
		assertEquals(SignupActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		login.findViewById(R.id.forgot).performClick();
		assertEquals(ForgotPasswordActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
