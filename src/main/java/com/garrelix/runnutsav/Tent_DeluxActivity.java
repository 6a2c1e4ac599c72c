/*
 * onCreate configures the shared ImageLoader and the display options, then getdata sends the
 * album-photo request through post_async with the tag "Tent_DeluxActivity" and the string "30" as
 * a second argument. getDetail_Tant_delux turns the JSON array reply into Tent_Images_Bean objects
 * and attaches a Tent_Image_Adapter to the upper gallery. The back button closes the screen, the
 * list button toggles the SlideHolder drawer, and onRestart closes the drawer if it is open.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.Beans.Tent_Image_Adapter;
import com.garrelix.runnutsav.Beans.Tent_Images_Bean;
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

/**
 * Deluxe AC cottage screen. It fetches the album photo list, collects the image URLs into
 * arrayImages and shows them in the gallery.
 */
public class Tent_DeluxActivity extends Activity implements View.OnClickListener{
	
	Button back,list;
	TextView txtheder,txtdelux;
	ImageView imgupper;
	Gallery gallery,gridview;
	SlideHolder slider;
	private DisplayImageOptions options;
	ArrayList<HashMap<String, String>>imagelist;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	ArrayList<String>imagearray;
	/**
	 * Created in init; each reply appends its beans here, so entries from earlier calls remain.
	 */
	ArrayList<Tent_Images_Bean>arrayImages;
	Tent_Image_Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tent_deluxwithac);
		init();
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		// The ImageLoader singleton ignores init once it is initialised, so the first screen's
		// configuration stays in effect.
		imageLoader.init(config);

		// getDetail_Tant_delux hands these options to Tent_Image_Adapter, so they are assigned
		// before the request is started.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
		.cacheOnDisc(true).build();
		getdata();
	}
	public void init(){
		gallery=(Gallery)findViewById(R.id.gallerydeluxupper);
		txtheder=(TextView)findViewById(R.id.header_txt);
		txtheder.setText("Deluxe AC Swiss Cottages");
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back=(Button)findViewById(R.id.back);
		list=(Button)findViewById(R.id.list);
		arrayImages = new ArrayList<Tent_Images_Bean>();
	}
	@Override
	public void onClick(View v) {
		if(v==back){
			this.finish();
		}
		if(v==list){
			slider.toggle();
		}
	}	
	
	protected void onRestart() {
		super.onRestart();

		// Closes a drawer left open when the user returns to this screen.
		if (slider.isOpened()) {
			slider.toggle();
		}
	}
	private void getdata() {
		// Without a network connection only a toast is shown and the gallery gets no adapter.
		if(IsNetworkConnection.checkNetworkConnection(Tent_DeluxActivity.this))	
		{
			String url=Constants.SERVER_URL+"action=getalbumphotos";
			new post_async(Tent_DeluxActivity.this, "Tent_DeluxActivity").execute(url,"30");
		}else{
			Toast.makeText(Tent_DeluxActivity.this, "No network", Toast.LENGTH_LONG).show();	
		}	
	}
	public void getDetail_Tant_delux(String obj){
		if(!obj.equals("")){
			System.out.println("THE RESPONSE IS THAT-"+obj);
		}
		Log.i("MyInfo", "Response of the Tent Delux -> "+obj);
		int i1;
		try {
			// An empty or non-array reply throws here; the catch then leaves arrayImages
			// unchanged.
			JSONArray jarray = new JSONArray(obj);
			Log.d("Ssytem out", "image list" + jarray.length());

			if(!obj.equals("")){
				for(i1=0;i1<jarray.length();i1++){
					// optJSONObject returns null for an element that is not an object. The next
					// call then throws, and the catch keeps the beans added so far.
					JSONObject jobj= jarray.optJSONObject(i1);
					Tent_Images_Bean bean = new Tent_Images_Bean();
					bean.SetalpId(jobj.optString("alpId"));
					// A missing alpImage gives an empty optString result, so the path is
					// GRID_IMAGE_URL alone. Example: "a.jpg" gives GRID_IMAGE_URL + "a.jpg".
					bean.SetalpImage(Constants.GRID_IMAGE_URL+jobj.optString("alpImage"));

					Log.i("MyInfo", "PATH-> "+bean.getalpImage());

					arrayImages.add(bean);

				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		Log.d("MyInfo", "Image list size "+""+arrayImages.size());
		// Runs whether or not parsing succeeded, so the gallery is set even when the list is
		// empty.
		adapter = new Tent_Image_Adapter(Tent_DeluxActivity.this, arrayImages, options);
		gallery.setAdapter(adapter);
		
	}

}
