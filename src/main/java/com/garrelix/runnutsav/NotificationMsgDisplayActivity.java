/*
 * Reads the saved push text once, in onCreate, and builds a centred vertical layout holding the
 * text and an OK button that closes the screen. A message saved while the screen is open is not
 * shown until onCreate runs again.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrelix.runnutsav.util.Constants;

/**
 * Shows the last push message, the "PushMsgkey" value GCMIntentService saves in Constants.PRE.
 * The screen is built in code: the message and an OK button that closes it.
 */
public class NotificationMsgDisplayActivity extends Activity implements View.OnClickListener {

	private SharedPreferences preferance;
	TextView txt_message;
	Button btn_ok;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);

		// 16 dp converted to pixels, used both for the layout padding and for the button's top
		// margin. At density 2.0 this gives 32 px; the cast drops any fraction, so 1.33 × 16 =
		// 21.28 becomes 21.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER);
		layout.setPadding(padding, padding, padding, padding);

		// "" when no message has been saved yet.
		txt_message = new TextView(this);
		txt_message.setGravity(Gravity.CENTER);
		// The single-argument setTextSize takes scaled pixels, so this is 18 sp.
		txt_message.setTextSize(18);
		txt_message.setText(preferance.getString("PushMsgkey", ""));
		layout.addView(txt_message, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		btn_ok = new Button(this);
		btn_ok.setText("OK");
		btn_ok.setOnClickListener(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.topMargin = padding;
		layout.addView(btn_ok, params);

		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		// Only the OK button finishes the screen; a click from any other view this listener is set
		// on does nothing.
		if (v == btn_ok) {
			finish();
		}
	}
}
