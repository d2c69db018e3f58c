package com.lorvirio.alarmmobile.android.feature.audio.webservice.request

import android.util.SparseIntArray
import com.lorvirio.alarmmobile.android.feature.audio.webservice.response.AdjustAudioVolumeResponse

/**
 * Sets the volume of zones of one controller. zoneIdsAndVolumes maps each zone's device id to its
 * new volume; the zones go as one ";"-separated field and the volumes, in the same order, as
 * another (e.g. zones 4 and 9 at 30 and 55 as "4;9" and "30;55").
 */
class AdjustAudioVolumeRequest(
    customerId: Int,
    controllerDeviceId: Int,
    val zoneIdsAndVolumes: SparseIntArray,
    shouldStartPolling: Boolean
) : BaseAudioCommandRequest<AdjustAudioVolumeResponse>(customerId, controllerDeviceId, shouldStartPolling) {

    init {
        val zoneIds = (0 until zoneIdsAndVolumes.size()).map { zoneIdsAndVolumes.keyAt(it) }
        val volumes = (0 until zoneIdsAndVolumes.size()).map { zoneIdsAndVolumes.valueAt(it) }
        setPostData("ZoneDeviceIds", zoneIds.joinToString(";"))
        setPostData("Volumes", volumes.joinToString(";"))
    }

    override fun getAction(): String = "AdjustAudioVolume"

    override fun createResponse() = AdjustAudioVolumeResponse()

    override fun getResponseRootTag(): String = "aavr"
}
