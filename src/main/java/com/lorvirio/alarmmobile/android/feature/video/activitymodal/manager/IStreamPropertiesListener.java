/*
 * Lets StreamPropertiesManager report to its listener that loading has finished, that a request
 * failed, that stream or playback properties have loaded, or that there is no connection. The
 * no-connection call passes back the request concerned as its own BaseRequest subtype.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager;

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.CameraPlaybackProperties;
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.model.IStreamProperties;
import com.lorvirio.alarmmobile.core.webservice.request.BaseRequest;

/**
 * Receives StreamPropertiesManager's events (the video modal presenter).
 */
public interface IStreamPropertiesListener {
    void hideStreamManagerLoadingView();

    void onStreamPropertiesRequestError();

    void onStreamPropertiesLoaded(IStreamProperties streamProperties);

    void onPlaybackPropertiesLoaded(CameraPlaybackProperties playbackProperties);

    <T extends BaseRequest<?>> void onStreamPropertiesManagerNoConnection(T request);
}
