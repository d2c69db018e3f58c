package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.model.shared.webservice.response.SendTwoFactorCodeResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "stfcr" response element into a SendTwoFactorCodeResponse. Only the base response
 * attributes are read.
 */
public class SendTwoFactorCodeResponseParser extends BaseResponseParser<SendTwoFactorCodeResponse>
{
    @Override
    protected SendTwoFactorCodeResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        SendTwoFactorCodeResponse response = new SendTwoFactorCodeResponse();

        parseResponse("stfcr", response, parser);

        return response;
    }
}
