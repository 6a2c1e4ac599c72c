/*
 * Result of a room-block request: an int code and a string. It starts at 101 with an empty string,
 * the same code BookingHandler sets on failure, while success sets 200.
 */
package com.garrelix.runnutsav.CheckAvalable;

import java.io.Serializable;

public class BookingBean implements Serializable {
    private int rcode;
    private String scode;

    public void Setrcode(int mRcode)
    {
        rcode=mRcode;
    }
    public void SetScode(String mScode)
    {
        scode=mScode;
    }

    public int getRcode()
    {
        return rcode;
    }
    public String Getscode()
    {
        return scode;
    }
    public BookingBean()
    {
        rcode=101;
        scode="";
    }
}
