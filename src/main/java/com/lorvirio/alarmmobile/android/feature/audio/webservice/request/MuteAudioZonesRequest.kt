package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.MuteAudioZonesResponse

/**
 * Mutes and unmutes zones of one controller in one command; each list goes as one ";"-separated
 * field of zone device ids.
 */
class MuteAudioZonesRequest(
    customerId: Int,
    controllerDeviceId: Int,
    val zoneDeviceIdsToMute: List<Int>,
    val zoneDeviceIdsToUnmute: List<Int>,
    shouldStartPolling: Boolean
) : BaseAudioCommandRequest<MuteAudioZonesResponse>(customerId, controllerDeviceId, shouldStartPolling) {

    init {
        setPostData("ZoneDeviceIdsToMute", zoneDeviceIdsToMute.joinToString(";"))
        setPostData("ZoneDeviceIdsToUnmute", zoneDeviceIdsToUnmute.joinToString(";"))
    }

    override fun getAction(): String = "MuteAudioZones"

    override fun createResponse() = MuteAudioZonesResponse()

    override fun getResponseRootTag(): String = "mazr"
}
