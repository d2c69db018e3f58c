/*
 * Supplies the live video screens with their collaborators and two layout flags.
 * AutoplayVideoHelper and MediaCodecPreferenceAdapter are built fresh on each call, while
 * LocalCameraSettingsManager comes from the one instance kept in LocalCameraSettingsManagerHolder.
 * The class keeps no state, so its methods may be called in any order.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.dependencyprovider

import android.content.Context

import com.lorvirio.alarmmobile.android.feature.video.autoplaysettings.AutoplayVideoHelper
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManager
import com.lorvirio.alarmmobile.android.feature.video.databases.LocalCameraSettingsManagerHolder
import com.lorvirio.alarmmobile.android.feature.video.databases.MediaCodecPreferenceAdapter
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication

/**
 * Helper class for providing various dependencies.
 */
class MultipleLiveVideoDependencyProvider {
    fun provideAutoplayVideoHelper(): AutoplayVideoHelper {
        return AutoplayVideoHelper()
    }

    fun isBottomNavActive(): Boolean {
        return Utils.isBottomNavActive()
    }

    fun shouldShowPoweredByFooter(alarmApplication: AlarmApplication): Boolean {
        // The answer follows the branding manager's footer state as it stands at call time, not a
        // cached copy.
        return Utils.shouldShowPoweredByFooter(alarmApplication.brandingManager.poweredByFooterState)
    }

    fun provideLocalCameraSettingsManager(): LocalCameraSettingsManager {
        return LocalCameraSettingsManagerHolder.localCameraSettingsManager
    }

    fun provideMediaCodecPreferenceAdapter(context: Context): MediaCodecPreferenceAdapter {
        return MediaCodecPreferenceAdapter(context)
    }
}
