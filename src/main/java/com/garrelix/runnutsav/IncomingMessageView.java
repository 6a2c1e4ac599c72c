package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.garrelix.runnutsav.util.Constants;

/**
 * Opened from the push notification. It marks "activity" as "incoming" and opens
 * DashboardActivity, which then shows NotificationMsgDisplayActivity. It has no screen of its own.
 */
public class IncomingMessageView extends Activity {

	private SharedPreferences preferance;
	private SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		// Committed before the dashboard starts, since its onCreate reads the flag.
		editor.putString("activity", "incoming");
		editor.commit();

		Intent i = new Intent(IncomingMessageView.this, DashboardActivity.class);
		startActivity(i);
		finish();
	}
}
