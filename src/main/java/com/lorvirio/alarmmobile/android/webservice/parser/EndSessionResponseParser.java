package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.EndSessionResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "esr" response element into an EndSessionResponse. Only the base response attributes
 * are read.
 */
public class EndSessionResponseParser extends BaseResponseParser<EndSessionResponse>
{
    @Override
    protected EndSessionResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        EndSessionResponse response = new EndSessionResponse();

        parseResponse("esr", response, parser);

        return response;
    }
}
