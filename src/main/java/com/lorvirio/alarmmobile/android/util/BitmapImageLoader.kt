package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * A load of one image as a bitmap, set up step by step and started by [into], which hands the
 * (optionally cropped) bitmap to a target instead of a view. The load starts on the main thread,
 * so a background thread may start it and wait for the target.
 */
class BitmapImageLoader(private val context: Context, private val model: Any?) {

    private var crossFade = false
    private var crop: FloatArray? = null

    fun crossFade() = apply { crossFade = true }

    /**
     * Keeps only the part of the image that starts at [xStartPercentage]/[yStartPercentage] and is
     * [widthPercentage]/[heightPercentage] of the image's size (percentages, 0 to 100).
     */
    fun crop(xStartPercentage: Float, yStartPercentage: Float, widthPercentage: Float, heightPercentage: Float) = apply {
        crop = floatArrayOf(xStartPercentage, yStartPercentage, widthPercentage, heightPercentage)
    }

    fun into(context: Context = this.context, target: CustomTarget<Bitmap>) {
        Handler(Looper.getMainLooper()).post {
            var request = Glide.with(context).asBitmap().load(model)
            if (crossFade) {
                request = request.transition(BitmapTransitionOptions.withCrossFade())
            }
            request.into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    target.onResourceReady(cropped(resource), transition)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    target.onLoadFailed(errorDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    target.onLoadCleared(placeholder)
                }
            })
        }
    }

    private fun cropped(bitmap: Bitmap): Bitmap {
        val (x, y, width, height) = crop ?: return bitmap
        if (width <= 0f || height <= 0f) {
            return bitmap
        }
        val left = (bitmap.width * x / 100f).toInt().coerceIn(0, bitmap.width - 1)
        val top = (bitmap.height * y / 100f).toInt().coerceIn(0, bitmap.height - 1)
        val w = (bitmap.width * width / 100f).toInt().coerceIn(1, bitmap.width - left)
        val h = (bitmap.height * height / 100f).toInt().coerceIn(1, bitmap.height - top)
        return Bitmap.createBitmap(bitmap, left, top, w, h)
    }
}
