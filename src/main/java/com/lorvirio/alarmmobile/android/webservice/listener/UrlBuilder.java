package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.util.ImageUrl;

/**
 * An interface allowing requests to send a method in that will build image URLs
 */
public interface UrlBuilder
{
    /**
     * Builds a URL for the given image sensor event and frame index
     * @param sensorId the ID of the sensor the event was triggered by
     * @param eventId the ID of the event
     * @param frameIndex the index of the frame to get from the event
     * @param transform whether to transform the image
     */
    public ImageUrl getImageSensorEventUrl(int sensorId, long eventId, int frameIndex, boolean transform);

    /**
     * Builds a URL for the given clip and video frame index
     * @param motionClipId the ID of the motion clip
     * @param frameIndex the index of the frame to get from the clip
     * @param transform whether to transform the image
     */
    public ImageUrl getVideoClipFrameUrl(int motionClipId, String frameIndex, boolean transform);
}
