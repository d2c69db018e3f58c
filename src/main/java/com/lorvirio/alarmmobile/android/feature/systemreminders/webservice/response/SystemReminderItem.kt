package com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response

import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderCardStatusEnum

/**
 * One system reminder as the card shows it: its texts, image, which buttons it offers and the
 * status of the check behind it. [linkedPollId] is the poll id the server gives a reminder whose
 * state is still changing; 0 when there is none.
 */
data class SystemReminderItem(
    var reminderId: Long = 0L,
    var reminderType: Int = 0,
    var cardStatus: SystemReminderCardStatusEnum = SystemReminderCardStatusEnum.UNKNOWN,
    var headerText: String = "",
    var bodyText: String = "",
    var buttonText: String = "",
    var confirmationBodyText: String = "",
    var imageUrl: String = "",
    var shouldShowDissmissButton: Boolean = false,
    var shouldShowTransitionButton: Boolean = false,
    var shouldEnableTransitionButton: Boolean = false,
    var shouldShowContactSupportButtonOnFail: Boolean = false,
    var shouldShowDismissalModal: Boolean = false,
    var linkedPollId: Int = 0
)
