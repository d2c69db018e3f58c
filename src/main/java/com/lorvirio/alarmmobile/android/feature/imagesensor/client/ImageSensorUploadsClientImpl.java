/*
 * Uploads client that, alongside the inherited camera list and peek requests, queues an upload
 * event history request filtered by an ImageFilter and an upload request for one tracker. All of
 * them go through the same inherited queueing path, and isUpdateRelevant widens the base's
 * accepted names to cover all four request types.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter;
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorUploadEventHistoryRequest;
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorUploadRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class ImageSensorUploadsClientImpl extends BaseImageSensorClientImpl implements ImageSensorUploadsClient {

    public ImageSensorUploadsClientImpl(AlarmApplication application, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(application, requestProcessor, listener);
    }

    @Override
    public void doImageSensorEventHistoryRequest(int deviceId, ImageFilter filterObj) {

        // Same signature as the gallery client's history call, but this one builds an
        // ImageSensorUploadEventHistoryRequest instead.
        queueBaseModelRequest(new ImageSensorUploadEventHistoryRequest(deviceId, filterObj));
    }


    @Override
    public void doImageSensorUploadRequest(int deviceId, long trackerId) {
        // trackerId is a long here, while the inherited peek request takes an int trackerId.
        queueBaseModelRequest(new ImageSensorUploadRequest(deviceId, trackerId));
    }

    @Override
    public boolean isUpdateRelevant(String responseClassName) {
        // Both names added here are compared from the constant side, on top of the two names the
        // base class accepts.
        return super.isUpdateRelevant(responseClassName)
            || ImageSensorUploadEventHistoryRequest.class.getCanonicalName().equals(responseClassName)
            || ImageSensorUploadRequest.class.getCanonicalName().equals(responseClassName);
    }

}
