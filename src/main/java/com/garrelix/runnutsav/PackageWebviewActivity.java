/*
 * Shows one section of a package, chosen by the header extra. Inclusion and Exclusion render the
 * action extra as HTML text in a scrolling TextView, Itinerary loads it as a path under the web
 * server address, and any other header loads it in a zoomable WebView with scripts enabled. The
 * banner extra sets the header text and the background, and a Booking banner makes action a full
 * URL. Back closes the screen and home swaps it for the dashboard.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

public class PackageWebviewActivity extends Activity implements View.OnClickListener {
	Button back, list;
	TextView header;
	String banner, page_header, action;
	private SlideHolder slider;
	WebView webview;
	TextView page_title, text;
	LinearLayout page_ll;
	ImageView upperimage;
	ScrollView scroll_text;
	RelativeLayout myrviews;
	Button home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		Intent i = getIntent();
		// The intent must carry extras with banner, header and action; a missing bundle, or a null
		// banner or header, throws in onCreate.
		banner = i.getExtras().getString("banner");
		page_header = i.getExtras().getString("header");
		action = i.getExtras().getString("action");
		
		myrviews=(RelativeLayout)findViewById(R.id.myrviews);
		
		// Any banner containing "1 Night" gets bg5; every other banner, including Booking, gets
		// bg6.
		if(banner.contains("1 Night")){
			myrviews.setBackgroundResource(R.drawable.bg5);
		}
		else
		{
			myrviews.setBackgroundResource(R.drawable.bg6);
		
		}
		
		// init binds the views used below, so it must run before page_title, text and webview are
		// touched.
		init();
		page_title.setText(page_header);
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		webview.clearView();

		// Header matching ignores case, so "inclusion" also takes this branch.
		if (page_header.equalsIgnoreCase("Inclusion")) {
			text.setVisibility(View.VISIBLE);
			scroll_text.setVisibility(View.VISIBLE);
			webview.setVisibility(View.GONE);
			text.setText(Html.fromHtml(action));
		}

		else if (page_header.equalsIgnoreCase("Exclusion")) {
			webview.setVisibility(View.GONE);
			text.setVisibility(View.VISIBLE);
			scroll_text.setVisibility(View.VISIBLE);
			text.setText(Html.fromHtml(action));
		}

		else if (page_header.equalsIgnoreCase("Itinerary")) {
			page_ll.setVisibility(View.VISIBLE);

			// action is appended directly to SERVER_URL_web, so any separator must already be in
			// one of them.
			String url = Constants.SERVER_URL_web+action;
			webview.getSettings().setUseWideViewPort(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setBuiltInZoomControls(false);
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			webview.setVerticalScrollBarEnabled(false);
			webview.setHorizontalScrollBarEnabled(false);
			webview.getSettings().setDisplayZoomControls(false);
			webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			// Caching is off, so each visit fetches the current itinerary page.
			webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webview.setBackgroundColor(Color.TRANSPARENT);
			webview.getSettings().setDefaultTextEncodingName("utf-8");
			webview.loadUrl(url);
		} else {
			page_ll.setVisibility(View.GONE);
			String url = Constants.SERVER_URL_web +action;
			webview.getSettings().setUseWideViewPort(true);
			webview.getSettings().setLoadWithOverviewMode(true);
			webview.getSettings().setBuiltInZoomControls(true);
			webview.getSettings().setJavaScriptEnabled(true);
			WebSettings settings = webview.getSettings();
			webview.setBackgroundColor(Color.TRANSPARENT);
			settings.setDefaultFontSize(15);
			settings.setDefaultTextEncodingName("utf-8");
			// Only a banner equal to Booking, ignoring case, treats action as a complete URL.
			if(banner.equalsIgnoreCase("Booking")){
				webview.loadUrl(action);
			}
			else{
				webview.loadUrl(url);	
			}
			
		}
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		list.setVisibility(View.INVISIBLE);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText(banner);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		webview = (WebView) findViewById(R.id.webview);
		text = (TextView) findViewById(R.id.text);
		page_title = (TextView) findViewById(R.id.page_title);
		page_ll = (LinearLayout) findViewById(R.id.page_ll);
		home=(Button)findViewById(R.id.home);
		home.setVisibility(View.VISIBLE);
		home.setOnClickListener(this);
		scroll_text=(ScrollView)findViewById(R.id.scroll_text);
	}

	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();
		}
		if (v == back) {

			finish();
		}
		if(v==home){
			 
			Intent i = new Intent(PackageWebviewActivity.this, DashboardActivity.class);
			// Finishing first drops this screen from the back stack before the dashboard opens.
			finish();
			startActivity(i);
		}
	}
}
