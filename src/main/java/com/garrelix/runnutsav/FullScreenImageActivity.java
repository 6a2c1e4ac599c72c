/*
 * Shows a swipeable full-screen gallery of remote images. onCreate reads the list of image names
 * and the start position from the launching intent, configures the shared ImageLoader and passes
 * the list to FullScreenImageAdapter. The adapter inflates one page per entry and loads
 * GRID_IMAGE_URL plus that entry into it. Tapping an image opens showImages with the full path.
 * The done button finishes the activity. EnableDisableViewPager is a pager whose touch
 * interception can be switched off.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garrelix.runnutsav.util.Constants;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class FullScreenImageActivity extends Activity implements
		View.OnClickListener {
	ViewPager viewPager;
	private FullScreenImageAdapter adapter;
	ArrayList<String> imaglist;
	String url = null;
	int positionnew = 0;
	int i = 0, NUM_PAGES;
	List<String> imagelist;
	Button done;
	Timer swipeTimer;
	String id;

	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fullscreenimage);

		viewPager = (ViewPager) findViewById(R.id.pager);
		imagelist = new ArrayList<String>();
		done = (Button) findViewById(R.id.done);
		done.setOnClickListener(this);

		Intent i = getIntent();
		// Requires the extras imagearray, a serializable ArrayList of strings, and position, a
		// numeric string. Missing extras or a non-numeric position throw here, before the adapter
		// is set up.
		imaglist = (ArrayList<String>) i.getExtras().getSerializable(
				"imagearray");
		positionnew = Integer.parseInt(i.getExtras().getString("position"));
		Log.d("System out", "imagearray length in fullscreen adapter"
				+ imaglist.size());
		// Evaluated once at creation: if the pager is not focused, its parent is told not to
		// intercept touches. Focus changes later are not re-checked.
		if (viewPager.isFocused() == true) {
			viewPager.getParent().requestDisallowInterceptTouchEvent(false);
		} else {
			viewPager.getParent().requestDisallowInterceptTouchEvent(true);

		}

		// Runs on every onCreate against the singleton ImageLoader. LIFO order serves the most
		// recently queued image first, and the MD5 generator names disk-cache files from the image
		// URL.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		imageLoader.init(config);

		// An empty URI shows the launcher icon, and loaded images are cached both in memory and on
		// disk.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();

		adapter = new FullScreenImageAdapter(FullScreenImageActivity.this,
				imaglist);
		System.out.println("pos in ====================================== fullscreen"+positionnew);

		viewPager.setAdapter(adapter);
		// Called after setAdapter so the pager has pages to move to. A position of 3 with 5 images
		// opens on the fourth image, and a position past the end is clamped to the last page.
		viewPager.setCurrentItem(positionnew);
		

		viewPager.getAdapter().notifyDataSetChanged();

	}

	
	public class FullScreenImageAdapter extends PagerAdapter {

		List<String> _imagePaths;
		private Activity _activity;
		private ArrayList<String> imagls;
		int pos;
		
		private LayoutInflater inflater;

		// constructor
		public FullScreenImageAdapter(Activity activity,
				ArrayList<String> imagePaths) {
			this._activity = activity;
			this.imagls = imagePaths;
			
		}

		@Override
		public int getCount() {
			return imagls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by their own root view, so layout_fullscreen_image must have a
			// RelativeLayout root or this cast throws.
			return view == ((RelativeLayout) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			

			inflater = (LayoutInflater) _activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The container supplies layout params, but the view is not attached here. addView
			// below attaches it, and destroyItem removes that same view.
			View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
					container, false);

			ImageView imgDisplay = (ImageView) viewLayout
					.findViewById(R.id.imgDisplay);
			
			// List entries are relative to GRID_IMAGE_URL: an entry photo1.jpg loads
			// GRID_IMAGE_URL followed by photo1.jpg. The path is final so the click listener below
			// can capture it.
			final String path = Constants.GRID_IMAGE_URL + imagls.get(position);
			Log.d("System out", "image path in full screnn"+path);
			imageLoader.displayImage(path, imgDisplay,
					options);

			imgDisplay.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent i=new Intent(FullScreenImageActivity.this, showImages.class);
					i.putExtra("url", path);
					startActivity(i);
					
				}
			});
			((ViewPager) container).addView(viewLayout);

			return viewLayout;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);

		}
	}

	public class EnableDisableViewPager extends ViewPager {

		/**
		 * Starts true, so the pager behaves like a normal ViewPager until setEnabled(false) is
		 * called.
		 */
		private boolean enabled;

		/**
		 * Only a Context constructor exists, so this pager can be created in code but not inflated
		 * from layout XML.
		 */
		public EnableDisableViewPager(Context context) {
			super(context);
			this.enabled = true;
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			// When disabled, the pager never intercepts touches headed for its child views, so
			// children keep receiving them.
			if (this.enabled) {
				return super.onInterceptTouchEvent(event);
			}

			return false;
		}

		// this is called to see if the view is enabled
		@Override
		public boolean isEnabled() {
			return this.enabled;
		}

		// this is used to set if the view is enabled or not
		@Override
		public void setEnabled(boolean enabled) {
			// Stores the flag without calling super, so the framework's own enabled state of the
			// view is left unchanged.
			this.enabled = enabled;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == done) {
			finish();
		}
	}

	private void getdata() {
		// Keeps the soft keyboard hidden whenever this window takes focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
}
