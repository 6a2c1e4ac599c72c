/*
 * Runs the sign-up form: it checks the required fields in a fixed order, builds a one-element JSON
 * array from the inputs and hands it with the sign-up URL to post_async under the tag "signup".
 * responseofsignup takes a JSON array reply and reads its first object. A umId of "0" shows the
 * server's status text; any other value saves the user's fields in the preferences file named by
 * Constants.PRE and opens LogInActivity. A date picker dialog fills the birth date field, and a
 * layout listener hides the bottom bar while the root view is shrunk, as by a soft keyboard.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class SignupActivity extends Activity implements View.OnClickListener{

	SharedPreferences preferance;
	/**
	 * Created once in onCreate and reused by responseofsignup; the stored values persist only when
	 * commit is called.
	 */
	SharedPreferences.Editor editor;
	EditText fname,lname,phone,email,password,repassword,birthdate;
	Button submit, cancel, birth_btn,back;
	/**
	 * year, month and day start at today's date and are overwritten by each picked date; month is
	 * zero-based like Calendar.MONTH.
	 */
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	private int month = Calendar.getInstance().get(Calendar.MONTH);
	private int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	/**
	 * Passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_PICKER_ID = 1111; 
	RelativeLayout activityRoot;
	LinearLayout bottom_br;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);
		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();
		// init must run before the listeners are set below, because the view fields stay null
		// until then.
		init();
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		cancel.setOnClickListener(this);
		birth_btn.setOnClickListener(this);
		final View activityRootView = findViewById(R.id.activityRoot);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The root view spans the whole window, so a shrunk activity root gives a
                    // positive difference. Example: 1920 - 1200 = 720, which is over 100, so the
                    // bar is hidden.
                    int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                    if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                    	// INVISIBLE keeps the bar's space in the layout, unlike GONE.
                    	bottom_br.setVisibility(View.INVISIBLE);
                    }else{
                    	bottom_br.setVisibility(View.VISIBLE);
                    }
                }
        });
	}
	private void init(){
		back=(Button)findViewById(R.id.back);
		submit=(Button)findViewById(R.id.submit);
		cancel=(Button)findViewById(R.id.cancel);
		birth_btn = (Button)findViewById(R.id.birth_btn);
		fname=(EditText)findViewById(R.id.first_name);
		lname=(EditText)findViewById(R.id.last_name);
		phone=(EditText)findViewById(R.id.phone);
		email=(EditText)findViewById(R.id.email);
		password=(EditText)findViewById(R.id.password);
		repassword=(EditText)findViewById(R.id.repassword);
		birthdate=(EditText)findViewById(R.id.birth_date);
		activityRoot=(RelativeLayout)findViewById(R.id.activityRoot);
		bottom_br=(LinearLayout)findViewById(R.id.bottom_br);
	}
	@Override
	public void onClick(View v) {
		// Independent if checks: back and cancel both close the screen without saving anything.
		if(v==back){
			this.finish();
		}
		if(v==submit){
			insert();
		}
		if(v==cancel){
			this.finish();
		}
		if (v == birth_btn) {
			// showDialog calls onCreateDialog only on the first request for this id and reuses
			// that dialog afterwards.
			showDialog(DATE_PICKER_ID);
		}
	}
	// open date picker
		private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
			public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
				year = selectedYear;
				month = selectedMonth;
				day = selectedDay;
				// No zero padding. Example: picking 5 March 1990 gives selectedMonth 2, so the
				// text is "1990-3-5".
				birthdate.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day));
			}
		};
		
		@SuppressWarnings("deprecation")
		@Override
		protected Dialog onCreateDialog(int id) {
			switch (id) {
			case DATE_PICKER_ID:
				// The dialog opens on the last picked date. Until a date is picked, year, month
				// and day hold today's date.
				return new DatePickerDialog(this, pickerListener, year, month, day);
			}
			// Any id other than DATE_PICKER_ID gets no dialog.
			return null;
		}
	private void insert() {
		// These three values are read before validation; email, password and birth date are read
		// from their views when the body is built.
		String firstname=fname.getText().toString();
		String lastname=lname.getText().toString();
		String mobilenumber=phone.getText().toString();
		
		// Checks run in order and only the first empty field, or a confirm password that differs,
		// is reported. Last name and birth date are not checked here.
		if(TextUtils.isEmpty(fname.getText().toString())){
			Toast.makeText(SignupActivity.this, "Enter first name", Toast.LENGTH_LONG).show();
		}
		else if(TextUtils.isEmpty(phone.getText().toString())){
			Toast.makeText(SignupActivity.this, "Enter Mobile Number", Toast.LENGTH_LONG).show();
		}
		
		else if(TextUtils.isEmpty(email.getText().toString())){
			Toast.makeText(SignupActivity.this, "Enter Email Number", Toast.LENGTH_LONG).show();
		}
		
		else if(TextUtils.isEmpty(password.getText().toString())){
			Toast.makeText(SignupActivity.this, "Enter password", Toast.LENGTH_LONG).show();
		}
		else if(TextUtils.isEmpty(repassword.getText().toString())){
			Toast.makeText(SignupActivity.this, "Enter confirm password", Toast.LENGTH_LONG).show();
		}
		else if(!password.getText().toString().equals(repassword.getText().toString())){
			Toast.makeText(SignupActivity.this, "Password and confirm password do not match", Toast.LENGTH_LONG).show();
		}
		else{
		// The action parameter is appended directly to Constants.SERVER_URL.
		String url = Constants.SERVER_URL+"action=Signup";
		Log.i("posturl", "66666666666666666666666666666666");
		// JSONObject.quote wraps each value in double quotes and escapes quotes, backslashes and
		// control characters. A name such as Ann "A" therefore stays one JSON string.
		String postJson ="[{\"umFirstName\":"+JSONObject.quote(firstname)+","+
		"\"umEmail\":"+JSONObject.quote(email.getText().toString())+","+
		"\"umLastName\":"+JSONObject.quote(lastname)+","+
		"\"umPhone\":"+JSONObject.quote(mobilenumber)+","+
		"\"umPassword\":"+JSONObject.quote(password.getText().toString())+","+
		"\"umDOB\":"+JSONObject.quote(birthdate.getText().toString())+","+
		"\"umDeviceToken\":"+JSONObject.quote(preferance.getString("devicetoken", ""))+
		"}]";
		System.out.println("     "+ url);
		// post_async receives this activity and the tag "signup", then the URL and the JSON body
		// as two execute arguments.
		new post_async(SignupActivity.this, "signup").execute(url,postJson);
		}
	}
	public void responseofsignup(String str){
		Log.d("System out", "response of login" + str);
		try {
			// Only the first array element is read; an empty array makes getJSONObject(0) throw,
			// which ends in the catch below.
			JSONArray jarray = new JSONArray(str);
			JSONObject jobj = jarray.getJSONObject(0);
			// Only the exact umId "0" counts as a rejection; every other value, including an empty
			// one, is treated as success.
			if(jobj.getString("umId").equalsIgnoreCase("0")){
				Toast.makeText(SignupActivity.this,""+jobj.getString("status"), Toast.LENGTH_LONG).show();
			}else{
				// getString throws on any missing key. The catch then ends the method with a
				// toast, so commit runs only after every field has been read.
				editor.putString("umId", jobj.getString("umId"));
				editor.putString("umFirstName", jobj.getString("umFirstName"));
				editor.putString("umLastName", jobj.getString("umLastName"));
				editor.putString("umPhone", jobj.getString("umPhone"));
				editor.putString("umUsername", jobj.getString("umUsername"));
				editor.putString("umEmail", jobj.getString("umEmail"));
				editor.putString("umDOB", jobj.getString("umDOB"));
				editor.commit();
				Intent i=new Intent(SignupActivity.this,LogInActivity.class);
				// This activity is not finished, so pressing back from the login screen returns to
				// the filled form.
				startActivity(i);
			}

		} catch (Exception e){
			Toast.makeText(SignupActivity.this, "Please try after some time", Toast.LENGTH_LONG).show();
		}
	}
	
}
