package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter;

/**
 * The uploads: the events whose full pictures can be asked for, and that request.
 */
public interface ImageSensorUploadsClient extends BaseImageSensorClient {

    void doImageSensorEventHistoryRequest(int deviceId, ImageFilter filterObj);

    void doImageSensorUploadRequest(int deviceId, long trackerId);
}
