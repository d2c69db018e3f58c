/*
 * Turns a locks list reply into a GetLocksListResponse: doParse starts an empty response, and
 * parseResponse walks the "gllr" element, handing nodes to parseInnerNode.
 */
package com.lorvirio.alarmmobile.android.feature.locks.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;
import com.lorvirio.alarmmobile.android.webservice.parser.LockItemListParser;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gllr" response element, whose "lil" element lists the locks.
 */
public class LocksListResponseParser extends BaseResponseParser<GetLocksListResponse>
{
    @Override
    protected GetLocksListResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetLocksListResponse getLocksListResponse = new GetLocksListResponse();

        parseResponse("gllr", getLocksListResponse, parser);

        // The response is returned with whatever parseResponse filled in; with no "lil" node, the
        // locks list is not set here.
        return getLocksListResponse;
    }

    @Override
    protected void parseInnerNode(String nodeName, GetLocksListResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("lil".equals(nodeName))
        {
            // A fresh LockItemListParser reads the list from the parser's current position.
            response.setLocksList(new LockItemListParser().parse(parser));
        }
        else
        {
            // Every other node name is left to the base parser's handling.
            super.parseInnerNode(nodeName, response, parser);
        }
    }
}
