/*
 * Sign-in screen that checks the user name and password are filled and, with a network available,
 * posts them to the server's login action through post_async. responseoflogin turns a successful
 * reply into saved profile fields and a "login" status, then moves to the dashboard. Other buttons
 * open sign-up, password recovery, or a date picker whose choice is written into the birth date
 * field. A layout listener hides the bottom bar while the root view is shrunk.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogInActivity extends Activity implements View.OnClickListener {

	Button login;
	RelativeLayout activityRoot;

	TextView forgot;
	EditText username;
	EditText password;
	EditText bithdate;
	/**
	 * Today's date seeds the picker; the month is zero-based, as Calendar returns it.
	 */
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	private int month = Calendar.getInstance().get(Calendar.MONTH);
	private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

	/**
	 * Dialog id passed to showDialog and matched in onCreateDialog.
	 */
	static final int DATE_PICKER_ID = 1111;
	Button Signup;
	Button birth_btn;
	private SharedPreferences preferance;
	private SharedPreferences.Editor editor;
	LinearLayout bottom_br;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		init();

		login.setOnClickListener(this);
		forgot.setOnClickListener(this);
		birth_btn.setOnClickListener(this);
		Signup.setOnClickListener(this);

		final View activityRootView = findViewById(R.id.activityRoot);
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						int heightDiff = activityRootView.getRootView().getHeight()
								- activityRootView.getHeight();
						// A gap over 100 pixels between the window's root and this layout, as when
						// the soft keyboard resizes it, hides the bottom bar; otherwise the bar
						// shows again.
						if (heightDiff > 100) {
							bottom_br.setVisibility(View.INVISIBLE);
						} else {
							bottom_br.setVisibility(View.VISIBLE);
						}
					}
				});

	}

	private void init() {

		username = (EditText) findViewById(R.id.name);
		password = (EditText) findViewById(R.id.rbe);
		bithdate = (EditText) findViewById(R.id.birth_date);
		forgot = (TextView) findViewById(R.id.forgot);
		login = (Button) findViewById(R.id.login);
		birth_btn = (Button) findViewById(R.id.birth_btn);
		Signup = (Button) findViewById(R.id.Signup);
		bottom_br = (LinearLayout) findViewById(R.id.bottom_br);
		activityRoot = (RelativeLayout) findViewById(R.id.activityRoot);

	}

	@Override
	public void onClick(View v) {

		// These are independent ifs, but each click matches at most one button, so one action runs
		// per click.
		if (v == login) {
			login();

		}
		if (v == Signup) {
			Intent i = new Intent(LogInActivity.this, SignupActivity.class);
			startActivity(i);
		}
		if (v == forgot) {
			Intent i = new Intent(LogInActivity.this, ForgotPasswordActivity.class);
			startActivity(i);
		}
		if (v == birth_btn) {
			showDialog(DATE_PICKER_ID);
		}

	}

	private void login() {
		// The user name is checked before the password, so with both empty only the user name
		// prompt shows.
		if (TextUtils.isEmpty(username.getText().toString())) {
			Toast.makeText(this, "Enter User name", Toast.LENGTH_LONG).show();
			return;
		}
		if (TextUtils.isEmpty(password.getText().toString())) {
			Toast.makeText(this, "Enter password", Toast.LENGTH_LONG).show();
			return;
		}

		if (IsNetworkConnection.checkNetworkConnection(LogInActivity.this)) {

			// The URL is the base server URL with the login action appended; the credentials go to
			// the task as separate parameters after it.
			String url = Constants.SERVER_URL + "action=login";

			// "loginact" tags this request for post_async.
			new post_async(LogInActivity.this, "loginact").execute(url, username.getText()
					.toString(), password.getText().toString());
		} else {
			Toast.makeText(LogInActivity.this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Expects a JSON array whose first object either has "status", a message shown as-is with no
	 * login, or all the profile fields. A body that is not such an array, or a profile missing a
	 * key, ends in the catch below, which asks the user to try later.
	 */
	public void responseoflogin(String response) {
		Log.d("System out", "response of login" + response);

		try {
			JSONArray jsonarray = new JSONArray(response);
			JSONObject jobj = jsonarray.getJSONObject(0);

			// A "status" key marks a server message instead of a profile; its text is shown and
			// the user stays on this screen.
			if (jobj.has("status")) {
				Toast.makeText(this, "" + jobj.getString("status"), Toast.LENGTH_LONG).show();
			} else {

				// Any missing key throws before commit, so the catch runs and this call saves
				// nothing.
				editor.putString("umId", jobj.getString("umId"));
				editor.putString("umFirstName", jobj.getString("umFirstName"));
				editor.putString("umLastName", jobj.getString("umLastName"));
				editor.putString("umPhone", jobj.getString("umPhone"));
				editor.putString("umUsername", jobj.getString("umUsername"));
				editor.putString("umEmail", jobj.getString("umEmail"));
				editor.putString("umDOB", jobj.getString("umDOB"));

				editor.commit();

				// Written only after the profile commit, so "login" is set only once a full
				// profile is saved.
				editor.putString("loginstatus", "login");
				editor.commit();

				final Intent i = new Intent(this, DashboardActivity.class);
				// Finishing first keeps the login screen off the back stack behind the dashboard.
				this.finish();
				this.startActivity(i);
			}

		} catch (final Exception jssone) {
			Toast.makeText(this, "Please try after some time", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only the date picker id yields a dialog; any other id returns null.
		switch (id) {
		case DATE_PICKER_ID:

			// open datepicker dialog.
			// add pickerListener listner to date picker
			return new DatePickerDialog(this, pickerListener, year, month, day);
		}
		return null;
	}

	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		// when dialog box is closed, below method will be called.
		@Override
		public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
			// Kept in the fields so the picked values feed the text below.
			year = selectedYear;
			month = selectedMonth;
			day = selectedDay;

			// set selected date into textview
			bithdate.setText(new StringBuilder().append(year).append("-").append(month + 1)
					.append("-").append(day));

		}
	};
}
