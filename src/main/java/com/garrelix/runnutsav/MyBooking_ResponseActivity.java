/*
 * Shows the result of a booking lookup. onCreate reads the booking reference, the check-in and
 * check-out dates, the room category and the guest details from the launching Intent's string
 * extras, and copies each non-empty one into its TextView. GetTwodateDifferentDays turns the
 * check-in/check-out pair into a night count, and that count picks the package label. formatDate
 * redraws each date from yyyy-MM-dd as dd MMM yyyy. DD and SpliteDate give the same display
 * conversion, with DD adding days first. The back button and the back key close the screen, and
 * the list button toggles the slide-out menu.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyBooking_ResponseActivity extends Activity implements
		OnClickListener {

	/**
	 * Replaced in onCreate by the Intent extra, which is null when the launching Intent has no
	 * bookRefNo key.
	 */
	String bookRefNo = "";
	public String ibCheckinDate, ibPackage, ibGuestType, ibTentType;

	SlideHolder slider;
	Button list, back, btn_my_booking_submit;
	TextView txtheder;
	TextView txt_ibGuestTypeName, txt_bookRefNo, txt_ibPackage,
			txt_ibCheckinDate, txt_ibCheckoutDate, txt_ibTentType,
			txt_ibGuestType, txt_ibGuestTypeEmail, txt_ibGuestTypephone,
			txt_ibGuestTypeidentityNo, txt_ibGuestTypetype;

	/**
	 * Raw Intent extras. Each is null when its key is absent, and TextUtils.isEmpty below treats
	 * null the same as an empty string.
	 */
	String checkin = "";
	String checkout = "";
	String roomCategory = "";
	String name = "";
	String email = "";
	String phone = "";
	String identityNo = "";
	String type = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_booking_res_lay);

		txtheder = (TextView) findViewById(R.id.header_txt);
		txtheder.setText("My Booking");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

		txt_ibGuestTypeName = (TextView) findViewById(R.id.txt_ibGuestTypeName);
		txt_bookRefNo = (TextView) findViewById(R.id.txt_bookRefNo);
		txt_ibPackage = (TextView) findViewById(R.id.txt_ibPackage);
		txt_ibCheckinDate = (TextView) findViewById(R.id.txt_ibCheckinDate);
		txt_ibCheckoutDate = (TextView) findViewById(R.id.txt_ibCheckoutDate);
		txt_ibTentType = (TextView) findViewById(R.id.txt_ibTentType);
		txt_ibGuestType = (TextView) findViewById(R.id.txt_ibGuestType);
		txt_ibGuestTypeEmail = (TextView) findViewById(R.id.txt_ibGuestTypeEmail);
		txt_ibGuestTypephone = (TextView) findViewById(R.id.txt_ibGuestTypephone);
		txt_ibGuestTypeidentityNo = (TextView) findViewById(R.id.txt_ibGuestTypeidentityNo);
		txt_ibGuestTypetype = (TextView) findViewById(R.id.txt_ibGuestTypetype);

		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		back.setOnClickListener(this);
		list.setOnClickListener(this);

		// formatDate throws on a date that does not parse, and this catch then skips every field
		// set after that point (check-out, tent type, name, phone, email, identity, type).
		try {
			Intent intent = getIntent();
			if (intent != null) {

				bookRefNo = intent.getStringExtra("bookRefNo");

				checkin = intent.getStringExtra("checkin");
				checkout = intent.getStringExtra("checkout");
				roomCategory = intent.getStringExtra("roomCategory");

				name = intent.getStringExtra("name");
				email = intent.getStringExtra("email");
				phone = intent.getStringExtra("phone");
				identityNo = intent.getStringExtra("identityNo");
				type = intent.getStringExtra("type");

				if (!TextUtils.isEmpty(bookRefNo)) {
					txt_bookRefNo.setText(bookRefNo);
				}
				if (!TextUtils.isEmpty(checkin) && !TextUtils.isEmpty(checkout)) {
					// Nights between the two dates. A count of 1 or 2 picks a package label. Any
					// other count leaves txt_ibPackage as laid out, including 0 from a parse
					// failure and a negative count.
					long days = GetTwodateDifferentDays(checkin, checkout);

					if (days == 1) {
						txt_ibPackage.setText("1 Night/ 2 Day Package");
					} else if (days == 2) {
						txt_ibPackage.setText("2 Night/ 3 Day Package");
					}
				}
				if (!TextUtils.isEmpty(checkin)) {
					// The month name is written in the device's default locale, since
					// SimpleDateFormat is built without an explicit one.
					txt_ibCheckinDate.setText(formatDate(checkin,
							"yyyy-MM-dd", "dd MMM yyyy"));
				}
				if (!TextUtils.isEmpty(checkout)) {
					txt_ibCheckoutDate.setText(formatDate(checkout,
							"yyyy-MM-dd", "dd MMM yyyy"));
				}
				if (!TextUtils.isEmpty(roomCategory)) {
					txt_ibTentType.setText(roomCategory);
				}

				if (!TextUtils.isEmpty(name)) {
					txt_ibGuestTypeName.setText(name);
				}

				if (!TextUtils.isEmpty(phone)) {
					txt_ibGuestTypephone.setText(phone);

				}
				if (!TextUtils.isEmpty(email)) {
					txt_ibGuestTypeEmail.setText(email);
				}
				if (!TextUtils.isEmpty(identityNo)) {
					txt_ibGuestTypeidentityNo.setText(identityNo);
				}
				if (!TextUtils.isEmpty(type)) {
					txt_ibGuestTypetype.setText(type);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Parses date with initDateFormat and writes it again with endDateFormat. Both formatters use
	 * the device's default time zone, so the calendar day does not change. A string that does not
	 * match throws ParseException to the caller instead of returning a fallback.
	 */
	public String formatDate(String date, String initDateFormat,
			String endDateFormat) throws ParseException {

		Date initDate = new SimpleDateFormat(initDateFormat).parse(date);
		SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
		String parsedDate = formatter.format(initDate);

		return parsedDate;
	}

	/**
	 * Returns the whole days from checkin to checkout, both as yyyy-MM-dd. A two-day span is
	 * 172,800,000 ms, and dividing by 86,400,000 gives 2. A checkout before the checkin gives a
	 * negative count, and a date that fails to parse leaves Days at 0.
	 */
	public long GetTwodateDifferentDays(String checkin, String checkout) {

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// in UTC every day has 24 hours, so a daylight-saving change does not shorten the span
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		long Days = 0;

		Date d1 = null;
		Date d2 = null;

		try {
			d1 = format.parse(checkin);
			d2 = format.parse(checkout);

			// in milliseconds
			long diff = d2.getTime() - d1.getTime();

			// This breakdown is only printed. For two date-only values parsed in UTC the seconds,
			// minutes and hours are always zero.
			long diffSeconds = diff / 1000 % 60;
			long diffMinutes = diff / (60 * 1000) % 60;
			long diffHours = diff / (60 * 60 * 1000) % 24;
			// Integer division assigns both diffDays and the returned Days.
			long diffDays = Days = diff / (24 * 60 * 60 * 1000);

			System.out.print(diffDays + " days, ");
			System.out.print(diffHours + " hours, ");
			System.out.print(diffMinutes + " minutes, ");
			System.out.print(diffSeconds + " seconds.");

		} catch (Exception e) {
			e.printStackTrace();
		}

		return Days;

	}

	/**
	 * Parses dds as yyyy-MM-dd, moves it forward two calendar days in either branch, and formats
	 * it as dd MMM yyyy. If parsing throws, the add is skipped and the Calendar keeps the current
	 * time, so today's date is returned.
	 */
	public String DD(String dds, String package_name) {

		SimpleDateFormat df_inputt = new SimpleDateFormat("yyyy-MM-dd");

		Calendar c = Calendar.getInstance();
		try {
			c.setTime(df_inputt.parse(dds));
			if (package_name.contains("1 Night")) {
				c.add(Calendar.DATE, 2); // number of days to add

			} else {
				c.add(Calendar.DATE, 2); // number of days to add
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String output = new SimpleDateFormat("dd MMM yyyy").format(c.getTime());

		return output;

	}

	/**
	 * Uses fixed yyyy-MM-dd and dd MMM yyyy patterns like formatDate, but a parse failure is
	 * caught and an empty string is returned instead.
	 */
	public String SpliteDate(String date) {
		String parsed = "";
		SimpleDateFormat formatInput = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat formatOutput = new SimpleDateFormat("dd MMM yyyy");
		try {
			parsed = formatOutput.format(formatInput.parse(date));

		} catch (Exception e) {
			e.printStackTrace();
			return parsed;
		}
		System.out.println("print date formate : " + parsed);

		return parsed;

	}

	/**
	 * Matches the clicked view by reference against the two header buttons registered in onCreate.
	 */
	@Override
	public void onClick(View v) {
		if (v == list) {

			slider.toggle();

		} else if (v == back) {
			finish();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

}
