package com.lorvirio.alarmmobile.android.feature.security.util

import com.lorvirio.alarmmobile.android.feature.dashboard.ui.presentable.AlarmPresentable
import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.businessobject.InvalidArmingOption
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.util.ADCAnalyticsUtilsActions
import com.lorvirio.alarmmobile.android.webservice.response.AlarmItem
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum

/**
 * Helpers shared by the screens that arm and disarm partitions.
 */
object ArmingUtils {

    private val ARMED_STATES = setOf(ArmingStateEnum.ARM_STAY, ArmingStateEnum.ARM_AWAY, ArmingStateEnum.ARM_NIGHT)

    /**
     * The alarms of the partitions as presentables, in their natural (date) order.
     */
    @JvmStatic
    fun getAlarmPresentables(alarmItems: List<AlarmItem>?): ArrayList<AlarmPresentable> {
        val presentables = ArrayList<AlarmPresentable>()
        alarmItems?.forEach { presentables.add(AlarmPresentable(it)) }
        presentables.sort()
        return presentables
    }

    /**
     * Whether any partition is armed (stay, away or night).
     */
    @JvmStatic
    fun hasArmedState(armingStateItems: List<ArmingStateItem>?): Boolean {
        return armingStateItems?.any { it.armingState in ARMED_STATES } ?: false
    }

    /**
     * The state an arming command ends in: arming stay with the night option arms night.
     */
    @JvmStatic
    fun getDesiredStateForStateAndOptions(armingState: ArmingStateEnum, armingOptions: Set<ArmingOptionEnum>): ArmingStateEnum {
        return if (armingState == ArmingStateEnum.ARM_STAY && armingOptions.contains(ArmingOptionEnum.NIGHT_ARMING)) {
            ArmingStateEnum.ARM_NIGHT
        } else {
            armingState
        }
    }

    /**
     * Whether a partition in [currentState] can be sent [desiredState]: a known state other
     * than the one it is in.
     */
    @JvmStatic
    fun desiredArmingStateIsValidForSinglePartition(
        panelType: Int,
        desiredState: ArmingStateEnum,
        currentState: ArmingStateEnum
    ): Boolean {
        return desiredState != ArmingStateEnum.UNKNOWN && desiredState != currentState
    }

    /**
     * The options as their web-service numbers, for a Bundle.
     */
    @JvmStatic
    fun serializeArmingOptionsToIntArray(armingOptions: Collection<ArmingOptionEnum>): IntArray {
        return armingOptions.map { it.value }.toIntArray()
    }

    /**
     * Logs an arming command sent from [location] with the state it ends in and its options.
     */
    @JvmStatic
    fun flurrySendArmingCommand(armingState: ArmingStateEnum, armingOptions: Set<ArmingOptionEnum>, location: String) {
        val action = when (armingState) {
            ArmingStateEnum.DISARM -> "Disarm"
            ArmingStateEnum.ARM_AWAY -> "Arm Away"
            ArmingStateEnum.ARM_NIGHT -> "Arm Night"
            else -> "Arm Stay"
        }
        ADCAnalyticsUtilsActions.feature(
            "Security", location, action,
            mapOf("Arming Options" to armingOptions.joinToString(",") { it.name })
        )
    }

    /**
     * Whether the selected options can be armed together: no invalid combination is wholly among
     * them.
     */
    @JvmStatic
    fun isValidOption(invalidOptions: Set<InvalidArmingOption>?, selectedOptions: Set<ArmingOptionEnum>?): Boolean {
        val selected = selectedOptions.orEmpty()
        return invalidOptions.orEmpty().none { it.invalidOption.isNotEmpty() && selected.containsAll(it.invalidOption) }
    }

    /**
     * Whether [option] can be added to the selected options without making an invalid combination.
     */
    @JvmStatic
    fun isValidOption(invalidOptions: Set<InvalidArmingOption>?, selectedOptions: Set<ArmingOptionEnum>?, option: ArmingOptionEnum): Boolean =
        isValidOption(invalidOptions, selectedOptions.orEmpty() + option)
}
