/*
 * Settings screen with a notification switch image and a back button. onCreate binds the views and
 * registers this activity as click listener for each of them, including the drawer button it
 * hides. The location callbacks have empty bodies.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class SettingActivity extends Activity implements View.OnClickListener, LocationListener {
	Button list;
	SlideHolder slider;
	LinearLayout  notification_ll;
	Button back;
	TextView header;
	ImageButton switch_btn;

	/**
	 * Starts at 0. Each switch click flips it, showing off_swt when it becomes 1 and on_swt when
	 * it returns to 0. The value lives only in this activity instance.
	 */
	int flag = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		notification_ll = (LinearLayout) findViewById(R.id.notification_ll);
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		list = (Button) findViewById(R.id.list);
		switch_btn = (ImageButton) findViewById(R.id.switch_btn);
		// INVISIBLE keeps the button's layout space while hiding it.
		list.setVisibility(View.INVISIBLE);

		
		list.setOnClickListener(this);
		back.setOnClickListener(this);
		switch_btn.setOnClickListener(this);
		notification_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();
		}

		if (v == back) {
			finish();
		}
		
		if (v == switch_btn) {
			if (flag == 0) {
				flag = 1;
				switch_btn.setBackgroundResource(R.drawable.off_swt);
			} else {
				flag = 0;
				switch_btn.setBackgroundResource(R.drawable.on_swt);
			}
		}

	}

	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
