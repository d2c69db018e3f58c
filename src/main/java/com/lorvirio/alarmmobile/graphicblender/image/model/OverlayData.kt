package com.lorvirio.alarmmobile.graphicblender.image.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The image files offered to place over the background: the main overlay variations and the
 * accessories.
 */
@Parcelize
class OverlayData(
    val overlayPaths: List<String>,
    val accessoryPaths: List<String>,
) : Parcelable {
    val allPaths: List<String>
        get() = overlayPaths + accessoryPaths
}
