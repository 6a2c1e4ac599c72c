/*
 * Holds one album photo's id, album id, image URL and alternate text; the constructor sets every
 * field to an empty string, so a getter returns null only if a setter was given null.
 */
package com.garrelix.runnutsav.Beans;

import java.io.Serializable;

public class Tent_Images_Bean implements Serializable {
    private String alpId;
    private String alpAlbId;
    private String alpImage;
    private String alpAlternateText;
    public Tent_Images_Bean()
    {
        alpId = "";
        alpAlbId = "";
        alpImage="";
        alpAlternateText="";
    }
    public void SetalpId(String mId)
    {
        alpId=mId;
    }
    public void SetalpAlbId(String mAlbId)
    {
        alpAlbId=mAlbId;
    }
    public void SetalpImage(String mImage)
    {
        alpImage=mImage;
    }
    public void SetalpAlternateText(String mAlterText)
    {
        alpAlternateText=mAlterText;
    }

    public String getalpId()
    {
        return alpId;
    }
    public String getalpAlbId()
    {
        return alpAlbId;
    }
    /**
     * Tent_Image_Adapter passes this value to ImageLoader as the address to load.
     */
    public String getalpImage()
    {
        return alpImage;
    }
    public String getalpAlternateText()
    {
        return alpAlternateText;
    }
}
