/*
 * Listener for an accepted volume change. It writes the requested volumes into the cached zones of
 * the target controller. It then starts the zone-volume poll, passing the view-update flag in the
 * extra data.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.AdjustAudioVolumeRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.AdjustAudioVolumeResponse;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class AdjustAudioVolumeRequestListener extends BaseAudioCommandRequestListener<AdjustAudioVolumeRequest, AdjustAudioVolumeResponse> {
    public AdjustAudioVolumeRequestListener(
            AdjustAudioVolumeRequest request, AlarmApplication application, boolean shouldUpdateView) {
        super(request, application, shouldUpdateView);
    }

    @Override
    protected void startPolling() {
        mApplication.getUberPollingManager()
                .startPollingForZoneVolume(getCustomerId(), getPollingExtraData());
    }

    @Override
    protected void updateCachedResponse(final AdjustAudioVolumeRequest request) {
        GetAudioControllersResponse cachedResponse = mApplication
                .getCachedResponse(GetAudioControllersResponse.class);
        // Expects a cached controllers response to exist, and only the first controller with the
        // requested id is updated.
        for (AudioControllerItem controller : cachedResponse.getAudioControllersList()) {
            if (controller.getId() == request.getControllerDeviceId()) {
                for (AudioZoneItem zone : controller.getZones()) {
                    // -1 marks zones the request does not cover, while 0 is a valid volume. For
                    // example, with the entries {7: 30}, zone 7 is set to 30 and zone 8 reads -1
                    // and is left alone.
                    int newVolume = request.getZoneIdsAndVolumes().get(zone.getDeviceId(), -1);
                    if (newVolume >= 0) {
                        zone.setVolume(newVolume);
                    }
                }
                break;
            }
        }
    }
}
