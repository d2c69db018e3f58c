/*
 * Describes the "GetLocksList" web service call for one customer. It sets no post data of its own
 * and parses the XML reply into a GetLocksListResponse.
 */
package com.lorvirio.alarmmobile.android.feature.locks.webservice.request;

import com.lorvirio.alarmmobile.android.feature.locks.webservice.parser.LocksListResponseParser;
import com.lorvirio.alarmmobile.android.webservice.response.GetLocksListResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LocksListRequest extends BaseTokenRequest<GetLocksListResponse>
{
    private static final String ACTION = "GetLocksList";

    public LocksListRequest(int customerId)
    {
        super(customerId);
    }

    @Override
    protected GetLocksListResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A new parser is built for each reply, so no parse state carries over between calls.
        LocksListResponseParser LocksListResponseParser = new LocksListResponseParser();

        return LocksListResponseParser.parse(parser);
    }

    @Override
    protected String getAction()
    {
        return ACTION;
    }
}
