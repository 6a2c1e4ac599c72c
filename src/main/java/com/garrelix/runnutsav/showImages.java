package com.garrelix.runnutsav;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the image at the "url" extra full screen, in an ImageView made in code.
 */
public class showImages extends Activity {

	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	ImageView image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window calls must come before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		image = new ImageView(this);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		image.setBackgroundColor(Color.BLACK);
		setContentView(image);

		String url = getIntent().getStringExtra("url");

		// ImageLoader is a process-wide singleton. If another screen has already initialised it,
		// this init call is ignored and that configuration stays in use.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));

		// A missing or empty URL shows ic_launcher.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();

		imageLoader.displayImage(url, image, options);
	}
}
