/*
 * Bundles the settings of an image blender screen into one immutable, parcelable value that only
 * its Builder can create, so it can travel in fragment arguments. The Builder starts from empty or
 * zero values, keeps the overlay width limits consistent, and build hands them to the private
 * constructor in order.
 */
package com.lorvirio.alarmmobile.graphicblender.image

import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.lorvirio.alarmmobile.graphicblender.image.model.OverlayData
import kotlinx.parcelize.Parcelize

/**
 * What an [ImageBlenderFragment] offers and where it saves: the overlays, the watermark drawn on
 * every saved image, the folders, the menu icons and the smallest and largest width, in pixels,
 * the overlay may be scaled to.
 */
@Parcelize
class ImageBlenderConfig private constructor(
    val shareDialogTitle: String?,
    val shareDialogMessage: String?,
    @DrawableRes val watermarkDrawableResId: Int,
    val downloadFolderPath: String?,
    val cacheFolderPath: String?,
    val hintText: String?,
    val overlayData: OverlayData,
    @DrawableRes val shareIconResId: Int,
    @DrawableRes val downloadIconResId: Int,
    @ColorInt val menuIconTintColor: Int,
    val minOverlayWidth: Int,
    val maxOverlayWidth: Int,
) : Parcelable {

    /**
     * A resource id of 0 means none: the fragment then draws no watermark and shows no menu icon.
     */
    class Builder {
        private var shareDialogTitle: String? = null
        private var shareDialogMessage: String? = null
        private var watermarkDrawableResId = 0
        private var downloadFolderPath: String? = null
        private var cacheFolderPath: String? = null
        private var hintText: String? = null
        /**
         * Empty lists give no overlays, so the fragment starts with nothing selected unless a path
         * is passed in.
         */
        private var overlayData = OverlayData(emptyList(), emptyList())
        private var shareIconResId = 0
        private var downloadIconResId = 0
        private var menuIconTintColor = 0
        /**
         * The width limits default to 1 and Int.MAX_VALUE pixels, which leaves the overlay
         * unbounded above.
         */
        private var minOverlayWidth = 1
        private var maxOverlayWidth = Int.MAX_VALUE

        fun shareDialogTitle(title: String?) = apply { shareDialogTitle = title }

        fun shareDialogMessage(message: String?) = apply { shareDialogMessage = message }

        fun watermarkDrawableResId(@DrawableRes resId: Int) = apply { watermarkDrawableResId = resId }

        fun downloadFolderPath(path: String?) = apply { downloadFolderPath = path }

        fun cacheFolderPath(path: String?) = apply { cacheFolderPath = path }

        fun hintText(text: String?) = apply { hintText = text }

        fun overlayData(data: OverlayData) = apply { overlayData = data }

        fun shareIconResId(@DrawableRes resId: Int) = apply { shareIconResId = resId }

        fun downloadIconResId(@DrawableRes resId: Int) = apply { downloadIconResId = resId }

        /**
         * Takes the color itself, not a color resource.
         */
        fun menuIconTintColorResId(@ColorInt color: Int) = apply { menuIconTintColor = color }

        /**
         * The minimum is raised to at least 1 and the maximum to at least the minimum: (0, -5)
         * gives 1 and 1, (50, 20) gives 50 and 50, and (40, 300) stays as it is.
         */
        fun imageScaleConstraints(minWidth: Int, maxWidth: Int) = apply {
            minOverlayWidth = minWidth.coerceAtLeast(1)
            maxOverlayWidth = maxWidth.coerceAtLeast(minOverlayWidth)
        }

        /**
         * The arguments go by position, so their order must match the constructor's.
         */
        fun build() = ImageBlenderConfig(
            shareDialogTitle, shareDialogMessage, watermarkDrawableResId, downloadFolderPath, cacheFolderPath,
            hintText, overlayData, shareIconResId, downloadIconResId, menuIconTintColor, minOverlayWidth, maxOverlayWidth
        )
    }
}
