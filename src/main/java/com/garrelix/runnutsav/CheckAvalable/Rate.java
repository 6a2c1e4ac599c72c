/*
 * Holds one room category's rate for a stay: prices, category id and name, check-in and check-out
 * text, and an optional BeansData reference. Token and hotel id come only from the constructor, so
 * every instance carries the same pair. The other fields start at zero or empty strings, so a
 * category that RateHandler cannot name keeps an empty name.
 */
package com.garrelix.runnutsav.CheckAvalable;

import java.io.Serializable;

public class Rate implements Serializable{


    private String Token;
    private String holelid;
    /**
     * Prices are floats that RateHandler parses from response text; for example, a body of 2500
     * gives 2500.0.
     */
    private float mrp;
    private float aop;
    private float baseTax;
    private String room_category_id;
    private String room_category_name;
    private String checkin_date;
    private String checkout_date;
    /**
     * Stays null until setBeanData is called; nothing here fills it from the other fields.
     */
    private BeansData bean;
    public void setroom_category_name(String mName)
    {
        room_category_name=mName;
    }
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

    public void setcheckin_date(String mCheckin) {
        checkin_date=mCheckin;
    }
    public void setcheckout_date(String mCheckout)
    {
        checkout_date=mCheckout;
    }

    public void setBeanData(BeansData bean)
    {
        this.bean=bean;
    }

    public String getToken()
    {
        return Token;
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
    public String getHotelId()
    {
        return holelid;
    }

    public String getRoom_category_id()
    {
        return room_category_id;
    }

    public String getCheckin_date()
    {
        return checkin_date;
    }
    public String getCheckout_date()
    {
        return checkout_date;
    }
    public BeansData getBeanData()
    {
        return bean;
    }
    public String getroom_category_name()
    {
        return room_category_name;
    }
    public Rate()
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
