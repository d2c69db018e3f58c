/*
 * Turns the XML reply for a trouble's page into a GetTroubleUrlResponse, adding one attribute read
 * to the base parser's work.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.GetTroubleUrlResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gtur" response element into a GetTroubleUrlResponse: the base response attributes
 * and the page address ("url", empty when missing).
 */
public class GetTroubleUrlResponseParser extends BaseResponseParser<GetTroubleUrlResponse>
{
    @Override
    protected GetTroubleUrlResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A new response is made on each call, filled in place by parseResponse, and then
        // returned.
        GetTroubleUrlResponse response = new GetTroubleUrlResponse();

        parseResponse("gtur", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetTroubleUrlResponse response, XmlPullParser parser)
    {
        // The base attributes are read first, and the url is then read from the same element.
        super.parseAttributes(response, parser);
        response.setUrl(getString(parser, "url", ""));
    }
}
