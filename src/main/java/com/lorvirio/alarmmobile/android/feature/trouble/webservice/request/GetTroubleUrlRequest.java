/*
 * Builds the server request for a troubleshooting page URL. It posts the device id, the trouble
 * condition type and a UI preference value derived from the dark-theme flag under the customer's
 * token, names the action, and hands the XML reply to a dedicated parser.
 */
package com.lorvirio.alarmmobile.android.feature.trouble.webservice.request;

import com.lorvirio.alarmmobile.android.feature.trouble.webservice.parser.GetTroubleUrlResponseParser;
import com.lorvirio.alarmmobile.android.feature.trouble.webservice.response.GetTroubleUrlResponse;
import com.lorvirio.alarmmobile.android.util.Utils;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetTroubleUrlRequest extends BaseTokenRequest<GetTroubleUrlResponse> {
    public GetTroubleUrlRequest(int customerId, int deviceId, int troubleType, boolean useDarkTheme) {
        super(customerId);
        // Ids are sent as decimal strings, so device 42 with type 14 posts "42" and "14".
        setPostData("DeviceId", Integer.toString(deviceId));
        setPostData("TroubleType", Integer.toString(troubleType));
        setPostData("ui-preferences", Utils.getUIPreferencesQueryParam(useDarkTheme));
    }

    @Override
    protected GetTroubleUrlResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        return new GetTroubleUrlResponseParser().parse(parser);
    }

    @Override
    protected String getAction() {
        return "GetTroubleUrl";
    }
}
