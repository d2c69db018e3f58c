/*
 * Queues delete requests for one image sensor event, identified by device id and event id, and
 * treats only responses named after DeleteImageSensorEventRequest as relevant updates.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.android.presenter.AlarmClientImpl;
import com.lorvirio.alarmmobile.android.webservice.request.DeleteImageSensorEventRequest;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class ImageSensorDetailsClientImpl extends AlarmClientImpl implements ImageSensorDetailsClient {

    public ImageSensorDetailsClientImpl(AlarmApplication application, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(application, requestProcessor, listener);
    }

    @Override
    public boolean isUpdateRelevant(String responseClassName) {
        // Calling equals on the constant name means a null responseClassName returns false instead
        // of throwing.
        return DeleteImageSensorEventRequest.class.getCanonicalName().equals(responseClassName);
    }

    @Override
    public void doDeleteImageSensorEventRequest(int deviceId, long eventId) {
        queueBaseModelRequest(new DeleteImageSensorEventRequest(deviceId, eventId));
    }

}
