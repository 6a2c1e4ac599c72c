/*
 * Offers three tent types as tappable text entries. Each one opens AccomodationDetailsActivity
 * with an "action" extra of "delux", "nonac" or "premium". The back button closes the screen, the
 * list button toggles the SlideHolder drawer, and onRestart closes the drawer if it was left open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class TentNewActivity extends Activity implements View.OnClickListener{

	Gallery gallery;
	TextView txtheder;
	TextView imgnonac,imgpre,imgedelux;
	Button back,list;
	SlideHolder slider;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tent_new);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		imgedelux.setOnClickListener(this);
		imgnonac.setOnClickListener(this);
		imgpre.setOnClickListener(this);
	}
	public void init(){
		txtheder=(TextView)findViewById(R.id.header_txt);
		txtheder.setText("Tent");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back=(Button)findViewById(R.id.back);
		list=(Button)findViewById(R.id.list);
		imgnonac=(TextView)findViewById(R.id.tnt_noneac);
		imgpre=(TextView)findViewById(R.id.tnt_premium);
		imgedelux=(TextView)findViewById(R.id.tnt_delux);
	}
	@Override
	public void onClick(View v) {
		if(v==back){
			this.finish();
		}
		if(v==list){
			slider.toggle();
		}
		// The same detail screen serves all three entries; only the action extra tells them apart.
		if (v==imgedelux) {
			Intent intdelux=new Intent(TentNewActivity.this, AccomodationDetailsActivity.class);
			intdelux.putExtra("action", "delux");
			startActivity(intdelux);
			
		}
		if(v==imgnonac){
			Intent i=new Intent(TentNewActivity.this, AccomodationDetailsActivity.class);
			i.putExtra("action", "nonac");
			startActivity(i);
		}
		if (v==imgpre) {
			Intent intpremium=new Intent(TentNewActivity.this, AccomodationDetailsActivity.class);
			intpremium.putExtra("action", "premium");
			startActivity(intpremium);
		}
	}
	/**
	 * Closes a drawer left open when the user returns to this screen.
	 */
	protected void onRestart() {
		super.onRestart();

		if (slider.isOpened()) {
			slider.toggle();
		}
	}


}
