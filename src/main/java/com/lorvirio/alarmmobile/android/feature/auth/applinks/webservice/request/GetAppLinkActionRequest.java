/*
 * Builds a token-authenticated web request that posts a customer page enum value and turns the XML
 * reply into a GetAppLinkActionResponse. The base class runs the call, and this subclass supplies
 * the post data, the action name and a new parser for each response.
 */
package com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.request;

import com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.parser.GetAppLinkActionResponseParser;
import com.lorvirio.alarmmobile.android.feature.auth.applinks.webservice.response.GetAppLinkActionResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetAppLinkActionRequest extends BaseTokenRequest<GetAppLinkActionResponse> {

    public GetAppLinkActionRequest(int callerTrackingVal, String customerPageUrlEnumValue) {
        super(callerTrackingVal);
        setPostData("CustomerPageUrlEnumValue", customerPageUrlEnumValue);
    }

    @Override
    protected GetAppLinkActionResponse doParseXml(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        return new GetAppLinkActionResponseParser().parse(xmlPullParser);
    }

    @Override
    protected String getAction() {
        // The action name is the class's simple name, so renaming this class changes what
        // getAction returns.
        return GetAppLinkActionRequest.class.getSimpleName();
    }
}
