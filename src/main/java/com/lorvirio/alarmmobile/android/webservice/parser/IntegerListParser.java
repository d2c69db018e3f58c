package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a list of integers; each element named by the constructor holds one number as its text.
 */
public class IntegerListParser extends ArrayListParser<Integer>
{
    private final String mListElementName;

    public IntegerListParser(String listElementName)
    {
        mListElementName = listElementName;
    }

    @Override
    protected Integer doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        return Integer.valueOf(parser.nextText().trim());
    }

    @Override
    protected String getListElementName()
    {
        return mListElementName;
    }
}
