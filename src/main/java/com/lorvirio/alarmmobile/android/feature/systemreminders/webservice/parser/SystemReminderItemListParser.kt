package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.parser

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderCardStatusEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.core.webservice.parser.ArrayListParser
import org.xmlpull.v1.XmlPullParser

/**
 * Parses the system reminders of a customer; each "sri" element is one reminder.
 */
class SystemReminderItemListParser : ArrayListParser<SystemReminderItem>() {

    override fun getListElementName(): String = "sri"

    override fun doParseListElement(parser: XmlPullParser): SystemReminderItem {
        // "id" is the reminder id, "rt" its type, "cs" the card status, "ht"/"bt"/"btn" the header,
        // body and button texts, "cbt" the confirmation dialog text, "iu" the image URL, "sdb"/"stb"/
        // "etb"/"scs"/"sdm" the button and dialog flags and "lpi" the linked poll id.
        return SystemReminderItem(
                reminderId = getLong(parser, "id", 0L),
                reminderType = getInteger(parser, "rt", 0),
                cardStatus = SystemReminderCardStatusEnum.fromInt(getInteger(parser, "cs", SystemReminderCardStatusEnum.UNKNOWN.value)),
                headerText = getString(parser, "ht", ""),
                bodyText = getString(parser, "bt", ""),
                buttonText = getString(parser, "btn", ""),
                confirmationBodyText = getString(parser, "cbt", ""),
                imageUrl = getString(parser, "iu", ""),
                shouldShowDissmissButton = getBoolean(parser, "sdb", false),
                shouldShowTransitionButton = getBoolean(parser, "stb", false),
                shouldEnableTransitionButton = getBoolean(parser, "etb", false),
                shouldShowContactSupportButtonOnFail = getBoolean(parser, "scs", false),
                shouldShowDismissalModal = getBoolean(parser, "sdm", false),
                linkedPollId = getInteger(parser, "lpi", 0)
        )
    }
}
