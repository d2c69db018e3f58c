/*
 * Maps the reply to the turn-lights-on/off-with-dimming command onto its response type, using the
 * shared base response parser for all of the reading.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.TurnLightsOnOffWithDimmingResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "tlowdr" response element into a TurnLightsOnOffWithDimmingResponse. Only the base response attributes are read.
 */
public class TurnLightsOnOffWithDimmingResponseParser extends BaseResponseParser<TurnLightsOnOffWithDimmingResponse>
{
    @Override
    protected TurnLightsOnOffWithDimmingResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        TurnLightsOnOffWithDimmingResponse response = new TurnLightsOnOffWithDimmingResponse();

        // The object handed to parseResponse is the one returned, and nothing else is built here.
        parseResponse("tlowdr", response, parser);

        return response;
    }
}
