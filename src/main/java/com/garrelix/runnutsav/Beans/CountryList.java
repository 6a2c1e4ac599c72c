/*
 * Holds one country record as six public text fields, each with a plain getter and setter, so
 * callers can read or fill it either way; no field is checked, converted or given a default, so
 * all start as null.
 */
package com.garrelix.runnutsav.Beans;

public class CountryList {

    public String conId;
    public String conIso;
    public String conName;
    public String conIso3;
    public String conStatus;
    /**
     * The created date is kept as a String exactly as given; no parsing or format check happens
     * here.
     */
    public String conCreatedDate;

    public String getConId() {
        return conId;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public String getConIso() {
        return conIso;
    }

    public void setConIso(String conIso) {
        this.conIso = conIso;
    }

    public String getConName() {
        return conName;
    }

    public void setConName(String conName) {
        this.conName = conName;
    }

    public String getConIso3() {
        return conIso3;
    }

    public void setConIso3(String conIso3) {
        this.conIso3 = conIso3;
    }

    public String getConStatus() {
        return conStatus;
    }

    public void setConStatus(String conStatus) {
        this.conStatus = conStatus;
    }

    public String getConCreatedDate() {
        return conCreatedDate;
    }

    public void setConCreatedDate(String conCreatedDate) {
        this.conCreatedDate = conCreatedDate;
    }


}
