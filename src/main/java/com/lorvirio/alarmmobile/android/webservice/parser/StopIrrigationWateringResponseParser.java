package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.StopIrrigationWateringResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "siwr" response element into a StopIrrigationWateringResponse. Only the base response attributes are read.
 */
public class StopIrrigationWateringResponseParser extends BaseResponseParser<StopIrrigationWateringResponse>
{
    @Override
    protected StopIrrigationWateringResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StopIrrigationWateringResponse response = new StopIrrigationWateringResponse();

        parseResponse("siwr", response, parser);

        return response;
    }
}
