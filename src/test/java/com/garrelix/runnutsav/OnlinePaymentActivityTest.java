/*
 * Robolectric tests for the online payment screen. Each test holds a tent block through
 * BookingHandlersTest.hold and writes the guest and payment values into the shared preferences. It
 * then opens OnlinePaymentActivity and hands its WebView client a finished-page URL, as the
 * payment site would. Outcomes are checked three ways: the screen started next, whether the block
 * can be held or released again, and what the booking engine and preferences hold afterwards. The
 * SaxXml shadow from BookingActivityTest applies to every test here.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class OnlinePaymentActivityTest {

	/**
	 * This is read once when the class loads. If the property is unset the value is null, and the
	 * URLs built from it begin with "null".
	 */
	private static final String PAYMENT = System.getProperty("runnutsav.payment");

	/**
	 * This is the code of the block held by the most recent open call. Later steps release it,
	 * look up its booking or store it again.
	 */
	private String block;

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/** Opens payment for a held block with the guest that BookingActivity_Contact stored. */
	private OnlinePaymentActivity open(int day) {
		return open(day, "9876543210");
	}

	private OnlinePaymentActivity open(int day, String phone) {
		// Each test passes its own day (80, 82, 86, 88), so a tent one test holds or books leaves
		// the other tests' nights untouched.
		block = BookingHandlersTest.hold(day, 1, "30362", 1).Getscode();
		// customerId, email and transAmount reappear in the payment URL asserted below. The
		// address, which contains an ampersand, is looked for later in the booked record.
		Host.prefs().edit().putString("umId", "7").putString("emailid", "ravi@example.com")
				.putString("transAmount", "5040").putString("blockRefNo", block).putString("guest_name", "Ravi")
				.putString("guest_email", "ravi@example.com").putString("guest_phone", phone)
				.putString("guest_address", "Plot 4 & 5, Bhuj").putString("guest_ident", "P7654321")
				.putString("guest_ident_type", "Passport").putString("payment_mode", "BTC")
				.putString("TentData", "1-2").commit();
		// setup() runs the activity through create, start and resume, so its WebView has already
		// been given the payment page to load.
		return Robolectric.buildActivity(OnlinePaymentActivity.class).setup().get();
	}

	/** The page the WebView has come to, as the WebView reports it. */
	private static void finished(OnlinePaymentActivity op, String url) {
		// The client's onPageFinished is called directly because the WebView under test loads no
		// pages. The test then waits until the activity has started its next screen.
		shadowOf(op.webView1).getWebViewClient().onPageFinished(op.webView1, url);
		// peekNextStartedActivity leaves the intent queued, so next() and getNextStartedActivity
		// can still read it afterwards.
		Host.waitFor(() -> shadowOf(op).peekNextStartedActivity() != null);
	}

	private static Class<?> next(Activity a) throws ClassNotFoundException {
		return Class.forName(shadowOf(a).peekNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unpaidPageCancelsReleasesTheBlockAndTheBookingIsRefused() throws Exception {
		OnlinePaymentActivity op = open(80);
		String page = shadowOf(op.webView1).getLastLoadedUrl();
		assertEquals(PAYMENT + "paymentprocess.php?customerId=7&email=ravi@example.com&transAmount=5040", page);

		String html = Host.get(page);
		assertTrue(html, html.contains("INR 5040") && html.contains("unpaid"));
		// This takes the href of the first cancel.php link in the page's HTML.
		Matcher cancel = Pattern.compile("href=\"(cancel\\.php[^\"]*)\"").matcher(html);
		assertTrue(cancel.find());
		// The relative href is resolved against the payment page. For example, "cancel.php?x"
		// against ".../paymentprocess.php?..." gives ".../cancel.php?x".
		String cancelled = new URL(new URL(page), cancel.group(1)).toString();
		// The cancel URL is fetched over HTTP by the test itself, and only then reported to the
		// client as finished.
		Host.get(cancelled);
		finished(op, cancelled);
		// released: all eight Non-AC tents of that night can be held again
		assertEquals(200, BookingHandlersTest.hold(80, 1, "30362", 8).getRcode());
		// and the cancelled block is not sent to be booked
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Info")) {
			assertFalse(item.msg, item.msg.startsWith("Booking final url"));
		}

		assertEquals(Booking_UnSuccessfull_activity.class, next(op));
		Booking_UnSuccessfull_activity refused = Robolectric
				.buildActivity(Booking_UnSuccessfull_activity.class, shadowOf(op).getNextStartedActivity()).setup().get();
		// The refused screen's button finishes it.
		refused.btn.performClick();
		assertTrue(refused.isFinishing());
	}

	@Test
	public void successPageBooksTheBlockAndItsScreenStartsAFreshBooking() throws Exception {
		OnlinePaymentActivity op = open(82);
		finished(op, PAYMENT + "success.php");
		assertEquals(Booking_success_activity.class, next(op));
		// booked, so no longer held, with the whole address
		assertEquals(400, BookingHandlersTest.release(block));
		// The booking engine's base URL comes from the runnutsav.engine system property and is
		// queried with the held block's reference.
		String booking = Host.get(System.getProperty("runnutsav.engine") + "json/getBookingDetail?token=T&book_ref_no=" + block);
		assertTrue(booking, booking.contains("Plot 4 & 5, Bhuj"));

		Intent success = shadowOf(op).getNextStartedActivity();
		Booking_success_activity done = Robolectric.buildActivity(Booking_success_activity.class, success).setup().get();
		done.btn.performClick();
		assertEquals(BookingActivity.class, next(done));
		assertTrue(done.isFinishing());
		// Concatenating the three values is a compact check. A missing key would add "null", so
		// only three stored empty strings give "".
		assertEquals("", Host.prefs().getString("blockRefNo", null) + Host.prefs().getString("guest_name", null)
				+ Host.prefs().getString("TentData", null));

		// The block is stored again so the back-press path can be shown to clear it as well.
		Host.prefs().edit().putString("blockRefNo", block).commit();
		Booking_success_activity back = Robolectric.buildActivity(Booking_success_activity.class, success).setup().get();
		back.onBackPressed();
		assertEquals(BookingActivity.class, next(back));
		assertEquals("", Host.prefs().getString("blockRefNo", null));
	}

	@Test
	public void aPaidBookingWithAShortMobileAsksForTheNumber() {
		// A five-digit phone is passed in place of the ten-digit default.
		OnlinePaymentActivity op = open(86, "98765");
		// This calls onPageFinished without finished(), because this path shows a dialog rather
		// than starting an activity.
		shadowOf(op.webView1).getWebViewClient().onPageFinished(op.webView1, PAYMENT + "success.php");
		TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message);
		assertEquals("Please enter your mobile number", message.getText().toString());
	}

	@Test
	public void aWifiOnlyDeviceLoadsThePaymentPage() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The mobile network is removed and only Wi-Fi is marked connected, so the page must load
		// over Wi-Fi alone.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		OnlinePaymentActivity op = open(88);
		assertTrue(shadowOf(op.webView1).getLastLoadedUrl().startsWith(PAYMENT + "paymentprocess.php"));
	}
}
