/*
 * Default factories for switch requests; implementers can override either one to supply different
 * request instances.
 */
package com.lorvirio.alarmmobile.android.feature.switches.webservices.request

interface SwitchesRequestProvider {

    fun getGetSwitchesListRequest(userToken: Int): GetSwitchesListRequest {
        return GetSwitchesListRequest(userToken)
    }

    fun getOnOffSwitchesRequest(userToken: Int, deviceIds: List<Int>, desiredStatus: Int): OnOffSwitchesRequest {
        return OnOffSwitchesRequest(userToken, deviceIds, desiredStatus)
    }
}
