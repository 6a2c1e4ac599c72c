/*
 * Carries one notification as three text fields with getters and setters; nothing gets a default,
 * so unset fields are null, and Serializable lets the whole object go through Java serialization.
 */
package com.garrelix.runnutsav.Beans;

import java.io.Serializable;

public class Notification_Beans implements Serializable
{
    public String ntfId;
    public String ntfdesText;
    public String ntfmsgText;

    public String getNtfId() {
        return ntfId;
    }

    public void setNtfId(String ntfId) {
        this.ntfId = ntfId;
    }

    public String getNtfdesText() {
        return ntfdesText;
    }

    public void setNtfdesText(String ntfdesText) {
        this.ntfdesText = ntfdesText;
    }

    public String getNtfmsgText() {
        return ntfmsgText;
    }

    public void setNtfmsgText(String ntfmsgText) {
        this.ntfmsgText = ntfmsgText;
    }
}
