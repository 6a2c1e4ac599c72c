/*
 * Collects the lead guest's contact details and one row of details per traveller, then asks a
 * booking service to block rooms and opens the payment screen. onCreate reads the tent layout
 * saved in the shared preferences under "TentData", and TentDataDisplay inflates one block per
 * tent with one row per traveller. Each row's views are appended to parallel lists, so one index
 * names the same traveller in every list, counted across all tents. On submit, the form is checked
 * and GetPersonValue turns each tent's slice of those lists into JSON text. The request URL is
 * then sent through Check_Block, whose result stores the guest fields in the preferences before
 * payment starts. init must run before the tents are drawn and before the submit button is wired,
 * since it looks up the container and the button.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.database.DBAdapter2;
import com.garrelix.runnutsav.CheckAvalable.BookingBean;
import com.garrelix.runnutsav.CheckAvalable.BookingHandler;
import com.garrelix.runnutsav.CheckAvalable.Booking_finals_Handler;
import com.garrelix.runnutsav.CheckAvalable.booking_final_bean;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.SlideHolder;
import com.garrelix.runnutsav.util.ValiDation;

import java.util.ArrayList;

import org.json.JSONObject;

public class BookingActivity_Contact extends Activity {

	/**
	 * txt_Mr starts as "Mr" and is changed only by the salutation popup; its text is sent as
	 * approved_by. The pickup and ID proof labels are filled only by their popups, and submit
	 * needs both non-empty.
	 */
	TextView txt_Mr, txt_pickuptime, txt_selectidproof ,header;
	String rcode="";
	SlideHolder slider;
	Button back, list,home;
	Boolean result = true;
	/**
	 * Last salutation chosen, so the salutation popup can show it checked when it reopens.
	 */
	String Mr = "Mr";
	EditText name, email, mobile, edit_address, edit_specialremarks,
			edit_IdNumber;
	Button btn;
	LinearLayout linearlayout_Tentvalue;
	/**
	 * Request code passed to startActivityForResult in DoMsg and matched in onActivityResult.
	 */
	public static final int MY_ONLINEPAYMENT_REQ = 151;
	/**
	 * Row index read back from the clicked view's id before a row popup opens.
	 */
	int Positi_values;
	/**
	 * Block reference from a successful Check_Block answer; "Try Again" reuses it, and it stays ""
	 * until the first answer arrives.
	 */
	String blockRefNo="";
	/**
	 * These five lists back the popups and are cleared and refilled each time their popup opens,
	 * except the country list.
	 */
	public ArrayList<String> click_popupSelectInterval = new ArrayList<String>();
	public ArrayList<String> click_SelectIDProof = new ArrayList<String>();
	public ArrayList<String> click_Pickup = new ArrayList<String>();
	public ArrayList<String> click_FoodType = new ArrayList<String>();
	public ArrayList<String> click_Gender = new ArrayList<String>();
	/**
	 * One label per traveller row across all tents, in row order; the pos given to a row popup
	 * indexes these lists.
	 */
	public ArrayList<TextView> FoodTypeArray = new ArrayList<TextView>();
	public ArrayList<TextView> GenderArray = new ArrayList<TextView>();
	public ArrayList<TextView> CountryListArray = new ArrayList<TextView>();
	/**
	 * Filled from DBAdapter2 in onCreate and shown as is by the country popup; if it is empty,
	 * that popup lists nothing.
	 */
	public ArrayList<String> click_Countrylist = new ArrayList<String>();
	DBAdapter2 db2;

	String TentValues = "";
	/**
	 * Parallel lists: entry i of Tent and entry i of NoOfPerson describe the same tent, in the
	 * order given in TentData.
	 */
	ArrayList<String> Tent = new ArrayList<String>();
	ArrayList<String> NoOfPerson = new ArrayList<String>();
	String[] SplitValue = null;
	String[] TempSplitArray = null;

	/**
	 * Shared by every step: the form stores the guest fields here, and onBackPressed clears them.
	 * Each group of writes ends with commit.
	 */
	SharedPreferences preferance;
	private SharedPreferences.Editor editor;

	/**
	 * Six parallel lists, one entry per traveller row, appended to together in TentDataDisplay.
	 * arrytxt_Gender, arrytxt_foodType and arrytxt_Country hold the same TextView objects as
	 * GenderArray, FoodTypeArray and CountryListArray.
	 */
	ArrayList<MyEditText> arryTravelerName=new ArrayList<MyEditText>();
	ArrayList<MyEditText> arryAge=new ArrayList<MyEditText>();
	ArrayList<MyEditText> arryMobile=new ArrayList<MyEditText>();
	ArrayList<TextView>  arrytxt_Country=new ArrayList<TextView>();
	ArrayList<TextView>  arrytxt_foodType=new ArrayList<TextView>();
	ArrayList<TextView>  arrytxt_Gender=new ArrayList<TextView>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.booking_contact);

		click_Countrylist.clear();
		// The country list is read once per screen, and the database is opened and closed around
		// that single query.
		db2 = new DBAdapter2(BookingActivity_Contact.this);
		db2.open();
		click_Countrylist = db2.GetBookingCountryList();
		db2.close();

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		Log.e("System out", "TentDataFianl:=:   "
				+ preferance.getString("TentData", ""));
		// TentData is a comma-separated list of name-count pairs joined by "-". For example,
		// "T1-2,T2-3" gives Tent [T1, T2] and NoOfPerson [2, 3]. A piece without "-" makes
		// TempSplitArray[1] throw.
		TentValues = preferance.getString("TentData", "");
		// init must come first, because TentDataDisplay uses linearlayout_Tentvalue and the
		// listener below uses btn, both looked up there.
		init();
		if (TentValues.length() > 0) {
			SplitValue = TentValues.split(",");
			if (SplitValue.length > 0) {
				for (int i = 0; i < SplitValue.length; i++) {
					TempSplitArray = SplitValue[i].split("-");
					Tent.add(TempSplitArray[0]);
					NoOfPerson.add(TempSplitArray[1]);
				}

				for (int i = 0; i < Tent.size(); i++) {
					Log.e("System out", "TenValue :=" + Tent.get(i)
							+ "  ,  NOOFPersoon:==  " + NoOfPerson.get(i));
				}
				// Builds the traveller rows whose views GetPersonValue later reads on submit.
				TentDataDisplay(Tent, NoOfPerson);

			} else {
				Log.d("System out", "d else ma ");
			}
		}

		btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The request goes ahead only if the mobile number has exactly 10 characters, the
				// name is non-empty, the ID number is longer than 4 characters, and a pickup point
				// and an ID proof are chosen. Email, address and remarks are not part of this
				// test.
				if (mobile.getText().toString().length() == 10
						&& name.getText().toString().length() > 0
						&& edit_IdNumber.getText().toString().length() > 4
						&& txt_pickuptime.getText().toString().length() > 0
						&& txt_selectidproof.getText().toString().length() > 0) {

					// The email is saved under "emailid" as soon as the check above passes, before
					// network access is checked.
					editor.putString("emailid", email.getText().toString());
					editor.commit();
					result = false;
					if (IsNetworkConnection
							.checkNetworkConnection(BookingActivity_Contact.this)) {

						// Only the special remarks and the salutation in txt_Mr come from the
						// form; the remarks are quoted as a JSON string. Every other field in this
						// JSON text is fixed.
						String extradetails="{"
								+"\"special_remark\":"+ JSONObject.quote(edit_specialremarks.getText().toString())
								+","
								+"\"discount\":"+ "\"0\""
								+","
								+"\"approved_by\":"+"\""+txt_Mr.getText().toString()+"\""
								+","
								+"\"payment_mode\":"+"\"BTC\""
								+","
								+"\"guest_country\":"+""+"\"India\""
								+","
								+"\"guest_state\":"+""+"\"Assam\""
								+","
								+"\"guest_city\":"+""+"\"Dhemaji\""
								+","
								+"\"guest_country_id\":"+""+"\"1\""
								+","
								+"\"guest_state_id\":"+""+"\"42\""
								+","
								+"\"guest_city_id\":"+""+"\"656\""
								+","
								+"\"updated_tax_amount\":"+""+"\"\""
								+","
								+"\"pick_up_discount\":"+""+"\"\""
								+"}";	
						// guestDetails collects one "room_i":{...} block per tent, with i counting from 1,
						// separated by commas.
						// NoOfPerson entries must parse as int, or parseInt throws.
						String guestDetails="";
						boolean allTentsFilled=true;
						// first is the running offset into the flat row lists. With NoOfPerson [2,
						// 3], tent 1 reads rows 0–1 and tent 2 reads rows 2–4, as first goes 0, 2,
						// 5.
						int first=0;
						for (int i = 1; i <= Tent.size(); i++) {
							int NoP=Integer.parseInt(NoOfPerson.get(i-1));
							String str=GetPersonValue(first, NoP);
							first+=NoP;
							// An empty result means the travellers for this tent were not usable.
							// allTentsFilled then blocks the request and a toast is shown instead.
							if(str.length()==0)
							{
								allTentsFilled=false;
								 break;
							}
							else
							{
								// For two tents this gives
								// "room_1":{"1":{...},"2":{...}},"room_2":{...}. The outer braces
								// are added when the URL is built.
								guestDetails+=(i>1?",":"")+"\"room_"+i+"\":{"+str+"}";
							}
						}
						Log.e("System out", "abj:==  "+guestDetails);
						if(allTentsFilled)
						{

							// The date, occupancy, category and room values come from the
							// preferences written by earlier screens and are appended without
							// encoding. The guest JSON, the pickup text and extradetails go
							// through Uri.encode, because they hold spaces, quotes and braces.
							String FinalUrlString1 = Constants.Check_Block_rooms_Service_Api + 
									"checkin_date="+ preferance.getString("checkin_date", "")+
									"&checkout_date="+  preferance.getString("checkout_date", "")+
									"&class_type="+   "1" +
									"&clientBookingID=MGH-82"+
									"&hotelid="+ "17413" +
									"&occupant_adult="+    preferance.getString("occupant_adult", "")+  
									"&occupant_child="+   preferance.getString("occupant_child", "")     +  
									"&payment_mode="+    "BTC"  +
									"&room_category_id="+  preferance.getString("room_category_id", "")   +
									"&rooms="+      preferance.getString("rooms1", "")+    
									"&guestdetails=" + 
									Uri.encode("{"+ guestDetails
									 +"}")+
									"&pick_up_point=" + Uri.encode(txt_pickuptime.getText().toString()) +    
									"&discount=0" +
									"&extra_details="+Uri.encode(extradetails) ;	

							// The request runs off the UI thread; what happens next is decided in
							// Check_Block.onPostExecute.
							Check_Block checkBlock = new Check_Block();
							checkBlock.execute(FinalUrlString1);
							Log.e("System out", "final Url : =  "+FinalUrlString1);
						}
						else
						{
							Toast.makeText(getApplicationContext(), "Please enter your Tent details", Toast.LENGTH_SHORT).show();
						}

					} else {
						Toast.makeText(BookingActivity_Contact.this,
								"PLease check network Connection",
								Toast.LENGTH_SHORT).show();

					}

				} else if (name.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(),
							"Please enter your name", Toast.LENGTH_SHORT)
							.show();
				} else if (mobile.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter your mobile number",
							Toast.LENGTH_SHORT).show();
				} else if (mobile.getText().toString().length() != 10) {
					Toast.makeText(getApplicationContext(),
							"Please enter a 10 digit mobile number",
							Toast.LENGTH_SHORT).show();
				} else if (!ValiDation.isValidEmail(email.getText().toString())) {
					Toast.makeText(BookingActivity_Contact.this,
							"Invalid Format of the Email", Toast.LENGTH_SHORT)
							.show();
					result = false;
				} else if (edit_address.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter your address", Toast.LENGTH_SHORT)
							.show();
				} else if (txt_pickuptime.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please select Pickup Time", Toast.LENGTH_SHORT)
							.show();
				} else if (txt_selectidproof.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please select id proof", Toast.LENGTH_SHORT)
							.show();
				} else if (edit_IdNumber.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter id proof number", Toast.LENGTH_SHORT)
							.show();
					}else if (name.getText().toString().equalsIgnoreCase("")) {
					Toast.makeText(getApplicationContext(),
							"Please enter you name", Toast.LENGTH_SHORT)
							.show();
				} else if (!ValiDation.isValidEmail(email.getText().toString())) {
					Toast.makeText(BookingActivity_Contact.this,
							"Invalid Format of the Email", Toast.LENGTH_SHORT)
							.show();
					result = false;
				} else if (edit_specialremarks.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter your special remarks", Toast.LENGTH_SHORT)
							.show();
				} else if (edit_address.getText().toString().length() > 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter your address", Toast.LENGTH_SHORT)
							.show();
				} else if (txt_pickuptime.getText().toString().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Please select Pickup Time", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
	}

	public void DoMsg(String Scode, String rcode) {
		
		// The Scode and rcode arguments are not read, and the Intent carries no extras.
		Intent in_payment = new Intent(this, OnlinePaymentActivity.class);
		startActivityForResult(in_payment, MY_ONLINEPAYMENT_REQ);
	}

	/**
	 * Only results for MY_ONLINEPAYMENT_REQ are handled. The alert built here can't be closed with
	 * the back key, and Cancel only closes it. Its message view is looked up after show() so the
	 * text can be centred.
	 */
	@Override	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		super.onActivityResult(requestCode, resultCode, data);		switch(requestCode) {			case MY_ONLINEPAYMENT_REQ:				if(resultCode == RESULT_OK){					buildAlertMessagePaymentFailed();				}			break;		}	}	private void buildAlertMessagePaymentFailed() {		AlertDialog.Builder builder = new AlertDialog.Builder(this);		builder.setMessage("Oops! Payment failed")				.setCancelable(false)				.setPositiveButton("Try Again",						new DialogInterface.OnClickListener() {							public void onClick(final DialogInterface dialog, final int id) {
								// "Try Again" rewrites the guest fields from the form as it is now
								// and reopens payment with the same blockRefNo. No new block
								// request is sent.
								editor.putString("blockRefNo", blockRefNo);
								// Only the name is trimmed; the other fields are stored exactly as
								// typed.
								editor.putString("guest_name", name.getText().toString().trim());
								editor.putString("guest_email", email.getText().toString());
								editor.putString("guest_phone", mobile.getText().toString());
								editor.putString("guest_address", edit_address.getText().toString());
								editor.putString("guest_ident", edit_IdNumber.getText().toString());
								editor.putString("guest_ident_type", txt_selectidproof.getText().toString());
								editor.putString("payment_mode", "BTC");
								
								editor.commit();

								// The block reference is passed as both arguments.
								DoMsg(blockRefNo,blockRefNo);
							}						})				.setNegativeButton("Cancel",						new DialogInterface.OnClickListener() {							public void onClick(final DialogInterface dialog, final int id) {								dialog.cancel();							}						});		final AlertDialog alert = builder.create();		alert.show();		final TextView textView = (TextView) alert		.findViewById(android.R.id.message);		textView.setGravity(Gravity.CENTER);	}

	/**
	 * Non-cancellable notice whose Ok button only closes it; the form stays as it was.
	 */
	public void DoNotDone() {
		AlertDialog.Builder bui = new AlertDialog.Builder(this);
		bui.setMessage("Not Available room please try again after some time");
		bui.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false).show();
	}

	/**
	 * Rebuilds the two-item list on every call and checks the item that matches Mr. A choice
	 * updates both Mr and txt_Mr and closes the dialog.
	 */
	public void ClickShowOtherSelectIntervalpopup() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select Mr.");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		click_popupSelectInterval.clear();
		click_popupSelectInterval.add("Mr");
		click_popupSelectInterval.add("Ms");

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice,
				click_popupSelectInterval);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		// Mr starts as "Mr", so the first time the dialog opens the first item is checked.
		if (Mr.equalsIgnoreCase("Mr")) {
			dialogList.setItemChecked(0, true);
		} else if (Mr.equalsIgnoreCase("Ms")) {
			dialogList.setItemChecked(1, true);
		}

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Mr = click_popupSelectInterval.get(position);
				txt_Mr.setText(click_popupSelectInterval.get(position));
				Dial.dismiss();
			}
		});
		Dial.show();
	}

	/**
	 * No item is pre-checked here, so an earlier choice is not shown when the dialog reopens.
	 */
	public void ClickShowSelectIDProofpopup() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select Select ID Proof");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		click_SelectIDProof.clear();
		click_SelectIDProof.add("Driving License");
		click_SelectIDProof.add("PAN Card");
		click_SelectIDProof.add("Passport");
		click_SelectIDProof.add("other");

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_SelectIDProof);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				txt_selectidproof.setText(click_SelectIDProof.get(position));
				Dial.dismiss();
			}
		});
		Dial.show();
	}

	/**
	 * The chosen text is stored in txt_pickuptime and later sent verbatim, URL-encoded, as
	 * pick_up_point.
	 */
	public void ClickShowPickuppopup() {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select Pickup Time/point");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		click_Pickup.clear();
		click_Pickup.add("8:15 AM from Railway station");
		click_Pickup.add("10:30 AM from Railway station");
		click_Pickup.add("10:30 AM from Airport");
		click_Pickup.add("2:30 PM from Railway station");
		click_Pickup.add("3:30 PM from Airport");

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_Pickup);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				txt_pickuptime.setText(click_Pickup.get(position));
				Dial.dismiss();
			}
		});

		Dial.show();

	}

	/**
	 * pos is the row index taken from the clicked label's id, so the choice lands in that
	 * traveller's food type label.
	 */
	public void ClickShowFoodTypepopup(final int pos) {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select FoodType");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		click_FoodType.clear();
		click_FoodType.add("Regular");
		click_FoodType.add("Jain");

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_FoodType);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				FoodTypeArray.get(pos).setText(
						click_FoodType.get(position));
				Dial.dismiss();
			}
		});
		Dial.show();
	}

	/**
	 * The list offers salutations, but the row label gets "Female" for "Ms" and "Male" for "Mr".
	 * That word is what GetPersonValue sends as gender.
	 */
	public void ClickShowGenderpopup(final int pos) {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select FoodType");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		click_Gender.clear();
		click_Gender.add("Mr");
		click_Gender.add("Ms");

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_Gender);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (click_Gender.get(position).equalsIgnoreCase("Ms")) {
					GenderArray.get(pos).setText("Female");
				} else if (click_Gender.get(position).equalsIgnoreCase("Mr")) {
					GenderArray.get(pos).setText("Male");
				}

				Dial.dismiss();
			}
		});
		Dial.show();
	}

	/**
	 * Unlike the other row popups, this one does not rebuild its list; it shows the list loaded
	 * from the database in onCreate.
	 */
	public void ClickShowCountrypopup(final int pos) {
		AlertDialog.Builder dialog1 = new AlertDialog.Builder(this);
		dialog1.setTitle("Select FoodType");

		LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final View layout = factory.inflate(R.layout.click_viewfile, null,
				false);
		ListView dialogList = (ListView) layout.findViewById(R.id.dialoglist);

		final AlertDialog Dial = dialog1.create();
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.select_dialog_singlechoice, click_Countrylist);
		dialogList.setAdapter(adapter);
		dialogList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

		Dial.setView(layout);

		dialogList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				CountryListArray.get(pos).setText(
						click_Countrylist.get(position) + "");
				Dial.dismiss();
			}
		});
		Dial.show();
	}

	/**
	 * Looks up every fixed view and wires the header buttons and the three form popups. The
	 * traveller rows are wired later, in TentDataDisplay.
	 */
	public void init() {
		btn = (Button) findViewById(R.id.submit);
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		edit_address = (EditText) findViewById(R.id.edit_address);
		edit_specialremarks = (EditText) findViewById(R.id.edit_specialremarks);
		edit_IdNumber = (EditText) findViewById(R.id.edit_IdNumber);
		txt_Mr = (TextView) findViewById(R.id.txt_Mr);
		txt_Mr.setText("Mr");
		txt_pickuptime = (TextView) findViewById(R.id.txt_pickuptime);
		txt_selectidproof = (TextView) findViewById(R.id.txt_selectidproof);
		slider = (SlideHolder) findViewById(R.id.drawer_layout);
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		// The home button is hidden on this screen.
		home = (Button) findViewById(R.id.home);home.setVisibility(View.GONE);
		header = (TextView)findViewById(R.id.header_txt);
		header.setText("Booking");
		linearlayout_Tentvalue = (LinearLayout) findViewById(R.id.linearlayout_Tentvalue);

		list.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				slider.toggle();
			}
		});

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes without clearing the stored booking values, unlike the system back key,
				// which onBackPressed handles.
				finish();
			}
		});

		txt_Mr.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClickShowOtherSelectIntervalpopup();
			}
		});

		txt_pickuptime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClickShowPickuppopup();
			}
		});

		txt_selectidproof.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				ClickShowSelectIDProofpopup();
			}
		});
	}

	/**
	 * The caller is callBookings. Both outcomes open a result screen and finish this one.
	 */
	public void SetMessages(boolean b) {
		if (b) {
			successDialog();
		} else {
			UnsuccessDialog();
		}
	}

	public void successDialog() {
		Intent in = new Intent(this, Booking_success_activity.class);
		startActivity(in);
		finish();
	}

	public void UnsuccessDialog() {
		Intent in = new Intent(this, Booking_UnSuccessfull_activity.class);
		startActivity(in);
		finish();
	}

	@Override
	public void onBackPressed() {
		// Returns to BookingActivity and clears every booking key this flow uses, except "emailid"
		// and "Packege", so a new booking starts empty. finish() closes this screen, so no super
		// call is made.
		Intent myinte = new Intent(BookingActivity_Contact.this,
				BookingActivity.class);
		startActivity(myinte);
		editor.putString("rooms1", "");
		editor.putString("occupant_child", "");
		editor.putString("occupant_adult", "");
		editor.putString("checkin_date", "");
		editor.putString("checkout_date", "");
		editor.putString("TentData", "");
		editor.putString("room_category_id", "");
		editor.putString("blockRefNo", "");
		editor.putString("guest_name", "");
		editor.putString("guest_email", "");
		editor.putString("guest_phone", "");
		editor.putString("guest_address", "");
		editor.putString("guest_ident", "");
		editor.putString("guest_ident_type", "");
		editor.putString("payment_mode", "");
		editor.commit();
		finish();
	}

	/**
	 * Unlike MsgShowForInvaliedArguments, pressing Ok here also finishes the activity, so the form
	 * is lost.
	 */
	public void ErrorMessage() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage("Please try after some time");
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton("Ok",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						finish();
					}
				});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Non-cancellable notice; Ok only closes it and leaves the form as it is.
	 */
	public void MsgShowForInvaliedArguments() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(
				this);
		builder.setMessage("Invalid Info. Please Check");
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton("Ok",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.setCancelable(false);
		builder.show();
	}
	/**
	 * Builds the traveller JSON members for NOp travellers, reading rows first..first+NOp-1 of the
	 * arry lists, which are one tent's rows. For example, NOp = 2 with both rows filled gives
	 * "1":{...},"2":{...}. The loop stops at the first incomplete traveller and shows a toast; the
	 * result is then "", whichever traveller it is.
	 */
	public String GetPersonValue(int first, int NOp)
	{
		boolean temp=true;
		String travellers="";
		try {
			
			String traveler_name;
			String age;
			String Gender;
			String traveler_mobileno;
			String foodType;
			String Country;
			// Keys are 1-based ("1", "2", ...), while the list indexes are first + j - 1.
			for (int j = 1; j <= NOp; j++) {
				 // The six values are read by the same index, and that works because
				 // TentDataDisplay fills all six lists together.
				 traveler_name = arryTravelerName.get(first + j - 1).getText().toString();
				 age = arryAge.get(first + j - 1).getText().toString();
				 Gender=arrytxt_Gender.get(first + j - 1).getText().toString();
				 traveler_mobileno = arryMobile.get(first + j - 1).getText().toString();
				 foodType = arrytxt_foodType.get(first + j - 1).getText().toString();
				 Country = arrytxt_Country.get(first + j - 1).getText().toString();
				 
				// A traveller counts as complete only when all six values are non-empty. Gender,
				// food type and country stay empty until picked from their popups.
				if ((!traveler_name.equalsIgnoreCase(""))
						&&(!age.equalsIgnoreCase(""))
						&&(!Gender.equalsIgnoreCase(""))
								&&(!traveler_mobileno.equalsIgnoreCase(""))
										&&(!foodType.equalsIgnoreCase(""))
												&&(!Country.equalsIgnoreCase(""))) 
				{
					if (traveler_name.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please enter your traveler name",
								Toast.LENGTH_SHORT).show();
					} else if (age.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please enter your age", Toast.LENGTH_SHORT)
								.show();
					} else if (Gender.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please select gender", Toast.LENGTH_SHORT)
								.show();
					} else if (traveler_mobileno.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please enter your mobile no", Toast.LENGTH_SHORT)
								.show();
					} else if (foodType.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please select food type", Toast.LENGTH_SHORT)
								.show();
					} else if (Country.equalsIgnoreCase("")) {
						Toast.makeText(getApplicationContext(),
								"Please select country", Toast.LENGTH_SHORT)
								.show();
					} 
					else
					{
					
							if(temp)
							{
							// Name, age and mobile go through JSONObject.quote, which adds the
							// quotes and escapes special characters. Gender, food type, country
							// and package are placed between plain quotes. If "Packege" holds
							// "Gold", package_val is "Gold Package". Each member ends with a comma
							// that is removed below.
							travellers += "\"" + j + "\"" + ":" + "{" + "\"name\":"
									+ JSONObject.quote(arryTravelerName.get(first + j - 1).getText().toString())	+ "," + "\"age\":"
									+ JSONObject.quote(arryAge.get(first + j - 1).getText().toString()) + ","
									+ "\"gender\":" + "\""
									+ arrytxt_Gender.get(first + j - 1).getText().toString()
									+ "\"" + "," + "\"mobile\":"
									+ JSONObject.quote(arryMobile.get(first + j - 1).getText().toString())
									+ "," + "\"food_type\":" + "\""
									+ arrytxt_foodType.get(first + j - 1).getText().toString()+ "\""
									+ "," + "\"nationality\":" + "\""
									+ arrytxt_Country.get(first + j - 1).getText().toString()+ "\""
									+"," + "\"package_val\":" + "\""
									+ preferance.getString("Packege", "")+" Package"+ "\""
									+ "},";
							}
							// Goes on to the next traveller and skips the break below.
							continue;
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(),
							"Please enter your details", Toast.LENGTH_SHORT)
					.show();
					// Drops the members built for earlier travellers, so the caller sees "" and
					// blocks the request.
					travellers="";
				}
				// stop at the first traveller whose details are incomplete
				break;
			}
			try {
				if(travellers.length()>0)
				{
				// Removes the trailing comma of the last member; for example "\"1\":{...},"
				// becomes "\"1\":{...}".
				travellers=travellers.substring(0, travellers.length()-1);
				}
				Log.e("System out", "abs :==   "+travellers);
                   return travellers;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			} catch (Exception e) {
			e.printStackTrace();
		}
		return travellers;
	}
	/**
	 * Clears the container and adds one block per tent, each with PNoOfPerson rows. The row lists
	 * are only appended to, never cleared, so their indexes match the rows on screen only when
	 * this runs once, as in onCreate.
	 */
	public void TentDataDisplay(ArrayList<String> PTent,
			ArrayList<String> PNoOfPerson) {

		linearlayout_Tentvalue.removeAllViews();
		if (PTent.size() > 0) {

			LinearLayout main_ll = new LinearLayout(this);
			LayoutParams param_main = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			main_ll.setLayoutParams(param_main);
			main_ll.setOrientation(LinearLayout.VERTICAL);

			for (int i = 0; i < PTent.size(); i++) {
				LayoutInflater infaltor = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				final View v = infaltor
						.inflate(R.layout.inflate_tent_adpater_layout, null);

				TextView txt_tentvalue = (TextView) v
						.findViewById(R.id.txt_tentvalue);
				// Titles run "Tent1", "Tent2" and so on, with no space.
				txt_tentvalue.setText("Tent" + (i + 1));
				LinearLayout ll_innerview = (LinearLayout) v
						.findViewById(R.id.ll_innerview);
				
				LinearLayout main_ll1 = new LinearLayout(this);
				LayoutParams param_main2 = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				main_ll1.setLayoutParams(param_main2);
				main_ll1.setOrientation(LinearLayout.VERTICAL);

				// A count of 0 adds no rows. On submit, GetPersonValue then returns "" for that
				// tent, which stops the request with the tent details toast.
				int NoP = Integer.parseInt(PNoOfPerson.get(i));

				if (NoP > 0) {
					for (int k = 0; k < NoP; k++) {
						LayoutInflater rowInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
						final View row = rowInflater.inflate(
								R.layout.tent_inflater_lay, null);
						
						// Each row comes from the same layout, so these ids repeat in every row.
						// The three labels get their ids replaced below.
						MyEditText edit_traveler_name = (MyEditText) row
								.findViewById(R.id.edit_traveler_name);
						MyEditText edit_age = (MyEditText) row
								.findViewById(R.id.edit_age);
						TextView txt_Gender = (TextView) row
								.findViewById(R.id.txt_Gender);
						GenderArray.add(txt_Gender);
						MyEditText edit_traveler_mobileno = (MyEditText) row
								.findViewById(R.id.edit_traveler_mobileno);
						TextView txt_foodType = (TextView) row
								.findViewById(R.id.txt_foodType);
						FoodTypeArray.add(txt_foodType);
						TextView txt_Country = (TextView) row
								.findViewById(R.id.txt_Country);
						CountryListArray.add(txt_Country);

						// The id is set to the row's index in GenderArray, FoodTypeArray and
						// CountryListArray, counted over all tents. The click handlers read it
						// back as the pos passed to the popups.
						txt_Gender.setId(GenderArray.size() - 1);
						txt_Gender.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// The id holds the label's position in GenderArray, so it can be
								// passed straight on as the popup's pos.
								Positi_values = v.getId();
								ClickShowGenderpopup(Positi_values);
							}
						});

						txt_foodType.setId(FoodTypeArray.size() - 1);
						txt_foodType.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Positi_values = v.getId();
								ClickShowFoodTypepopup(Positi_values);
							}
						});

						txt_Country.setId(CountryListArray.size() - 1);
						txt_Country.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								Positi_values = v.getId();
								ClickShowCountrypopup(Positi_values);
							}
						});
						
						
						// Set simple text Arrays....
						arryTravelerName.add(edit_traveler_name);
						arryAge.add(edit_age);
						arrytxt_Gender.add(txt_Gender);
						arryMobile.add(edit_traveler_mobileno);
						arrytxt_foodType.add(txt_foodType);
						arrytxt_Country.add(txt_Country);

						main_ll1.addView(row);
					}
					// Rows go into this tent's inner layout only when the tent has at least one
					// traveller; the tent header is added either way.
					ll_innerview.addView(main_ll1);
				}
				main_ll.addView(v);

			}
			linearlayout_Tentvalue.addView(main_ll);

		}
	}



	/**
	 * Sends the room block request. A non-cancellable progress dialog is shown first, the handler
	 * parses the answer in the background, and onPostExecute acts on the result on the UI thread.
	 */
	class Check_Block extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		BookingBean bookingBean;

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(BookingActivity_Contact.this);
			pd.setMessage("Please Wait");
			pd.setCancelable(false);
			pd.show();

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				System.out.println("DO URLS" + params[0]);

				try {
					BookingHandler parser = new BookingHandler(params[0]);
					// If parsing throws, the exception is only logged and bookingBean stays null.
					bookingBean = parser.parse();
					System.out.println("123456789");
					// If parse returns null, this call throws, the catch below logs it, and
					// bookingBean stays null, which onPostExecute treats as no answer.
					Log.d("System out", "b:===   "+bookingBean.Getscode());


				} catch (Exception e) {
					System.out.println("The error is"
							+ e.getLocalizedMessage());
					System.out.println("ERROR IS-" + e.getMessage());
					e.printStackTrace();
				}
			} catch (Exception e) {

				System.out.println("Following the erroe is-" + e.getMessage());
				e.printStackTrace();
			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			// The result is handled only while the progress dialog is still up; the dialog can't
			// be cancelled, so it normally is.
			if (pd.isShowing()) {

				if (pd.isShowing()) {
					pd.dismiss();
				}
				// No answer (the request or its parse failed) shows ErrorMessage. Rcode 101 leaves
				// the form as it is with a "not available" toast. Any other code stores the guest
				// fields and moves on to payment.
				if (bookingBean == null) {
					ErrorMessage();
				} else if (bookingBean.getRcode()==101) {
					Toast.makeText(getApplicationContext(), "Set of Rooms is currently not available", Toast.LENGTH_SHORT).show();
					pd.dismiss();
				}
				else
				{
					// The reference is kept both in the preferences and in blockRefNo, so "Try
					// Again" can reuse it without a new block request.
					editor.putString("blockRefNo", String.valueOf(bookingBean.Getscode()));
					blockRefNo=String.valueOf(bookingBean.Getscode());
					// These guest fields are the same ones "Try Again" rewrites before reopening
					// payment.
					editor.putString("guest_name", name.getText().toString().trim());
					editor.putString("guest_email", email.getText().toString());
					editor.putString("guest_phone", mobile.getText().toString());
					editor.putString("guest_address", edit_address.getText().toString());
					editor.putString("guest_ident", edit_IdNumber.getText().toString());
					editor.putString("guest_ident_type", txt_selectidproof.getText().toString());
					editor.putString("payment_mode", "BTC");
					
					editor.commit();

				DoMsg(bookingBean.getRcode()+"",bookingBean.Getscode());
				}
				pd.dismiss();

			}
            super.onPostExecute(result);
		}

	}

	/**
	 * Sends the final booking request. Here doInBackground only builds Booking_finals_Handler from
	 * the URL; parse() runs later, in onPostExecute, on the UI thread.
	 */
	class callBookings extends AsyncTask<String, Void, Void>{
		ProgressDialog prog;
		Booking_finals_Handler parser;
		booking_final_bean bookingFinal;
		@Override
		protected void onPreExecute() {

			prog=new ProgressDialog(BookingActivity_Contact.this);
			prog.setMessage("Please Wait");
			prog.setCancelable(false);
			prog.show();
			super.onPreExecute();
		}


		@Override
		protected Void doInBackground(String... params) {


			try
			{
				Log.i("Info", "Booking final url - "+params[0]);
				System.out.println("FINAL URL IS -"+params[0]);
				// If this throws, parser stays null, the parse call in onPostExecute then throws,
				// and ErrorMessage is shown.
				parser = new Booking_finals_Handler(params[0]);

			}
			catch(Exception e)
			{

				System.out.println("The error is -"+e.getMessage());
				e.printStackTrace();
			}


			return null;
		}


		@Override
		protected void onPostExecute(Void result) {
			if(prog.isShowing())
			{
				try
				{
					bookingFinal=parser.parse();
					// A non-empty result goes through Boolean.parseBoolean, so "true" in any case
					// counts as success and anything else, such as "yes", counts as failure. An
					// empty result is also a failure.
					if(!bookingFinal.getRes().equals(""))
					{

						boolean rb=Boolean.parseBoolean(bookingFinal.getRes());
						SetMessages(rb);

					}
					else
					{

						SetMessages(false);
					}



					System.out.println(":DIGITAL RESPONSE IS-"+bookingFinal.getRes());

				}	
				catch(Exception e)
				{
					System.out.println("TRY GENERATE THE ERROR"+e.getMessage());
					e.printStackTrace();
					ErrorMessage();
				}	

				// Dismissed after success, failure or error; the result screens or the error
				// dialog are already open by then.
				prog.dismiss();

			}

		}
	}

}
