/*
 * Contract for a client that requests the gate list and sends open or close commands for gates.
 */
package com.lorvirio.alarmmobile.android.feature.gates.client

import com.lorvirio.alarmmobile.android.presenter.AlarmClient

interface GatesClient : AlarmClient {

    fun openCloseGatesRequest(customerId: Int, gateIds: ArrayList<Int>, command: Int, remoteClose: Boolean)
    fun doGatesListRequest(customerId: Int)

}
