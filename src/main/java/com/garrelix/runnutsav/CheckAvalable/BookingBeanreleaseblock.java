/*
 * The same code and string pair as BookingBean, but it starts at 400 with an empty string and does
 * not implement Serializable.
 */
package com.garrelix.runnutsav.CheckAvalable;

public class BookingBeanreleaseblock {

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
    public BookingBeanreleaseblock()
    {
        rcode=400;
        scode="";
    }
}
