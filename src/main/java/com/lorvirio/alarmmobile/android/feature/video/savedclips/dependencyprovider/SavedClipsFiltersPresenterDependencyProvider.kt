/*
 * Creates a new RequestProcessor and a new MultiSystemAccessManager on each call, supplying the
 * saved-clips filters presenter with its dependencies.
 */
package com.lorvirio.alarmmobile.android.feature.video.savedclips.dependencyprovider

import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

class SavedClipsFiltersPresenterDependencyProvider {
    fun provideRequestProcessor(): RequestProcessor = RequestProcessor()

    fun provideMultiSystemAccessManager(): MultiSystemAccessManager = MultiSystemAccessManager()
}
