package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * The requests every image sensor screen sends: the sensors of the system, and a peek-in (the
 * sensor takes pictures now).
 */
public interface BaseImageSensorClient extends AlarmClient {

    void doImageSensorCameraListRequest(int deviceId);

    void doImageSensorPeekRequest(int deviceId, int trackerId, int cacheBuster);
}
