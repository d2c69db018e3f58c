/*
 * Builds a new GetShareableLinkForDailySummaryResponse for each parse. It fills in the shareable
 * link and the dealer branding header from the attributes of the "gslfdsr" root.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetShareableLinkForDailySummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gslfdsr" reply: "au" the shareable link, "dbh" the dealer branding header.
 */
public class GetShareableLinkForDailySummaryResponseParser extends BaseResponseParser<GetShareableLinkForDailySummaryResponse>
{
    @Override
    protected GetShareableLinkForDailySummaryResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A new object on each call keeps separate parses from sharing fields.
        GetShareableLinkForDailySummaryResponse response = new GetShareableLinkForDailySummaryResponse();

        parseResponse("gslfdsr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetShareableLinkForDailySummaryResponse response, XmlPullParser parser)
    {
        // The base attributes are read first, then the two fields below.
        super.parseAttributes(response, parser);

        // Both values default to null, not to an empty string, when their attribute is absent, so
        // readers of the response must check for null.
        response.setAccessUrl(getString(parser, "au", null));
        response.setDealerBrandingHeader(getString(parser, "dbh", null));
    }
}
