/*
 * Builds the token-authenticated request for the car list call and turns its XML reply into a
 * GetCarsListResponse. The base class supplies the token handling and calls the two overridden
 * hooks, and doParseXml hands the pull parser to a new GetCarsListResponseParser on each call.
 */
package com.lorvirio.alarmmobile.android.feature.cars.webservice.request;

import com.lorvirio.alarmmobile.android.feature.cars.webservice.parser.GetCarsListResponseParser;
import com.lorvirio.alarmmobile.android.feature.cars.webservice.response.GetCarsListResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GetCarsListRequest extends BaseTokenRequest<GetCarsListResponse>
{
    public GetCarsListRequest(int tokenExpLimitInMin)
    {
        super(tokenExpLimitInMin);
    }

    public GetCarsListRequest(int tokenExpLimitInMin, boolean forceUpdate)
    {
        super(tokenExpLimitInMin);
        // Boolean.toString sends the flag as the literal text true or false. The one-argument
        // constructor adds no ForceUpdate field at all.
        setPostData("ForceUpdate", Boolean.toString(forceUpdate));
    }

    @Override
    protected GetCarsListResponse doParseXml(XmlPullParser xpp) throws XmlPullParserException, IOException
    {
        return new GetCarsListResponseParser().parse(xpp);
    }

    @Override
    protected String getAction()
    {
        return "GetCarsList";
    }
}
