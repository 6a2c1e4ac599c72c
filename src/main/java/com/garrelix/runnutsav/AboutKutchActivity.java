/*
 * A menu screen for the region. Six tiles each open WebviewActivity with two string extras: a
 * display title under "banner" and a page key under "action". The list button toggles the
 * SlideHolder side menu, and back closes the screen. The LocationListener callbacks are all empty,
 * and nothing in this class registers for location updates.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class AboutKutchActivity extends Activity implements View.OnClickListener ,LocationListener
{

	/**
	 * Side menu; the list button opens and closes it.
	 */
	SlideHolder		slider;
	Button			back, list;
	TextView		header;
	/**
	 * Each tile is a clickable layout rather than a button; onClick tells them apart by comparing
	 * references.
	 */
	LinearLayout	nearby_ll, information_ll, culture_ll, fastival_ll, travel_map_ll, rail_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_kutch);

		// defining layouts
		nearby_ll = (LinearLayout) findViewById(R.id.nearby_ll);
		information_ll = (LinearLayout) findViewById(R.id.information_ll);
		culture_ll = (LinearLayout) findViewById(R.id.culture_ll);
		fastival_ll = (LinearLayout) findViewById(R.id.fastival_ll);
		travel_map_ll = (LinearLayout) findViewById(R.id.travel_map_ll);
		rail_ll = (LinearLayout) findViewById(R.id.rail_ll);
		// defining buttons
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		list = (Button) findViewById(R.id.list);

		// onclick
		list.setOnClickListener(this);
		back.setOnClickListener(this);
		nearby_ll.setOnClickListener(this);
		information_ll.setOnClickListener(this);
		culture_ll.setOnClickListener(this);
		fastival_ll.setOnClickListener(this);
		travel_map_ll.setOnClickListener(this);
		rail_ll.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		// The checks are separate ifs, but each field is a different view, so one click runs
		// exactly one branch.
		if (v == list)
		{
			slider.toggle();
		}
		if (v == back)
		{
			finish();
		}
		if (v == nearby_ll)
		{
			// Banner text is the title shown by the next screen; the action string picks the page,
			// e.g. "nearbyplaces".
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "Nearby Places");
			i.putExtra("action", "nearbyplaces");
			startActivity(i);
		}
		if (v == information_ll)
		{
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "About RannUtsav");
			i.putExtra("action", "rann-utsav");
			startActivity(i);
		}
		if (v == culture_ll)
		{
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "Culture");
			i.putExtra("action", "Culture");
			startActivity(i);

		}
		if (v == fastival_ll)
		{
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "Festival");
			i.putExtra("action", "Festival");
			startActivity(i);
		}
		if (v == travel_map_ll)
		{
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "Travel Map");
			i.putExtra("action", "TravelMap");
			startActivity(i);
		}
		if (v == rail_ll)
		{
			Intent i = new Intent(this, WebviewActivity.class);
			i.putExtra("banner", "Rail / Air / By Road");
			i.putExtra("action", "Rail-Air-ByRoad");
			startActivity(i);
		}

	}

	/**
	 * Empty because the screen never asks for location updates.
	 */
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

	/**
	 * Only delegates to the superclass; it adds no cleanup of its own.
	 */
	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
