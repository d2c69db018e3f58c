package com.lorvirio.alarmmobile.android.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat

/**
 * Drawables coloured with the brand's colours.
 */
object BrandedDrawables {

    /**
     * Returns the drawable [drawableRes] tinted with [color]. The drawable is mutated first, so
     * other users of the same resource keep their own colour.
     */
    @JvmStatic
    fun tintDrawable(context: Context, @DrawableRes drawableRes: Int, @ColorInt color: Int): Drawable {
        val drawable = AppCompatResources.getDrawable(context, drawableRes)
            ?: throw IllegalArgumentException("No drawable for resource $drawableRes")
        return DrawableCompat.wrap(drawable).mutate().also { DrawableCompat.setTint(it, color) }
    }
}
