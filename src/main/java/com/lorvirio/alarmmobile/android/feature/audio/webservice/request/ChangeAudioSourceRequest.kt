package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ChangeAudioSourceResponse

/**
 * Points zones of one controller at a source and turns other zones off. An empty remoteSourceId
 * only turns zones on or off. Each zone list goes as one ";"-separated field of zone device ids.
 */
class ChangeAudioSourceRequest(
    customerId: Int,
    controllerDeviceId: Int,
    val remoteSourceId: String,
    val zoneDeviceIdsToPlay: List<Int>,
    val zoneDeviceIdsToTurnOff: List<Int>,
    shouldStartPolling: Boolean
) : BaseAudioCommandRequest<ChangeAudioSourceResponse>(customerId, controllerDeviceId, shouldStartPolling) {

    init {
        setPostData("RemoteSourceId", remoteSourceId)
        setPostData("ZoneDeviceIdsToPlay", zoneDeviceIdsToPlay.joinToString(";"))
        setPostData("ZoneDeviceIdsToTurnOff", zoneDeviceIdsToTurnOff.joinToString(";"))
    }

    override fun getAction(): String = "ChangeAudioSource"

    override fun createResponse() = ChangeAudioSourceResponse()

    override fun getResponseRootTag(): String = "casr"
}
