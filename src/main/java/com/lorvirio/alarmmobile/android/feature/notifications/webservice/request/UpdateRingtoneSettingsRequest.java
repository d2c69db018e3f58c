/*
 * Sends three ringtone settings for a customer (alarm, silent alarm and non-alarm), each as a name
 * field and a sound-type field, six post-data entries in total. The response is read by the
 * ringtone-settings parser and the action name picks the service call.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.request;

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.ClientCustomPushSoundTypeEnum;
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.parser.UpdateRingtoneSettingsResponseParser;
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.UpdateRingtoneSettingsResponse;
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateRingtoneSettingsRequest extends BaseTokenRequest<UpdateRingtoneSettingsResponse>
{
    /**
     * Keys come in name/type pairs, one pair for each of the three ringtone categories.
     */
    private static final String ALARM_RINGTONE_NAME = "AlarmRingtoneName";
    private static final String ALARM_RINGTONE_TYPE = "AlarmRingtoneType";
    private static final String SILENT_ALARM_RINGTONE_NAME = "SilentAlarmRingtoneName";
    private static final String SILENT_ALARM_RINGTONE_TYPE = "SilentAlarmRingtoneType";
    private static final String NON_ALARM_RINGTONE_NAME = "NonAlarmRingtoneName";
    private static final String NON_ALARM_RINGTONE_TYPE = "NonAlarmRingtoneType";

    public UpdateRingtoneSettingsRequest(
            int customerId,
            String alarmRingtoneName,
            ClientCustomPushSoundTypeEnum alarmRingtoneType,
            String silentAlarmRingtoneName,
            ClientCustomPushSoundTypeEnum silentAlarmRingtoneType,
            String nonAlarmRingtoneName,
            ClientCustomPushSoundTypeEnum nonAlarmRingtoneType)
    {
        super(customerId);

        // Names are stored exactly as passed.
        setPostData(ALARM_RINGTONE_NAME, alarmRingtoneName);
        // Each type is sent as the enum's toString text. A null type throws NullPointerException
        // here, before the request is fully built.
        setPostData(ALARM_RINGTONE_TYPE, alarmRingtoneType.toString());
        setPostData(SILENT_ALARM_RINGTONE_NAME, silentAlarmRingtoneName);
        setPostData(SILENT_ALARM_RINGTONE_TYPE, silentAlarmRingtoneType.toString());
        setPostData(NON_ALARM_RINGTONE_NAME, nonAlarmRingtoneName);
        setPostData(NON_ALARM_RINGTONE_TYPE, nonAlarmRingtoneType.toString());
    }

    @Override
    protected UpdateRingtoneSettingsResponse doParseXml(XmlPullParser parser) throws XmlPullParserException, IOException
    {
        // A new parser is used for each response.
        return new UpdateRingtoneSettingsResponseParser().parse(parser);
    }

    @Override
    protected String getAction()
    {
        // Action name that routes this request to the ringtone-settings service call.
        return "UpdateRingtoneSettings";
    }
}
