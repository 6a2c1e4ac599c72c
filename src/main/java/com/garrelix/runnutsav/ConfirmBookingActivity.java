/*
 * Builds an editable list of travellers for a package booking. onCreate reads the traveller total
 * and per-category counts from shared preferences, then creates that many blank person records in
 * arraymap. It hands them to the inner adapter, whose rows edit those records in place by
 * position. The confirm button reads the same list back out as toasts, so the adapter and the
 * activity share arraymap and person_cn as their only state.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.person;

import java.util.ArrayList;
import java.util.HashMap;

public class ConfirmBookingActivity extends Activity implements OnClickListener {
	private SharedPreferences pererance;
	private Editor editor;
	ListView person_ls;
	Button confirm_btn,back,list,next;
	ArrayList<person> arraymap;
	/**
	 * Counts read in onCreate; adult1 goes up by one on every Adult pick in a row's dialog, so
	 * picking Adult twice for the same person counts twice.
	 */
	int person_cn,adult,inflat,child,extra,adult1,inflat1,child1,extra1;
	TextView header;
	View viewSelected;
	

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booking_activity1);
		
		pererance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor=pererance.edit();
		// Each key must hold an integer string stored earlier; a missing key or a non-numeric
		// value makes parseInt throw NumberFormatException and ends onCreate. person_total decides
		// how many rows the list shows.
		person_cn=Integer.parseInt(pererance.getString("person_total", ""));
		adult=Integer.parseInt(pererance.getString("adult", ""));
		inflat=Integer.parseInt(pererance.getString("Extra_per", ""));
		child=Integer.parseInt(pererance.getString("infant", ""));
		extra=Integer.parseInt(pererance.getString("child", ""));
		
		
		// init must run before the loop because it creates arraymap; the loop then adds exactly
		// person_cn blank records, matching getCount, so every arraymap.get(position) in the
		// adapter stays in range. Gender starts as "", so each row's toggle first shows unchecked.
		init();
		for(int i=0;i<person_cn;i++){
			person m=new person();
			m.setName("");
			m.setGender("");
			m.setCategory("");
			arraymap.add(m);
		}
		person_adapter p=new person_adapter(this);
		person_ls.setAdapter(p);
	}
	private void init() {
		back = (Button) findViewById(R.id.back);
		list=(Button) findViewById(R.id.list);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Booking My Package");

		person_ls=(ListView)findViewById(R.id.person_ls);
		arraymap=new ArrayList<person>();
		confirm_btn=(Button)findViewById(R.id.confirm_btn);
		
		
		confirm_btn.setOnClickListener(this);
	}
	/**
	 * Takes its row count from person_cn and its row data from the outer arraymap rather than from
	 * any list of its own.
	 */
	public class person_adapter extends BaseAdapter{
		LayoutInflater infaltor;
		HashMap<String, String> sharelist;
		ArrayList<HashMap<String, String>> map;
		Activity activity;
		public person_adapter(Activity context) {
			activity=context;
			infaltor=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public int getCount() {
			return person_cn;
		}
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row, filled from arraymap at this position, and its listeners
			// write straight into arraymap there.
			View v=infaltor.inflate(R.layout.booking_adapter, null);
			
			final EditText name=(EditText)v.findViewById(R.id.fullname);
			final ToggleButton gender=(ToggleButton)v.findViewById(R.id.toggle);
			final LinearLayout sel_adult=(LinearLayout)v.findViewById(R.id.sel_adult);
			final TextView sel_adult_txt=(TextView)v.findViewById(R.id.sel_adult_txt);
			// a row shown again shows what its person already holds
			name.setText(arraymap.get(position).getName());
			gender.setChecked(arraymap.get(position).getGender().equals("Male"));
			sel_adult_txt.setText(arraymap.get(position).getCategory());
			
			// Added after setText above, so filling the row does not fire it; each later keystroke
			// copies the whole field text into the record at this position.
			name.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					arraymap.get(position).setName(name.getText().toString());
					
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					
				}
				
				@Override
				public void afterTextChanged(Editable s) {
					
				}
			});
			gender.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Checked stores Male and unchecked stores Female; until the toggle is first
					// clicked, the record keeps its earlier gender, which is "" for a new row.
					if(gender.isChecked()){
						arraymap.get(position).setGender("Male");
					}else{
						arraymap.get(position).setGender("Female");
					}
					
				}
			});
			sel_adult.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					final Dialog dialog=new Dialog(ConfirmBookingActivity.this,R.style.Transparent);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// Not cancelable, so the dialog closes only through one of the four choices,
					// each of which dismisses it, sets the row label and stores the same text as
					// the category.
					dialog.setCancelable(false);
					dialog.setContentView(R.layout.bokkingcategory);
					LinearLayout adult_popup=(LinearLayout)dialog.findViewById(R.id.adult_popup);
					LinearLayout infants_popup=(LinearLayout)dialog.findViewById(R.id.infants_popup);
					LinearLayout extra_popup=(LinearLayout)dialog.findViewById(R.id.extra_popup);
					LinearLayout child_popup=(LinearLayout)dialog.findViewById(R.id.child_popup);
					adult_popup.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							sel_adult_txt.setText("Adult");
							arraymap.get(position).setCategory("Adult");
							adult1++;
						}
					});
					infants_popup.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							sel_adult_txt.setText("Infants");
							arraymap.get(position).setCategory("Infants");

						}
					});
					extra_popup.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							sel_adult_txt.setText("Extra Person");
							arraymap.get(position).setCategory("Extra Person");
							

						}
					});
					child_popup.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							sel_adult_txt.setText("Child");
							arraymap.get(position).setCategory("Child");
							
						}
					});
					dialog.show();
				}
			});
			
				return v;		
		}
	}
	@Override
	public void onClick(View v) {
		// Shows one toast per traveller, in list order, with name, category and gender; a field
		// never filled shows as an empty gap.
		if(v==confirm_btn){
			for(int i=0;i<person_cn;i++){
				Toast.makeText(this, " "+arraymap.get(i).getName()+" "+arraymap.get(i).getCategory()+" "+arraymap.get(i).getGender(), 3000).show();
			}
		}
	}

}
