/*
 * Drives BookingActivity2 with the rate list that BookingActivity would pass. RateHandler parses
 * the availability reply for one room and one night, and that list goes into the "xyz" extra
 * alongside the rooms, occupants and dates. Each test clicks the category or payment-mode row to
 * open its dialog, picks a row, and then checks the shown texts, the stored transAmount, and, on
 * Next, the stay values written to the preferences and the start of BookingActivity_Contact. The
 * SaxXml shadow from BookingActivityTest applies to every test.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import com.garrelix.runnutsav.CheckAvalable.Rate;
import com.garrelix.runnutsav.CheckAvalable.RateHandler;
import com.garrelix.runnutsav.util.Constants;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class BookingActivity2Test {

	private String in, out;

	@Before
	public void install() throws Exception {
		Host.install();
		in = BookingActivityTest.ymd(BookingActivityTest.day(45));
		// Checkout is one day after checkin, which gives the single night that the expected prices
		// below are for.
		out = BookingActivityTest.ymd(BookingActivityTest.day(46));
	}

	/** Opens the screen as BookingActivity does once the engine has rates for one room, one night. */
	private BookingActivity2 open() {
		ArrayList<Rate> rates = (ArrayList<Rate>) new RateHandler(Constants.Check_Available_Service_Api1
				+ "checkin_date=" + in + "&checkout_date=" + out + "&hotelid=17413&occupant_adult=1,2"
				+ "&occupant_child=0&rooms=1&sendRatePlan=1").parse();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity2.class)
				.putExtra("rooms", "1").putExtra("occupant_child", "0").putExtra("occupant_adult", "2")
				.putExtra("startdate", in).putExtra("enddate", out).putExtra("xyz", rates);
		return Robolectric.buildActivity(BookingActivity2.class, intent).setup().get();
	}

	private static void chooseCategory(BookingActivity2 b, int row) {
		b.findViewById(R.id.layout_booking_final_booking_final_roomcategory).performClick();
		// Rows are counted from 1: row 1 clicks lv_dialog_room_cat1 and row 3 clicks
		// lv_dialog_room_cat3. Any row outside 1 to 3 throws ArrayIndexOutOfBoundsException.
		int[] rows = { R.id.lv_dialog_room_cat1, R.id.lv_dialog_room_cat2, R.id.lv_dialog_room_cat3 };
		ShadowDialog.getLatestDialog().findViewById(rows[row - 1]).performClick();
	}

	private static String shown(BookingActivity2 b) {
		// Joins the category, the three price texts and both dates with single spaces, so one
		// assertEquals can check everything shown.
		return b.txt_room_category.getText() + " " + b.txtmrp.getText() + " " + b.txtaop.getText() + " "
				+ b.txtbasetax.getText() + " " + b.txtcheckindate.getText() + " " + b.txtcheckoutdate.getText();
	}

	@Test
	public void categoryRowShowsTheChosenCategorysRatesAndStoresTheAmount() {
		BookingActivity2 b = open();
		chooseCategory(b, 1);
		// For Premium Tents the mrp 9440 is aop 8000 plus tax 1440.0, which is 18 percent of 8000.
		// The tax text keeps its decimal part while the prices do not.
		assertEquals("Premium Tents 9440 8000 1440.0 " + in + " " + out, shown(b));
		assertEquals("9440", Host.prefs().getString("transAmount", ""));

		chooseCategory(b, 3);
		// Here the mrp is 4500 + 540.0 = 5040, and 540 is 12 percent of 4500, so each category
		// carries its own tax rate.
		assertEquals("Non-AC Swiss Cottages 5040 4500 540.0 " + in + " " + out, shown(b));
		// The second choice replaces transAmount rather than adding to it.
		assertEquals("5040", Host.prefs().getString("transAmount", ""));
	}

	@Test
	public void paymentModeRowSetsBtcOrPah() {
		BookingActivity2 b = open();
		b.findViewById(R.id.layout_booking__final_paymentMode).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.lv_selectPayment1).performClick();
		assertEquals("BTC", b.txtpaymentmode.getText().toString());

		// The row is clicked again before the second choice, so that the latest dialog is a fresh
		// one.
		b.findViewById(R.id.layout_booking__final_paymentMode).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.lv_selectPayment2).performClick();
		assertEquals("PAH", b.txtpaymentmode.getText().toString());
	}

	@Test
	public void nextWantsACategoryThenStoresTheStayAndOpensTheContactForm() {
		BookingActivity2 b = open();
		b.btnfinal.performClick();
		// Without a category, Next only shows the toast and starts no screen.
		assertEquals("Missing The Values", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(b).getNextStartedActivity());

		chooseCategory(b, 2);
		b.btnfinal.performClick();
		assertEquals(BookingActivity_Contact.class.getName(),
				shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		// The rooms extra is stored under the key rooms1, and the occupant counts under their own
		// names.
		assertEquals("1", Host.prefs().getString("rooms1", ""));
		assertEquals("2", Host.prefs().getString("occupant_adult", ""));
		assertEquals("0", Host.prefs().getString("occupant_child", ""));
		// Category row 2 is stored as id 30361. The contact tests use 30360 for Premium Tents and
		// 30362 for Non-AC Swiss Cottages.
		assertEquals("30361", Host.prefs().getString("room_category_id", ""));
	}
}
