/*
 * Builds a second drawer menu: its XML constructor inflates drawer_menu_new, looks up eleven row
 * layouts, makes this object the click listener of each one and adds the inner drawer layout to
 * itself. onClick maps the tapped row to a screen. Most rows start an app activity, some with
 * banner and action or id extras. The how-to-reach row opens a directions URI built from
 * coordinates in Constants. The menu keeps no selection state of its own; the about row records
 * its choice in Constants.intDrawerSelection before launching.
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

public class Drawer_Menu_new extends LinearLayout implements View.OnClickListener {
	Context context;
	SharedPreferences preferences;
	LinearLayout ll_facilities, llhome;
	LinearLayout ll_photogallery, ll_videogallery, ll_howtoreach,ll_activities,ll_accomodation,ll_testimonial;
	LinearLayout ll_about_rannutsav, ll_celebrations,ll_weather,ll_contact,ll_placestovisit;
	LinearLayout ll_activity;
	ImageView ivMore, ivMyaccount, ivaboutus, ivevent, ivgallery, ivhome, ivinvite, ivlogout, ivmycart, ivproducts, ivprogarm, ivshare;
	TextView tvaboutus, tvevent, tvgallery, tvhome, tvinvite, tvlogout, tvmore, tvmyaccount, tvmycart, tvproduct, tvprograms, tvshare;
	SharedPreferences prefLogin;
	SharedPreferences.Editor editorLogin;
	SharedPreferences prefCache;
	SharedPreferences.Editor editorCache;
	ScrollView scroll1;
	ScrollView scroll2;
	int selectedOption, position;
	Boolean bMyAccount = false;

	/**
	 * Calls only the superclass, leaving context and all row fields null. Only the (Context,
	 * AttributeSet) constructor builds the menu.
	 */
	public Drawer_Menu_new(Context context) {
		super(context);

	}

	private SharedPreferences.Editor editor;

	public Drawer_Menu_new(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		preferences = this.context.getSharedPreferences("My_Pref", Context.MODE_PRIVATE);
		editor = preferences.edit();

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent, so the root's XML layout params are dropped. The setLayoutParams
		// call below sets MATCH_PARENT explicitly.
		View view = inflater.inflate(R.layout.drawer_menu_new, null);

		LinearLayout drawerLinearLayout = (LinearLayout) view
				.findViewById(R.id.ll_main_drawer);
		drawerLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		scroll1 = (ScrollView) view.findViewById(R.id.login_form);
		scroll2 = (ScrollView) view.findViewById(R.id.login_form1);

		ll_facilities = (LinearLayout) view.findViewById(R.id.ll_facilities);
		ll_photogallery = (LinearLayout) view
				.findViewById(R.id.ll_photogallery);

		ll_videogallery = (LinearLayout) view.findViewById(R.id.ll_videogallery);
		ll_howtoreach = (LinearLayout) view.findViewById(R.id.ll_howtoreach);
		ll_about_rannutsav = (LinearLayout) view
				.findViewById(R.id.ll_about_rannutsav);
		ll_celebrations = (LinearLayout) view
				.findViewById(R.id.ll_celebrations);
		ll_activities = (LinearLayout) view
				.findViewById(R.id.ll_activities);

		llhome = (LinearLayout) view.findViewById(R.id.ll_home_ll);
		ll_accomodation = (LinearLayout) view.findViewById(R.id.ll_accomodation);
		ll_testimonial = (LinearLayout) view.findViewById(R.id.ll_testimonial);
		ll_contact = (LinearLayout) view.findViewById(R.id.ll_contact);

		// Because each row uses this object as its listener, onClick can identify the row by
		// comparing references.
		ll_facilities.setOnClickListener(this);
		ll_photogallery.setOnClickListener(this);
		ll_videogallery.setOnClickListener(this);
		ll_howtoreach.setOnClickListener(this);
		ll_celebrations.setOnClickListener(this);
		llhome.setOnClickListener(this);
		ll_about_rannutsav.setOnClickListener(this);

		ll_accomodation.setOnClickListener(this);
		ll_testimonial.setOnClickListener(this);
		ll_activities.setOnClickListener(this);
		ll_contact.setOnClickListener(this);
		// addView throws if drawerLinearLayout already has a parent, so ll_main_drawer has to be
		// the root of drawer_menu_new.
		this.addView(drawerLinearLayout);

	}

	@Override
	public void onClick(View v) {
		// This test is a separate if, not part of the chain below, so the chain still runs after a
		// contact tap. The contact row matches none of the chain's branches, so only
		// ContactUsActivity starts.
		if (v == ll_contact) {

			Intent i = new Intent(context, ContactUsActivity.class);

			
			context.startActivity(i);
			
		}
		if (v == ll_facilities) {
			Intent i = new Intent(context, facilityActivity.class);
			i.putExtra("banner", "Facilities");
			i.putExtra("action", "Facilities");
			context.startActivity(i);

		} else if (v == ll_photogallery) {

			Intent i = new Intent(context, PhotoGridviewActivity.class);
			// PhotoGridviewActivity receives id as the string 16. The println logs only the tapped
			// view's resource id, not this extra.
			i.putExtra("id","16");
			System.out.println("id============================in click"+ v.getId());
			context.startActivity(i);

		} else if (v == ll_videogallery) {
			

			Intent i = new Intent(context, VideoGalleryActivity.class);
			context.startActivity(i);

		} 
		else if (v == ll_howtoreach) {
		
			 // Open directions from the current location to the pick location in a maps app
			 String uri = "http://maps.google.com/maps?saddr="+Constants.currlatitute+","+Constants.currlongitute+"&daddr="+Constants.picklatitute+","+Constants.picklongitute;
		        
			 Log.d("System out", "map url"+uri);

		    	   // The coordinates are read from Constants at tap time. With a current position
		    	   // of 23.2, 69.6 and a pick position of 23.8, 69.9, the URI ends in
		    	   // saddr=23.2,69.6&daddr=23.8,69.9. An ActivityNotFoundException is thrown if
		    	   // nothing handles the intent.
		    	   Intent intent_map = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		    	   context.startActivity(intent_map);
		} 
		else if (v == ll_howtoreach) {

			Intent i = new Intent(context, WebviewNewActivity.class);
			i.putExtra("banner", "Activities");
			i.putExtra("action", "howtoreach");
			context.startActivity(i);

		} else if (v == ll_weather) {

			Intent i = new Intent(context, WebviewNewActivity.class);
			i.putExtra("banner", "Places to Visit");
			i.putExtra("action", "placetovisits");
			context.startActivity(i);

		} 
		
		else if (v == ll_activities) {

			Intent i = new Intent(context, ActivitiesActivity.class);
			
			context.startActivity(i);

		} else if (v == ll_about_rannutsav) {

			Intent i = new Intent(context, AboutRannUtsavActivity.class);

			// Sets the shared drawer selection before startActivity, so it is already set when
			// AboutRannUtsavActivity starts.
			Constants.intDrawerSelection = 2;

			context.startActivity(i);

		} else if (v == llhome) {
			Intent i = new Intent(context, DashboardActivity.class);

			context.startActivity(i);
		}

		else if (v == ll_accomodation) {

			Intent i = new Intent(context, TentNewActivity.class);

			context.startActivity(i);

		}
		else if (v == ll_testimonial) {

			Intent i = new Intent(context, TestimonialActivity.class);

			context.startActivity(i);

		}

		else if (v == ll_celebrations) {

			// Uses WebviewNewActivity, not WebviewActivity, with banner and action both set to the
			// same case-sensitive string.
			Intent i = new Intent(context, WebviewNewActivity.class);

			i.putExtra("banner", "Celebrations");
			i.putExtra("action", "Celebrations");
			context.startActivity(i);

		}

	}
}
