/*
 * Lets a user request a forgotten password. onCreate binds the form and wires the recover and back
 * buttons. forget() checks that the email and mobile fields are filled and that the network is up.
 * It then starts post_async with the forgetpass URL, the email and the tag passwordforgot.
 * responseofforgot parses the JSON reply and either shows its status text or moves to the login
 * screen.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {
	Button recover, back, list;
	TextView header;
	EditText email,mobile;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgot_password);
		init();
		recover.setOnClickListener(this);
		back.setOnClickListener(this);

	
	}

	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);
		// The shared header's list button is hidden but still takes up layout space, since
		// INVISIBLE keeps it measured, unlike GONE.
		list.setVisibility(View.INVISIBLE);
		recover = (Button) findViewById(R.id.recover_btn);
		header=(TextView)findViewById(R.id.header_txt);
	    header.setText("Forgot Password");
		email = (EditText) findViewById(R.id.email);
		mobile = (EditText) findViewById(R.id.mobile);

	}

	private void forget() {
		// Email is checked before mobile, so an empty email is reported even when mobile is also
		// empty. Only the email text goes into the request.
		if (!TextUtils.isEmpty(email.getText().toString())) {
		if (!TextUtils.isEmpty(mobile.getText().toString())) {

			// Without a connection no request is made, and the user only sees a toast.
			if (IsNetworkConnection.checkNetworkConnection(ForgotPasswordActivity.this)) {

				String url = Constants.SERVER_URL + "action=forgetpass";

				      new post_async(ForgotPasswordActivity.this,"passwordforgot").execute(url,email.getText().toString());	

			} else {
				Toast.makeText(ForgotPasswordActivity.this, "No network", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(ForgotPasswordActivity.this,
					"Enter mobile Number", Toast.LENGTH_LONG).show();
		}
		} else {
			Toast.makeText(ForgotPasswordActivity.this,
					"Enter Email Address", Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Expects a JSON array whose first object carries "status" only when the request is refused.
	 * That message is shown. Without it, the user is sent to login. Malformed JSON or an empty
	 * array throws, and the catch asks the user to try later.
	 */
	public void responseofforgot(String response)
	{
		
		Log.d("System out", "response of forgot password"+response);
		try { 
			JSONArray jArray = new JSONArray(response);
			JSONObject jobj = jArray.getJSONObject(0);
			if (jobj.has("status")) {
				Toast.makeText(ForgotPasswordActivity.this, ""+jobj.getString("status"), Toast.LENGTH_LONG).show();
				
			} else {
				Intent i = new Intent(ForgotPasswordActivity.this,
						LogInActivity.class);
				Toast.makeText(ForgotPasswordActivity.this, "Password send to your mail address", Toast.LENGTH_LONG).show();
				// startActivity does not finish this screen, so it stays on the back stack behind
				// the login screen.
				startActivity(i);
			}
		} catch (Exception e) {
			Toast.makeText(ForgotPasswordActivity.this, "Please try after some time", Toast.LENGTH_LONG).show();
		}
		
	}
	@Override
	public void onClick(View v) {
		if (v == recover) {
			forget();
		}
		if(v==back)
		{
			finish(); 
		}
	}
}
