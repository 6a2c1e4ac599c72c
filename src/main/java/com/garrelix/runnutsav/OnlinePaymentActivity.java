/*
 * Runs the online payment step of a booking: it reads the customer, amount, block reference and
 * guest details saved in shared preferences, opens the payment page in a WebView, and watches
 * which page finishes loading. A finished URL containing cancel.php starts releaseBlockBookings to
 * release the blocked booking. One containing success.php goes through DoMsg, which checks the
 * guest fields and starts callBookings to finalize the booking. Both tasks end by opening a
 * success or failure screen, or by showing a dialog that closes this activity with RESULT_OK. The
 * redirect and loadingFinished flags, shared by the WebView callbacks, keep these checks from
 * running on pages that a later navigation has superseded.
 */
package com.garrelix.runnutsav;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrelix.runnutsav.CheckAvalable.BookingBeanreleaseblock;
import com.garrelix.runnutsav.CheckAvalable.Booking_finals_Handler;
import com.garrelix.runnutsav.CheckAvalable.ReleaseBlockBookingHandler;
import com.garrelix.runnutsav.CheckAvalable.booking_final_bean;
import com.garrelix.runnutsav.util.Constants;
import com.garrelix.runnutsav.util.IsNetworkConnection;
import com.garrelix.runnutsav.util.ValiDation;

public class OnlinePaymentActivity extends Activity implements View.OnClickListener {
	Button back, list, home;
	TextView header;
	private Dialog progressDialog;
	WebView webView1;

	SharedPreferences preferance;
	private SharedPreferences.Editor editor;

	private Thread thread;
	/**
	 * Set false whenever a load starts, and true only when a page finishes with no newer
	 * navigation pending; together with redirect it decides whether onPageFinished treats the URL
	 * as final.
	 */
	private boolean loadingFinished = true;
	/**
	 * Set when a new URL is requested before the previous page finished; the next onPageFinished
	 * consumes it by clearing it and skipping the URL checks.
	 */
	private boolean redirect = false;

	/**
	 * These fields are filled from shared preferences in onCreate, and a missing key leaves the
	 * field as an empty string.
	 */
	public String customer_id = "";
	public String email = "";
	public String transAmount = "";
	public String blockRefNo = "";

	public String name = "";
	public String mobile = "";
	public String edit_address = "";
	public String edit_IdNumber = "";
	public String txt_selectidproof = "";
	public String payment_mode = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.onlinepayment);

		preferance = getSharedPreferences(Constants.PRE, MODE_PRIVATE);
		editor = preferance.edit();

		// =============Get SharedPreference Value==========================

		blockRefNo = preferance.getString("blockRefNo", "");

		customer_id = preferance.getString("umId", "");
		email = preferance.getString("emailid", "");
		transAmount = preferance.getString("transAmount", "");
		Log.d("System out", "blockRefNo :===   " + blockRefNo);

		// Below code for Booking Final Methods
		name = preferance.getString("guest_name", "");
		mobile = preferance.getString("guest_phone", "");
		edit_address = preferance.getString("guest_address", "");
		edit_IdNumber = preferance.getString("guest_ident", "");
		txt_selectidproof = preferance.getString("guest_ident_type", "");
		payment_mode = preferance.getString("payment_mode", "");

		// Any exception thrown while wiring the views or building the URL is only printed, leaving
		// the screen without a loaded page.
		try {
			init();

			if (checkNetworkConnection(OnlinePaymentActivity.this))

			{
				// The base address comes from the runnutsav.payment system property, with a
				// built-in default; customer id, email and amount are appended to the query
				// exactly as read.
				String url = System.getProperty("runnutsav.payment", "https://payments.example/resort/") + "paymentprocess.php?customerId="
						+ customer_id + "&email=" + email + "&transAmount="
						+ transAmount;
				Log.d("System out", "Web View Url :  " + url);
				webView1.loadUrl(url);

			} else {
				// Without mobile or wifi connectivity nothing is loaded, and the user sees only
				// this toast.
				Toast.makeText(getApplicationContext(),
						"please check your internet connection.",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Must run before any WebView use: it binds the header buttons, hides list and home, and
	 * builds progressDialog as a cancelable transparent dialog holding a 40x40 progress bar that
	 * the page callbacks show and dismiss.
	 */
	private void init() {
		back = (Button) findViewById(R.id.back);
		list = (Button) findViewById(R.id.list);

		list.setVisibility(View.GONE);

		home = (Button) findViewById(R.id.home);
		home.setVisibility(View.GONE);

		header = (TextView) findViewById(R.id.header_txt);
		header.setText("Online Payment");

		webView1 = (WebView) findViewById(R.id.webView1);
		progressDialog = new Dialog(this, R.style.Theme_Transparent);
		progressDialog.setCancelable(true);
		progressDialog.addContentView(new ProgressBar(this),
				new ViewGroup.LayoutParams(40, 40));

		// Scripts are enabled for the payment page, and MyJavaScriptInterface is exposed to it
		// under the name showHTML.
		webView1.getSettings().setJavaScriptEnabled(true);
		webView1.setVerticalScrollBarEnabled(false);
		webView1.setHorizontalScrollBarEnabled(false);
		webView1.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView1.addJavascriptInterface(new MyJavaScriptInterface(), "showHTML");

		WebClientClass webViewClient = new WebClientClass();
		webView1.setWebViewClient(webViewClient);

		back.setOnClickListener(this);

	}

	/**
	 * Keeps every navigation inside this WebView and turns the final URL of each load into a
	 * booking action.
	 */
	public class WebClientClass extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// If the previous page has not finished, this navigation supersedes it, so that page's
			// finish must be ignored. Example: page A is loading and a redirect to B arrives, so
			// redirect becomes true; A's onPageFinished then takes the else branch and clears
			// redirect, and only B's finish reaches the URL checks.
			if (!loadingFinished) {
				redirect = true;
			}

			loadingFinished = false;
			view.loadUrl(url);

			// Returning true tells the WebView the load was handled here, since loadUrl was
			// already called.
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The dialog is shown on every page start and dismissed on each path through
			// onPageFinished.
			progressDialog.show();
			loadingFinished = false;

		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (!redirect)

			{
				loadingFinished = true;
			}

			// The URL is acted on only when no superseding navigation is pending.
			if (loadingFinished && !redirect)

			{
				progressDialog.dismiss();

				if (!url.equalsIgnoreCase("")) {
					Log.e("System out", "Patment Method_first " + url);

					// The match is by substring, so paths or query strings around cancel.php still
					// count; cancel is checked before success.
					if (url.contains("cancel.php")) {

						if (IsNetworkConnection.checkNetworkConnection(OnlinePaymentActivity.this)) {

							// Asks the server to release the held block for blockRefNo; the reply
							// is handled in releaseBlockBookings.onPostExecute.
							String urls = Constants.Check_releaseBlock
									+ "block_ref_no=" + blockRefNo;
							Log.e("System out", "final Url : =  "
									+ urls);
							new releaseBlockBookings().execute(urls);

						} else {
							Toast.makeText(OnlinePaymentActivity.this,
									"PLease check network Connection",
									Toast.LENGTH_SHORT).show();
						}
						progressDialog.dismiss();
					} else if (url.contains("success.php")) {
						// Finalizes the booking for the same block reference that onCreate read
						// from preferences.
						DoMsg(blockRefNo);

						progressDialog.dismiss();
					}

				}

				else {
					// An empty finished URL is treated as a failure of the payment page.
					progressDialog.dismiss();
					Toast.makeText(OnlinePaymentActivity.this,
							"Sorry , Please try again..", Toast.LENGTH_LONG).show();
				}

			}

			else {
				// Consumes the redirect flag so that the next finished page is evaluated normally.
				redirect = false;
				progressDialog.dismiss();
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Reject pages whose certificate cannot be verified
			handler.cancel();
			return;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		}

	}

	class MyJavaScriptInterface {
		public void showHTML(String html) {
		}
	}

	// ===========Check Network Connection============

	public static boolean checkNetworkConnection(Context context) {
		// Returns true when either the mobile or the wifi network reports CONNECTED; no other
		// network type is considered.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// 0 is the mobile network, 1 is wifi; a device without one of them has no info for it
		boolean connected;
		NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if ((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED)
				&& (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED)) {
			connected = false;
		} else {
			connected = true;
		}
		return connected;
	}

	/**
	 * Routes the parsed booking result: true opens the success screen and false the failure
	 * screen, and both finish this activity.
	 */
	public void SetMessages(boolean rb) {

		if (rb) {
			successDialog();

		} else {
			UnsuccessDialog();
		}

	}

	/**
	 * Shown when a task's result cannot be read. The dialog cannot be cancelled, so Ok is the only
	 * way out, and it closes this activity with RESULT_OK and an empty intent.
	 */
	public void ErrorMessage() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				OnlinePaymentActivity.this);

		builder.setMessage("Please try after some time");
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent in = new Intent();

				setResult(RESULT_OK, in);

				finish();

			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	public void Message(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				OnlinePaymentActivity.this);

		builder.setMessage(msg);
		builder.setTitle(R.string.app_name);
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Intent in = new Intent();

				setResult(RESULT_OK, in);

				finish();

			}
		});
		builder.setCancelable(false);
		AlertDialog alert = builder.create();
		// The message view exists only after show, so centering its text must come after this
		// call.
		alert.show();
		((TextView) alert.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);

	}

	/**
	 * Sends the final booking only when the phone has exactly 10 characters and the name, address,
	 * id number and id type are all non-empty. Otherwise the first failing field in the else-if
	 * chain gets a message. Example: mobile "98765" with every other field, email included, filled
	 * in reaches the mobile-number dialog.
	 */
	public void DoMsg(String Scode) {

		if ((mobile.length() == 10) && name.length() > 0
				&& edit_IdNumber.length() > 0
				&& edit_address.length() > 0
				&& txt_selectidproof.length() > 0)

		{

			if (IsNetworkConnection
					.checkNetworkConnection(OnlinePaymentActivity.this)) {
				// Guest values pass through Uri.encode, so spaces and reserved characters are
				// percent-escaped; a name "A B" becomes "A%20B". The block code is appended as
				// given.
				String urls = Constants.Check_final + "block_ref_no=" + Scode
						+ "&payment_mode=" + "BTC" + "&guest_name=" + Uri.encode(name)
						+ "&guest_email=" + Uri.encode(email) + "&guest_phone=" + Uri.encode(mobile)
						+ "&guest_address=" + Uri.encode(edit_address) + "&guest_ident="
						+ Uri.encode(edit_IdNumber) + "&guest_ident_type="
						+ Uri.encode(txt_selectidproof);

				Log.e("System out", "final Url : =  " + urls);
				new callBookings().execute(urls);
			} else {
				Toast.makeText(OnlinePaymentActivity.this,
						"PLease check network Connection", Toast.LENGTH_SHORT)
						.show();

			}

		} else if (name.equalsIgnoreCase("")) {
			Message("Please enter your name");

		} else if (email.equalsIgnoreCase("")) {
			Message("Please enter your address");

		} else if (edit_address.equalsIgnoreCase("")) {
			Message("Please enter your address");

		} else if (edit_IdNumber.equalsIgnoreCase("")) {
			Message("Please enter id proof number");

		} else if (mobile.length() != 10) {
			Message("Please enter your mobile number");

		} else if (name.length() == 0) {
			Toast.makeText(getApplicationContext(),
					"Please enter your name", Toast.LENGTH_SHORT).show();

		} else if (!ValiDation.isValidEmail(email)) {
			Toast.makeText(OnlinePaymentActivity.this,
					"Invalid Format of the Email", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sends the final-booking request and maps the server's result onto the success or failure
	 * screen.
	 */
	class callBookings extends AsyncTask<String, Void, Void> {

		ProgressDialog prog;
		Booking_finals_Handler parser;
		booking_final_bean bookingBean;

		@Override
		protected void onPreExecute() {

			// A non-cancelable progress dialog; onPostExecute acts only while it is still showing.
			prog = new ProgressDialog(OnlinePaymentActivity.this);
			prog.setMessage("Please Wait");
			prog.setCancelable(false);
			prog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try {
				Log.i("Info", "Booking final url - " + params[0]);
				System.out.println("FINAL URL IS -" + params[0]);
				// Only the handler is built in the background; if its constructor throws, parser
				// stays null and the failure surfaces in onPostExecute.
				parser = new Booking_finals_Handler(params[0]);

			} catch (Exception e) {
				System.out.println("The error is -" + e.getMessage());

				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)

		{
			if (prog.isShowing()) {
				try {

					// Parsing runs here on the UI thread, and any exception, including one from a
					// null parser or bean, leads to ErrorMessage.
					bookingBean = parser.parse();

					if ((!bookingBean.getRes().equals(""))) {
						// Boolean.parseBoolean yields true only for "true" in any letter case, so
						// a reply of "1" or "yes" counts as failure.
						boolean rb = Boolean.parseBoolean(bookingBean.getRes());

						SetMessages(rb);
					} else {

						// An empty result string is treated as a failed booking.
						SetMessages(false);
					}

					System.out.println(":DIGITAL RESPONSE IS-"
							+ bookingBean.getRes());

				} catch (Exception e) {

					System.out.println("TRY GENERATE THE ERROR"
							+ e.getMessage());
					e.printStackTrace();
					ErrorMessage();
				}

				prog.dismiss();

			}
		}

	}

	/**
	 * Both result screens replace this activity, so back navigation does not return to the payment
	 * page.
	 */
	public void successDialog() {

		startActivity(new Intent(OnlinePaymentActivity.this,
				Booking_success_activity.class));
		finish();

	}

	public void UnsuccessDialog() {

		startActivity(new Intent(OnlinePaymentActivity.this,
				Booking_UnSuccessfull_activity.class));
		finish();

	}

	/**
	 * Releases the blocked booking after the payment page reported a cancel; the request and its
	 * parsing both run in doInBackground.
	 */
	class releaseBlockBookings extends AsyncTask<String, Void, Void> {

		ProgressDialog prog;

		BookingBeanreleaseblock releaseBean;

		@Override
		protected void onPreExecute()

		{
			prog = new ProgressDialog(OnlinePaymentActivity.this);
			prog.setMessage("Please Wait");
			prog.setCancelable(false);
			prog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(String... params) {

			try

			{
				ReleaseBlockBookingHandler parser = new ReleaseBlockBookingHandler(
						params[0]);
				// If the request or the parse throws, releaseBean stays null and onPostExecute
				// falls into its catch.
				releaseBean = parser.parse();

				System.out.println("123456789");

			} catch (Exception e) {
				System.out.println("The error is" + e.getLocalizedMessage());
				System.out.println("ERROR IS-" + e.getMessage());
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			if (prog.isShowing())

			{
				try {

					prog.dismiss();

					// Result code 400 means the reference number was rejected, and the activity
					// closes with RESULT_OK instead of showing the failure screen. Any other code
					// opens Booking_UnSuccessfull_activity.
					if (releaseBean.getRcode() == 400) {
						Toast.makeText(
								OnlinePaymentActivity.this,
								"Booking Reference Number is required and should be numeric",
								Toast.LENGTH_SHORT).show();

						Intent in = new Intent();

						setResult(RESULT_OK, in);

						finish();
					}

					else {

						prog.dismiss();
						UnsuccessDialog();

					}

				} catch (Exception e) {
					System.out.println("TRY GENERATE THE ERROR"
							+ e.getMessage());
					e.printStackTrace();
					// Reached for any exception in this block, such as a null releaseBean left by
					// a failed request.
					ErrorMessage();
				}

				prog.dismiss();

			}
		}

	}
}
