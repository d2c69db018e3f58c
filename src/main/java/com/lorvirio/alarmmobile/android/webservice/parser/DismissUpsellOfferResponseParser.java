package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.DismissUpsellOfferResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "duor" response element into a DismissUpsellOfferResponse. Only the base response attributes are read.
 */
public class DismissUpsellOfferResponseParser extends BaseResponseParser<DismissUpsellOfferResponse>
{
    @Override
    protected DismissUpsellOfferResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        DismissUpsellOfferResponse response = new DismissUpsellOfferResponse();

        parseResponse("duor", response, parser);

        return response;
    }
}
