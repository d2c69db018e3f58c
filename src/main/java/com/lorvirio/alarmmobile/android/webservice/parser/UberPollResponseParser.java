/*
 * Turns an uber poll reply into an UberPollResponse. The base parser reads the root element, and
 * the parseInnerNode override takes the "pis" child and hands it to
 * UberPollResponseItemListParser. Every other child name is left to the base class.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.UberPollResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "upr" response element into an UberPollResponse; its "pis" child holds the polled
 * devices.
 */
public class UberPollResponseParser extends BaseResponseParser<UberPollResponse>
{
    @Override
    protected UberPollResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        UberPollResponse response = new UberPollResponse();

        parseResponse("upr", response, parser);

        return response;
    }

    @Override
    protected void parseInnerNode(String nodeName, UberPollResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("pis".equals(nodeName))
        {
            // A fresh list parser reads the "pi" items inside "pis".
            response.setPollItems(new UberPollResponseItemListParser().parse(parser));
        }
        else
        {
            super.parseInnerNode(nodeName, response, parser);
        }
    }
}
