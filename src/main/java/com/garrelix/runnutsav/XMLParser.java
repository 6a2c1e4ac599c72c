package com.garrelix.runnutsav;

/**
 * Held by BookingActivity as its parser field. BookingActivity only creates it and calls nothing
 * on it.
 */
public class XMLParser {

}
