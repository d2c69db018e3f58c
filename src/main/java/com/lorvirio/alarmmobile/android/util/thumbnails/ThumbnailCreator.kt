package com.lorvirio.alarmmobile.android.util.thumbnails

import android.graphics.Bitmap

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.DownloadImageFromUrlInformation
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Makes the thumbnail images of a clip or snapshot from where [DownloadImageFromUrlInformation]
 * says it is. Blocking: call it off the main thread.
 */
interface ThumbnailCreator {
    fun getThumbnail(
        application: AlarmApplication,
        downloadImageFromUrlInformation: DownloadImageFromUrlInformation
    ): List<Bitmap>
}
