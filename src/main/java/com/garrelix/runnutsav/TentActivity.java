/*
 * Lists tent facilities fetched from the server. onCreate configures the shared ImageLoader and
 * the display options, then getdata starts post_async with tag "tactivity" if a network connection
 * is found. gettentfacility parses the JSON array reply into maps in tentlist and attaches a
 * tent_adapter. The adapter draws each row with the tent's image and name on alternating
 * background colours.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TentActivity extends Activity implements View.OnClickListener
{
	Button back, list;
	TextView header;
	SlideHolder slider;
	ListView listview;
	ArrayList<HashMap<String, String>> tentlist;
	tent_adapter adapter;

	/**
	 * ImageLoader.getInstance returns one loader shared across the process.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tent);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		// LIFO makes the most recently requested images load first, the lower thread priority
		// keeps loading behind the UI thread, and disc cache file names are MD5 hashes of the
		// image URLs.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// ImageLoader is a process-wide singleton. Once it has been initialised, later init calls
		// are ignored, so the first screen's configuration is the one in effect.
		imageLoader.init(config);

		// A row with an empty image URI shows the launcher icon; loaded images are kept in both
		// memory and disc caches.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true).cacheOnDisc(true).build();

		getdata();


	}
	/**
	 * Without a network connection only a toast is shown and the list stays empty.
	 */
	private void getdata()
	{
		if (IsNetworkConnection.checkNetworkConnection(TentActivity.this))
		{
			String url = Constants.SERVER_URL + "action=tentfacility";
			// Only the URL is passed here, with no request body.
			new post_async(TentActivity.this, "tactivity").execute(url);

		} else
		{
			Toast.makeText(TentActivity.this, "No network", Toast.LENGTH_LONG).show();
		}
	}
	/**
	 * Each array element becomes one map with the keys tntId, tntName, tntImage and tntDesc.
	 */
	public void gettentfacility(String str)
	{

		Log.d("System out", "tent facility list");
		try
		{
			JSONArray jarrya = new JSONArray(str);
			for (int i = 0; i < jarrya.length(); i++)
			{
				JSONObject jobj = jarrya.getJSONObject(i);
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("tntId", jobj.getString("tntId"));
				map.put("tntName", jobj.getString("tntName"));
				map.put("tntImage", jobj.getString("tntImage"));
				map.put("tntDesc", jobj.getString("tntDesc"));

				tentlist.add(map);
			}

		} catch (Exception e)
		{

			// On a parse error, the maps added before the failing element stay in tentlist and are
			// still shown.
			e.printStackTrace();
		}
		// Runs on success and failure alike. The adapter wraps the same tentlist object, so a
		// second call would show old and new entries together.
		adapter = new tent_adapter(TentActivity.this, tentlist);
		listview.setAdapter(adapter);

	}


	private void init()
	{
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		header.setText("Tent Facility");
		listview = (ListView) findViewById(R.id.listview);
		// Created here, before the request starts, so gettentfacility always has a list to add to.
		tentlist = new ArrayList<HashMap<String, String>>();

	}
	@Override
	public void onClick(View v)
	{
		if (v == back)
		{
			this.finish();
		}
		if (v == list)
		{
			slider.toggle();
		}

	}


	public class tent_adapter extends BaseAdapter
	{
		/**
		 * Holds the same list object as the outer tentlist field, which getView also reads
		 * directly.
		 */
		ArrayList<HashMap<String, String>> tentlist;
		LayoutInflater infaltor;
		Activity activity;


		public tent_adapter(Activity ac, ArrayList<HashMap<String, String>> pagelist)
		{
			activity = ac;
			tentlist = pagelist;
		}

		@Override
		public int getCount()
		{
			return tentlist.size();
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int arg0)
		{
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{



			// A fresh row is inflated on every call.
			infaltor = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)	;
			View v = infaltor.inflate(R.layout.tent_adapter, null);
			RelativeLayout ll_main = (RelativeLayout) v.findViewById(R.id.main_ll);
			ImageView im = (ImageView)v.findViewById(R.id.img);
			TextView text = (TextView)v.findViewById(R.id.text);
			// The image URL is Constants.SERVER_URL_TENT_IMAGES followed by the tntImage value
			// from the reply.
			String url = Constants.SERVER_URL_TENT_IMAGES+tentlist.get(position).get("tntImage");
			imageLoader.displayImage(url, im, options);
			text.setText(TentActivity.this.tentlist.get(position).get("tntName"));
			// Position 0 gives 1 % 2 = 1, so it gets #F6F6F6; position 1 gives 0, so it gets
			// white. Rows alternate, starting with grey.
			if ((position+1)%2 == 0){
				ll_main.setBackgroundColor(Color.parseColor("#ffffff"));
			}else{
				ll_main.setBackgroundColor(Color.parseColor("#F6F6F6"));
			}

			return v;
		}

	}
}
