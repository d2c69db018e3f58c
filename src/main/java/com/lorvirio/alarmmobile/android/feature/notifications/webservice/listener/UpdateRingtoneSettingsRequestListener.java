/*
 * Reacts to a valid-token reply for a ringtone settings update by recording in the session info
 * that ringtone settings have been registered.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.notifications.webservice.request.UpdateRingtoneSettingsRequest;
import com.lorvirio.alarmmobile.android.feature.notifications.webservice.response.UpdateRingtoneSettingsResponse;
import com.lorvirio.alarmmobile.android.webservice.listener.BaseTokenRequestListener;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.api.AppInstanceHolder;

public class UpdateRingtoneSettingsRequestListener extends BaseTokenRequestListener<UpdateRingtoneSettingsResponse>
{

    public UpdateRingtoneSettingsRequestListener(UpdateRingtoneSettingsRequest request, AlarmApplication application)
    {
        super(application, request);
    }

    @Override
    protected void notifyTokenValid(UpdateRingtoneSettingsResponse response)
    {
        // The response body is not read, so any reply that reaches this method sets the flag. The
        // session info is reached through AppInstanceHolder.
        new AppInstanceHolder().getAppInstance().getSessionInfoAdapter().setHasRegisteredRingtoneSettings();
    }
}
