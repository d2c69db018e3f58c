package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lorvirio.alarmmobile.core.util.BaseLogger

/**
 * Loads the app's remote images into image views, and clears them and the image cache.
 */
object ImageLoader {

    /**
     * Colour laid over a darkened image, so text shown on it stays readable.
     */
    private val DARKEN_COLOR = Color.argb(0x66, 0, 0, 0)

    /**
     * Cancels a load into the view and frees its image.
     */
    @JvmStatic
    fun clear(context: Context, imageView: ImageView) {
        Glide.with(context).clear(imageView)
    }

    @JvmStatic
    fun clear(fragment: Fragment, imageView: ImageView) {
        Glide.with(fragment).clear(imageView)
    }

    /**
     * Drops every cached image: the memory cache at once, the disk cache on a background thread.
     */
    @JvmStatic
    fun clearCache(context: Context) {
        val glide = Glide.get(context)
        glide.clearMemory()
        Thread { glide.clearDiskCache() }.start()
    }

    /**
     * A load of one image (a URL or any other source Glide reads), set up step by step and started
     * by [into].
     */
    class DrawableImageLoader(private val requestManager: RequestManager, private val model: Any?) {

        @DrawableRes
        private var placeholderRes = 0
        @DrawableRes
        private var errorRes = 0
        private var crossFade = false
        private var darken = false
        private var loadingViews: Array<out View> = emptyArray()
        private var displayingViews: Array<out View> = emptyArray()
        private var onComplete: ((success: Boolean) -> Unit)? = null

        constructor(context: Context, model: Any?) : this(Glide.with(context), model)

        constructor(fragment: Fragment, model: Any?) : this(Glide.with(fragment), model)

        /**
         * Shown while the image loads.
         */
        fun placeholder(@DrawableRes placeholderRes: Int) = apply { this.placeholderRes = placeholderRes }

        /**
         * Shown when the image could not be loaded.
         */
        fun error(@DrawableRes errorRes: Int) = apply { this.errorRes = errorRes }

        fun crossFade() = apply { crossFade = true }

        /**
         * Lays a dark colour over the image once shown.
         */
        fun darken() = apply { darken = true }

        /**
         * Views shown while the image loads and hidden once it is done, e.g. a progress bar.
         */
        fun loadingViews(vararg views: View) = apply { loadingViews = views }

        /**
         * Views hidden while the image loads and shown once it loaded.
         */
        fun displayingViews(vararg views: View) = apply { displayingViews = views }

        /**
         * Told once the load ended: true when the image was loaded, false when it failed.
         */
        fun onComplete(onComplete: (success: Boolean) -> Unit) = apply { this.onComplete = onComplete }

        /**
         * Starts the load into the view; a null view loads nothing.
         */
        fun into(imageView: ImageView?) {
            imageView ?: return

            setVisibility(loadingViews, View.VISIBLE)
            setVisibility(displayingViews, View.GONE)
            if (darken) {
                imageView.setColorFilter(DARKEN_COLOR, PorterDuff.Mode.SRC_ATOP)
            } else {
                imageView.clearColorFilter()
            }

            var request = requestManager.load(model)
            if (placeholderRes != 0) {
                request = request.placeholder(placeholderRes)
            }
            if (errorRes != 0) {
                request = request.error(errorRes)
            }
            if (crossFade) {
                request = request.transition(DrawableTransitionOptions.withCrossFade())
            }
            request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    BaseLogger.w(e, "Image load failed")
                    onLoadEnded(false)
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    onLoadEnded(true)
                    return false
                }
            }).into(imageView)
        }

        private fun onLoadEnded(success: Boolean) {
            setVisibility(loadingViews, View.GONE)
            setVisibility(displayingViews, if (success) View.VISIBLE else View.GONE)
            onComplete?.invoke(success)
        }

        private fun setVisibility(views: Array<out View>, visibility: Int) {
            views.forEach { it.visibility = visibility }
        }
    }
}
