package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum

/**
 * One recording schedule (or rule) of the customer: its two description lines, whether it is on,
 * whether it is an exception that applies only at home, the web page that configures it and the
 * cameras it records.
 */
class RecordingsListItem(
    val scheduleId: Int = 0,
    /** 0 for a camera's own schedule; only those carry the camera to switch. */
    val type: Int = 0,
    val recordingDescription: String = "",
    val scheduleDescription: String = "",
    val webViewItemEnumId: Int = WebViewItemEnum.NOT_SET.value,
    var isEnabled: Boolean = false,
    val isException: Boolean = false,
) {
    val cameraList: MutableList<RecordingCamera> = mutableListOf()

    /**
     * A camera a schedule records: its MAC address and channel.
     */
    class RecordingCamera(val macAddress: String, val channel: Int)
}
