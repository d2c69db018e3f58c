package com.lorvirio.alarmmobile.core.webservice.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Base of the XML response parsers. {@link #parse(XmlPullParser)} is called with the parser on
 * the start tag of the element to read (or at the start of the document, in which case it moves
 * to the root element first); the attribute readers below give the default value for a missing
 * or unreadable attribute.
 *
 * @param <T> the type read
 */
public abstract class BaseParser<T> {

    public T parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() == XmlPullParser.START_DOCUMENT) {
            parser.nextTag();
        }
        return doParse(parser);
    }

    protected abstract T doParse(XmlPullParser parser) throws XmlPullParserException, IOException;

    /**
     * The attribute's text, or the default value as text when the attribute is missing (null
     * stays null).
     */
    protected String getAttributeValue(XmlPullParser parser, String namespace, String name, Object defaultValue) {
        final String value = parser.getAttributeValue(namespace, name);
        if (value != null) {
            return value;
        }
        return defaultValue == null ? null : String.valueOf(defaultValue);
    }

    protected String getString(XmlPullParser parser, String name, String defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        return value != null ? value : defaultValue;
    }

    /**
     * "true" (any case) or "1" read as true, "false" (any case) or "0" as false.
     */
    protected boolean getBoolean(XmlPullParser parser, String name, boolean defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        final String trimmed = value.trim();
        if ("true".equalsIgnoreCase(trimmed) || "1".equals(trimmed)) {
            return true;
        }
        if ("false".equalsIgnoreCase(trimmed) || "0".equals(trimmed)) {
            return false;
        }
        return defaultValue;
    }

    protected int getInteger(XmlPullParser parser, String name, int defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    protected long getLong(XmlPullParser parser, String name, long defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    protected double getDouble(XmlPullParser parser, String name, double defaultValue) {
        final String value = parser.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Moves past the element the parser is on, with everything inside it, to its end tag.
     */
    protected void skipElement(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            return;
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    return;
            }
        }
    }
}
