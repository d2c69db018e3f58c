package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetReferAFriendResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "grafr" response element into a GetReferAFriendResponse: the base response attributes,
 * the feature page's title ("fpt") and message ("fpm"), and the email's subject ("es") and body
 * ("em"), each empty when missing.
 */
public class GetReferAFriendResponseParser extends BaseResponseParser<GetReferAFriendResponse>
{
    @Override
    protected GetReferAFriendResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetReferAFriendResponse response = new GetReferAFriendResponse();

        parseResponse("grafr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetReferAFriendResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);
        response.setFeaturePageTitle(getString(parser, "fpt", ""));
        response.setFeaturePageMessage(getString(parser, "fpm", ""));
        response.setEmailSubject(getString(parser, "es", ""));
        response.setEmailMessage(getString(parser, "em", ""));
    }
}
