/*
 * Listener for an accepted play or pause command. It writes the new play state into the cached
 * sources on the target controller, then starts the play/pause poll with no extra view data.
 */
package com.lorvirio.alarmmobile.android.feature.audio.webservice.listener;

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioControllerItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.AudioSourceItem;
import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.request.ChangeSourcePlayStateRequest;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ChangeSourcePlayStateResponse;
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.GetAudioControllersResponse;
import com.lorvirio.alarmmobile.api.AlarmApplication;

public class ChangeSourcePlayStateRequestListener extends BaseAudioCommandRequestListener<ChangeSourcePlayStateRequest, ChangeSourcePlayStateResponse> {

    public ChangeSourcePlayStateRequestListener(
            ChangeSourcePlayStateRequest changeSourcePlayStateRequest, AlarmApplication application) {
        super(changeSourcePlayStateRequest, application);
    }

    @Override
    protected void startPolling() {
        mApplication.getUberPollingManager().startPollingForPlayPauseAudioSource(getCustomerId());
    }

    @Override
    protected void updateCachedResponse(final ChangeSourcePlayStateRequest request) {
        // Expects a cached controllers response to exist, and only the first controller with the
        // requested id is updated.
        GetAudioControllersResponse cachedResponse = mApplication
                .getCachedResponse(GetAudioControllersResponse.class);
        for (AudioControllerItem controller : cachedResponse.getAudioControllersList()) {
            if (controller.getId() == request.getControllerDeviceId()) {
                for (AudioSourceItem source : controller.getSources()) {
                    // Every source on that controller whose remote id is in the request's set is
                    // updated, not just the first one.
                    if (request.getRemoteSourceIds().contains(source.getRemoteSourceId())) {
                        // Only PAUSE is kept as requested; any other requested state is cached as
                        // PLAY.
                        source.setPlayState(request.getSourcePlayState() == SourcePlayStateEnum.PAUSE ? SourcePlayStateEnum.PAUSE : SourcePlayStateEnum.PLAY);
                    }
                }
                break;
            }
        }
    }
}
