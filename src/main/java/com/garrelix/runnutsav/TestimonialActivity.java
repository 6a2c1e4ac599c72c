/*
 * Shows a list of testimonials loaded from the server. onCreate binds the views, configures the
 * shared image loader and then calls getdata, which starts a post_async request only when the
 * network check passes. responseoftestimonial takes the raw response text, parses each JSON object
 * into a map and appends it to arraylist. It then gives that list to the inner adapter, which
 * builds one row per map and loads each photo through the image loader.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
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

public class TestimonialActivity extends Activity implements View.OnClickListener {

	Button back, list;
	SlideHolder slider;
	TextView header;
	ListView ls;
	testimonial_Adapter adapter;
	ArrayList<HashMap<String, String>> arraylist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testimonial);
		init();
		list.setOnClickListener(this);
		back.setOnClickListener(this);
		// The singleton loader has to be initialised here, before getView calls displayImage on
		// it.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		imageLoader.init(config);
		options = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		getdata();
	}

	/**
	 * This field is declared below onCreate, but field initialisers run at construction, so it is
	 * already set when onCreate uses it.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	private void getdata() {
		if (IsNetworkConnection.checkNetworkConnection(TestimonialActivity.this)) {
      
          String url=Constants.SERVER_URL+"action=gettestimonials";
          new post_async(TestimonialActivity.this, "TestimonialActivity").execute(url);
		} else {
			// With no network no request starts, so no adapter is ever set and the list stays
			// blank.
			Toast.makeText(TestimonialActivity.this, "No network", Toast.LENGTH_LONG)
					.show();
		}

	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Testimonials");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		list = (Button) findViewById(R.id.list);
		ls=(ListView) findViewById(R.id.tesimonial_list);
		// The list is created here, before getdata, so responseoftestimonial always has a non-null
		// list to append to.
		arraylist = new ArrayList<HashMap<String, String>>();
	}
	@Override
	public void onClick(View v) {
		// These are separate if checks rather than else-if, but a view can only equal one of the
		// buttons.
		if (v == list) {
			slider.toggle();
		}
		if(v==back){
			finish();
		}
		
	}
	public void responseoftestimonial(String response) {
		Log.d("System out", "response of testimonial list" + response);
		// An empty response skips both parsing and setting the adapter.
		if (response.length() > 0) {
			try {
				// A missing key makes getString throw, which ends the loop while keeping earlier
				// rows. For example, with three objects where the second lacks "tmlphoto", only
				// the first is added, and the adapter below still shows that one row.
				JSONArray jarray = new JSONArray(response);
				for (int i = 0; i < jarray.length(); i++) {
					JSONObject jobj=jarray.getJSONObject(i);
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("tmldescription", jobj.getString("tmldescription"));
					map.put("tmlname", jobj.getString("tmlname"));
					map.put("tmlphoto", jobj.getString("tmlphoto"));
					map.put("tmldate", jobj.getString("tmldate"));
					arraylist.add(map);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// A new adapter is built on every call, but it wraps the same arraylist, so a second
			// response would add its rows after the first response's rows.
			adapter = new testimonial_Adapter(TestimonialActivity.this,
					arraylist);
			ls.setAdapter(adapter);
		}

	}
	 public class testimonial_Adapter extends BaseAdapter {
			Activity activity;
			LayoutInflater infaltor;
			HashMap<String, String> row;
			ArrayList<HashMap<String, String>> rows;

			public testimonial_Adapter(Activity act,
					ArrayList<HashMap<String, String>> items) {
				activity = act;
				// The adapter keeps a reference to the caller's list, so rows added to arraylist
				// later change getCount.
				rows = items;
				infaltor = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			@Override
			public int getCount() {
				return rows.size();
			}

			@Override
			public Object getItem(int position) {
				// getView reads each row from the rows list by position, so no item object is exposed here.
				return null;
			}

			@Override
			public long getItemId(int position) {
				// Every row reports id 0.
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh row view is inflated on each call, and convertView is never reused.
				View v=infaltor.inflate(R.layout.testimonial_adapter, null);
				ImageView view=(ImageView) v.findViewById(R.id.image);
				TextView name=(TextView) v.findViewById(R.id.name);
				TextView detail=(TextView) v.findViewById(R.id.desc);
				// row is overwritten on every getView call and only holds the most recently drawn
				// entry.
				row = rows.get(position);
				
				// For example, a tmlphoto value of "a.jpg" gives SERVER_URL_PHOTO_TESTIMONIAL
				// followed by "a.jpg".
				String photoUrl =(Constants.SERVER_URL_PHOTO_TESTIMONIAL
						+ row.get("tmlphoto"));
					 
					Log.d("System out", "image path"+photoUrl);
				imageLoader.displayImage(photoUrl, view, options);
				name.setText(row.get("tmlname"));
				// The description is parsed as HTML, so markup from the server is rendered rather
				// than shown as text.
				detail.setText(Html.fromHtml(row.get("tmldescription")));
				return v;
			}
			 
		}
	 

}
