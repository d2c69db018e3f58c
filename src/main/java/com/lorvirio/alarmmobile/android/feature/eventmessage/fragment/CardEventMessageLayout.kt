/*
 * Drives the dashboard card that shows one event message. The cached EventMessageIdResponse
 * supplies the message id, and shouldRefreshCard decides whether that response has changed. The
 * base class refresh then queues a details request, and updateView draws the response. Tapping the
 * card records a click and opens the message in a web view. The dismiss button opens a reason
 * dialog, and a successful dismiss response clears the id in both the layout and the cached
 * response, so the card is removed.
 */
package com.lorvirio.alarmmobile.android.feature.eventmessage.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.DismissEventMessageRequest
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.DismissEventMessageResponse
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.EventMessageIdResponse
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.GetEventMessageDetailsRequest
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.GetEventMessageDetailsResponse
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.UpdateEventMessageStatsRequest
import com.lorvirio.alarmmobile.android.fragment.WebViewBasicFragment
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

@SuppressLint("ViewConstructor")
class CardEventMessageLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: EventMessageDashboardCard) : CardBaseMessageLayout<EventMessageDashboardCard>(mainActivity, alarmApplication, dashboardCard) {
    /**
     * The previous cached response seen by shouldRefreshCard. It stays null until a cached
     * response exists for the first time.
     */
    private var lastResponse: EventMessageIdResponse? = null
    /**
     * Returns true only for the details and dismiss request classes. The stats request that this
     * class also queues is not among them.
     */
    override fun isUpdateRelevant(requestClass: String): Boolean {
        return GetEventMessageDetailsRequest::class.java.canonicalName == requestClass || DismissEventMessageRequest::class.java.canonicalName == requestClass
    }

    // Read from the cached response each time the card refreshes
    override val updatedMessageId: Int
            get() = getCachedResponse(EventMessageIdResponse::class.java)?.eventMessageId ?: -1

    /**
     * Routes the two accepted responses. Details go to updateView for the text and image. A
     * dismiss response passes its success flag to dismissEvent, which removes the card only on
     * success. Any other response type is ignored.
     */
    public override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetEventMessageDetailsResponse) {
            updateView(response.eventMessageItem)
        } else if (response is DismissEventMessageResponse) {
            dismissEvent((response as DismissEventMessageResponse).isSuccess)
        }
    }

    /**
     * Refreshes when the cached id response differs from the previous one, compared with equals.
     * With no cached response it returns false and leaves lastResponse as it is. The first cached
     * response ever seen always triggers a refresh.
     */
    override fun shouldRefreshCard(): Boolean {
        val eventMessageIdResponse = getCachedResponse(EventMessageIdResponse::class.java) ?: return false
        if (lastResponse == null) {
            lastResponse = eventMessageIdResponse
            return true
        } else {
            val shouldRefresh = lastResponse != eventMessageIdResponse
            lastResponse = eventMessageIdResponse
            return shouldRefresh
        }
    }

    /**
     * Also marks the cached response as having no message, so cardHasData returns false for it
     * and updatedMessageId reads -1.
     */
    override fun invalidateMessage() {
        // The cached response is changed in place. If nothing is cached, only the layout's own id
        // is reset.
        super.invalidateMessage()
        val eventMessageIdResponse = getCachedResponse(EventMessageIdResponse::class.java)
        eventMessageIdResponse?.setEventMessageId(-1)
    }

    override fun dismissClicked() {
        // The dialog uses this card as its target and DIALOG_ID_DISMISS as its id. It offers two
        // reasons, with index 0 selected at the start.
        val dismissDialog = AlarmDialogFragmentNew.Builder(this, DIALOG_ID_DISMISS)
                .title(R.string.event_message_dismiss_dialog_title)
                .singleChoiceItems(
                        arrayOf<String?>(getString(R.string.event_message_dismiss_dialog_not_relevant), getString(R.string.event_message_dismiss_dialog_not_interested))) //preselect "Not Relevant"
                .setSelectedSingleChoiceItem(0)
                .positiveButton(R.string.tfa_dialog_submit)
                .negativeButton(R.string.generic_dialog_cancel_button_negative)
                .build()

        showFragmentDialog(dismissDialog)
    }

    /**
     * Records a click (viewed false, clicked true) before opening the web view. The web view gets
     * the current message id as a string.
     */
    override fun learnMoreClicked() {
        updateEventMessageStats(false, true)

        val frag = WebViewBasicFragment.newInstance(WebViewItemEnum.EVENT_MESSAGE_DETAIL, getMessageId().toString(), -1, "", true, false, null)
        startNewFragment(frag, true)
    }

    /**
     * Sends a GetEventMessageDetailsRequest to the backend with the appropriate eventMessageId.
     */
    override fun sendMessageDetailsRequest() {
        // The base class refresh calls this only when the message id is not -1. So each refresh
        // that finds a message both fetches its details and reports the message as viewed.
        val request = GetEventMessageDetailsRequest(selectedCustomerId, getMessageId())
        request.listener = BaseModelRequestListener<GetEventMessageDetailsResponse>(request, alarmApplication)
        queueRequest(request)

        // Send a viewedMessage flag to the backend
        updateEventMessageStats(true, false)
    }

    /**
     * Bookkeeping with the backend.  Update the current eventMessage with whether it has (1) been viewed and (2) been clicked.
     *
     * @param viewed  true if the message was viewed
     * @param clicked true if the message was clicked
     */
    private fun updateEventMessageStats(viewed: Boolean, clicked: Boolean) {
        // Uses the message id at the moment of the call, so it reports on whatever message the
        // last refresh set.
        val request = UpdateEventMessageStatsRequest(selectedCustomerId, getMessageId(), viewed, clicked)
        request.listener = BaseModelRequestListener<BaseResponse>(request, alarmApplication)
        queueRequest(request)
    }

    companion object {
        /**
         * ID used for dismiss dialog.
         */
        private const val DIALOG_ID_DISMISS = 11013
    }
}
