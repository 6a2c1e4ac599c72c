/*
 * Holds app-wide static settings and shared mutable state. Two base addresses, the app server and
 * the booking engine, each come from a system property with a built-in default. Request URLs are
 * built from them by concatenation, and callers append their parameters. The class also holds an
 * email pattern and fields that screens write and read, such as location, device data and the
 * block reference number.
 */
package com.garrelix.runnutsav.util;

import java.util.regex.Pattern;

public class Constants {

	public static String URL = System.getProperty("runnutsav.server", "http://203.0.113.10/");
	public static String SERVER_URL = URL + "whiterunn/json.php?";
	public static String SERVER_URL_web = URL+"whiterunn/cmsdetail.php?pagename=";

	public static String GRID_IMAGE_URL = URL + "whiterunn/uploads/albumphotos/";
	public static String SERVER_URL_TENT_IMAGES = URL + "whiterunn/uploads/tentfacility/";
	public static String SERVER_URL_PLACES_IMAGES = URL + "whiterunn/uploads/placetovisit/";
	public static String SERVER_URL_PHOTO_GALLERY = URL + "whiterunn/uploads/album/";
	public static String SERVER_URL_PHOTO_TESTIMONIAL = URL + "whiterunn/uploads/testimonial/";
	public static String SERVER_URL_PHOTO_CMS = URL + "whiterunn/uploads/cmspage/";
	public static String SERVER_URL_PHOTO_WEBVIEW =URL + "whiterunn/json.php?action=cmsPages";

    /**
     * ReleaseBlockBookingHandler writes this with the blockRefNo text of a successful release
     * reply. It stays empty until then.
     */
    public static String blockRefNo="";



	public static Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");


	public static String activity="";

	public static String PRE = "pref";
	public static String DEVICE_ID = "";

	// used for loaction and time stamp
	public static String LATITUDE = "";
	public static String LONGTIUDE = "";
	public static String DEVICE_TOKEN = "";
	public static String TIME_INTERVAL = "";
	public static String DATE = "";

	// sender id for Google push messaging
	public static String SENDER_ID="YOUR_SENDER_ID";

	public static int intDrawerSelection	= 0; 

	//used for Current And Pic up map
	public static double currlatitute 	= 0.0d;
	public static double picklatitute	= 0.0d;
	public static double picklongitute	= 0.0d;
	public static double currlongitute	= 0.0d;

	// the booking engine's base address
	public static String ENGINE = System.getProperty("runnutsav.engine", "https://www.traviate.com/API/v1/");

	// Here we have Check avalbaility service
	public static String Check_Available_Service_Api1 =ENGINE + "xml/checkAvailability?token=YOUR_API_TOKEN&";

	// block rooms service
	public static String Check_Block_rooms_Service_Api=ENGINE + "xml/blockRoom?token=YOUR_API_TOKEN&";

	// final room booking service
	public static String Check_final=ENGINE + "xml/booKroom?token=YOUR_API_TOKEN&";

	/**
	 * Unlike the engine services, this address is built on the app server base URL, not ENGINE.
	 */
	public static String Check_countrylist=URL + "mta/json.php?action=";

	// this is service used for release booking block
	public static String Check_releaseBlock=ENGINE + "xml/releaseBlock?token=YOUR_API_TOKEN&";

}
