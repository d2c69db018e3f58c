package com.lorvirio.alarmmobile.android.webservice.parser

import com.lorvirio.alarmmobile.android.webservice.response.ActionPartition
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import com.lorvirio.alarmmobile.model.feature.security.ArmingStateEnum
import org.xmlpull.v1.XmlPullParser

/**
 * Parses a scene's partition actions; each "apdi" element is one partition, with "p" the partition
 * and "das" its desired arming state.
 */
class ActionPartitionListParser : ArrayListParser<ActionPartition>() {

    override fun getListElementName(): String = "apdi"

    override fun doParseListElement(parser: XmlPullParser): ActionPartition = ActionPartitionParser().parse(parser)

    private class ActionPartitionParser : BaseActionParser<ActionPartition>() {
        override fun doParse(parser: XmlPullParser): ActionPartition {
            val action = ActionPartition()
            parseAttributes(action, parser)
            action.partition = getInteger(parser, "p", 0)
            action.desiredArmingState = ArmingStateEnum.fromInt(getInteger(parser, "das", 0))
            return action
        }
    }
}
