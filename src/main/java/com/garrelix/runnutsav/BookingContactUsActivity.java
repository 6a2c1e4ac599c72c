/*
 * Collects a guest's name, email, mobile number and message and checks that each is non-empty. It
 * then posts them, together with booking details read from the shared preferences, as a
 * one-element JSON array to the insertbookings action on Constants.SERVER_URL through post_async.
 * getbooking reads a response string, and when the first object's status is "true" it shows a
 * confirmation dialog whose OK button closes this screen and opens DashboardActivity.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookingContactUsActivity extends Activity implements
		OnClickListener {
	Button back;
	TextView header;

	Button list;
	SlideHolder slider;
	EditText name;
	EditText email;
	EditText mobile;
	EditText subject;
	EditText msg;
	Button submit;
	/**
	 * Booking values written by earlier screens are read from this file when the request is built;
	 * missing keys become empty strings.
	 */
	private SharedPreferences pererance;
	private Editor editor;
	LinearLayout tollfree;
	LinearLayout phone_no;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_contact);
		pererance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = pererance.edit();
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Booking");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		list = (Button) findViewById(R.id.list);
		list.setVisibility(View.INVISIBLE);

		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		subject = (EditText) findViewById(R.id.subject);
		msg = (EditText) findViewById(R.id.comment);
		submit = (Button) findViewById(R.id.submit);

		list.setVisibility(View.INVISIBLE);

		list.setOnClickListener(this);
		back.setOnClickListener(this);
		submit.setOnClickListener(this);

	}

	/**
	 * Fields are checked in the order name, mobile, email, message; only the first empty one gets
	 * a toast, and nothing is sent until all four have text.
	 */
	private void insert() {

		String firstname = name.getText().toString();
		String emailadd = email.getText().toString();
		String mobileno = mobile.getText().toString();
		String comment = msg.getText().toString();

		if (TextUtils.isEmpty(name.getText().toString())) {

			Toast.makeText(this, "Enter first name", Toast.LENGTH_LONG).show();

		} else if (TextUtils.isEmpty(mobile.getText().toString())) {
			Toast.makeText(this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(email.getText().toString())) {
			Toast.makeText(this, "Enter Email Number", Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(msg.getText().toString())) {
			Toast.makeText(this, "Enter confirm password", Toast.LENGTH_LONG).show();
		}

		else {
			// Newlines in the message become spaces before quoting, so "two\nlines" is sent as
			// "two lines".
			if (comment.contains("\n")) {
				comment = comment.replace("\n", " ");
			}
			// bkTime is sent as the Date's default toString() text, not as a formatted time.
			Calendar c = Calendar.getInstance();
			System.out.println("Current time =&gt; " + c.getTime());

			String url = Constants.SERVER_URL + "action=insertbookings";
			// Preference values go between quotes without escaping, unlike the user fields; bkDate
			// and bkCheckInDate both take the "date" value, and the totals and ids at the end are
			// fixed literals.
			Log.i("posturl", "66666666666666666666666666666666");
			// user-entered values are quoted and escaped as JSON strings
			String postJson = "[{" + "\"bkDate\":" + "\""
					+ pererance.getString("date", "") + "\""

					+ ",\"bkTime\":" + "\"" + c.getTime() + "\""
					+ ",\"bkPkgId\":" + "\"1" + "\""

					+ ",\"bkname\":" + JSONObject.quote(firstname)
					+ ",\"bkemail\":" + JSONObject.quote(emailadd)
					+ ",\"bkmobile\":" + JSONObject.quote(mobileno)

					+ ",\"bkcomment\":" + JSONObject.quote(comment)

					+ ",\"bkPkgName\":" + "\""
					+ pererance.getString("sel_pckg", "") + "\""
					+ ",\"bkCheckInDate\":" + "\""
					+ pererance.getString("date", "") + "\""

					+ ",\"bkTentType\":" + "\""
					+ pererance.getString("tent", "") + "\""
					+ ",\"bkRate\":" + "\""
					+ pererance.getString("price", "") + "\""

					+ ",\"bkExtraRate\":" + "\""
					+ pererance.getString("extra", "") + "\""
					+ ",\"bkAdults\":" + "\""
					+ pererance.getString("adult", "") + "\""

					+ ",\"bkInfant\":" + "\""
					+ pererance.getString("Extra_per", "") + "\""
					+ ",\"bkChild\":" + "\""
					+ pererance.getString("infant", "") + "\""

					+ ",\"bkExtraPax\":" + "\""
					+ pererance.getString("child", "") + "\""
					+ ",\"bkTotalPax\":" + "\""
					+ pererance.getString("person_total", "") + "\""

					+ ",\"bkTotalTents\":" + "\"" + "0" + "\""
					+ ",\"bkTotalCost\":" + "\"" + "0" + "\""

					+ ",\"bkTotalServiceTax\":" + "\"" + "\""
					+ ",\"bkTotalExtraCost\":" + "\"" + "\""

					+ ",\"bkPayableCost\":" + "\"" + "\""

					+ ",\"bkPromotionalCode\":" + "\"" + "\""
					+ ",\"bkUmId\":" + "\"1"
					+

					"\"" + "}]";

			System.out.println("     " + url);

			// execute gets the URL first and the JSON body second.
			new post_async(this, "BookingContactUsActivity").execute(url,
					postJson);
		}

	}

	/**
	 * Expects a JSON array whose first object has a "status" string; "true" in any letter case
	 * opens the confirmation dialog, any other status does nothing, and a parse error or missing
	 * key is only printed.
	 */
	public void getbooking(String str) {
		Log.d("System out", "contact response" + str);
		try {

			JSONArray jsonarray = new JSONArray(str);
			JSONObject json = jsonarray.getJSONObject(0);

			String success = json.getString("status");
			if (success.equalsIgnoreCase("true")) {

				open_dialog();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();
		}

		if (v == back) {
			finish();
		}

		if (v == submit) {
			insert();
		}
		if (v == tollfree) {
			String phoneNumber = "18005550100";

			String uri = "tel:" + phoneNumber.trim();
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			startActivity(intent);
		}
		if (v == phone_no) {
			String phoneNumber = "915550100000";

			String uri = "tel:" + phoneNumber.trim();
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			startActivity(intent);
		}

	}

	public void open_dialog() {
		// The dialog has no title and cannot be cancelled, so OK is the only way out; it closes
		// this screen and then opens DashboardActivity.
		final Dialog dialog = new Dialog(this, R.style.Transparent);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.bookingconfirm);

		TextView btn_ok = (TextView) dialog.findViewById(R.id.btn_ok);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
				Intent i = new Intent(BookingContactUsActivity.this,DashboardActivity.class);
				startActivity(i);
			}
		});
		dialog.show();

	}

}
