/*
 * Sends one request to a fixed URL and reads the success attribute of responseCode from a
 * bookRoom_response XML answer into a booking_final_bean. getInputStream fetches and buffers the
 * body, logs it through prints and rewinds it. parse then feeds the same stream to android.sax and
 * closes it through try-with-resources.
 */
package com.garrelix.runnutsav.CheckAvalable;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class Booking_finals_Handler extends DefaultHandler {
    private final URL feedUrl;
    final String RESPONSE_NODE = "responseCode";

    /**
     * There is one result object per handler, so a second parse on the same handler writes into
     * this same object.
     */
    booking_final_bean finalBooking = new booking_final_bean();
    static final String Check_Avalable_response = "bookRoom_response";
    String res = "";
    public Booking_finals_Handler(String feedUrl) {
        try {
            this.feedUrl = new URL(feedUrl);

        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public void prints(InputStream is) {
        try {
            // Decoded as ISO-8859-1 like the parser; readLine strips line breaks, so the log shows
            // the lines run together.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            Log.i("Info","Booking data successd that");
            System.out.println(" Booking tact respo--->final booking res-" + sb.toString());
            Log.i("System out", "" + sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected InputStream getInputStream() {
        try {

            // One request per parse: the answer stays in the buffer while prints logs it, and the
            // parser reads it again from the start.
            InputStream is1 = new BufferedInputStream(feedUrl.openConnection().getInputStream());
            // The readlimit of Integer.MAX_VALUE lets the buffer hold the full body, so reset can
            // rewind past everything prints consumed.
            is1.mark(Integer.MAX_VALUE);
            prints(is1);
            is1.reset();
            return is1;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public booking_final_bean parse() {
        final RootElement root = new RootElement(Check_Avalable_response);
        try {
            Element element_resnode = root.getChild(RESPONSE_NODE);


            element_resnode.setStartElementListener(new StartElementListener() {
                @Override
                public void start(Attributes attributes) {
                    // Any exception here is swallowed, so a failure to store the value leaves the
                    // result as it was and parsing continues.
                    try{
                        // The raw attribute text is passed on unchanged, so it may be "true",
                        // "false", another string, or null when the attribute is absent.
                        finalBooking.setRes(attributes.getValue("success"));
                        System.out.println("THE BOOKING VALUES IS-"+attributes.getValue("success"));
                    }
                    catch (Exception e)
                    {

                    }
                }

            });

            element_resnode.setEndElementListener(new EndElementListener() {
                @Override
                public void end() {
                }
            });


        } catch (Exception e) {
            e.printStackTrace();

        }
        try {
            // try-with-resources closes the stream whether the parse ends normally or throws;
            // IOException and SAXException then surface as RuntimeException.
            try (InputStream in = this.getInputStream()) {
                Xml.parse(in, Xml.Encoding.ISO_8859_1, root.getContentHandler());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
        return finalBooking;
    }
}
