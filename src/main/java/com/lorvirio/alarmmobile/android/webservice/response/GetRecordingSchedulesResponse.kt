package com.lorvirio.alarmmobile.android.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The recording schedules that apply to a device.
 */
class GetRecordingSchedulesResponse : BaseResponse() {
    val recordingsList: ArrayList<RecordingsListItem> = ArrayList()
}
