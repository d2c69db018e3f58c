/*
 * Dismisses the dashboard's event message through a single-choice dialog and reports failed
 * dismissals. When a dialog for this card's tag finishes with request code 11013 and result code
 * 1, onDialogFinished reads the chosen index. It then queues a DismissEventMessageRequest built
 * from the selected customer and the message id in the cached dashboard response. Responses come
 * back through doHandleUpdate, which shows a toast only when a dismiss response reports failure.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.DismissEventMessageRequest
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.DismissEventMessageResponse
import com.lorvirio.alarmmobile.android.feature.eventmessage.webservice.GetEventMessageDetailsRequest
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Handle actions related to event messages for the dashboard card.
 *
 * @property tag Used to identify which dashboard card to dismiss or handle actions for.
 */
class EventMessageDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {

    override var shouldUpdateWhenCardIsAttached = false

    override val relevantRequests: Set<String> = hashSetOf(
        GetEventMessageDetailsRequest::class.java.canonicalName,
        DismissEventMessageRequest::class.java.canonicalName
    )

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Drops results meant for other cards. A null tag never matches.
        if (targetCard != tag) return

        if (requestCode == 11013) {
            if (resultCode == 1 && intent != null) {
                val selectedChoice = intent.getIntExtra(
                    "selected_single_choice_item", -1
                )

                // -1 means the extra was absent, and then nothing is sent. Index 0 sends false as
                // the third request argument and any higher index sends true; for example, choice
                // 2 gives true.
                if (selectedChoice > -1) {
                    // A new RequestProcessor is created for every dismiss.
                    val requestProcessor = RequestProcessor()
                    val dismissRequest = DismissEventMessageRequest(
                        alarmApplication.selectedCustomerId,
                        getMessageId(),
                        selectedChoice > 0
                    )
                    // The listener is attached before queueing, so the request has a listener when
                    // it is processed.
                    dismissRequest.listener = BaseModelRequestListener(dismissRequest, alarmApplication)
                    requestProcessor.queueRequest(dismissRequest)
                }
            }
        }
    }

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        // Successful dismissals and all other response types are ignored here.
        if (response is DismissEventMessageResponse && !response.isSuccess) {
            dashboardCardDelegateHelper.showToastFromBackground(R.string.message_dismiss_error_toast)
        }
    }

    private fun getMessageId(): Int {
        val responseDashboard = alarmApplication.getCachedResponse(
            GetDashboardResponse::class.java
        )
        // Falls back to -1 when no dashboard response is cached, and that -1 is then sent as the
        // message id.
        return responseDashboard?.eventMessageId ?: -1
    }
}
