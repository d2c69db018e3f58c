package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.OpenCloseWaterValvesResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "ocwvr" response element into a OpenCloseWaterValvesResponse. Only the base response attributes are read.
 */
public class OpenCloseWaterValvesResponseParser extends BaseResponseParser<OpenCloseWaterValvesResponse>
{
    @Override
    protected OpenCloseWaterValvesResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        OpenCloseWaterValvesResponse response = new OpenCloseWaterValvesResponse();

        parseResponse("ocwvr", response, parser);

        return response;
    }
}
