/*
 * Provides a drawer menu view that inflates its own layout and sends taps on its rows to other
 * screens. Android calls the two-argument constructor when the view is declared in layout XML.
 * That constructor inflates drawer_menu_kutch, makes this object the click listener of eight row
 * layouts and adds the inner drawer layout as its own child. onClick matches the tapped view by
 * reference against those rows. It then starts either an in-app activity, often with banner and
 * action extras, or a view intent for map directions built from coordinates held in Constants.
 */
package com.garrelix.runnutsav;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

public class Drawer_Menu_kutch extends LinearLayout implements View.OnClickListener { 
	Context context;
	SharedPreferences preferences;
	LinearLayout ll_home_ll,ll_about_rannutsav,ll_nearbyplaces,ll_culture,ll_festival,ll_placestovisit,ll_rail,ll_travel_map;
	LinearLayout ll_celebrations;
	ImageView ivMore, ivMyaccount, ivaboutus, ivevent, ivgallery, ivhome, ivinvite, ivlogout, ivmycart, ivproducts, ivprogarm, ivshare;
	TextView tvaboutus, tvevent, tvgallery, tvhome, tvinvite, tvlogout, tvmore, tvmyaccount, tvmycart, tvproduct, tvprograms, tvshare;
	SharedPreferences prefLogin;
	SharedPreferences.Editor editorLogin;
	SharedPreferences prefCache;
	SharedPreferences.Editor editorCache;
	ScrollView scroll1;
	ScrollView scroll2;
	int selectedOption ,position;
	Boolean bMyAccount = false;
	
	private double picklatitute=0.00;
	private double picklongitute=0.00,currlatitute,currlongitute;

	
	
	/**
	 * Calls only the superclass, so context and every row field stay null. The menu's views are
	 * set up only by the (Context, AttributeSet) constructor.
	 */
	public Drawer_Menu_kutch(Context context) {
		super(context);
		
	}
	private SharedPreferences.Editor editor;
	public Drawer_Menu_kutch(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		 preferences = this.context.getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
		 editor = preferences.edit();


		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the XML layout params of the root are not applied. The
		// setLayoutParams call below sets MATCH_PARENT explicitly before the view is added.
		View view  = inflater.inflate(R.layout.drawer_menu_kutch, null);
		
		LinearLayout drawerLinearLayout=(LinearLayout)view.findViewById(R.id.ll_main_drawer);	
		drawerLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.MATCH_PARENT,
		LinearLayout.LayoutParams.MATCH_PARENT));
		scroll1 = (ScrollView) view.findViewById(R.id.login_form);
		scroll2 = (ScrollView) view.findViewById(R.id.login_form1);
		
		ll_home_ll= (LinearLayout) view.findViewById(R.id.ll_home_ll);
		ll_about_rannutsav= (LinearLayout) view.findViewById(R.id.ll_about_rannutsav);
		ll_nearbyplaces=(LinearLayout) view.findViewById(R.id.ll_nearbyplaces);
		ll_culture= (LinearLayout) view.findViewById(R.id.ll_culture);
		ll_festival=(LinearLayout) view.findViewById(R.id.ll_festival);
		ll_travel_map=(LinearLayout) view.findViewById(R.id.ll_travel_map);
		ll_rail=(LinearLayout) view.findViewById(R.id.ll_rail);
		ll_placestovisit=(LinearLayout) view.findViewById(R.id.ll_placestovisit);
		
		
		// Each row registers this same object, so onClick receives exactly these eight views and
		// tells them apart by reference.
		ll_home_ll.setOnClickListener(this);
		ll_about_rannutsav.setOnClickListener(this);
		ll_nearbyplaces.setOnClickListener(this);
		ll_culture.setOnClickListener(this);
		ll_festival.setOnClickListener(this);
		ll_travel_map.setOnClickListener(this);
		ll_rail.setOnClickListener(this);
		ll_placestovisit.setOnClickListener(this);
		
		// addView throws if drawerLinearLayout already has a parent, so this works only while
		// ll_main_drawer is the root of drawer_menu_kutch.
		this.addView(drawerLinearLayout);

	}
	

	@Override
	public void onClick(View v) {

		// Views are compared by identity. A view that was not wired in the constructor matches no
		// branch, and nothing happens.
		if (v == ll_home_ll) {
			Intent i = new Intent(context,
					DashboardActivity.class);

			context.startActivity(i);

		}
		else if (v == ll_nearbyplaces) {
			
			Intent i = new Intent(context,
					WebviewActivity.class);
			    // The receiving screen gets two string extras. The action values keep their exact
			    // case (nearbyplaces here, Culture and Festival below), so anything matching on
			    // them must use the same spelling.
			    i.putExtra("banner", "Nearby Places");
			    i.putExtra("action", "nearbyplaces");
			context.startActivity(i);

		}
		
		
		else if(v==ll_culture)
		{
			
			Intent i = new Intent(context,
					WebviewActivity.class);
			    i.putExtra("banner", "Culture");
			    i.putExtra("action", "Culture");
			context.startActivity(i);
	}
		
		else if(v==ll_festival)
		{
		
			Intent i = new Intent(context,
					WebviewActivity.class);
			    i.putExtra("banner", "Festival");
			    i.putExtra("action", "Festival");
			context.startActivity(i);
		
		}
	else if (v == ll_travel_map) {
	
			 // Open directions from the current location to the pick location in a maps app
			 String uri = "http://maps.google.com/maps?saddr="+Constants.currlatitute+","+Constants.currlongitute+"&daddr="+Constants.picklatitute+","+Constants.picklongitute;
		        
			 		Log.d("System out", "map url"+uri);

		    	   // The coordinates are read from Constants at tap time. With a current position
		    	   // of 23.2, 69.6 and a pick position of 23.8, 69.9, the URI ends in
		    	   // saddr=23.2,69.6&daddr=23.8,69.9. startActivity throws
		    	   // ActivityNotFoundException if no app handles this view intent.
		    	   Intent intent_map = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		    	   context.startActivity(intent_map);
		   
		}
		else if (v == ll_rail) {
			
			
			Intent i = new Intent(context,
					WebviewActivity.class);
			    i.putExtra("banner", "By Rail / Air / Road");
			    i.putExtra("action", "RailAirByRoad");
			context.startActivity(i);
		}
		
		else if(v==ll_placestovisit)
		{
		
			Intent i = new Intent(context,
					PlacesToVisiteActivity.class);
			context.startActivity(i);
		
		}
		else if (v == ll_about_rannutsav) {
	
			Intent i = new Intent(context,
					aboutkutchwebview.class);
			
			// Sets the shared drawer selection before startActivity, so the value is already in
			// place when the launched screen starts.
			Constants.intDrawerSelection = 2;

			context.startActivity(i);

		}

	
		
	}
	
	
}
