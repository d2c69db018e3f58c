package com.lorvirio.alarmmobile.android.feature.eventmessage.businessobject

/**
 * A message a dashboard message card shows: its header, its body and its image (encoded image
 * bytes, as the service sends them).
 */
open class BaseMessageItem(
    val headerText: String = "",
    val bodyText: String = "",
    val imageBytes: ByteArray = ByteArray(0)
)
