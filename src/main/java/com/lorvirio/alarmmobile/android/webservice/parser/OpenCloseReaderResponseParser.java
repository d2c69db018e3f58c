package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseReaderResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "ocrr" response element into a OpenCloseReaderResponse. Only the base response attributes are read.
 */
public class OpenCloseReaderResponseParser extends BaseResponseParser<OpenCloseReaderResponse>
{
    @Override
    protected OpenCloseReaderResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        OpenCloseReaderResponse response = new OpenCloseReaderResponse();

        parseResponse("ocrr", response, parser);

        return response;
    }
}
