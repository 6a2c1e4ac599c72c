/*
 * Looks up a booking by its ID. The submit button runs checkBooking, which checks the input and
 * the network, builds a getBookingDetail request URL and hands it to post_async with the tag
 * "checkbooking". Responseofgetdetail parses a JSON reply into a GetBookingDetails bean kept in
 * arrayGetBookingdata. When a bean is built, it starts MyBooking_ResponseActivity with the bean's
 * fields as string extras under the keys that screen reads. The header buttons close the screen or
 * toggle the slide-out menu, and a layout listener hides the offer bar while the keyboard is open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.Beans.GetBookingDetails;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class My_BookingActivity extends Activity implements OnClickListener {

	SlideHolder slider;
	private SharedPreferences preferance;
	Button list, back, btn_my_booking_submit;
	TextView txtheder;
	RelativeLayout activityRoot;
	LinearLayout lay_offer;
	TextView imgpre, imgedelux, imgnonac;
	EditText edit_bookingid, edit_phoneno;
	public String UmId;
	/**
	 * Holds at most one record at a time, because Responseofgetdetail clears it before adding a
	 * single bean.
	 */
	public ArrayList<GetBookingDetails> arrayGetBookingdata = new ArrayList<GetBookingDetails>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_booking_layout);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);

		try {
			// Null when no UmId has been stored in the preferences.
			UmId = preferance.getString("UmId", null);
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		txtheder = (TextView) findViewById(R.id.header_txt);
		txtheder.setText("My Booking");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		edit_bookingid = (EditText) findViewById(R.id.edit_bookingid);
		edit_phoneno = (EditText) findViewById(R.id.edit_phoneno);

		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		btn_my_booking_submit = (Button) findViewById(R.id.btn_my_booking_submit);
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		btn_my_booking_submit.setOnClickListener(this);

		lay_offer = (LinearLayout) findViewById(R.id.lay_offer);
		activityRoot = (RelativeLayout) findViewById(R.id.activityRoot);
		// Runs on every layout pass, so the offer bar follows the keyboard each time it opens or
		// closes.
		activityRoot.getViewTreeObserver().addOnGlobalLayoutListener(
				new OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// hide the offer bar while the soft keyboard takes up space
						if (activityRoot.getRootView().getHeight()
								- activityRoot.getHeight() > 100) {
							// The gap is the root view's height minus this layout's height. For
							// example, a 1920 px root over a 1100 px layout leaves 820, which is
							// above 100, so the bar is hidden.
							lay_offer.setVisibility(View.INVISIBLE);
						} else {
							lay_offer.setVisibility(View.VISIBLE);

						}

					}

				});

	}

	@Override
	public void onClick(View v) {
		if (v == btn_my_booking_submit) {
			checkBooking();

		} else if (v == list) {

			slider.toggle();

		} else if (v == back) {
			finish();
		}

	}

	public void checkBooking() {

		// Only an exactly empty field is refused. A field of spaces passes and is sent as typed.
		if (edit_bookingid.getText().toString().equalsIgnoreCase("")) {

			Toast.makeText(this, "please enter booking id", Toast.LENGTH_SHORT)
					.show();

		} else {

			if (IsNetworkConnection.checkNetworkConnection(this)) {

				// The base URL comes from the runnutsav.engine system property, with a built-in
				// fallback. Uri.encode escapes the typed ID so spaces or & stay inside the
				// book_ref_no value; for example, "AB 12" is sent as "AB%2012".
				String Url = System.getProperty("runnutsav.engine", "https://www.traviate.com/API/v1/") + "json/getBookingDetail?token="
						+ "YOUR_API_TOKEN" + "&book_ref_no="
						+ Uri.encode(edit_bookingid.getText().toString());
				System.out.println("     " + Url);

				new post_async(My_BookingActivity.this, "checkbooking")
						.execute(Url);

			} else {
				Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();

			}

		}

	}

	/**
	 * Outcomes: an empty body shows "No data found"; a missing or "false" responseCode shows
	 * "Invalid Booking ID"; malformed JSON is logged and shows "No data found".
	 */
	public void Responseofgetdetail(String response) {

		Log.d("System out", "Response of booking detail " + response);
		if (response.length() > 0) {

			// Dropping the previous lookup means that index 0 read below, when present, is always
			// this reply's booking.
			arrayGetBookingdata.clear();

			try {
				JSONObject json = new JSONObject(response);
				if (json.has("responseCode")) {
					GetBookingDetails getBookingdata = new GetBookingDetails();
					getBookingdata.setResponseCode(json
							.optString("responseCode"));
					// The comparison ignores case, so "FALSE" is refused too. Any other value,
					// including an empty one, is treated as a found booking.
					if (json.optString("responseCode").equalsIgnoreCase(
							"false")) {
						Toast.makeText(getApplicationContext(),
								"Invalid Booking ID", Toast.LENGTH_SHORT)
								.show();

					} else {

						getBookingdata.setBookRefNo(json.optString("bookRefNo"));
						getBookingdata.setCurrency(json.optString("currency"));
						// guest and rates are read only when their keys exist. Fields from an
						// absent block keep the bean's defaults.
						if (json.has("guest")) {
							JSONObject guest = json.optJSONObject("guest");
							getBookingdata.setName(guest.optString("name"));
							getBookingdata.setEmail(guest.optString("email"));
							getBookingdata.setPhone(guest.optString("phone"));
							getBookingdata.setIdentityNo(guest
									.optString("identityNo"));
							getBookingdata.setType(guest.optString("type"));
						}

						if (json.has("rates")) {
							JSONObject rates = json.optJSONObject("rates");
							getBookingdata.setCheckin(rates.optString("checkin"));
							getBookingdata.setCheckout(rates
									.optString("checkout"));

							if (rates.has("roomInfo")) {
								// getJSONArray throws JSONException if roomInfo is not an array;
								// the catch below then logs it and shows "No data found".
								JSONArray roomInfoArray = rates
										.getJSONArray("roomInfo");
								// Only the first room entry is read. Any further rooms in the
								// array are ignored.
								if (roomInfoArray.length() > 0) {

									JSONObject roominfojson = roomInfoArray
											.getJSONObject(0);
									getBookingdata.setNumber(roominfojson
											.optString("number"));
									getBookingdata
											.setRoomCategoryId(roominfojson
													.optString("roomCategoryId"));
									getBookingdata
											.setRoomCategory(roominfojson
													.optString("roomCategory"));
									Log.d("System out", "roomCategory:=  "
											+ roominfojson
													.optString("roomCategory"));

									getBookingdata.setRoomTypeId(roominfojson
											.optString("roomTypeId"));
									getBookingdata.setRoomType(roominfojson
											.optString("roomType"));
									getBookingdata.setRateType(roominfojson
											.optString("rateType"));
									getBookingdata.setTaxIncluded(roominfojson
											.optString("taxIncluded"));
									getBookingdata.setRoomRent(roominfojson
											.optString("roomRent"));
									getBookingdata.setExtraBed(roominfojson
											.optString("extraBed"));
									getBookingdata.setKid(roominfojson
											.optString("kid"));
									getBookingdata.setBaseTax(roominfojson
											.optString("baseTax"));

								}

							}

							// The bean is added only inside the rates branch. A reply that
							// succeeds but has no rates therefore leaves the list empty and
							// reaches "Invalid Booking ID" below.
							arrayGetBookingdata.add(getBookingdata);

						}

						if (arrayGetBookingdata.size() > 0) {
							// These extra keys must match the ones
							// MyBooking_ResponseActivity.onCreate reads, or that screen leaves the
							// field blank.
							Intent getbookingdata = new Intent(
									My_BookingActivity.this,
									MyBooking_ResponseActivity.class);

							getbookingdata.putExtra("bookRefNo",
									arrayGetBookingdata.get(0).getBookRefNo());
							getbookingdata.putExtra("checkin",
									arrayGetBookingdata.get(0).getCheckin());
							getbookingdata.putExtra("checkout",
									arrayGetBookingdata.get(0).getCheckout());
							getbookingdata
									.putExtra("roomCategory", arrayGetBookingdata.get(0).getRoomCategory());

							getbookingdata.putExtra("name", arrayGetBookingdata.get(0).getName());
							getbookingdata.putExtra("email", arrayGetBookingdata.get(0).getEmail());
							getbookingdata.putExtra("phone", arrayGetBookingdata.get(0).getPhone());
							getbookingdata.putExtra("identityNo", arrayGetBookingdata.get(0).getIdentityNo());
							getbookingdata.putExtra("type", arrayGetBookingdata.get(0).getType());

							startActivity(getbookingdata);
						} else {

							Toast.makeText(getApplicationContext(),
									"Invalid Booking ID", Toast.LENGTH_SHORT)
									.show();
						}

					}

				} else {
					Toast.makeText(getApplicationContext(),
							"Invalid Booking ID", Toast.LENGTH_SHORT).show();
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "No data found",
						Toast.LENGTH_SHORT).show();
			}

		} else {
			Toast.makeText(getApplicationContext(), "No data found",
					Toast.LENGTH_SHORT).show();
		}

	}

	public ArrayList arr_myBooking;

}
