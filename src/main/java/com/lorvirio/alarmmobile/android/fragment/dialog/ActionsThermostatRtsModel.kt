package com.lorvirio.alarmmobile.android.fragment.dialog

import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.core.dialog.DialogListener

/**
 * What the scene editor's temperature sensors dialog opens with: the thermostat, the mode whose
 * columns show (1 heat, 2 cool, else both), the scene's setpoint type (0 a set temperature), the
 * screen that takes the result, and the sensors already chosen for heat and cool and those other
 * thermostats of the scene use. Null sensor lists mean the thermostat reads itself.
 */
data class ActionsThermostatRtsModel(
    val item: ThermostatItem,
    val mode: Int,
    val thermostatSetpointType: Int,
    val listener: DialogListener,
    val requestCode: Int,
    val heatRtsIds: ArrayList<Int>?,
    val coolRtsIds: ArrayList<Int>?,
    val alreadySelectedRts: ArrayList<Int>?
)
