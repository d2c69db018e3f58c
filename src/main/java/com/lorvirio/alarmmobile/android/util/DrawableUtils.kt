/*
 * Renders drawable resources into bitmaps and wraps them as Google Maps marker icons. One method
 * tints a base icon and draws a tinted overlay centred on it along the top edge; the other draws
 * one tinted icon at sizes read from dimension resources. Both return the default marker when the
 * base drawable cannot be loaded.
 */
package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

object DrawableUtils {

    /**
     * The bitmap takes the base drawable's intrinsic size; the overlay is drawn after the base so
     * it appears on top, and if the overlay resource cannot be loaded only the tinted base is
     * drawn.
     */
    fun fromResourceToBitmap(
        context: Context,
        @ColorInt baseIconColor: Int,
        @ColorInt overlayColor: Int,
        animationResId: Int,
        overlayDrawableResId: Int
    ): BitmapDescriptor {
        val bitmap = ContextCompat.getDrawable(context, animationResId)?.let {
            it.setBounds(0, 0, it.getIntrinsicWidth(), it.getIntrinsicHeight())
            val newBitmap =
                Bitmap.createBitmap(
                    it.getIntrinsicWidth(),
                    it.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(newBitmap)

            // Tint base icon
            DrawableCompat.setTint(it, baseIconColor)
            it.draw(canvas)

            // Tint overlay icon, centered horizontally over the base icon
            ContextCompat.getDrawable(context, overlayDrawableResId)?.let { overlayDrawable ->
                val overlayWidthSpace = (it.getIntrinsicWidth() - overlayDrawable.getIntrinsicWidth()) / 2
                // With a 48 px base and a 24 px overlay, overlayWidthSpace is 12 and the bounds
                // run from 12 to 36; with a 49 px base, integer division still gives 12, and the
                // right edge becomes 37.
                overlayDrawable.setBounds(
                    overlayWidthSpace,
                    0,
                    it.getIntrinsicWidth() - overlayWidthSpace,
                    overlayDrawable.getIntrinsicHeight()
                )
                DrawableCompat.setTint(overlayDrawable, overlayColor)
                overlayDrawable.draw(canvas)
            }

            return@let newBitmap
        }
        return bitmap?.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
            ?: BitmapDescriptorFactory.defaultMarker()
    }

    /**
     * targetWidth and targetHeight are dimension resource IDs, not pixels; getDimensionPixelSize
     * converts them, and the drawable is stretched to those bounds whatever its own aspect ratio.
     */
    fun fromResourceToBitmapWithSize(
        context: Context,
        @ColorInt baseOriginalColor: Int,
        animationResId: Int,
        targetWidth: Int,
        targetHeight: Int
    ): BitmapDescriptor {
        val bitmap = ContextCompat.getDrawable(context, animationResId)?.let {
            val desiredWidth = context.getResources().getDimensionPixelSize(targetWidth)
            val desiredHeight = context.getResources().getDimensionPixelSize(targetHeight)
            it.setBounds(0, 0, desiredWidth, desiredHeight)
            val newBitmap =
                Bitmap.createBitmap(
                    desiredWidth,
                    desiredHeight,
                    Bitmap.Config.ARGB_8888
                )
            val canvas = Canvas(newBitmap)

            // Tint base icon
            DrawableCompat.setTint(it, baseOriginalColor)
            it.draw(canvas)

            return@let newBitmap
        }
        return bitmap?.let {
            BitmapDescriptorFactory.fromBitmap(it)
        }
            ?: BitmapDescriptorFactory.defaultMarker()
    }
}
