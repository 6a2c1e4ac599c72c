/*
 * Shows a server web page about the festival in a WebView. The page address is
 * Constants.SERVER_URL_web plus "rann-utsav". The WebView has zoom controls and scroll bars
 * hidden, caching turned off and a see-through background. Once the view is set up, the screen
 * configures the shared image loader. Then, if a network is available, it starts post_async with
 * the tag "abrua" and the same page key. responseofrann accepts a JSON array string and keeps the
 * first element's cmsImage value in imagename. Buttons close the screen, toggle the side menu or
 * open aboutkutchwebview.
 */
package com.garrelix.runnutsav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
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
import org.json.JSONObject;

public class AboutRannUtsavActivity extends Activity implements View.OnClickListener
{

	Button						back, list, about_kutch;
	WebView						webview;
	TextView					header;
	SlideHolder					slider;
	Button						booking;
	/**
	 * Set only by responseofrann; it stays null until a valid response is parsed.
	 */
	String						imagename;
	public ImageLoader			imageLoader			= ImageLoader.getInstance();
	@SuppressWarnings("deprecation")
	private DisplayImageOptions	options;

	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutrannutsav);
		init();
		// Clears anything shown before the new URL is loaded.
		webview.clearView();
		String url = Constants.SERVER_URL_web + "rann-utsav";
		// Wide viewport plus overview mode lays the page out at its full width and then scales it
		// to fit the screen.
		webview.getSettings().setUseWideViewPort(true);
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setBuiltInZoomControls(false);
		final WebSettings settings = webview.getSettings();

		settings.setBuiltInZoomControls(false);

		settings.setDefaultTextEncodingName("utf-8");
		// Enlarges page text on top of the page's own sizes.
		settings.setTextSize(WebSettings.TextSize.LARGER);

		// *************disable scroll of
		// webview********************************************
		webview.setVerticalScrollBarEnabled(false);
		webview.setHorizontalScrollBarEnabled(false);
		// ************************************************
		webview.getSettings().setDisplayZoomControls(false);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		// Always fetches the page from the network and ignores the WebView cache.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webview.setBackgroundColor(Color.TRANSPARENT);
		settings.setDefaultTextEncodingName("utf-8");

		// *************** to display the data ********************
		webview.loadUrl(url);

		// **************** set color of webview seamless*********************
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
		{
			webview.setBackgroundColor(0x01000000);

		}
		else
		{

			webview.setBackgroundColor(Color.TRANSPARENT);
		}

		back.setOnClickListener(this);
		list.setOnClickListener(this);
		about_kutch.setOnClickListener(this);

		// Loader threads run two steps below normal priority, memory keeps one size per image,
		// disk files get MD5-based names and the newest task runs first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(
				Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(
				new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader.init(config);
		// The launcher icon stands in when an image URI is empty, and loaded images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		getdata();
	}

	private void init()
	{
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("About Rann Utsav");
		about_kutch = (Button) findViewById(R.id.about_kutch);
		// header is looked up a second time; the text set above stays on the same view.
		header = (TextView) findViewById(R.id.header_txt);
		webview = (WebView) findViewById(R.id.webviewrun);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

	}

	private void getdata()
	{
		// Without a network only a toast is shown; the WebView load above is still attempted.
		if (IsNetworkConnection.checkNetworkConnection(AboutRannUtsavActivity.this))
		{

			// The activity and the "abrua" tag go to the constructor, and the URL and the
			// "rann-utsav" page key go to execute as task parameters.
			new post_async(AboutRannUtsavActivity.this, "abrua").execute(Constants.SERVER_URL_PHOTO_WEBVIEW,
					"rann-utsav");
		}
		else
		{

			Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v == back)
		{
			finish();
		}
		if (v == list)
		{
			slider.toggle();
		}
		if (v == about_kutch)
		{
			Intent i = new Intent(this, aboutkutchwebview.class);
			startActivity(i);

		}

	}
	/**
	 * Expects a JSON array. Only the first object's cmsImage is kept. A non-array reply, an empty
	 * array or a missing key throws, and the catch prints the error and leaves imagename
	 * unchanged.
	 */
	public void responseofrann(String response)
	{
		Log.i("In", "response " + response);
		try
		{

			JSONArray jarray = new JSONArray(response);

			JSONObject jsonobject = jarray.getJSONObject(0);

			imagename = jsonobject.getString("cmsImage");

		}
		catch (Exception e)
		{

			e.printStackTrace();

		}

	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}

}
