/*
 * Checks the confirm screen's list of people. The row count comes from the person_total
 * preference, and each row takes a name, a gender toggle and a category chosen from a popup. The
 * confirm button shows one toast per person. A row built again by the adapter must show what was
 * entered, so the values are kept apart from the row views.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBookingActivityTest {

	@Before
	public void install() throws Exception {
		Host.install();
	}

	/**
	 * Taps the toggle genderTaps times, then opens the category popup and taps the given option.
	 * One tap leaves the toggle checked, shown as Male; two taps leave it unchecked, shown as
	 * Female.
	 */
	private static void fill(View row, String name, int genderTaps, int category) {
		((TextView) row.findViewById(R.id.fullname)).setText(name);
		for (int i = 0; i < genderTaps; i++) {
			row.findViewById(R.id.toggle).performClick();
		}
		row.findViewById(R.id.sel_adult).performClick();
		ShadowDialog.getLatestDialog().findViewById(category).performClick();
	}

	@Test
	public void showsOneRowPerPersonThatItsFieldsFillAndConfirmShows() {
		Host.prefs().edit().putString("person_total", "2").putString("adult", "1").putString("Extra_per", "0")
				.putString("infant", "0").putString("child", "1").commit();
		ConfirmBookingActivity c = Robolectric.buildActivity(ConfirmBookingActivity.class).setup().get();
		// Lays out the list's rows so getChildAt returns them.
		shadowOf(c.person_ls).populateItems();
		assertEquals(2, c.person_ls.getChildCount());

		fill(c.person_ls.getChildAt(0), "Ravi", 1, R.id.adult_popup);
		fill(c.person_ls.getChildAt(1), "Mira", 2, R.id.child_popup);
		assertEquals("Child", ((TextView) c.person_ls.getChildAt(1).findViewById(R.id.sel_adult_txt)).getText());
		// a row shown again, as after scrolling, shows what was filled in
		View again = c.person_ls.getAdapter().getView(0, null, c.person_ls);
		// getView with a null view builds a new row, so these values come from the adapter's
		// stored entries.
		assertEquals("Ravi", ((TextView) again.findViewById(R.id.fullname)).getText().toString());
		assertTrue(((ToggleButton) again.findViewById(R.id.toggle)).isChecked());
		assertEquals("Adult", ((TextView) again.findViewById(R.id.sel_adult_txt)).getText().toString());

		c.confirm_btn.performClick();
		// Two toasts for two people, each a leading space followed by name, category and gender.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(" Ravi Adult Male"));
		assertTrue(ShadowToast.showedToast(" Mira Child Female"));
	}
}
