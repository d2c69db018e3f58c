/*
 * Builds ImageUrl values for sensor-event images, video clip frames and live video frames by
 * forwarding to ImageUrl's factory methods. The class delegates UrlBuilder to its own companion,
 * so instance and static callers share one implementation. The companion's sensor-event and clip
 * methods get the app instance through a new AppInstanceHolder on each call, while the live-frame
 * path needs only the url.
 */
package com.lorvirio.alarmmobile.android.webservice.listener

import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.api.AppInstanceHolder

class UrlBuilderImpl : UrlBuilder by Companion {
    override fun getVideoClipFrameUrl(customerId: Int, url: String, adjustAspectRatio: Boolean): ImageUrl {
        return Companion.getVideoClipFrameUrl(customerId, url, adjustAspectRatio)
    }

    fun getLiveVideoFrameUrl(url: String): ImageUrl {
        return Companion.getLiveVideoFrameUrl(url)
    }

    companion object : UrlBuilder {
        override fun getImageSensorEventUrl(customerId: Int, eventId: Long, frameNumber: Int, thumbnail: Boolean): ImageUrl {
            return ImageUrl.getImageSensorEventUrl(AppInstanceHolder().appInstance, customerId, eventId, frameNumber, thumbnail)
        }

        override fun getVideoClipFrameUrl(customerId: Int, url: String, adjustAspectRatio: Boolean): ImageUrl {
            return ImageUrl.getVideoClipFrameUrl(AppInstanceHolder().appInstance, customerId, url, adjustAspectRatio)
        }

        fun getLiveVideoFrameUrl(url: String): ImageUrl {
            return ImageUrl.getLiveVideoFrameUrl(url)
        }
    }
}
