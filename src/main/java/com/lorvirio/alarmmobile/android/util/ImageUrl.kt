package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lorvirio.alarmmobile.android.AlarmMobileSettings
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import java.io.File
import java.io.IOException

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

    /**
     * Starts a download of the image as a bitmap, handed to a callback rather than a view.
     */
    fun downloadBitmapWith(context: Context): BitmapImageLoader {
        return BitmapImageLoader(context, toModel())
    }

    /**
     * Starts a download of the image into a file (to save or share it).
     */
    fun downloadFileWith(context: Context): FileDownloader {
        return FileDownloader(context, toModel())
    }

    private fun toModel(): Any? {
        if (url.isNullOrEmpty()) {
            return null
        }
        return if (cacheKey == null) url else KeyedGlideUrl(url, cacheKey)
    }

    override fun toString(): String = url.orEmpty()

    /**
     * A download of the image into a file, started by [into]. [onComplete] gets the status:
     * [STATUS_DOWNLOADED], [STATUS_STORAGE_FULL] (too little free space for the image) or
     * [STATUS_FAILED].
     */
    class FileDownloader(private val context: Context, private val model: Any?) {

        private var onComplete: ((status: Int) -> Unit)? = null

        fun onComplete(onComplete: (status: Int) -> Unit) = apply { this.onComplete = onComplete }

        fun into(file: File, context: Context = this.context) {
            if (model == null) {
                onComplete?.invoke(STATUS_FAILED)
                return
            }
            Glide.with(context).downloadOnly().load(model).into(object : CustomTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    onComplete?.invoke(copy(resource, file))
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    onComplete?.invoke(STATUS_FAILED)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        }

        private fun copy(source: File, target: File): Int {
            val folder = target.absoluteFile.parentFile
            if (folder != null && (folder.exists() || folder.mkdirs()) && folder.usableSpace < source.length()) {
                return STATUS_STORAGE_FULL
            }
            return try {
                source.copyTo(target, overwrite = true)
                STATUS_DOWNLOADED
            } catch (e: IOException) {
                BaseLogger.e(e, "Could not save the image to " + target.path)
                STATUS_FAILED
            }
        }
    }

    /**
     * A Glide address whose cache key is given, not taken from the address.
     */
    private class KeyedGlideUrl(url: String, private val key: String) : GlideUrl(url) {
        override fun getCacheKey(): String = key

        override fun equals(other: Any?): Boolean = other is KeyedGlideUrl && other.key == key && super.equals(other)

        override fun hashCode(): Int = 31 * super.hashCode() + key.hashCode()
    }

    companion object {

        /** A file download ended with the image saved. */
        const val STATUS_DOWNLOADED = 0

        /** A file download found too little free space for the image. */
        const val STATUS_STORAGE_FULL = 1

        /** A file download failed (no image or no file written). */
        const val STATUS_FAILED = 2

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
