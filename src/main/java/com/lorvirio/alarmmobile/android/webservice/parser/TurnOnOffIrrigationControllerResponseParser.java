/*
 * Maps the reply to the command that turns an irrigation controller on or off onto its response
 * type, with no reading of its own beyond the shared base parser.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.TurnOnOffIrrigationControllerResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "tooicr" response element into a TurnOnOffIrrigationControllerResponse. Only the base response attributes are read.
 */
public class TurnOnOffIrrigationControllerResponseParser extends BaseResponseParser<TurnOnOffIrrigationControllerResponse>
{
    @Override
    protected TurnOnOffIrrigationControllerResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        TurnOnOffIrrigationControllerResponse response = new TurnOnOffIrrigationControllerResponse();

        // No attributes or child elements of its own are read, so parseAttributes and
        // parseInnerNode are left to the base class.
        parseResponse("tooicr", response, parser);

        return response;
    }
}
