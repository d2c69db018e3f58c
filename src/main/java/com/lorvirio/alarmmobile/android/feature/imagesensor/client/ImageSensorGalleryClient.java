package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter;

/**
 * The image gallery: the pictures the sensors uploaded, by filter.
 */
public interface ImageSensorGalleryClient extends BaseImageSensorClient {

    void doImageSensorEventHistoryRequest(int deviceId, ImageFilter filterObj);
}
