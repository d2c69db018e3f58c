/*
 * Builds the token-based web request that fetches a daily summary. The constructor adds three post
 * fields, getAction supplies the action name, and doParseXml hands the XML reply to a new
 * GetDailySummaryResponseParser, which produces the typed response.
 */
package com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.request;

import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.parser.GetDailySummaryResponseParser;
import com.lorvirio.alarmmobile.android.feature.dailysummary.webservice.response.GetDailySummaryResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDailySummaryRequest extends BaseTokenRequest<GetDailySummaryResponse> {

    public GetDailySummaryRequest(int appId, int daysBack, boolean darkMode, boolean appendToday) {
        super(appId);

        // Each value is sent as text: daysBack 7 becomes "7", and the booleans become "true" or
        // "false".
        this.setPostData("DaysBack", String.valueOf(daysBack));
        this.setPostData("DarkMode", String.valueOf(darkMode));
        this.setPostData("AppendToday", String.valueOf(appendToday));
    }

    @Override
    protected String getAction() {
        return "GetDailySummary";

    }

    @Override
    protected GetDailySummaryResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new GetDailySummaryResponseParser().parse(parser);
    }
}
