/*
 * Parses a repeated XML list into LightItem objects. The inherited ArrayListParser logic uses the
 * element name given here to find each entry and hands each one to a new LightItemParser. The
 * no-argument constructor looks for elements named "li".
 */
package com.lorvirio.alarmmobile.android.feature.lights.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem;
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LightItemListParser extends ArrayListParser<LightItem>
{
    private String listElementName;

    public LightItemListParser()
    {
        listElementName = "li";
    }

    public LightItemListParser(String listElementName)
    {
        this.listElementName = listElementName;
    }

    @Override
    protected LightItem doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        return new LightItemParser().parse(parser);
    }


    @Override
    protected String getListElementName()
    {
        return listElementName;
    }

}
