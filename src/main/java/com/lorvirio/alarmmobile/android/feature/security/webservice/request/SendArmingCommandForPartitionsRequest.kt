package com.lorvirio.alarmmobile.android.feature.security.webservice.request

import com.lorvirio.alarmmobile.android.feature.security.businessobject.ArmingOptionEnum
import com.lorvirio.alarmmobile.android.feature.security.util.ArmingUtils
import com.lorvirio.alarmmobile.android.feature.security.webservice.parser.SendArmingCommandForPartitionsResponseParser
import com.lorvirio.alarmmobile.android.feature.security.webservice.response.SendArmingCommandForPartitionsResponse
import com.lorvirio.alarmmobile.core.util.StringUtils
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import com.lorvirio.alarmmobile.model.shared.webservice.request.BaseTokenRequest
import org.xmlpull.v1.XmlPullParser

/**
 * Arms or disarms the given partitions, with the arming options chosen for them (bypass, silent,
 * no entry delay...).
 */
class SendArmingCommandForPartitionsRequest @JvmOverloads constructor(
    customerId: Int,
    partitionIds: List<Int>,
    armingState: ArmingStateEnum,
    armingOptions: Collection<ArmingOptionEnum> = emptySet(),
    /** The code typed on a keypad (the panel tablet's), which the panel checks; null when none was. */
    userCode: String? = null
) : BaseTokenRequest<SendArmingCommandForPartitionsResponse>(customerId) {

    init {
        // Lists go as text in the StringUtils.buildIntegerList format; the state as its number.
        setPostData("PartitionIds", StringUtils.buildIntegerList(partitionIds))
        setPostData("ArmingState", armingState.value.toString())
        setPostData("ArmingOptions", StringUtils.buildIntegerList(ArmingUtils.serializeArmingOptionsToIntArray(armingOptions).toList()))
        userCode?.let { setPostData("UserCode", it) }
    }

    override fun getAction(): String = "SendArmingCommandForPartitions"

    override fun doParseXml(parser: XmlPullParser): SendArmingCommandForPartitionsResponse {
        return SendArmingCommandForPartitionsResponseParser().parse(parser)
    }
}
