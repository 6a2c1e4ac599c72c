/*
 * The accommodation menu. Each of four buttons opens AccomodationDetailsActivity with an "action"
 * extra: "premium", "delux", "nonac" or "darbari". The details screen matches that extra to choose
 * its text and pictures. The list button toggles the side menu, back closes the screen, and
 * onRestart closes the menu if it was left open. Banner_adapter builds one blank full-size
 * ImageView per list entry, and no view in this class uses it.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class AccomodationActivity extends Activity implements View.OnClickListener
{

	Button		back, list;
	TextView	header;
	Button		premimum_btn, deluxe_btn, non_ac_btn, darbari_btn;
	SlideHolder	slider;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomodation);
		// init must come first, because the listener calls below need the fields it fills.
		init();
		back.setOnClickListener(this);
		premimum_btn.setOnClickListener(this);
		deluxe_btn.setOnClickListener(this);
		non_ac_btn.setOnClickListener(this);
		darbari_btn.setOnClickListener(this);
		list.setOnClickListener(this);
	}

	private void init()
	{

		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Accommodation");
		premimum_btn = (Button) findViewById(R.id.premimum_btn);
		deluxe_btn = (Button) findViewById(R.id.deluxe_btn);
		non_ac_btn = (Button) findViewById(R.id.non_ac_btn);
		darbari_btn = (Button) findViewById(R.id.darbari_btn);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

	}

	@Override
	public void onClick(View v)
	{

		if (v == list)
		{
			slider.toggle();
		}

		if (v == back)
		{
			// Finishes the screen the same way a plain finish() call would.
			AccomodationActivity.this.finish();
		}
		// The extra must match the details screen's spelling exactly, e.g. "delux" rather than
		// "deluxe".
		if (v == premimum_btn)
		{
			Intent i = new Intent(this, AccomodationDetailsActivity.class);
			i.putExtra("action", "premium");
			startActivity(i);

		}
		if (v == deluxe_btn)
		{
			Intent i = new Intent(this, AccomodationDetailsActivity.class);
			i.putExtra("action", "delux");
			startActivity(i);

		}
		if (v == non_ac_btn)
		{
			Intent i = new Intent(this, AccomodationDetailsActivity.class);
			i.putExtra("action", "nonac");
			startActivity(i);

		}
		if (v == darbari_btn)
		{
			Intent i = new Intent(this, AccomodationDetailsActivity.class);
			i.putExtra("action", "darbari");
			startActivity(i);

		}

	}
	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Closes the side menu when the user comes back, so the screen reappears with the menu
		// shut.
		if (slider.isOpened())

		{
			slider.toggle();
		}
	}

	/**
	 * Reports one item per map in the list. getItem and getItemId both return the position itself,
	 * not the map.
	 */
	public class Banner_adapter extends BaseAdapter
	{
		private Context						mContext;
		ArrayList<HashMap<String, String>>	list;

		public Banner_adapter(Context c, ArrayList<HashMap<String, String>> ls)
		{
			mContext = c;
			list = ls;
		}
		@Override
		public int getCount()
		{
			// The list passed to the constructor must not be null, or this throws.
			return list.size();
		}
		@Override
		public Object getItem(int position)
		{
			return position;
		}
		@Override
		public long getItemId(int position)
		{
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{

			// A new view is made on every call, because convertView is never reused. No image is
			// set, so each cell stays blank.
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			imageView.setLayoutParams(ll);
			// Replaces the LinearLayout params set just above, so the Gallery FILL_PARENT params
			// are the ones that apply.
			imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));

			return imageView;
		}

	}

}
