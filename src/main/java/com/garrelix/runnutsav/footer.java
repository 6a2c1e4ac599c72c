/*
 * Builds a bottom navigation bar that inflates its own layout, colours the tab labels to mark the
 * current section and opens a screen when a tab is tapped. The selection lives in the shared
 * static Constants.intDrawerSelection. onClick writes it when starting a screen, and the
 * constructor reads it, so any footer built afterwards highlights the tapped tab. Highlighting
 * runs only during construction, so a footer already on screen keeps its colours.
 */
package com.garrelix.runnutsav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

public class footer extends LinearLayout implements View.OnClickListener {

	public static final int HOME_ID = 100;
	public static final int MYACCOUNT_ID = 101;
	public static final int MYCART_ID = 102;
	public static final int MORE_ID = 103;

	Context context;

	Button home_ll, Package_ll;
	Button myaccount_ll;
	Button more_ll;
	Button rann_ll;

	TextView tv_home, tv_package;
	TextView tv_myaccount;
	TextView tv_more;
	TextView tv_rann;

	private SharedPreferences preferance;
	ImageButton btn_home, btn_myaccount, btn_mycart, btn_more;

	int counterA = 0;
	int counterB = 0;

	public static int intNutritions = 1;

	/**
	 * This two-argument constructor is the one used when the footer is inflated from XML. The
	 * context is kept because onClick starts activities from it.
	 */
	public footer(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		LayoutInflater mLayoutInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Inflating with no parent view means no layout parameters from the XML are applied to the
		// inflated root, which is why ll_main is given MATCH_PARENT in both directions just below.
		View view = mLayoutInflater.inflate(R.layout.footer, null);

		LinearLayout ll_main = (LinearLayout) view.findViewById(R.id.ll_main);
		ll_main.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		home_ll = (Button) view.findViewById(R.id.home_ll);

		rann_ll = (Button) view.findViewById(R.id.rann_ll);

		Package_ll = (Button) view.findViewById(R.id.Package_ll);

		tv_home = (TextView) view.findViewById(R.id.tv_home);

		tv_rann = (TextView) view.findViewById(R.id.tv_rann);

		tv_package = (TextView) view.findViewById(R.id.tv_package);

		// Only these three buttons get this footer as their click listener, so onClick sees clicks
		// from them alone.
		home_ll.setOnClickListener(this);

		rann_ll.setOnClickListener(this);
		Package_ll.setOnClickListener(this);
		// These are independent ifs on one value, so at most one of them runs. Example: a value of
		// 2 colours tv_rann #c61f48 in bold and the other two labels #58595B. Any value outside 1
		// to 5 leaves the colours from the layout.
		if (Constants.intDrawerSelection == 1) {
			tv_home.setTextColor(Color.parseColor("#c61f48"));
			tv_home.setTypeface(null, Typeface.BOLD);
			tv_rann.setTextColor(Color.parseColor("#58595B"));
			tv_package.setTextColor(Color.parseColor("#58595B"));
			
		} 
		if (Constants.intDrawerSelection == 2) {
			tv_home.setTextColor(Color.parseColor("#58595B"));

			tv_rann.setTextColor(Color.parseColor("#c61f48"));
			tv_rann.setTypeface(null, Typeface.BOLD);
			tv_package.setTextColor(Color.parseColor("#58595B"));

		}
		if (Constants.intDrawerSelection == 3) {
			tv_home.setTextColor(Color.parseColor("#58595B"));

			tv_rann.setTextColor(Color.parseColor("#58595B"));
			tv_package.setTextColor(Color.parseColor("#c61f48"));
			tv_package.setTypeface(null, Typeface.BOLD);
		}
		if (Constants.intDrawerSelection == 4) {
			tv_home.setTextColor(Color.parseColor("#58595B"));

			tv_rann.setTextColor(Color.parseColor("#58595B"));
			tv_package.setTextColor(Color.parseColor("#58595B"));
			// the footer has no My Account tab in its layout, so tv_myaccount is never set
			if (tv_myaccount != null) {
				tv_myaccount.setTextColor(Color.parseColor("#c61f48"));
			}

		}
		// Like value 4, value 5 marks none of the three visible labels.
		if (Constants.intDrawerSelection == 5) {
			tv_home.setTextColor(Color.parseColor("#58595B"));

			tv_rann.setTextColor(Color.parseColor("#58595B"));
			tv_package.setTextColor(Color.parseColor("#58595B"));

		}

		// ll_main, not the inflated view object itself, is what gets attached to the footer.
		addView(ll_main);
	}

	private void clearSelection() {
	}

	@Override
	public void onClick(View v) {

		// Buttons are matched by identity against the fields set in the constructor, so a click
		// from any other view does nothing.
		if (v == home_ll) {
			Intent i = new Intent(context, DashboardActivity.class);
			// Storing the tab number lets the next footer that is built highlight Home. Because
			// the field is static, the value lasts for the life of the process.
			Constants.intDrawerSelection = 1;
			context.startActivity(i);
			System.out
					.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>estimate");
		} else if (v == rann_ll) {
			Intent i = new Intent(context, AboutRannUtsavActivity.class);
			// Constants.activity is also shared static state and records which content screen was
			// opened. The Packages branch leaves it unchanged.
			Constants.activity = "aboutRannutsav";
			Constants.intDrawerSelection = 2;
			context.startActivity(i);
		} else if (v == Package_ll) {
			Intent i = new Intent(context, PackagesActivity.class);
			Constants.intDrawerSelection = 3;
			context.startActivity(i);
		} else if (v == myaccount_ll) {
			Intent i = new Intent(context, MyAccountActivity.class);
			Constants.activity = "myaccount";
			Constants.intDrawerSelection = 4;
			context.startActivity(i);
		}

	}

}
