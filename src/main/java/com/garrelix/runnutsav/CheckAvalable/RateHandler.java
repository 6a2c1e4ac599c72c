/*
 * Requests a room-availability answer from a fixed URL and turns it into a list of Rate objects,
 * one per rate element. getInputStream fetches, logs and rewinds the body. parse registers a
 * responseCode listener that, only when success is "true", registers deeper listeners under
 * hotels/hotel/rates. The rates element supplies the stay dates, each rate element starts a new
 * Rate, and each nested roomrate fills one price on the most recently started Rate through the
 * shared rate field, so the results depend on document order.
 */
package com.garrelix.runnutsav.CheckAvalable;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.EndTextElementListener;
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
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RateHandler extends DefaultHandler {

    private final URL feedUrl;
    static final String RESPONSE_CODE = "responseCode";
    static final String HOTELS = "hotels";
    static final String HOTEL = "hotel";
    static final String RATES = "rates";
    static final String RATE = "rate";
    static final String ROOMINFO = "roomInfo";
    static final String ROOM = "room";
    static final String ROOMRATE = "roomrate";
    static final String Check_Avalable_response = "checkAvailability_response";

    /**
     * This state is carried between listeners: the dates come from the enclosing rates element and
     * rateType from the latest roomrate start. None of it is reset between parse calls.
     */
    String rateType = "", strStartDate = "", strEndDate = "";
    Rates rates = new Rates();
    Rate rate;
    BeansData beans;
    /**
     * These are attribute and child-element names; roomCategoryId serves both as an attribute of
     * rate and as a child element name.
     */
    String room_category_id="roomCategoryId",checkin_date="startDate",checkout_date = "endDate";


    public RateHandler(String feedUrl) {
        try {
            this.feedUrl = new URL(feedUrl);

        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }
    public void prints(InputStream is){
        try {
            // ISO-8859-1 matches the parse encoding, and readLine drops line breaks, so the log
            // shows one joined string.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is,"ISO-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null)
            {
                sb.append(line);
            }
            System.out.println("MAIN RESPONSE IS THAT-"+sb.toString());
            Log.i("Log Response", ""+sb.toString());
        }
        catch (Exception e)
        {
            e.printStackTrace();

        }

    }

    protected InputStream getInputStream() {
        try {
            InputStream is = new BufferedInputStream(feedUrl.openConnection().getInputStream());
            // An Integer.MAX_VALUE readlimit lets the buffer keep the whole body, so reset can
            // rewind it after prints reads to the end.
            is.mark(Integer.MAX_VALUE);
            prints(is);
            // One request per parse: prints logs the buffered answer, and the parser reads it again
            // from the start.
            is.reset();
            return is;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
    public List<Rate> parse() {
        final List<Rate> allrate = new ArrayList<Rate>();

        final RootElement root = new RootElement(Check_Avalable_response);
        Element resElement = root.getChild(RESPONSE_CODE);
        resElement.setStartElementListener(new StartElementListener() {
            @Override
            public void start(Attributes attributes) {
                System.out.println("HELLO INNER MSG THAT");
                // The check is case-sensitive, unlike the booking handler's, so only "true"
                // registers the rate listeners; otherwise the list stays empty. A missing success
                // attribute throws NullPointerException.
                if (attributes.getValue("success").equals("true")) {
                    // Listeners added mid-parse take effect only for elements that start
                    // afterwards, so hotels must follow responseCode in the document.
                    Element rootrates = root.getChild(HOTELS).getChild(HOTEL).getChild(RATES);
                    Element item = rootrates.getChild(RATE);
                    Element itemroom = item.getChild(ROOMINFO).getChild(ROOM);
                    Element itemroomrate = itemroom.getChild(ROOMRATE);
                    rootrates.setStartElementListener(new StartElementListener() {

                        @Override
                        public void start(Attributes attributes) {
                            // A rates element without checkin or checkout sets these to null, and
                            // a later roomCategoryId child then calls equals on them and throws
                            // NullPointerException.
                            strStartDate = attributes.getValue("checkin");
                            strEndDate = attributes.getValue("checkout");
                        }
                    });

                    rootrates.setEndElementListener(new EndElementListener() {
                        @Override
                        public void end() {
                        }
                    });

                    item.setStartElementListener(new StartElementListener() {
                        @Override
                        public void start(Attributes attributes) {
                            rate = new Rate();
                            rate.setcheckin_date(strStartDate);
                            rate.setcheckout_date(strEndDate);
                            // Example: roomCategoryId="30361" names the rate Deluxe AC Swiss
                            // Cottages, while any id outside the three listed keeps the empty name
                            // from the Rate constructor.
                            rate.setroom_category_id(attributes.getValue(room_category_id));
                            if("30360".equals(attributes.getValue(room_category_id)))
                            {
                                rate.setroom_category_name("Premium Tent");
                            }
                            else if("30361".equals(attributes.getValue(room_category_id)))
                            {
                                rate.setroom_category_name("Deluxe AC Swiss Cottages");
                            }
                            else if("30362".equals(attributes.getValue(room_category_id)))
                            {
                                rate.setroom_category_name("Non-AC Swiss Cottages");
                            }
                            // The Rate is added at its start tag, so prices that later roomrate
                            // elements fill in still land on this listed object.
                            allrate.add(rate);
                        }
                    });

                    item.setEndElementListener(new EndElementListener() {
                        @Override
                        public void end() {
                        }
                    });



                    Element  set_roomCategoryId =  item.getChild(room_category_id);
                    set_roomCategoryId.setEndTextElementListener(new EndTextElementListener() {
                        @Override
                        public void end(String body) {
                            // A roomCategoryId child overrides the attribute value but does not
                            // recompute the category name; the dates are reapplied only when
                            // non-empty.
                            rate.setroom_category_id(body);
                            if(!strStartDate.equals("")) {
                                rate.setcheckin_date(strStartDate);
                            }
                            if(!strEndDate.equals("")) {
                                rate.setcheckout_date(strEndDate);
                            }
                        }

                    });



                    itemroomrate.setStartElementListener(new StartElementListener() {

                        @Override
                        public void start(Attributes attributes) {
                            // Only the type attribute is kept; the text listener below uses it,
                            // case-sensitively, to pick which price field the body fills.
                            rateType = attributes.getValue("type");
                        }
                    });
                    itemroomrate.setEndElementListener(new EndElementListener() {
                        @Override
                        public void end() {
                        }
                    });
                    itemroomrate.setEndTextElementListener(new EndTextElementListener() {
                        @Override
                        public void end(String body) {
                            // Example: a roomrate of type mrp with body 2500 sets mrp to 2500.0 on
                            // the current Rate. An unknown type is ignored, and a non-numeric body
                            // makes Float.parseFloat throw NumberFormatException.
                            if (rateType.equals("aop")) {
                                rate.setAop(Float.parseFloat(body));
                            } else if (rateType.equals("mrp")) {
                                rate.setMrp(Float.parseFloat(body));

                            } else if (rateType.equals("baseTax")) {
                                rate.setBaseTax(Float.parseFloat(body));

                            }
                        }
                    });




                }
                resElement.setEndElementListener(new EndElementListener() {
                    @Override
                    public void end() {
                    }
                });
            }

        });

        try {
            // try-with-resources closes the stream even when parsing throws; IOException and
            // SAXException surface as RuntimeException.
            try (InputStream in = this.getInputStream()) {
                Xml.parse(in, Xml.Encoding.ISO_8859_1, root.getContentHandler());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (SAXException e) {
            throw new RuntimeException(e);
        }

        // The list is empty when success is not "true" or when no rate element appears.
        return allrate;

    }

}
