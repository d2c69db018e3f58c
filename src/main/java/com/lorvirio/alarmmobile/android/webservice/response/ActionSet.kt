package com.lorvirio.alarmmobile.android.webservice.response

import android.os.Parcelable
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActionAudioZone
import com.lorvirio.alarmmobile.android.feature.shades.webservice.response.ActionShade
import com.lorvirio.alarmmobile.android.webservice.parser.ActionSetColorEnum
import kotlinx.parcelize.Parcelize

/**
 * A scene: a named set of device actions that the user runs with one tap. Type 0 is a scene the
 * user made; the others come with the system (1 and 2 are the thermostat preset scenes). An id of
 * -1 marks a scene not saved yet.
 */
@Parcelize
data class ActionSet(
    var actionSetId: Long = -1L,
    var actionSetName: String = "",
    var actionSetType: Int = 0,
    var actionSetImage: String = "",
    var thermostatPresetType: Int = 0,
    @set:JvmName("setIsEditable")
    var isEditable: Boolean = true,
    @set:JvmName("setIsUserCodePromptRequired")
    var isUserCodePromptRequired: Boolean = false,
    var actionSetColorEnum: ActionSetColorEnum = ActionSetColorEnum.DEFAULT,
    var supportsAndroidAuto: Boolean = true,
    var containsSecureAction: Boolean = false,
    var actionPartitions: ArrayList<ActionPartition> = ArrayList(),
    var actionLocks: ArrayList<SimpleAction> = ArrayList(),
    var actionGarages: ArrayList<SimpleAction> = ArrayList(),
    var actionGates: ArrayList<SimpleAction> = ArrayList(),
    var actionWaters: ArrayList<SimpleAction> = ArrayList(),
    var actionLights: ArrayList<ActionLight> = ArrayList(),
    var actionThermostats: ArrayList<ActionThermostat> = ArrayList(),
    var actionAudioZones: ArrayList<ActionAudioZone> = ArrayList(),
    var actionAccessControlDoors: ArrayList<SimpleAction> = ArrayList(),
    var actionShades: ArrayList<ActionShade> = ArrayList()
) : Parcelable {

    /**
     * Every device action of the scene, of all device types.
     */
    val baseActions: List<BaseAction>
        get() = actionPartitions + actionLocks + actionGarages + actionGates + actionWaters +
            actionLights + actionThermostats + actionAudioZones + actionAccessControlDoors + actionShades

    /**
     * Takes over every value of [other]: its id, name, icon, flags and device actions.
     */
    fun updateActionSet(other: ActionSet) {
        actionSetId = other.actionSetId
        actionSetName = other.actionSetName
        actionSetType = other.actionSetType
        actionSetImage = other.actionSetImage
        thermostatPresetType = other.thermostatPresetType
        isEditable = other.isEditable
        isUserCodePromptRequired = other.isUserCodePromptRequired
        actionSetColorEnum = other.actionSetColorEnum
        supportsAndroidAuto = other.supportsAndroidAuto
        containsSecureAction = other.containsSecureAction
        actionPartitions = ArrayList(other.actionPartitions)
        actionLocks = ArrayList(other.actionLocks)
        actionGarages = ArrayList(other.actionGarages)
        actionGates = ArrayList(other.actionGates)
        actionWaters = ArrayList(other.actionWaters)
        actionLights = ArrayList(other.actionLights)
        actionThermostats = ArrayList(other.actionThermostats)
        actionAudioZones = ArrayList(other.actionAudioZones)
        actionAccessControlDoors = ArrayList(other.actionAccessControlDoors)
        actionShades = ArrayList(other.actionShades)
    }
}
