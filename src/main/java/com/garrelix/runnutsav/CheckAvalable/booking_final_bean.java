/*
 * Holds one string result, empty until setRes stores a code.
 */
package com.garrelix.runnutsav.CheckAvalable;

public class booking_final_bean {
private String res="";

public void setRes(String code)
{
	res=code;
}
public String getRes()
{
	return res;
}
}
