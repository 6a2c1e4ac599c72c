/*
 * Shows the booking-failed message; its button and the back key both close the screen.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

public class Booking_UnSuccessfull_activity extends Activity {

	Button btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_final_success_not);
		
		btn=(Button)findViewById(R.id.btnbookingunsuccessfull);
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				finish();
			
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		finish(); 
		// Only asks the runtime for garbage collection; the default back handling still runs
		// afterwards.
		System.gc();
		super.onBackPressed();
	}
}
