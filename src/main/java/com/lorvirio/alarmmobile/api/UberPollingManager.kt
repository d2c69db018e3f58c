package com.lorvirio.alarmmobile.api

import android.os.Bundle
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.feature.shades.SingleShadeCommand
import com.lorvirio.alarmmobile.model.feature.thermostat.ThermostatStateItem
import com.lorvirio.alarmmobile.model.shared.DeviceTypeEnumForActions

interface UberPollingManager {

    /**
     * Takes a nullable list of nullable ids, so implementations must handle both a null list and
     * null entries. Many start methods below share this shape.
     */
    fun startPollingTemperatureSensors(tempSensorIds: List<Int?>?, customerLocationId: Int)
    fun startPollingRouters(routerId: Int, customerLocationId: Int)
    /**
     * Exposed as MutableSet, so callers can add or remove ids directly rather than only read them.
     */
    val pollingTemperatureSensorIds: MutableSet<Int>
    fun startPollingCancelVerifyAlarm(customerLocationId: Int, isRetry: Boolean)
    fun getIsPollingForCancelVerifyAlarms(): Boolean
    fun getIsPollingForVerifyAlarm(): Boolean


    fun isPollingActivateFavorite(): Boolean

    fun isPollingPlayPauseAudioSource(): Boolean

    fun isInitializingAudioControllers(): Boolean

    fun isRefreshingAudioControllers(): Boolean

    fun isShortPollingAudioControllers(): Boolean

    fun isPollingVolumeZone(): Boolean

    fun isPollingMuteUnmuteZone() : Boolean

    fun isPollingChangeAudioSource() : Boolean

    fun startPollingAudioDevices()

    fun startPollingRefreshedAudioDevices(customerLocationId: Int)

    fun startPollingInitializeAudioControllers(customerLocationId: Int)

    fun startPollingShortAudioControllers(customerLocationId: Int)

    fun startPollingForActivateFavorite(customerLocationId: Int)

    fun startPollingForPlayPauseAudioSource(customerLocationId: Int)

    /**
     * The zone volume, mute and source-change pollers take a Bundle along with the location id.
     * The favorite and play-pause pollers take only the location id.
     */
    fun startPollingForZoneVolume(customerLocationId: Int,  bundle: Bundle)

    fun startPollingForMuteUnmuteZone(customerLocationId: Int,  bundle: Bundle)

    fun startPollingForChangeAudioSourceRequest(customerLocationId: Int, bundle: Bundle)

    /**
     * The return type is non-nullable, so an implementation must produce some ArmingStateEnum for
     * any id it is given.
     */
    fun getDesiredPartitionState(id: Int): ArmingStateEnum
    val pollingPartitionIds: MutableSet<Int>
    fun startPollingWaterMeters(
            waterMeterPollDeviceIds: List<Int?>?,
            desiredState: Int,
            token: String?
    )

    fun getDesiredFogShieldState(id: Int): Int
    /**
     * This is the only getDesired* lookup that returns a nullable object, a ThermostatStateItem,
     * instead of an Int or Boolean.
     */
    fun getDesiredThermostatState(id: Int): ThermostatStateItem?
    fun getDesiredGateState(id: Int): Int
    fun getDesiredLockState(id: Int): Int
    fun getDesiredGarageDoorState(id: Int): Int
    fun getDesiredReaderState(id: Int): Int
    fun getDesiredShadeState(id: Int): Int
    fun getDesiredShadeLevel(id: Int): Int
    fun getDesiredSwitchState(id: Int): Int
    /**
     * Keyed by pollId rather than a device id, and answers with a Boolean.
     */
    fun getDesiredSensorForBypassState(pollId: Int): Boolean

    fun getDesiredWaterValveState(id: Int): Int

    fun getDesiredIrrigationControllerState(id: Int): Int

    fun startPollingLights()

    val pollingSensorsForBypassIds: MutableSet<Int>
    val pollingGateIds: MutableSet<Int>
    val pollingShadesIds: MutableSet<Int>
    val pollingLockIds: MutableSet<Int>
    val pollingGarageDoorIds: MutableSet<Int>
    val pollingBuzzOpenReaderIds: MutableSet<Int>

    val pollingButterflyMXBuzzOpenReaderIds: MutableSet<Int>

    val pollingReaderIds: MutableSet<Int>
    val pollingFogShieldIds: MutableSet<Int>
    val pollingSwitchesIds: MutableSet<Int>

    /**
     * Thermostat ids come from a function, while the other polling id sets are properties.
     */
    fun getPollingThermostatIds(): MutableSet<Int>
    /**
     * The single-thermostat variant accepts a nullable item and a nullable token. The bulk
     * startPollingThermostats requires a non-null token.
     */
    fun startPollingThermostat(screenId: Int, thermostat: ThermostatStateItem?, desiredState: Int, token: String?)

    fun startPollingThermostats(customerLocationId: Int, token: String)

    fun startPollingGates(inIds: List<Int?>?, desiredState: Int, screenId: Int, token: String?)
    fun startPollingGarageDoors(
            inIds: List<Int?>?,
            desiredState: Int,
            screenId: Int,
            token: String?
    )

    /**
     * A general entry point where the device kind is a nullable DeviceTypeEnumForActions. The id
     * list itself is non-null, though its entries may be null, and the token is required.
     */
    fun startPollingCommonDevice(
            pollCommandType: DeviceTypeEnumForActions?,
            ids: List<Int?>, desiredState: Int,
            locationId: Int,
            token: String
    )

    fun startPollingLocks(inIds: List<Int?>?, desiredState: Int, screenId: Int, token: String?)
    fun startPollingReaders(inIds: List<Int?>?, desiredState: Int, screenId: Int, token: String?)
    /**
     * Unlike the gate, lock and reader variants, switch polling takes no token.
     */
    fun startPollingSwitches(inIds: List<Int?>?, desiredState: Int, screenId: Int)
    fun startPollingTurnOnOffIrrigationController(
            desiredState: Int, screenId: Int,
            customerLocationId: Int,
            token: String?
    )

    fun getIsInitializingIrrigationControllers(): Boolean

    fun startPollingInitializeAllIrrigationControllers(customerLocationId: Int, token: String)

    fun getDesiredIrrigationRainDelayDuration(id: Int): Int
    fun startPollingSetRainDelayIrrigationController(
            waterMeterId: Int,
            desiredState: Int,
            customerLocationId: Int,
            token: String?
    )

    fun startPollingStopWateringIrrigationController(
            screenId: Int,
            customerLocationId: Int,
            token: String?
    )

    fun startPollingTurnOnIrrigationZonesController(
            desiredState: Int,
            customerLocationId: Int,
            zoneIds: List<Int?>?,
            token: String?
    )

    fun startPollingStartIrrigationScheduleController(
            scheduleState: Int,
            customerLocationId: Int,
            scheduleName: String,
            token: String?
    )

    /**
     * Stricter than most start methods: both the id list and its entries are non-null, and the
     * token is required.
     */
    fun startPollingWaterValves(
            inIds: List<Int>,
            desiredState: Int,
            locationId: Int,
            token: String
    )

    val pollingWaterMeterIds: MutableSet<Int>
    val pollingWaterValveIds: MutableSet<Int>
    val pollingStopWateringIrrigationControllerIds: MutableSet<Int>
    val pollingSetRainDelayIrrigationControllerIds: MutableSet<Int>
    val pollingTurnOnOffIrrigationControllerIds: MutableSet<Int>
    /**
     * Unlike the other polling collections, which are non-null MutableSets, these two are
     * read-only nullable Maps. The first maps a key to a zone id list, the second maps a key to a
     * schedule name.
     */
    val pollingTurnOnIrrigationZonesControllerIds: Map<Int?, List<Int?>?>?
    val pollingStartIrrigationScheduleControllerIds: Map<Int?, String?>?

    fun startPollingShades(ids: List<SingleShadeCommand>, token: String)

    fun getPollingUserRequestedLocateCarIds(): MutableSet<Int>

    fun startPollingLocateCar(
            customerLocationId: Int, servertoTVID: Int,
            isSending: Boolean
    )

    /**
     * Receives separate bypass and sensor id lists, both nullable with nullable entries.
     */
    fun startPollingBypass(
            bypassIds: List<Int?>?,
            sensorIds: List<Int?>?,
            customerLocationId: Int
    )

    /**
     * The target state is an ArmingStateEnum rather than an Int, and a Bundle is passed along with
     * it.
     */
    fun startPollingSecurity(
            targetIds: List<Int?>?,
            desiredState: ArmingStateEnum,
            customerLocationId: Int,
            token: String?,
            bundle: Bundle
    )

    /**
     * The token is nullable for the ButterflyMX variant but required for
     * startPollingBuzzOpenReaders.
     */
    fun startPollingButterflyMXBuzzOpenReaders(customerLocationId: Int, locationId: Int, token: String?)
    fun startPollingBuzzOpenReaders(customerLocationId: Int, locationId: Int, token:String)

    fun startPollingSystemReminders(linkedPollIds: List<Int?>?)

    /**
     * No per-device cancel is declared, so this is the single way to stop polling through this
     * interface.
     */
    fun cancelPolling()
}
