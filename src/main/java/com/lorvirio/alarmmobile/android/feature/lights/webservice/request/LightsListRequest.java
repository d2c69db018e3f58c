/*
 * Defines the token-based request whose action name is GetLightsList and whose XML reply is turned
 * into a GetLightsListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.lights.webservice.request;

import com.lorvirio.alarmmobile.android.webservice.parser.GetLightsListResponseParser;
import com.lorvirio.alarmmobile.android.webservice.response.GetLightsListResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LightsListRequest extends BaseTokenRequest<GetLightsListResponse> {

    public LightsListRequest(int requestId) {
        super(requestId);
    }

    @Override
    protected GetLightsListResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        // A fresh GetLightsListResponseParser is made for each reply, so no parser state carries
        // over between responses.
        return new GetLightsListResponseParser().parse(parser);
    }

    @Override
    protected String getAction() {
        return "GetLightsList";
    }
}
