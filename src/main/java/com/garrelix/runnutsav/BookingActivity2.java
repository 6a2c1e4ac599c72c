/*
 * Shows the final booking step: it takes a list of Rate entries and the room, occupant and date
 * choices from the launching intent, lets the user pick a room category, and fills the price
 * fields from the first Rate whose category name matches. updatechanges is the one place that sets
 * selectedRate and the price fields, and the final button needs both filled before it writes the
 * choices to the shared preferences file and opens the contact screen. Check_Block is a background
 * task that parses a block request from a URL; on response code 200 it stores the block reference
 * and moves on to the contact screen through DoMsg. The final button passes its choices on through
 * the preferences file, not through intent extras.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.CheckAvalable.BookingBean;
import com.garrelix.runnutsav.CheckAvalable.BookingHandler;
import com.garrelix.runnutsav.CheckAvalable.Rate;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;

import java.util.ArrayList;

public class BookingActivity2 extends Activity implements OnClickListener
{

	
	TextView txt_select_class_type;
	TextView txt_room_category;
	TextView  txtpaymentmode;
	Button btnfinal;
	Button back;
	 Button list;
	Button home;
	TextView header;
	SharedPreferences preferance;
	private Editor editor ;
	View view;
	TextView txtmrp,txtbasetax,txtaop,txtcheckindate,txtcheckoutdate;
	TextView txttents;
	/**
	 * Set only by updatechanges, either to the matched Rate or to null when the last lookup found
	 * no match; the final button goes on only when it is non-null.
	 */
	Rate selectedRate=null;
	/**
	 * The Rate list from the "xyz" extra; onCreate and every updatechanges call dereference it, so
	 * the launching intent must supply it.
	 */
	ArrayList<Rate> rows;
	/**
	 * Copies of the intent extras, kept so the final button can write them to the preferences;
	 * getStringExtra gives null for any extra that is missing.
	 */
	String rooms1="";
	String occupant_child="";
	String occupant_adult="";
	String startdate = "";
	String enddate = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_final);
		// Same preferences file as the other booking screens here; this one editor is reused for
		// every write, and each group of writes ends in commit().
		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		init();
		
		 // init() has already run at this point, so txttents was filled from the "rooms" extra
		 // before these fields are read.
		 rows=(ArrayList<Rate>) getIntent().getSerializableExtra("xyz");
		 rooms1 = getIntent().getStringExtra("rooms");
		 occupant_child = getIntent().getStringExtra("occupant_child");
		 occupant_adult = getIntent().getStringExtra("occupant_adult");
		 startdate = getIntent().getStringExtra("startdate");
		 enddate = getIntent().getStringExtra("enddate");
		 
		 
		System.out.println("Hello length is-"+rows.size());
		
		btnfinal.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) 
			{
				// txt_room_category is set by the category dialog, and the other three fields are
				// filled or cleared together by updatechanges, so an empty price field means no
				// category has matched yet.
				if(txt_room_category.getText().toString().equals("")||txtbasetax.getText().toString().equals("")||txtaop.getText().toString().equals("")||txtmrp.getText().toString().equals(""))
				{
					Toast.makeText(BookingActivity2.this, "Missing The Values", Toast.LENGTH_SHORT).show();
				}	
				
				else
				{
					if(IsNetworkConnection.checkNetworkConnection(BookingActivity2.this))
					{
						
						
						// With the fields filled, selectedRate is normally set too; if it is null
						// the click does nothing.
						if(selectedRate!=null)
						{
							
							
							
							// The choices reach BookingActivity_Contact through the preferences;
							// commit() writes synchronously, so they are stored before the next
							// screen starts.
							editor.putString("rooms1", rooms1);
							editor.putString("occupant_child", occupant_child);
							editor.putString("occupant_adult", occupant_adult);
							editor.putString("room_category_id", selectedRate.getRoom_category_id());
							
							editor.commit();
							Intent in=new Intent(BookingActivity2.this,BookingActivity_Contact.class);
							startActivity(in);
						}
						
					}
					else
					{
						Toast.makeText(BookingActivity2.this, "Please Check Network Connection", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		
		
	}


	
	
	
		/**
		 * Binds the views of booking_final and sets the header; it must run after setContentView
		 * and before onCreate attaches the final-button listener, which needs btnfinal.
		 */
		public void init()
		{
			btnfinal=(Button)findViewById(R.id.btn_booking_final);
			txtpaymentmode=(TextView)findViewById(R.id.txt_booking_final_paymentMode);
			txt_room_category=(TextView)findViewById(R.id.txt_booking_final_roomcategory);
			txtmrp=(TextView)findViewById(R.id.booking_final_txtmrp);
			txtaop=(TextView)findViewById(R.id.booking_final_txtaop);
			txtbasetax=(TextView)findViewById(R.id.booking_final_txtbasetax);
			
			txtcheckindate=(TextView)findViewById(R.id.booking_txt_final_Check_InDate);
			txtcheckoutdate=(TextView)findViewById(R.id.booking_txt_final_Check_outDate);
			txttents=(TextView)findViewById(R.id.booking_final_Tents);
			// Shows the "rooms" extra directly; onCreate later reads the same extra into rooms1.
			txttents.setText(getIntent().getStringExtra("rooms"));
			back=(Button)findViewById(R.id.back);
			list=(Button)findViewById(R.id.list);
			list.setVisibility(View.GONE);
			home=(Button)findViewById(R.id.home);
			home.setVisibility(View.GONE);
			header=(TextView)findViewById(R.id.header_txt);
			header.setText("Booking");

			// back is the only view this method registers with the activity's onClick.
			back.setOnClickListener(this);
			
		}




		@Override
		public void onClick(View v) 
		{

			// finish() does not return early; the switch below still runs for back and falls to
			// default, since its id matches no case.
			if(v==back)
			{
				finish();
			}


			// The room-category and payment-mode rows open their pickers, and each picker writes
			// the choice into the matching TextView.
			switch (v.getId()) 
			{
			case R.id.layout_booking_final_booking_final_roomcategory:
				select_room_cate_by(txt_room_category);
				break;
			case R.id.layout_booking__final_paymentMode:
				select_paymentMode(txtpaymentmode);
				break;

			default:
				break;
			}
		}

		/**
		 * Two-choice picker: each row writes its fixed code into txt and closes the dialog; this
		 * method puts the code only into txt.
		 */
		public void select_paymentMode(final TextView txt)
		{
			final Dialog dialog=new Dialog(BookingActivity2.this);
			dialog.setTitle("Select Payment Mode");
			dialog.setContentView(R.layout.dialog_select_paymentmode);
			dialog.setCancelable(true);
			LinearLayout lv1=(LinearLayout)dialog.findViewById(R.id.lv_selectPayment1);
			LinearLayout lv2=(LinearLayout)dialog.findViewById(R.id.lv_selectPayment2);
			lv1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					txt.setText("BTC");
					dialog.dismiss();
				}
			});
			lv2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) 
				{
					txt.setText("PAH");
					dialog.dismiss();
				}
			});


			dialog.show();
		}

		/**
		 * Same pattern as select_paymentMode, with four fixed labels written into the passed
		 * TextView.
		 */
		private void select_class_type(final TextView txt_select_class_type2)
		{
			final Dialog dialog=new Dialog(BookingActivity2.this);
			dialog.setContentView(R.layout.dialog_select_class_type);
			dialog.setTitle("Select Class Type");
			dialog.setCancelable(true);
			LinearLayout lv1=(LinearLayout)dialog.findViewById(R.id.layout_class_1);
			LinearLayout lv2=(LinearLayout)dialog.findViewById(R.id.layout_class_2);
			LinearLayout lv3=(LinearLayout)dialog.findViewById(R.id.layout_class_3);
			LinearLayout lv4=(LinearLayout)dialog.findViewById(R.id.layout_class_4);
			lv1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v)
				{

					txt_select_class_type2.setText("Single");
					dialog.dismiss();

				}
			});
			lv2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) 
				{
					txt_select_class_type2.setText("Double");
					dialog.dismiss();

				}
			});
			lv3.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v)
				{
					txt_select_class_type2.setText("Triple");			
					dialog.dismiss();
				}
			});
			lv4.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v)
				{
					txt_select_class_type2.setText("Quad");			
					dialog.dismiss();
				}
			});



			dialog.show();
		}

		/**
		 * Each row writes a display label into txt and looks up prices with a separate name
		 * string; only the name passed to updatechanges has to equal a Rate's room category name.
		 */
		public void select_room_cate_by(final TextView txt)
		{
			final Dialog dialog=new Dialog(BookingActivity2.this);
			dialog.setTitle("Select Room");
			dialog.setContentView(R.layout.dialog_select_room_category);
			LinearLayout lv1=(LinearLayout)dialog.findViewById(R.id.lv_dialog_room_cat1);
			LinearLayout lv2=(LinearLayout)dialog.findViewById(R.id.lv_dialog_room_cat2);
			LinearLayout lv3=(LinearLayout)dialog.findViewById(R.id.lv_dialog_room_cat3);
			lv1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					txt.setText("Premium Tents");
					updatechanges("Premium Tent");
					dialog.dismiss();
				}
			});
			lv2.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v)
				{
					txt.setText("Deluxe AC Swiss Cottages");
					updatechanges("Deluxe AC Swiss Cottages");
					dialog.dismiss();
				}
			});
			lv3.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					txt.setText("Non-AC Swiss Cottages");
					updatechanges("Non-AC Swiss Cottages");
					dialog.dismiss();
				}
			});



			dialog.show();
		}

		/**
		 * Clears selectedRate first, so a failed lookup never keeps the previous category's rate.
		 * Rows are scanned in order and only the first Rate whose category name equals
		 * roomCategoryName exactly (case-sensitive) is used; the b flag skips later duplicates.
		 */
		public void updatechanges(String roomCategoryName)
		{
			boolean b=false;
			selectedRate=null;
			for(int i=0;i<rows.size();i++)
			{
				Rate tempr=rows.get(i);
				if(!b && tempr.getroom_category_name().equals(roomCategoryName))
				{
					b=true;
					// MRP and AOP are rounded to whole numbers through a string round-trip: an MRP
					// of 4999.5 becomes "5000" and 4999.4 becomes "4999", and a value that is not
					// numeric throws NumberFormatException. Base tax is shown unrounded.
					txtmrp.setText(String.valueOf(Math.round(Double.parseDouble(tempr.getMrp()+""))));
					txtbasetax.setText(tempr.getBaseTax()+"");
					txtaop.setText(String.valueOf(Math.round(Double.parseDouble(tempr.getAop()+""))));
					txtcheckindate.setText(getIntent().getStringExtra("startdate"));
					txtcheckoutdate.setText(getIntent().getStringExtra("enddate"));
					
					selectedRate=tempr;
					// The rounded MRP is also saved as transAmount, so the stored amount equals
					// the figure on screen.
					editor.putString("transAmount", String.valueOf(Math.round(Double.parseDouble(tempr.getMrp()+""))));
					editor.commit();
					Log.i("okrs",""+tempr.getroom_category_name());
					Log.i("okrs",""+tempr.getRoom_category_id());
				}
			}
			
			// No match: the price fields are blanked so that the final button's empty check blocks
			// the booking.
			if(!b)
			{
				selectedRate=null;
				txtmrp.setText("");
				txtaop.setText("");
				txtbasetax.setText("");
			}
			
			
		}
		

		
		/**
		 * Background block request: params[0] is the URL given to BookingHandler, so execute()
		 * must get at least one string.
		 */
		class Check_Block extends AsyncTask<String, Void, Void>
		{
			ProgressDialog pd;
			BookingBean bookingBean;
			@Override
			protected void onPreExecute() {
				// The dialog cannot be cancelled, so the user cannot leave before onPostExecute
				// runs.
				pd = new ProgressDialog(BookingActivity2.this);
				pd.setMessage("Please Wait");
				pd.setCancelable(false);
				pd.show();
				super.onPreExecute();
			}
			@Override
			protected Void doInBackground(String... params) {
				try{
					System.out.println("DO URLS"+params[0]);
					try
					{
						// A parse failure is caught and printed, which leaves bookingBean null;
						// onPostExecute treats that as not available.
						BookingHandler parser=new BookingHandler(params[0]);
						bookingBean=parser.parse();
						System.out.println("123456789");
					}
					
					catch (Exception e) 
					{
						System.out.println("The error is"+e.getLocalizedMessage());
						System.out.println("ERROR IS-"+e.getMessage());
						e.printStackTrace();
						
					}
					
					
				}
				
				catch (Exception e) 
				{
					System.out.println("Following the erroe is-"+e.getMessage());
					e.printStackTrace();
				}
				
				return null;
			}
			@Override
			protected void onPostExecute(Void result) 
			{
				// The result is handled only while the progress dialog is still showing.
				if (pd.isShowing()) 
				{
					
					// Only rcode 200 counts as a successful block. Any other code, or no answer,
					// shows the not-available toast.
					if(bookingBean == null || bookingBean.getRcode()!=200)
					{
						Toast.makeText(getApplicationContext(), "Set of Rooms is currently not available", Toast.LENGTH_SHORT).show();
						pd.dismiss();
					}
					else
					{

						// The scode is saved as blockRefNo before navigating, so the next screen
						// can read it from the preferences.
						editor.putString("blockRefNo", bookingBean.Getscode());
						editor.commit();
						// The arguments go in as (rcode text, scode); DoMsg puts its second
						// argument, the scode, under the "rcode" extra and only prints the first.
						DoMsg(bookingBean.getRcode()+"",bookingBean.Getscode());

					}
					if(pd.isShowing())
					{
						pd.dismiss();
					}
					
					
				}
				super.onPostExecute(result);
			}
			
		}




		/**
		 * Opens BookingActivity_Contact and finishes this screen, so going back from the contact
		 * screen does not return here.
		 */
		public void DoMsg(String Scode, String rcode) 
		{


			Intent myintent=new Intent(BookingActivity2.this,BookingActivity_Contact.class);
			myintent.putExtra("rcode",rcode);
			System.out.println("FFFFFF-"+Scode);
			startActivity(myintent);
			finish();

		}
		/**
		 * Shows a notice that cannot be cancelled; only its Ok button closes it.
		 */
		public void DoNotDone()

		{

			AlertDialog.Builder bui= new AlertDialog.Builder(BookingActivity2.this);
			bui.setMessage("Not Available room please try again after some time");

			 bui.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			       public void onClick(DialogInterface dialog, int id) {
			           dialog.dismiss();
			       }
			   })
			       .setCancelable(false).show();
			 

		}

		/**
		 * Starts BookingActivity itself before the default back handling finishes this screen, so
		 * back leads there rather than to whatever sits below in the stack.
		 */
		@Override
		public void onBackPressed() {
			Intent myinte=new Intent(BookingActivity2.this,BookingActivity.class);
			startActivity(myinte);
			super.onBackPressed();
		}
		 
}
