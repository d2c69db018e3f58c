package com.lorvirio.alarmmobile.android.util.thumbnails

import com.lorvirio.alarmmobile.android.NotificationContent
import com.lorvirio.alarmmobile.android.feature.video.manager.GoogleSignInManager
import com.lorvirio.alarmmobile.android.feature.video.manager.nestproperties.NestPropertiesManager

/**
 * This class will create an appropriate ThumbnailUrl downloader based on the notification passed in.
 */
object ThumbnailUrlFactoryImpl {

    /**
     * Google events need the Nest path, with Google sign-in and Nest credentials; all others use
     * the default download. A new creator is built on every call.
     */
    fun getThumbnailCreator(notificationContent: NotificationContent): ThumbnailCreator {
        return when (notificationContent.isGoogleEvent) {
            true -> NestThumbnail(GoogleSignInManager, NestPropertiesManager)
            false -> DefaultThumbnail()
        }
    }

}
