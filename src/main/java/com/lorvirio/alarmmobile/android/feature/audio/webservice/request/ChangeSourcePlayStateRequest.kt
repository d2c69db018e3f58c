package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import com.lorvirio.alarmmobile.android.feature.audio.businessobject.SourcePlayStateEnum
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.ChangeSourcePlayStateResponse

/**
 * Plays or pauses sources of one controller. The remote source ids go as one ";"-separated field
 * and the state wanted as its SourcePlayStateEnum value.
 */
class ChangeSourcePlayStateRequest(
    customerId: Int,
    controllerDeviceId: Int,
    val remoteSourceIds: List<String>,
    val sourcePlayState: SourcePlayStateEnum,
    shouldStartPolling: Boolean
) : BaseAudioCommandRequest<ChangeSourcePlayStateResponse>(customerId, controllerDeviceId, shouldStartPolling) {

    init {
        setPostData("RemoteSourceIds", remoteSourceIds.joinToString(";"))
        setIntPostData("PlayState", sourcePlayState.value)
    }

    override fun getAction(): String = "ChangeSourcePlayState"

    override fun createResponse() = ChangeSourcePlayStateResponse()

    override fun getResponseRootTag(): String = "cspsr"
}
