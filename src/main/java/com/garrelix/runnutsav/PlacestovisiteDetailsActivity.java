/*
 * Shows one place in detail: its image, HTML-formatted description and title, taken from the
 * image, desc and title extras set by the places list. onCreate binds the views in init before
 * reading the extras, configures the shared ImageLoader and loads the image from
 * SERVER_URL_PLACES_IMAGES plus the image name. Back finishes the screen and the list button
 * toggles the side drawer.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class PlacestovisiteDetailsActivity extends Activity implements
		View.OnClickListener {

	ImageView image;
	TextView details;
	Button back;
	TextView header;
	Button list;
	TextView placeoftitle;
	SlideHolder slider;
	String imagename, desc, title;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	Button darbari_btn, non_ac_btn, deluxe_btn, premimum_btn;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placestovisite_details);
		// init must run first because the later setText and displayImage calls use the views it
		// looks up.
		init();
		Intent i = getIntent();
		// If the screen is started without extras, getExtras returns null and this call throws.
		imagename = i.getExtras().getString("image");
		desc = i.getExtras().getString("desc");
		title = i.getExtras().getString("title");

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				PlacestovisiteDetailsActivity.this).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		imageLoader.init(config);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();

		String url = Constants.SERVER_URL_PLACES_IMAGES + imagename;
		Log.d("System out", "image path" + url);
		imageLoader.displayImage(url, image, options);
		// desc is rendered as HTML, so server markup shows as formatting; title is set as plain
		// text.
		details.setText(Html.fromHtml(desc));
		placeoftitle.setText(title);
		back.setOnClickListener(this);
		list.setOnClickListener(this);
	}

	private void init() {
		placeoftitle = (TextView) findViewById(R.id.placeoftitle);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Places To Visit");
		details = (TextView) findViewById(R.id.details);
		image = (ImageView) findViewById(R.id.image);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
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

	@Override
	protected void onRestart() {
		super.onRestart();
		if (slider.isOpened()) {
			slider.toggle();
		}
	}
}
