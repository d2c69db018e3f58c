package com.lorvirio.alarmmobile.android.feature.thermostat.businessobject

import com.lorvirio.alarmmobile.model.feature.uberpolling.UberPollItem

/**
 * A thermostat of the system, as the device lists of the web service give it; its state is polled
 * after a command like the other devices.
 */
class ThermostatItem : UberPollItem() {
    var thermostatName: String = ""

    override fun getName(): String = thermostatName
}
