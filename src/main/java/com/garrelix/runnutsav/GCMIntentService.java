/*
 * Handles push messaging callbacks. A received message is saved to the app's shared preferences,
 * then shown either as a full screen over the app or as a status-bar notification. onMessage picks
 * between the two through isApplicationBroughtToBackground. That check also records the class name
 * of the top activity in ActivityName, so it has to run before that name is saved. onRegistered
 * copies a non-empty registration id into Constants.DEVICE_TOKEN.
 */
package com.garrelix.runnutsav;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.garrelix.runnutsav.util.Constants;
import com.google.android.gcm.GCMBaseIntentService;

import java.util.List;

public class GCMIntentService extends GCMBaseIntentService {


	private String Message;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	String userStatusString = "Active";
	/**
	 * Class name of the top task's activity from the last foreground check. It keeps its previous
	 * value, "" at first, when the task list comes back empty.
	 */
	String ActivityName = "";

	@Override
	protected void onError(Context arg0, String errorId) {
		Log.d("System out", "Got an error!");

		Log.d("System out", arg0.toString() + errorId.toString());

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		preferences = getSharedPreferences(Constants.PRE, MODE_PRIVATE);

		Log.i("System out", "Got a message!");
		Log.i("System out", context.toString() + " " + intent.toString());

		String action = intent.getAction();

		// Only the message-receive action is handled; any other action leaves preferences and UI
		// untouched.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			String message = intent.getStringExtra("msg");

			Log.d("System out", "Got a message!---" + message);

			/*Creating a pop-up notification*/
			if (!isApplicationBroughtToBackground(context)) {
				editor = preferences.edit();
				editor.putString("PushMsgkey", message);
				editor.putString("whichActivityOpenNamekey", ActivityName);
				editor.commit();
				Intent i = new Intent(this, NotificationMsgDisplayActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			} else {
				// Same two keys as the foreground branch, so whichever screen opens later finds
				// the latest message and the screen that was on top.
				editor = preferences.edit();
				editor.putString("PushMsgkey", message);
				editor.putString("whichActivityOpenNamekey", ActivityName);
				editor.commit();
				showNotification(message);


			}
		}
	}

	@Override
	protected void onRegistered(Context arg0, String regId) {
		Log.i("System out", "Just registered!");

		Log.i("System out", arg0.toString() + "    regId : " + regId.toString());

		preferences = getSharedPreferences(Constants.PRE, MODE_PRIVATE);

		// An empty id is not stored, leaving any earlier token in place.
		if (regId != null && !regId.equalsIgnoreCase("")) {
			Constants.DEVICE_TOKEN = regId;
			Log.d("System out", "My Device Token :" + regId);
		}
	}

	@Override
	protected void onUnregistered(Context arg0, String arg1) {

	}

	protected void showNotification(String rcv_message) {
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(ns);

		int icon = R.drawable.ic_launcher;
		CharSequence tickerText = rcv_message;
		CharSequence contentTitle = rcv_message;

		Intent notificationIntent = new Intent(this, IncomingMessageView.class);

		// Request code 0 and no flags, so the pending intent simply opens IncomingMessageView with
		// no message attached.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

		Log.d("System out", "Got a message rcv!---" + rcv_message);

		Log.d("System out", "Got a message ticket!---" + tickerText);

		Notification notif = new Notification(icon, tickerText, System.currentTimeMillis());

		Log.d("System out", "Got a message ticket 1!---" + tickerText);

		notif.setLatestEventInfo(this, contentTitle, "", contentIntent);

		Log.d("System out", "Got a message ticket 2!---" + tickerText);

		// Pattern in milliseconds, alternating off and on: wait 100, vibrate 250, wait 100,
		// vibrate 500.
		notif.vibrate = new long[]{100, 250, 100, 500};

		Log.d("System out", "Got a message ticket 3!---" + tickerText);

		Uri defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Log.d("System out", "Got a message ticket 4!---" + tickerText);

		notif.sound = defaultRingtoneUri;

		// The notification id is fixed at 0, so each new message replaces the previous
		// notification instead of adding one.
		mNotificationManager.notify(0, notif);
	}

	private boolean isApplicationBroughtToBackground(Context ct) {

		ActivityManager am = (ActivityManager) ct.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for only the topmost task; its top activity decides the result.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			ActivityName = topActivity.getClassName();
			// Returns true only when a different package owns the top activity.
			if (!topActivity.getPackageName().equals(ct.getPackageName())) {
				return true;
			}
		}


		return false;
	}


}
