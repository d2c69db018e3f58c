package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponseItem;
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Parses the polled devices of an uber poll reply; each "pi" element is one device.
 */
public class UberPollResponseItemListParser extends ArrayListParser<UberPollResponseItem>
{
    @Override
    protected UberPollResponseItem doParseListElement(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // "t" is the poll type, "id" the device id and "st" its current state; "n" is the name
        // and "p" tells whether the command is still pending. A missing "p" counts as pending.
        return new UberPollResponseItem(getInteger(parser, "t", 0),
                getInteger(parser, "id", 0),
                getInteger(parser, "st", -1),
                getString(parser, "n", ""),
                getBoolean(parser, "p", true));
    }

    @Override
    protected String getListElementName()
    {
        return "pi";
    }
}
