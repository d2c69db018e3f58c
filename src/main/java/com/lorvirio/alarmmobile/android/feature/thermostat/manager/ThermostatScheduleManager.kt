package com.lorvirio.alarmmobile.android.feature.thermostat.manager

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatScheduleTransitionItem
import com.lorvirio.alarmmobile.android.feature.thermostat.util.ThermostatSchedulesConversions
import com.lorvirio.alarmmobile.android.feature.thermostat.webservice.response.GetThermostatSchedulesResponse

/**
 * The basic schedule being edited, shared by the schedule editing screens: its transitions by day
 * (a "box" is a transition's place within its day), and the remote temperature sensors each one
 * reads. Setpoint type 0 is a custom setpoint of one box; types 1 to 3 are the standard setpoints,
 * whose sensors every box of that type shares.
 */
class ThermostatScheduleManager private constructor() {

    private var scheduleAsListOfList: List<List<ThermostatScheduleTransitionItem>>? = null

    private var temperatureUnit: Int = 1

    /** The reply the schedule was loaded from, whose templates [switchSchedule] starts from. */
    private var response: GetThermostatSchedulesResponse? = null

    /**
     * 0 five-two (weekdays and weekend), 1 seven-day.
     */
    var scheduleType: Int = 0
        private set

    /**
     * Loads the schedule of the given reply for editing.
     */
    fun init(response: GetThermostatSchedulesResponse, temperatureUnit: Int) {
        scheduleAsListOfList = ThermostatSchedulesConversions.arrayListToNestedList(
            response.thermostatScheduleTransitionsList.orEmpty()
        )
        this.temperatureUnit = temperatureUnit
        this.response = response
        scheduleType = if (response.isTwoDay) 0 else 1
    }

    /**
     * 0 two setpoints a day, 1 four.
     */
    val numberOfSetpoints: Int
        get() = if (scheduleAsListOfList.orEmpty().any { it.size > 2 }) 1 else 0

    /**
     * Turns the schedule into [numberOfSetpoints] (0 two, 1 four) a day and [scheduleType] (0
     * five-two, 1 seven-day). A five-two schedule that keeps its setpoints becomes seven days of its
     * own weekday and weekend transitions (Sunday first); any other change starts from the reply's
     * template of the new form.
     */
    fun switchSchedule(numberOfSetpoints: Int, scheduleType: Int) {
        val schedule = scheduleAsListOfList ?: return
        if (numberOfSetpoints == this.numberOfSetpoints && scheduleType == this.scheduleType) return
        scheduleAsListOfList = if (numberOfSetpoints == this.numberOfSetpoints && this.scheduleType == 0) {
            ThermostatSchedulesConversions.convertTwoDayToSevenDaySchedule(schedule, false)
        } else {
            val template = when {
                scheduleType == 0 && numberOfSetpoints == 0 -> response?.template22ScheduleTransitionList
                scheduleType == 0 -> response?.template24ScheduleTransitionList
                numberOfSetpoints == 0 -> response?.template72ScheduleTransitionList
                else -> response?.template74ScheduleTransitionList
            } ?: return
            ThermostatSchedulesConversions.arrayListToNestedList(template)
        }
        this.scheduleType = scheduleType
    }

    /**
     * The setpoint type of each day's boxes, as the schedule calendar shows them.
     */
    fun getCalendarDotsArray(): Array<IntArray> =
        ThermostatSchedulesConversions.getCalendarViewArray(scheduleAsListOfList.orEmpty())

    fun getModeAtPosition(day: Int, box: Int): Int = transitionAt(day, box)?.setpointType ?: -1

    fun getSetpointAtPosition(day: Int, box: Int): Double = transitionAt(day, box)?.setpointConvertedDecimal ?: 0.0

    fun setCustomSetpoint(day: Int, box: Int, setpoint: Double) {
        transitionAt(day, box)?.setpointConvertedDecimal = setpoint
    }

    /**
     * The setpoint of a standard type (1 away, 2 home, 3 sleep), which every box of that type shares.
     */
    fun getStandardSetpoint(setpointType: Int): Double =
        transitions().firstOrNull { it.setpointType == setpointType }?.setpointConvertedDecimal ?: 0.0

    fun setStandardSetpoint(setpointType: Int, setpoint: Double) {
        transitions().filter { it.setpointType == setpointType }.forEach { it.setpointConvertedDecimal = setpoint }
    }

    /**
     * Null until a schedule was loaded.
     */
    fun getScheduleAsListOfList(): List<List<ThermostatScheduleTransitionItem>>? = scheduleAsListOfList

    fun isScheduleLoaded(): Boolean = scheduleAsListOfList != null

    /**
     * The sensors of the given day's box; empty for a box the schedule does not have.
     */
    fun getCustomRtsList(day: Int, box: Int): List<Int> = transitionAt(day, box)?.rtsDeviceIdsArray ?: ArrayList()

    fun setRtsForCustomSetpoint(day: Int, box: Int, rtsIds: ArrayList<Int>) {
        transitionAt(day, box)?.rtsDeviceIdsArray = rtsIds
    }

    /**
     * The sensors of the given standard setpoint type; empty when no box has that type.
     */
    fun getStandardRtsList(setpointType: Int): List<Int> =
        transitions().firstOrNull { it.setpointType == setpointType }?.rtsDeviceIdsArray ?: ArrayList()

    fun setStandardRtsList(setpointType: Int, rtsIds: ArrayList<Int>) {
        transitions().filter { it.setpointType == setpointType }.forEach { it.rtsDeviceIdsArray = ArrayList(rtsIds) }
    }

    private fun transitionAt(day: Int, box: Int): ThermostatScheduleTransitionItem? =
        scheduleAsListOfList?.getOrNull(day)?.getOrNull(box)

    private fun transitions(): List<ThermostatScheduleTransitionItem> = scheduleAsListOfList.orEmpty().flatten()

    companion object {
        private val instance = ThermostatScheduleManager()

        @JvmStatic
        fun getInstance(): ThermostatScheduleManager = instance
    }
}
