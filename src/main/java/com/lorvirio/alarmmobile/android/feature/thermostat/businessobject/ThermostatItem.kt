package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import java.text.ParseException
import java.util.Date

/**
 * A thermostat of the system, as the device lists of the web service give it; its state is polled
 * after a command like the other devices.
 *
 * Temperature modes: 0 off, 1 heat, 2 cool, 3 auto, 4 emergency heat. Programming modes: 0 no
 * schedule, 1 basic, 2 smart.
 */
class ThermostatItem : UberPollItem() {
    var thermostatName: String = ""

    /**
     * True while a command sent to the thermostat is still pending, so its state is polled again.
     */
    var updateCommandWasSent: Boolean = false

    var temperatureMode: Int = 0

    var programmingMode: Int = 0

    /**
     * The heat setpoint.
     */
    var heaterSetBack: Double = 0.0

    /**
     * The cool setpoint.
     */
    var acSetBack: Double = 0.0

    /**
     * How far a setpoint moves per step (1 or 0.5 degrees).
     */
    var setpointStepValue: Double = 1.0

    /**
     * The least gap kept between the heat and cool setpoints in auto mode.
     */
    var autoSetpointBuffer: Double = 0.0

    var minValidHeatTemp: Int = 0
    var maxValidHeatTemp: Int = 0
    var minValidCoolTemp: Int = 0
    var maxValidCoolTemp: Int = 0

    /**
     * The temperature the thermostat reads itself.
     */
    var currentTemperature: Double = 0.0

    /**
     * The temperature the thermostat works from: its own reading or that of the paired remote
     * sensors.
     */
    var forwardingAmbientTemperature: Double = 0.0

    /**
     * When the current temperature was read, as the server's GMT date text; empty when unknown.
     */
    var currentTemperatureDate: String = ""
        set(value) {
            field = value
            currentTemperatureDateParsed = if (value.isEmpty()) null else try {
                BaseDateUtils.parseGmtXmlDate(value)
            } catch (e: ParseException) {
                null
            }
        }

    var currentTemperatureDateParsed: Date? = null
        private set

    /**
     * 1 for Fahrenheit, 2 for Celsius.
     */
    var tempUnits: Int = 1

    /**
     * The relative humidity in percent; -1 when the thermostat reports none.
     */
    var humidityDisplayValue: Int = -1

    private var humidityDisplaySupported: Boolean = false

    fun humidityDisplayValueSupported(): Boolean = humidityDisplaySupported

    fun setHumidityDisplayValueSupported(supported: Boolean) {
        humidityDisplaySupported = supported
    }

    var currentFanMode: Int = 0

    var supportsFanMode: Boolean = false

    var supportedModesList: ArrayList<Int> = ArrayList()

    var supportedFanModesList: ArrayList<Int> = ArrayList()

    var supportedFanModeAndDurationList: ArrayList<FanMode> = ArrayList()

    var supportsSchedules: Boolean = false

    var supportsHvacAnalytics: Boolean = false

    var needsSetup: Boolean = false

    var thirdPartySettingsUrl: String = ""

    var thirdPartySettingsUrlDesc: String = ""

    var peakProtectSubscriptionStatusEnum: PeakProtectSubscriptionStatusEnum = PeakProtectSubscriptionStatusEnum.Unavailable

    /**
     * The events (schedules, peak protection...) that changed the thermostat on their own.
     */
    var eventTransparencyList: ArrayList<ThermostatEventTransparencyItem> = ArrayList()

    /**
     * The remote sensors that may be paired with the thermostat, and those that are.
     */
    var eligibleRemoteTemperatureSensorIdsList: ArrayList<Int> = ArrayList()

    var selectedRemoteTemperatureSensorIdsList: ArrayList<Int> = ArrayList()
        private set

    /**
     * The state of the remote sensors' use (2 and 3 mark trouble conditions).
     */
    var remoteTemperatureEnableStatus: Int = 0

    /**
     * The smart schedule presets by setpoint type (1 away, 2 home, 3 sleep).
     */
    var setpointPresets: HashMap<Int, SetpointPreset> = HashMap()

    private var remoteTempSensorPairingSupported: Boolean = false
    private var thirdPartySettingsSupported: Boolean = false
    private var advancedConfigurationSupported: Boolean = false
    private var customSetpointInSchedulesSupported: Boolean = false

    fun supportsRemoteTempSensorPairing(): Boolean = remoteTempSensorPairingSupported

    fun setSupportsRemoteTempSensorPairing(supported: Boolean) {
        remoteTempSensorPairingSupported = supported
    }

    fun supportsThirdPartySettings(): Boolean = thirdPartySettingsSupported

    fun setSupportsThirdPartySettings(supported: Boolean) {
        thirdPartySettingsSupported = supported
    }

    fun supportsAdvancedConfiguration(): Boolean = advancedConfigurationSupported

    fun setSupportsAdvancedConfiguration(supported: Boolean) {
        advancedConfigurationSupported = supported
    }

    fun supportsCustomSetpointInSchedules(): Boolean = customSetpointInSchedulesSupported

    fun setSupportsCustomSetpointInSchedules(supported: Boolean) {
        customSetpointInSchedulesSupported = supported
    }

    /**
     * Takes the paired sensor ids as ";"-separated text, e.g. "11;12"; empty text clears them.
     */
    fun setSelectedRemoteTemperatureSensorIds(ids: String?) {
        selectedRemoteTemperatureSensorIdsList = parseIds(ids)
    }

    override fun getName(): String = thermostatName

    /**
     * One smart schedule preset: its heat and cool setpoints (null when it has none) and the
     * temperature sensors it pairs.
     */
    data class SetpointPreset(
        val heatSetpoint: Double?,
        val coolSetpoint: Double?,
        val pairedTempSensorIds: ArrayList<Int>
    )

    companion object {
        /**
         * "3;7" gives [3, 7]; null or empty text gives an empty list.
         */
        @JvmStatic
        fun parseIds(ids: String?): ArrayList<Int> =
            ids.orEmpty().split(";").filter { it.isNotBlank() }.mapTo(ArrayList()) { it.trim().toInt() }
    }
}
