/*
 * Creates an empty CreateDefaultNotificationResponse and lets the base class's parseResponse fill
 * it from the named element. There is no parseAttributes or parseInnerNode override here, so
 * nothing beyond the base class's reading is added.
 */
package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.CreateDefaultNotificationResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "cdnr" response element into a CreateDefaultNotificationResponse. Only the base response attributes are read.
 */
public class CreateDefaultNotificationResponseParser extends BaseResponseParser<CreateDefaultNotificationResponse>
{
    @Override
    protected CreateDefaultNotificationResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        CreateDefaultNotificationResponse response = new CreateDefaultNotificationResponse();

        parseResponse("cdnr", response, parser);

        return response;
    }
}
