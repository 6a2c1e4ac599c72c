/*
 * Feeds a Gallery from a caller-supplied list of Tent_Images_Bean: the count and the items come
 * straight from that list, and each position gets a new ImageView whose picture the shared
 * ImageLoader fetches from the bean's image URL.
 */
package com.garrelix.runnutsav.Beans;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Gallery adapter over a tent's photos: one ImageView an item, filling the Gallery, showing the
 * photo's getalpImage() URL through the ImageLoader with the options it is given.
 */
public class Tent_Image_Adapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference and not copied, and getCount reads its size on each call, so the adapter
	 * tracks the caller's current list.
	 */
	private ArrayList<Tent_Images_Bean> images;
	private DisplayImageOptions options;

	public Tent_Image_Adapter(Context c, ArrayList<Tent_Images_Bean> images, DisplayImageOptions options) {
		mContext = c;
		this.images = images;
		this.options = options;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every call builds a new view rather than recycling one.
		ImageView imageView = new ImageView(mContext);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// ImageLoader must already have been initialised with a configuration, or displayImage
		// throws.
		ImageLoader.getInstance().displayImage(images.get(position).getalpImage(), imageView, options);
		return imageView;
	}
}
