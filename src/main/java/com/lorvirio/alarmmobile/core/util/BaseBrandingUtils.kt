/*
 * Three static helpers, exposed to Java through @JvmStatic, that apply one colour. Two of them
 * wrap it in a single-colour ColorStateList used in every view state, as an image tint or a
 * background tint. The third sets the window's status bar colour directly.
 */
package com.lorvirio.alarmmobile.core.util

import android.content.res.ColorStateList
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.core.widget.ImageViewCompat

/**
 * Applies the brand's colours to views.
 */
object BaseBrandingUtils {

    @JvmStatic
    fun setImageViewTint(imageView: ImageView, @ColorInt color: Int) {
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun setBackgroundTint(view: View, @ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color))
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, @ColorInt color: Int) {
        window.statusBarColor = color
    }
}
