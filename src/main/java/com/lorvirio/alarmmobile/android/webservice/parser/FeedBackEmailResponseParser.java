package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.FeedBackEmailResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "fber" response element into a FeedBackEmailResponse. Only the base response attributes are read.
 */
public class FeedBackEmailResponseParser extends BaseResponseParser<FeedBackEmailResponse>
{
    @Override
    protected FeedBackEmailResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        FeedBackEmailResponse response = new FeedBackEmailResponse();

        parseResponse("fber", response, parser);

        return response;
    }
}
