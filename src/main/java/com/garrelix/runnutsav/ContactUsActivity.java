/*
 * Runs a contact screen that sends an enquiry form to the server and offers direct call and email
 * shortcuts. Submit runs insert, which checks the five fields and, if all are filled, builds a
 * one-object JSON array and posts it with post_async. responseofcontact reads a reply array and,
 * on a true status, opens a confirmation dialog whose OK closes the screen. A layout listener
 * hides the border strip while the soft keyboard is up.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.SlideHolder;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactUsActivity extends Activity implements OnClickListener {
	Button back, submit,list;
	TextView header;
	EditText name, email, mobile, subject, msg;
	LinearLayout tollfree,phone_no,mail,border;
	RelativeLayout activityRoot;
	SlideHolder slider;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		back = (Button) findViewById(R.id.back);
		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Contact Us");
		slider=(SlideHolder)findViewById(R.id.drawer_layout);
		list=(Button) findViewById(R.id.list);
		list.setVisibility(View.INVISIBLE);
		name = (EditText) findViewById(R.id.name);
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);
		subject = (EditText) findViewById(R.id.subject);
		msg = (EditText) findViewById(R.id.comment);
		submit = (Button) findViewById(R.id.submit);
		tollfree= (LinearLayout) findViewById(R.id.tollfree);
		phone_no= (LinearLayout)findViewById(R.id.phoneno);
		mail= (LinearLayout) findViewById(R.id.email_ll);
		activityRoot = (RelativeLayout) findViewById(R.id.activityRoot);
		list.setVisibility(View.INVISIBLE);

		list.setOnClickListener(this);
		back.setOnClickListener(this);
		submit.setOnClickListener(this);
		tollfree.setOnClickListener(this);
		phone_no.setOnClickListener(this);
		mail.setOnClickListener(this);
		
		// hide the border while the soft keyboard shrinks the layout
		final View activityRootView =findViewById(R.id.activityRoot);
		border=(LinearLayout)findViewById(R.id.border);
	    activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener() {
	        @Override
	        public void onGlobalLayout() {
	            // Root view height minus this layout's height grows when the soft keyboard
	            // squeezes the window. For example, 1920 - 1150 = 770 is over 100 pixels, so the
	            // border hides, while a small gap such as 60 leaves it visible. The check reruns
	            // on every layout pass.
	            int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
	            if (heightDiff > 100) {
	                border.setVisibility(View.INVISIBLE);
	            }
	            else{
	            	border.setVisibility(View.VISIBLE);
	            }
	         }
	    });
	    

	}

	private void insert() {
		String firstname = name.getText().toString();
		String emailadd = email.getText().toString();
		String mobileno = mobile.getText().toString();
		String sub = subject.getText().toString();
		String comment = msg.getText().toString();

		// Checks run in the order name, mobile, email, subject, message; only the first empty
		// field gets a toast, and nothing is sent.
		if (TextUtils.isEmpty(name.getText().toString())) {
			Toast.makeText(ContactUsActivity.this, "Enter first name", 5000)
					.show();
		}

		else if (TextUtils.isEmpty(mobile.getText().toString())) {
			Toast.makeText(ContactUsActivity.this, "Enter Mobile Number", 5000)
					.show();
		}

		else if (TextUtils.isEmpty(email.getText().toString())) {
			Toast.makeText(ContactUsActivity.this, "Enter Email Number", 5000)
					.show();
		}

		else if (TextUtils.isEmpty(subject.getText().toString())) {
			Toast.makeText(ContactUsActivity.this, "Enter password", 5000)
					.show();
		}
		else if (TextUtils.isEmpty(msg.getText().toString())) {
			Toast.makeText(ContactUsActivity.this, "Enter confirm password",
					5000).show();
		}
		else {
			// Newlines in the message become spaces before sending; for example, "Hi\nthere" goes
			// out as "Hi there".
			if (comment.contains("\n")) {
				comment = comment.replace("\n", " ");
			}
			String url = Constants.SERVER_URL
					+ "action=insertenquiries";
			Log.i("posturl", "66666666666666666666666666666666");
			// JSONObject.quote adds the surrounding quotes and escapes characters such as quotes
			// and backslashes, so user text cannot break the array. The mobile number fills both
			// enqContact and enqMobile, and enqLandline is always sent as an empty string.
			String postJson = "[{\"enqName\":"
					+ JSONObject.quote(firstname)
					+ ",\"enqEmail\":"
					+ JSONObject.quote(emailadd)
					+ ",\"enqContact\":"
					+ JSONObject.quote(mobileno)
					+ ",\"enqMobile\":"
					+ JSONObject.quote(mobileno)
					+ ",\"enqLandline\":\""
					+ ""
					+ "\",\"enqSubject\":"
					+ JSONObject.quote(sub)
					+ ",\"enqMessage\":" + JSONObject.quote(comment) + "}]";
			System.out.println("     " + url);
			new post_async(ContactUsActivity.this, "ContactUsActivity").execute(url, postJson);

		}

	}

	public void responseofcontact(String response) {
		Log.d("System out", "contact response" + response);

		// Expects a JSON array whose first object has a status string; any status other than true,
		// in any letter case, is ignored. A parse failure or missing key is caught and only
		// printed, so the user sees nothing.
		try {
			JSONArray respObj = new JSONArray(response);
			String result=respObj.getJSONObject(0).getString("status");
			if (result.equalsIgnoreCase("true")){
				open_dialog();
				
			}		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Separate if checks rather than else-if; a click matches at most one of these views, so
		// only one branch runs.
		if (v == list) {
			slider.toggle();
		}
		if (v == back) {
			this.finish();
		}
		if (v == submit) {
			insert();
		}
		if (v == tollfree) {
			String phoneNumber="18005550100";
			String uri = "tel:" + phoneNumber.trim();
			// ACTION_CALL starts the call straight away without the dialer asking, which requires
			// the CALL_PHONE permission to be granted.
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			startActivity(intent);
		}
		if (v == phone_no) {
			String phoneNumber="915550100100";
			String uri = "tel:" + phoneNumber.trim();
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse(uri));
			startActivity(intent);
		}
	
		if (v == mail) {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"info@desertfestival.example"});
			i.putExtra(Intent.EXTRA_SUBJECT, "Desert Festival : "); 
			i.putExtra(Intent.EXTRA_TEXT   , "");
			// The message/rfc822 type narrows the chooser to apps that handle email; request code
			// 2 goes with the chooser launch.
			i.setType("message/rfc822");
			startActivityForResult(Intent.createChooser(i, "Send mail"), 2);
		
			

		}
	}
	public void open_dialog(){
		final Dialog dialog = new Dialog(ContactUsActivity.this,R.style.Transparent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so the OK button is the only way out; it dismisses the dialog and then
		// finishes this activity.
		dialog.setCancelable(false);
		dialog.setContentView(R.layout.pushdialog);
		 Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
		 btn_ok.setOnClickListener(new OnClickListener()
 	     {
 	          @Override
 	          public void onClick(View v)
 	            {
 	        	  	dialog.dismiss();
					ContactUsActivity.this.finish();
 	            }
 	      });
		 dialog.show();
	}
	
	

}
