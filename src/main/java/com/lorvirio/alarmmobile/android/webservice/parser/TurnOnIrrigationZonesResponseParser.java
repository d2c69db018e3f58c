package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.TurnOnIrrigationZonesResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "toizr" response element into a TurnOnIrrigationZonesResponse. Only the base response attributes are read.
 */
public class TurnOnIrrigationZonesResponseParser extends BaseResponseParser<TurnOnIrrigationZonesResponse>
{
    @Override
    protected TurnOnIrrigationZonesResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        TurnOnIrrigationZonesResponse response = new TurnOnIrrigationZonesResponse();

        parseResponse("toizr", response, parser);

        return response;
    }
}
