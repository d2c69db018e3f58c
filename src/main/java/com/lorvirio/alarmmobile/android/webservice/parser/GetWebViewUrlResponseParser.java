package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetWebViewUrlResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gwvur" response element into a GetWebViewUrlResponse: the base response attributes
 * and the page address ("url", empty when missing).
 */
public class GetWebViewUrlResponseParser extends BaseResponseParser<GetWebViewUrlResponse>
{
    @Override
    protected GetWebViewUrlResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetWebViewUrlResponse response = new GetWebViewUrlResponse();

        parseResponse("gwvur", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetWebViewUrlResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);
        response.setUrl(getString(parser, "url", ""));
    }
}
