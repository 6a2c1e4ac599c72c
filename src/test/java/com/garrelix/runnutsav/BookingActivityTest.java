/*
 * Drives the booking screen under Robolectric through its own taps and dialogs, and checks what it
 * shows, what it stores and which screen it opens next. The helpers choosePackage, chooseDay,
 * chooseRooms and pick repeat a user's steps in the order the screen needs: a package before a
 * day, and rooms before the per-room spinners. Answers from the booking engine are parsed through
 * the SaxXml shadow, so every test that reaches the engine depends on it. Host.waitFor is called
 * after each tap whose effect comes later.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Xml;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.garrelix.database.DBAdapter2;
import com.garrelix.runnutsav.CheckAvalable.Rate;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class BookingActivityTest {

	/**
	 * Android's SAX parser (expat) is native and Robolectric has none, so Xml.parse, which the
	 * booking engine's handlers use, runs on the JDK's SAX parser here, namespace-aware as expat.
	 */
	@Implements(Xml.class)
	public static class SaxXml {
		/**
		 * Replaces only the InputStream form of Xml.parse; newDefaultInstance picks the JDK's
		 * built-in parser even when another provider is installed.
		 */
		@Implementation
		protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
				throws IOException, SAXException {
			try {
				SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
				factory.setNamespaceAware(true);
				XMLReader reader = factory.newSAXParser().getXMLReader();
				reader.setContentHandler(handler);
				InputSource source = new InputSource(in);
				// Encoding enum names use underscores where charset names use hyphens, so
				// ISO_8859_1 becomes ISO-8859-1 and UTF_8 becomes UTF-8.
				source.setEncoding(encoding.name().replace('_', '-'));
				reader.parse(source);
			} catch (ParserConfigurationException e) {
				throw new SAXException(e);
			}
		}
	}

	@Before
	public void install() throws Exception {
		// Runs before each test, so every test starts from the state Host.install prepares.
		Host.install();
	}

	/** Today plus the given days; each test that holds tents uses days of its own. */
	static Calendar day(int fromToday) {
		// Calendar.add rolls over month and year ends, so day(-1) is yesterday and day(40) may
		// land in a later month; the time of day stays that of the call.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromToday);
		return c;
	}

	static String ymd(Calendar c) {
		// Four-digit year, then two-digit month and day, joined by hyphens, which is the form the
		// intent extras and preferences are compared against.
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private static BookingActivity open() {
		return Robolectric.buildActivity(BookingActivity.class).setup().get();
	}

	private static void choosePackage(BookingActivity a, int item) {
		// Tapping the package row opens a list dialog; item 0 is the one-night package and item 1
		// the two-night one, as packageRowOffersTheTwoPackages checks.
		a.findViewById(R.id.layout_booking_package).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(item);
	}

	private static void chooseDay(BookingActivity a, Calendar c) {
		a.findViewById(R.id.layout_booking_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Calendar.MONTH is zero-based, like the picker's month, so the values pass through
		// unchanged.
		picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		// The positive button fires the date-set listener, where the screen accepts or refuses the
		// day.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.waitFor(() -> true);
	}

	private static void chooseRooms(BookingActivity a, int rooms) {
		a.findViewById(R.id.layout_booking_occupant_rooms).performClick();
		// The list's entries run from "1" to "10", so the position is the room count minus one.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog().<ListView>findViewById(R.id.dialoglist5))
				.performItemClick(rooms - 1);
		Host.waitFor(() -> true);
	}

	private static Spinner spinner(BookingActivity a, int room, String kind) {
		try {
			// Resolves the view id from its R.id field name; for example, room 2 and kind "adult"
			// read spn_check_txt2_adult. A missing field fails the test with an AssertionError.
			return a.findViewById(R.id.class.getField("spn_check_txt" + room + "_" + kind).getInt(null));
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Picks a count on a room's spinner, as a tap does; its listener runs on the next pass. */
	private static void pick(BookingActivity a, int room, String kind, int count) {
		spinner(a, room, kind).setSelection(count);
		Host.waitFor(() -> true);
	}

	private static List<Object> options(Spinner s) {
		// Copies the adapter's items into a list, so a spinner's offered counts can be compared
		// with Arrays.asList.
		List<Object> out = new ArrayList<>();
		Adapter adapter = s.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			out.add(adapter.getItem(i));
		}
		return out;
	}

	@Test
	public void openingStoresEachDownloadedCountryOnce() {
		BookingActivity first = open();
		// Waiting for five entries on each opening means both downloads have finished before the
		// table is read.
		Host.waitFor(() -> first.click_Countrylist.size() == 5);
		BookingActivity second = open();
		Host.waitFor(() -> second.click_Countrylist.size() == 5);

		DBAdapter2 db = new DBAdapter2(RuntimeEnvironment.getApplication()).open();
		// Five names after two openings, in download order, show that the second download added no
		// duplicates.
		assertEquals(Arrays.asList("India", "United Kingdom", "United States", "France", "Germany"),
				db.GetBookingCountryList());
		db.close();
	}

	@Test
	public void packageRowOffersTheTwoPackages() {
		BookingActivity a = open();
		a.findViewById(R.id.layout_booking_package).performClick();
		Adapter items = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
		assertEquals(2, items.getCount());
		assertEquals("1 Night/ 2 Day Package", items.getItem(0).toString());
		assertEquals("2 Night/ 3 Day Package", items.getItem(1).toString());

		shadowOf(ShadowAlertDialog.getLatestAlertDialog().getListView()).performItemClick(1);
		// The dialog's label ends in " Package", but the row shows the text without it.
		assertEquals("2 Night/ 3 Day", a.txt_package.getText().toString());
	}

	@Test
	public void dateRowWantsAPackageFirstAndItsPickerRefusesAPastDay() {
		BookingActivity a = open();
		a.findViewById(R.id.layout_booking_date).performClick();
		assertEquals("Select Package first", ShadowToast.getTextOfLatestToast());
		// Without a package the tap shows a toast and opens no date picker.
		assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);

		choosePackage(a, 0);
		chooseDay(a, day(-1));
		assertEquals("Please select future date", ShadowToast.getTextOfLatestToast());
		// A refused day leaves the date field empty.
		assertEquals("", a.txt_checkin_date.getText().toString());

		Calendar later = day(20);
		chooseDay(a, later);
		// The day shows as day-month-year with no zero padding, and the zero-based month is shown
		// plus one: a MONTH of 0 and a day of 5 show as "5-1-" followed by the year.
		assertEquals(later.get(Calendar.DAY_OF_MONTH) + "-" + (later.get(Calendar.MONTH) + 1) + "-"
				+ later.get(Calendar.YEAR), a.txt_checkin_date.getText().toString());
	}

	@Test
	public void roomsRowOffersOneToTenAndShowsThatManyRooms() {
		BookingActivity a = open();
		choosePackage(a, 0);
		a.findViewById(R.id.layout_booking_occupant_rooms).performClick();
		// dialoglist5 is the list inside the rooms dialog's own layout.
		Adapter items = ShadowAlertDialog.getLatestAlertDialog()
				.<ListView>findViewById(R.id.dialoglist5).getAdapter();
		assertEquals(10, items.getCount());
		assertEquals("1", items.getItem(0));
		assertEquals("10", items.getItem(9));

		chooseRooms(a, 10);
		assertEquals("10", a.txt_room.getText().toString());
		for (int room = 1; room <= 10; room++) {
			assertTrue("room " + room, spinner(a, room, "adult").isShown());
		}
		chooseRooms(a, 3);
		// Going from ten rooms down to three hides the rows above three again.
		assertTrue(spinner(a, 3, "adult").isShown());
		assertFalse(spinner(a, 4, "adult").isShown());
	}

	@Test
	public void aRoomsSpinnersCapItAtThreePeople() {
		BookingActivity a = open();
		choosePackage(a, 0);
		chooseRooms(a, 1);
		pick(a, 1, "adult", 2);
		// With two adults in a room that holds at most three people, the child and senior spinners
		// each offer only 0 or 1.
		assertEquals(Arrays.asList("0", "1"), options(spinner(a, 1, "Childs")));
		assertEquals(Arrays.asList("0", "1"), options(spinner(a, 1, "Senior")));

		pick(a, 1, "Childs", 1);
		// One child takes the last place, so the senior spinner offers only 0, and the adult
		// spinner offers 0 to 2 after counting the other two spinners.
		assertEquals(Arrays.asList("0"), options(spinner(a, 1, "Senior")));
		assertEquals(Arrays.asList("0", "1", "2"), options(spinner(a, 1, "adult")));
	}

	@Test
	public void nextRefusesAnEmptyFormAndARoomWithoutAnAdultOrSenior() {
		BookingActivity a = open();
		a.btnnext.performClick();
		// With nothing chosen, the first check stops the submit.
		assertEquals("Please fill the form and after try again", ShadowToast.getTextOfLatestToast());

		choosePackage(a, 0);
		chooseDay(a, day(30));
		chooseRooms(a, 2);
		pick(a, 1, "adult", 1);
		// Room 2 holds only a child, which the per-room rule refuses even though room 1 has an
		// adult.
		pick(a, 2, "Childs", 1);
		a.btnnext.performClick();
		Host.waitFor(() -> true);
		assertEquals("Please select altleast one audult or senior", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void nextAsksTheEngineAndOpensTheRatesWithCountsAndDates() {
		BookingActivity a = open();
		Calendar in = day(40);
		// Package item 1 is two nights, so the end date is the check-in day plus two.
		choosePackage(a, 1);
		chooseDay(a, in);
		chooseRooms(a, 2);
		pick(a, 1, "adult", 2);
		pick(a, 1, "Childs", 1);
		pick(a, 2, "Senior", 1);
		pick(a, 2, "adult", 1);
		a.btnnext.performClick();
		Host.waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);

		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(BookingActivity2.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("rooms"));
		assertEquals("1", next.getStringExtra("occupant_child"));
		// occupant_adult is 4: two adults in room 1, plus one senior and one adult in room 2.
		// Seniors are counted with adults, and the one child is counted apart.
		assertEquals("4", next.getStringExtra("occupant_adult"));
		assertEquals(ymd(in), next.getStringExtra("startdate"));
		Calendar out = (Calendar) in.clone();
		out.add(Calendar.DATE, 2);
		assertEquals(ymd(out), next.getStringExtra("enddate"));
		List<String> categories = new ArrayList<>();
		for (Rate r : (ArrayList<Rate>) next.getSerializableExtra("xyz")) {
			categories.add(r.getRoom_category_id());
		}
		// The three category ids come from the engine's rates for this stay. In TentData each pair
		// is a room number and the people in it: room 1 has 2 adults and 1 child, giving 1-3, and
		// room 2 has 1 senior and 1 adult, giving 2-2.
		assertEquals(Arrays.asList("30360", "30361", "30362"), categories);
		// the room-count pairs and the stay that the later screens read
		assertEquals("1-3,2-2", Host.prefs().getString("TentData", ""));
		assertEquals(ymd(in), Host.prefs().getString("checkin_date", ""));
		assertEquals(ymd(out), Host.prefs().getString("checkout_date", ""));
	}

	@Test
	public void nextSaysNotAvailableWhenTheEngineHasTooFewTents() {
		BookingActivity a = open();
		choosePackage(a, 0);
		chooseDay(a, day(41));
		// Nine rooms of one adult each ask for nine tents of one category, so the screen shows a
		// toast instead of opening the rates.
		chooseRooms(a, 9);
		for (int room = 1; room <= 9; room++) {
			pick(a, room, "adult", 1);
		}
		a.btnnext.performClick();
		// The toast comes only after the engine answers, so the wait is on the toast itself.
		Host.waitFor(() -> "Not Available the rooms".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}
}
