/*
 * Loads a server page into a WebView, with the page chosen by the "action" intent extra and the
 * header text taken from "banner". onCreate reads both extras, binds the views and configures the
 * WebView. It then loads SERVER_URL_web plus the action and sets up the shared image loader. For
 * the actions Culture, RailAirByRoad and Festival it changes the container background, and for the
 * last two it also stretches the WebView. responseofweb parses an image name out of a JSON
 * response into imagename.
 */
package com.garrelix.runnutsav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import org.json.JSONArray;

public class WebviewActivity extends Activity implements View.OnClickListener {

	Button back, list;
	TextView header;
	String banner, action;
	WebView webview;
	private SlideHolder slider;
	RelativeLayout myrviews;
	LinearLayout page_ll;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	String imagename;
	ImageView upperimage;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);
		Intent i = getIntent();
		// getExtras returns null when the intent carries no extras, so starting this screen
		// without them crashes here. banner must be read before init, which copies it into the
		// header.
		banner=i.getExtras().getString("banner");
	    action = i.getExtras().getString("action");
		init();
		
			// page_ll is hidden whatever the value of action.
			if("Culture".equals(action)){
				
			page_ll.setVisibility(View.GONE);
		}else{
			page_ll.setVisibility(View.GONE);
		}
		back.setOnClickListener(this);
		list.setOnClickListener(this);
	// For example, action "Festival" gives SERVER_URL_web followed by "Festival". A null action
	// would append the text "null".
	String url=Constants.SERVER_URL_web+action;
		// A wide viewport together with overview mode lets the page fit the screen width.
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
		// LOAD_NO_CACHE makes every load fetch from the network instead of a cached copy.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
	// A transparent WebView lets the myrviews background chosen below show behind the page.
	webview.setBackgroundColor(Color.TRANSPARENT);

		settings.setDefaultTextEncodingName("utf-8");

		webview.loadUrl(url);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		webview.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		webview.getSettings().setDisplayZoomControls(false);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		// The same URL is loaded again, now with the single-column layout algorithm in effect.
		webview.loadUrl(url);
		// action must not be null here because equalsIgnoreCase is called on it. This match
		// ignores case, while the earlier check did not.
		if(action.equalsIgnoreCase("Culture")){
			// For Culture, only the background changes and the WebView keeps the size from its
			// layout.
			myrviews.setBackgroundResource(R.drawable.bg15);
        	}
		if(action.equalsIgnoreCase("RailAirByRoad")){
			// For RailAirByRoad, and for Festival below, the WebView is set to fill its parent in
			// both directions before the background is chosen.
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			webview.setLayoutParams(param);
			myrviews.setBackgroundResource(R.drawable.bg14);
        	}
		if(action.equalsIgnoreCase("Festival")){
			LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.FILL_PARENT);
			webview.setLayoutParams(param);
			myrviews.setBackgroundResource(R.drawable.bg17);
        	}
	}

	private void getdata() {
		if (IsNetworkConnection.checkNetworkConnection(WebviewActivity.this)) {
			// Two arguments are passed to execute: the photo endpoint and the current action.
			new post_async(WebviewActivity.this, "WebviewActivity").execute(
					Constants.SERVER_URL_PHOTO_WEBVIEW, action);
		} else {
			Toast.makeText(WebviewActivity.this, "No network", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * Reads cmsImage from the first array element. On a parse error or empty array, imagename
	 * keeps its old value, null at first.
	 */
	public void responseofweb(String response) {
		Log.d("System out", "response " + response);

		try {
			JSONArray jarray = new JSONArray(response);
			imagename = jarray.getJSONObject(0).getString("cmsImage");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs after the extras are read, so header receives the banner text.
	 */
	private void init() {
		myrviews=(RelativeLayout) findViewById(R.id.myrviews);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText(banner);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		webview = (WebView) findViewById(R.id.webview);
		page_ll = (LinearLayout) findViewById(R.id.page_ll);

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

}
