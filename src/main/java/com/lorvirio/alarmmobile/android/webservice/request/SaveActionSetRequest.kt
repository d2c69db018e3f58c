package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.android.webservice.parser.SaveActionSetResponseParser
import com.lorvirio.alarmmobile.android.webservice.response.ActionSet
import com.lorvirio.alarmmobile.android.webservice.response.BaseAction
import com.lorvirio.alarmmobile.android.webservice.response.SaveActionSetResponse
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Saves a scene (a new one has id -1): its name, icon, color and device actions. The actions go
 * as "Actions", in the lists a scene is read in ("apd" partitions, "ald" locks, "agd" garage
 * doors, "agad" gates, "awd" water valves, "alid" lights, "atd" thermostats, "aazd" audio zones,
 * "acd" access control doors, "ashd" shades), each action as its own element. With
 * [consequencesConfirmed] the user has accepted the consequences an earlier save reported.
 */
class SaveActionSetRequest(customerId: Int, actionSet: ActionSet, consequencesConfirmed: Boolean) :
    BaseTokenRequest<SaveActionSetResponse>(customerId) {

    init {
        setPostData("ActionSetId", actionSet.actionSetId.toString())
        setPostData("ActionSetName", actionSet.actionSetName)
        setPostData("ActionSetImage", actionSet.actionSetImage)
        setIntPostData("ActionSetColor", actionSet.actionSetColorEnum.color)
        setPostData("ConsequencesConfirmed", consequencesConfirmed.toString())
        setPostData("Actions", serializeActions(actionSet))
    }

    override fun getAction(): String = "SaveActionSet"

    override fun doParseXml(parser: XmlPullParser): SaveActionSetResponse =
        SaveActionSetResponseParser().parse(parser)

    private fun serializeActions(actionSet: ActionSet): String = buildString {
        appendList("apd", actionSet.actionPartitions)
        appendList("ald", actionSet.actionLocks)
        appendList("agd", actionSet.actionGarages)
        appendList("agad", actionSet.actionGates)
        appendList("awd", actionSet.actionWaters)
        appendList("alid", actionSet.actionLights)
        appendList("atd", actionSet.actionThermostats)
        appendList("aazd", actionSet.actionAudioZones)
        appendList("acd", actionSet.actionAccessControlDoors)
        appendList("ashd", actionSet.actionShades)
    }

    /**
     * Actions without a value set are left out of the scene.
     */
    private fun StringBuilder.appendList(tag: String, actions: List<BaseAction>) {
        val set = actions.filter { it.isValueSet }
        if (set.isNotEmpty()) {
            append('<').append(tag).append('>')
            set.forEach { append(it.serialize()) }
            append("</").append(tag).append('>')
        }
    }
}
