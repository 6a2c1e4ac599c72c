package com.garrelix.runnutsav.util;

/**
 * Form checks.
 */
public class ValiDation {

	/**
	 * True when the whole text matches Constants.EMAIL_ADDRESS_PATTERN, e.g. "a.b@mail.com".
	 */
	public static boolean isValidEmail(String email) {
		return Constants.EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}
}
