/*
 * Turns the server's XML reply into a GetAppLinkActionResponse. doParse creates an empty response
 * and passes it with the parser to the base class's parseResponse; parseAttributes lets the base
 * parser fill the shared reply fields, then adds the action code.
 */
package com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.response.GetAppLinkActionResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "galar" element: the base reply attributes and the action code ("ac").
 */
public class GetAppLinkActionResponseParser extends BaseResponseParser<GetAppLinkActionResponse> {

    @Override
    protected GetAppLinkActionResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException {
        GetAppLinkActionResponse response = new GetAppLinkActionResponse();
        parseResponse("galar", response, parser);
        return response;
    }

    @Override
    protected void parseAttributes(GetAppLinkActionResponse response, XmlPullParser parser) {
        super.parseAttributes(response, parser);
        // A reply without "ac" gets -1, the response's own starting value, so a missing code reads
        // as no screen for the page.
        response.setAppLinkActionCode(getInteger(parser, "ac", -1));
    }
}
