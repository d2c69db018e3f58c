/*
 * Drives one system reminder card: it picks a reminder from a
 * TransitionSystemReminderStateResponse, tells the view which buttons and text to show, and
 * manages the card's image. shouldRefreshCard checks whether the cached response has changed, and
 * doRefreshCalled redraws from the response it recorded. onUpdate redraws straight from responses
 * the client delivers. Button handlers either open a dialog on the view or send a transition
 * request for the shown reminder. systemReminderItem and imageLoadFailed carry over between
 * updates until the view is destroyed or the card is removed.
 */
package com.lorvirio.alarmmobile.android.feature.systemreminders.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderCardStatusEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.businessobject.SystemReminderStateEnum
import com.lorvirio.alarmmobile.android.feature.systemreminders.client.CardSystemRemindersClient
import com.lorvirio.alarmmobile.android.feature.systemreminders.client.CardSystemRemindersClientImpl
import com.lorvirio.alarmmobile.android.feature.systemreminders.ui.view.CardSystemRemindersView
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.listener.TransitionSystemReminderStateRequestListener
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.SystemReminderItem
import com.lorvirio.alarmmobile.android.feature.systemreminders.webservice.response.TransitionSystemReminderStateResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.util.Utils
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.util.BaseLogger
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse
import com.lorvirio.alarmmobile.util.isNullOrEmpty

class CardSystemRemindersPresenterImpl(application: AlarmApplication, msaManager: IMultiSystemAccessManager, requestProcessor: IRequestProcessor)
    : AlarmPresenterImpl<CardSystemRemindersView, CardSystemRemindersClient>(application, msaManager, requestProcessor), CardSystemRemindersPresenter {

    /**
     * Set by onImageLoadComplete. While it is true, each updateUi pass hides the card and, if the
     * same reminder is kept, loads its image again.
     */
    private var imageLoadFailed = false

    /**
     * The reminder being shown. When it is null, the next updateUi takes the first item of the
     * response.
     */
    private var systemReminderItem: SystemReminderItem? = null

    /**
     * Stores the last response received/check via the [shouldRefreshCard] method. Used to determine if the update should occur due to having newly polled
     * data or because the view was destroyed and re-created.
     */
    private var lastResponse: TransitionSystemReminderStateResponse? = null

    /**
     * Clearing lastResponse makes the next shouldRefreshCard return true for any cached response,
     * so a recreated view is filled even when the data has not changed.
     */
    override fun onViewCreated() {
        super.onViewCreated()

        // Reset the last checked response when the view is re created.
        lastResponse = null
    }

    /**
     * A new view therefore starts again by choosing and loading the first reminder.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        systemReminderItem = null
        imageLoadFailed = false
    }

    override fun createClient(): CardSystemRemindersClientImpl {
        return CardSystemRemindersClientImpl(mAlarmApplication, mRequestProcessor, this);
    }

    /**
     * Other response types are ignored.
     */
    override fun <T : BaseResponse> onUpdate(response: T, extraData: Bundle?) {
        if (response is TransitionSystemReminderStateResponse) {
            handleTransitionSystemReminderStateResponse(response)
        }
    }

    private fun handleTransitionSystemReminderStateResponse(response: TransitionSystemReminderStateResponse) {
        // When this feature check passes, the response's reminders go to the listener's polling
        // helper before the UI is redrawn.
        if (Utils.isFeatureEnabled(28)) {
            TransitionSystemReminderStateRequestListener.pollSystemReminders(mAlarmApplication, response.systemReminderItems, -1L)
        }
        updateUi(response);
    }

    private fun updateUi(response: TransitionSystemReminderStateResponse?) {
        // With no attached view nothing changes, and systemReminderItem keeps its value.
        val view = getView() ?: return

        if (response == null) {
            removeCard()
            return
        }

        val systemReminderItems = response.systemReminderItems
        if (isNullOrEmpty(systemReminderItems)) {
            removeCard()
            return
        }

        // After an earlier image failure, the card is hidden first. Below, the image is reloaded
        // for a kept reminder, and a newly chosen reminder loads its image anyway.
        if (imageLoadFailed) {
            view.removeCard()
        }

        // Matches on reminderId to stay on the same reminder across polls and swaps in the newer
        // copy. Example: if id 7 is shown and the response holds ids 5 and 7, the new item 7 is
        // kept. If the response holds only id 5, the card is removed rather than switched to 5.
        systemReminderItem?.let {
            //Iterate through the response we got and get the one most recent one
            var found = false
            for (item in systemReminderItems) {
                if (systemReminderItem?.reminderId == item.reminderId) {
                    systemReminderItem = item;
                    found = true
                    break
                }
            }

            if (!found) {
                removeCard()
                return
            }

            if (imageLoadFailed) {
                loadImage()
            }
        } ?: run {
            // The empty check above ensures index 0 exists.
            systemReminderItem = systemReminderItems[0]
            loadImage()
        }
        setViewLayout()
    }

    private fun removeCard() {
        val view = getView() ?: return
        systemReminderItem = null
        view.removeCard()
    }

    private fun setViewLayout() {
        val view = getView() ?: return
        val systemReminderItem = systemReminderItem ?: return

        // Only FAILED cards also pass the contact-support flag and whether reminderType equals 1.
        // Every other status uses the three-argument layout.
        when (systemReminderItem.cardStatus) {
            SystemReminderCardStatusEnum.FAILED -> {
                view.setCardLayout(systemReminderItem.shouldShowDissmissButton,
                        systemReminderItem.shouldShowTransitionButton,
                        systemReminderItem.shouldEnableTransitionButton,
                        systemReminderItem.shouldShowContactSupportButtonOnFail,
                        systemReminderItem.reminderType == 1)
            }

            else -> {
                view.setCardLayout(systemReminderItem.shouldShowDissmissButton,
                        systemReminderItem.shouldShowTransitionButton,
                        systemReminderItem.shouldEnableTransitionButton)
            }
        }
        view.setText(systemReminderItem)
    }

    override fun dismissButtonClicked() {
        val systemReminderItem = systemReminderItem ?: return
        val view = getView() ?: return

        // With a dismissal modal, a dialog opens instead of sending DISMISS. UNKNOWN status gets
        // the test dialog, and any other status gets the results dialog.
        if (systemReminderItem.shouldShowDismissalModal) {
            when (systemReminderItem.cardStatus) {
                SystemReminderCardStatusEnum.UNKNOWN -> {
                    view.showDismissTestDialog(systemReminderItem)
                } else -> {
                view.showDismissTestResultsDialog(systemReminderItem)
            }
            }
        } else {
            sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.DISMISS)
        }
    }

    override fun contactSupportButtonClicked() {
        val view = getView() ?: return
        view.launchContactSupport()
    }

    override fun transitionButtonClicked() {
        val view = getView() ?: return

        // DIRTY cards are postponed at once. Other statuses first ask for confirmation when
        // confirmationBodyText is non-empty; otherwise START_ACTION is sent directly.
        systemReminderItem?.let {
            when (it.cardStatus) {
                SystemReminderCardStatusEnum.DIRTY -> sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.POSTPONE)
                else -> if (it.confirmationBodyText.isNotEmpty()) {
                    view.showConfirmationDialog(it)
                } else {
                    sendTransitionSystemReminderStateRequest(SystemReminderStateEnum.START_ACTION)
                }
            }
        }
    }

    /**
     * Compares the cached response with the last one seen, using equals, then records it, so a
     * changed response yields true once. The first call after lastResponse is cleared yields true.
     * With no cached response the result is false and lastResponse is left as is.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = mAlarmApplication.getCachedResponse(TransitionSystemReminderStateResponse::class.java)
        return if (response == null) {
            false
        } else {
            val shouldUpdate: Boolean
            if (lastResponse == null) {
                lastResponse = response
                shouldUpdate = true
            } else {
                shouldUpdate = lastResponse != response
                lastResponse = response
            }

            shouldUpdate
        }
    }

    override fun sendSystemRemindersListRequest() {
        client?.doSystemRemindersItemsRequest()
    }

    /**
     * Redraws from the response recorded by shouldRefreshCard. A null lastResponse removes the
     * card.
     */
    override fun doRefreshCalled() {
        updateUi(lastResponse);
    }

    /**
     * Stores the outcome so the next updateUi retries a failed image. A failure also hides the
     * card immediately.
     */
    override fun onImageLoadComplete(success: Boolean) {
        val view = getView() ?: return
        imageLoadFailed = !success
        if (!success) {
            view.removeCard()
        }
    }

    /**
     * Does nothing without a client or a shown reminder. The customer id comes from the
     * application's selected customer, not from the reminder.
     */
    override fun sendTransitionSystemReminderStateRequest(systemReminderStateEnum: SystemReminderStateEnum) {
        val client = client ?: return
        val systemReminderItem = systemReminderItem ?: return
        try {
            client.doTransitionSystemReminderStateRequest(mAlarmApplication.selectedCustomerId, systemReminderItem.reminderId, systemReminderStateEnum)
        } catch (exception: NullPointerException) {
            BaseLogger.e(exception, "Null item unexpectedly found in System Reminders for transition type: $systemReminderStateEnum");
        }
    }


    /**
     * An empty imageUrl counts as a successful load: it clears imageLoadFailed without asking the
     * view to fetch anything.
     */
    private fun loadImage() {
        val view = getView() ?: return
        val systemReminderItem = systemReminderItem ?: return
        val imageUrl = systemReminderItem.imageUrl
        if (imageUrl.isEmpty()) {
            onImageLoadComplete(true)
            return
        }
        view.loadImage(imageUrl)
    }
}
