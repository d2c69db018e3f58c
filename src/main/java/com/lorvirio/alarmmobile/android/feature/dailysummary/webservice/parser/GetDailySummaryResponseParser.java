package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gdsr" reply: "pl" the playlist JSON, "cod" and "codmd" the download capability and its
 * limit in days, "gmv" and "gmd" the "get more" link's visibility and text.
 */
public class GetDailySummaryResponseParser extends BaseResponseParser<GetDailySummaryResponse>
{
    @Override
    protected GetDailySummaryResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetDailySummaryResponse response = new GetDailySummaryResponse();

        parseResponse("gdsr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetDailySummaryResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);

        response.setPlaylistJson(getString(parser, "pl", null));
        response.setCapableOfDownload(getBoolean(parser, "cod", false));
        response.setCapableOfDownloadMaxDays(getInteger(parser, "codmd", 0));
        response.setGetMoreVisible(getBoolean(parser, "gmv", false));
        response.setGetMoreDetails(getString(parser, "gmd", ""));
    }
}
