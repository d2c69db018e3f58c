/*
 * Models the in-flight screen as Idle, holding whether a POI or mission may be chosen, or as an
 * Active flight. An Active flight is a Mission or a Poi flight, and both share the pause,
 * flight-path and emergency-land fields. Only Poi carries canReturnToBase.
 */
package com.lorvirio.alarmmobile.android.feature.drone.inflight.model

sealed class InFlightState {

    data class Idle(
        /** Whether a POI may currently be selected. */
        val canGoToPoi: Boolean,

        /** Whether a mission may currently be selected. */
        val canStartMission: Boolean
    ) : InFlightState()

    /**
     * Lets callers read the shared fields without first checking which kind of flight is running.
     */
    sealed class Active : InFlightState() {
        abstract val isPaused: Boolean
        abstract val flightPath: List<FlightPathItem>
        abstract val showEmergencyLandButton: Boolean
    }

    data class Mission(
        override val isPaused: Boolean,
        override val flightPath: List<FlightPathItem>,
        override val showEmergencyLandButton: Boolean,
        val isEmergencyLanding: Boolean
    ) : Active()

    data class Poi(
        override val isPaused: Boolean,
        override val flightPath: List<FlightPathItem>,
        override val showEmergencyLandButton: Boolean,
        val isEmergencyLanding: Boolean,
        val canReturnToBase: Boolean
    ) : Active()
}
