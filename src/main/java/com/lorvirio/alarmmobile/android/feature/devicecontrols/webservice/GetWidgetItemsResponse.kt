package com.lorvirio.alarmmobile.android.feature.devicecontrols.webservice

import com.lorvirio.alarmmobile.android.feature.accesscontrol.ReaderItem
import com.lorvirio.alarmmobile.android.feature.garage.businessobject.GarageDoorItem
import com.lorvirio.alarmmobile.android.feature.gates.businessobject.GateItem
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightGroupItem
import com.lorvirio.alarmmobile.android.feature.lights.webservice.response.LightItem
import com.lorvirio.alarmmobile.android.feature.locks.businessobject.LockItem
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ArmingStateItem
import com.lorvirio.alarmmobile.android.feature.thermostat.businessobject.ThermostatItem
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Every list starts empty and the parser replaces a list whole. A section missing from the reply
 * therefore leaves an empty list, never null.
 */
class GetWidgetItemsResponse : BaseResponse() {
    /**
     * Stays 0 when the reply has no "pt" attribute.
     */
    private var panelType = 0

    fun setPanelType(panelType: Int) {
        this.panelType = panelType
    }

    /**
     * Filled from the "asil" section through setArmingStateList.
     */
    private var armingStateList = ArrayList<ArmingStateItem>()

    /**
     * Set the list of arming state items that are included in the widget items response
     *
     * @param armingStateList the list of arming state items
     */
    fun setArmingStateList(armingStateList: ArrayList<ArmingStateItem>) {
        this.armingStateList = armingStateList
    }

    /**
     * Get the list of lock items that are included in the widget items response
     *
     * @return the list of lock items
     */
    var locksList = ArrayList<LockItem>()

    /**
     * Get the list of garage door items that are included in the widget items response
     *
     * @return the list of garage door items
     */
    var garageDoorsList = ArrayList<GarageDoorItem>()

    /**
     * Get the list of gate items that are included in the widget items response
     *
     * @return the list of gate items
     */
    var gatesList = ArrayList<GateItem>()

    /**
     * Get the list of action sets that are included in the widget items response
     *
     * @return the list of action sets
     */
    var actionSetsList = ArrayList<ActionSet>()

    /**
     * Get the list of reader items that are included in the widget items response
     *
     * @return the list of reader items
     */
    var readersList = ArrayList<ReaderItem>()

    /**
     * Get the list of light items that are included in the widget items response
     *
     * @return the list of light items
     */
    var lightList = ArrayList<LightItem>()

    /**
     * Get the list of light group items that are included in the widget items response
     *
     * @return the list of light group items
     */
    var lightGroupList = ArrayList<LightGroupItem>()

    /**
     * Get the list of thermostat items that are included in the widget items response
     *
     * @return the list of thermostat items
     */
    var thermostatList = ArrayList<ThermostatItem>()
}
