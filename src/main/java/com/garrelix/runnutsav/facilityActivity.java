/*
 * Shows a static "Facilities" screen from its layout, where the back button finishes the activity
 * and the list button toggles the slide menu.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class facilityActivity extends Activity implements View.OnClickListener {
	Button back, list;
	SlideHolder slider;
	TextView header;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facility_activity5);
		init();
		list.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
		if (v == list) {
			slider.toggle();
		}
	}

	/**
	 * Must run after setContentView, because findViewById searches the layout inflated there and
	 * would return null before it.
	 */
	public void init() {
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Facilities");

	}

}
