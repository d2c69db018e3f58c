package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ActivateFavoriteResponse

/**
 * Plays a favorite of one controller on the listed zones and, when playOnCurrentZone is set, on
 * zoneDeviceId too. The zones go as one ";"-separated field of zone device ids.
 */
class ActivateFavoriteRequest(
    customerId: Int,
    controllerDeviceId: Int,
    val remoteFavoriteId: String,
    val zoneDeviceId: Int,
    val zoneDeviceIdsToActivate: HashSet<Int>,
    val playOnCurrentZone: Boolean,
    shouldStartPolling: Boolean
) : BaseAudioCommandRequest<ActivateFavoriteResponse>(customerId, controllerDeviceId, shouldStartPolling) {

    init {
        setPostData("RemoteFavoriteId", remoteFavoriteId)
        setIntPostData("ZoneDeviceId", zoneDeviceId)
        setPostData("ZoneDeviceIdsToActivate", zoneDeviceIdsToActivate.joinToString(";"))
        setPostData("PlayOnCurrentZone", playOnCurrentZone.toString())
    }

    override fun getAction(): String = "ActivateFavorite"

    override fun createResponse() = ActivateFavoriteResponse()

    override fun getResponseRootTag(): String = "afr"
}
