package com.lorvirio.alarmmobile.android.feature.seasonaloverlay.view

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * What [SeasonalOverlayActivity] needs to place seasonal overlays on a camera frame: the cached
 * frame and its size (width, height), the overlay image paths, and the screen and share texts.
 */
@Parcelize
data class SeasonalOverlayData(
    val cachedFrameUri: Uri?,
    val frameSize: IntArray,
    val seasonalOverlayPaths: ArrayList<String>,
    val seasonalOverlayTitle: String?,
    val seasonalOverlayBody: String?,
    val shareTitle: String?,
    val shareBody: String?,
) : Parcelable
