/*
 * Checks the app's navigation: the slide-out drawer's open, close and restart behaviour on each
 * screen that has one, the rows of both drawer menus, the dashboard buttons, the footer tabs and
 * the packages screen. Host.click clicks only views on screen, and Host.next takes the next
 * started intent and checks its class, so each click has to start exactly one screen. The static
 * Constants.intDrawerSelection is shared state: screens and the footer read it, and clicks set it,
 * so some tests reset it before a click to prove that the click set the value. settle waits for
 * the latest dialog to close, so that no request started by a screen is still running when a test
 * ends.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	/**
	 * The colour of the selected footer tab; GREY is used for the others.
	 */
	private static final int SELECTED = Color.parseColor("#c61f48");
	private static final int GREY = Color.parseColor("#58595B");

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/** Lets the request that the screen sent come back, so that none is left running. */
	private static void settle() {
		// The condition holds when no dialog was ever shown or the latest one has been dismissed,
		// which is when the screen's request has come back.
		Host.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return d == null || !d.isShowing();
		});
	}

	/**
	 * Drawer rows that open a web page pass a banner title and an action name as extras.
	 */
	private static void assertWebview(Activity a, Class<?> screen, String banner, String action) {
		Intent i = Host.next(a, screen);
		assertEquals(banner, i.getStringExtra("banner"));
		assertEquals(action, i.getStringExtra("action"));
	}

	@Test
	public void listOpensAndClosesTheDrawerAndARestartClosesOneLeftOpen() {
		Intent premium = new Intent().putExtra("action", "premium");
		// Screens whose drawer must close again after a restart; all adds two more that are
		// checked only for opening and closing.
		List<ActivityController<? extends Activity>> restarting = new ArrayList<>();
		restarting.add(Robolectric.buildActivity(DashboardActivity.class));
		restarting.add(Robolectric.buildActivity(AccomodationActivity.class));
		restarting.add(Robolectric.buildActivity(TentNewActivity.class));
		// AccomodationDetailsActivity needs an action extra to start, so it gets "premium".
		restarting.add(Robolectric.buildActivity(AccomodationDetailsActivity.class, premium));
		restarting.add(Robolectric.buildActivity(Tent_NoneAc_activity.class));
		restarting.add(Robolectric.buildActivity(tent_premium_activity.class));
		restarting.add(Robolectric.buildActivity(VideoGalleryActivity.class));
		List<ActivityController<? extends Activity>> all = new ArrayList<>(restarting);
		all.add(Robolectric.buildActivity(AboutKutchActivity.class));
		all.add(Robolectric.buildActivity(facilityActivity.class));

		for (ActivityController<? extends Activity> c : all) {
			Activity a = c.setup().get();
			SlideHolder slider = a.findViewById(R.id.drawer_layout);
			// The first child of the SlideHolder is the menu that the drawer reveals.
			View menu = slider.getChildAt(0);
			assertFalse(menu.isShown());
			Host.click(a, R.id.list);
			assertTrue(a.getClass().getSimpleName(), slider.isOpened() && menu.isShown());
			Host.click(a, R.id.list);
			assertFalse(a.getClass().getSimpleName(), slider.isOpened() || menu.isShown());
			// A third click leaves the drawer open, so the restart below has an open drawer to
			// close.
			Host.click(a, R.id.list);
			if (restarting.contains(c)) {
				// Runs the stop-and-return cycle; the drawer has to be closed once the screen
				// resumes.
				c.pause().stop().restart().start().resume();
				assertFalse(a.getClass().getSimpleName(), slider.isOpened() || menu.isShown());
			}
		}
		settle();
	}

	@Test
	public void newDrawerRowsOpenTheirScreens() {
		DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		settle();
		Host.click(a, R.id.list);

		Host.click(a, R.id.ll_home_ll);
		Host.next(a, DashboardActivity.class);
		// Reset to 0 so that the 2 checked below can only have come from this click.
		Constants.intDrawerSelection = 0;
		Host.click(a, R.id.ll_about_rannutsav);
		Host.next(a, AboutRannUtsavActivity.class);
		assertEquals(2, Constants.intDrawerSelection);
		Host.click(a, R.id.ll_facilities);
		assertWebview(a, facilityActivity.class, "Facilities", "Facilities");
		Host.click(a, R.id.ll_photogallery);
		// The photo gallery row opens the grid with id "16".
		assertEquals("16", Host.next(a, PhotoGridviewActivity.class).getStringExtra("id"));
		Host.click(a, R.id.ll_videogallery);
		Host.next(a, VideoGalleryActivity.class);
		Host.click(a, R.id.ll_howtoreach);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		// from the device location that the dashboard stored to the resort's pickup point
		assertEquals("http://maps.google.com/maps?saddr=23.25,69.67&daddr=23.79672,69.506175",
				map.getDataString());
		Host.click(a, R.id.ll_activities);
		Host.next(a, ActivitiesActivity.class);
		Host.click(a, R.id.ll_accomodation);
		Host.next(a, TentNewActivity.class);
		Host.click(a, R.id.ll_testimonial);
		Host.next(a, TestimonialActivity.class);
		Host.click(a, R.id.ll_celebrations);
		assertWebview(a, WebviewNewActivity.class, "Celebrations", "Celebrations");
		Host.click(a, R.id.ll_contact);
		Host.next(a, ContactUsActivity.class);
		// Null here shows that each row click started exactly one screen.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void kutchDrawerRowsOpenTheirScreens() {
		// The dashboard, the first screen, stores the current location that Travel Map starts from.
		Robolectric.buildActivity(DashboardActivity.class).setup();
		settle();
		// Built after the dashboard has settled, so Travel Map finds the location that the
		// dashboard stored.
		AboutKutchActivity a = Robolectric.buildActivity(AboutKutchActivity.class).setup().get();
		Host.click(a, R.id.list);

		Host.click(a, R.id.ll_home_ll);
		Host.next(a, DashboardActivity.class);
		Constants.intDrawerSelection = 0;
		Host.click(a, R.id.ll_about_rannutsav);
		// In this drawer, the about row opens the Kutch web view, not AboutRannUtsavActivity.
		Host.next(a, aboutkutchwebview.class);
		assertEquals(2, Constants.intDrawerSelection);
		Host.click(a, R.id.ll_nearbyplaces);
		assertWebview(a, WebviewActivity.class, "Nearby Places", "nearbyplaces");
		Host.click(a, R.id.ll_culture);
		assertWebview(a, WebviewActivity.class, "Culture", "Culture");
		Host.click(a, R.id.ll_festival);
		assertWebview(a, WebviewActivity.class, "Festival", "Festival");
		Host.click(a, R.id.ll_travel_map);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, map.getAction());
		assertEquals("http://maps.google.com/maps?saddr=23.25,69.67&daddr=23.79672,69.506175",
				map.getDataString());
		Host.click(a, R.id.ll_rail);
		assertWebview(a, WebviewActivity.class, "By Rail / Air / Road", "RailAirByRoad");
		Host.click(a, R.id.ll_placestovisit);
		Host.next(a, PlacesToVisiteActivity.class);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void dashboardButtonsOpenTheirScreens() {
		DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		settle();

		Host.click(a, R.id.runnutsav_ll);
		Host.next(a, AboutRannUtsavActivity.class);
		assertEquals(2, Constants.intDrawerSelection);
		Host.click(a, R.id.packages_ll);
		Host.next(a, PackagesActivity.class);
		assertEquals(3, Constants.intDrawerSelection);
		Host.click(a, R.id.booking_ll);
		Host.next(a, BookingActivity.class);
		Host.click(a, R.id.btn_my_booking);
		Host.next(a, My_BookingActivity.class);
		Host.click(a, R.id.btn_Notification);
		Host.next(a, Notification_Activity.class);
		Host.click(a, R.id.accommodation_ll);
		Host.next(a, TentNewActivity.class);
	}

	@Test
	public void footerShowsTheSelectedTabAndOpensItsScreens() {
		// Set before the dashboard is built, so the footer it creates reads 3 and marks the third
		// tab, index 2.
		Constants.intDrawerSelection = 3;
		DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
		settle();
		int[] tabs = { R.id.tv_home, R.id.tv_rann, R.id.tv_package };
		for (int t = 0; t < tabs.length; t++) {
			TextView tab = a.findViewById(tabs[t]);
			assertEquals(t == 2 ? SELECTED : GREY, tab.getCurrentTextColor());
			// Only the selected tab is bold.
			assertEquals(t == 2, tab.getTypeface() != null && tab.getTypeface().getStyle() == Typeface.BOLD);
		}
		// 4 is My Account, which has no tab here: all three stay grey
		for (int sel = 1; sel <= 4; sel++) {
			Constants.intDrawerSelection = sel;
			// A footer built directly reads the selection when it is constructed; tab sel - 1 is
			// selected, so sel 1 marks index 0.
			footer f = new footer(a, null);
			for (int t = 0; t < tabs.length; t++) {
				assertEquals(t == sel - 1 ? SELECTED : GREY, ((TextView) f.findViewById(tabs[t])).getCurrentTextColor());
			}
		}

		Host.click(a, R.id.home_ll);
		Host.next(a, DashboardActivity.class);
		// The home tab sets the selection to 1 as well as opening the dashboard.
		assertEquals(1, Constants.intDrawerSelection);
		Host.click(a, R.id.rann_ll);
		Host.next(a, AboutRannUtsavActivity.class);
		assertEquals(2, Constants.intDrawerSelection);
		Host.click(a, R.id.Package_ll);
		Intent packages = Host.next(a, PackagesActivity.class);
		assertEquals(3, Constants.intDrawerSelection);
		// the screen that the tab starts opens with what it was given
		Robolectric.buildActivity(PackagesActivity.class, packages).setup();
		settle();
	}

	@Test
	public void packagesScreenListsTheStandInPackagesAndOpensEachOne() {
		PackagesActivity a = Robolectric.buildActivity(PackagesActivity.class).setup().get();
		// The list fills only when the download is done, which here gives two packages; settle
		// then waits for the dialog to close.
		Host.waitFor(() -> a.packagelist.size() == 2);
		settle();
		assertEquals("1", a.packagelist.get(0).get("pkgId"));
		assertEquals("1 Night / 2 Days Package", a.packagelist.get(0).get("pkgName"));
		assertEquals("2", a.packagelist.get(1).get("pkgId"));
		assertEquals("2 Nights / 3 Days Package", a.packagelist.get(1).get("pkgName"));
		assertTrue(a.findViewById(R.id.onenight_btn).isShown() && a.findViewById(R.id.twonight_btn).isShown());

		Host.click(a, R.id.onenight_btn);
		// Each package button passes its pkgId as the id extra: "1" for one night, "2" for two.
		assertEquals("1", Host.next(a, PackagesDetailsActivity.class).getStringExtra("id"));
		Host.click(a, R.id.twonight_btn);
		assertEquals("2", Host.next(a, PackagesDetailsActivity.class).getStringExtra("id"));
	}
}
