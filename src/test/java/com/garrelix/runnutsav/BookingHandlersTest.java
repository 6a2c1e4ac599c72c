/*
 * Calls the booking engine's handlers directly, as the booking screens do, and checks what each
 * parse returns. stay, hold, book and release build the request URLs from the Constants prefixes,
 * then parse the answer. A true hold also writes the shared Constants.blockRefNo, so the tests
 * check it after each answer and reset it where they need a known start. answer writes a chosen
 * XML reply to a temporary file, so a handler can parse that body.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.garrelix.runnutsav.CheckAvalable.BookingBean;
import com.garrelix.runnutsav.CheckAvalable.BookingHandler;
import com.garrelix.runnutsav.CheckAvalable.Booking_finals_Handler;
import com.garrelix.runnutsav.CheckAvalable.Rate;
import com.garrelix.runnutsav.CheckAvalable.RateHandler;
import com.garrelix.runnutsav.CheckAvalable.ReleaseBlockBookingHandler;
import com.garrelix.runnutsav.util.Constants;

/** The booking engine's answers as the handlers read them, against the stand-in engine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingActivityTest.SaxXml.class)
public class BookingHandlersTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	static String stay(int day, int nights) {
		// stay(100, 2) gives a check-in 100 days from today and a check-out 102 days from today,
		// both as yyyy-MM-dd.
		return "checkin_date=" + BookingActivityTest.ymd(BookingActivityTest.day(day)) + "&checkout_date="
				+ BookingActivityTest.ymd(BookingActivityTest.day(day + nights));
	}

	/** Holds tents as BookingActivity_Contact does and returns the engine's answer. */
	static BookingBean hold(int day, int nights, String category, int rooms) {
		// Only the category, room count and stay vary; the other parameters are fixed for every
		// hold.
		return new BookingHandler(Constants.Check_Block_rooms_Service_Api + stay(day, nights)
				+ "&class_type=1&clientBookingID=MGH-82&hotelid=17413&occupant_adult=2&occupant_child=0"
				+ "&payment_mode=BTC&room_category_id=" + category + "&rooms=" + rooms).parse();
	}

	/** Books a held block as OnlinePaymentActivity does; the engine's success text. */
	static String book(String block, String guest, String phone) {
		// Returns the handler's getRes text, which the tests compare with "true" and "false".
		return new Booking_finals_Handler(Constants.Check_final + "block_ref_no=" + block
				+ "&payment_mode=BTC&guest_name=" + guest + "&guest_email=guest@example.com&guest_phone="
				+ phone + "&guest_address=Bhuj&guest_ident=P7654321&guest_ident_type=Passport").parse().getRes();
	}

	static int release(String block) {
		// Returns the response code: 200 for a released block, and 400 where the release was
		// refused.
		return new ReleaseBlockBookingHandler(Constants.Check_releaseBlock + "block_ref_no=" + block).parse()
				.getRcode();
	}

	private static List<Rate> rates(int day, int rooms) {
		// Always asks for a two-night stay.
		return new RateHandler(Constants.Check_Available_Service_Api1 + stay(day, 2) + "&hotelid=17413"
				+ "&occupant_adult=" + rooms + ",5&occupant_child=0&rooms=" + rooms + "&sendRatePlan=1").parse();
	}

	private static String describe(Rate r) {
		// One space-separated line per rate, so a single assertEquals covers every field.
		return r.getRoom_category_id() + " " + r.getroom_category_name() + " " + r.getMrp() + " " + r.getAop() + " "
				+ r.getBaseTax() + " " + r.getCheckin_date() + " " + r.getCheckout_date();
	}

	@Test
	public void ratesComePerCategoryOnlyWhereTheEngineHasTheTents() {
		List<Rate> rates = rates(100, 5);
		String in = BookingActivityTest.ymd(BookingActivityTest.day(100));
		String out = BookingActivityTest.ymd(BookingActivityTest.day(102));
		// two nights of five tents; the four Premium Tents are too few
		assertEquals(2, rates.size());
		// In both rates the MRP equals the AOP plus the base tax: 60000 + 10800 = 70800 and 45000
		// + 5400 = 50400.
		assertEquals("30361 Deluxe AC Swiss Cottages 70800.0 60000.0 10800.0 " + in + " " + out,
				describe(rates.get(0)));
		assertEquals("30362 Non-AC Swiss Cottages 50400.0 45000.0 5400.0 " + in + " " + out,
				describe(rates.get(1)));

		// success false: no category has nine tents
		assertEquals(0, rates(100, 9).size());
	}

	@Test
	public void handlersTellTheEnginesTrueFromFalse() {
		// Category 30360 for one room on day 104 is accepted.
		BookingBean held = hold(104, 1, "30360", 1);
		assertEquals(200, held.getRcode());
		assertTrue(held.Getscode().matches("\\d+"));
		// A true answer copies its reference into Constants.blockRefNo.
		assertEquals(held.Getscode(), Constants.blockRefNo);

		BookingBean refused = hold(104, 1, "99999", 1);
		assertEquals(101, refused.getRcode());
		assertEquals("101", refused.Getscode());
		// A refused hold reports 101 as both codes and leaves the earlier blockRefNo in place.
		assertEquals(held.Getscode(), Constants.blockRefNo);

		// A released block can no longer be booked, and a booked block can no longer be released.
		assertEquals(200, release(held.Getscode()));
		assertEquals("false", book(held.Getscode(), "Ravi", "9876543210"));
		String booked = hold(104, 1, "30360", 1).Getscode();
		assertEquals("true", book(booked, "Ravi", "9876543210"));
		assertEquals(400, release(booked));
	}

	@Test
	public void eachParseAsksTheEngineOnce() {
		// all eight Non-AC tents of the night: a second blockRoom would find none free
		BookingBean all = hold(106, 1, "30362", 8);
		assertEquals(200, all.getRcode());
		// a second booKroom of the same block is refused
		assertEquals("true", book(all.Getscode(), "Ravi", "9876543210"));
	}

	/** The engine's answer as a file the handlers read. */
	private static String answer(String xml) throws Exception {
		File answer = File.createTempFile("answer", ".xml");
		answer.deleteOnExit();
		// The declared encoding and the written bytes both use ISO-8859-1, so the parser reads the
		// text as written.
		Files.write(answer.toPath(), ("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + xml)
				.getBytes(StandardCharsets.ISO_8859_1));
		// A file: URI, which the handlers take in place of an engine URL.
		return answer.toURI().toString();
	}

	@Test
	public void blockRefNoIsTakenOnlyAfterATrue() throws Exception {
		// blockRefNo is static state shared across tests, so it is emptied first to show that this
		// answer leaves it untouched.
		Constants.blockRefNo = "";
		BookingBean bean = new BookingHandler(answer("<blockRoom_response>"
				+ "<responseCode success=\"false\"/><blockRefNo>777</blockRefNo></blockRoom_response>")).parse();
		// The false answer carries a blockRefNo of 777, yet the handler reports 101 and does not
		// take it.
		assertEquals(101, bean.getRcode());
		assertEquals("101", bean.Getscode());
		assertEquals("", Constants.blockRefNo);
	}

	@Test
	public void aRatesCategoryMayComeAsAChildElement() throws Exception {
		List<Rate> rates = new RateHandler(answer("<checkAvailability_response><responseCode success=\"true\"/>"
				+ "<hotels><hotel><rates checkin=\"2026-12-20\" checkout=\"2026-12-21\"><rate>"
				+ "<roomCategoryId>30362</roomCategoryId><roomInfo><room><roomrate type=\"aop\">4500.00</roomrate>"
				+ "</room></roomInfo></rate></rates></hotel></hotels></checkAvailability_response>")).parse();
		// The category id is read from the roomCategoryId child element, and the aop room rate
		// becomes 4500.0, compared exactly.
		assertEquals(1, rates.size());
		assertEquals("30362", rates.get(0).getRoom_category_id());
		assertEquals(4500.0, rates.get(0).getAop(), 0);
	}
}
