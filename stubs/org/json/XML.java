// Stand-in for org.json.XML (from the org.json "JSON-java" library): Android's org.json has no XML class, and
// the served org.json:json jar clashes with Android's own org.json classes. Only what the app calls.
// toJSONObject turns an XML document into JSON: each element becomes a key of its parent; an element with
// only text becomes that text (true/false and numbers become booleans and numbers); an element with
// attributes or children becomes an object holding the attributes, the children and its text under
// "content"; repeated names become an array; an empty element becomes "".
package org.json;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.StringReader;

public class XML {

    private XML() {
    }

    public static JSONObject toJSONObject(String xml) throws JSONException {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(xml));
            JSONObject root = new JSONObject();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    root.accumulate(parser.getName(), readElement(parser));
                }
            }
            return root;
        } catch (XmlPullParserException | IOException e) {
            JSONException error = new JSONException("Bad XML: " + e.getMessage());
            error.initCause(e);
            throw error;
        }
    }

    /** Reads the element the parser is on, up to its end tag. */
    private static Object readElement(XmlPullParser parser)
            throws XmlPullParserException, IOException, JSONException {
        JSONObject object = new JSONObject();
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            object.accumulate(parser.getAttributeName(i), value(parser.getAttributeValue(i)));
        }
        StringBuilder text = new StringBuilder();
        int event;
        while ((event = parser.next()) != XmlPullParser.END_TAG) {
            if (event == XmlPullParser.START_TAG) {
                object.accumulate(parser.getName(), readElement(parser));
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (event == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("Unclosed element");
            }
        }
        String content = text.toString().trim();
        if (object.length() == 0) {
            return value(content);
        }
        if (!content.isEmpty()) {
            object.accumulate("content", value(content));
        }
        return object;
    }

    private static Object value(String s) {
        if ("true".equalsIgnoreCase(s)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(s)) {
            return Boolean.FALSE;
        }
        if (s.matches("-?(0|[1-9][0-9]{0,17})")) {
            return Long.valueOf(s);
        }
        if (s.matches("-?(0|[1-9][0-9]*)\\.[0-9]+")) {
            return Double.valueOf(s);
        }
        return s;
    }
}
