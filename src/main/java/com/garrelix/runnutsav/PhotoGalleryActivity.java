/*
 * Shows photo albums in a grid. onCreate binds the views, configures the shared ImageLoader and
 * its display options, then, if online, asks post_async for the album list under the tag
 * "photogallerys". getlistphotogallery parses a JSON array into maps holding a thumbnail file
 * name, album id and caption, then sets a new PhotoGridview_adapter over imagelist on the grid.
 * The adapter loads each thumbnail from SERVER_URL_PHOTO_GALLERY plus its file name and stores the
 * album id as the cell's view id. A tap passes that id to PhotoGridviewActivity as the "id" extra.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PhotoGalleryActivity extends Activity implements View.OnClickListener {

	Button back, list;
	TextView header;
	ArrayList<HashMap<String, String>> imagelist;
	String response = "";
	GridView gridview;
	SlideHolder slider;

	// UNIVERSAL Image Loder Setup

	private DisplayImageOptions options;
	/**
	 * The process-wide ImageLoader instance; its first init configures it for the whole app.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);
		this.init();
		// Constants.activity is a static value, set to "photogallery" every time this screen is
		// created.
		Constants.activity = "photogallery";
		back.setOnClickListener(this);
		list.setOnClickListener(this);

		// UNIVERSAL IMAGE LOADER SETUP
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				PhotoGalleryActivity.this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The configuration loads the most recently requested thumbnails first (LIFO), on threads
		// two levels below normal priority, and names disc-cache files by MD5.
		imageLoader.init(config);
		// The options cache images in memory and on disc and show ic_launcher when a URI is empty.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		
		getdata();
	}
	private void getdata() {
		if (IsNetworkConnection.checkNetworkConnection(this)) {
			String url = Constants.SERVER_URL + "action=getalbums";
			new post_async(PhotoGalleryActivity.this,"photogallerys").execute(url);
		} else {
			Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();
		}
	}
	public void getlistphotogallery(String value) {
		Log.d("System out", "Gallery list" + value);
		try {
			JSONArray jarray = new JSONArray(value);
			for (int i = 0; i < jarray.length(); i++) {
				JSONObject jobj = jarray.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("imgthumbname", jobj.getString("albImage"));
				map.put("id", jobj.getString("albId"));
				map.put("albAlternateText", jobj.getString("albAlternateText"));
				// imagelist is not cleared before parsing, so a second response would add to the
				// earlier rows.
				imagelist.add(map);
			}

		} catch (Exception e) {

		}
		// The adapter is set even when parsing fails and shows whatever rows were added before the
		// error; with no rows the grid is empty, because getCount returns 0.
		adapter = new PhotoGridview_adapter(PhotoGalleryActivity.this, imagelist);
		gridview.setAdapter(adapter);
		
	}
	/**
	 * Holds the adapter most recently set on gridview.
	 */
	PhotoGridview_adapter adapter;
	private void init() {
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		header.setText("Photo Gallery");
		gridview = (GridView) findViewById(R.id.gridView1);
		imagelist = new ArrayList<HashMap<String, String>>();

	}
	@Override
	public void onClick(View v) {
		if (v == list) {
			// The list button toggles the SlideHolder drawer.
			slider.toggle();
		}
		if (v == back) {
			finish();
		}
	}

	/**
	 * The adapter is created with resource 0 and no backing array, so getCount is overridden to
	 * report the size of imagelist. getView inflates a new cell on every call and does not reuse
	 * convertView.
	 */
	public class PhotoGridview_adapter extends ArrayAdapter {
		Context context;
		String basepath, url;
		private String cid;
		ArrayList<HashMap<String, String>> imagelist;
		

		public PhotoGridview_adapter(Context context,
				ArrayList<HashMap<String, String>> images) {
			super(context, 0);
			this.context = context;
			this.imagelist = images;
			Log.d("System out", "Image list size " + imagelist.size());
		}
		
		@Override
		public int getCount() {
			return imagelist.size();
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			// url is a field reassigned for each cell. For example, a thumbnail name "a.jpg" gives
			// SERVER_URL_PHOTO_GALLERY followed by "a.jpg".
			url = Constants.SERVER_URL_PHOTO_GALLERY
					+ imagelist.get(position).get("imgthumbname");
			
			Log.d("System out", "Image Path" + url);
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			convertView = inflater.inflate(R.layout.photocategory, parent,
					false);
			ImageView imageViewIte = (ImageView) convertView.findViewById(R.id.image);
			TextView text = (TextView) convertView.findViewById(R.id.text);
			imageLoader.displayImage(url, imageViewIte, options);
			// albId must be a decimal integer string, otherwise Integer.parseInt throws while the
			// grid is drawn. The click handler below reads this view id back.
			convertView.setId(Integer.parseInt(imagelist.get(position).get("id")));

			String caption = imagelist.get(position).get("albAlternateText");
			Log.d("System out", "text value of image" + caption);
			// "&amp;" is decoded to "&" before Html.fromHtml; "\n" is appended after.
			if (imagelist.get(position).get("albAlternateText")
					.contains("&amp;")) {
				caption = caption.replace("&amp;", "&");
			}
			// For example, "Hills &amp; Lakes" becomes "Hills & Lakes". Concatenating the Spanned
			// from Html.fromHtml with "\n" turns it into a plain string, so any HTML styling is
			// dropped.
			text.setText(Html.fromHtml(caption) + "\n");

			System.out.println("id============================"
					+ imageViewIte.getId());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,PhotoGridviewActivity.class);
					// v is the cell itself, so getId returns the album id set above, passed on as
					// a string.
					i.putExtra("id",String.valueOf(v.getId()));
					System.out.println("id============================in click"
							+ v.getId());
					context.startActivity(i);
				}
			});
			return convertView;
		}
	}
	
	
}
