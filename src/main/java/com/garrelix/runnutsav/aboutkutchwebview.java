/*
 * Shows a fixed "AboutKutch" page from SERVER_URL_web in a WebView under an "About Kutch" header.
 * It sets the static Constants.activity to "webview" and initialises the shared image loader.
 * getdata only checks the network and shows a toast when there is none; it starts no request.
 * responseofkutch reads the cmsImage field of the first element of a JSON array into imagename.
 * The header buttons finish the screen or toggle the slide menu.
 */
package com.garrelix.runnutsav;

import android.annotation.SuppressLint;
import android.app.Activity;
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

public class aboutkutchwebview extends Activity implements View.OnClickListener {

	Button back, list;
	TextView header;
	String banner, action;
	WebView webview;
	private SlideHolder slider;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	String imagename;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutlutchwebview);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		webview.clearView();
		// The static value is shared with every class that reads Constants.activity.
		Constants.activity = "webview";
		String url = Constants.SERVER_URL_web + "AboutKutch";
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
		webview.getSettings().setRenderPriority(
				WebSettings.RenderPriority.HIGH);
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		webview.setBackgroundColor(Color.TRANSPARENT);

		settings.setDefaultTextEncodingName("utf-8");

		webview.loadUrl(url);
		// From API 11 on, the background becomes black with alpha 1 out of 255, almost fully
		// transparent. Older versions keep Color.TRANSPARENT, which was already set above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			webview.setBackgroundColor(0x01000000);
		} else {
			webview.setBackgroundColor(Color.TRANSPARENT);

		}
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The loader must be initialised before any displayImage call on the shared instance.
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();
		getdata();
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("About Kutch");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		webview = (WebView) findViewById(R.id.webview);
	}

	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();
		}
		if (v == back) {
			finish();
		}

	}
	private void getdata() {
		// With a connection this method does nothing, and without one it only shows the toast.
		if (!IsNetworkConnection.checkNetworkConnection(aboutkutchwebview.this)) {
			Toast.makeText(aboutkutchwebview.this, "No network", Toast.LENGTH_LONG)
					.show();
		}

	}

	public void responseofkutch(String response) {
		Log.d("System out", "response " + response);
		// For example, the input [{"cmsImage":"x.png"}] sets imagename to "x.png". An empty array
		// or a missing key throws, the exception is caught, and imagename keeps its previous
		// value, which is null at first.
		try {
			JSONArray jarray = new JSONArray(response);
			imagename = jarray.getJSONObject(0).getString("cmsImage");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	protected void onStop() {
		super.onStop();
	}

}
