package com.lorvirio.alarmmobile.android.feature.notifications.businessobject

/**
 * Where a notification's image is and which part of it to show: the crop is given in percentages
 * of the image's width and height.
 */
data class DownloadImageFromUrlInformation(
    val imageUrl: String,
    val thumbnailCropXStartPercentage: Float,
    val thumbnailCropYStartPercentage: Float,
    val thumbnailCropWidthPercentage: Float,
    val thumbnailCropHeightPercentage: Float
)
