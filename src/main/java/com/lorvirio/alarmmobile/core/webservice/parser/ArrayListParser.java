package com.lorvirio.alarmmobile.core.webservice.parser;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the child elements named {@link #getListElementName()} of the element the parser is on,
 * in order, and ends on that element's end tag. Other child elements are skipped.
 *
 * @param <T> the type of one list element
 */
public abstract class ArrayListParser<T> extends BaseParser<ArrayList<T>> {

    protected abstract T doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException;

    protected abstract String getListElementName();

    @Override
    protected ArrayList<T> doParse(XmlPullParser parser) throws XmlPullParserException, IOException {
        final ArrayList<T> list = new ArrayList<>();
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return list;
        }
        final int listDepth = parser.getDepth();
        final String elementName = getListElementName();
        while (true) {
            final int event = parser.next();
            if (event == XmlPullParser.END_DOCUMENT) {
                return list;
            }
            if (event == XmlPullParser.END_TAG && parser.getDepth() == listDepth) {
                return list;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            final int elementDepth = parser.getDepth();
            if (elementName.equals(parser.getName())) {
                list.add(doParseListElement(parser));
                // An element parser that read only the attributes leaves the parser on the start
                // tag; move on to the element's end.
                if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == elementDepth) {
                    skipElement(parser);
                }
            } else {
                skipElement(parser);
            }
        }
    }
}
