/*
 * Keeps device controls settings in a private SharedPreferences file named after defaultSystem.
 * One string set lists the enabled system ids, and defaultSystem counts as enabled until that set
 * is first written. Each system also has a set of device type names allowed from the lock screen.
 * Disabling a system deletes that set as well.
 */
package com.lorvirio.alarmmobile.android.feature.devicecontrols.preferences

import android.content.Context
import com.lorvirio.alarmmobile.android.feature.devicecontrols.businessobject.DeviceControlDeviceTypeEnum
import com.lorvirio.alarmmobile.android.util.convertStringSetToIntSet
import com.lorvirio.alarmmobile.core.database.BasePreferencesAdapter

class DeviceControlsPreferencesAdapter(context: Context, private val defaultSystem: Int) {

    /**
     * The file name is the key plus the id, e.g. defaultSystem 42 gives
     * "DEVICE_CONTROLS_PREFERENCE_KEY42", so adapters with different defaults read separate files.
     */
    private val basePreferencesAdapter =
        BasePreferencesAdapter(context.getSharedPreferences(DEVICE_CONTROLS_PREFERENCE_KEY + defaultSystem, Context.MODE_PRIVATE))

    fun enableDeviceControlsForSystem(systemId: Int) {
        // The first write also persists the fallback, e.g. default 42 then enabling 7 stores
        // {"42","7"}; adding an id already present changes nothing.
        val enabledSystems = basePreferencesAdapter.getStringSet(ENABLED_SYSTEMS, setOf(defaultSystem.toString())).toMutableSet()
        enabledSystems.add(systemId.toString())
        basePreferencesAdapter.putStringSet(ENABLED_SYSTEMS, enabledSystems)
    }

    fun disableDeviceControlsForSystem(systemId: Int) {
        val enabledSystems = basePreferencesAdapter.getStringSet(ENABLED_SYSTEMS, setOf(defaultSystem.toString())).toMutableSet()
        // Removing defaultSystem before any write stores an empty set, after which the fallback no
        // longer applies.
        enabledSystems.remove(systemId.toString())
        basePreferencesAdapter.putStringSet(ENABLED_SYSTEMS, enabledSystems)
        // Re-enabling the system later starts with no lock-screen device types.
        basePreferencesAdapter.remove(CAN_CONTROL_FROM_LOCK_SCREEN + systemId)
    }

    fun getEnabledSystems(): Set<Int> {
        return convertStringSetToIntSet(basePreferencesAdapter.getStringSet(ENABLED_SYSTEMS, setOf(defaultSystem.toString())))
    }

    fun enableCanControlFromLockScreen(systemId: Int, deviceType: DeviceControlDeviceTypeEnum) {
        // A missing key yields an empty set, so the first call stores a single type name.
        val canControlDevices = basePreferencesAdapter.getStringSet(CAN_CONTROL_FROM_LOCK_SCREEN + systemId, mutableSetOf())
        canControlDevices.add(deviceType.name)
        basePreferencesAdapter.putStringSet(CAN_CONTROL_FROM_LOCK_SCREEN + systemId, canControlDevices)
    }

    fun disableCanControlFromLockScreen(systemId: Int, deviceType: DeviceControlDeviceTypeEnum) {
        val canControlDevices = basePreferencesAdapter.getStringSet(CAN_CONTROL_FROM_LOCK_SCREEN + systemId, mutableSetOf())
        // Removing a type that is absent leaves the set unchanged but still writes it back.
        canControlDevices.remove(deviceType.name)
        basePreferencesAdapter.putStringSet(CAN_CONTROL_FROM_LOCK_SCREEN + systemId, canControlDevices)
    }

    fun getEnabledDeviceTypes(systemId: Int): Set<DeviceControlDeviceTypeEnum> {
        val enabledDeviceTypes =
            basePreferencesAdapter.getStringSet(CAN_CONTROL_FROM_LOCK_SCREEN + systemId, mutableSetOf())
        // valueOf throws for any stored name that matches no current constant.
        return enabledDeviceTypes.map { DeviceControlDeviceTypeEnum.valueOf(it) }.toSet()
    }

    companion object {
        private const val DEVICE_CONTROLS_PREFERENCE_KEY = "DEVICE_CONTROLS_PREFERENCE_KEY"
        private const val ENABLED_SYSTEMS = "ENABLED_SYSTEMS"
        /**
         * Joined to system ids with no separator, e.g. system 7 gives
         * "CAN_CONTROL_FROM_LOCK_SCREEN7".
         */
        private const val CAN_CONTROL_FROM_LOCK_SCREEN = "CAN_CONTROL_FROM_LOCK_SCREEN"
    }
}
