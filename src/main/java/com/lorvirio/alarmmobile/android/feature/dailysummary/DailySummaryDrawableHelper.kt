package com.lorvirio.alarmmobile.android.feature.dailysummary

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows the daily summary's activity level bars on a card header.
 */
object DailySummaryDrawableHelper {

    /**
     * Sets the given bars drawable on the image view; a null view is left alone.
     */
    @JvmStatic
    fun loadActivityLevelImage(@DrawableRes imageId: Int, imageView: ImageView?) {
        imageView?.setImageResource(imageId)
    }
}
