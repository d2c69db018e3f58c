/*
 * Listener for an accepted mute or unmute command. It sets the mute flag on the targeted zones in
 * the cached controllers response, then starts the mute/unmute poll with the view-update flag.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.MuteAudioZonesRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.MuteAudioZonesResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class MuteAudioZonesRequestListener extends BaseAudioCommandRequestListener<MuteAudioZonesRequest, MuteAudioZonesResponse> {

    public MuteAudioZonesRequestListener(final MuteAudioZonesRequest request, AlarmApplication application, boolean shouldUpdateView) {
        super(request, application, shouldUpdateView);
    }

    @Override
    protected void startPolling() {
        mApplication.getUberPollingManager().startPollingForMuteUnmuteZone(getCustomerId(), getPollingExtraData());
    }

    @Override
    protected void updateCachedResponse(final MuteAudioZonesRequest request) {
        // Expects a cached controllers response to exist, and only the first controller with the
        // requested id is updated.
        GetAudioControllersResponse cachedResponse = mApplication.getCachedResponse(GetAudioControllersResponse.class);
        for (AudioControllerItem controller : cachedResponse.getAudioControllersList()) {
            if (controller.getId() == request.getControllerDeviceId()) {
                for (AudioZoneItem zone : controller.getZones()) {
                    // The mute list is checked first, so a zone in both lists ends up muted; zones
                    // in neither list keep their current mute state.
                    if (request.getZoneDeviceIdsToMute().contains(zone.getDeviceId())) {
                        zone.setMute(true);
                    } else if (request.getZoneDeviceIdsToUnmute().contains(zone.getDeviceId())) {
                        zone.setMute(false);
                    }
                }
                break;
            }
        }
    }
}
