/*
 * Collects a stay package, a check-in day, a room count from one to ten and per-room senior, adult
 * and child numbers, then asks a rate service whether rooms are free. Spinner listeners rebuild
 * each room's option lists so a room never offers more than three people in total. Next validates
 * the form, CallWebService derives the checkout day, getRoomUrls builds the query and saves dates
 * and per-room totals to shared preferences, and CheckData fetches rates in the background before
 * opening BookingActivity2. A country list is also requested at start, and ResponseOfCountryList
 * stores new entries in the local database.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.database.DBAdapter2;
import com.garrelix.runnutsav.Beans.CountryList;
import com.garrelix.runnutsav.CheckAvalable.Rate;
import com.garrelix.runnutsav.CheckAvalable.RateHandler;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back and list buttons and for the booking rows dispatched
 * in onClick. Every view is looked up once in init and then shared by the listeners, the
 * validators and the URL builder, so init has to run before any of them.
 */
public class BookingActivity extends Activity implements OnClickListener {

	static int totalSenior;
	static int rooms = 0;
	static int toatlChild = 0;
	static int totalAdult = 0;

	/**
	 * Preferences file named by Constants.PRE. The Next button writes the package label here under
	 * "Packege", and getRoomUrls writes checkin_date, checkout_date and TentData before each
	 * availability request.
	 */
	SharedPreferences preferance;
	private Editor editor;

	LinearLayout layout_booking_package;
	TextView header;

	Button back, home, list;

	TextView txt_package, txt_checkin_date;

	/**
	 * Room count picked in ClickShowSelectpopup, 0 until a pick is made. The Next button uses it
	 * to decide how many rooms' senior and adult choices to test.
	 */
	int tentValue = 0;

	DBAdapter2 db;
	Date CurrentDate;

	/**
	 * Country entries parsed by ResponseOfCountryList. The list is never cleared, so a second
	 * response appends to what the first one left before the database pass runs.
	 */
	ArrayList<CountryList> click_Countrylist = new ArrayList<CountryList>();
	/*
	 * VIEW AND VARIABLE
	 */
	TextView txt_room;
	LinearLayout layDataPart;
	View viewSelected;

	// slide menu
	SlideHolder slider;

	String[] myarraysdata1 = { "0", "1", "2", "3" };

	/**
	 * Option lists behind room 1's senior, child and adult spinners. Each starts as 0 to 3 and is
	 * rebuilt by the listeners to 0 up to three minus the other two choices, always in ascending
	 * order from "0", so an entry's position equals its value.
	 */
	ArrayList<String> senior = new ArrayList<String>();
	ArrayList<String> child = new ArrayList<String>();
	ArrayList<String> adult = new ArrayList<String>();

	/**
	 * Rooms 2 to 10 have the same three lists, numbered by room, with the same ordering rule.
	 */
	ArrayList<String> senior2 = new ArrayList<String>();
	ArrayList<String> child2 = new ArrayList<String>();
	ArrayList<String> adult2 = new ArrayList<String>();

	ArrayList<String> senior3 = new ArrayList<String>();
	ArrayList<String> child3 = new ArrayList<String>();
	ArrayList<String> adult3 = new ArrayList<String>();

	ArrayList<String> senior4 = new ArrayList<String>();
	ArrayList<String> child4 = new ArrayList<String>();
	ArrayList<String> adult4 = new ArrayList<String>();

	ArrayList<String> senior5 = new ArrayList<String>();
	ArrayList<String> child5 = new ArrayList<String>();
	ArrayList<String> adult5 = new ArrayList<String>();

	ArrayList<String> senior6 = new ArrayList<String>();
	ArrayList<String> child6 = new ArrayList<String>();
	ArrayList<String> adult6 = new ArrayList<String>();

	ArrayList<String> senior7 = new ArrayList<String>();
	ArrayList<String> child7 = new ArrayList<String>();
	ArrayList<String> adult7 = new ArrayList<String>();

	ArrayList<String> senior8 = new ArrayList<String>();
	ArrayList<String> child8 = new ArrayList<String>();
	ArrayList<String> adult8 = new ArrayList<String>();

	ArrayList<String> senior9 = new ArrayList<String>();
	ArrayList<String> child9 = new ArrayList<String>();
	ArrayList<String> adult9 = new ArrayList<String>();

	ArrayList<String> senior10 = new ArrayList<String>();
	ArrayList<String> child10 = new ArrayList<String>();
	ArrayList<String> adult10 = new ArrayList<String>();

	/**
	 * Choices shown by the room-count picker, filled with "1" to "10" each time the dialog opens.
	 */
	ArrayList<String> click_SelectRooms = new ArrayList<String>();
	/**
	 * Row containers for rooms 1 to 10; VisibleLayouts shows the first N of them and hides the
	 * rest.
	 */
	LinearLayout lyr1, lyr2, lyr3, lyr4, lyr5, lyr6, lyr7, lyr8, lyr9, lyr10;
	/**
	 * One adapter per option list. Each wraps its list object directly, which is what lets a
	 * listener change a spinner's choices by editing the list and calling notifyDataSetChanged.
	 */
	ArrayAdapter<String> adultAdapter, childAdapter, adultAdapter2,
			childAdapter2, seniorAdapter, seniorAdapter2, seniorAdapter3,
			seniorAdapter4, seniorAdapter5, seniorAdapter6, seniorAdapter7,
			seniorAdapter8, seniorAdapter9, seniorAdapter10,
			adultAdapter3, adultAdapter4, adultAdapter5, adultAdapter6,
			adultAdapter7, adultAdapter8, adultAdapter9, adultAdapter10,
			childAdapter3, childAdapter4, childAdapter5, childAdapter6,
			childAdapter7, childAdapter8, childAdapter9, childAdapter10;

	Spinner spnchild1, spnchild2, spnSenior1, spnadult1, spnadult2, spnSenior2,
			spnchild3, spnadult3, spnSenior3, spnchild4, spnadult4, spnSenior4,
			spnchild5, spnadult5, spnSenior5, spnchild6, spnadult6, spnSenior6,
			spnchild7, spnadult7, spnSenior7, spnchild8, spnadult8, spnSenior8,
			spnchild9, spnadult9, spnSenior9, spnchild10, spnadult10,
			spnSenior10;
	/**
	 * Text of the last senior or adult choice per room, written by that room's senior and adult
	 * listeners and compared with "0" by the Next button. Children are not tracked here because a
	 * room with only children fails the check anyway.
	 */
	String StrspnSenior1, StrspnSenior2, StrspnSenior3, StrspnSenior4,
			StrspnSenior5, StrspnSenior6, StrspnSenior7, StrspnSenior8,
			StrspnSenior9, StrspnSenior10, Strspnadult1, Strspnadult2,
			Strspnadult3, Strspnadult4, Strspnadult5, Strspnadult6,
			Strspnadult7, Strspnadult8, Strspnadult9, Strspnadult10;

	Button btnnext;

	XMLParser parser = new XMLParser(); // for Xml Parser
	/**
	 * Day picked in the last date dialog. mymonth is stored 1-based, one more than the DatePicker
	 * month. All three stay 0 until a day is set.
	 */
	int myyear = 0, mymonth = 0, mydate = 0;
	/**
	 * Checkout day as yyyy-MM-dd text. CallWebService sets it before getRoomUrls, CheckData and
	 * setDialog read it, so none of those can run first without it being null.
	 */
	String enddate = null;
	/**
	 * Fixed at the moment the activity is created and used to seed the date pickers' first shown
	 * day. CallWebService and checkCurretDate1 build their own local calendars rather than reading
	 * this one.
	 */
	final Calendar c = Calendar.getInstance();
	Calendar ctemp;

	/**
	 * Check-in day built with the Date(int, int, int) constructor in get_user_date_start;
	 * get_user_date_end compares other dates built the same way against it.
	 */
	Date startdate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_activity);

		CurrentDate = new Date();

		// Database helper; it is opened only around the insert loop in ResponseOfCountryList and
		// closed right after.
		db = new DBAdapter2(BookingActivity.this);

		preferance = getSharedPreferences(Constants.PRE, Context.MODE_PRIVATE);
		editor = preferance.edit();

		// Get country list
		try {
			// Starts the country-list request before the form is built; any exception is caught
			// here so the rest of onCreate still runs.
			GetBookcountrylist();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Seeds room 1's lists with 0 to 3 before init wraps them in adapters. Because the
		// adapters keep these same list objects, the listeners' later clear-and-refill changes
		// what the spinners offer.
		senior.add("0");
		senior.add("1");
		senior.add("2");
		senior.add("3");
		child.add("0");
		child.add("1");
		child.add("2");
		child.add("3");
		adult.add("0");
		adult.add("1");
		adult.add("2");
		adult.add("3");

		// Rooms 2 to 10 receive the same 0 to 3 seed for all three guest types.
		senior2.add("0");
		senior2.add("1");
		senior2.add("2");
		senior2.add("3");
		child2.add("0");
		child2.add("1");
		child2.add("2");
		child2.add("3");
		adult2.add("0");
		adult2.add("1");
		adult2.add("2");
		adult2.add("3");

		senior3.add("0");
		senior3.add("1");
		senior3.add("2");
		senior3.add("3");
		child3.add("0");
		child3.add("1");
		child3.add("2");
		child3.add("3");
		adult3.add("0");
		adult3.add("1");
		adult3.add("2");
		adult3.add("3");

		senior4.add("0");
		senior4.add("1");
		senior4.add("2");
		senior4.add("3");
		child4.add("0");
		child4.add("1");
		child4.add("2");
		child4.add("3");
		adult4.add("0");
		adult4.add("1");
		adult4.add("2");
		adult4.add("3");

		senior5.add("0");
		senior5.add("1");
		senior5.add("2");
		senior5.add("3");
		child5.add("0");
		child5.add("1");
		child5.add("2");
		child5.add("3");
		adult5.add("0");
		adult5.add("1");
		adult5.add("2");
		adult5.add("3");

		senior6.add("0");
		senior6.add("1");
		senior6.add("2");
		senior6.add("3");
		child6.add("0");
		child6.add("1");
		child6.add("2");
		child6.add("3");
		adult6.add("0");
		adult6.add("1");
		adult6.add("2");
		adult6.add("3");

		senior7.add("0");
		senior7.add("1");
		senior7.add("2");
		senior7.add("3");
		child7.add("0");
		child7.add("1");
		child7.add("2");
		child7.add("3");
		adult7.add("0");
		adult7.add("1");
		adult7.add("2");
		adult7.add("3");

		senior8.add("0");
		senior8.add("1");
		senior8.add("2");
		senior8.add("3");
		child8.add("0");
		child8.add("1");
		child8.add("2");
		child8.add("3");
		adult8.add("0");
		adult8.add("1");
		adult8.add("2");
		adult8.add("3");

		senior9.add("0");
		senior9.add("1");
		senior9.add("2");
		senior9.add("3");
		child9.add("0");
		child9.add("1");
		child9.add("2");
		child9.add("3");
		adult9.add("0");
		adult9.add("1");
		adult9.add("2");
		adult9.add("3");

		senior10.add("0");
		senior10.add("1");
		senior10.add("2");
		senior10.add("3");
		child10.add("0");
		child10.add("1");
		child10.add("2");
		child10.add("3");
		adult10.add("0");
		adult10.add("1");
		adult10.add("2");
		adult10.add("3");

		// init must run before any listener below is attached: it assigns btnnext and all thirty
		// spinners, which are null until then.
		init();

		// Every visible room needs at least one adult or senior
		btnnext.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The three text checks come first; an empty package, check-in day or room count
				// stops here before any occupancy is read.
				if (txt_package.getText().equals("")
						|| txt_checkin_date.getText().equals("")
						|| txt_room.getText().equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please fill the form and after try again",
							Toast.LENGTH_SHORT).show();
				} else {
					// The package label is committed before the occupancy test, so it is stored
					// even when that test then rejects the form.
					editor.putString("Packege", txt_package.getText()
							.toString());
					editor.commit();
					// tentValue 0 means no count has come from the room picker, so there is no
					// room to test.
					if (tentValue == 0) {

						Toast toast = Toast
								.makeText(getApplicationContext(),
										"Please select altleast one audult or senior",
										Toast.LENGTH_SHORT);
						toast.show();
					} else if (tentValue == 1) {

						// One room: rejected only when both its senior and adult choices are "0".
						// Children alone never satisfy the rule, so a room of three children
						// fails.
						if (StrspnSenior1.equalsIgnoreCase("0")
								&& Strspnadult1.equalsIgnoreCase("0")) {

							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							// Reached only after the shown room passes; CallWebService then
							// derives the checkout day and sends the query.
							CallWebService();
						}

					} else if (tentValue == 2) {
						// Two rooms, tested with short-circuit OR. Example: room 1 senior "1" and
						// adult "0" makes the first clause false; room 2 senior "0" and adult "0"
						// makes the second true, so the toast shows and no request is sent.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))) {

							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}

					} else if (tentValue == 3) {
						// Three rooms; the first room found with neither a senior nor an adult
						// ends the test. Rooms 4 to 10 are hidden and not looked at.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 4) {
						// Four rooms, same per-room rule; a single failing room among rooms 1 to 4
						// blocks the whole request.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 5) {
						// Five rooms; every visible room must hold at least one senior or adult,
						// whatever its child count.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 6) {
						// Six rooms, each tested the same way; rooms 7 to 10 are skipped because
						// they are hidden.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))
								|| (StrspnSenior6.equalsIgnoreCase("0") && Strspnadult6
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 7) {
						// Seven rooms; the request goes out only if none of rooms 1 to 7 has both
						// counts at "0".
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))
								|| (StrspnSenior6.equalsIgnoreCase("0") && Strspnadult6
										.equalsIgnoreCase("0"))
								|| (StrspnSenior7.equalsIgnoreCase("0") && Strspnadult7
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 8) {
						// Eight rooms; the rule is unchanged, only the number of clauses grows
						// with the room count.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))
								|| (StrspnSenior6.equalsIgnoreCase("0") && Strspnadult6
										.equalsIgnoreCase("0"))
								|| (StrspnSenior7.equalsIgnoreCase("0") && Strspnadult7
										.equalsIgnoreCase("0"))
								|| (StrspnSenior8.equalsIgnoreCase("0") && Strspnadult8
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 9) {
						// Nine rooms; room 10 is not tested because the picker showed only rows 1
						// to 9.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))
								|| (StrspnSenior6.equalsIgnoreCase("0") && Strspnadult6
										.equalsIgnoreCase("0"))
								|| (StrspnSenior7.equalsIgnoreCase("0") && Strspnadult7
										.equalsIgnoreCase("0"))
								|| (StrspnSenior8.equalsIgnoreCase("0") && Strspnadult8
										.equalsIgnoreCase("0"))
								|| (StrspnSenior9.equalsIgnoreCase("0") && Strspnadult9
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					} else if (tentValue == 10) {
						// Ten rooms, the largest count the picker offers; all ten rows are tested.
						if ((StrspnSenior1.equalsIgnoreCase("0") && Strspnadult1
								.equalsIgnoreCase("0"))
								|| (StrspnSenior2.equalsIgnoreCase("0") && Strspnadult2
										.equalsIgnoreCase("0"))
								|| (StrspnSenior3.equalsIgnoreCase("0") && Strspnadult3
										.equalsIgnoreCase("0"))
								|| (StrspnSenior4.equalsIgnoreCase("0") && Strspnadult4
										.equalsIgnoreCase("0"))
								|| (StrspnSenior5.equalsIgnoreCase("0") && Strspnadult5
										.equalsIgnoreCase("0"))
								|| (StrspnSenior6.equalsIgnoreCase("0") && Strspnadult6
										.equalsIgnoreCase("0"))
								|| (StrspnSenior7.equalsIgnoreCase("0") && Strspnadult7
										.equalsIgnoreCase("0"))
								|| (StrspnSenior8.equalsIgnoreCase("0") && Strspnadult8
										.equalsIgnoreCase("0"))
								|| (StrspnSenior9.equalsIgnoreCase("0") && Strspnadult9
										.equalsIgnoreCase("0"))
								|| (StrspnSenior10.equalsIgnoreCase("0") && Strspnadult10
										.equalsIgnoreCase("0"))) {
							Toast.makeText(getApplicationContext(),
									"Please select altleast one audult or senior",
									Toast.LENGTH_SHORT).show();
						} else {
							CallWebService();
						}
					}

				}
			}
		});

		/*
		 * Spinner picker
		 */
		spnchild1.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 1 child change. The senior list is resized from child plus adult and the adult
			// list from child plus senior, each to 4 minus that sum entries. Example: child 1 and
			// adult 2 sum to 3, so the senior list shrinks to just "0".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild1.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult1.getSelectedItem()
								.toString());
				// Every sum in these listeners is logged under the same Countchild label,
				// whichever list it sizes.
				Log.d("System out", "Countchild:= " + seniorcount);
				// Clearing and refilling in place keeps the adapter on the same list;
				// notifyDataSetChanged then redraws the choices.
				senior.clear();
				// 4 minus the sum entries means values 0 up to 3 minus the sum; with a sum of 0
				// all four values return.
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior.add(i + "");
				}
				seniorAdapter.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild1.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior1.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult.add(i + "");
				}
				adultAdapter.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnSenior1.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 1 senior change. The child list is sized from senior plus adult and the adult
			// list from child plus senior. Example: senior 2 and adult 0 leave child choices "0"
			// and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Recorded before the lists change so the Next button sees the latest senior
				// choice for room 1.
				StrspnSenior1 = spnSenior1.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior1.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult1.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child.add(i + "");
				}
				childAdapter.notifyDataSetChanged();
				int adultcount = Integer
						.parseInt(spnchild1.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior1.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult.add(i + "");
				}
				adultAdapter.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult1.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 1 adult change. The child list is sized from senior plus adult and the senior
			// list from child plus adult. Example: adult 3 with no one else leaves only "0" in
			// both the child and senior lists.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Recorded first, as in the senior listener, so the Next button reads the current
				// adult choice.
				Strspnadult1 = spnadult1.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior1.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult1.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child.add(i + "");
				}
				childAdapter.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild1.getSelectedItem().toString())
						+ Integer.parseInt(spnadult1.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior.add(i + "");
				}
				seniorAdapter.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		/*
		 * 
		 * 
		 * END VIEW 1
		 */
		spnchild2.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 2 child change, same rule with room 2's lists and adapters. Example: child 2
			// and adult 0 leave senior choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				int seniorcount = Integer.parseInt(spnchild2.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior2.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior2.add(i + "");
				}
				seniorAdapter2.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild2.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult2.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult2.add(i + "");
				}
				adultAdapter2.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnSenior2.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 2 senior change. Example: senior 1 and adult 1 sum to 2, so the child list
			// becomes "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Kept in step with the spinner for the room 2 clause of the Next button test.
				StrspnSenior2 = spnSenior2.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior2.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child2.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child2.add(i + "");
				}
				childAdapter2.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild2.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult2.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult2.add(i + "");
				}
				adultAdapter2.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult2.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 2 adult change. Example: adult 1 and child 1 sum to 2, so the senior list
			// becomes "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Kept in step with the spinner for the Next button's room 2 test.
				Strspnadult2 = spnadult2.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior2.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child2.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child2.add(i + "");
				}
				childAdapter2.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild2.getSelectedItem().toString())
						+ Integer.parseInt(spnadult2.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior2.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior2.add(i + "");
				}
				seniorAdapter2.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnSenior3.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 3 senior change. Example: senior 0 and adult 0 leave the child list at its full
			// 0 to 3.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior3 = spnSenior3.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior3.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child3.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child3.add(i + "");
				}
				childAdapter3.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild3.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult3.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult3.add(i + "");
				}
				adultAdapter3.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult3.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 3 adult change. Example: adult 2 and senior 1 sum to 3, so the child list holds
			// only "0".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult3 = spnadult3.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior3.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child3.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child3.add(i + "");
				}
				childAdapter3.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild3.getSelectedItem().toString())
						+ Integer.parseInt(spnadult3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior3.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior3.add(i + "");
				}
				seniorAdapter3.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Room 3's child listener is registered after its senior and adult ones; the order does
		// not matter because each listener reads the current selections when it fires.
		spnchild3.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 3 child change. Example: child 3 with adult 0 fills the room, so the senior
			// list holds only "0"; with senior 0 the adult list does too.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild3.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior3.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior3.add(i + "");
				}
				seniorAdapter3.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild3.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior3.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult3.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult3.add(i + "");
				}
				adultAdapter3.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnchild4.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 4 child change; its senior list is sized from child plus adult and its adult
			// list from child plus senior.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				int seniorcount = Integer.parseInt(spnchild4.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior4.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior4.add(i + "");
				}
				seniorAdapter4.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild4.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult4.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult4.add(i + "");
				}
				adultAdapter4.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnSenior4.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 4 senior change. Example: senior 3 and adult 0 leave the child list at "0"
			// only.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior4 = spnSenior4.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior4.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child4.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child4.add(i + "");
				}
				childAdapter4.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild4.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult4.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult4.add(i + "");
				}
				adultAdapter4.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult4.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 4 adult change. Example: adult 1 and senior 1 leave child choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult4 = spnadult4.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior4.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child4.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child4.add(i + "");
				}
				childAdapter4.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild4.getSelectedItem().toString())
						+ Integer.parseInt(spnadult4.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior4.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior4.add(i + "");
				}
				seniorAdapter4.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
		spnchild5.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 5 child change, same resizing of the senior and adult lists as the other rooms.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild5.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior5.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior5.add(i + "");
				}
				seniorAdapter5.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild5.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult5.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult5.add(i + "");
				}
				adultAdapter5.notifyDataSetChanged();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnadult5.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 5 adult change. Example: adult 2 and child 0 leave senior choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult5 = spnadult5.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior5.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child5.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child5.add(i + "");
				}
				childAdapter5.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild5.getSelectedItem().toString())
						+ Integer.parseInt(spnadult5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior5.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior5.add(i + "");
				}
				seniorAdapter5.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnSenior5.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 5 senior change. Example: senior 1 and adult 0 leave child choices "0", "1" and
			// "2".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior5 = spnSenior5.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior5.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child5.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child5.add(i + "");
				}
				childAdapter5.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild5.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior5.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult5.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult5.add(i + "");
				}
				adultAdapter5.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// Room 6
		spnchild6.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 6 child change. Example: child 0 and adult 1 leave senior choices "0" to "2".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild6.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior6.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior6.add(i + "");
				}
				seniorAdapter6.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild6.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult6.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult6.add(i + "");
				}
				adultAdapter6.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnSenior6.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 6 senior change; the child list is sized from senior plus adult and the adult
			// list from child plus senior.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior6 = spnSenior6.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior6.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child6.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child6.add(i + "");
				}
				childAdapter6.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild6.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult6.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult6.add(i + "");
				}
				adultAdapter6.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult6.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 6 adult change. Example: adult 3 leaves room for no one else, so child and
			// senior both offer only "0".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult6 = spnadult6.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior6.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child6.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child6.add(i + "");
				}
				childAdapter6.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild6.getSelectedItem().toString())
						+ Integer.parseInt(spnadult6.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior6.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior6.add(i + "");
				}
				seniorAdapter6.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnchild7.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 7 child change. Example: child 2 and senior 1 sum to 3, so the adult list holds
			// only "0".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild7.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior7.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior7.add(i + "");
				}
				seniorAdapter7.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild7.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult7.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult7.add(i + "");
				}
				adultAdapter7.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnSenior7.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 7 senior change, recording the choice first and then resizing the child and
			// adult lists.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior7 = spnSenior7.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior7.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child7.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child7.add(i + "");
				}
				childAdapter7.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild7.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult7.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult7.add(i + "");
				}
				adultAdapter7.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult7.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 7 adult change. Example: adult 0, senior 0 and child 0 restore both other lists
			// to 0 to 3.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult7 = spnadult7.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior7.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child7.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child7.add(i + "");
				}
				childAdapter7.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild7.getSelectedItem().toString())
						+ Integer.parseInt(spnadult7.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior7.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior7.add(i + "");
				}
				seniorAdapter7.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnchild8.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 8 child change. Example: child 1 and adult 1 leave senior choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild8.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior8.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior8.add(i + "");
				}
				seniorAdapter8.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild8.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult8.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult8.add(i + "");
				}
				adultAdapter8.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spnSenior8.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 8 senior change. Example: senior 2 and child 1 sum to 3, so the adult list
			// holds only "0".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior8 = spnSenior8.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior8.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child8.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child8.add(i + "");
				}
				childAdapter8.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild8.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult8.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult8.add(i + "");
				}
				adultAdapter8.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult8.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 8 adult change, resizing the child list from senior plus adult and the senior
			// list from child plus adult.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult8 = spnadult8.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior8.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child8.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child8.add(i + "");
				}
				childAdapter8.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild8.getSelectedItem().toString())
						+ Integer.parseInt(spnadult8.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior8.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior8.add(i + "");
				}
				seniorAdapter8.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnchild9.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 9 child change. Example: child 0 and senior 2 leave adult choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild9.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior9.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior9.add(i + "");
				}
				seniorAdapter9.notifyDataSetChanged();

				int adultcount = Integer
						.parseInt(spnchild9.getSelectedItem().toString())
						+ Integer.parseInt(spnSenior9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult9.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult9.add(i + "");
				}
				adultAdapter9.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnSenior9.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 9 senior change. Example: senior 1 and adult 2 leave child choice "0" only.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior9 = spnSenior9.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior9.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child9.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child9.add(i + "");
				}
				childAdapter9.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild9.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult9.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult9.add(i + "");
				}
				adultAdapter9.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult9.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 9 adult change. Example: adult 1 and child 2 leave senior choice "0" only.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult9 = spnadult9.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior9.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child9.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child9.add(i + "");
				}
				childAdapter9.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild9.getSelectedItem().toString())
						+ Integer.parseInt(spnadult9.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior9.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior9.add(i + "");
				}
				seniorAdapter9.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		// 10
		spnchild10.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 10 child change, same rule as every other room; the three-person cap is the
			// literal 4 in each loop.
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				int seniorcount = Integer.parseInt(spnchild10.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior10.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior10.add(i + "");
				}
				seniorAdapter10.notifyDataSetChanged();

				int adultcount = Integer.parseInt(spnchild10.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult10.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult10.add(i + "");
				}
				adultAdapter10.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnSenior10.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 10 senior change. Example: senior 0 and adult 1 leave child choices "0" to "2".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				StrspnSenior10 = spnSenior10.getSelectedItem().toString();

				int childcount = Integer.parseInt(spnSenior10.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child10.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child10.add(i + "");
				}
				childAdapter10.notifyDataSetChanged();
				int adultcount = Integer.parseInt(spnchild10.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnSenior10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + adultcount);
				adult10.clear();
				for (int i = 0; i < (4 - adultcount); i++) {
					adult10.add(i + "");
				}
				adultAdapter10.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

		spnadult10.setOnItemSelectedListener(new OnItemSelectedListener() {

			// Room 10 adult change. Example: adult 2 and senior 0 leave child choices "0" and "1".
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Strspnadult10 = spnadult10.getSelectedItem().toString();
				int childcount = Integer.parseInt(spnSenior10.getSelectedItem()
						.toString())
						+ Integer.parseInt(spnadult10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + childcount);
				child10.clear();
				for (int i = 0; i < (4 - childcount); i++) {
					child10.add(i + "");
				}
				childAdapter10.notifyDataSetChanged();
				int seniorcount = Integer
						.parseInt(spnchild10.getSelectedItem().toString())
						+ Integer.parseInt(spnadult10.getSelectedItem()
								.toString());
				Log.d("System out", "Countchild:= " + seniorcount);
				senior10.clear();
				for (int i = 0; i < (4 - seniorcount); i++) {
					senior10.add(i + "");
				}
				seniorAdapter10.notifyDataSetChanged();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/*
	 * THIS FUNCTION FOR CallWebService TO GET THE ALL COUNTRY DATA CAll AND
	 * PUT IN DATABASE TABLE
	 */
	private void GetBookcountrylist() {
		// Without a connection only a toast is shown and the database keeps whatever it already
		// holds.
		if (IsNetworkConnection.checkNetworkConnection(BookingActivity.this)) {

			String strbookcountrylist_URL = Constants.Check_countrylist
					+ "countrylist";
			Log.d("System out", " GetBookcountrylist    "
					+ strbookcountrylist_URL);
			// The request URL is the fixed base plus "countrylist"; post_async is given this
			// activity and the tag "GetBookcountrylist".
			post_async mcount = new post_async(BookingActivity.this,
					"GetBookcountrylist");
			mcount.execute(strbookcountrylist_URL);

		} else {

			Toast.makeText(this, "No Internet connection!", Toast.LENGTH_SHORT)
					.show();
		}

	}

	public void ResponseOfCountryList(String result_Country_list) {

		// A length over 2 skips empty text and a bare "[]" without parsing.
		int sLen1 = result_Country_list.length();
		try {
			if (sLen1 > 2) {

				JSONArray mainarry = new JSONArray(result_Country_list);

				if (mainarry.length() > 0) {

					for (int i = 0; i < mainarry.length(); i++) {

						// optString fills any missing key with an empty string, so a sparse entry
						// still becomes a CountryList.
						JSONObject json1 = mainarry.optJSONObject(i);

						CountryList countdata = new CountryList();

						countdata.setConId(json1.optString("conId"));
						countdata.setConIso(json1.optString("conIso"));
						countdata.setConName(json1.optString("conName"));
						countdata.setConIso3(json1.optString("conIso3"));
						countdata.setConStatus(json1.optString("conStatus"));

						click_Countrylist.add(countdata);
					}
					if (click_Countrylist != null) {
						// The database is opened once for the whole loop and closed after it.
						db.open();

						for (int j = 0; j < click_Countrylist.size(); j++) {

							// Entries are looked up by conId; only those for which
							// ValidateCountryName returns false are inserted with all five fields.
							boolean validConName = db
									.ValidateCountryName(click_Countrylist
											.get(j).getConId());
							if (!validConName) {
								db.insertCountryList(
										click_Countrylist.get(j).getConId(),
										click_Countrylist.get(j).getConIso(),
										click_Countrylist.get(j).getConName(),
										click_Countrylist.get(j).getConIso3(),
										click_Countrylist.get(j).getConStatus());
							}
						}
						db.close();
					}

				}

			}
		} catch (JSONException e) {
			// Only the JSONArray constructor throws here, so a reply that is not a JSON array is
			// logged and nothing is stored.
			e.printStackTrace();
		}

	}

	/**
	 * Turns the check-in text and package label into a checkout day, then hands the room query to
	 * CheckData. The local Calendar c shadows the field, so the arithmetic starts from the parsed
	 * check-in day, or from the current moment if parsing failed.
	 */
	public void CallWebService() {
		Date firstDate = null, checkoutDate = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		SimpleDateFormat sdf5 = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();

		try {
			// txt_checkin_date holds the chosen check-in day as d-M-yyyy. Parsing with dd-MM-yyyy also
			// accepts the one-digit day and month that get_user_date_start writes.
			firstDate = sdf.parse(txt_checkin_date.getText().toString());
			System.out.println(firstDate);
			c.setTime(firstDate);

		} catch (ParseException e1) {
			e1.printStackTrace();

		}

		// txt_package holds the package label, not a date. Its text must contain "1 Night" or
		// "2 Night", as set in onContextItemSelected, for one or two days to be added to the
		// check-in day.
		if (txt_package.getText().toString().contains("1 Night")) {

			// Calendar.add rolls over month and year ends, so the last day of a month plus one
			// becomes day 1 of the next. The text is built without padding, such as YYYY-3-7.
			c.add(Calendar.DATE, 1);
			enddate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
					+ "-" + c.get(Calendar.DATE);

		}
		// Both tests run, but each label from onContextItemSelected contains only one of the
		// phrases, so at most one adds days.
		if (txt_package.getText().toString().contains("2 Night")) {

			c.add(Calendar.DATE, 2);

			enddate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1)
					+ "-" + c.get(Calendar.DATE);

		}
		/*
		 * Normalize the end date to yyyy-MM-dd
		 */
		try {
			// Parsing the unpadded text and formatting it again pads month and day, so YYYY-3-7
			// becomes YYYY-03-07.
			checkoutDate = sdf5.parse(enddate);
			System.out.println(firstDate);
			enddate = sdf5.format(checkoutDate);
			System.out.println("Current Date Time : " + enddate);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (IsNetworkConnection.checkNetworkConnection(getApplicationContext())) {
			CheckData Cdata = new CheckData();

			// txt_room holds a count from 1 to 10 written by the room picker. getRoomUrls also
			// saves the dates and TentData to preferences, so they are stored before the task
			// runs.
			String roomUrl = getRoomUrls(Integer.parseInt(txt_room.getText()
					.toString()));
			Log.d("System out",
					"TentData:=:   " + preferance.getString("TentData", ""));
			Log.i("Info", "No Of rooms is that-->" + roomUrl);
			Cdata.execute(roomUrl);
		} else {
			Toast.makeText(getApplicationContext(), "Check Network Connetion",
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Re-renders a date string from one pattern into another. Example: text 5-3-YYYY read with
	 * dd-MM-yyyy comes out as YYYY-03-05. ParseException goes to the caller; every caller in this
	 * class then leaves its result empty.
	 */
	public String formatDate(String date, String initDateFormat,
			String endDateFormat) throws ParseException {
		Date initDate = new SimpleDateFormat(initDateFormat).parse(date);
		SimpleDateFormat formatter = new SimpleDateFormat(endDateFormat);
		String parsedDate = formatter.format(initDate);

		return parsedDate;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed without any action; other items go to the default
		// handling.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Handles views registered with this listener, matched first by identity and then by id. Both
	 * booking rows refuse to open until a package label is set, because the checkout day is
	 * derived from that label.
	 */
	@Override
	public void onClick(View v) {
		if (v == list) {
			slider.toggle();
		}

		if (v == back) {
			finish();

		}
		// Registering right before showContextMenu lets onCreateContextMenu recognise this view
		// and add the two package items.
		if (v == layout_booking_package) {
			viewSelected = v;
			registerForContextMenu(viewSelected);
			viewSelected.showContextMenu();
		}

		switch (v.getId()) {

		case R.id.layout_booking_date:
			// The date row needs a package first; otherwise a toast is shown and no picker opens.
			if (txt_package.getText().toString().equalsIgnoreCase("")) {
				Toast.makeText(this, "Select Package first", Toast.LENGTH_SHORT)
						.show();
			} else {
				get_user_date_start();
			}
			break;
		case R.id.layout_booking_occupant_rooms:
			// The room row likewise needs a package first, then opens the room-count list.
			if (txt_package.getText().toString().equalsIgnoreCase("")) {

				Toast.makeText(this, "Select Package", Toast.LENGTH_SHORT)
						.show();
			} else {
				ClickShowSelectpopup();
			}
			break;

		default:

			break;
		}

	}

	/*
	 * INIT FUNCTION TO INITIALIZE THE VIEW
	 */
	public void init() {
		// The thirty adapters are built before any spinner is looked up; each uses the same item
		// and drop-down layouts.
		childAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child);
		childAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior);
		seniorAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult);
		adultAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child2);
		childAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior2);
		seniorAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult2);
		adultAdapter2.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child3);
		childAdapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior3);
		seniorAdapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter3 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult3);
		adultAdapter3.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter4 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child4);
		childAdapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter4 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior4);
		seniorAdapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter4 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult4);
		adultAdapter4.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter5 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child5);
		childAdapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter5 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior5);
		seniorAdapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter5 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult5);
		adultAdapter5.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter6 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child6);
		childAdapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter6 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior6);
		seniorAdapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter6 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult6);
		adultAdapter6.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter7 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child7);
		childAdapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter7 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior7);
		seniorAdapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter7 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult7);
		adultAdapter7.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter8 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child8);
		childAdapter8.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter8 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior8);
		seniorAdapter8.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter8 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult8);
		adultAdapter8.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter9 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child9);
		childAdapter9.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter9 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior9);
		seniorAdapter9.setDropDownViewResource(R.layout.spinner_dropdown_item);

		adultAdapter9 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult9);
		adultAdapter9.setDropDownViewResource(R.layout.spinner_dropdown_item);

		childAdapter10 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				child10);
		childAdapter10.setDropDownViewResource(R.layout.spinner_dropdown_item);
		seniorAdapter10 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				senior10);
		seniorAdapter10.setDropDownViewResource(R.layout.spinner_dropdown_item);
		adultAdapter10 = new ArrayAdapter<String>(this, R.layout.spinner_item,
				adult10);
		adultAdapter10.setDropDownViewResource(R.layout.spinner_dropdown_item);
		// Each spinner gets the adapter over its own room's list; the numbers in the view ids
		// match the list and adapter numbers.
		spnchild1 = (Spinner) findViewById(R.id.spn_check_txt1_Childs);
		spnchild1.setAdapter(childAdapter);

		spnchild2 = (Spinner) findViewById(R.id.spn_check_txt2_Childs);
		spnchild2.setAdapter(childAdapter2);

		spnchild3 = (Spinner) findViewById(R.id.spn_check_txt3_Childs);
		spnchild3.setAdapter(childAdapter3);

		spnchild4 = (Spinner) findViewById(R.id.spn_check_txt4_Childs);
		spnchild4.setAdapter(childAdapter4);

		spnchild5 = (Spinner) findViewById(R.id.spn_check_txt5_Childs);
		spnchild5.setAdapter(childAdapter5);

		spnchild6 = (Spinner) findViewById(R.id.spn_check_txt6_Childs);
		spnchild6.setAdapter(childAdapter6);

		spnchild7 = (Spinner) findViewById(R.id.spn_check_txt7_Childs);
		spnchild7.setAdapter(childAdapter7);

		spnchild8 = (Spinner) findViewById(R.id.spn_check_txt8_Childs);
		spnchild8.setAdapter(childAdapter8);

		spnchild9 = (Spinner) findViewById(R.id.spn_check_txt9_Childs);
		spnchild9.setAdapter(childAdapter9);

		spnchild10 = (Spinner) findViewById(R.id.spn_check_txt10_Childs);
		spnchild10.setAdapter(childAdapter10);

		spnSenior1 = (Spinner) findViewById(R.id.spn_check_txt1_Senior);
		spnSenior1.setAdapter(seniorAdapter);

		spnSenior2 = (Spinner) findViewById(R.id.spn_check_txt2_Senior);
		spnSenior2.setAdapter(seniorAdapter2);

		spnSenior3 = (Spinner) findViewById(R.id.spn_check_txt3_Senior);
		spnSenior3.setAdapter(seniorAdapter3);

		spnSenior4 = (Spinner) findViewById(R.id.spn_check_txt4_Senior);
		spnSenior4.setAdapter(seniorAdapter4);

		spnSenior5 = (Spinner) findViewById(R.id.spn_check_txt5_Senior);
		spnSenior5.setAdapter(seniorAdapter5);

		spnSenior6 = (Spinner) findViewById(R.id.spn_check_txt6_Senior);
		spnSenior6.setAdapter(seniorAdapter6);

		spnSenior7 = (Spinner) findViewById(R.id.spn_check_txt7_Senior);
		spnSenior7.setAdapter(seniorAdapter7);

		spnSenior8 = (Spinner) findViewById(R.id.spn_check_txt8_Senior);
		spnSenior8.setAdapter(seniorAdapter8);

		spnSenior9 = (Spinner) findViewById(R.id.spn_check_txt9_Senior);
		spnSenior9.setAdapter(seniorAdapter9);

		spnSenior10 = (Spinner) findViewById(R.id.spn_check_txt10_Senior);
		spnSenior10.setAdapter(seniorAdapter10);

		spnadult1 = (Spinner) findViewById(R.id.spn_check_txt1_adult);
		spnadult1.setAdapter(adultAdapter);

		spnadult2 = (Spinner) findViewById(R.id.spn_check_txt2_adult);
		spnadult2.setAdapter(adultAdapter2);

		spnadult3 = (Spinner) findViewById(R.id.spn_check_txt3_adult);
		spnadult3.setAdapter(adultAdapter3);

		spnadult4 = (Spinner) findViewById(R.id.spn_check_txt4_adult);
		spnadult4.setAdapter(adultAdapter4);

		spnadult5 = (Spinner) findViewById(R.id.spn_check_txt5_adult);
		spnadult5.setAdapter(adultAdapter5);

		spnadult6 = (Spinner) findViewById(R.id.spn_check_txt6_adult);
		spnadult6.setAdapter(adultAdapter6);

		spnadult7 = (Spinner) findViewById(R.id.spn_check_txt7_adult);
		spnadult7.setAdapter(adultAdapter7);

		spnadult8 = (Spinner) findViewById(R.id.spn_check_txt8_adult);
		spnadult8.setAdapter(adultAdapter8);

		spnadult9 = (Spinner) findViewById(R.id.spn_check_txt9_adult);
		spnadult9.setAdapter(adultAdapter9);

		spnadult10 = (Spinner) findViewById(R.id.spn_check_txt10_adult);
		spnadult10.setAdapter(adultAdapter10);

		// Rows for rooms 1 to 10; VisibleLayouts and allHides switch them between shown and gone.
		lyr1 = (LinearLayout) findViewById(R.id.linearly1);
		lyr2 = (LinearLayout) findViewById(R.id.linearly2);
		lyr3 = (LinearLayout) findViewById(R.id.linearly3);
		lyr4 = (LinearLayout) findViewById(R.id.linearly4);
		lyr5 = (LinearLayout) findViewById(R.id.linearly5);
		lyr6 = (LinearLayout) findViewById(R.id.linearly6);
		lyr7 = (LinearLayout) findViewById(R.id.linearly7);
		lyr8 = (LinearLayout) findViewById(R.id.linearly8);
		lyr9 = (LinearLayout) findViewById(R.id.linearly9);
		lyr10 = (LinearLayout) findViewById(R.id.linearly10);

		btnnext = (Button) findViewById(R.id.btn_booking_next);
		// package label, check-in day and room count
		txt_package = (TextView) findViewById(R.id.txt_booking_start_date);
		txt_checkin_date = (TextView) findViewById(R.id.txt_booking_end_date);
		txt_room = (TextView) findViewById(R.id.txt_booking_occupant_rooms);

		/*
		 * Linear layout Inner data part
		 */
		layDataPart = (LinearLayout) findViewById(R.id.layoutdata);
		/*
		 * select package
		 */
		layout_booking_package = (LinearLayout) findViewById(R.id.layout_booking_package);

		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		// The header shows the list button that toggles the slide menu and hides home.
		list.setVisibility(View.VISIBLE);
		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.GONE);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Booking");

		// Only back and list are wired to this listener here.
		back.setOnClickListener(this);
		list.setOnClickListener(this);

	}

	/*
	 * START AND END DATE WORK LOGIC HERE
	 */

	public void get_user_date_start() {

		// Shows a date picker opened on the activity's creation day; onDateSet only records the
		// choice, and all checking happens on dismiss.
		DatePickerDialog dpd = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						myyear = year;
						mydate = dayOfMonth;
						// DatePicker months run 0 to 11, so one is added to match the d-M-yyyy
						// text written on dismiss.
						mymonth = monthOfYear + 1;

					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));
		// Dismiss fires after both a set day and a cancel; after a cancel the last stored day, or
		// zeros before any pick, is checked again.
		dpd.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// True means the day falls before today; today itself passes.
				boolean datecheck = checkCurretDate1(mydate + "-" + mymonth
						+ "-" + myyear);

				if (datecheck == true) {
					Toast.makeText(getApplicationContext(),
							"Please select future date", Toast.LENGTH_SHORT)
							.show();

					txt_checkin_date.setText("");

				} else if (datecheck == false) {
					txt_checkin_date.setText(mydate + "-" + mymonth + "-" + myyear);

					// The month goes back to 0-based for the Date constructor; startdate is read
					// only by get_user_date_end.
					startdate = new Date(myyear, (mymonth - 1), mydate);

				}

			}
		});
		dpd.setTitle("Select Start Date");
		dpd.show();
	}

	/*
	 * Temporaty Function for test / Check current Date of device if input date
	 * is ealier than current date of True else Fask
	 */
	public boolean checkCurretDate1(String pass) {

		// Starts false, so a string that fails to parse counts as not earlier.
		boolean stats = false;
		/*
		 * Date Current Date find function
		 */
		Calendar c = Calendar.getInstance();
		System.out.println("Current time => " + c.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");

		// Formatting now as dd-MM-yyyy and parsing it back drops the time of day, so a pick counts
		// as earlier only when it falls on a previous calendar day.
		String formattedDate = sdf.format(c.getTime());
		/*
		 * End current date
		 * 
		 * 
		 * Now parse the date Check value is it ealier
		 */
		try {
			Date date2 = sdf.parse(formattedDate);

			// Strictly before: the same day gives false and is accepted by get_user_date_start.
			if (sdf.parse(pass).before(date2)) {
				stats = true;
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return stats;
	}

	/**
	 * Date picker for a later day. A pick is accepted only inside a window between two constructed
	 * dates and only if it comes after startdate; then it is written into txt_checkin_date as
	 * year-month-day text.
	 */
	public void get_user_date_end() {

		DatePickerDialog dpd = new DatePickerDialog(this,
				new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						myyear = year;
						mydate = dayOfMonth;
						mymonth = monthOfYear + 1;

					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH) + 1);
		dpd.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {

				// The window bounds and userstartselect all use the Date(int, int, int)
				// constructor, so the comparisons stay on the same scale.
				Date sdate1Date = new Date(2014, 11, 30);
				Date edate1Date = new Date(2015, 3, 16);
				/*
				 * Select Date
				 */
				Date userstartselect = new Date(myyear,
						mymonth, mydate);

				if (userstartselect.after(sdate1Date)) {
					/*
					 * Second step
					 */
					if (userstartselect.before(edate1Date)) {

						Date enddates = new Date(myyear, mymonth - 1, mydate);
						// Third step

						Log.i("Info",
								"Start Date --" + startdate.getYear() + "-"
										+ startdate.getMonth() + "-"
										+ startdate.getDate());
						Log.i("Info",
								"END Date --" + enddates.getYear() + "-"
										+ enddates.getMonth() + "-"
										+ enddates.getDate());

						// Strictly after startdate; the same day clears the field and shows a
						// toast.
						if (startdate.before(enddates)) {
							txt_checkin_date.setText(enddates.getYear() + "-"
									+ (enddates.getMonth() + 1) + "-"
									+ enddates.getDate());

							Log.i("Info", "Do that");

						} else {
							txt_checkin_date.setText("");
							Toast.makeText(getApplicationContext(),
									"Invalid Date Selected", Toast.LENGTH_SHORT)
									.show();
							Log.i("Info", "Not that");
						}

						Log.i("Info", "EYAER-" + enddates.getYear());

						// cm is the creation day plus one at the current time of day; c.after(cm)
						// only chooses between the Ok and not Ok toasts and changes no state.
						Calendar cm = Calendar.getInstance();
						cm.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
								c.get(Calendar.DAY_OF_MONTH) + 1);

						if (c.after(cm)) {

							Toast.makeText(BookingActivity.this, "Ok",
									Toast.LENGTH_SHORT).show();
							Log.i("Info", "Ok final that");
						} else {
							Toast.makeText(BookingActivity.this, "not Ok",
									Toast.LENGTH_SHORT).show();
							Log.i("Info", "Not Working that");

						}

					} else {

						Toast.makeText(getApplicationContext(),
								"Invalid Date Selected", Toast.LENGTH_SHORT)
								.show();
					}
				}

				else {

					Toast.makeText(getApplicationContext(),
							"Invalid Date Selected", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});
		dpd.setTitle("Select Start Date");
		dpd.show();
	}

	/*
	 * END START AND END DATE LOGIC FUNCTION
	 */

	public void get_occupant_adult_child(final TextView txttmp,
			final String title) {

		// Shows a dialog whose seven rows each write a fixed count, 0 to 6, into txttmp and close
		// it; title becomes the dialog title.
		final Dialog dialg = new Dialog(this);
		dialg.setContentView(R.layout.dialog_select_adult_child);

		LinearLayout txt_aduct0 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child0);

		LinearLayout txt_aduct1 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child1);

		LinearLayout txt_aduct2 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child2);

		LinearLayout txt_aduct3 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child3);

		LinearLayout txt_aduct4 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child4);

		LinearLayout txt_aduct5 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child5);

		LinearLayout txt_aduct6 = (LinearLayout) dialg
				.findViewById(R.id.txt_adult_child6);

		txt_aduct0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("0");
				dialg.dismiss();
			}
		});

		txt_aduct1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("1");
				dialg.dismiss();
			}
		});

		txt_aduct2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("2");
				dialg.dismiss();
			}
		});

		txt_aduct3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("3");
				dialg.dismiss();
			}
		});

		txt_aduct4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("4");
				dialg.dismiss();
			}
		});

		txt_aduct5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("5");
				dialg.dismiss();
			}
		});

		txt_aduct6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txttmp.setText("6");
				dialg.dismiss();
			}
		});
		dialg.setTitle(title);
		dialg.show();
	}

	public void ClickShowSelectpopup() {
		// Room-count picker: a single-choice list of 1 to 10 inside an AlertDialog. Picking a row
		// sets txt_room and tentValue and shows that many room rows.
		final android.app.AlertDialog.Builder dialog1 = new android.app.AlertDialog.Builder(
				this);
		dialog1.setTitle("Select Room");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.click_viewfile5, null, false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist5);
		// Cleared first so reopening the dialog does not append a second set of choices.
		click_SelectRooms.clear();
		click_SelectRooms.add("1");
		click_SelectRooms.add("2");
		click_SelectRooms.add("3");
		click_SelectRooms.add("4");
		click_SelectRooms.add("5");
		click_SelectRooms.add("6");
		click_SelectRooms.add("7");
		click_SelectRooms.add("8");
		click_SelectRooms.add("9");
		click_SelectRooms.add("10");

		// The dialog is created before the item listener so the listener can dismiss it.
		final android.app.AlertDialog Dial = dialog1.create();

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_SelectRooms);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		Dial.setView(layout);
		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				txt_room.setText(click_SelectRooms.get(position));

				// txt_room and tentValue move together here, which the Next button relies on when
				// it picks how many rooms to check.
				tentValue = Integer.parseInt(click_SelectRooms.get(position));

				// This also puts every spinner back to 0 through setviblility.
				VisibleLayouts(Integer
						.parseInt(click_SelectRooms.get(position)));

				Dial.dismiss();
			}
		});

		Dial.show();

	}

	public void set_room(final TextView troom, final String title) {
		// Dialog variant that writes the room count into troom and shows that many rows through
		// VisibleLayouts; unlike ClickShowSelectpopup it leaves tentValue as it was.
		final Dialog dialog = new Dialog(BookingActivity.this);
		dialog.setContentView(R.layout.dialog_select_room);
		dialog.setTitle(title);
		LinearLayout l1 = (LinearLayout) dialog.findViewById(R.id.txt_room1);
		LinearLayout l2 = (LinearLayout) dialog.findViewById(R.id.txt_room2);
		LinearLayout l3 = (LinearLayout) dialog.findViewById(R.id.txt_room3);
		LinearLayout l4 = (LinearLayout) dialog.findViewById(R.id.txt_room4);
		LinearLayout l5 = (LinearLayout) dialog.findViewById(R.id.txt_room5);
		LinearLayout l6 = (LinearLayout) dialog.findViewById(R.id.txt_room6);
		LinearLayout l7 = (LinearLayout) dialog.findViewById(R.id.txt_room7);
		LinearLayout l8 = (LinearLayout) dialog.findViewById(R.id.txt_room8);
		LinearLayout l9 = (LinearLayout) dialog.findViewById(R.id.txt_room9);
		LinearLayout l10 = (LinearLayout) dialog.findViewById(R.id.txt_room10);

		l1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("1");
				VisibleLayouts(1);
				dialog.dismiss();
			}
		});

		l2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("2");
				VisibleLayouts(2);
				dialog.dismiss();
			}
		});

		l3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("3");
				VisibleLayouts(3);
				dialog.dismiss();
			}
		});

		l4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("4");
				VisibleLayouts(4);
				dialog.dismiss();
			}
		});

		l5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("5");
				VisibleLayouts(5);
				dialog.dismiss();
			}
		});

		l6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("6");
				VisibleLayouts(6);
				dialog.dismiss();
			}
		});

		l7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("7");
				VisibleLayouts(7);
				dialog.dismiss();
			}
		});

		l8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("8");
				VisibleLayouts(8);
				dialog.dismiss();
			}
		});

		l9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("9");
				VisibleLayouts(9);
				dialog.dismiss();
			}
		});

		l10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				troom.setText("10");
				VisibleLayouts(10);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	public void ShowMessageOf() {

		// Cancelable notice with one Ok button; CheckData shows it when handling the rates throws.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage("Sorry Room Not available");
		builder.setPositiveButton("Ok",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();

	}

	public void setDialog(List<Rate> rates) {
		// Confirms availability and, on Yes, opens BookingActivity2 with the same extras
		// CheckData.onPostExecute sends. The list is cast, so the caller's list has to be an
		// ArrayList.
		final ArrayList<Rate> rows = (ArrayList<Rate>) rates;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Congratulation Rooms Available");
		builder.setMessage("Do you want continue process");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						String startdate = "";

						try {
							// Check-in text is re-rendered as yyyy-MM-dd; on a parse failure the
							// startdate extra is sent empty.
							startdate = formatDate(txt_checkin_date.getText()
									.toString(), "dd-MM-yyyy",
									"yyyy-MM-dd");
						} catch (ParseException e) {
							e.printStackTrace();
						}

						final Intent intent = new Intent(BookingActivity.this,
								BookingActivity2.class);
						// Adults and seniors go as one occupant_adult total and children
						// separately. Example: 2 adults and 1 senior over all rooms with 1 child
						// give occupant_adult "3" and occupant_child "1".
						int CountA = countTotalAdult() + countTotalSenior();

						intent.putExtra("rooms", txt_room.getText().toString());
						intent.putExtra("occupant_child",
								String.valueOf(countTotalChild()));
						intent.putExtra("occupant_adult", String.valueOf(CountA));
						intent.putExtra("startdate", startdate);
						intent.putExtra("enddate", enddate);
						intent.putExtra("xyz", rows);
						startActivity(intent);
						dialog.dismiss();
					}
				});
		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						// No just closes the dialog; nothing is sent or stored.
						dialog.dismiss();
					}
				}).show();
	}

	/**
	 * Hides all ten rows, shows rows 1 to no, then zeroes every spinner and shows the data area.
	 * Example: no 3 leaves rooms 4 to 10 gone with zero selections. A value outside 1 to 10 leaves
	 * every row hidden and touches no spinner.
	 */
	public void VisibleLayouts(int no) {
		allHides();
		switch (no) {
		case 1:
			lyr1.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 2:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 3:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 4:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 5:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 6:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			lyr6.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 7:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			lyr6.setVisibility(View.VISIBLE);
			lyr7.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 8:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			lyr6.setVisibility(View.VISIBLE);
			lyr7.setVisibility(View.VISIBLE);
			lyr8.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 9:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			lyr6.setVisibility(View.VISIBLE);
			lyr7.setVisibility(View.VISIBLE);
			lyr8.setVisibility(View.VISIBLE);
			lyr9.setVisibility(View.VISIBLE);
			setviblility();
			break;

		case 10:
			lyr1.setVisibility(View.VISIBLE);
			lyr2.setVisibility(View.VISIBLE);
			lyr3.setVisibility(View.VISIBLE);
			lyr4.setVisibility(View.VISIBLE);
			lyr5.setVisibility(View.VISIBLE);
			lyr6.setVisibility(View.VISIBLE);
			lyr7.setVisibility(View.VISIBLE);
			lyr8.setVisibility(View.VISIBLE);
			lyr9.setVisibility(View.VISIBLE);
			lyr10.setVisibility(View.VISIBLE);
			setviblility();
			break;
		}

	}

	public void allHides() {
		// GONE rather than INVISIBLE, so hidden rows take no space in the layout.
		lyr1.setVisibility(View.GONE);
		lyr2.setVisibility(View.GONE);
		lyr3.setVisibility(View.GONE);
		lyr4.setVisibility(View.GONE);
		lyr5.setVisibility(View.GONE);
		lyr6.setVisibility(View.GONE);
		lyr7.setVisibility(View.GONE);
		lyr8.setVisibility(View.GONE);
		lyr9.setVisibility(View.GONE);
		lyr10.setVisibility(View.GONE);

	}

	/**
	 * Resets all three spinners of room pos to position 0 and shows a toast when l exceeds 3. A
	 * pos outside 1 to 10, or l of 3 or less, does nothing.
	 */
	public void check(int pos, long l) {
		switch (pos) {
		case 1:

			if (l > 3) {
				spnSenior1.setSelection(0);
				spnchild1.setSelection(0);
				spnadult1.setSelection(0);
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 2:
			if (l > 3) {
				spnSenior2.setSelection(0);
				spnchild2.setSelection(0);
				spnadult2.setSelection(0);
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 3:
			if (l > 3) {
				spnSenior3.setSelection(0);
				spnchild3.setSelection(0);
				spnadult3.setSelection(0);
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 4:
			if (l > 3) {
				spnSenior4.setSelection(0);
				spnchild4.setSelection(0);
				spnadult4.setSelection(0);
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case 5:
			if (l > 3) {
				// Rooms 5 to 10 show the toast before resetting, rooms 1 to 4 after; the end state
				// is the same.
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior5.setSelection(0);
				spnchild5.setSelection(0);
				spnadult5.setSelection(0);
			}
			break;

		case 6:
			if (l > 3) {
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior6.setSelection(0);
				spnchild6.setSelection(0);
				spnadult6.setSelection(0);
			}
			break;

		case 7:
			if (l > 3) {
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior7.setSelection(0);
				spnchild7.setSelection(0);
				spnadult7.setSelection(0);
			}

			break;

		case 8:
			if (l > 3) {
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior8.setSelection(0);
				spnchild8.setSelection(0);
				spnadult8.setSelection(0);
			}

			break;

		case 9:
			if (l > 3) {
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior9.setSelection(0);
				spnchild9.setSelection(0);
				spnadult9.setSelection(0);
			}

			break;

		case 10:
			if (l > 3) {
				Toast.makeText(this, "One tent in allow Max 3 People",
						Toast.LENGTH_SHORT).show();
				spnSenior10.setSelection(0);
				spnchild10.setSelection(0);
				spnadult10.setSelection(0);
			}

			break;

		}
	}

	public int countTotalSenior() {
		// Sums the selected positions of all ten senior spinners; a position equals its value
		// because every list runs from "0" upward. Example: room 1 senior 2 and room 2 senior 1
		// give 3. Hidden rooms add nothing once VisibleLayouts has zeroed them.
		int seniorTotal = spnSenior1.getSelectedItemPosition()
				+ spnSenior2.getSelectedItemPosition()
				+ spnSenior3.getSelectedItemPosition()
				+ spnSenior4.getSelectedItemPosition()
				+ spnSenior5.getSelectedItemPosition()
				+ spnSenior6.getSelectedItemPosition()
				+ spnSenior7.getSelectedItemPosition()
				+ spnSenior8.getSelectedItemPosition()
				+ spnSenior9.getSelectedItemPosition()
				+ spnSenior10.getSelectedItemPosition();
		return seniorTotal;
	}

	public int countTotalChild() {
		// Same position-as-value sum over the ten child spinners. Example: rooms 1 to 3 with 1, 0
		// and 2 children give 3.
		int childTotal = spnchild1.getSelectedItemPosition()
				+ spnchild2.getSelectedItemPosition()
				+ spnchild3.getSelectedItemPosition()
				+ spnchild4.getSelectedItemPosition()
				+ spnchild5.getSelectedItemPosition()
				+ spnchild6.getSelectedItemPosition()
				+ spnchild7.getSelectedItemPosition()
				+ spnchild8.getSelectedItemPosition()
				+ spnchild9.getSelectedItemPosition()
				+ spnchild10.getSelectedItemPosition();
		return childTotal;
	}

	public int countTotalAdult() {
		// Same sum over the ten adult spinners; callers add countTotalSenior to it to get the
		// occupant_adult figure.
		int adltTotals = spnadult1.getSelectedItemPosition()
				+ spnadult2.getSelectedItemPosition()
				+ spnadult3.getSelectedItemPosition()
				+ spnadult4.getSelectedItemPosition()
				+ spnadult5.getSelectedItemPosition()
				+ spnadult6.getSelectedItemPosition()
				+ spnadult7.getSelectedItemPosition()
				+ spnadult8.getSelectedItemPosition()
				+ spnadult9.getSelectedItemPosition()
				+ spnadult10.getSelectedItemPosition();

		return adltTotals;

	}

	public void setviblility() {
		// Zeroing comes before showing, so the data area never appears with counts left from an
		// earlier room choice.
		setalldataAsZeros();
		layDataPart.setVisibility(View.VISIBLE);

	}

	public void setalldataAsZeros() {
		// Position 0 holds "0" in every list that has entries, since each rebuild starts from 0,
		// so this sets every room to zero guests.
		spnadult1.setSelection(0);
		spnadult2.setSelection(0);
		spnadult3.setSelection(0);
		spnadult4.setSelection(0);
		spnadult5.setSelection(0);
		spnadult6.setSelection(0);
		spnadult7.setSelection(0);
		spnadult8.setSelection(0);
		spnadult9.setSelection(0);
		spnadult10.setSelection(0);
		spnchild1.setSelection(0);
		spnchild2.setSelection(0);
		spnchild3.setSelection(0);
		spnchild4.setSelection(0);
		spnchild5.setSelection(0);
		spnchild6.setSelection(0);
		spnchild7.setSelection(0);
		spnchild8.setSelection(0);
		spnchild9.setSelection(0);
		spnchild10.setSelection(0);
		spnSenior1.setSelection(0);
		spnSenior2.setSelection(0);
		spnSenior3.setSelection(0);
		spnSenior4.setSelection(0);
		spnSenior5.setSelection(0);
		spnSenior6.setSelection(0);
		spnSenior7.setSelection(0);
		spnSenior8.setSelection(0);
		spnSenior9.setSelection(0);
		spnSenior10.setSelection(0);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Only the package row gets items; ids 0 and 1 map to the two labels in
		// onContextItemSelected.
		super.onCreateContextMenu(menu, v, menuInfo);
		if (v == layout_booking_package) {
			menu.setHeaderTitle("Select Package");
			menu.add(Menu.NONE, 0, Menu.NONE, "1 Night/ 2 Day Package");
			menu.add(Menu.NONE, 1, Menu.NONE, "2 Night/ 3 Day Package");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		Log.d("my log", "item id  :" + item.getGroupId());
		// Both items are added in Menu.NONE, so the group test passes for them; any other id
		// leaves the label unchanged. Returning true marks every item as handled.
		if (item.getGroupId() == Menu.NONE) {
			if (item.getItemId() == 1) {
				// The stored label drops the word Package; CallWebService needs only the "1 Night"
				// or "2 Night" part of it.
				txt_package.setText("2 Night/ 3 Day");
			}
			if (item.getItemId() == 0) {
				txt_package.setText("1 Night/ 2 Day");
			}
		}

		return true;
	}

	// builds the availability check url and stores the per-tent occupancy
	public String getRoomUrls(int tentno) {
		// Every case follows the same pattern: occupant_adult, comma-joined children per room,
		// rooms, and a TentData string of room-total pairs. Example for two rooms, room 1 with 2
		// adults and 1 child and room 2 with 1 senior: occupant_adult=2,3, occupant_child=1,0,
		// TentData 1-3,2-1.
		String ServerUrlsWithToken = Constants.Check_Available_Service_Api1;
		String roomUrl = "";
		// This local startdate shadows the Date field of the same name and holds yyyy-MM-dd text.
		String startdate = "";

		// A tentno outside 1 to 10 matches no case, so "" is returned and the preferences are left
		// alone.
		switch (tentno) {
		case 1:
			// occupant_adult carries the room count followed by one adult-plus-senior total over
			// all ten rooms, not one figure per room. After a room count is picked,
			// setalldataAsZeros has put every spinner at 0, so rooms that are not shown add
			// nothing.
			int CountA = countTotalAdult() + countTotalSenior();

			try {

				// The check-in day comes from txt_checkin_date. If it fails to parse, startdate stays
				// "" and is both sent and stored empty.
				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			// The per-room total counts all three guest types, unlike the adult figure in the URL.
			// Example: 1 adult, 1 senior and 1 child give 3.
			int TotCount1 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			// enddate has already been set by CallWebService, which calls this method only after
			// computing it. The hotelid value is a fixed literal.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "1," + CountA
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "&rooms=1" + "&sendRatePlan=1";
			String tentData = "1-" + String.valueOf(TotCount1);
			{
				// commit writes synchronously, so these values are stored before CheckData is
				// started.
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData);
				editor.commit();
			}
			break;
		case 2:
			// Two rooms: the adult figure is still one total over every spinner, not one per room.
			int CountA2 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			// occupant_child lists room 1 then room 2. Example: 0 and 2 children give
			// occupant_child=0,2.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "2," + CountA2
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + "&rooms=2"
					+ "&sendRatePlan=1";

			// Example: totals 2 and 3 give TentData 1-2,2-3.
			String tentData2 = "1-" + String.valueOf(TotCount1A) + ","
					+ "2-" + String.valueOf(TotCount2A);
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData2);
				editor.commit();
			}
			break;
		case 3:
			// Three rooms; the total adds adults and seniors from all ten rooms, the hidden ones
			// being zero.
			int CountA3 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A3 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A3 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A3 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			// Example: children 0, 1 and 2 in rooms 1 to 3 give occupant_child=0,1,2 and rooms=3.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "3," + CountA3
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + "&rooms=3"
					+ "&sendRatePlan=1";
			// Each pair is room number, a dash, and that room's head count, joined by commas.
			String tentData3 = "1-" + String.valueOf(TotCount1A3) + ","
					+ "2-" + String.valueOf(TotCount2A3) + ","
					+ "3-" + String.valueOf(TotCount3A3);
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData3);
				editor.commit();
			}
			break;
		case 4:
			// Four rooms, same steps: one adult-plus-senior total, four child counts, four
			// TentData pairs.
			int CountA4 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A4 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A4 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A4 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			int TotCount4A4 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			// occupant_adult starts with the room count, so four rooms with 1 adult each send
			// occupant_adult=4,4.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "4," + CountA4
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + "&rooms=4"
					+ "&sendRatePlan=1";
			// Example: totals 2, 3, 1 and 1 give TentData 1-2,2-3,3-1,4-1.
			String tentData4 = "1-" + String.valueOf(TotCount1A4) + ","
					+ "2-" + String.valueOf(TotCount2A4) + ","
					+ "3-" + String.valueOf(TotCount3A4) + ","
					+ "4-" + String.valueOf(TotCount4A4);
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData4);
				editor.commit();
			}
			break;
		case 5:
			// Five rooms; the check-in text is parsed again here rather than reused from
			// CallWebService.
			int CountA5 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A5 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A5 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A5 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			int TotCount4A5 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			int TotCount5A5 = spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();

			// Example: five rooms with 1 adult each send occupant_adult=5,5 and five child counts.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "5," + CountA5
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + "&rooms=5"
					+ "&sendRatePlan=1";
			// Five pairs in room order, e.g. 1-1,2-1,3-1,4-1,5-1 when each room holds one person.
			String tentData5 = "1-" + String.valueOf(TotCount1A5) + ","
					+ "2-" + String.valueOf(TotCount2A5) + ","
					+ "3-" + String.valueOf(TotCount3A5) + ","
					+ "4-" + String.valueOf(TotCount4A5) + ","
					+ "5-" + String.valueOf(TotCount5A5);

			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData5);
				editor.commit();
			}
			break;
		case 6:
			// Six rooms; every count comes from the spinners at the moment Next is pressed.
			int CountA6 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A6 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A6 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A6 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			int TotCount4A6 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			int TotCount5A6 = spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();
			int TotCount6A6 = spnadult6.getSelectedItemPosition()
					+ spnSenior6.getSelectedItemPosition()
					+ spnchild6.getSelectedItemPosition();

			// occupant_child grows to six values, one per shown room, in room order.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "6," + CountA6
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + ","
					+ spnchild6.getSelectedItemPosition() + "&rooms=6"
					+ "&sendRatePlan=1";
			// Six room-total pairs; a room with three guests appears as, for example, 6-3.
			String tentData6 = "1-" + String.valueOf(TotCount1A6) + ","
					+ "2-" + String.valueOf(TotCount2A6) + "," 
					+ "3-" + String.valueOf(TotCount3A6) + ","
					+ "4-" + String.valueOf(TotCount4A6) + ","
					+ "5-" + String.valueOf(TotCount5A6) + ","
					+ "6-" + String.valueOf(TotCount6A6);

			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData6);
				editor.commit();
			}
			break;
		case 7:

			// Seven rooms, built the same way as the smaller cases.
			int CountA7 = countTotalAdult() + countTotalSenior();

			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A7 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A7 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A7 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			int TotCount4A7 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			int TotCount5A7 = spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();
			int TotCount6A7 = spnadult6.getSelectedItemPosition()
					+ spnSenior6.getSelectedItemPosition()
					+ spnchild6.getSelectedItemPosition();
			int TotCount7A7 = spnadult7.getSelectedItemPosition()
					+ spnSenior7.getSelectedItemPosition()
					+ spnchild7.getSelectedItemPosition();
			// Example: seven rooms each with 1 senior send occupant_adult=7,7, since seniors count
			// into that total.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "7," + CountA7
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + ","
					+ spnchild6.getSelectedItemPosition() + ","
					+ spnchild7.getSelectedItemPosition() + "&rooms=7"
					+ "&sendRatePlan=1";

			// Seven pairs, each holding that room's adult, senior and child sum.
			String tentData7 = "1-" + String.valueOf(TotCount1A7) + "," + "2-"
					+ String.valueOf(TotCount2A7) + "," + "3-"
					+ String.valueOf(TotCount3A7) + "," + "4-"
					+ String.valueOf(TotCount4A7) + "," + "5-"
					+ String.valueOf(TotCount5A7) + "," + "6-"
					+ String.valueOf(TotCount6A7) + "," + "7-"
					+ String.valueOf(TotCount7A7);
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData7);
				editor.commit();
			}
			break;

		case 8:
			// Eight rooms; the combined adult figure again spans every spinner.
			int CountA8 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A8 = spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			int TotCount2A8 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			int TotCount3A8 = spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			int TotCount4A8 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			// These totals are declared out of room order, but each still lands under its own room
			// number in tentData8.
			int TotCount6A8 = spnadult6.getSelectedItemPosition()
					+ spnSenior6.getSelectedItemPosition()
					+ spnchild6.getSelectedItemPosition();
			int TotCount5A8 = spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();
			int TotCount7A8 = spnadult7.getSelectedItemPosition()
					+ spnSenior7.getSelectedItemPosition()
					+ spnchild7.getSelectedItemPosition();
			int TotCount8A8 = spnadult8.getSelectedItemPosition()
					+ spnSenior8.getSelectedItemPosition()
					+ spnchild8.getSelectedItemPosition();
			
			// Eight child counts follow occupant_child, then rooms=8 and sendRatePlan=1.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "8," + CountA8
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + ","
					+ spnchild6.getSelectedItemPosition() + ","
					+ spnchild7.getSelectedItemPosition() + ","
					+ spnchild8.getSelectedItemPosition() + "&rooms=8"
					+ "&sendRatePlan=1";
			
			// Pairs 5 and 6 take TotCount5A8 and TotCount6A8 respectively, so the order of the
			// totals above has no effect here.
			String tentData8 = "1-" + String.valueOf(TotCount1A8) + ","
					+ "2-" + String.valueOf(TotCount2A8)+ ","
					+ "3-" + String.valueOf(TotCount3A8) + ","
					+ "4-" + String.valueOf(TotCount4A8)+ ","
					+ "5-" + String.valueOf(TotCount5A8)
					+ ","+"6-" + String.valueOf(TotCount6A8)+ ","
					+ "7-" + String.valueOf(TotCount7A8)+ ","
					+ "8-" + String.valueOf(TotCount8A8);
			
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData8);
				editor.commit();
			}
			break;
		case 9:
			// Nine rooms, same steps as before.
			int CountA9 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			int TotCount1A9= spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			
			int TotCount2A9 = spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			
			int TotCount3A9= spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			
			int TotCount4A9= spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			
			int TotCount5A9= spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();
			
			int TotCount6A9= spnadult6.getSelectedItemPosition()
					+ spnSenior6.getSelectedItemPosition()
					+ spnchild6.getSelectedItemPosition();
			
			int TotCount7A9= spnadult7.getSelectedItemPosition()
					+ spnSenior7.getSelectedItemPosition()
					+ spnchild7.getSelectedItemPosition();
			
			int TotCount8A9= spnadult8.getSelectedItemPosition()
					+ spnSenior8.getSelectedItemPosition()
					+ spnchild8.getSelectedItemPosition();
			
			int TotCount9A9= spnadult9.getSelectedItemPosition()
					+ spnSenior9.getSelectedItemPosition()
					+ spnchild9.getSelectedItemPosition();

			// occupant_child carries nine values; room 10's spinner is not read because its row is
			// hidden.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "9," + CountA9
					+ "&occupant_child=" + spnchild1.getSelectedItemPosition()
					+ "," + spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + ","
					+ spnchild6.getSelectedItemPosition() + ","
					+ spnchild7.getSelectedItemPosition() + ","
					+ spnchild8.getSelectedItemPosition() + ","
					+ spnchild9.getSelectedItemPosition() + "&rooms=9"
					+ "&sendRatePlan=1";
			
			// Nine pairs, for example ending in 9-2 when room 9 holds two guests.
			String tentData9 = "1-" + String.valueOf(TotCount1A9) + ","
					+ "2-" + String.valueOf(TotCount2A9)+ ","
					+ "3-" + String.valueOf(TotCount3A9) + ","
					+ "4-" + String.valueOf(TotCount4A9)+ ","
					+ "5-" + String.valueOf(TotCount5A9)
					+ ","+"6-" + String.valueOf(TotCount6A9)+ ","
					+ "7-" + String.valueOf(TotCount7A9)+ ","
					+ "8-" + String.valueOf(TotCount8A9)+ ","
					+ "9-" + String.valueOf(TotCount9A9);
			
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData9);
				editor.commit();
			}
			break;
		case 10:
			// Ten rooms, the largest count the picker offers; every spinner feeds the totals.
			int CountA10 = countTotalAdult() + countTotalSenior();
			try {

				startdate = formatDate(txt_checkin_date.getText().toString(),
						"dd-MM-yyyy", "yyyy-MM-dd");

			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			int TotCount1A10= spnadult1.getSelectedItemPosition()
					+ spnSenior1.getSelectedItemPosition()
					+ spnchild1.getSelectedItemPosition();
			
			int TotCount2A10= spnadult2.getSelectedItemPosition()
					+ spnSenior2.getSelectedItemPosition()
					+ spnchild2.getSelectedItemPosition();
			
			int TotCount3A10= spnadult3.getSelectedItemPosition()
					+ spnSenior3.getSelectedItemPosition()
					+ spnchild3.getSelectedItemPosition();
			
			int TotCount4A10 = spnadult4.getSelectedItemPosition()
					+ spnSenior4.getSelectedItemPosition()
					+ spnchild4.getSelectedItemPosition();
			
			int TotCount5A10= spnadult5.getSelectedItemPosition()
					+ spnSenior5.getSelectedItemPosition()
					+ spnchild5.getSelectedItemPosition();
			
			int TotCount6A10= spnadult6.getSelectedItemPosition()
					+ spnSenior6.getSelectedItemPosition()
					+ spnchild6.getSelectedItemPosition();
			
			int TotCount7A10= spnadult7.getSelectedItemPosition()
					+ spnSenior7.getSelectedItemPosition()
					+ spnchild7.getSelectedItemPosition();
			
			int TotCount8A10= spnadult8.getSelectedItemPosition()
					+ spnSenior8.getSelectedItemPosition()
					+ spnchild8.getSelectedItemPosition();
			
			int TotCount9A10= spnadult9.getSelectedItemPosition()
					+ spnSenior9.getSelectedItemPosition()
					+ spnchild9.getSelectedItemPosition();
			
			int TotCount10A10= spnadult10.getSelectedItemPosition()
					+ spnSenior10.getSelectedItemPosition()
					+ spnchild10.getSelectedItemPosition();
			
			
			// Example: ten rooms with 1 adult each send occupant_adult=10,10 and ten child counts.
			roomUrl = String.valueOf(ServerUrlsWithToken) + "checkin_date="
					+ startdate + "&checkout_date=" + enddate + "&hotelid=17413"
					+ "&occupant_adult=" + "10,"
					+ CountA10 + "&occupant_child="
					+ spnchild1.getSelectedItemPosition() + ","
					+ spnchild2.getSelectedItemPosition() + ","
					+ spnchild3.getSelectedItemPosition() + ","
					+ spnchild4.getSelectedItemPosition() + ","
					+ spnchild5.getSelectedItemPosition() + ","
					+ spnchild6.getSelectedItemPosition() + ","
					+ spnchild7.getSelectedItemPosition() + ","
					+ spnchild8.getSelectedItemPosition() + ","
					+ spnchild9.getSelectedItemPosition() + ","
					+ spnchild10.getSelectedItemPosition()+"&rooms=10"
					+ "&sendRatePlan=1";
			
			// Ten pairs; the last uses the two-digit room number, as in 10-1.
			String tentData10 = "1-" + String.valueOf(TotCount1A10) + ","
					+ "2-" + String.valueOf(TotCount2A10)+ ","
					+ "3-" + String.valueOf(TotCount3A10) + ","
					+ "4-" + String.valueOf(TotCount4A10)+ ","
					+ "5-" + String.valueOf(TotCount5A10)
					+ ","+"6-" + String.valueOf(TotCount6A10)+ ","
					+ "7-" + String.valueOf(TotCount7A10)+ ","
					+ "8-" + String.valueOf(TotCount8A10)+ ","
					+ "9-" + String.valueOf(TotCount9A10)+ "," 
					+ "10-" + String.valueOf(TotCount10A10);
			
			{
				editor.putString("checkin_date", startdate);
				editor.putString("checkout_date", enddate);
				editor.putString("TentData", tentData10);
				editor.commit();
			}
			break;
		}
		return roomUrl;
	}

	/**
	 * Runs the rate query off the main thread behind a non-cancelable progress dialog, then either
	 * reports no rooms or opens BookingActivity2.
	 */
	class CheckData extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		/**
		 * Starts empty so a failed fetch reaches onPostExecute as zero rates rather than null.
		 */
		List<Rate> rows = new ArrayList<Rate>();

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(BookingActivity.this);
			pd.setMessage("Please wait check");
			pd.setCancelable(false);
			pd.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {

				// RateHandler is given the full query URL; any exception is printed and leaves
				// rows as the empty list.
				RateHandler handler = new RateHandler(params[0]);
				rows = handler.parse();

			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The results are handled only while the progress dialog is still showing.
			if (pd.isShowing()) {
				try {
					 // Prints each rate's price, room category id and name to standard output.
					 for (int i = 0; i < rows.size(); i++) {
					 Rate rs = rows.get(i);
					 System.out.println("MRP-" + rs.getMrp());
					 System.out.println("The room is id-"+rs.getRoom_category_id());
					 System.out.println("The room is naem-"+rs.getroom_category_name());
					 }
						
					// No rates means no rooms; a toast is shown and this screen stays.
					if (rows.size() == 0) {

						Toast.makeText(getApplicationContext(),
								"Not Available the rooms", 2).show();

					} else {

						// Check-in text is re-rendered as yyyy-MM-dd; if parsing fails the
						// startdate extra is empty.
						String startdate = "";

						try {
							startdate = formatDate(txt_checkin_date.getText()
									.toString(), "dd-MM-yyyy",
									"yyyy-MM-dd");
						} catch (ParseException e) {
							e.printStackTrace();
						}
						/*
						 * FOR INTENT PUROSE PASSING THE OBJECT
						 */
						ArrayList<Rate> rows1 = (ArrayList<Rate>) rows;
						final Intent intent = new Intent(BookingActivity.this,
								BookingActivity2.class);
						// Counts are read from the spinners again here and sent as strings;
						// seniors are folded into occupant_adult.
						int CountA = countTotalAdult() + countTotalSenior();

						intent.putExtra("rooms", txt_room.getText().toString());
						intent.putExtra("occupant_child",
								String.valueOf(countTotalChild()));
						intent.putExtra("occupant_adult", String.valueOf(CountA));
						intent.putExtra("startdate", startdate);
						intent.putExtra("enddate", enddate);
						// The rate list travels under the key "xyz" next to the rooms, guest
						// totals and both dates.
						intent.putExtra("xyz", rows1);
						startActivity(intent);
					}
				} catch (Exception e) {
					System.out.println("the erroe is follow that -"+e.getMessage());
					e.printStackTrace();
					pd.dismiss();
					ShowMessageOf();
					Toast.makeText(getApplicationContext(),
							"SOrry Room Not Available", 2).show();

				}

				// Reached after either branch and after the catch, so the progress dialog is
				// closed on every path through this block.
				pd.dismiss();
			}

			super.onPostExecute(result);
		}
	}
}
