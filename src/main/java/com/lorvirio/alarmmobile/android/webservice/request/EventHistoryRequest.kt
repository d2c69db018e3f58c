package com.lorvirio.alarmmobile.android.webservice.request

import com.lorvirio.alarmmobile.core.util.BaseDateUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import java.util.Date

/**
 * Base of the event history requests: the customer's events of one device (-1 for every device)
 * between two dates, in GMT, limited to [maxRecords] events (0 for no limit).
 */
abstract class EventHistoryRequest(
    customerId: Int,
    deviceId: Int,
    startDate: Date,
    endDate: Date,
    maxRecords: Int
) : BaseTokenRequest<BaseResponse>(customerId) {

    init {
        setPostData("DeviceId", deviceId.toString())
        setPostData("StartDate", BaseDateUtils.getGmtDateFormatted(startDate))
        setPostData("EndDate", BaseDateUtils.getGmtDateFormatted(endDate))
        setPostData("MaxRecords", maxRecords.toString())
    }
}
