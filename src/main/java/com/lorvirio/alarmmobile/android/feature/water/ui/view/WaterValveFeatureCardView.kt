package com.lorvirio.alarmmobile.android.feature.water.ui.view

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface WaterValveFeatureCardView : WaterFeatureCardView {

    fun showProgressIndicator()

    /**
     * The overlay takes a message, a drawable icon and a color resource background. hideOverlay
     * removes it.
     */
    fun showOverlay(message: String, @DrawableRes iconResId: Int, @ColorRes backgroundResId: Int)

    fun hideOverlay()
}
