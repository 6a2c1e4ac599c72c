/*
 * Fetches the list of places to visit in one server request and shows each as a row with an image
 * and a name. onCreate wires the header buttons, configures the shared ImageLoader and calls
 * getdata. The response handed to getplacestovisitelist is parsed into placelist maps, and then
 * tent_adapter is attached. A row click forwards that place's image name, description and title as
 * the extras PlacestovisiteDetailsActivity reads.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

public class PlacesToVisiteActivity extends Activity implements
		View.OnClickListener {
	Button back;
	TextView header;
	Button list;
	SlideHolder slider;
	ListView listview;
	tent_adapter adapter;
	/**
	 * Filled by getplacestovisitelist. tent_adapter keeps a reference to this same list rather
	 * than its own copy.
	 */
	ArrayList<HashMap<String, String>> placelist;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.placestovisit);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		// LIFO task order loads the most recently requested row images first, disc files are named
		// by MD5, and only one decoded size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				PlacesToVisiteActivity.this).threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader.init(config);

		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.cacheInMemory(true).cacheOnDisc(true).build();
		getdata();
	}

	private void getdata() {
		// Offline, no request is sent and only a toast appears, so the list never gets an adapter.
		if (IsNetworkConnection.checkNetworkConnection(this) == true) {
			String url = Constants.SERVER_URL + "action=placetovisits";

			// Only the URL is sent; unlike the photo grid, no id or page number goes with it.
			new post_async(this, "PlacesToVisiteActivity")
					.execute(new String[] { url });

		} else {
			Toast.makeText(this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	public void getplacestovisitelist(String response) {
		Log.d("System out", "tent facility list");
		try {
			JSONArray jarrya = new JSONArray(response);
			// Each entry must carry plvId, plvName, plvImage and plvDescription. getString throws
			// on a missing key, which ends the loop with the earlier entries kept.
			for (int i = 0; i < jarrya.length(); i++) {
				JSONObject jobj = jarrya.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("plvId", jobj.getString("plvId"));
				map.put("plvName", jobj.getString("plvName"));
				map.put("plvImage", jobj.getString("plvImage"));
				map.put("plvDescription", jobj.getString("plvDescription"));
				placelist.add(map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        // Runs even after a parse failure, so the list shows whatever entries were parsed before
        // it, possibly none.
        adapter=new tent_adapter(PlacesToVisiteActivity.this, placelist);
        listview.setAdapter(adapter);

	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);

		header.setText("Places To Visit");
		listview = (ListView) findViewById(R.id.listview);
		placelist = new ArrayList<HashMap<String, String>>();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}
		if (v == list) {
			slider.toggle();
		}

	}

	/**
	 * getItem always returns null and getItemId always returns 0, so row data must be read from
	 * placelist by position.
	 */
	public class tent_adapter extends BaseAdapter {
		LayoutInflater infaltor;

		Activity activity;
		ArrayList<HashMap<String, String>> placelist;

		/**
		 * Stores the caller's list reference, so getView reads placelist as it is at the time a
		 * row is drawn.
		 */
		public tent_adapter(Activity ac,
				ArrayList<HashMap<String, String>> items) {
			activity = ac;
			placelist = items;
		}

		@Override
		public int getCount() {
			return placelist.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A new row is inflated on every call and convertView is not used, so no earlier row
			// contents carry over.
			infaltor = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = infaltor.inflate(R.layout.placestovisit_adapter, null);
			ImageView im = (ImageView) v.findViewById(R.id.img);
			TextView text = (TextView) v.findViewById(R.id.text);
			// The image URL is SERVER_URL_PLACES_IMAGES plus plvImage. The details screen builds
			// the same URL from the image extra.
			String url = Constants.SERVER_URL_PLACES_IMAGES
					+ placelist.get(position).get("plvImage");

			imageLoader.displayImage(url, im, options);
			text.setText(placelist.get(position).get("plvName"));
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The extra keys image, desc and title must match those that
					// PlacestovisiteDetailsActivity reads in onCreate.
					Intent i = new Intent(PlacesToVisiteActivity.this,
							PlacestovisiteDetailsActivity.class);
					i.putExtra("image", placelist.get(position).get("plvImage"));
					i.putExtra("desc",
							placelist.get(position).get("plvDescription"));
					i.putExtra("title", placelist.get(position).get("plvName"));
					startActivity(i);

				}
			});

			return v;
		}

	}
}
