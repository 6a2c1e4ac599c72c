/*
 * Shows a server page chosen by the "action" extra in a transparent WebView, with the header taken
 * from "banner". It has none of the background or image-loader handling. onCreate also writes
 * "webview" into the static Constants.activity, which any other class can read. Back finishes the
 * screen, the list button toggles the slide menu, and onRestart closes the menu if it is open.
 */
package com.garrelix.runnutsav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

public class WebviewNewActivity extends Activity implements View.OnClickListener {

	Button back, list;
	TextView header;
	String banner, action;
	WebView webview;
	private SlideHolder slider;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_new);
		Intent i = getIntent();
		// Both extras are required, because getExtras returns null without them. banner is read
		// before init, which puts it in the header.
		banner=i.getExtras().getString("banner");
	    action = i.getExtras().getString("action");
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		// Blanks any content the WebView currently shows before the new page loads.
		webview.clearView();
		Constants.activity = "webview";		
	// The address is SERVER_URL_web with the action appended, and the same settings are used as in
	// WebviewActivity.
	String url=Constants.SERVER_URL_web+action;
	webview.getSettings().setUseWideViewPort(true);
	webview.getSettings().setLoadWithOverviewMode(true);
	webview.getSettings().setBuiltInZoomControls(false);
	WebSettings settings = webview.getSettings();
	settings.setBuiltInZoomControls(false);
	settings.setDefaultTextEncodingName("utf-8");
	settings.setTextSize(WebSettings.TextSize.LARGER);
	webview.setVerticalScrollBarEnabled(false);
	webview.setHorizontalScrollBarEnabled(false);
	webview.getSettings().setDisplayZoomControls(false);
	webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
	webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	webview.setBackgroundColor(Color.TRANSPARENT);
	webview.loadUrl(url);
	}

	
	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText(banner);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		webview = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void onClick(View v) {
		 if(v== list) {
					 slider.toggle();
		 }
		 if(v==back){
			 finish(); 
		 }

	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Closes a menu left open when the user returns to this screen.
		if(slider.isOpened()){
			slider.toggle();	
		}
	}
	
}
