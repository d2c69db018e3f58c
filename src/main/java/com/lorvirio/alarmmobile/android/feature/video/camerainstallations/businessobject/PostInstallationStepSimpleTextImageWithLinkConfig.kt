package com.lorvirio.alarmmobile.android.feature.video.camerainstallations.businessobject

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * What a text and image post-installation step with a link shows, and the web page its link opens.
 */
data class PostInstallationStepSimpleTextImageWithLinkConfig(
    val title: String,
    val text: String,
    val secondaryText: String,
    val imageLocation: String,
    val linkText: String,
    val webViewForLink: WebViewItemEnum
)
