/*
 * Declares the switch client contract: a command that turns switches on or off without returning
 * anything, and a suspending fetch of one client's switch list.
 */
package com.lorvirio.alarmmobile.android.feature.switches.client

import com.lorvirio.alarmmobile.android.feature.switches.webservices.response.GetSwitchesListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface SwitchClient : AlarmClient {

    fun sendTurnOnOffSwitchRequest(clientId: Int, state: Int, switchIDs: List<Int>)

    suspend fun doGetSwitchesResponse(clientId: Int): GetSwitchesListResponse
}
