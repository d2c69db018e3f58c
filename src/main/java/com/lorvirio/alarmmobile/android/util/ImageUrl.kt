package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.model.GlideUrl
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * The address of one remote image the app shows (an image sensor frame, a clip or live video frame,
 * a camera model picture, any other server image), and the start of its download.
 *
 * A path without a scheme is read relative to the server URL. [cacheKey] names the image in the
 * image cache: images of one customer are kept apart from another's, and a live frame gets a new
 * key on each call so that it is fetched again.
 */
class ImageUrl private constructor(val url: String?, private val cacheKey: String?) {

    /**
     * Starts a download of the image for a view of the given context.
     */
    fun downloadDrawableWith(context: Context): ImageLoader.DrawableImageLoader {
        return ImageLoader.DrawableImageLoader(context, toModel())
    }

    /**
     * Starts a download of the image for a view of the given fragment; it stops with the fragment.
     */
    fun downloadDrawableWith(fragment: Fragment): ImageLoader.DrawableImageLoader {
        return ImageLoader.DrawableImageLoader(fragment, toModel())
    }

    private fun toModel(): Any? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return if (cacheKey == null) url else KeyedGlideUrl(url, cacheKey)
    }

    override fun toString(): String = url.orEmpty()

    /**
     * A Glide address whose cache key is given, not taken from the address.
     */
    private class KeyedGlideUrl(url: String, private val key: String) : GlideUrl(url) {
        override fun getCacheKey(): String = key

        override fun equals(other: Any?): Boolean = other is KeyedGlideUrl && other.key == key && super.equals(other)

        override fun hashCode(): Int = 31 * super.hashCode() + key.hashCode()
    }

    companion object {

        /**
         * Any image of the server or the web, by its address.
         */
        @JvmStatic
        fun getGenericImage(url: String?): ImageUrl {
            return ImageUrl(resolve(url), null)
        }

        /**
         * A thumbnail by its address; [isAbsoluteUrl] says the address is whole, otherwise it is
         * read relative to the server URL.
         */
        @JvmStatic
        fun getGenericThumbnailUrl(url: String?, isAbsoluteUrl: Boolean): ImageUrl {
            return ImageUrl(if (isAbsoluteUrl) url else resolve(url), null)
        }

        /**
         * The picture of a camera model, shown while a camera is installed.
         */
        @JvmStatic
        fun getCameraModelImage(url: String?): ImageUrl {
            return ImageUrl(resolve(url), null)
        }

        /**
         * An image kept in the image cache under the given customer, so that another customer's
         * image at the same address is never shown from the cache.
         */
        @JvmStatic
        fun getCachedImageUrl(application: AlarmApplication?, customerId: Int, url: String?): ImageUrl {
            val resolved = resolve(url)
            return ImageUrl(resolved, customerKey(customerId, resolved))
        }

        /**
         * The thumbnail of a saved video clip.
         */
        @JvmStatic
        fun getSavedClipThumbnailUrl(url: String?): ImageUrl {
            return ImageUrl(resolve(url), null)
        }

        /**
         * The current frame of a live video stream: fetched anew on every call.
         */
        @JvmStatic
        fun getLiveVideoFrameUrl(url: String?): ImageUrl {
            val resolved = resolve(url)
            return ImageUrl(resolved, "$resolved#${System.currentTimeMillis()}")
        }

        /**
         * A frame of a video clip of the given customer; with [transform] the server adjusts the
         * frame to the clip's aspect ratio.
         */
        @JvmStatic
        fun getVideoClipFrameUrl(application: AlarmApplication?, customerId: Int, url: String?, transform: Boolean): ImageUrl {
            var resolved = resolve(url)
            if (transform && !resolved.isNullOrEmpty()) {
                resolved = Uri.parse(resolved).buildUpon().appendQueryParameter("transform", "true").build().toString()
            }
            return ImageUrl(resolved, customerKey(customerId, resolved))
        }

        /**
         * A frame of an image sensor event of the given customer, or its thumbnail.
         */
        @JvmStatic
        fun getImageSensorEventUrl(
            application: AlarmApplication?,
            customerId: Int,
            eventId: Long,
            frameIndex: Int,
            thumbnail: Boolean
        ): ImageUrl {
            val url = Uri.parse(AlarmMobileSettings.getServerUrl() + IMAGE_SENSOR_EVENT_IMAGE_PATH).buildUpon()
                .appendQueryParameter("customerId", customerId.toString())
                .appendQueryParameter("eventId", eventId.toString())
                .appendQueryParameter("frameIndex", frameIndex.toString())
                .appendQueryParameter("thumbnail", thumbnail.toString())
                .build()
                .toString()
            return ImageUrl(url, customerKey(customerId, url))
        }

        private const val IMAGE_SENSOR_EVENT_IMAGE_PATH = "ImageSensorEventImage"

        private fun customerKey(customerId: Int, url: String?) = "$customerId:$url"

        private fun resolve(url: String?): String? {
            if (url.isNullOrEmpty() || Uri.parse(url).scheme != null) {
                return url
            }
            return AlarmMobileSettings.getServerUrl() + url.trimStart('/')
        }
    }
}
