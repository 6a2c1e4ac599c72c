/*
 * Holds one room category's prices and stay dates, together with a token and hotel id that only
 * the constructor sets. Neither of those two has a setter, so every instance carries the same
 * pair. The other fields start at zero or empty strings, so no getter returns null unless a setter
 * was given one.
 */
package com.garrelix.runnutsav.CheckAvalable;

import java.io.Serializable;

public class BeansData implements Serializable {
    private String Token;
    private String holelid;
    /**
     * The price fields are floats, so the amounts are binary approximations; for example, 0.1
     * cannot be held exactly.
     */
    private float mrp;
    private float aop;
    private float baseTax;
    private String room_category_id;
    private String room_category_name;
    private String checkin_date;
    private String checkout_date;

    public void setroom_category_id(String mId)
    {
        room_category_id=mId;
    }

    public void setMrp(float mMrp)
    {
        mrp=mMrp;
    }

    public void setAop(float mAop)
    {
        aop=mAop;
    }
    public void setBaseTax(float mBaseTax)
    {
        baseTax=mBaseTax;
    }
    public void setroom_category_name(String mName)
    {
        room_category_name=mName;
    }

    public void setcheckin_date(String mCheckin)
    {
        checkin_date=mCheckin;
    }

    public void setcheckout_date(String mCheckout)
    {
        checkout_date=mCheckout;
    }


    public String getToken()
    {
        return Token;
    }
    /**
     * Reads the holelid field, which nothing writes after construction.
     */
    public String getHotelId()
    {
        return holelid;
    }
    public String getRoom_category_id()
    {
        return room_category_id;
    }
    public float getMrp()
    {
        return mrp;
    }
    public float getAop()
    {
        return aop;
    }
    public float getBaseTax()
    {
        return baseTax;
    }
    public String getCheckin_date()
    {
        return checkin_date;
    }

    public String getCheckout_date()
    {
        return checkout_date;
    }
    public String getroom_category_name()
    {
        return room_category_name;
    }

    public BeansData()
    {
        Token="YOUR_API_TOKEN";
        holelid="82";
        mrp=0;
        aop=0;
        baseTax=0;
        room_category_id="";
        room_category_name = "";
        checkin_date="";
        checkout_date="";
    }
}
