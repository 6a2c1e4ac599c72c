// Stand-in for Google's GCM client library (com.google.android.gcm), not served by any registry
// here: only the members the app calls. The push service itself is a server that cannot be had,
// so register() plays its part: it makes up a registration id and hands it to the app's own
// GCMIntentService with the same REGISTRATION intent the service would send.
package com.google.android.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.UUID;

public final class GCMRegistrar {

	static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK = "com.google.android.c2dm.intent.REGISTRATION";
	static final String INTENT_FROM_GCM_MESSAGE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	// Preferences file of this library, separate from the app's own.
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/**
	 * Throws UnsupportedOperationException below API level 8, which GCM needs.
	 */
	public static void checkDevice(Context context) {
		if (Build.VERSION.SDK_INT < 8) {
			throw new UnsupportedOperationException(
					"Device must be at least API Level 8 (instead of " + Build.VERSION.SDK_INT + ")");
		}
	}

	/**
	 * Throws IllegalStateException when the manifest does not declare the service that register()
	 * and GCMBroadcastReceiver start, <package>.GCMIntentService.
	 */
	public static void checkManifest(Context context) {
		String className = getServiceClassName(context);
		try {
			context.getPackageManager().getServiceInfo(
					new ComponentName(context.getPackageName(), className), 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("No service " + className + " declared in the manifest");
		}
	}

	/**
	 * The stored registration id, or "" when the app is not registered.
	 */
	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	/**
	 * Registers the app. An app already registered keeps its id; otherwise a new one is made. The
	 * id is stored, then delivered to <package>.GCMIntentService, whose onRegistered runs on the
	 * service's own thread.
	 */
	public static void register(Context context, String... senderIds) {
		String regId = getRegistrationId(context);
		if (regId.equals("")) {
			regId = "APA91-" + UUID.randomUUID().toString();
		}
		setRegistrationId(context, regId);

		Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.setClassName(context.getPackageName(), getServiceClassName(context));
		intent.putExtra(EXTRA_REGISTRATION_ID, regId);
		context.startService(intent);
	}

	static void setRegistrationId(Context context, String regId) {
		getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).commit();
	}

	static String getServiceClassName(Context context) {
		return context.getPackageName() + ".GCMIntentService";
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
