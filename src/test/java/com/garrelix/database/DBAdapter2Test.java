/*
 * Runs DBAdapter2 against Robolectric's application context. One test inserts two countries, then
 * checks the lookup by id and the list of names. The other test reaches the private DBHelper field
 * by reflection and calls onUpgrade directly, to check that the table is emptied.
 */
package com.garrelix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.database.sqlite.SQLiteOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class DBAdapter2Test {

	@Test
	public void storesCountriesAndListsTheirNamesInRowOrder() {
		DBAdapter2 db = new DBAdapter2(RuntimeEnvironment.getApplication()).open();
		db.insertCountryList("99", "IN", "India", "IND", "1");
		db.insertCountryList("7", "NP", "Nepal", "NPL", "1");

		// The lookup goes by the first insert argument, the id: "7" is Nepal's, and "8" was never
		// inserted.
		assertTrue(db.ValidateCountryName("7"));
		assertFalse(db.ValidateCountryName("8"));
		// India comes first even though Nepal's id sorts lower both as a number and as text, so
		// the list follows row order, not id.
		assertEquals(Arrays.asList("India", "Nepal"), db.GetBookingCountryList());
		db.close();
	}

	@Test
	public void anUpgradeEmptiesTheCountryList() throws Exception {
		DBAdapter2 db = new DBAdapter2(RuntimeEnvironment.getApplication()).open();
		db.insertCountryList("99", "IN", "India", "IND", "1");
		Field helper = DBAdapter2.class.getDeclaredField("DBHelper");
		helper.setAccessible(true);
		SQLiteOpenHelper open = (SQLiteOpenHelper) helper.get(db);
		// The versions 1 and 2 are passed straight in, so this checks only what onUpgrade does to
		// the data, not how a real version change reaches it.
		open.onUpgrade(open.getWritableDatabase(), 1, 2);
		assertFalse(db.ValidateCountryName("99"));
		db.close();
	}
}
