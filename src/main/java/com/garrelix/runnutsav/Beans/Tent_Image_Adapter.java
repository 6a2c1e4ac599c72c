package com.garrelix.runnutsav.Beans;

/**
 * Declares no members, so instances carry no state or behavior.
 */
public class Tent_Image_Adapter {

}
