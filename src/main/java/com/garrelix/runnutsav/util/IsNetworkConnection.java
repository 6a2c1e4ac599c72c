package com.garrelix.runnutsav.util;

import android.content.Context;

import com.garrelix.runnutsav.OnlinePaymentActivity;

/**
 * Network check used before every request: the same check that OnlinePaymentActivity holds.
 */
public class IsNetworkConnection {

	/**
	 * True when the mobile network or wifi is connected.
	 */
	public static boolean checkNetworkConnection(Context context) {
		return OnlinePaymentActivity.checkNetworkConnection(context);
	}
}
