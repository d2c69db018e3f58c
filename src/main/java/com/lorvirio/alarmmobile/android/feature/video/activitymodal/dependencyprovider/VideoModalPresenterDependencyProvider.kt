/*
 * Creates the objects the video modal presenters work with. These are the camera, stream
 * properties, player and settings managers, each bound to the listener the presenter passes in,
 * plus a permissions manager, a request processor and the debouncer that hides the video controls.
 * Every call returns a new instance and nothing is cached, so calling a method twice gives two
 * independent objects.
 */
package com.lorvirio.alarmmobile.android.feature.video.activitymodal.dependencyprovider

import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.ContinuousCameraManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IContinuousCameraManagerListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IPlaybackListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.ISettingsManagerListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.IStreamPropertiesListener
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.PlayerManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.RecordedVideoPermissionsManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.SettingsManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.manager.StreamPropertiesManager
import com.lorvirio.alarmmobile.android.feature.video.activitymodal.view.player.PlayerAnimationDebouncer
import com.lorvirio.alarmmobile.android.feature.video.live.model.StreamHandoffHelper
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.util.Debouncer
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Builds the video modal presenters' dependencies: the managers they listen to, the permissions
 * manager and the debouncer that hides the video controls.
 */
open class VideoModalPresenterDependencyProvider {

    /**
     * VIDEO_CONTROLS_HIDE_DELAY_MS is 3000L, that is three seconds, and it is used only for the
     * controls debouncer.
     */
    companion object {
        /**
         * How long the video controls stay up before they hide, in milliseconds.
         */
        private const val VIDEO_CONTROLS_HIDE_DELAY_MS = 3000L
    }

    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager = MultiSystemAccessManager()

    fun provideRequestProcessor(): IRequestProcessor = RequestProcessor()

    /**
     * Internal, so only code in this module can ask for a camera manager.
     */
    internal fun provideContinuousCameraManager(listener: IContinuousCameraManagerListener, alarmApplication: AlarmApplication) =
        ContinuousCameraManager(listener, alarmApplication)

    fun provideStreamPropertiesManager(listener: IStreamPropertiesListener, alarmApplication: AlarmApplication) =
        StreamPropertiesManager(listener, alarmApplication)

    /**
     * streamHandoffHelper may be null and is passed on unchanged, by name.
     */
    fun providePlayerManager(listener: IPlaybackListener, alarmApplication: AlarmApplication,
                             streamHandoffHelper: StreamHandoffHelper?) =
        PlayerManager(listener, alarmApplication, streamHandoffHelper = streamHandoffHelper)

    fun provideSettingsManager(listener: ISettingsManagerListener) = SettingsManager(listener)

    /**
     * Goes through provideMultiSystemAccessManager, so the permissions manager gets a fresh
     * MultiSystemAccessManager of its own.
     */
    fun provideRecordedVideoPermissionsManager() = RecordedVideoPermissionsManager(provideMultiSystemAccessManager())

    /**
     * The debouncer is built on the application with the fixed three-second delay; callers cannot
     * choose another delay.
     */
    fun provideVideoControlsVisibilityDebouncer(listener: Debouncer.DebouncerListener<Boolean>, alarmApplication: AlarmApplication) =
        PlayerAnimationDebouncer(alarmApplication, listener, VIDEO_CONTROLS_HIDE_DELAY_MS)
}
