/*
 * Gallery client that adds an event history request, filtered by an ImageFilter, on top of the
 * camera list and peek requests inherited from BaseImageSensorClientImpl.
 */
package com.lorvirio.alarmmobile.android.feature.imagesensor.client;

import com.lorvirio.alarmmobile.android.feature.imagesensor.businessobject.ImageFilter;
import com.lorvirio.alarmmobile.android.feature.imagesensor.webservice.request.ImageSensorGalleryRequest;
import com.lorvirio.alarmmobile.android.presenter.AlarmClient;
import com.lorvirio.alarmmobile.api.AlarmApplication;
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor;

public class ImageSensorGalleryClientImpl extends BaseImageSensorClientImpl implements ImageSensorGalleryClient {

    public ImageSensorGalleryClientImpl(AlarmApplication application, IRequestProcessor requestProcessor, AlarmClient.AlarmClientListener listener) {
        super(application, requestProcessor, listener);
    }

    @Override
    public void doImageSensorEventHistoryRequest(int deviceId, ImageFilter filterObj) {

        queueBaseModelRequest(new ImageSensorGalleryRequest(deviceId, filterObj));
    }

    @Override
    public boolean isUpdateRelevant(String responseClassName) {
        // Keeps the base camera list and peek names relevant and adds ImageSensorGalleryRequest,
        // so responses to all three request types this client can queue count as updates.
        return super.isUpdateRelevant(responseClassName)
            || ImageSensorGalleryRequest.class.getCanonicalName().equals(responseClassName);
    }

}
