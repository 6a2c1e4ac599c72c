/*
 * Shows the premium tent screen. It sets the header text, closes itself from the back button and
 * opens or closes the SlideHolder panel from the list button. onRestart closes the panel if it was
 * left open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class tent_premium_activity extends Activity implements
		View.OnClickListener {
     TextView txtheder,txt_detail;
     Button back,list;
     SlideHolder slider;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tent_premium);
		init();
		
	}
	
	/**
	 * Must run after setContentView, because findViewById searches only the content that call
	 * installed.
	 */
	private void init()
	{
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back=(Button) findViewById(R.id.back);
		list=(Button) findViewById(R.id.list);
		txtheder=(TextView) findViewById(R.id.header_txt);
		txtheder.setText("Premium Tent");
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		
		
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			
			finish();
		}
		if (v == list) {
			
			slider.toggle();
		}
		
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		if(slider.isOpened()){
			slider.toggle();
		}
	
	}

	
}
