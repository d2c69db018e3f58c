/*
 * Turns the "iaicr" reply into an InitializeAllIrrigationControllersResponse; there is no
 * attribute or child override, so all reading comes from the base class.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.InitializeAllIrrigationControllersResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "iaicr" response element into a InitializeAllIrrigationControllersResponse. Only the base response attributes are read.
 */
public class InitializeAllIrrigationControllersResponseParser extends BaseResponseParser<InitializeAllIrrigationControllersResponse>
{
    @Override
    protected InitializeAllIrrigationControllersResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        InitializeAllIrrigationControllersResponse response = new InitializeAllIrrigationControllersResponse();

        // The element name given here is the only part of the parsing specific to this reply.
        parseResponse("iaicr", response, parser);

        return response;
    }
}
