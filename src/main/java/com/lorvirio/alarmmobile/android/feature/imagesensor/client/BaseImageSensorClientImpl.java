/*
 * Base image sensor client that turns camera list and peek calls into request objects queued
 * through the inherited queueBaseModelRequest. isUpdateRelevant accepts only the canonical class
 * names of those two request types, and subclasses widen it by OR-ing their own request names onto
 * this result.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorCameraListRequest;
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorPeekRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public abstract class BaseImageSensorClientImpl extends AlarmClientImpl implements BaseImageSensorClient {

    public BaseImageSensorClientImpl(AlarmApplication application, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(application, requestProcessor, listener);
    }


    @Override
    public void doImageSensorCameraListRequest(int deviceId) {
        queueBaseModelRequest(new ImageSensorCameraListRequest(deviceId));
    }

    @Override
    public void doImageSensorPeekRequest(int deviceId, int trackerId, int cacheBuster) {
        // deviceId, trackerId and cacheBuster go into the request as given; this method does no
        // checking of them.
        queueBaseModelRequest(new ImageSensorPeekRequest(deviceId, trackerId, cacheBuster));
    }


    @Override
    public boolean isUpdateRelevant(String responseClassName) {
        return responseClassName.equals(ImageSensorPeekRequest.class.getCanonicalName())
            || responseClassName.equals(ImageSensorCameraListRequest.class.getCanonicalName());
    }

}
