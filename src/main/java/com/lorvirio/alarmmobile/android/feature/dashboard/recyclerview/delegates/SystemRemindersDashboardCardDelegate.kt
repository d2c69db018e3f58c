/*
 * Turns the results of system reminder dialogs into state transition requests, sent through the
 * card's presenter, which the MVP base class builds from the factory. onDialogFinished first
 * filters results by tag. It then picks the reminder action from the request code and hands every
 * other result code to handleCommonResultCodes. The transition request is the only relevant
 * request listed.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.MvpDashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.presenter.CardSystemRemindersPresenter
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.request.TransitionSystemReminderStateRequest
import com.lorvirio.alarmmobile.android.util.MvpPresenterFactory
import com.lorvirio.alarmmobile.api.AlarmApplication

class SystemRemindersDashboardCardDelegate(alarmApplication: AlarmApplication,
                                           presenterFactory: MvpPresenterFactory<CardSystemRemindersPresenter>,
                                           private val tag: String?
): MvpDashboardCardDelegate<CardSystemRemindersPresenter>(alarmApplication, presenterFactory) {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override val relevantRequests: Set<String> =
        hashSetOf(TransitionSystemReminderStateRequest::class.java.canonicalName)

    /**
     * A null tag makes every result return here, because targetCard cannot be null.
     */
    override fun onDialogFinished(requestCode: Int, resultCode: Int, data: Intent?, targetCard: String) {
        if (targetCard != tag) {
            return
        }

        // With no presenter the result is dropped. Request codes other than 10017 and 10016 are
        // ignored as well.
        presenter?.let {
            when (requestCode) {
                // Example: request 10017 with result 1 sends DISMISS, with result 0 sends
                // POSTPONE, and with any other result sends nothing.
                10017 -> {
                    if (resultCode == 1) {
                        it.sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.DISMISS)
                    } else {
                        handleCommonResultCodes(resultCode, it)
                    }

                }
                10016 -> {
                    // Same pattern as 10017, except that result 1 starts the reminder's action
                    // instead of dismissing it.
                    if (resultCode == 1) {
                        it.sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.START_ACTION)
                    } else {
                        handleCommonResultCodes(resultCode, it)
                    }
                }
            }
        }
    }

    // A result code of 0 postpones the reminder
    private fun handleCommonResultCodes(resultCode: Int, presenter: CardSystemRemindersPresenter) {
        if (resultCode == 0) {
            presenter.sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.POSTPONE)
        }
    }

}
