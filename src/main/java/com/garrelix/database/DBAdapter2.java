/*
 * Wraps a SQLite database that holds one country table. DatabaseHelper creates the table the first
 * time the database is opened, and drops and recreates it when the version rises. Callers
 * construct the adapter and call open() to get a writable handle in the shared db field. After
 * that they can insert, list or delete rows. ValidateCountryName fetches its own readable handle
 * and reassigns db. So insertCountryList, GetBookingCountryList and the delete methods need open()
 * or ValidateCountryName to have run first, or db is still null.
 */
package com.garrelix.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class DBAdapter2
{

	private static final String	DATABASE_NAME						= "RunnUtsav.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, and onUpgrade discards every
	 * stored row.
	 */
	private static final int	DATABASE_VERSION					= 1;

	public static final String	DATABASE_TABLE1						= "countrylist";

	/**
	 * Filled by SQLite through AUTOINCREMENT; insertCountryList never sets it.
	 */
	private static final String	KEY_RLOC_ID							= "_id";
	private static final String	KEY_conId							= "conId";
	private static final String	KEY_conIso							= "conIso";
	private static final String	KEY_conName							= "conName";
	private static final String	KEY_conIso3							= "conIso3";
	private static final String	KEY_conStatus						= "conStatus";




	private SQLiteDatabase		db;
	private final Context		context;
	private DatabaseHelper		DBHelper;

	

	/**
	 * Every data column is TEXT, so conId is stored and compared as text even when callers think
	 * of it as a number.
	 */
	private static final String	TABLE_CREATE_COUNTRYLIST		= "Create table IF NOT EXISTS countrylist"
																		+ "( "
																		+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
																		+ "conId TEXT, "
																		+ "conIso TEXT, "
																		+ "conName TEXT, "
																		+ "conIso3 TEXT, "
																		+ "conStatus TEXT);";




	public DBAdapter2(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	/**
	 * Returns this so a call can be chained onto the constructor. On the first call,
	 * getWritableDatabase creates the file and runs onCreate.
	 */
	public DBAdapter2 open() throws SQLException
	{

		db = DBHelper.getWritableDatabase();

		return this;

	}
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db)
		{
			db.execSQL(TABLE_CREATE_COUNTRYLIST);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newversion)
		{
			Log.w("System out", "Upgrading database from version " + oldVersion + " to " + newversion
					+ ", which will destroy all old data");
			// The upgrade path keeps no data: the table is dropped and onCreate builds it empty.
			db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE1);

			onCreate(db);

		}
	}
	public void close()
	{
		DBHelper.close();
	}

	/**
	 * Returns true only when some row's conId equals id. The query already filters on conId with a
	 * bound argument, and the equals check confirms the first row. An empty result returns false.
	 */
	public boolean ValidateCountryName(String id)
	{
		boolean case_name = false;
		db = DBHelper.getReadableDatabase();

		String sqlQuery = "SELECT conId FROM countrylist WHERE conId= ?";

		Cursor c = db.rawQuery(sqlQuery, new String[] { String.valueOf(id) });
		if (c.moveToFirst())
		{
			String Did = c.getString(0);

			if ((Did).equals(id))
			{
				c.close();
				case_name = true;
			}
		}
		else
		{
			c.close();
		}

		return case_name;
	}
	public long insertCountryList(String conId, String conIso, String conName,
			String conIso3, String conStatus)
	{
		ContentValues initialvalues = new ContentValues();
		initialvalues.put(KEY_conId, conId);
		initialvalues.put(KEY_conIso, conIso);
		initialvalues.put(KEY_conName, conName);
		initialvalues.put(KEY_conIso3, conIso3);
		initialvalues.put(KEY_conStatus, conStatus);
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return db.insert(DATABASE_TABLE1, null, initialvalues);
	}

	/**
	 * Collects conName from every row in cursor order. For an empty table getCount is 0, so the
	 * loop is skipped and an empty list comes back.
	 */
	public ArrayList<String> GetBookingCountryList()
	{
		ArrayList<String> data = new ArrayList<String>();

		String sqlQuery = "Select " + 
				KEY_conName + 
				" from " + 
				DATABASE_TABLE1;

		Cursor c = null;

		c = db.rawQuery(sqlQuery, null);
		c.moveToFirst();

		for (int i = 0; i < c.getCount(); i++)
		{
			String countrynam = c.getString(0);
			data.add(countrynam);
			c.moveToNext();
		}
		c.close();

		return data;
	}

	public boolean deletesubservicewithid(long id)
	{
		// The where clause is built by concatenation, so id 5 gives "conId=5". Returns true if at
		// least one row was removed.
		return db.delete(DATABASE_TABLE1, KEY_conId + "=" + id, null) > 0;
	}
	public boolean deleteall(String tablename)
	{
		// Removes every row of the named table. Returns false when the table was already empty.
		return db.delete(tablename, null, null) > 0;
	}

}
