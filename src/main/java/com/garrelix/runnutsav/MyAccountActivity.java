/*
 * Account screen with a header bar, profile text views and a menu of buttons, of which it handles
 * home, back, map and logout. At creation it asks for GPS updates, reads the best provider's last
 * known fix as the current position and sets a fixed destination. The map button passes both to an
 * external maps view as a directions URL. The location listener callbacks are empty, so the
 * position used is the one read in onCreate. Logout clears the stored login status and returns to
 * the dashboard.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

public class MyAccountActivity extends Activity implements View.OnClickListener, LocationListener {

	Button back;
	Button list;
	Button notification_btn;
	TextView header;
	Button home;
	SlideHolder slider;

	TextView name;
	TextView tent;
	TextView pax;
	TextView package_txt;
	TextView tentallocated;

	Button itinerary_btn;
	Button map_btn;
	Button pickup_btn;
	Button phonbook_btn;
	Button checkin_btn;
	Button wall_btn;
	Button feedback_btn;
	Button logout_btn;

	private SharedPreferences preferance;
	private SharedPreferences.Editor editor;

	// location start
	private double currlatitute;
	/**
	 * Stays at 0.0 when no last known fix exists, which makes the map link start at 0,0.
	 */
	private double currlongitute;

	/**
	 * Fixed destination coordinates, set in onCreate.
	 */
	private double picklatitute;
	private double picklongitute;
	private LocationManager locationManager;
	private String provider;

	// location end

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// the location updates asked for in onCreate end with the screen
		locationManager.removeUpdates(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myaccount);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		init();

		back.setOnClickListener(this);
		home.setOnClickListener(this);
		itinerary_btn.setOnClickListener(this);
		map_btn.setOnClickListener(this);
		pickup_btn.setOnClickListener(this);
		phonbook_btn.setOnClickListener(this);
		checkin_btn.setOnClickListener(this);
		wall_btn.setOnClickListener(this);
		feedback_btn.setOnClickListener(this);
		logout_btn.setOnClickListener(this);
		list.setOnClickListener(this);

		// getting location start

		Criteria criteria = new Criteria();
		// Updates are asked for at most every 1000 ms or 1 metre of movement and delivered to this
		// activity; onDestroy removes them.
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
		// Define the criteria how to select the location provider -> use default
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);

		boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

		Log.d("System out", "gps start" + isGPS);

		// With empty criteria and false, any provider may be chosen, including a disabled one,
		// whose last fix may be null.
		provider = locationManager.getBestProvider(criteria, false);
		Location location = locationManager.getLastKnownLocation(provider);
		Log.d("System out", "location aadress" + location);

		// no last known fix leaves the current position at 0,0
		if (location != null) {
			currlatitute = location.getLatitude();
			currlongitute = location.getLongitude();
		}

		// destination location
		picklatitute = Double.parseDouble("23.733732600000000000");
		picklongitute = Double.parseDouble("69.859740600000010000");

		// getting location end
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		// This screen hides the list button and shows home, and it sets the header text here
		// rather than in the layout.
		list.setVisibility(View.INVISIBLE);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("My Account");
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);

		name = (TextView) findViewById(R.id.name);
		tent = (TextView) findViewById(R.id.tent);
		pax = (TextView) findViewById(R.id.pax);
		package_txt = (TextView) findViewById(R.id.package_txt);
		tentallocated = (TextView) findViewById(R.id.tentallocated);

		itinerary_btn = (Button) findViewById(R.id.itinerary_btn);
		map_btn = (Button) findViewById(R.id.map_btn);
		pickup_btn = (Button) findViewById(R.id.pickup_btn);
		phonbook_btn = (Button) findViewById(R.id.phonbook_btn);
		checkin_btn = (Button) findViewById(R.id.checkin_btn);
		wall_btn = (Button) findViewById(R.id.wall_btn);
		feedback_btn = (Button) findViewById(R.id.feedback_btn);
		logout_btn = (Button) findViewById(R.id.logout_btn);
		notification_btn = (Button) findViewById(R.id.notification_btn);
	}

	@Override
	public void onClick(View v) {

		// Home finishes this screen before opening the dashboard, so back does not return here.
		if (v == home) {
			Intent i = new Intent(MyAccountActivity.this, DashboardActivity.class);
			this.finish();
			startActivity(i);
		}
		if (v == back) {
			this.finish();
		}
		if (v == map_btn) {
			// Builds a directions URL with start and end as "lat,lng": a fix of 12.5, 77.25 gives
			// "saddr=12.5,77.25&daddr=" followed by the destination. Clicks on the other
			// registered buttons have no branch and do nothing.
			String uri = "http://maps.google.com/maps?saddr=" + currlatitute + "," + currlongitute
					+ "&daddr=" + picklatitute + "," + picklongitute;

			Log.d("System out", "map url" + uri);

			Intent intent_map = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent_map);
		}
		if (v == logout_btn) {
			Intent intent = new Intent(MyAccountActivity.this, DashboardActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// An empty string marks the user as logged out. CLEAR_TOP drops the activities above
			// an existing dashboard in the task.
			editor.putString("loginstatus", "");
			editor.commit();
			startActivity(intent);
		}

	}

	// location start
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	// location end
}
