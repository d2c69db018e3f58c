/*
 * Describes the states of the current signal strength display. Content always has a last update,
 * Loading may keep one, and Error, Ethernet and NotSupported have none. The conversion turns a
 * SignalStrength into Content by rating the strength and formatting its UTC timestamp.
 */
package com.lorvirio.alarmmobile.android.feature.video.settings.signalstrength.model

import com.lorvirio.alarmmobile.android.util.AlarmDateUtils
import com.lorvirio.alarmmobile.api.AlarmApplication

sealed class SignalStrengthUiModel {
    abstract val lastUpdate: Update?

    data class Content(override val lastUpdate: Update) : SignalStrengthUiModel()

    object Error : SignalStrengthUiModel() {
        override val lastUpdate: Update? = null
    }

    object Ethernet : SignalStrengthUiModel() {
        override val lastUpdate: Update? = null
    }

    data class Loading(override val lastUpdate: Update?) : SignalStrengthUiModel()

    object NotSupported : SignalStrengthUiModel() {
        override val lastUpdate: Update? = null
    }

    data class Update(
        val signalStrength: Int,
        val signalHealth: SignalHealth,
        val lastUpdatedTime: String,
    )

    companion object {
        /**
         * The strength picks its health, so 85 gives EXCELLENT and 30 gives POOR. The timestamp is
         * formatted with a 12-hour or a 24-hour pattern, and both end in the time zone.
         */
        fun SignalStrength.toUiModel(alarmApp: AlarmApplication): SignalStrengthUiModel =
            signalStrength.let { signalStrength ->
                SignalHealth[signalStrength].let { signalHealth ->
                    AlarmDateUtils.formatDateTime(
                        alarmApp.context,
                        "M/d/yyyy hh:mm:ss a (z)",
                        "M/d/yyyy HH:mm:ss (z)",
                        lastUpdatedUtcTimestamp
                    ).let { lastUpdatedTime ->
                        SignalStrengthUiModel.Update(
                            signalStrength = signalStrength,
                            signalHealth = signalHealth,
                            lastUpdatedTime = lastUpdatedTime
                        )
                    }
                }
            }.let { SignalStrengthUiModel.Content(it) }

        /**
         * The extension and this plain function would share one JVM signature, so this one gets a
         * separate name for Java callers.
         */
        @JvmName("toUiModelOf")
        fun toUiModel(signalStrength: SignalStrength, alarmApp: AlarmApplication): SignalStrengthUiModel = signalStrength.toUiModel(alarmApp)
    }
}
