/*
 * Listener for an accepted favorite activation. It updates the cached controllers response at once
 * so the UI shows the sources in the targeted zones as playing, with the favorite's content
 * creator. Afterwards the base class may start the activate-favorite poll, which runs without any
 * extra view data.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioFavoriteItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioZoneItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ActivateFavoriteRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActivateFavoriteResponse;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

import java.util.HashSet;

public class ActivateFavoriteRequestListener extends BaseAudioCommandRequestListener<ActivateFavoriteRequest, ActivateFavoriteResponse> {

    public ActivateFavoriteRequestListener(ActivateFavoriteRequest request, AlarmApplication application) {
        super(request, application);
    }

    @Override
    protected void startPolling() {
        mApplication.getUberPollingManager().startPollingForActivateFavorite(getCustomerId());
    }

    @Override
    protected void updateCachedResponse(final ActivateFavoriteRequest request) {
        HashSet<Integer> zoneDeviceIds = request.getZoneDeviceIdsToActivate();
        // The zone the command was issued from is included only when the request says to play
        // there as well.
        if (request.getPlayOnCurrentZone()) {
            zoneDeviceIds.add(request.getZoneDeviceId());
        }

        GetAudioControllersResponse cachedResponse = mApplication
                .getCachedResponse(GetAudioControllersResponse.class);
        // Expects a cached controllers response to exist; it is used without a null check.
        for (AudioControllerItem controller : cachedResponse.getAudioControllersList()) {
            if (controller.getId() == request.getControllerDeviceId()) {
                for (AudioFavoriteItem favorite : controller.getFavorites()) {
                    if (favorite.getRemoteFavoriteId().equals(request.getRemoteFavoriteId())) {
                        // Sources are found through the zones: the remote source ids that the
                        // targeted zones currently point at are collected, then each source with
                        // one of those ids is marked playing. For example, zones 11 and 12 that
                        // both use "S1" mark only source S1.
                        HashSet<String> sourceIds = new HashSet<>();
                        for (AudioZoneItem zone : controller.getZones()) {
                            if (zoneDeviceIds.contains(zone.getDeviceId())) {
                                sourceIds.add(zone.getRemoteSourceId());
                            }
                        }
                        for (AudioSourceItem source : controller.getSources()) {
                            if (sourceIds.contains(source.getRemoteSourceId())) {
                                source.setPlayState(SourcePlayStateEnum.PLAY);
                                source.setContentCreator(favorite.getContentCreator());
                            }
                        }
                        // Only the first favorite with a matching id is applied, and the loop
                        // stops at the first controller with the requested id even if the favorite
                        // is not found on it.
                        return;
                    }
                }
                return;
            }
        }
    }
}
