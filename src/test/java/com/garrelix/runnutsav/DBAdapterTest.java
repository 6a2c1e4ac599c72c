/*
 * Exercises DBAdapter on Robolectric's SQLite. A fresh adapter is opened before each test and
 * closed after it, and each test inserts rows, reads them back through cursors, deletes them and
 * checks the counts. One test reaches the private DBHelper through reflection to run an upgrade.
 */
package com.garrelix.runnutsav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

@RunWith(RobolectricTestRunner.class)
public class DBAdapterTest {

	private DBAdapter db;

	@Before
	public void open() {
		db = new DBAdapter(RuntimeEnvironment.getApplication()).open();
	}

	@After
	public void close() {
		db.close();
	}

	/**
	 * Reads the row count and then closes the cursor, so callers can count without leaving cursors
	 * open.
	 */
	private static int count(Cursor c) {
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void eachPackageMethodWorksOnItsOwnTable() {
		db.insertpackage_detail_one("1", "One Night", "", "100", "80", "10", "20", "Premium", "", "", "", "");
		db.insertpackage_detail_two("2", "Two Nights", "", "200", "160", "20", "40", "Premium", "", "", "", "");
		// The second table takes two rows that differ only in category.
		db.insertpackage_detail_two("2", "Two Nights", "", "200", "160", "20", "40", "Deluxe", "", "", "", "");

		Cursor one = db.getall_packages_one();
		assertTrue(one.moveToFirst());
		// Column 1 holds the package name.
		assertEquals("One Night", one.getString(1));
		assertEquals(1, count(one));
		assertEquals(2, count(db.getall_packages_two()));

		// Deleting from table one leaves the two rows in table two.
		assertTrue(db.delete_package_one());
		assertEquals(0, count(db.getall_packages_one()));
		assertEquals(2, count(db.getall_packages_two()));
	}

	@Test
	public void anUpgradeEmptiesAndRebuildsEveryTable() throws Exception {
		db.insertpackage_detail_one("1", "One Night", "", "100", "80", "10", "20", "Premium", "", "", "", "");
		Field helper = DBAdapter.class.getDeclaredField("DBHelper");
		helper.setAccessible(true);
		SQLiteOpenHelper open = (SQLiteOpenHelper) helper.get(db);
		// Runs the upgrade from version 1 to 2 directly on the writable database.
		open.onUpgrade(open.getWritableDatabase(), 1, 2);
		assertEquals(0, count(db.getall_packages_one()));
		// A positive row id after the upgrade shows the coupon table exists again.
		assertTrue(db.couponInfo_insert(7, "Tea", "tea.png", "Free tea", "Food", "123") > 0);
	}

	@Test
	public void couponSignalPositionAndMapTablesExist() throws Exception {
		assertTrue(db.couponInfo_insert(7, "Tea", "tea.png", "Free tea", "Food", "123") > 0);
		Cursor coupon = db.couponInfo_getalldata();
		assertTrue(coupon.moveToFirst());
		// Column 2 holds the image file name.
		assertEquals("tea.png", coupon.getString(2));
		coupon.close();
		// Deletes by the id 7 given at insert and reports one deleted row.
		assertEquals(1, db.couponInfo_delrecord("7"));

		assertTrue(db.signal_insert("3", "1", "Gate", "G", "00:11", "Tent City") > 0);
		assertEquals(1, count(db.retrive_Signal("Tent City")));
		assertTrue(db.signal_deleteall());

		assertTrue(db.mpp_insert("3", "10", "20", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15") > 0);
		// The query takes a column fragment and a condition fragment, and here returns the one row
		// inserted for position 3.
		assertEquals(1, count(db.mpp_getXYPosition(3, ",signal_1", " AND signal_1>'0'")));

		// The map table is empty, since nothing here inserts into it.
		assertEquals(0, count(db.mapInfo_getalldata()));
		assertEquals(0, count(db.retrive_mapInfo("Tent City")));
	}
}
