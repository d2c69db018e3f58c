/*
 * Fills a GetDigitalLockerResponse from the "gdlr" reply: doParse passes an empty response to the
 * base parseResponse, and each "dli" child that reaches the inner-node hook becomes a
 * DigitalLockerItem appended to the response's list, while other children go to the base hook.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.DigitalLockerFieldItem;
import com.lorvirio.alarmmobile.android.webservice.response.DigitalLockerItem;
import com.lorvirio.alarmmobile.android.webservice.response.GetDigitalLockerResponse;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * Reads the "gdlr" response element: one "dli" element per item (id "id", name "n"), each holding
 * its fields as "f" elements (number "i", label "l", value "v").
 */
public class GetDigitalLockerResponseParser extends BaseResponseParser<GetDigitalLockerResponse>
{
    @Override
    protected GetDigitalLockerResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetDigitalLockerResponse response = new GetDigitalLockerResponse();

        parseResponse("gdlr", response, parser);

        return response;
    }

    @Override
    protected void parseInnerNode(String nodeName, GetDigitalLockerResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("dli".equals(nodeName))
        {
            response.getDigitalLockerItems().add(parseItem(parser));
        }
        else
        {
            super.parseInnerNode(nodeName, response, parser);
        }
    }

    private DigitalLockerItem parseItem(XmlPullParser parser) throws IOException, XmlPullParserException
    {
        // The item's attributes must be read here, before next() moves the parser off its start
        // tag.
        DigitalLockerItem item = new DigitalLockerItem(getInteger(parser, "id", 0), getString(parser, "n", ""));
        final int depth = parser.getDepth();
        // Stops on the END_TAG at the item's own depth, leaving the parser there; reaching
        // END_DOCUMENT instead returns the item with the fields read so far.
        while (parser.next() != XmlPullParser.END_DOCUMENT)
        {
            if (parser.getEventType() == XmlPullParser.END_TAG && parser.getDepth() == depth)
            {
                break;
            }
            if (parser.getEventType() == XmlPullParser.START_TAG && "f".equals(parser.getName()))
            {
                int fieldId = getInteger(parser, "i", 0);
                // Fields are keyed by number, so a repeated "i" replaces the earlier field and
                // fields without "i" share key 0.
                item.getFieldsMap().put(fieldId, new DigitalLockerFieldItem(fieldId, getString(parser, "l", ""), getString(parser, "v", "")));
            }
        }
        return item;
    }
}
