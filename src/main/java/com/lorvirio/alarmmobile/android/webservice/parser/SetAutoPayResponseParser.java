package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.SetAutoPayResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "sapr" response element into a SetAutoPayResponse. Only the base response attributes are read.
 */
public class SetAutoPayResponseParser extends BaseResponseParser<SetAutoPayResponse>
{
    @Override
    protected SetAutoPayResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        SetAutoPayResponse response = new SetAutoPayResponse();

        parseResponse("sapr", response, parser);

        return response;
    }
}
