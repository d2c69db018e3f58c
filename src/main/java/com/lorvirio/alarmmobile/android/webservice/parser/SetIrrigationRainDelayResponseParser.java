package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.SetIrrigationRainDelayResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "sirdr" response element into a SetIrrigationRainDelayResponse. Only the base response attributes are read.
 */
public class SetIrrigationRainDelayResponseParser extends BaseResponseParser<SetIrrigationRainDelayResponse>
{
    @Override
    protected SetIrrigationRainDelayResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        SetIrrigationRainDelayResponse response = new SetIrrigationRainDelayResponse();

        parseResponse("sirdr", response, parser);

        return response;
    }
}
