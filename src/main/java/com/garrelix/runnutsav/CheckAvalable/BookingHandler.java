/*
 * Sends one request to a fixed URL and turns the XML answer to a room-block call into a
 * BookingBean. getInputStream opens the connection, logs the whole body through prints and rewinds
 * it. parse then runs android.sax over that same stream, reading the success flag of responseCode
 * and, on success, the blockRefNo text. The result lives in the bean field, and the reference
 * number is also copied into Constants.blockRefNo.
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

public class BookingHandler extends DefaultHandler {
    /**
     * Parsed once in the constructor, so a malformed string fails here, before any request, as a
     * RuntimeException wrapping MalformedURLException.
     */
    private final URL feedUrl;
    private SharedPreferences.Editor editor;
    private InputStream is;
    SharedPreferences preferance;
    final String RESPONSE_NODE = "responseCode";
    final String RESPONSE_REF_NODE = "blockRefNo";

    /**
     * This is the result when no responseCode carries a true or false success value: rcode 101 and
     * an empty scode, because only the listener replaces it.
     */
    BookingBean bean = new BookingBean();


    static final String Check_Avalable_response = "blockroom_response";
    static final String Check_Avalable_response1 = "blockRoom_response";

    public BookingHandler(String feedUrl) {
        try {
            this.feedUrl = new URL(feedUrl);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Reads the stream to its end only to log it; the stream is used up afterwards unless marked.
     */
    public void prints(InputStream is){
        try {
            // Decodes as ISO-8859-1, the same encoding the parser uses; readLine drops line
            // breaks, so the logged text is the lines joined without separators.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is, "ISO-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }

            System.out.println("Booking handler msg is foolow that-> "+sb.toString());
            Log.d("System out", ""+sb.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }
    public void closeInput() throws IOException {
        if (this.is != null)
            this.is.close();
    }

    protected InputStream getInputStream() {
        try {
            // One request: the answer is kept in the buffer while prints logs it, then read again
            // from the start by the parser; closeInput closes it.
            is = new BufferedInputStream(feedUrl.openConnection().getInputStream());
            // A readlimit of Integer.MAX_VALUE lets the buffer grow to the full response, so reset
            // stays valid however long the body is.
            is.mark(Integer.MAX_VALUE);
            prints(is);
            is.reset();
            return is;
        } catch (IOException e) {
            System.out.println("THIS IS A EXCEPTIOPN-"+e.getLocalizedMessage());
            throw new RuntimeException(e);
        }
    }

    public BookingBean parse() {
        final RootElement root = new RootElement(Check_Avalable_response1);
        Element element_resnode = root.getChild(RESPONSE_NODE);
        element_resnode.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                Log.i("Hello frnds", attributes.getValue("success"));
                System.out.println("HELLOS DATA-"+attributes.getValue("success") );

                // The comparison ignores case, so "FALSE" or "True" also match. A missing success
                // attribute ends in a NullPointerException, and any other value leaves bean
                // unchanged.
                if(attributes.getValue("success").equalsIgnoreCase("false"))
                {
                    System.out.println("Flase");
                    bean = new BookingBean();
                    bean.SetScode("101");
                    // Failure example: success="false" gives rcode 101 and scode "101".
                    bean.Setrcode(101);
                    Log.i("Sytem out","HELLOS DATA-"+bean.getRcode() );
                }
                else if(attributes.getValue("success").equalsIgnoreCase("true"))
                {
                    System.out.println("TRUES");
                    bean = new BookingBean();

                    bean.Setrcode(200);
                    try {

                        // blockRefNo is registered as a direct child of the root, and only once a
                        // true responseCode has started, so it is read only if it follows
                        // responseCode in the document.
                        Element elementbrf = root.getChild(RESPONSE_REF_NODE);
                        elementbrf.setStartElementListener(new StartElementListener() {
                            @Override
                            public void start(Attributes attributes) {
                            }});

                        elementbrf.setEndElementListener(new EndElementListener() {
                            @Override
                            public void end() {
                            }});


                        elementbrf.setEndTextElementListener(new EndTextElementListener()
                        {
                            @Override
                            public void end( String body) {
                                // Success example: a body of R123 sets scode and
                                // Constants.blockRefNo to R123, while rcode stays 200.
                                System.out.println("REF NO-"+body);
                                bean.SetScode(body);
                                Constants.blockRefNo = body;
                            }});
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }});

        try {
            // IOException and SAXException both surface as RuntimeException, and closeInput runs
            // only after a parse that returns normally.
            Xml.parse(this.getInputStream(), Xml.Encoding.ISO_8859_1, root.getContentHandler());
            this.closeInput();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }
        return bean;
    }
}
