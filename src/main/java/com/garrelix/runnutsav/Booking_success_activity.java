/*
 * Shows the booking-success message. Its button and the back key both open BookingActivity, blank
 * the booking and guest values stored in the shared preferences file, and close this screen. Both
 * handlers write the same fifteen keys, so a key added to one must be added to the other.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.garrelix.runnutsav.util.Constants;

public class Booking_success_activity extends Activity {

	Button btn;
	SharedPreferences preferance;
	private Editor editor ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_final_ssuccess_msgs);
		btn=(Button)findViewById(R.id.btnbookingsuccessfull);
		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		// Keys are set to empty strings rather than removed, so later reads get "" instead of
		// their default value.
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The new screen is created only after this handler returns, by which time
				// commit() has already written the blanked values.
				Intent myinte=new Intent(Booking_success_activity.this,BookingActivity.class);
				startActivity(myinte);
				
				editor.putString("rooms1", "");
				editor.putString("occupant_child","");
				editor.putString("occupant_adult", "");
				editor.putString("checkin_date","");
				editor.putString("checkout_date","");
				editor.putString("TentData","");
				editor.putString("room_category_id", "");
				editor.putString("blockRefNo", "");
				editor.putString("guest_name", "");
				editor.putString("guest_email", "");
				editor.putString("guest_phone", "");
				editor.putString("guest_address", "");
				editor.putString("guest_ident", "");
				editor.putString("guest_ident_type", "");
				editor.putString("payment_mode", "");
				editor.commit();
				finish();
			}
		});
	}
	
	/**
	 * Same reset as the button handler, done for the back key before the default back handling
	 * runs.
	 */
	@Override
	public void onBackPressed() {
		
		Intent myinte=new Intent(Booking_success_activity.this,BookingActivity.class);
		startActivity(myinte);
		
		editor.putString("rooms1", "");
		editor.putString("occupant_child","");
		editor.putString("occupant_adult", "");
		editor.putString("checkin_date","");
		editor.putString("checkout_date","");
		editor.putString("TentData","");
		editor.putString("room_category_id", "");
		editor.putString("blockRefNo", "");
		editor.putString("guest_name", "");
		editor.putString("guest_email", "");
		editor.putString("guest_phone", "");
		editor.putString("guest_address", "");
		editor.putString("guest_ident", "");
		editor.putString("guest_ident_type", "");
		editor.putString("payment_mode", "");
		editor.commit();
		finish();
		System.gc();
		super.onBackPressed();
	}
}
