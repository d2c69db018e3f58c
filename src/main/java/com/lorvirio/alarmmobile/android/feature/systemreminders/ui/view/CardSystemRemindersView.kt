/*
 * The screen side of the system reminders card, driven by CardSystemRemindersPresenter: it fills a
 * card from one reminder, picks which buttons show, opens the confirmation and dismiss-test
 * dialogs, loads the image and removes the card.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.ui.view

import com.lorvirio.alarmmobile.android.feature.systemreminders.presenter.CardSystemRemindersPresenter
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.presenter.AlarmView

interface CardSystemRemindersView : AlarmView<CardSystemRemindersPresenter> {

    /**
     * Takes the whole reminder; the parser sets its header, body and button texts to empty strings
     * when they are missing.
     */
    fun setText(systemReminderItem: SystemReminderItem)

    /**
     * The contact support button and the hidden image are only asked for on failed reminders.
     */
    fun setCardLayout(showDismiss: Boolean, showTransition: Boolean, enableTransition: Boolean, showContact: Boolean = false, hideImage: Boolean = false)

    fun launchContactSupport()

    fun removeCard()

    fun loadImage(url: String)

    fun showConfirmationDialog(systemReminderItem: SystemReminderItem)

    fun showDismissTestDialog(systemReminderItem: SystemReminderItem)

    fun showDismissTestResultsDialog(systemReminderItem: SystemReminderItem)
}
