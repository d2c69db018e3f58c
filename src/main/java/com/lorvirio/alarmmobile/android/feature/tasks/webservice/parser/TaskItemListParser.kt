package com.lorvirio.alarmmobile.android.feature.tasks.webservice.parser

import com.lorvirio.alarmmobile.android.feature.tasks.businessobject.TaskItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * The customer's tasks ("tkl"): each "tk" holds the task id ("id"), its description ("d") and
 * whether it is done ("c") as attributes.
 */
class TaskItemListParser : ArrayListParser<TaskItem>() {

    override fun getListElementName(): String = "tk"

    override fun doParseListElement(parser: XmlPullParser): TaskItem =
        TaskItem(
            getInteger(parser, "id", 0),
            getString(parser, "d", ""),
            getBoolean(parser, "c", false)
        )
}
