/*
 * Loads an album's photos page by page from the server and shows them in a grid whose cells open a
 * full-screen viewer. onCreate reads the album id extra, wires the header buttons, configures the
 * shared ImageLoader and calls getdata, which posts the id and the next page number. Each longer
 * response passed to getphotogrid is appended to imagelist and imagearray and triggers another
 * getdata. A response of two characters or fewer ends the loop, and only then is the adapter
 * attached. Tapping a cell sends the whole imagearray and the cell's position to
 * FullScreenImageActivity.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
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

public class PhotoGridviewActivity extends Activity implements
		View.OnClickListener {
	GridView gridview;
	Button back;
	TextView header;
	ArrayList<HashMap<String, String>> imagelist;
	ArrayList<String> imagearray;
	Button list;
	SlideHolder slider;
	PhotoGridview_adapter adapter;
	String id;
	/**
	 * Process-wide ImageLoader instance; onCreate calls init on it before any displayImage call.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;
	/**
	 * Last requested page. It starts at 0 and getdata increments it before each request, so the
	 * first request asks for page 1.
	 */
	public int page = 0;
	/**
	 * Set only when a short response ends paging; getphotogrid attaches the adapter only while it
	 * is true.
	 */
	boolean flag = false;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photogallery);
		Intent i = getIntent();
		id = i.getExtras().getString("id");
		init();
		Constants.activity = "photogridview";
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		// Images are fetched last-in-first-out, so the cells asked for most recently load first.
		// Disc cache files are named by the MD5 of the image URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				PhotoGridviewActivity.this).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		imageLoader.init(config);

		// Empty URIs show the launcher icon, and loaded bitmaps are kept in both the memory and
		// the disc cache.
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();

		getdata();

	}

	private void getdata() {
		page++;
		// Without a network only a toast appears and no adapter is attached to the grid.
		if (IsNetworkConnection.checkNetworkConnection(this) == true) {
			String url = Constants.SERVER_URL + "action=getalbumphotos";
			new post_async(this, "photogridviewsact").execute(new String[] {
					url, id, String.valueOf(page) });
		} else {
			Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	public void getphotogrid(String response) {
		Log.d("System out", "Gallery list" + response);
		// Keep requesting pages until an empty response arrives, then show the grid
		if(response.length()>2)
		{
			flag = false;
			try {
				JSONArray jarray = new JSONArray(response);
				Log.d("Ssytem out", "image list" + jarray.length());
				for (int i = 0; i < jarray.length(); i++) {
					
					JSONObject jobj = jarray.optJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					// imagelist and imagearray are appended in the same iteration, so index i in
					// both names the same photo, and the grid position later indexes imagearray.
					map.put("imgthumbname", jobj.getString("alpImage"));
					imagearray.add(jobj.optString("alpImage"));
					map.put("id", jobj.optString("alpId"));
					map.put("albAlternateText",
							jobj.getString("alpAlternateText"));
					imagelist.add(map);
				}
				// The next page is requested only after this page has parsed fully.
				getdata();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		else
		{
			flag = true;
		}
		if(flag)
		{
			// Built from the whole accumulated list once paging has ended.
			adapter = new PhotoGridview_adapter(this, imagelist);
			gridview.setAdapter(adapter);
		}
		
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		header.setText("Photo Gallery");
		gridview = (GridView) findViewById(R.id.gridView1);
		imagelist = new ArrayList<HashMap<String, String>>();
		imagearray = new ArrayList<String>();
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

	/**
	 * ArrayAdapter is given no backing items, so getCount is overridden to report imagelist's size
	 * and getView reads each map by position.
	 */
	public class PhotoGridview_adapter extends ArrayAdapter {
		ArrayList<HashMap<String, String>> imagelist;

		public PhotoGridview_adapter(Context context,
				ArrayList<HashMap<String, String>> items) {
			super(context, 0);
			this.context = context;
			this.imagelist = items;
			Log.d("System out", "Image list size " + imagelist.size());

		}

		Context context;
		String url;
		String basepath;
		private String cid;

		@Override
		public int getCount() {
			return imagelist.size();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The thumbnail URL is GRID_IMAGE_URL followed by the photo's file name from the
			// alpImage field.
			url = Constants.GRID_IMAGE_URL
					+ imagelist.get(position).get("imgthumbname");
			Log.d("System out", "Image Path" + url);
			View row = ((Activity) context).getLayoutInflater().inflate(
					R.layout.photo_galley_cell, parent, false);
			ImageView imageViewIte = (ImageView) row.findViewById(R.id.image);
			String caption = imagelist.get(position).get("albAlternateText");
			TextView text = (TextView) row.findViewById(R.id.text);
			// "&amp;" is deleted outright before HTML decoding, so "A &amp; B" is shown as "A  B".
			if ((imagelist.get(position).get("albAlternateText"))
					.contains("&amp;")) {
				caption = caption.replace("&amp;", "");
				text.setText(Html.fromHtml(caption) + "\n");
			} else {
				text.setText(Html.fromHtml(imagelist.get(position).get("albAlternateText")) + "\n");
			}
			imageLoader.displayImage(url, imageViewIte, options);
			// The row's id is its grid position, and the click handler reads it back as the index
			// into imagearray.
			row.setId(position);
			// caption holds the &amp;-stripped text when the branch above removed it and the raw
			// text otherwise, so both paths end with the same text.
			text.setText(Html.fromHtml(caption) + "\n");
			System.out.println("id============================"
					+ imageViewIte.getId());
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,
							FullScreenImageActivity.class);
					Log.d("System out", "imagearray length"
							+ imagearray.size());

					// Passes every image name of the album, not just this one, together with the
					// tapped position.
					i.putExtra("imagearray", imagearray);
					i.putExtra("position", String.valueOf(v.getId()));

					System.out
							.println("id============================in click"
									+ v.getId());

					context.startActivity(i);
				}
			});
			return row;
		}

	}
}
