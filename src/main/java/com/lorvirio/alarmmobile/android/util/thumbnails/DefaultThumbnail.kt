/*
 * Fetches a single saved clip thumbnail for a notification and returns it as a list of bitmaps.
 * The clip URL is built from the notification's image URL, and the download is cropped by the four
 * percentage values in DownloadImageFromUrlInformation. The result goes to a callback that wraps a
 * future. getThumbnail then waits on that future, so the calling thread is held until the future
 * completes or the wait limit passes.
 */
package com.lorvirio.alarmmobile.android.util.thumbnails

import android.graphics.Bitmap

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.DownloadImageFromUrlInformation
import com.lorvirio.alarmmobile.android.util.ConcreteFuture
import com.lorvirio.alarmmobile.android.util.ImageUrl
import com.lorvirio.alarmmobile.api.AlarmApplication

import java.util.concurrent.TimeUnit

/**
 * Downloads the default thumbnail by finding the URL and attempting to collect it through our HTTP request mechanisms.
 */
class DefaultThumbnail : ThumbnailCreator {

    override fun getThumbnail(
        application: AlarmApplication,
        downloadImageFromUrlInformation: DownloadImageFromUrlInformation
    ): List<Bitmap> {
        val imageUrl = downloadImageFromUrlInformation.imageUrl
        val returnList = ArrayList<Bitmap>()
        val future = ConcreteFuture<List<Bitmap>>()
        val callback = DefaultThumbnailCallback(future)

        ImageUrl.getSavedClipThumbnailUrl(imageUrl).downloadBitmapWith(application.context)
            .crossFade()
            .crop(
                downloadImageFromUrlInformation.thumbnailCropXStartPercentage,
                downloadImageFromUrlInformation.thumbnailCropYStartPercentage,
                downloadImageFromUrlInformation.thumbnailCropWidthPercentage,
                downloadImageFromUrlInformation.thumbnailCropHeightPercentage
            )
            .into(application.context, callback)

        // The wait is capped at 30 seconds. A null result leaves returnList empty, so the caller
        // gets an empty list.
        val bitmaps = future.get(30, TimeUnit.SECONDS)
        bitmaps?.let {
            returnList.addAll(it)
        }
        future.successful
        return returnList
    }

}
