/*
 * Shows a fixed grid of thirteen image slots filled from ten album requests made one after
 * another, and opens a full-screen view for the tapped slot. onCreate wires the views, sets up the
 * shared image loader and sends the first request. getphotogrid appends each response's image
 * names to imagearray, advances id, and either requests the next album or, once id passes 28,
 * hands the collected names to setdata. The field id is the cursor shared by getdata and
 * getphotogrid, so albums are fetched in order only while requests go out one at a time. Taps on
 * the slots pass the whole name list and the slot's index onward.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the grid's view references, the growing name list and the album cursor, and acts as the
 * click listener for the thirteen slots and both header buttons.
 */
public class ActivitiesActivity extends Activity implements View.OnClickListener
{

	SlideHolder slider;
	Button list, back;
	TextView header;
	/**
	 * Image names gathered across all album responses, in arrival order; nothing here clears it,
	 * so it only grows while this activity lives.
	 */
	ArrayList<String> imagearray;
	ImageView im1, im2, im3, im4, im5, im6, im7, im8, im9, im10, im11, im12, im13;
	/**
	 * Album id for the next request. It starts at 19 and each handled response adds one, so albums
	 * 19 to 28 are fetched, ten in all, before id reaches 29 and the grid is filled.
	 */
	int id = 19;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions options;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activities);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		im1 = (ImageView) findViewById(R.id.image1);
		im2 = (ImageView) findViewById(R.id.image2);
		im3 = (ImageView) findViewById(R.id.image3);
		im4 = (ImageView) findViewById(R.id.image4);
		im5 = (ImageView) findViewById(R.id.image5);
		im6 = (ImageView) findViewById(R.id.image6);
		im7 = (ImageView) findViewById(R.id.image7);
		im8 = (ImageView) findViewById(R.id.image8);
		im9 = (ImageView) findViewById(R.id.image9);
		im10 = (ImageView) findViewById(R.id.image10);
		im11 = (ImageView) findViewById(R.id.image11);
		im12 = (ImageView) findViewById(R.id.image12);
		im13 = (ImageView) findViewById(R.id.image13);
		imagearray = new ArrayList<String>();
		im1.setOnClickListener(this);
		im2.setOnClickListener(this);
		im3.setOnClickListener(this);
		im4.setOnClickListener(this);
		im5.setOnClickListener(this);
		im6.setOnClickListener(this);
		im7.setOnClickListener(this);
		im8.setOnClickListener(this);
		im9.setOnClickListener(this);
		im10.setOnClickListener(this);
		im11.setOnClickListener(this);
		im12.setOnClickListener(this);
		im13.setOnClickListener(this);
		// Configures the process-wide loader singleton: downloads run below normal thread
		// priority, the newest queued request is served first, files on disk are named by an MD5
		// of the image URI, and only one decoded size per image is kept in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		imageLoader.init(config);
		// Memory and disk caching let later displays reuse downloaded images, and a null or empty
		// URL shows the launcher icon instead.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher).cacheInMemory(true)
				.cacheOnDisc(true).build();
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Activities");
		back.setOnClickListener(this);
		list.setOnClickListener(this);
		// Starts the chain with album 19; the grid stays empty until the response for album 28 has
		// been handled.
		getdata();
	}

	/**
	 * Runs when the user comes back to this screen, for example from the full-screen view, so the
	 * side drawer is closed rather than left open.
	 */
	protected void onRestart()
	{
		super.onRestart();
		if (slider.isOpened())
		{
			slider.toggle();
		}
	}

	/**
	 * Takes one album response, expected as a JSON array of objects that each carry an alpImage
	 * string, appends those names, then moves the chain on to the next album.
	 */
	public void getphotogrid(String response)
	{
		Log.d("System out", "Gallery list" + response);
		// A parse failure is only printed: names read before it are kept, the rest of that album
		// is skipped, and id still advances below, so one bad response does not stop the chain.
		try
		{
			JSONArray jarray = new JSONArray(response);
			Log.d("Ssytem out", "image list" + jarray.length());
			for (int i = 0; i < jarray.length(); i++)
			{
				JSONObject jobj = jarray.getJSONObject(i);
				imagearray.add(jobj.getString("alpImage"));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.d("System out", "id" + id);
		// Advances whether or not parsing succeeded; the response for album 28 leaves id at 29,
		// which selects the else branch.
		id = id + 1;
		// keep fetching album pages until id 28, then show the collected images
		if (id <= 28)
		{
			getdata();

		}
		else
		{
			Log.d("System out", "set images");
			setdata();

		}
	}

	/**
	 * Fills one slot per collected name, up to 13; if the ten albums together returned fewer, the
	 * remaining slots stay empty. Later names are shown only through the full-screen view.
	 */
	private void setdata()
	{
		try
		{
			String url;
			// Slot n shows GRID_IMAGE_URL followed by the name at index n-1. With 7 names, slots 1
			// to 7 are set and get(7) throws; with none, the get(0) in this log already throws and
			// no slot is touched.
			Log.d("System out", "image url 1" + imagearray.get(0));
			url = Constants.GRID_IMAGE_URL + imagearray.get(0);
			Log.d("System out", "image url 1" + url);
			imageLoader.displayImage(url, im1, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(1);
			Log.d("System out", "image url 2" + url);
			imageLoader.displayImage(url, im2, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(2);
			Log.d("System out", "image url 3" + url);
			imageLoader.displayImage(url, im3, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(3);
			Log.d("System out", "image url 4" + url);
			imageLoader.displayImage(url, im4, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(4);
			Log.d("System out", "image url 5" + url);
			imageLoader.displayImage(url, im5, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(5);
			Log.d("System out", "image url 6" + url);
			imageLoader.displayImage(url, im6, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(6);
			Log.d("System out", "image url 7" + url);
			imageLoader.displayImage(url, im7, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(7);
			Log.d("System out", "image url 8" + url);
			imageLoader.displayImage(url, im8, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(8);
			Log.d("System out", "image url 9" + url);
			imageLoader.displayImage(url, im9, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(9);
			Log.d("System out", "image url 10" + url);
			imageLoader.displayImage(url, im10, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(10);
			Log.d("System out", "image url 11" + url);
			imageLoader.displayImage(url, im11, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(11);
			Log.d("System out", "image url 12" + url);
			imageLoader.displayImage(url, im12, options);
			url = Constants.GRID_IMAGE_URL + imagearray.get(12);
			Log.d("System out", "image url 13" + url);
			imageLoader.displayImage(url, im13, options);
		}
		catch (IndexOutOfBoundsException e)
		{
			// fewer than 13 names: the slots after the last one stay empty
		}
	}

	/**
	 * Sends the current id, as a string, to post_async together with the getalbumphotos action
	 * URL. Without a connection only a toast is shown and id does not move, so the chain stops
	 * there and setdata is not reached.
	 */
	private void getdata()
	{
		if (IsNetworkConnection.checkNetworkConnection(ActivitiesActivity.this))
		{
			String url = Constants.SERVER_URL + "action=getalbumphotos";
			new post_async(ActivitiesActivity.this, "ActivitiesActivity").execute(url, String.valueOf(id));
		}
		else
		{
			Toast.makeText(ActivitiesActivity.this, "No network", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onClick(View v)
	{
		// The list button opens or closes the side drawer, and back finishes this screen.
		if (v == list)
		{
			slider.toggle();
		}
		if (v == back)
		{
			finish();
		}
		if (v == im1)
		{

			// Each slot sends the full name list under imagearray and its zero-based index as a
			// string under position, here 0. The index is sent whether or not the list has reached
			// that length yet, as when a slot is tapped before all ten responses have arrived.
			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(0));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im2)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(1));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im3)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(2));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im4)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(3));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im5)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(4));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im6)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(5));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im7)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(6));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im8)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(7));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im9)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(8));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im10)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(9));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im11)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(10));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}
		if (v == im12)
		{

			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(11));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);

		}
		if (v == im13)
		{

			// Same pattern as the first slot, with position 12, the last grid index.
			Intent i = new Intent(ActivitiesActivity.this, FullScreenImageActivity.class);
			Log.d("System out", "imagearray length" + imagearray.size());
			i.putExtra("imagearray", imagearray);
			i.putExtra("position", String.valueOf(12));
			System.out.println("id============================in click" + v.getId());

			startActivity(i);
		}

	}
}
