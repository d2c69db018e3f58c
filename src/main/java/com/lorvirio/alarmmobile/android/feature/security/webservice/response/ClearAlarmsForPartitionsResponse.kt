package com.lorvirio.alarmmobile.android.feature.security.webservice.response

import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The answer to clearing the alarm of partitions: the server took the command; the partitions'
 * disarmed state arrives through polling.
 */
class ClearAlarmsForPartitionsResponse : BaseResponse()
