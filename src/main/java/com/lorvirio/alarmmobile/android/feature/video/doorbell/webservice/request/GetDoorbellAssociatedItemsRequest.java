/*
 * A token-based web-service request for the items associated with a doorbell. It is built for one
 * customer id and names its action "GetDoorbellAssociatedItems". The XML reply is parsed into a
 * response object by a doorbell-items parser.
 */
package com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.request;

import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.parser.DoorbellAssociatedItemsParser;
import com.lorvirio.alarmmobile.android.feature.video.doorbell.webservice.response.GetDoorbellAssociatedItemsResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetDoorbellAssociatedItemsRequest extends BaseTokenRequest<GetDoorbellAssociatedItemsResponse>
{
    public GetDoorbellAssociatedItemsRequest(final int customerId)
    {
        super(customerId);
    }

    @Override
    protected GetDoorbellAssociatedItemsResponse doParseXml(final XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A new parser is created for each call, so nothing carries over from one parse to the
        // next.
        return new DoorbellAssociatedItemsParser().parse(parser);
    }

    @Override
    protected String getAction()
    {
        // The action name that identifies which server operation this request calls.
        return "GetDoorbellAssociatedItems";
    }
}
