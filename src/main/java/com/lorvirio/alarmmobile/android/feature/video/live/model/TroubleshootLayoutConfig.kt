package com.lorvirio.alarmmobile.android.feature.video.live.model

/**
 * How the can't-connect overlay of a live video shows: without the troubleshoot button (e.g. for cameras it has no
 * help for), with its buttons stacked, and with a message in place of the default one (empty: the default).
 */
data class TroubleshootLayoutConfig(
    val hideTroubleshootButton: Boolean,
    val areButtonsVertical: Boolean,
    val infoMessageOverride: String = ""
)
