/*
 * Hands the ambient features their collaborators from one place, so that tests can swap them. Each
 * provide method returns its result as the type callers use. Most of them build a fresh instance
 * on every call, so two callers never share one. The ambient manager is the exception: it comes
 * from AmbientManager's getInstance.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.core.util

import com.lorvirio.alarmmobile.android.feature.ambient.carereceiver.model.AmbientManager
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceReadPermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.permission.AmbientVoiceWritePermissionChecker
import com.lorvirio.alarmmobile.android.feature.ambient.voice.util.AmbientVoiceUtils
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager

/**
 * Builds the ambient features' dependencies. Each provide call builds a new instance; nothing is
 * cached between calls.
 */
open class AmbientInjectorUtils {

    /**
     * Callers see only the IMultiSystemAccessManager interface.
     */
    fun provideMultiSystemAccessManager(): IMultiSystemAccessManager = MultiSystemAccessManager()

    /**
     * A caller that needs one processor across several requests must keep the instance it gets.
     */
    fun provideRequestProcessor(): IRequestProcessor = RequestProcessor()

    /** The application's one ambient manager (it is shared, not built anew). */
    fun provideAmbientManager(alarmApplication: AlarmApplication): AmbientManager = AmbientManager.getInstance(alarmApplication)

    /**
     * Writing and reading voice permissions are checked by two separate types, each built on
     * demand.
     */
    fun provideAmbientVoiceWritePermissionChecker(): AmbientVoiceWritePermissionChecker =
        AmbientVoiceWritePermissionChecker()

    fun provideVoiceUtils(): AmbientVoiceUtils = AmbientVoiceUtils()

    fun provideAmbientVoiceReadPermissionChecker(): AmbientVoiceReadPermissionChecker = AmbientVoiceReadPermissionChecker()
}
