package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Asks for the image sensors of the system alone.
 */
public interface ImageSensorClient extends AlarmClient {

    void doImageSensorCameraListRequest(int deviceId);
}
