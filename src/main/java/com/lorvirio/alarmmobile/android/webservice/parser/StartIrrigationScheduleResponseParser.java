package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.StartIrrigationScheduleResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "sisr" response element into a StartIrrigationScheduleResponse. Only the base response attributes are read.
 */
public class StartIrrigationScheduleResponseParser extends BaseResponseParser<StartIrrigationScheduleResponse>
{
    @Override
    protected StartIrrigationScheduleResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        StartIrrigationScheduleResponse response = new StartIrrigationScheduleResponse();

        parseResponse("sisr", response, parser);

        return response;
    }
}
