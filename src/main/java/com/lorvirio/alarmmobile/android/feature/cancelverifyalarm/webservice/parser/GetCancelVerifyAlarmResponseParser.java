/*
 * Parses the reply that carries the customer's current cancelable alarm into a
 * GetCancelVerifyAlarmResponse. The base parser handles the shared parts of the response, and this
 * class adds only the alarm child.
 */
package com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.parser;

import com.lorvirio.alarmmobile.android.feature.cancelverifyalarm.webservice.response.GetCancelVerifyAlarmResponse;
import com.lorvirio.alarmmobile.android.webservice.parser.BaseResponseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gcvar" response element; its "ca" child is the cancelable alarm.
 */
public class GetCancelVerifyAlarmResponseParser extends BaseResponseParser<GetCancelVerifyAlarmResponse>
{
    @Override
    protected GetCancelVerifyAlarmResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetCancelVerifyAlarmResponse response = new GetCancelVerifyAlarmResponse();

        parseResponse("gcvar", response, parser);

        return response;
    }

    /**
     * Only ca is handled here; every other child, and all attributes, are left to the base parser.
     */
    @Override
    protected void parseInnerNode(String nodeName, GetCancelVerifyAlarmResponse response, XmlPullParser parser) throws IOException, XmlPullParserException
    {
        if ("ca".equals(nodeName))
        {
            // A fresh CancelableAlarmParser is made for each ca element, as the command reply
            // does.
            response.setCancelableAlarm(new CancelableAlarmParser().parse(parser));
        }
        else
        {
            super.parseInnerNode(nodeName, response, parser);
        }
    }
}
