/*
 * Splash screen for the app. It first marks "home" as the current activity in preferences,
 * registers the device for push messaging and stores a device UUID. After three seconds it opens
 * the dashboard and finishes. The registration and UUID steps share one editor, and each commits
 * its own values.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;

import com.garrelix.runnutsav.util.Constants;
import com.google.android.gcm.GCMRegistrar;

import java.util.UUID;

public class HomeActivity extends Activity implements View.OnClickListener {

	SharedPreferences preferance;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		editor.putString("activity", "home");
		editor.commit();

		init();

		RegisterWithGCM();
		getUUID();

		// thread for displaying the SplashScreen
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Runs on a background thread so the splash layout stays drawn; the activity
					// switch must go back to the UI thread.
					Thread.sleep(3000);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							Intent intent = new Intent(HomeActivity.this, DashboardActivity.class);
							startActivity(intent);
							// Finishing removes the splash from the back stack.
							finish();

						}
					});
				} catch (Exception ex) {
					Log.w("Exception in splash", ex);
				}
			}
		}).start();

	}

	private void init() {

	}

	@Override
	public void onClick(View v) {

	}

	private void RegisterWithGCM() {
		GCMRegistrar.checkDevice(this);

		GCMRegistrar.checkManifest(this);

		final String regId = GCMRegistrar.getRegistrationId(this);

		Log.d("System out", "Already registered, regId: " + regId);

		// With no stored id, registration starts asynchronously and the new id arrives later in
		// GCMIntentService.onRegistered. That callback sets Constants.DEVICE_TOKEN only, so
		// "devicetoken" here is saved as the empty id.
		if (regId.equals("")) {
			GCMRegistrar.register(this, Constants.SENDER_ID);

			editor.putString("devicetoken", regId);
			editor.commit();
		} else {
			Constants.DEVICE_TOKEN = regId;

			editor.putString("devicetoken", regId);
			editor.commit();
			Log.v("System out", "Already registered, regId: " + regId);
		}

		Log.d("System out", "device token" + preferance.getString("devicetoken", ""));
	}

	/**
	 * get unique UUID
	 */

	public void getUUID() {

		String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Log.i("System out", "android_id : " + android_id);

		final TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(
				Context.TELEPHONY_SERVICE);

		// Concatenating with "" turns a null id into the text "null" rather than throwing on
		// hashCode.
		final String tmDevice = "" + tm.getDeviceId();
		Log.i("System out", "tmDevice : " + tmDevice);

		final String tmSerial = "" + tm.getSimSerialNumber();
		Log.i("System out", "tmSerial : " + tmSerial);

		final String androidId = "" + android.provider.Settings.Secure.getString(
				getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the sign-extended android id hash. The low 64 bits hold the
		// device id hash in their upper half and the serial hash in their lower half. The mask
		// stops a negative serial hash from sign-extending over the upper half: a hash of -1
		// becomes 0x00000000FFFFFFFF.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));

		String UUID = deviceUuid.toString();
		// The raw device id, not the UUID, goes into Constants.DEVICE_ID.
		Constants.DEVICE_ID = tmDevice;
		Log.i("System out", "tmSerial : " + UUID);

		editor.putString("UUID", "" + UUID);
		editor.commit();

	}

}
