// Stand-in for Google's GCM client library (com.google.android.gcm), not served by any registry
// here: the receiver the manifest names for the REGISTRATION and RECEIVE broadcasts. It passes
// each one on, unchanged, to the app's <package>.GCMIntentService.
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context.getPackageName(),
				GCMRegistrar.getServiceClassName(context));
		context.startService(service);
	}
}
