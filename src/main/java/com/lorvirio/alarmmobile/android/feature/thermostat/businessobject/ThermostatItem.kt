package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import android.os.Parcel
import android.os.Parcelable
import com.lorvirio.alarmmobile.android.util.compatReadBoolean
import com.lorvirio.alarmmobile.android.util.compatWriteBoolean
import com.lorvirio.alarmmobile.android.util.readStringOrEmpty
import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem
import java.text.ParseException
import java.util.Date
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

/**
 * A thermostat of the system, as the device lists of the web service give it; its state is polled
 * after a command like the other devices.
 *
 * Temperature modes: 0 off, 1 heat, 2 cool, 3 auto, 4 emergency heat. Programming modes: 0 no
 * schedule, 1 basic, 2 smart.
 */
@Parcelize
class ThermostatItem : UberPollItem(), Parcelable {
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
    @Parcelize
    data class SetpointPreset(
        val heatSetpoint: Double?,
        val coolSetpoint: Double?,
        val pairedTempSensorIds: ArrayList<Int>
    ) : Parcelable

    /**
     * The thermostat travels whole in a parcel (a dialog's arguments); its fields are written and
     * read back in the same order.
     */
    companion object : Parceler<ThermostatItem> {
        override fun ThermostatItem.write(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(customerId)
            parcel.writeString(thermostatName)
            parcel.compatWriteBoolean(updateCommandWasSent)
            parcel.writeInt(temperatureMode)
            parcel.writeInt(programmingMode)
            parcel.writeDouble(heaterSetBack)
            parcel.writeDouble(acSetBack)
            parcel.writeDouble(setpointStepValue)
            parcel.writeDouble(autoSetpointBuffer)
            parcel.writeIntArray(intArrayOf(minValidHeatTemp, maxValidHeatTemp, minValidCoolTemp, maxValidCoolTemp))
            parcel.writeDouble(currentTemperature)
            parcel.writeDouble(forwardingAmbientTemperature)
            parcel.writeString(currentTemperatureDate)
            parcel.writeInt(tempUnits)
            parcel.writeInt(humidityDisplayValue)
            parcel.compatWriteBoolean(humidityDisplaySupported)
            parcel.writeInt(currentFanMode)
            parcel.compatWriteBoolean(supportsFanMode)
            parcel.writeList(supportedModesList)
            parcel.writeList(supportedFanModesList)
            parcel.writeInt(supportedFanModeAndDurationList.size)
            supportedFanModeAndDurationList.forEach { parcel.writeInt(it.mode); parcel.writeInt(it.duration) }
            parcel.compatWriteBoolean(supportsSchedules)
            parcel.compatWriteBoolean(supportsHvacAnalytics)
            parcel.compatWriteBoolean(needsSetup)
            parcel.writeString(thirdPartySettingsUrl)
            parcel.writeString(thirdPartySettingsUrlDesc)
            parcel.writeInt(peakProtectSubscriptionStatusEnum.value)
            parcel.writeList(eventTransparencyList)
            parcel.writeList(eligibleRemoteTemperatureSensorIdsList)
            parcel.writeList(selectedRemoteTemperatureSensorIdsList)
            parcel.writeInt(remoteTemperatureEnableStatus)
            parcel.writeInt(setpointPresets.size)
            setpointPresets.forEach { (type, preset) -> parcel.writeInt(type); parcel.writeParcelable(preset, flags) }
            parcel.compatWriteBoolean(remoteTempSensorPairingSupported)
            parcel.compatWriteBoolean(thirdPartySettingsSupported)
            parcel.compatWriteBoolean(advancedConfigurationSupported)
            parcel.compatWriteBoolean(customSetpointInSchedulesSupported)
        }

        @Suppress("DEPRECATION")
        override fun create(parcel: Parcel): ThermostatItem = ThermostatItem().apply {
            val loader = ThermostatItem::class.java.classLoader
            id = parcel.readInt()
            customerId = parcel.readInt()
            thermostatName = parcel.readStringOrEmpty()
            updateCommandWasSent = parcel.compatReadBoolean()
            temperatureMode = parcel.readInt()
            programmingMode = parcel.readInt()
            heaterSetBack = parcel.readDouble()
            acSetBack = parcel.readDouble()
            setpointStepValue = parcel.readDouble()
            autoSetpointBuffer = parcel.readDouble()
            val validTemps = parcel.createIntArray() ?: IntArray(4)
            minValidHeatTemp = validTemps[0]
            maxValidHeatTemp = validTemps[1]
            minValidCoolTemp = validTemps[2]
            maxValidCoolTemp = validTemps[3]
            currentTemperature = parcel.readDouble()
            forwardingAmbientTemperature = parcel.readDouble()
            currentTemperatureDate = parcel.readStringOrEmpty()
            tempUnits = parcel.readInt()
            humidityDisplayValue = parcel.readInt()
            humidityDisplaySupported = parcel.compatReadBoolean()
            currentFanMode = parcel.readInt()
            supportsFanMode = parcel.compatReadBoolean()
            parcel.readList(supportedModesList, loader)
            parcel.readList(supportedFanModesList, loader)
            repeat(parcel.readInt()) { supportedFanModeAndDurationList.add(FanMode(parcel.readInt(), parcel.readInt())) }
            supportsSchedules = parcel.compatReadBoolean()
            supportsHvacAnalytics = parcel.compatReadBoolean()
            needsSetup = parcel.compatReadBoolean()
            thirdPartySettingsUrl = parcel.readStringOrEmpty()
            thirdPartySettingsUrlDesc = parcel.readStringOrEmpty()
            peakProtectSubscriptionStatusEnum = PeakProtectSubscriptionStatusEnum.fromInt(parcel.readInt())
            parcel.readList(eventTransparencyList, loader)
            parcel.readList(eligibleRemoteTemperatureSensorIdsList, loader)
            parcel.readList(selectedRemoteTemperatureSensorIdsList, loader)
            remoteTemperatureEnableStatus = parcel.readInt()
            repeat(parcel.readInt()) {
                val type = parcel.readInt()
                parcel.readParcelable<SetpointPreset>(loader)?.let { setpointPresets[type] = it }
            }
            remoteTempSensorPairingSupported = parcel.compatReadBoolean()
            thirdPartySettingsSupported = parcel.compatReadBoolean()
            advancedConfigurationSupported = parcel.compatReadBoolean()
            customSetpointInSchedulesSupported = parcel.compatReadBoolean()
        }

        /**
         * "3;7" gives [3, 7]; null or empty text gives an empty list.
         */
        @JvmStatic
        fun parseIds(ids: String?): ArrayList<Int> =
            ids.orEmpty().split(";").filter { it.isNotBlank() }.mapTo(ArrayList()) { it.trim().toInt() }
    }
}
