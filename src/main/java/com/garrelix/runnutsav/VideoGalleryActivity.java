/*
 * Shows a video gallery screen with three tappable panels. Each panel opens a fixed YouTube
 * address through an ACTION_VIEW intent, and the system picks the app that handles it. Back closes
 * the screen, the list button toggles the slide menu, and onRestart closes the menu if it was left
 * open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.SlideHolder;

public class VideoGalleryActivity extends Activity implements View.OnClickListener {
	Button back, list;
	SlideHolder slider;
	TextView header;
	LinearLayout vedio_l,vedio_ll,vedio_lll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.videogallery);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Video Gallery");
		vedio_l=(LinearLayout) findViewById(R.id.vedio_l);
		vedio_ll=(LinearLayout) findViewById(R.id.vedio_ll);
		vedio_lll=(LinearLayout) findViewById(R.id.vedio_lll);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back.setOnClickListener(this);
		vedio_l.setOnClickListener(this);
		vedio_ll.setOnClickListener(this);
		vedio_lll.setOnClickListener(this);
		list.setOnClickListener(this);

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// When the user comes back, for example from the video app, an open menu is closed so the
		// gallery shows again.
		if(slider.isOpened()){
			slider.toggle();	
		}
	}

	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();

		}
		if(v==back){
			finish();
		}
		if(v==vedio_l){
			String uri = "https://www.youtube.com/watch?v=SW5UIucqlZA&feature=player_detailpage";
			// startActivity throws ActivityNotFoundException if no installed app can handle the
			// link.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent);
		}
		if(v==vedio_ll){
			String uri = "https://www.youtube.com/watch?v=ZgHThSNIu4E&feature=player_detailpage";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent);
		}
		if(v==vedio_lll){
			String uri = "https://www.youtube.com/watch?v=cdqSJvMC3vo&feature=player_detailpage";
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(intent);
		}
		

	}
}
