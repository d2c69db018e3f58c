package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import kotlin.math.roundToInt

/**
 * Scaling and drawing helpers for logos, thumbnails and map markers.
 */
object BitmapUtils {

    /**
     * Scales [bitmap] to [height], keeping its aspect ratio, so a logo fits its view's height.
     */
    @JvmStatic
    fun createResizedLogoBitmap(bitmap: Bitmap, height: Int): Bitmap {
        if (bitmap.height <= 0 || height <= 0) {
            return bitmap
        }
        val width = (bitmap.width * height.toFloat() / bitmap.height).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    /**
     * Scales each of [bitmaps] to [width], keeping its aspect ratio, in the same order.
     */
    @JvmStatic
    fun createResizedBitmaps(bitmaps: List<Bitmap>, width: Int): List<Bitmap> = bitmaps.map { bitmap ->
        if (bitmap.width <= 0 || width <= 0) {
            bitmap
        } else {
            val height = (bitmap.height * width.toFloat() / bitmap.width).roundToInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(bitmap, width, height, true)
        }
    }

    /**
     * Draws [drawable] into a new bitmap of [width] by [height].
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        drawable?.let {
            val canvas = Canvas(bitmap)
            it.setBounds(0, 0, canvas.width, canvas.height)
            it.draw(canvas)
        }
        return bitmap
    }

    /**
     * A map marker icon of [size] by [size] drawn from the drawable [drawableResId].
     */
    @JvmStatic
    fun getBitmapDescriptor(context: Context?, @DrawableRes drawableResId: Int, size: Int): BitmapDescriptor {
        val drawable = context?.let { ContextCompat.getDrawable(it, drawableResId) }
        return BitmapDescriptorFactory.fromBitmap(drawableToBitmap(drawable, size, size))
    }
}
