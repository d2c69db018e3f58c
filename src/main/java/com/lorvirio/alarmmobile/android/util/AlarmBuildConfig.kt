package com.lorvirio.alarmmobile.android.util

import com.lorvirio.alarmmobile.android.BuildConfig
import com.lorvirio.alarmmobile.core.util.BuildConfigHelper

/**
 * The app's build settings, read from the generated [BuildConfig].
 */
class AlarmBuildConfig : BuildConfigHelper {
    override fun isDebug(): Boolean = BuildConfig.DEBUG
}
