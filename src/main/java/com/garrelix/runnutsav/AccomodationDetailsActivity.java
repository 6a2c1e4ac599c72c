/*
 * Shows one accommodation type, chosen by the "action" extra. The extra sets the background, the
 * description, the header and a Gallery filled from one of four drawable arrays. Banner_adapter
 * turns the chosen array into full-size ImageViews. A Handler task moves the gallery selection
 * forward every 3 seconds until onDestroy removes it. The list button toggles the side menu and
 * back closes the screen. home would open DashboardActivity, but init hides it.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class AccomodationDetailsActivity extends Activity implements View.OnClickListener
{

	Button		back, list;
	Button		home;
	TextView	header, details;
	SlideHolder	slider;
	String		action;
	Gallery		gallery;
	/**
	 * Drawable ids for each type. Array lengths 3, 3, 2 and 4 set how many pictures the slideshow
	 * cycles through.
	 */
	int[]		premium	= new int[]
						{ R.drawable.premiumone, R.drawable.premiumtwo, R.drawable.premiumthree, };
	int[]		delux	= new int[]
						{ R.drawable.deluxone, R.drawable.deluxtwo, R.drawable.deluxthree, };
	int[]		nonac	= new int[]
						{ R.drawable.nonacone, R.drawable.nonactwo, };
	int[]		darbari	= new int[]
						{ R.drawable.darbarione, R.drawable.darbaritwo, R.drawable.darbarithree,
						R.drawable.darbarifour, };
	RelativeLayout	relativeBackl;
	Handler			handler;
	Runnable		runnable;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.accomodation_details);
		init();
		Intent i = getIntent();
		// Precondition: the screen must be started with an "action" extra. With no extras, or a
		// null action, this line or the equals check below throws.
		action = i.getExtras().getString("action");
		// This check is case-sensitive and sets the background and the details text. The later "nonac" block is
		// case-insensitive and sets the text, header and gallery. So "NonAC" gets the gallery but
		// keeps the default background.
		if (i.getExtras().getString("action").equals("nonac"))
		{
			relativeBackl.setBackgroundResource(R.drawable.bg21);
			details.setText("A 36 sq.mt.luxurious economy tent, which makes you feel closest to nature. " +
					"With mati lipan on the floor this tent comprises of a porch, 2 single beds with a " +
					"centre table and 2 chairs.");
		}
		// Each type is checked on its own. An action that matches none of them leaves the header
		// "Tent", the layout's default details and background, and a gallery with no adapter.
		if (action.equalsIgnoreCase("premium"))
		{
			relativeBackl.setBackgroundResource(R.drawable.bg20);
			details.setText("A 44 sq.mt. tent equipped with an air conditioner and heater, this accommodation option is the " +
					"most luxurious one.  This well equipped tent comprises of a porch, double bed and a cosy sitting area " +
					"with wooden flooring, along with pucca flooring in the bathroom area.");
			Banner_adapter adapter = new Banner_adapter(AccomodationDetailsActivity.this, premium);
			header.setText("Premium Tents");
			gallery.setAdapter(adapter);
		}
		if (action.equalsIgnoreCase("delux"))
		{
			relativeBackl.setBackgroundResource(R.drawable.bg23);
			details.setText("Deluxe A/c Swiss Cottage is a semi premium and luxurious accommodation option, this 36 sq.mt."
					+ " tent comprises of a porch, 2 single beds with a centre table and 2 chairs. "
					+ "Equipped with air conditioners and heaters, these tents also have total wooden flooring and pucca flooring "
					+ "in the bathroom area.");
			Banner_adapter adapter = new Banner_adapter(AccomodationDetailsActivity.this, delux);
			header.setText("Deluxe AC Swiss Cottages");
			gallery.setAdapter(adapter);
		}
		if (action.equalsIgnoreCase("nonac"))
		{
			details.setText("A 36 sq.mt.luxurious economy tent, which makes you feel closest to nature. "
					+ "With mati lipan on the floor this tent comprises "
					+ "of a porch, 2 single beds with a centre table and 2 chairs.");
			Banner_adapter adapter = new Banner_adapter(AccomodationDetailsActivity.this, nonac);
			header.setText("Non-AC Swiss Cottages");
			gallery.setAdapter(adapter);
		}
		// darbari sets no background or details, so both keep their layout defaults.
		if (action.equalsIgnoreCase("darbari"))
		{
			Banner_adapter adapter = new Banner_adapter(AccomodationDetailsActivity.this, darbari);
			header.setText("Darbari Tents");
			gallery.setAdapter(adapter);
		}
		// advance the gallery by one image every 3 seconds, wrapping around
		handler = new Handler();
		runnable = new Runnable()
		{
			@Override
			public void run()
			{

				// Wraps from the last picture to the first. For darbari, with 4 pictures, the
				// selection runs 0, 1, 2, 3 and then back to 0.
				if (gallery.getSelectedItemPosition() == gallery.getCount() - 1)
				{
					gallery.setSelection(0);
				}
				else
				{
					gallery.setSelection(gallery.getSelectedItemPosition() + 1);
				}

				// The task reposts itself, so the single post below keeps the slideshow running
				// every 3000 ms until onDestroy removes it.
				handler.postDelayed(this, 3000);
			}
		};
		// The first step comes 3000 ms after onCreate, so the first picture stays up that long.
		handler.postDelayed(runnable, 3000);
		back.setOnClickListener(AccomodationDetailsActivity.this);
		list.setOnClickListener(AccomodationDetailsActivity.this);
		home.setOnClickListener(this);
	}

	private void init()
	{
		relativeBackl = (RelativeLayout) findViewById(R.id.relativeback);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		// home is hidden here, so its click branch runs only if something makes the button visible
		// again.
		list.setVisibility(View.VISIBLE);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.GONE);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Tent");
		details = (TextView) findViewById(R.id.details);
		gallery = (Gallery) findViewById(R.id.gallery);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

	}

	@Override
	public void onClick(View v)
	{
		if (v == list)
		{
			slider.toggle();
		}
		if (v == home)
		{
			Intent i = new Intent(AccomodationDetailsActivity.this, DashboardActivity.class);
			// Finishing before starting the dashboard takes this screen off the back stack; the
			// new activity still starts.
			AccomodationDetailsActivity.this.finish();
			startActivity(i);

		}

		if (v == back)
		{
			AccomodationDetailsActivity.this.finish();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// the slideshow ends with the screen
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		// Closes the side menu when the user returns, so the screen reappears with the menu shut.
		if (slider.isOpened())

		{
			slider.toggle();
		}
	}

	/**
	 * Serves the drawable ids in one array. getItem and getItemId return the position, not the
	 * resource id.
	 */
	public class Banner_adapter extends BaseAdapter
	{
		private Context	mContext;
		int[]			array	= null;

		public Banner_adapter(Context c, int[] ary)
		{
			mContext = c;
			array = ary;
		}
		@Override
		public int getCount()
		{
			return array.length;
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

			// A new ImageView is built for every position, because convertView is never reused.
			ImageView imageView = new ImageView(mContext);
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			imageView.setLayoutParams(ll);
			// position always falls between 0 and getCount() - 1, so it indexes the array safely.
			imageView.setImageResource(array[position]);

			// Replaces the LinearLayout params set above. The Gallery params make each picture
			// fill the gallery, and FIT_XY stretches it to that size.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

			return imageView;
		}

	}
}
