/*
 * Home screen that sends button taps to other activities and opens or closes a sliding drawer. On
 * creation it first forwards to the notification message screen when a stored flag reads
 * "incoming". It then records fixed pick coordinates and the current GPS position in Constants,
 * and only when a location is available sends the device token to the server. getpush parses the
 * server's JSON reply and stores the returned umId in the same shared preferences.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardActivity extends Activity implements	View.OnClickListener, LocationListener {
	private LocationManager locationManager;
	private String provider;
	
	private SharedPreferences preferance;
	/**
	 * Kept for the activity's lifetime and reused by getpush.
	 */
	private SharedPreferences.Editor editor;
	private double currlatitute;
	private double currlongitute;
	private double picklatitute;
	private double picklongitute;
	
	Button runnutsav_ll,packages_ll,booking_ll,accommodation_ll,list,btn_my_booking,btn_Notification;
	SlideHolder slider;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);
		
		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		// The default "" avoids a null; the flag is reset to "home" before the redirect so it
		// happens once per notification.
		if(preferance.getString("activity", "").equalsIgnoreCase("incoming"))
		{
			editor.putString("activity", "home");
			editor.commit();
			Intent i = new Intent(DashboardActivity.this,NotificationMsgDisplayActivity.class);
			startActivity(i);
		}
				
		// Constants fields are static state read by other screens, so they are set before those
		// screens start.
		Constants.activity = "aboutdashboard";

		runnutsav_ll = (Button) findViewById(R.id.runnutsav_ll);
		packages_ll = (Button) findViewById(R.id.packages_ll);
		booking_ll = (Button) findViewById(R.id.booking_ll);
		accommodation_ll = (Button) findViewById(R.id.accommodation_ll);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

		runnutsav_ll.setOnClickListener(this);
		packages_ll.setOnClickListener(this);
		booking_ll.setOnClickListener(this);
		accommodation_ll.setOnClickListener(this);
		btn_my_booking = (Button) findViewById(R.id.btn_my_booking);
		btn_Notification = (Button) findViewById(R.id.btn_Notification);
		btn_my_booking.setOnClickListener(this);
		btn_Notification.setOnClickListener(this);

		list.setOnClickListener(this);
		

		// Fixed values, parsed and copied into Constants for use elsewhere.
		picklatitute = Double.parseDouble("23.796720");
		picklongitute = Double.parseDouble("69.506175");
		Constants.picklatitute = picklatitute;
		Constants.picklongitute = picklongitute;

		GPSService mGPSService = new GPSService(DashboardActivity.this);
		mGPSService.getLocation();
		// Without a fix, no token is sent and Constants keeps its earlier current coordinates.
		if (mGPSService.isLocationAvailable) {
			double latitude = mGPSService.getLatitude();
			double longitude = mGPSService.getLongitude();
			Constants.currlatitute = latitude;
			Constants.currlongitute = longitude;
			mGPSService.closeGPS();

			push();
		}

	}

	private void push() {
		Log.d("System out", " url in push method");
		if (IsNetworkConnection.checkNetworkConnection(DashboardActivity.this)) {
			String url = Constants.SERVER_URL + "action=Signup";
			// One-element JSON array, e.g. [{"umDeviceToken":"abc"}]; a missing token gives an
			// empty string value.
			String data = "[{\"umDeviceToken\":\""
					+ preferance.getString("devicetoken", "") + "\"}]";
			Log.d("System out", " url " + data);

			// The request runs in an async task given this activity and a caller tag.
			new post_async(DashboardActivity.this, "DashboardActivity")
					.execute(new String[] { url, data });

		} else {
			Toast.makeText(DashboardActivity.this, "No network",
					Toast.LENGTH_LONG).show();
		}
	}

	public void getpush(String s) {
		Log.d("System out", "response of push" + s);
		try {
			// Expects an array whose first object has umId; any parse failure or missing key is
			// swallowed, leaving the stored umId unchanged.
			JSONArray jarr = new JSONArray(s);
			JSONObject jobj = jarr.getJSONObject(0);
			editor.putString("umId", jobj.getString("umId")).commit();
		} catch (Exception e) {

		}

	}

	@Override
	public void onClick(View v) {
		// Separate if checks, but a view equals at most one button, so only one branch runs.
		if (v == list) {
			slider.toggle();
		}
		
		if (v == runnutsav_ll) {
			Intent i = new Intent(DashboardActivity.this,
					AboutRannUtsavActivity.class);
			// Set before startActivity so the new screen reads the updated values.
			Constants.activity = "aboutRannutsav";
			Constants.intDrawerSelection = 2;
			startActivity(i);
		}

		if (v == packages_ll) {
			Intent i = new Intent(DashboardActivity.this, PackagesActivity.class);
			Constants.activity = "packagesactivity";
			Constants.intDrawerSelection = 3;

			startActivity(i);
		}
		if (v == booking_ll) {
			Intent i = new Intent(DashboardActivity.this,
					BookingActivity.class);
			startActivity(i);
		}
		if(v==btn_my_booking){
			Intent i = new Intent(DashboardActivity.this,
					My_BookingActivity.class);
			startActivity(i);
		}
		if(v==btn_Notification){
			Intent i = new Intent(DashboardActivity.this ,Notification_Activity.class);
			startActivity(i);
		}
		if (v == accommodation_ll) {
			Intent i = new Intent(DashboardActivity.this,
					TentNewActivity.class);
			startActivity(i);
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes a drawer left open when the user returns to this screen.
		if (slider.isOpened()) {
			slider.toggle();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only logs; the position used is read once through GPSService in onCreate.
		Log.d("System out", "in onlocation chnage");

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

}
