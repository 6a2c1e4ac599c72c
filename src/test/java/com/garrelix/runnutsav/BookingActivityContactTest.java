/*
 * Tests BookingActivity_Contact, the guest and traveller form that follows the category screen.
 * Before each test two countries are put into DBAdapter2; the country popup lists them. open()
 * writes the stay values that the earlier screens store, then builds the activity, whose TentData
 * decides how many tents and traveller rows appear. Helpers find views by id through the view
 * tree, tap a field and then pick an item from the popup list, and fill the lead guest or one
 * traveller row. The tests cover the row layout, the popups, the validation toasts, the blockRoom
 * request with its refusals and network failure, and the return from payment.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garrelix.database.DBAdapter2;
import com.garrelix.runnutsav.util.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class BookingActivityContactTest {

	@Before
	public void install() throws Exception {
		Host.install();
		// The country popup shows these rows in insert order: India as item 0 and France as item
		// 1.
		DBAdapter2 db = new DBAdapter2(RuntimeEnvironment.getApplication()).open();
		db.insertCountryList("1", "IN", "India", "IND", "1");
		db.insertCountryList("4", "FR", "France", "FRA", "1");
		db.close();
	}

	/** Opens the form on the stay that BookingActivity and BookingActivity2 stored. */
	private static BookingActivity_Contact open(String tentData, String rooms, String category, int day) {
		// TentData pairs each tent with its traveller count, so "1-2,2-1" gives tent 1 two rows
		// and tent 2 one row. commit() writes synchronously, so the values are in place before
		// setup() creates the activity.
		Host.prefs().edit().putString("TentData", tentData).putString("rooms1", rooms)
				.putString("room_category_id", category).putString("occupant_adult", "3")
				.putString("occupant_child", "0").putString("Packege", "1 Night/ 2 Day")
				.putString("checkin_date", BookingActivityTest.ymd(BookingActivityTest.day(day)))
				.putString("checkout_date", BookingActivityTest.ymd(BookingActivityTest.day(day + 1))).commit();
		return Robolectric.buildActivity(BookingActivity_Contact.class).setup().get();
	}

	private static void collect(View v, int id, List<View> into) {
		// A view is checked before its children, so matches come in depth-first screen order,
		// which rows() relies on to keep travellers in order.
		if (v.getId() == id) {
			into.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, into);
			}
		}
	}

	private static List<View> find(View root, int id) {
		List<View> found = new ArrayList<>();
		collect(root, id, found);
		return found;
	}

	/** The traveller rows in screen order; a row's children: name, age, gender, mobile, food, country. */
	private static List<ViewGroup> rows(BookingActivity_Contact ct) {
		List<ViewGroup> rows = new ArrayList<>();
		// Each traveller row is the parent of its name field; tent 1's rows come before tent 2's.
		for (View name : find(ct.linearlayout_Tentvalue, R.id.edit_traveler_name)) {
			rows.add((ViewGroup) name.getParent());
		}
		return rows;
	}

	private static ListView popupList() {
		return ShadowDialog.getLatestDialog().findViewById(R.id.dialoglist);
	}

	/**
	 * The item goes to whichever dialog was shown last, so the click must open a new popup, or
	 * else an older list gets the pick.
	 */
	private static void tap(View view, int item) {
		view.performClick();
		shadowOf(popupList()).performItemClick(item);
	}

	private static String text(ViewGroup row, int child) {
		return ((TextView) row.getChildAt(child)).getText().toString();
	}

	private static void fillLead(BookingActivity_Contact ct) {
		ct.name.setText("Asha Rao");
		ct.email.setText("asha.rao@example.com");
		ct.mobile.setText("9876543210");
		ct.edit_address.setText("1 Lake Road, Bhuj");
		ct.edit_IdNumber.setText("P1234567");
		// The remarks hold an ampersand, quotes and spaces, which must be escaped in a query
		// string or in JSON.
		ct.edit_specialremarks.setText("late arrival & a \"quiet\" tent");
		tap(ct.txt_pickuptime, 0);
		// ID proof item 2 is the one stored as Passport in the full-form test, and item 0 is
		// Driving License.
		tap(ct.txt_selectidproof, 2);
	}

	private static void fillTraveller(ViewGroup row, String name) {
		((TextView) row.getChildAt(0)).setText(name);
		((TextView) row.getChildAt(1)).setText("34");
		((TextView) row.getChildAt(3)).setText("9876500001");
		// Children 2, 4 and 5 are popup fields (gender, food and country); item 0 is picked in
		// each, so the country is India.
		tap(row.getChildAt(2), 0);
		tap(row.getChildAt(4), 0);
		tap(row.getChildAt(5), 0);
	}

	private static BookingActivity_Contact submitFullForm(int day) {
		// Each caller passes its own day, so tents held by one test do not lower the availability
		// that another test sees.
		BookingActivity_Contact ct = open("1-2,2-1", "2", "30362", day);
		fillLead(ct);
		for (ViewGroup row : rows(ct)) {
			// rows(ct) is rebuilt for each lookup, and indexOf gives 0, 1 and 2, so the names run
			// from Guest "0" to Guest "2" in screen order.
			fillTraveller(row, "Guest \"" + rows(ct).indexOf(row) + "\"");
		}
		ct.btn.performClick();
		// The blockRoom request finishes in the background, so the test waits for the payment
		// start. Peeking leaves that start in place for the caller to take.
		Host.waitFor(() -> shadowOf(ct).peekNextStartedActivityForResult() != null);
		return ct;
	}

	@Test
	public void showsOneTravellerRowPerPersonOfEachTent() {
		BookingActivity_Contact ct = open("1-2,2-1", "2", "30362", 50);
		List<String> tents = new ArrayList<>();
		for (View t : find(ct.linearlayout_Tentvalue, R.id.txt_tentvalue)) {
			tents.add(((TextView) t).getText().toString());
		}
		assertEquals(Arrays.asList("Tent1", "Tent2"), tents);
		List<Integer> perTent = new ArrayList<>();
		for (View tent : find(ct.linearlayout_Tentvalue, R.id.ll_innerview)) {
			perTent.add(find(tent, R.id.edit_traveler_name).size());
		}
		// Both tents hold an ll_innerview, and counting name fields inside each one gives the
		// traveller count per tent.
		assertEquals(Arrays.asList(2, 1), perTent);
	}

	@Test
	public void popupsSetSalutationPickupIdProofAndTheTappedTravellersFields() {
		BookingActivity_Contact ct = open("1-2,2-1", "2", "30362", 50);
		tap(ct.txt_Mr, 1);
		tap(ct.txt_pickuptime, 1);
		tap(ct.txt_selectidproof, 0);
		assertEquals("Ms", ct.txt_Mr.getText().toString());
		assertEquals("10:30 AM from Railway station", ct.txt_pickuptime.getText().toString());
		assertEquals("Driving License", ct.txt_selectidproof.getText().toString());

		// Index 2 is tent 2's only row, after tent 1's two rows.
		ViewGroup tent2 = rows(ct).get(2);
		tap(tent2.getChildAt(2), 1);
		tap(tent2.getChildAt(4), 1);
		tent2.getChildAt(5).performClick();
		assertEquals(Arrays.asList("India", "France"), Arrays.asList(popupList().getAdapter().getItem(0),
				popupList().getAdapter().getItem(1)));
		shadowOf(popupList()).performItemClick(1);
		// Gender item 1 is Female, food item 1 is Jain, and country item 1 is France.
		assertEquals("Female Jain France", text(tent2, 2) + " " + text(tent2, 4) + " " + text(tent2, 5));
		// Choices go only to the tapped row, so the gender of row 0 stays empty.
		assertEquals("", text(rows(ct).get(0), 2));
	}

	@Test
	public void anIncompleteFormStopsWithItsToast() {
		BookingActivity_Contact ct = open("1-2,2-1", "2", "30362", 51);
		ct.btn.performClick();
		// The checks run in order (name, then mobile, then mobile length), and the first one that
		// fails shows its toast and stops the rest.
		assertEquals("Please enter your name", ShadowToast.getTextOfLatestToast());
		ct.name.setText("Asha Rao");
		ct.btn.performClick();
		assertEquals("Please enter your mobile number", ShadowToast.getTextOfLatestToast());

		fillLead(ct);
		ct.mobile.setText("98765");
		ct.btn.performClick();
		// "98765" has five digits, and only ten are accepted.
		assertEquals("Please enter a 10 digit mobile number", ShadowToast.getTextOfLatestToast());
		ct.mobile.setText("9876543210");
		fillTraveller(rows(ct).get(0), "Guest 0");
		fillTraveller(rows(ct).get(1), "Guest 1");
		ct.btn.performClick();
		Host.waitFor(() -> true);
		// Tent 2's single row is left empty, so the tent check fails and no screen is started.
		assertEquals("Please enter your Tent details", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(ct).getNextStartedActivity());
	}

	@Test
	public void aFullFormHoldsTheTentsStoresTheGuestAndOpensPayment() throws Exception {
		BookingActivity_Contact ct = submitFullForm(52);
		IntentForResult payment = shadowOf(ct).getNextStartedActivityForResult();
		assertEquals(OnlinePaymentActivity.class.getName(), payment.intent.getComponent().getClassName());
		assertEquals(BookingActivity_Contact.MY_ONLINEPAYMENT_REQ, payment.requestCode);
		// The block reference must be a non-empty run of digits.
		assertTrue(Host.prefs().getString("blockRefNo", "").matches("\\d+"));
		assertEquals("Asha Rao", Host.prefs().getString("guest_name", ""));
		assertEquals("9876543210", Host.prefs().getString("guest_phone", ""));
		assertEquals("Passport", Host.prefs().getString("guest_ident_type", ""));
		assertEquals("asha.rao@example.com", Host.prefs().getString("emailid", ""));

		// the guestdetails of the blockRoom request: one JSON object, each tent with its own travellers
		String sent = null;
		// Keeps the last log line that starts with "final Url", which is the latest request URL
		// the screen logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("System out")) {
			sent = item.msg.startsWith("final Url") ? item.msg : sent;
		}
		// 14 is the length of "&guestdetails="; the value ends where "&pick_up_point=" starts, and
		// it is URL-decoded before being parsed as JSON.
		JSONObject guests = new JSONObject(URLDecoder.decode(sent.substring(sent.indexOf("&guestdetails=") + 14,
				sent.indexOf("&pick_up_point=")), "UTF-8"));
		// There is one key per tent, room_1 and room_2, and the travellers in each tent are
		// numbered from "1" again.
		assertEquals(2, guests.length());
		assertEquals("Guest \"0\"", guests.getJSONObject("room_1").getJSONObject("1").getString("name"));
		assertEquals("Guest \"1\"", guests.getJSONObject("room_1").getJSONObject("2").getString("name"));
		assertEquals(1, guests.getJSONObject("room_2").length());
		assertEquals("Guest \"2\"", guests.getJSONObject("room_2").getJSONObject("1").getString("name"));
	}

	/** The Non-AC Swiss Cottages that the engine has free on the night of the given day. */
	private static String freeTents(int day) throws Exception {
		// Takes the available count for category 30362 straight from the engine's reply for the
		// one night that starts on that day.
		Matcher m = Pattern.compile("roomCategoryId=\"30362\" available=\"(\\d+)\"").matcher(Host.get(
				Constants.Check_Available_Service_Api1 + "rooms=1&checkin_date=" + BookingActivityTest.ymd(BookingActivityTest.day(day))
						+ "&checkout_date=" + BookingActivityTest.ymd(BookingActivityTest.day(day + 1))));
		assertTrue(m.find());
		return m.group(1);
	}

	@Test
	public void aTentsIncompleteSecondTravellerHoldsNoTents() throws Exception {
		BookingActivity_Contact ct = open("1-2,2-1", "2", "30362", 55);
		String free = freeTents(55);
		fillLead(ct);
		fillTraveller(rows(ct).get(0), "Guest 0");
		// Row 1, tent 1's second traveller, is left empty while tent 2's row is full.
		fillTraveller(rows(ct).get(2), "Guest 2");
		ct.btn.performClick();
		// a blockRoom request would show its progress dialog until the engine answers
		Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowToast.showedToast("Please enter your details"));
		// The count is the same as before the click, so no tent was held.
		assertEquals(free, freeTents(55));
		assertNull(shadowOf(ct).getNextStartedActivity());
	}

	@Test
	public void anEngineWithoutTheTentsSaysSetOfRoomsNotAvailable() {
		// five Premium Tents asked, the engine has four
		BookingActivity_Contact ct = open("1-1", "5", "30360", 53);
		fillLead(ct);
		fillTraveller(rows(ct).get(0), "Guest 0");
		ct.btn.performClick();
		Host.waitFor(() -> "Set of Rooms is currently not available".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(ct).getNextStartedActivity());
		// A refused block leaves no blockRefNo behind.
		assertFalse(Host.prefs().contains("blockRefNo"));
	}

	@Test
	public void anEngineThatCannotBeReachedSaysTryLater() {
		String engine = Constants.Check_Block_rooms_Service_Api;
		// Points blockRoom at an address where no engine answers, so the request fails.
		Constants.Check_Block_rooms_Service_Api = "http://127.0.0.1:1/xml/blockRoom?";
		try {
			BookingActivity_Contact ct = open("1-1", "1", "30362", 56);
			fillLead(ct);
			fillTraveller(rows(ct).get(0), "Guest 0");
			ct.btn.performClick();
			Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "Please try after some time"
					.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		} finally {
			// The field is static and shared by every test, so it is put back even when the wait
			// throws.
			Constants.Check_Block_rooms_Service_Api = engine;
		}
	}

	@Test
	public void aTaskOfTheContactScreenShowsItsProgressThere() {
		BookingActivity_Contact ct = open("1-1", "1", "30362", 57);
		// A post_async given this screen and the "contact" tag shows its progress dialog here at
		// once and hides it when the reply is handled.
		new post_async(ct, "contact").execute(Constants.SERVER_URL + "action=packagelist");
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Host.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void paymentComingBackOkOffersTryAgainForTheSameBlock() {
		BookingActivity_Contact ct = submitFullForm(54);
		IntentForResult payment = shadowOf(ct).getNextStartedActivityForResult();
		String block = Host.prefs().getString("blockRefNo", "");

		// RESULT_OK with an empty Intent leads to the "Oops! Payment failed" offer that is checked
		// next.
		shadowOf(ct).receiveResult(payment.intent, Activity.RESULT_OK, new Intent());
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Oops! Payment failed", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> shadowOf(ct).peekNextStartedActivityForResult() != null);

		IntentForResult again = shadowOf(ct).getNextStartedActivityForResult();
		assertEquals(OnlinePaymentActivity.class.getName(), again.intent.getComponent().getClassName());
		// Trying again reuses the stored blockRefNo, so no new block replaces it.
		assertEquals(block, Host.prefs().getString("blockRefNo", ""));
	}
}
