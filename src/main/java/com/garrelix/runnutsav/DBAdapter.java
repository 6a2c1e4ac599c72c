/*
 * Wraps one SQLite database named LocalGuide, which the nested SQLiteOpenHelper creates on first
 * open with six tables: two package tables with identical columns, map info, signals, map
 * positions and coupons. Callers construct the adapter, call open() to load the writable database
 * into the db field, use the per-table insert, query, update and delete methods, then call
 * close(). Every data method dereferences db, so calling one before open() throws a
 * NullPointerException. Queries return live Cursors that the caller owns and must close. Most
 * columns are TEXT; only Map_id and coupon_id are integer primary keys.
 */
package com.garrelix.runnutsav;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBAdapter
{
	// for package detail
	private static final String PACKAGE_DETAIL_ONE = "create table package_detail_one(pkgId TEXT, pkgName TEXT, pkgInfo TEXT,rateAcRate TEXT,rateNonAcRate TEXT, rateSeniorDisc TEXT, roomExtra TEXT,rmtypeName TEXT,rateApplicationStDate TEXT,rateApplicationEndDate TEXT,pkgInclusion TEXT,pkgExclusion TEXT);";
	/**
	 * Same columns as package_detail_one; the two tables are reached only through the matching
	 * _one and _two method sets, never mixed.
	 */
	private static final String PACKAGE_DETAIL_two = "create table package_detail_two(pkgId TEXT, pkgName TEXT, pkgInfo TEXT,rateAcRate TEXT,rateNonAcRate TEXT, rateSeniorDisc TEXT, roomExtra TEXT,rmtypeName TEXT,rateApplicationStDate TEXT,rateApplicationEndDate TEXT,pkgInclusion TEXT,pkgExclusion TEXT);";   

	
	// for mapinfo
	private static final String DATABASE_NAME = "LocalGuide";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which drops and
	 * recreates every table.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String Mapinfo_table = "mapinfo_table";
	/**
	 * Same column name, supermarket_id, as Signal_id and MPP_id, so one supermarket number links
	 * rows across the map, signal and position tables.
	 */
	public static final String Map_supermarketid = "supermarket_id";
    public static final String Map_id = "Map_id";
	public static final String Map_name = "Name";
	public static final String Map_imgname = "imagefilename";
	public static final String Map_x = "resulatin_x";
	public static final String Map_y = "resulation_y";
	public static final String Map_img_url = "imageurl";
	
	// for signal
	private static final String signal_table = "singals_table";
	/**
	 * Used as a column in both the signal and map info tables; retrive_mapInfo and retrive_Signal
	 * filter on it.
	 */
	public static final String Supermarket_Name = "supermarketname";
    /**
     * In this table the mpp-style lookups (signal_delete, signal_getTitle, signal_updateTitle)
     * match on this column, so each can touch every signal of one supermarket.
     */
    public static final String Signal_id = "supermarket_id";
	public static final String Signal_no = "signal_no";
	public static final String Signal_name = "Name";
	public static final String Signal_alias = "Namealias";
	public static final String Signal_mac = "MacAddress";
	
	// for position
	private static final String MapPosition_Table = "mapposition_table";
	/**
	 * Not unique, since the position table has no key: the mpp_ delete, update and lookup methods
	 * act on every row with the given supermarket number.
	 */
	public static final String MPP_id = "supermarket_id";
    public static final String MPP_positionx = "position_x";
	public static final String MPP_positiony = "position_y";
	/**
	 * Fifteen fixed signal columns; the create statement, mpp_insert, mpp_updateTitle and both
	 * full mpp queries each list all fifteen, so adding one means changing every one of them.
	 */
	public static final String MPP_signal1 = "signal_1";
	public static final String MPP_signal2 = "signal_2";
	public static final String MPP_signal3 = "signal_3";
	public static final String MPP_signal4 = "signal_4";
	public static final String MPP_signal5 = "signal_5";
	public static final String MPP_signal6 = "signal_6";
	public static final String MPP_signal7 = "signal_7";
	public static final String MPP_signal8 = "signal_8";
	public static final String MPP_signal9 = "signal_9";
	public static final String MPP_signal10 = "signal_10";
	public static final String MPP_signal11 = "signal_11";
	public static final String MPP_signal12 = "signal_12";
	public static final String MPP_signal13 = "signal_13";
	public static final String MPP_signal14 = "signal_14";
	public static final String MPP_signal15 = "signal_15";

	// for coupon
	private static final String coupon_Table = "coupon_table";
	public static final String coupon_id = "coupon_id";
    public static final String coupon_name = "name";
	public static final String coupon_detail = "detail";
	public static final String coupon_catname = "catname";
	public static final String coupon_barcode = "barcode";
	public static final String coupon_imagepath = "imagepath";
		
    /**
     * No primary key, so the same supermarket and position can be inserted more than once.
     */
    private static final String DATABASE_Mapposition = "create table " + MapPosition_Table + "(" + MPP_id + " TEXT," + MPP_positionx + " TEXT," + MPP_positiony + " TEXT," + MPP_signal1 + " TEXT," + MPP_signal2 + " TEXT," + MPP_signal3 + " TEXT," + MPP_signal4 + " TEXT," + MPP_signal5 + " TEXT," + MPP_signal6 + " TEXT,"	+ MPP_signal7 + " TEXT," + MPP_signal8 + " TEXT," + MPP_signal9 + " TEXT," + MPP_signal10 + " TEXT,"	+ MPP_signal11 + " TEXT," + MPP_signal12 + " TEXT," + MPP_signal13 + " TEXT," + MPP_signal14 + " TEXT," + MPP_signal15 + " TEXT);";
	private static final String DATABASE_SIGNAL = "create table " + signal_table + "(" + Signal_id + " TEXT, " + Signal_no + " TEXT," + Signal_name + " TEXT," + Signal_alias + " TEXT," + Signal_mac + " TEXT," + Supermarket_Name + " TEXT);";
	/**
	 * Map_id is an INTEGER PRIMARY KEY, so it becomes the rowid. Inserting an id that already
	 * exists fails.
	 */
	private static final String DATABASE_MAPINFO = "create table " + Mapinfo_table + "(" + Map_id + " integer primary key, " + Map_supermarketid + " TEXT," + Map_name + " TEXT," + Map_imgname + " TEXT," + Map_x + " TEXT," + Map_y + " TEXT," + Map_img_url + " TEXT," + Supermarket_Name + " TEXT);";
	/**
	 * coupon_id becomes the rowid like Map_id, so inserting an id already present fails.
	 */
	private static final String DATABASE_coupon = "create table " + coupon_Table + "(" + coupon_id + " integer primary key, " +coupon_name + " TEXT,"+ coupon_detail + " TEXT,"+ coupon_imagepath + " TEXT,"+ coupon_catname + " TEXT,"+ coupon_barcode + " TEXT);";

	private final Context context;
	
	/**
	 * Opening is lazy: nothing is created or upgraded until open() calls getWritableDatabase.
	 */
	private final DatabaseHelper DBHelper;
	/**
	 * Null until open() runs; stays set to the closed handle after close().
	 */
	private SQLiteDatabase db;
	private static final String TAG = "DBAdapter";
	
	public DBAdapter(Context ctx)
	{
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}
	
	/**
	 * Static, so it holds no reference to the adapter; onCreate runs only when the database file
	 * does not yet exist.
	 */
	private static class DatabaseHelper extends SQLiteOpenHelper
	{
		DatabaseHelper(Context context)
		{

			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) 
		{

			// No table refers to another, so the creation order carries no dependency.
			db.execSQL(PACKAGE_DETAIL_ONE);
			db.execSQL(PACKAGE_DETAIL_two);
			db.execSQL(DATABASE_MAPINFO);
			db.execSQL(DATABASE_SIGNAL);
			db.execSQL(DATABASE_Mapposition);
			db.execSQL(DATABASE_coupon);

		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{

			Log.w(TAG, "Upgrading database from version " + oldVersion + " to "+ newVersion + ", which will destroy all old data");
			// All rows of every table are lost on an upgrade, and onCreate then runs on the same
			// connection.
			db.execSQL("DROP TABLE IF EXISTS package_detail_one");
			db.execSQL("DROP TABLE IF EXISTS package_detail_two");
			db.execSQL("DROP TABLE IF EXISTS " + Mapinfo_table);
			db.execSQL("DROP TABLE IF EXISTS " + signal_table);
			db.execSQL("DROP TABLE IF EXISTS " + MapPosition_Table);
			db.execSQL("DROP TABLE IF EXISTS " + coupon_Table);
			onCreate(db);
		}
	}    
	
	//---opens the database---
	public DBAdapter open() throws SQLException 
	{
		// Returns this so construction and opening can be chained; throws if the database cannot
		// be opened for writing.
		db = DBHelper.getWritableDatabase();
		return this;
	}

	//---closes the database---    
	public void close() 
	{
		// The helper closes the handle it gave out, so open() must be called again before any
		// further data method.
		DBHelper.close();
	}
	//---insert Data from Coupon---
	public long couponInfo_insert(int my_id,String my_name,String my_imgname,String my_detail,String my_catname,String my_barcode) throws Exception 
	{
		ContentValues initialValues = new ContentValues();
		// Stored as the rowid; with a duplicate id SQLiteDatabase.insert logs the constraint error
		// and returns -1 instead of throwing.
		initialValues.put(coupon_id, my_id);
		initialValues.put(coupon_name, my_name);
		initialValues.put(coupon_detail, my_detail);
		initialValues.put(coupon_catname, my_catname);
		initialValues.put(coupon_imagepath, my_imgname);
		initialValues.put(coupon_barcode, my_barcode);

		// Returns the new rowid, which equals my_id, or -1 on failure.
		return db.insert(coupon_Table, null, initialValues);
	}
	//---delete Data from Coupon---
	public boolean couponInfo_deleteall() 
	{
		// True only if at least one row was removed, so an already empty table gives false.
		return db.delete(coupon_Table, null, null) > 0;
	}
	//---retrieves all the titles---
	
	public Cursor couponInfo_getalldata() 
	{
		// Cursor column indexes: id 0, name 1, image path 2, detail 3, category 4, barcode 5; no
		// ordering clause.
		return db.query(coupon_Table, new String[] {coupon_id, coupon_name, coupon_imagepath, coupon_detail, coupon_catname, coupon_barcode}, null, null, null, null, null);
	}
	public int couponInfo_delrecord(String rec_id) 
	{
		// rec_id is written into the where clause as given, so it has to be a numeric literal such
		// as "12"; returns how many rows were removed, 0 or 1.
		return  db.delete(coupon_Table, coupon_id + "=" +rec_id,null );
		}
	
	
	//---retrieves all the titles---
		//*******************For package***************//
			public Cursor getall_packages_one() 
			{
				// Returns all columns of every row, in no defined order.
				return db.query("package_detail_one", new String[] { "pkgId","pkgName","pkgInfo","rateAcRate","rateNonAcRate","rateSeniorDisc","roomExtra","rmtypeName","rateApplicationStDate","rateApplicationEndDate","pkgInclusion","pkgExclusion"}, null, null, null, null, null);
			}
			//---delete Data from package --
			public boolean delete_package_one() 
			{
				return db.delete("package_detail_one", null, null) > 0;
			
			}
			//** insert method of package_detail **//
			public long insertpackage_detail_one(String pkgId,String pkgName,String pkgInfo,String rateAcRate,String rateNonAcRate,String rateSeniorDisc,String roomExtra,String rmtypeName,String rateApplicationStDate,String rateApplicationEndDate,String pkgInclusion,String pkgExclusion) 
			{
				
				
				ContentValues initialValues = new ContentValues();
				
				// A null argument stores SQL NULL; no column is required.
				initialValues.put("pkgId", pkgId);
				initialValues.put("pkgName", pkgName);
				initialValues.put("pkgInfo", pkgInfo);
				initialValues.put("rateAcRate", rateAcRate);
				initialValues.put("rateNonAcRate", rateNonAcRate);
				initialValues.put("rateSeniorDisc", rateSeniorDisc);
				initialValues.put("roomExtra", roomExtra);
				initialValues.put("rmtypeName", rmtypeName);
				initialValues.put("rateApplicationStDate", rateApplicationStDate);
				initialValues.put("rateApplicationEndDate", rateApplicationEndDate);
				initialValues.put("pkgInclusion", pkgInclusion);
				initialValues.put("pkgExclusion", pkgExclusion);
			
				
				// No key on this table, so calling twice with the same values stores two rows;
				// returns the rowid or -1.
				return db.insert("package_detail_one", null, initialValues);
			}
			
			
			//---retrieves all the titles---
			public Cursor getall_packages_two() 
			{
				// Same projection as getall_packages_one, read from the second table.
				return db.query("package_detail_two", new String[] { "pkgId","pkgName","pkgInfo","rateAcRate","rateNonAcRate","rateSeniorDisc","roomExtra","rmtypeName","rateApplicationStDate","rateApplicationEndDate","pkgInclusion","pkgExclusion"}, null, null, null, null, null);
			}
			//---delete Data from package --
			public boolean delete_package_two() 
			{
				return db.delete("package_detail_two", null, null) > 0;
			
			}
			//** insert method of package_detail **//
			public long insertpackage_detail_two(String pkgId,String pkgName,String pkgInfo,String rateAcRate,String rateNonAcRate,String rateSeniorDisc,String roomExtra,String rmtypeName,String rateApplicationStDate,String rateApplicationEndDate,String pkgInclusion,String pkgExclusion) 
			{
				
				
				ContentValues initialValues = new ContentValues();
				
				initialValues.put("pkgId", pkgId);
				initialValues.put("pkgName", pkgName);
				initialValues.put("pkgInfo", pkgInfo);
				initialValues.put("rateAcRate", rateAcRate);
				initialValues.put("rateNonAcRate", rateNonAcRate);
				initialValues.put("rateSeniorDisc", rateSeniorDisc);
				initialValues.put("roomExtra", roomExtra);
				initialValues.put("rmtypeName", rmtypeName);
				initialValues.put("rateApplicationStDate", rateApplicationStDate);
				initialValues.put("rateApplicationEndDate", rateApplicationEndDate);
				initialValues.put("pkgInclusion", pkgInclusion);
				initialValues.put("pkgExclusion", pkgExclusion);
			
				
				// Returns the rowid or -1, as for the first package table.
				return db.insert("package_detail_two", null, initialValues);
			}
	
	
	//---deletes a particular title---
	public boolean mapInfo_delete(long id) 
	{
		
		// Matches the primary key, so at most one row goes; true only if it existed.
		return db.delete(Mapinfo_table, Map_id + "=" + id, null) > 0;
	}
	//---Delete Record by name---
	public int mapInfo_deleteBySupermarketName(String supermarketname) 
	{
		// The name is bound as a selection argument, not spliced into the SQL; returns the number
		// of rows removed.
		return  db.delete(Mapinfo_table, Supermarket_Name +" =+?", new String[]{supermarketname});
	}
	//---delete Data from mapinfo --
	public boolean mapInfo_deleteall() 
	{
		return db.delete(Mapinfo_table, null, null) > 0;
	
	}

	//---retrieves all the titles---
	public Cursor mapInfo_getalldata() 
	{
		// Leaves out the supermarketname column, which retrive_mapAllInfo includes through its
		// null projection.
		return db.query(Mapinfo_table, new String[] {Map_id,Map_supermarketid,Map_name,Map_imgname, Map_x,Map_y,Map_img_url}, null, null, null, null, null);
	}

	//---retrieves a particular title---
	public Cursor mapInfo_getTitle(long rowId) throws SQLException 
	{
		// rowId is compared with the supermarket_id column, not Map_id, so several rows can come
		// back; distinct only drops rows identical in every selected column.
		Cursor mCursor =
				db.query(true, Mapinfo_table, new String[] {Map_id,Map_supermarketid,Map_name,Map_imgname, Map_x,Map_y,Map_img_url}, Map_supermarketid + "=" + rowId, null,
						null, null, null, null);
		if (mCursor != null) 
		{
			// Leaves the cursor on the first row; on an empty result moveToFirst returns false and
			// any read would fail.
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	//---retrieves all information of supermarket---
	public  Cursor retrive_mapInfo(String text)
	{
		Cursor cs= null	;
		// A null projection returns every column, supermarketname included.
		cs   =db.query(Mapinfo_table,null, Supermarket_Name+" =+?", new String[]{text}, null,null,null);
		return cs;
	}
	//---retrieves all information of supermarket---

	public  Cursor retrive_mapAllInfo()
	{
		Cursor cs= null	;
		cs   =db.query(Mapinfo_table,null,null, null, null,null,null);
		return cs;
	}
//---update a particular title---
	public boolean map_updateTitle(long rowId,String supermarketId,String my_name,String imageFileName ,String resolutionX, String resolutionY,String imageUrl) 
	{
		ContentValues args = new ContentValues();
		args.put(Map_supermarketid, supermarketId);
		args.put(Map_name, my_name);
		args.put(Map_imgname, imageFileName);
		args.put(Map_x, resolutionX);
		args.put(Map_y, resolutionY);
		args.put(Map_img_url, imageUrl);

		// Matches Map_id, so at most one row changes; supermarketname is left as it was.
		return db.update(Mapinfo_table, args, Map_id + "=" + rowId, null) > 0;
	}
	
	
	//---insert Data from Signal---
	public long signal_insert(String my_id,String my_no,String my_name,String my_alias,String my_mac,String Supermarketname) 
	{

		Log.i("System out", "signal_insert() : "+my_no);
		ContentValues initialValues = new ContentValues();
		initialValues.put(Signal_id, my_id);
		initialValues.put(Signal_no, my_no);
		initialValues.put(Signal_name, my_name);
		initialValues.put(Signal_alias, my_alias);
		initialValues.put(Signal_mac, my_mac);
		
		initialValues.put(Supermarket_Name, Supermarketname);

		// -1 on failure; the table has no key, so duplicates are accepted.
		long	signal_insertRecord=db.insert(signal_table, null, initialValues);
		Log.i("System out", "signal_insertRecords : "+signal_insertRecord);

		return signal_insertRecord ;
	}
	//---deletes a particular title---
	public boolean signal_delete(long id) 
	{
		
		// Matches supermarket_id, so every signal of that supermarket is removed, not one signal.
		return db.delete(signal_table, Signal_id + "=" + id, null) > 0;
	}
	//---delete Data from Signal table---
	public boolean signal_deleteall() 
	{
		return db.delete(signal_table, null, null) > 0;
	
	}
	//---retrieves all the signal data---
	public Cursor signal_getalldata() 
	{
		// Omits supermarketname, unlike retrive_Signal.
		return db.query(signal_table, new String[] {Signal_id,Signal_no,Signal_name,Signal_alias, Signal_mac}, null, null, null, null, null);
	}
	//---retrieves a particular signal data---
	public Cursor signal_getTitle(long rowId) throws SQLException
	{
		Cursor mCursor =
				db.query(true, signal_table, new String[] {Signal_id,Signal_no,Signal_name,Signal_alias, Signal_mac}, Signal_id + "=" + rowId, null,
						null, null, null, null);
		if (mCursor != null) 
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	//---retrieves all information of supermarket---
	public  Cursor retrive_Signal(String text)
	{
		Log.i("System out", "supermarketname :::: "+text);

		Cursor cs= null	;
		// Returns all columns of the signals whose supermarketname equals text.
		cs   =db.query(signal_table,null, Supermarket_Name+" =+?", new String[]{text}, null,null,null);
		return cs;
	}

	//---update a particular signal data ---
	public boolean signal_updateTitle(long rowId,String my_no,String my_name,String my_alias,String my_mac )
	{
		ContentValues args = new ContentValues();
		args.put(Signal_no, my_no);
		args.put(Signal_name, my_name);
		args.put(Signal_alias, my_alias);
		args.put(Signal_mac, my_mac);

		// Writes the same four values into every signal row of that supermarket; supermarket id
		// and name are unchanged.
		return db.update(signal_table, args, Signal_id + "=" + rowId, null) > 0;
	}
	
	
	//---insert Data from Mapposition---
	public long mpp_insert(String Id, String x, String y, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15) 
	{

		ContentValues initialValues = new ContentValues();
		initialValues.put(MPP_id, Id);
		initialValues.put(MPP_positionx, x);
		initialValues.put(MPP_positiony, y);
		initialValues.put(MPP_signal1, s1);
		initialValues.put(MPP_signal2, s2);
		initialValues.put(MPP_signal3, s3);
		initialValues.put(MPP_signal4, s4);
		initialValues.put(MPP_signal5, s5);
		initialValues.put(MPP_signal6, s6);
		initialValues.put(MPP_signal7, s7);
		initialValues.put(MPP_signal8, s8);
		initialValues.put(MPP_signal9, s9);
		initialValues.put(MPP_signal10, s10);
		initialValues.put(MPP_signal11, s11);
		initialValues.put(MPP_signal12, s12);
		initialValues.put(MPP_signal13, s13);
		initialValues.put(MPP_signal14, s14);
		initialValues.put(MPP_signal15, s15);
		
		// Returns the rowid or -1.
		return db.insert(MapPosition_Table, null, initialValues);
	}
	//---deletes a particular title---
	public boolean mpp_delete(long id) 
	{
		
		// Removes every position row of that supermarket.
		return db.delete(MapPosition_Table, MPP_id + "=" + id, null) > 0;
	}
	//---delete Data from Mapposition table---
	public boolean mpp_deleteall() 
	{
		return db.delete(MapPosition_Table, null, null) > 0;
	
	}
	//---retrieves all the Mapposition data---
	public Cursor mpp_getalldata() 
	{
		return db.query(MapPosition_Table, new String[] {
				MPP_id,
				MPP_positionx,
				MPP_positiony,
				MPP_signal1,
				MPP_signal2,
				MPP_signal3,
				MPP_signal4,
				MPP_signal5,
				MPP_signal6,
				MPP_signal7,
				MPP_signal8,
				MPP_signal9,
				MPP_signal10,
				MPP_signal11,
				MPP_signal12,
				MPP_signal13,
				MPP_signal14,
				MPP_signal15,
				}, null, null, null, null, null);
	}
	//---retrieves a particular title---
	public Cursor mpp_getTitle(long rowId) throws SQLException 
	{
		Cursor mCursor =
				db.query(true, MapPosition_Table, new String[] {MPP_id,MPP_positionx,MPP_positiony,MPP_signal1, MPP_signal2, MPP_signal3, MPP_signal4, MPP_signal5, MPP_signal6, MPP_signal7, MPP_signal8, MPP_signal9, MPP_signal10, MPP_signal11, MPP_signal12, MPP_signal13, MPP_signal14, MPP_signal15}, MPP_id + "=" + rowId, null,
						null, null, null, null);

		// Counting runs the query at once, before the cursor is moved.
		Log.i("System out", "mCursor : "+mCursor.getCount());
		if (mCursor != null) 
		{
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	
	//---retrieves xy Point from map_position where co-ordinate exits. ---
	public Cursor mpp_getXYPosition(long rowId, String fieldStr, String conditionStr) throws SQLException
		  
		{
		
			// conditionStr follows the id test directly, so it must start with a connective: rowId
			// 3 and " AND position_x='10'" give supermarket_id=3 AND position_x='10'.
			String cdtn =MPP_id+ "=" + rowId + conditionStr;
			Log.i("System out", "CDTN : "+rowId+" , "+cdtn);

		  // fieldStr is glued onto the third column, so ",signal_1" yields the projection
		  // supermarket_id, position_x, position_y,signal_1, adding columns to the select.
		  Cursor	mCursor =
									db.query(true, MapPosition_Table, new String[] {MPP_id,MPP_positionx,	MPP_positiony+ fieldStr}, 	cdtn, null,
											null, null, null, null);

									
				Log.i("System out", "mCursor : "+mCursor.getCount());
				// Unlike mpp_getTitle, the cursor is returned before its first row, so the caller
				// must move it.
				return mCursor;
		}

	//---update a particular title---
	public boolean mpp_updateTitle(long rowId,String x, String y, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13, String s14, String s15) 
	{
		ContentValues args = new ContentValues();
		args.put(MPP_positionx, x);
		args.put(MPP_positiony, y);
		args.put(MPP_signal1, s1);
		args.put(MPP_signal2, s2);
		args.put(MPP_signal3, s3);
		args.put(MPP_signal4, s4);
		args.put(MPP_signal5, s5);
		args.put(MPP_signal6, s6);
		args.put(MPP_signal7, s7);
		args.put(MPP_signal8, s8);
		args.put(MPP_signal9, s9);
		args.put(MPP_signal10, s10);
		args.put(MPP_signal11, s11);
		args.put(MPP_signal12, s12);
		args.put(MPP_signal13, s13);
		args.put(MPP_signal14, s14);
		args.put(MPP_signal15, s15);

		
		// Updates every position row of that supermarket with the same values; true if any
		// changed.
		return db.update(MapPosition_Table, args, MPP_id + "=" + rowId, null) > 0;
	}
	
}
