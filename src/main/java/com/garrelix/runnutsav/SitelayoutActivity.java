/*
 * Shows a fixed site layout screen with a header title and a back button that closes it. The list
 * button is hidden when the screen is created, and onRestart closes the SlideHolder drawer if it
 * is open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class SitelayoutActivity extends Activity implements View.OnClickListener{
	ImageView image;
	Button back,list;
	TextView header;
	private SlideHolder slider;
	String action,banner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sitelayout);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
	}
	private void init(){
		back=(Button)findViewById(R.id.back);
		list=(Button)findViewById(R.id.list);
		// INVISIBLE keeps the button's space in the header while hiding it.
		list.setVisibility(View.INVISIBLE);
		header=(TextView)findViewById(R.id.header_txt);
		header.setText("Site Layout");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		image=(ImageView)findViewById(R.id.image);
	}
	@Override
	public void onClick(View v) {
		if(v==list){
			slider.toggle();
		}
		if(v==back){
			this.finish();
		}
	}
	/**
	 * Runs when the screen returns from being stopped, so the drawer is closed when the user comes
	 * back.
	 */
	protected void onRestart() {
		super.onRestart();

		if (slider.isOpened()) {
			slider.toggle();
		}
	}
	
}
