package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

/**
 * What a simple text and image post-installation step shows.
 */
data class PostInstallationStepSimpleTextImageConfig(
    val imageLocation: String,
    val text: String,
    val title: String
)
