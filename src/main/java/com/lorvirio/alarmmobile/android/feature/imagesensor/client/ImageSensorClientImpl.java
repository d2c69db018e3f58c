/*
 * Standalone image sensor client, separate from BaseImageSensorClientImpl, that queues only camera
 * list requests and treats only that request's canonical class name as a relevant update.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorCameraListRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class ImageSensorClientImpl extends AlarmClientImpl implements ImageSensorClient {

    public ImageSensorClientImpl(AlarmApplication application, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(application, requestProcessor, listener);
    }


    @Override
    public void doImageSensorCameraListRequest(int deviceId) {
        queueBaseModelRequest(new ImageSensorCameraListRequest(deviceId));
    }

    @Override
    public boolean isUpdateRelevant(String responseClassName) {
        // A peek response is not relevant here even though BaseImageSensorClientImpl accepts it,
        // because this class does not extend that base.
        return responseClassName.equals(ImageSensorCameraListRequest.class.getCanonicalName());
    }

}
