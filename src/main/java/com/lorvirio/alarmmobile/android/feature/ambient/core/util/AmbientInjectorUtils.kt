package com.lorvirio.alarmmobile.android.feature.ambient.core.util

import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Builds the ambient features' dependencies. Each provide call builds a new instance; nothing is
 * cached between calls.
 */
open class AmbientInjectorUtils {

    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager = MultiSystemAccessManager()

    fun provideRequestProcessor(): IRequestProcessor = RequestProcessor()

    fun provideAmbientVoiceWritePermissionChecker(): AmbientVoiceWritePermissionChecker =
        AmbientVoiceWritePermissionChecker()

    fun provideVoiceUtils(): AmbientVoiceUtils = AmbientVoiceUtils()

    fun provideAmbientVoiceReadPermissionChecker(): AmbientVoiceReadPermissionChecker = AmbientVoiceReadPermissionChecker()
}
