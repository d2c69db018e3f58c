package com.lorvirio.alarmmobile.android.webservice.listener

import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.api.AppInstanceHolder

/**
 * UrlBuilder calls are delegated to the companion, so instance and static callers build URLs the
 * same way. getLiveVideoFrameUrl is an extra method, not part of UrlBuilder.
 */
class UrlBuilderImpl : UrlBuilder by Companion {
    override fun getVideoClipFrameUrl(imageId: Int, url: String, adjustAspectRatio: Boolean): ImageUrl {
        return Companion.getVideoClipFrameUrl(imageId, url, adjustAspectRatio)
    }

    fun getLiveVideoFrameUrl(url: String): ImageUrl {
        return Companion.getLiveVideoFrameUrl(url)
    }

    companion object : UrlBuilder {
        override fun getImageSensorEventUrl(imageId: Int, timestamp: Long, frameNumber: Int, thumbnail: Boolean): ImageUrl {
            // The app instance is looked up again on every call rather than cached.
            return ImageUrl.getImageSensorEventUrl(AppInstanceHolder().appInstance, imageId, timestamp, frameNumber, thumbnail)
        }

        override fun getVideoClipFrameUrl(imageId: Int, url: String, adjustAspectRatio: Boolean): ImageUrl {
            return ImageUrl.getVideoClipFrameUrl(AppInstanceHolder().appInstance, imageId, url, adjustAspectRatio)
        }

        fun getLiveVideoFrameUrl(url: String): ImageUrl {
            return ImageUrl.getLiveVideoFrameUrl(url)
        }
    }
}
