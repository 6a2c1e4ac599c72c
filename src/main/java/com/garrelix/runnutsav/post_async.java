/*
 * Performs one HTTP request per task in the background while a small progress dialog covers the
 * calling screen. onPreExecute builds and shows the dialog, and doInBackground picks a request
 * method by how many parameters execute was given. The chosen method stores the body in
 * resultString. onPostExecute then dismisses the dialog and calls sendResult, which hands
 * resultString to a handler picked by the stored screen reference and the action string. The
 * screen field set by the constructor also decides which form fields invoke and invoke1 put in the
 * POST body.
 */
package com.garrelix.runnutsav;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Runs one network request off the UI thread while a progress dialog shows. It then passes the
 * response to the screen that created it, chosen by the action string. Each task holds only the
 * screen that created it, so that screen alone decides which form fields are sent and which
 * handler sendResult calls.
 */
@SuppressLint("NewApi")
public class post_async extends AsyncTask<String, Integer, String> {

	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	Dialog dialog;
	ProgressBar progressbar;
	/**
	 * Compared with fixed strings in sendResult. A value that matches no branch for this task's
	 * screen means the response is fetched but never delivered.
	 */
	String action;
	private int action1 = -1;
	private BookingActivity_Contact mBookingActivity_Contact;

	private BookingActivity mBookingActivity;

	private My_BookingActivity mybooking;
	private Tent_DeluxActivity tent_delux;

	private PhotoGalleryActivity photogallery;

	private ShareYourExperinceActivity shareexpe;

	private SignupActivity signup;

	private LogInActivity login;

	private ForgotPasswordActivity forgot;

	private PhotoGridviewActivity photogridview;

	private AboutRannUtsavActivity aboutrann;

	private WebviewActivity webactivity;
	
	private aboutkutchwebview aboutkutch;

	private TentActivity tent;

	private ActivitiesActivity activities;

	private BookingContactUsActivity bookingcontact;

	private DashboardActivity dashboard;

	private Notification_Activity notification;

	private ContactUsActivity contact;

	private PlacesToVisiteActivity placestovisite;

	private PackagesActivity pacakgelist;

	private PackagesDetailsActivity packagedetails;

	private TestimonialActivity testimonial;

	int reqcode = 0;

	/**
	 * This task's response; it stays null when the request fails, so no earlier response is
	 * delivered in its place.
	 */
	String resultString;

	/**
	 * The context for the dialog and its progress bar.
	 */
	Activity activity;

	/**
	 * Each constructor stores the screen twice, once as its typed field for building the request
	 * and dispatching the result, and once as activity for the dialog, and it also stores the
	 * action. The overloads differ only in which typed field they fill.
	 */
	public post_async(AboutRannUtsavActivity aboutrann, String action1) {

		this.aboutrann = aboutrann;

		activity = aboutrann;
		action = action1;
	}

	public post_async(ActivitiesActivity activity2, String action1) {

		activities = activity2;

		activity = activity2;
		action = action1;
	}

	public post_async(BookingActivity bookingactivity, String action1) {
		mBookingActivity = bookingactivity;

		activity = bookingactivity;
		action = action1;
	}

	public post_async(BookingActivity_Contact bookingactivity_Contact,
			String action1) {

		mBookingActivity_Contact = bookingactivity_Contact;

		activity = bookingactivity_Contact;
		action = action1;
	}

	public post_async(BookingContactUsActivity bookingcontact1, String action1) {
		bookingcontact = bookingcontact1;

		activity = bookingcontact1;
		action = action1;
	}

	public post_async(ContactUsActivity contact1, String action1) {
		contact = contact1;

		activity = contact1;
		action = action1;
	}

	public post_async(DashboardActivity dashboardActivity, String action1) {

		dashboard = dashboardActivity;

		activity = dashboardActivity;
		action = action1;
	}

	public post_async(ForgotPasswordActivity forgotPasswordActivity,
			String action1) {

		this.forgot = forgotPasswordActivity;

		activity = forgotPasswordActivity;
		action = action1;
	}

	public post_async(LogInActivity loginactivity, String action1) {
		this.login = loginactivity;

		activity = loginactivity;
		action = action1;
	}

	public post_async(My_BookingActivity my_BookingActivity, String action1) {
		mybooking = my_BookingActivity;

		activity = my_BookingActivity;
		action = action1;
	}

	public post_async(Notification_Activity notification_Activity,
			String action1) {
		notification = notification_Activity;

		activity = notification_Activity;
		action = action1;
	}

	public post_async(PackagesActivity packageactivity, String action1) {
		pacakgelist = packageactivity;

		activity = packageactivity;
		action = action1;
	}

	public post_async(PackagesDetailsActivity packagesDetailsActivity,
			String action1) {

		packagedetails = packagesDetailsActivity;

		activity = packagesDetailsActivity;
		action = action1;
	}

	public post_async(PhotoGalleryActivity photogallery,
			String actions) {

		this.photogallery = photogallery;
		this.activity = photogallery;
		this.action = actions;

	}

	public post_async(PhotoGridviewActivity photoGridviewActivity,
			String action1) {

		this.photogridview = photoGridviewActivity;

		activity = photoGridviewActivity;
		action = action1;
	}

	public post_async(PlacesToVisiteActivity placesToVisiteActivity,
			String action1) {

		this.placestovisite = placesToVisiteActivity;

		activity = placesToVisiteActivity;
		action = action1;
	}

	public post_async(ShareYourExperinceActivity shareyourexpe,
				String action1) {

		this.shareexpe = shareyourexpe;
		this.activity = shareyourexpe;
		this.action = action1;
	}

	public post_async(SignupActivity signupactivity, String action1) {

		this.signup = signupactivity;

		activity = signupactivity;
		action = action1;
	}

	public post_async(TentActivity tent1, String action1) {

		tent = tent1;

		activity = tent1;
		action = action1;
	}

	public post_async(Tent_DeluxActivity tent_DeluxActivity,
			String actionc) {
		tent_delux = tent_DeluxActivity;
		
		action = actionc;
		activity = tent_DeluxActivity;

	}

	public post_async(TestimonialActivity testimonialActivity, String action1) {

		this.testimonial = testimonialActivity;

		activity = testimonialActivity;
		action = action1;
	}

	public post_async(WebviewActivity webviewActivity, String action1) {

		this.webactivity = webviewActivity;

		activity = webviewActivity;
		action = action1;
	}
	public post_async(aboutkutchwebview aboutKutchWebview, String action1) {

		aboutkutch= aboutKutchWebview;

		activity = aboutKutchWebview;
		action = action1;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The translucent, title-less theme keeps the dialog from drawing its own frame, so only
		// the progress bar shows. The bar is added at a fixed size of 40 by 40 pixels.
		dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		progressbar = new ProgressBar(activity);

		progressbar
				.setBackgroundResource(R.drawable.progress_background);

		dialog.addContentView(progressbar, new ViewGroup.LayoutParams(40, 40));
		Window window = dialog.getWindow();
		// Wrapping the window to its content and centring it keeps the dialog small in the middle
		// of the screen instead of filling it.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		dialog.show();

	}

	@Override
	protected String doInBackground(String... params) {
		// The parameter count selects the request. execute(url, value) goes to invoke and
		// execute(url, a, b) goes to invoke1. Any other count, including four or more, treats
		// params[0] as a URL for connect_post and ignores the rest, so at least one parameter is
		// required.
		if (params.length == 2) {
			invoke(params[0], params[1]);

		} else if (params.length == 3) {
			invoke1(params[0], params[1], params[2]);
		} else {
			Log.e("System out", params[0]);
			connect_post(params[0]);
		}
		// The response travels through the field resultString, not through the result argument of
		// onPostExecute.
		return null;

	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		try {
			// Dismissal sits inside a try, so a failure here still lets sendResult run afterwards.
			dialog.dismiss();
			System.gc();
			Runtime.getRuntime().gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("here in post execute method");
		// onPostExecute runs on the UI thread, so the handlers reached from here may update views
		// directly.
		sendResult();
	}

	/**
	 * Each task fills exactly one screen field, so at most one handler can run, and it receives
	 * resultString as is, which may be null. Example: a LogInActivity task with action "loginact"
	 * calls responseoflogin, while "LoginAct" calls nothing. A null action makes the comparison
	 * for the task's screen throw; the catch logs it and no handler runs.
	 */
	private void sendResult() {
		try {

			// A handler runs only if its screen reference is set and the action matches exactly.
			// Matching is case-sensitive here and case-insensitive for the last three checks. An
			// exception in any handler is caught below, and the handlers after it are skipped.
			if (signup != null && action.equals("signup")) {
				signup.responseofsignup(resultString);
			}
			if (login != null && action.equals("loginact")) {
				login.responseoflogin(resultString);
			}
			if (forgot != null && action.equals("passwordforgot")) {
				forgot.responseofforgot(resultString);
			}

			if (shareexpe != null && action.equals("shareyourexp")) {
				shareexpe.sharepost(resultString);
			}
			if (photogallery != null && action.equals("photogallerys")) {
				photogallery.getlistphotogallery(resultString);
			}

			if (photogridview != null && action.equals("photogridviewsact")) {
				photogridview.getphotogrid(resultString);
			}

			if (tent != null && action.equals("tactivity")) {
				tent.gettentfacility(resultString);
			}

			if (placestovisite != null
					&& action.equals("PlacesToVisiteActivity")) {
				placestovisite.getplacestovisitelist(resultString);
			}

			if (pacakgelist != null && action.equals("PackagesActivity")) {
				pacakgelist.getpackagelist(resultString);
			}

			if (packagedetails != null
					&& action.equals("PackagesDetailsActivity")) {
				packagedetails.responseofpackagedetails(resultString);
			}

			if (testimonial != null && action.equals("TestimonialActivity")) {
				testimonial.responseoftestimonial(resultString);
			}

			if (aboutrann != null && action.equals("abrua")) {
				aboutrann.responseofrann(resultString);
			}
			
			if (aboutkutch != null && action.equals("aboutkutchwebview")) {
				aboutkutch.responseofkutch(resultString);
			}
			if (webactivity != null && action.equals("WebviewActivity")) {
				webactivity.responseofweb(resultString);
			}

			if (contact != null && action.equals("ContactUsActivity")) {
				contact.responseofcontact(resultString);
			}

			if (activities != null && action.equals("ActivitiesActivity")) {
				activities.getphotogrid(resultString);
			}

			if (bookingcontact != null
					&& action.equals("BookingContactUsActivity")) {
				bookingcontact.getbooking(resultString);
			}

			if (dashboard != null && action.equals("DashboardActivity")) {
				dashboard.getpush(resultString);
			}

			// Unlike the checks above, this one starts an if/else-if chain. The checkbooking,
			// GetBookcountrylist and notifi branches are tried only when this first test fails,
			// and only the first matching branch runs.
			if (tent_delux != null && action.equals("Tent_DeluxActivity")) {
				
				tent_delux.getDetail_Tant_delux(resultString);

			}

			else if (mybooking != null
					&& action.equalsIgnoreCase("checkbooking")) {

				mybooking.Responseofgetdetail(resultString);

			}
			else if (mBookingActivity != null
					&& action.equalsIgnoreCase("GetBookcountrylist")) {

				Log.e("System out", "dddd  " + resultString);
				 mBookingActivity.ResponseOfCountryList(resultString);

			}
			
			
			
			else if (notification != null
					&& action.equalsIgnoreCase("notifi")) {

				notification.ResponseofNotificationlist(resultString);

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("System out", "Exception : " + e.toString());
		}

	}

	/**
	 * Fetches the URL with HttpURLConnection's default method, GET, and stores the whole body in
	 * resultString.
	 */
	private void connect_post(String url) {

		try {
			/* Escape spaces and apostrophes in the URL */
			url = url.replaceAll(" ", "%20");
			url = url.replaceAll("'", "%27");

			Log.d("System out", "Url==> " + url);
			StringBuffer obj_network_json = null;
			try {
				URL obj1 = new URL(url);

				HttpURLConnection con = (HttpURLConnection) obj1
						.openConnection();

				// The buffer exists before the stream is requested. So if getInputStream throws,
				// which HttpURLConnection does for HTTP error statuses such as 404, resultString
				// becomes empty text rather than null.
				obj_network_json = new StringBuffer();
				InputStreamReader inputstreamreader = new InputStreamReader(
						con.getInputStream());

				BufferedReader bufferreader = new BufferedReader(
						inputstreamreader);
				String string;

				// Lines are appended without separators, so a body of "a", a line break and "b"
				// becomes "ab". A read failure midway keeps the lines read so far, and those
				// become resultString.
				do {
					string = bufferreader.readLine();
					if (string != null)
						obj_network_json.append(string);
				}

				while (string != null);
				bufferreader.close();
				con.disconnect();

			} catch (MalformedURLException me) {
				me.printStackTrace();
			} catch (IOException ie) {
				ie.printStackTrace();
			}

			// If the connection failed before the buffer was created, this throws. The outer catch
			// logs it, and resultString stays null.
			resultString = obj_network_json.toString();

		} catch (Exception e) {
			Log.d("rupam", "connect_post_error>>" + e.getMessage());
		}
	}

	// Posts two form fields: albumId/page for the photo grid, otherwise umEmail/umPassword
	public String invoke1(String url, String umid, String page) {
		// Allowing everything on the calling thread lets these methods do network I/O even
		// when called from the main thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		// The client and request parameters are rebuilt on every call, so nothing is shared
		// between calls or tasks.
		HttpParams httpParameters = new BasicHttpParams();

		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(httpParameters, "UTF-8");
		HttpClient client = new DefaultHttpClient(httpParameters);
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		// The 2000 ms read timeout set here on the client is overridden for this request by the
		// 5000 ms set on the request below, since request parameters take precedence over client
		// parameters in HttpClient.
		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				Integer.valueOf(2000));
		client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
		// Turning off Expect: 100-continue sends the form body along with the headers instead of
		// waiting for an interim reply from the server.
		httpParameters.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

		HttpPost request = new HttpPost(url);
		request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				Integer.valueOf(5000));

		Log.i("System out", "link : " + url);

		try {
			Header[] headers = request.getAllHeaders();
			for (int i = 0; i < headers.length; i++) {
				Log.i("System out", "headername : " + headers[i].getName()
						+ ", value: " + headers[i].getValue());
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// Only a photo grid task sends albumId and page; the others send the login fields.
			if (photogridview != null) {

				Log.d("System out", "in photo gridview");

				nameValuePairs.add(new BasicNameValuePair("albumId", umid));

				nameValuePairs.add(new BasicNameValuePair("page", page));
			} else {

				nameValuePairs.add(new BasicNameValuePair("umEmail", umid));

				nameValuePairs.add(new BasicNameValuePair("umPassword", page));

			}

			// Encodes the pairs as an application/x-www-form-urlencoded body in UTF-8, for example
			// albumId=5&page=2 for a photo grid task.
			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

			// Runs synchronously on the background thread. An HTTP error status does not throw
			// here, so the body of an error page is still stored and delivered to the handler like
			// a normal response.
			HttpResponse response = client.execute(request);
			HttpEntity het = response.getEntity();
			if (het != null) {
				// resultString is set only when the response has a body; it is what gets returned.
				resultString = EntityUtils.toString(het);

			}

		} catch (Exception e) {
			// A failure is only printed. resultString keeps its previous value, which is null
			// unless this task has already stored a response.
			e.printStackTrace();

		}
		return resultString;
	}

	// Posts a single value under the field name chosen by the calling screen

	public String invoke(String url, String postString) {
		// Builds the same client, timeouts and UTF-8 settings as invoke1; only the form fields
		// differ.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);
		HttpParams httpParameters = new BasicHttpParams();

		HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
		HttpProtocolParams.setHttpElementCharset(httpParameters, "UTF-8");
		HttpClient client = new DefaultHttpClient(httpParameters);
		client.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				Integer.valueOf(2000));
		client.getParams().setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, "UTF-8");
		httpParameters.setBooleanParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, false);

		HttpPost request = new HttpPost(url);
		request.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
				Integer.valueOf(5000));

		Log.i("System out", "link : " + url);

		try {
			Header[] headers = request.getAllHeaders();
			for (int i = 0; i < headers.length; i++) {
				Log.i("System out", "headername : " + headers[i].getName()
						+ ", value: " + headers[i].getValue());
			}
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// The task's own screen adds its field. The json field is added unless the task is
			// Tent_Delux's. For example, a forgot-password task sends umEmail=v&json=v.
			if (forgot != null) {
				Log.d("System out", "in forgot password");

				nameValuePairs.add(new BasicNameValuePair("umEmail", postString));
			}

			if (photogridview != null) {

				Log.d("System out", "in photo gridview");
				nameValuePairs
						.add(new BasicNameValuePair("albumId", postString));

			}
			// A package details task sends pkgId alongside json, for example pkgId=7&json=7.
			if (packagedetails != null) {

				Log.d("System out", "in photo gridview");
				nameValuePairs.add(new BasicNameValuePair("pkgId", postString));

			}
			
			// The about screen, the aboutkutchwebview screen and the web view screen all send the
			// value as cmsName.
			if (aboutrann != null) {

				Log.d("System out", "in photo cmspage");
				nameValuePairs.add(new BasicNameValuePair("cmsName", postString));

			}
			
			if (aboutkutch != null) {

				Log.d("System out", "in photo cmspage");
				nameValuePairs.add(new BasicNameValuePair("cmsName", postString));

			}
			
			if (webactivity != null) {

				Log.d("System out", "in photo cmspage");
				nameValuePairs.add(new BasicNameValuePair("cmsName", postString));

			}
			if (activities != null) {

				Log.d("System out", "in photo cmspage");
				nameValuePairs
						.add(new BasicNameValuePair("albumId", postString));

			}
			// This if/else stands on its own, so json is also added for every screen that has no
			// branch above. A signup, login or testimonial task posts only json=value, while a
			// Tent_Delux task posts only albumId=value.
			if (tent_delux != null) {
				Log.d("System out", "in photo cmspage");
				nameValuePairs.add(new BasicNameValuePair("albumId",postString));
			} 

			else {

				nameValuePairs.add(new BasicNameValuePair("json", postString));

			}

			request.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

			HttpResponse response = client.execute(request);
			HttpEntity het = response.getEntity();
			if (het != null) {
				resultString = EntityUtils.toString(het);

			}

		} catch (Exception e) {
			e.printStackTrace();

		}
		return resultString;
	}
}
