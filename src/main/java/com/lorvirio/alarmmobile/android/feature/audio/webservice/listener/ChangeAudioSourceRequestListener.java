/*
 * Listener for an accepted source change. It points the requested zones at the new source in the
 * cached controllers response, turns off the zones listed for power-off, and marks the new source
 * as playing. It then starts the source-change poll with the view-update flag.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ChangeAudioSourceRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ChangeAudioSourceResponse;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class ChangeAudioSourceRequestListener extends BaseAudioCommandRequestListener<ChangeAudioSourceRequest, ChangeAudioSourceResponse> {

    public ChangeAudioSourceRequestListener(final ChangeAudioSourceRequest request, final AlarmApplication application, boolean shouldUpdateView) {
        super(request, application, shouldUpdateView);
    }

    @Override
    protected void startPolling() {
        mApplication.getUberPollingManager().startPollingForChangeAudioSourceRequest(getCustomerId(), getPollingExtraData());
    }

    @Override
    protected void updateCachedResponse(final ChangeAudioSourceRequest request) {
        // Expects a cached controllers response to exist, and only the first controller with the
        // requested id is changed.
        GetAudioControllersResponse cachedResponse = mApplication.getCachedResponse(GetAudioControllersResponse.class);
        for (AudioControllerItem controller : cachedResponse.getAudioControllersList()) {
            if (controller.getId() == request.getControllerDeviceId()) {
                for (AudioZoneItem zoneToChange : controller.getZones()) {
                    // The play list is checked first, so a zone listed both to play and to turn
                    // off is switched on; zones in neither list are left as they are.
                    if (request.getZoneDeviceIdsToPlay().contains(zoneToChange.getDeviceId())) {
                        zoneToChange.setRemoteSourceId(request.getRemoteSourceId());
                        // Only a zone that was off is unmuted and set to its turn-on volume; a
                        // zone that was already on keeps its mute state and volume and only
                        // changes source.
                        if (!zoneToChange.isPowered()){
                            zoneToChange.setPower(true);
                            zoneToChange.setMute(false);
                            zoneToChange.setVolume(zoneToChange.getTurnOnVolume());
                        }

                    } else if (request.getZoneDeviceIdsToTurnOff().contains(zoneToChange.getDeviceId())) {
                        zoneToChange.setPower(false);
                    }
                }
                // An empty source id still updates the zones but marks no source as playing; only
                // the first source with the id is marked.
                if (!request.getRemoteSourceId().isEmpty()){
                    for (AudioSourceItem source : controller.getSources()) {
                        if (source.getRemoteSourceId().equals(request.getRemoteSourceId())) {
                            source.setPlayState(SourcePlayStateEnum.PLAY);
                            break;
                        }
                    }
                }
                break;
            }
        }
    }
}
