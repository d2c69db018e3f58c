package com.lorvirio.alarmmobile.android.webservice.listener;

import com.lorvirio.alarmmobile.android.util.ImageUrl;

/**
 * An interface allowing requests to send a method in that will build image URLs
 */
public interface UrlBuilder
{
    /**
     * Builds a URL for the given image sensor event and frame index
     * @param customerId the ID of the customer the event belongs to
     * @param eventId the ID of the event
     * @param frameIndex the index of the frame to get from the event
     * @param thumbnail whether to get the frame's thumbnail
     */
    public ImageUrl getImageSensorEventUrl(int customerId, long eventId, int frameIndex, boolean thumbnail);

    /**
     * Builds a URL for the given clip's video frame
     * @param customerId the ID of the customer the clip belongs to
     * @param url the URL of the frame
     * @param transform whether to transform the image
     */
    public ImageUrl getVideoClipFrameUrl(int customerId, String url, boolean transform);
}
