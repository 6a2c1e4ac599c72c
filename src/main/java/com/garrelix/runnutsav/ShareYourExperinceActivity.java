package com.garrelix.runnutsav;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

/**
 * Receives the reply to a "shareyourexp" post made through post_async. No screen starts it.
 */
public class ShareYourExperinceActivity extends Activity {

	/**
	 * Called by post_async with the server's reply, which is shown in a toast.
	 */
	public void sharepost(String response) {
		Log.d("System out", "Response of share experience " + response);
		Toast.makeText(ShareYourExperinceActivity.this, response,
				Toast.LENGTH_SHORT).show();
	}
}
