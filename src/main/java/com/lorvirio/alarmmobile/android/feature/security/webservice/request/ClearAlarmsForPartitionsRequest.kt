/*
 * Posts the ClearAlarmsForPartitions action with the partition ids in a single text field, and
 * reads the reply with ClearAlarmsForPartitionsResponseParser.
 */
package com.lorvirio.alarmmobile.android.feature.security.webservice.request

import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.ClearAlarmsForPartitionsResponseParser
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.ClearAlarmsForPartitionsResponse
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Clears (silences and disarms) the alarm of the given partitions of [customerId]; without
 * partitions, of every partition in alarm.
 */
class ClearAlarmsForPartitionsRequest(customerId: Int, partitionIds: List<Int>?) :
    BaseTokenRequest<ClearAlarmsForPartitionsResponse>(customerId) {

    init {
        // A null list and an empty list post the same value, so the server cannot tell them apart.
        setPostData("PartitionIds", StringUtils.buildIntegerList(partitionIds.orEmpty()))
    }

    override fun getAction(): String = "ClearAlarmsForPartitions"

    override fun doParseXml(parser: XmlPullParser): ClearAlarmsForPartitionsResponse {
        return ClearAlarmsForPartitionsResponseParser().parse(parser)
    }
}
