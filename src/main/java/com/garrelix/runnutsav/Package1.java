/*
 * Shows the static one-night package screen with its header title. The back button closes it, the
 * home button replaces it with DashboardActivity, and the list button is hidden.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class Package1 extends Activity implements View.OnClickListener{
SlideHolder slider;
Button back,list,home;
TextView txtheder;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.package1);
		init();
	}
	
	public void init() {
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back=(Button)findViewById(R.id.back);
		list=(Button)findViewById(R.id.list);
		list.setVisibility(View.GONE);
		home=(Button)findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		txtheder=(TextView)findViewById(R.id.header_txt);
		txtheder.setText("1 Night / 2 Days Package ");
		
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}
		if(v==home){
			 
			// Finishing before starting the dashboard removes this screen from the back stack, so
			// pressing back on the dashboard does not return here.
			Intent i = new Intent(Package1.this, DashboardActivity.class);
			finish();
			startActivity(i);
		}
		
	}	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
}
