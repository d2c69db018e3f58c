/*
 * Extracts a series of still frames from a remote video that needs Google and Nest credentials.
 * getThumbnail checks, in order, network connectivity, Google sign-in, a Nest access token and a
 * Google sign-in token; each failed check logs a warning and returns an empty list. With both
 * tokens it builds authentication headers, points the shared MediaMetadataRetriever at the URL and
 * samples about numberOfFrames evenly spaced frames. It samples by frame index on API 28 and
 * later, or by timestamp below that. The retriever is released after every attempt that reaches
 * that step, whether extraction succeeds or throws.
 */
package com.lorvirio.alarmmobile.android.util.thumbnails

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

import com.lorvirio.alarmmobile.android.feature.notifications.businessobject.DownloadImageFromUrlInformation
import com.lorvirio.alarmmobile.android.feature.video.manager.IGoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.INestPropertiesManager
import com.lorvirio.alarmmobile.android.util.http.NestAuthenticationHeaders
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.util.BaseVersionUtils
import com.lorvirio.alarmmobile.core.util.network.Connectivity

import kotlin.math.floor

/**
 * A class that will pull multiple thumbnails from an available Nest video URL.
 */
class NestThumbnail(
    private val googleSignInManager: IGoogleSignInManager,
    private val nestPropertiesManager: INestPropertiesManager,
    private val mediaMetadataRetriever: MediaMetadataRetriever = MediaMetadataRetriever(),
    private var numberOfFrames: Int = 10
) : ThumbnailCreator {

    /**
     * Downloads and creates the Bitmaps for the thumbnail.
     *
     * @param application                    The application that houses any injected objects or general context.
     * @param downloadImageFromUrlInformation The information that is passed in to structure downloading the image.
     * @return A [List] of [Bitmap] objects based on the video and total frame count.
     */
    override fun getThumbnail(
        application: AlarmApplication,
        downloadImageFromUrlInformation: DownloadImageFromUrlInformation
    ): List<Bitmap> {
        // Delegates to the URL overload, which uses only imageUrl from the notification info.
        val imageUrl = downloadImageFromUrlInformation.imageUrl
        return getThumbnail(application, imageUrl)
    }

    fun getThumbnail(
        application: AlarmApplication,
        url: String
    ): List<Bitmap> {
        val returnList = ArrayList<Bitmap>()

        // The local checks run before the two token lookups, so no credential request is made
        // while offline or signed out.
        if (!Connectivity.isConnected(application.context)) {
            BaseLogger.w("Not connected to internet. Returning empty bitmap list.")
            return returnList
        }

        if (!googleSignInManager.isSignedIntoGoogleAccount()) {
            BaseLogger.w("Not signed into the required google account. Returning empty bitmap list.")
            return returnList
        }

        val nestPropertiesResponse = nestPropertiesManager.getNestPropertiesAsync()
        // orEmpty turns a null response and a null token into an empty string, so one isEmpty
        // check covers missing, null and empty tokens.
        val accessToken = nestPropertiesResponse?.accessToken.orEmpty()
        if (accessToken.isEmpty()) {
            BaseLogger.w("We have failed to grab a valid access token. Return an empty bitmap list.")
            return returnList
        }

        // The response is non-null here, because a null response already produced an empty token
        // above. clientId itself may still be null and is passed on as is.
        val clientId = nestPropertiesResponse?.clientId
        val googleSignInToken = googleSignInManager.getGoogleSignInTokenAsync(clientId)
        if (googleSignInToken.isNullOrEmpty()) {
            BaseLogger.w("We were not able to get a valid Google sign-in token. Return an empty bitmap list.")
            return returnList
        }

        val nestAuthenticationHeaders = NestAuthenticationHeaders(
            accessToken = accessToken,
            googleSignInToken = googleSignInToken
        )
        val authenticationHeaders = nestAuthenticationHeaders.authenticationHeaders

        // Any exception from setDataSource or frame extraction is logged and swallowed. Frames
        // added before the failure stay in returnList, so the method can return a partial list.
        try {
            mediaMetadataRetriever.setDataSource(url, authenticationHeaders)
            downloadFrames(returnList)
        } catch (exception: Exception) {
            BaseLogger.e("There was an error downloading the required bitmap information with exception: $exception")
        } finally {
            mediaMetadataRetriever.release()
        }

        return returnList
    }

    private fun downloadFrames(returnList: MutableList<Bitmap>) {
        // getFrameAtIndex is only available from API 28, so older devices sample by time instead.
        if (BaseVersionUtils.isVersionAtLeastPie()) {
            downloadFramesApi28(returnList)
        } else {
            downloadFramesApi10(returnList)
        }
    }

    /**
     * Download API 28+ thumbnails using frame at index implementation.
     */
    @TargetApi(28)
    private fun downloadFramesApi28(returnList: MutableList<Bitmap>) {
        // Total number of video frames
        val milliseconds = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)?.toDouble()
        // A missing frame-count value yields no frames. For example, 300 frames with
        // numberOfFrames 10 gives an interval of 30.0 and indices 0, 30, …, 270, which is ten
        // frames. 305 frames gives 30.5, floored to 0, 30, 61, 91 and so on.
        if (milliseconds != null) {
            val interval = milliseconds / numberOfFrames
            var index = 0.0
            while (index < milliseconds) {
                val bitmapAtTime = mediaMetadataRetriever.getFrameAtIndex(floor(index).toInt())
                // Null frames are skipped, so the list can hold fewer than numberOfFrames bitmaps.
                bitmapAtTime?.let {
                    returnList.add(it)
                }
                index += interval
            }
        }
    }

    private fun downloadFramesApi10(returnList: MutableList<Bitmap>) {
        // Micro seconds
        val t = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong()
        if (t != null) {
            // METADATA_KEY_DURATION is in milliseconds and getFrameAtTime takes microseconds,
            // hence the factor of 1000. For example, a 5000 ms clip becomes 5,000,000 µs with an
            // interval of 500,000, giving frames at 0 through 4,500,000, ten in all.
            val milliseconds = t * 1000
            val interval = milliseconds / numberOfFrames
            var index: Long = 0
            while (index < milliseconds) {
                // OPTION_CLOSEST picks the frame nearest each time rather than only the nearest
                // sync frame, so samples land close to even spacing.
                val bitmapAtTime = mediaMetadataRetriever.getFrameAtTime(index, MediaMetadataRetriever.OPTION_CLOSEST)
                bitmapAtTime?.let {
                    returnList.add(it)
                }
                index += interval
            }
        }
    }

    companion object
}
