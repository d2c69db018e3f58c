package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.ui

/**
 * The title, text and image every simple text-and-image step shows.
 */
interface BasePostInstallationStepSimpleTextImageView {
    fun setTitle(title: String)

    fun setText(text: String)

    fun loadImage(imageUrl: String)
}
