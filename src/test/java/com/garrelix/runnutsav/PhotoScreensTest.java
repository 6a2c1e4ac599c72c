/*
 * Robolectric tests for the photo screens. Each test opens a screen and waits for its adapter or
 * image to appear. It then checks the photo file names the screen collected and the URL each image
 * view shows, via Host.assertShows. It also checks the intent each tap starts, then builds the
 * next screen from that intent. shownPage finds the ViewPager child that is on screen by its
 * position, since the pager keeps neighbouring pages as children too.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.TextView;

import com.garrelix.runnutsav.Beans.Tent_Images_Bean;
import com.garrelix.runnutsav.util.Constants;

/** The photo screens: albums, an album's photos, the full-screen pager, activities, deluxe tent. */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	@Test
	public void galleryListsTheAlbumsAndTheTappedAlbumShowsItsOwnPhotos() {
		PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
		GridView albums = gallery.findViewById(R.id.gridView1);
		Host.waitFor(() -> albums.getAdapter() != null);
		// Album cells end their title with a newline. The first cell, "Rann Utsav Gallery", has
		// album 16's cover image.
		assertEquals(14, albums.getAdapter().getCount());
		assertEquals("Rann Utsav Gallery\n", text(albums.getChildAt(0)));
		assertEquals("Folk Music & Dance\n", text(albums.getChildAt(2)));
		Host.assertShows(Constants.SERVER_URL_PHOTO_GALLERY + "album16.jpg", albums.getChildAt(0).findViewById(R.id.image));

		// The second cell is album 17, whose id travels to the photo grid as the "id" string
		// extra.
		albums.getChildAt(1).performClick();
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PhotoGridviewActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("17", open.getStringExtra("id"));

		PhotoGridviewActivity photos = Robolectric.buildActivity(PhotoGridviewActivity.class, open).setup().get();
		GridView grid = photos.findViewById(R.id.gridView1);
		Host.waitFor(() -> grid.getAdapter() != null);
		// imagearray is read directly and holds bare file names; the grid prefixes them with
		// Constants.GRID_IMAGE_URL.
		assertEquals(Arrays.asList("p111.jpg", "p112.jpg", "p113.jpg"), photos.imagearray);
		assertEquals("Tents lit up\n", text(grid.getChildAt(0)));
		Host.assertShows(Constants.GRID_IMAGE_URL + "p113.jpg", grid.getChildAt(2).findViewById(R.id.image));
	}

	@Test
	public void drawerAlbumIsPagedToTheEndAndATappedPhotoOpensFullScreen() {
		PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class).setup().get();
		Host.waitFor(() -> gallery.gridview.getAdapter() != null);
		// The drawer is opened through the list button, then its photo gallery entry is tapped;
		// that entry opens album 16.
		gallery.findViewById(R.id.list).performClick();
		gallery.findViewById(R.id.ll_photogallery).performClick();
		Intent open = shadowOf(gallery).getNextStartedActivity();
		assertEquals("16", open.getStringExtra("id"));

		// Album 16 has six photos: page 1 holds four, page 2 two, page 3 none.
		PhotoGridviewActivity photos = Robolectric.buildActivity(PhotoGridviewActivity.class, open).setup().get();
		GridView grid = photos.findViewById(R.id.gridView1);
		Host.waitFor(() -> grid.getAdapter() != null);
		assertEquals(6, grid.getAdapter().getCount());
		// page reaching 3 shows the screen kept asking until it got the empty page.
		assertEquals(3, photos.page);
		assertEquals(Arrays.asList("p101.jpg", "p102.jpg", "p103.jpg", "p104.jpg", "p105.jpg", "p106.jpg"),
				photos.imagearray);

		// The fourth cell, index 3, should open the pager at item 3, which is p104.jpg.
		grid.getChildAt(3).performClick();
		Intent full = shadowOf(photos).getNextStartedActivity();
		assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
		FullScreenImageActivity pager = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
		ViewPager viewPager = pager.findViewById(R.id.pager);
		assertEquals(6, viewPager.getAdapter().getCount());
		assertEquals(3, viewPager.getCurrentItem());
		View image = shownPage(viewPager).findViewById(R.id.imgDisplay);
		String url = Constants.GRID_IMAGE_URL + "p104.jpg";
		Host.assertShows(url, image);

		// Tapping the full-screen image opens showImages and passes the same URL in its "url"
		// extra.
		image.performClick();
		Intent show = shadowOf(pager).getNextStartedActivity();
		assertEquals(showImages.class.getName(), show.getComponent().getClassName());
		assertEquals(url, show.getStringExtra("url"));
		showImages shown = Robolectric.buildActivity(showImages.class, show).setup().get();
		Host.assertShows(url, shown.image);

		// The done button finishes the pager.
		pager.findViewById(R.id.done).performClick();
		assertTrue(pager.isFinishing());
	}

	@Test
	public void activitiesFetchesAlbums19To28InTurnAndATappedThumbnailOpensThePagerThere() {
		ActivitiesActivity activities = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		// im13 is the last slot filled, so its drawable marks the end of loading. Ten albums, 19
		// to 28, with two photos each give the 20 entries, from p191 to p282.
		Host.waitFor(() -> activities.im13.getDrawable() != null);
		assertEquals(20, activities.imagearray.size());
		assertEquals("p191.jpg", activities.imagearray.get(0));
		assertEquals("p282.jpg", activities.imagearray.get(19));
		Host.assertShows(Constants.GRID_IMAGE_URL + "p191.jpg", activities.im1);
		// Slot 13 is index 12. Albums 19 to 24 fill indices 0 to 11, so index 12 is album 25's
		// first photo, p251.
		Host.assertShows(Constants.GRID_IMAGE_URL + "p251.jpg", activities.im13);

		// im5 is index 4. Albums 19 and 20 fill indices 0 to 3, so the pager opens at item 4 on
		// album 21's first photo, p211.
		activities.im5.performClick();
		Intent full = shadowOf(activities).getNextStartedActivity();
		assertEquals(FullScreenImageActivity.class.getName(), full.getComponent().getClassName());
		FullScreenImageActivity pager = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup().get();
		ViewPager viewPager = pager.findViewById(R.id.pager);
		assertEquals(20, viewPager.getAdapter().getCount());
		assertEquals(4, viewPager.getCurrentItem());
		Host.assertShows(Constants.GRID_IMAGE_URL + "p211.jpg", shownPage(viewPager).findViewById(R.id.imgDisplay));
	}

	@Test
	public void activitiesWithFewerThan13PhotosFillsTheSlotsItHas() {
		// Being offline keeps network results out, so the only data is the one-photo JSON the test
		// passes to getphotogrid.
		Host.setOnline(false);
		ActivitiesActivity activities = Robolectric.buildActivity(ActivitiesActivity.class).setup().get();
		activities.id = 28;
		activities.getphotogrid("[{\"alpId\":\"281\",\"alpImage\":\"p281.jpg\"}]");
		Host.assertShows(Constants.GRID_IMAGE_URL + "p281.jpg", activities.im1);
		// With one photo, only im1 is filled and im2 keeps no drawable.
		assertNull(activities.im2.getDrawable());
	}

	@Test
	public void deluxeTentCollectsThePhotoUrlsOfAlbum30AndShowsEachInItsGallery() {
		Tent_DeluxActivity delux = Robolectric.buildActivity(Tent_DeluxActivity.class).setup().get();
		Host.waitFor(() -> !delux.arrayImages.isEmpty());
		List<String> urls = new ArrayList<String>();
		for (Tent_Images_Bean bean : delux.arrayImages) {
			// Unlike the grid's bare file names, each bean's getalpImage already holds the full
			// URL.
			urls.add(bean.getalpImage());
		}
		assertEquals(Arrays.asList(Constants.GRID_IMAGE_URL + "p301.jpg", Constants.GRID_IMAGE_URL + "p302.jpg",
				Constants.GRID_IMAGE_URL + "p303.jpg"), urls);
		Gallery gallery = delux.findViewById(R.id.gallerydeluxupper);
		for (int i = 0; i < urls.size(); i++) {
			// Each selection is checked in turn, so every URL must appear in the gallery's
			// selected view.
			gallery.setSelection(i);
			Host.waitFor(() -> gallery.getSelectedView() != null);
			Host.assertShows(urls.get(i), gallery.getSelectedView());
		}
	}

	private static String text(View cell) {
		return ((TextView) cell.findViewById(R.id.text)).getText().toString();
	}

	/** The pager's page on screen. */
	private static View shownPage(ViewPager pager) {
		// A page is on screen when its left edge equals the pager's scroll offset. For example,
		// with page width w, item 3 sits at left 3w while scrollX is 3w.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		// This is reached when no child lines up with the scroll offset.
		throw new AssertionError("no page on screen");
	}
}
