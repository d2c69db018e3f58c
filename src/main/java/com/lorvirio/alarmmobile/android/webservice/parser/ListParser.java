/*
 * Lets a caller pick both the list element name and the BaseParser that reads each element, so
 * ArrayListParser can read any list whose items already have a parser.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;
import com.lorvirio.alarmmobile.core.webservice.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses a list whose elements carry the given name, each read by the given item parser.
 */
public class ListParser<T> extends ArrayListParser<T>
{
    private final String mListElementName;
    /**
     * This one instance reads every element of the list, one parse call per element.
     */
    private final BaseParser<T> mItemParser;

    public ListParser(String listElementName, BaseParser<T> itemParser)
    {
        mListElementName = listElementName;
        mItemParser = itemParser;
    }

    @Override
    protected T doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        return mItemParser.parse(parser);
    }

    @Override
    protected String getListElementName()
    {
        return mListElementName;
    }
}
