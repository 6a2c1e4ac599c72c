/*
 * Fetches a release-block reply from one fixed address and turns it into a
 * BookingBeanreleaseblock. The constructor only checks the address; parse opens the connection
 * through getInputStream, which logs the whole reply and rewinds it, then feeds the same stream to
 * an android.sax tree rooted at releaseblock_response. The success attribute of responseCode
 * decides the result codes. On success, the blockRefNo text is copied into the bean and into
 * Constants.blockRefNo. Each instance keeps one stream in the is field, which parse closes after a
 * completed parse.
 */
package com.garrelix.runnutsav.CheckAvalable;

import android.content.SharedPreferences;
import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Log;
import android.util.Xml;

import com.garrelix.runnutsav.util.Constants;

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

public class ReleaseBlockBookingHandler extends DefaultHandler {

    // ---------- XML NODES -----------------------------------------

    final String RESPONSE_NODE = "responseCode";
    final String RESPONSE_REF_NODE = "blockRefNo";
    /**
     * Result returned by parse. A fresh bean replaces it at each responseCode start, so a reply
     * without that element returns the empty bean made in the constructor.
     */
    BookingBeanreleaseblock bean;

    private final URL feedUrl;
    private InputStream is;
    static final String Check_Avalable_response = "releaseblock_response";
    static final String Check_Avalable_response1 = "releaseblock_response";

    SharedPreferences preferance;
    private SharedPreferences.Editor editor;

    public ReleaseBlockBookingHandler(String url) {
        bean = new BookingBeanreleaseblock();
        try {
            // A malformed address fails here at construction, wrapped in an unchecked exception,
            // and not later at parse time.
            this.feedUrl = new URL(url);

        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }


    public void prints(InputStream in) {

        try {
            // Lines are joined without separators, so the logged text loses the reply's line
            // breaks. Read errors are only printed and not rethrown, so logging never stops the
            // parse.
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in, "ISO-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            System.out.println("Booking handler msg is foolow that-> "+sb.toString());
            Log.d("System out", ""+sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void closeInput() throws IOException {
        if (is != null)
            is.close();
    }

    protected InputStream getInputStream() {
        try {

            // one request: the answer is kept in the buffer for logging, then parsed from the start
            is = new BufferedInputStream(feedUrl.openConnection().getInputStream());
            // A mark limit of Integer.MAX_VALUE lets the buffer hold the whole reply, so reset
            // after prints returns to the first byte however long the reply is.
            is.mark(Integer.MAX_VALUE);
            prints(is);
            is.reset();
            return is;
        } catch (IOException e) {
            System.out.println("THIS IS A EXCEPTIOPN-" + e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    public BookingBeanreleaseblock parse() {
        final RootElement root = new RootElement(Check_Avalable_response);
        Element element_resnode = root.getChild(RESPONSE_NODE);
        element_resnode.setStartElementListener(new StartElementListener() {

            public void start(Attributes attributes) {

                Log.i("Hello frnds", attributes.getValue("success"));

                System.out.println("HELLOS DATA-" + attributes.getValue("success"));
                // A success of false puts 400 in both codes. A success of true sets rcode to 200
                // and leaves the string code for the reference number. Any other value leaves bean
                // unchanged.
                if (attributes.getValue("success").equalsIgnoreCase("false")) {
                    bean = new BookingBeanreleaseblock();

                    System.out.println("Flase");
                    bean.SetScode("400");
                    bean.Setrcode(400);
                    Log.i("Sytem out", "HELLOS DATA-" + bean.getRcode());
                } else if (attributes.getValue("success").equalsIgnoreCase("true")) {

                    bean = new BookingBeanreleaseblock();
                    System.out.println("TRUES");
                    bean.Setrcode(200);

                    try {
                        // The blockRefNo listeners are attached only while a true responseCode is
                        // being parsed, so the reference number is read only when that element
                        // comes after responseCode in the reply.
                        Element elementbrf = root.getChild(RESPONSE_REF_NODE);

                        elementbrf.setStartElementListener(new StartElementListener() {

                            public void start(Attributes attributes) {

                            }
                        });
                        elementbrf.setEndElementListener(new EndElementListener() {

                            public void end() {
                            }
                        });
                        elementbrf.setEndTextElementListener(new EndTextElementListener() {

                            public void end(String body) {

                                System.out.println("REF NO-" + body);
                                // The reference number goes into the returned bean and also into
                                // the public static Constants.blockRefNo, where it stays after
                                // this handler is gone.
                                bean.SetScode(body);
                                Constants.blockRefNo=body;

                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();

                    }


                }
            }
        });

        try {
            Xml.parse(getInputStream(), Xml.Encoding.ISO_8859_1,
                    root.getContentHandler());

            // This closes the stream opened by getInputStream, and is reached only when parsing
            // ends without an exception.
            closeInput();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
        return bean;
    }

}
