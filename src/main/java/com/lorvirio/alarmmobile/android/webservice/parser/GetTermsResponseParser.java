package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetTermsResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gtr" response element into a GetTermsResponse: the base response attributes and the
 * terms and conditions text ("tac", empty when missing).
 */
public class GetTermsResponseParser extends BaseResponseParser<GetTermsResponse>
{
    @Override
    protected GetTermsResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetTermsResponse response = new GetTermsResponse();

        parseResponse("gtr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetTermsResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);
        response.setTermsAndConditions(getString(parser, "tac", ""));
    }
}
