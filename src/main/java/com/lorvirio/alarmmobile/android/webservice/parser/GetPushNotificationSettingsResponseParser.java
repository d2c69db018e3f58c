package com.lorvirio.alarmmobile.android.webservice.parser;

import com.lorvirio.alarmmobile.android.webservice.response.GetPushNotificationSettingsResponse;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the "gpnsr" element of the login reply into a GetPushNotificationSettingsResponse. The
 * element carries the settings as attributes; the notification subscriptions are not part of it.
 */
public class GetPushNotificationSettingsResponseParser extends BaseResponseParser<GetPushNotificationSettingsResponse>
{
    @Override
    protected GetPushNotificationSettingsResponse doParse(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        GetPushNotificationSettingsResponse response = new GetPushNotificationSettingsResponse();

        parseResponse("gpnsr", response, parser);

        return response;
    }

    @Override
    protected void parseAttributes(GetPushNotificationSettingsResponse response, XmlPullParser parser)
    {
        super.parseAttributes(response, parser);

        response.setSubscribedToPushNotifications(getBoolean(parser, "stpn", false));
        response.setPushNotificationsPaused(getBoolean(parser, "pnp", false));
        // The paused bits are 0 when nothing is paused.
        response.setNotificationsPausedBits(getInteger(parser, "npb", 0));
    }
}
