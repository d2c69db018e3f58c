package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;

/**
 * Client of the image sensor details screen: deletes the event whose images it shows.
 */
public interface ImageSensorDetailsClient extends AlarmClient {

    void doDeleteImageSensorEventRequest(int deviceId, long eventId);
}
