/*
 * Models a camera siren as inactive or active, and each status says whether the user may trigger
 * the siren by hand. An active status also holds its expiry time.
 */
package com.lorvirio.alarmmobile.android.feature.video.live.siren.model

import com.lorvirio.alarmmobile.android.util.durationInSecondsFromNow
import java.util.Calendar

sealed class CameraSirenStatus {

    abstract val canManuallyTriggerSiren: Boolean

    data class Inactive(
        override val canManuallyTriggerSiren: Boolean
    ) : CameraSirenStatus()

    data class Active(
        private val expiresAt: Calendar, // Expiration date Calendar.
        override val canManuallyTriggerSiren: Boolean
    ) : CameraSirenStatus() {

        fun expiresIn(): Int = expiresAt.durationInSecondsFromNow()
    }
}
