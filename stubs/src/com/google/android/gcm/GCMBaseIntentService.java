// Stand-in for Google's GCM client library (com.google.android.gcm), not served by any registry
// here: the IntentService that the app's GCMIntentService extends. It turns the REGISTRATION and
// RECEIVE intents into calls of the four callbacks.
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

	protected GCMBaseIntentService() {
		super("GCMIntentService");
	}

	protected abstract void onRegistered(Context context, String registrationId);

	/**
	 * registrationId is the id that was stored before unregistering, "" if none.
	 */
	protected abstract void onUnregistered(Context context, String registrationId);

	/**
	 * intent is the RECEIVE intent as delivered, with the message in its extras.
	 */
	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected final void onHandleIntent(Intent intent) {
		// A restarted service may be handed no intent.
		if (intent == null) {
			return;
		}
		Context context = getApplicationContext();
		String action = intent.getAction();

		if (GCMRegistrar.INTENT_FROM_GCM_REGISTRATION_CALLBACK.equals(action)) {
			String registrationId = intent.getStringExtra(GCMRegistrar.EXTRA_REGISTRATION_ID);
			String unregistered = intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED);
			String error = intent.getStringExtra(GCMRegistrar.EXTRA_ERROR);

			if (registrationId != null) {
				GCMRegistrar.setRegistrationId(context, registrationId);
				onRegistered(context, registrationId);
			} else if (unregistered != null) {
				String oldRegistrationId = GCMRegistrar.getRegistrationId(context);
				GCMRegistrar.setRegistrationId(context, "");
				onUnregistered(context, oldRegistrationId);
			} else if (error != null) {
				onError(context, error);
			}
		} else if (GCMRegistrar.INTENT_FROM_GCM_MESSAGE.equals(action)) {
			onMessage(context, intent);
		}
	}
}
