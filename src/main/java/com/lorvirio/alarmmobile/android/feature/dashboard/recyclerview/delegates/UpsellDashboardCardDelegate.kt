/*
 * Handles the upsell dashboard card's dismiss flow. When the matching single-choice dialog returns
 * a valid choice, it queues a dismiss request built from the cached dashboard's offer id. It lists
 * the upsell details and dismiss requests as the ones relevant to the card. When an unsuccessful
 * dismiss response comes back, it shows an error toast through the helper.
 */
package com.lorvirio.alarmmobile.android.feature.dashboard.recyclerview.delegates

import android.content.Intent
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.feature.dashboard.delegate.DashboardCardDelegate
import com.lorvirio.alarmmobile.android.feature.dashboard.ui.view.DashboardCardDelegateHelper
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.DismissUpsellOfferRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetUpsellOfferDetailsRequest
import com.lorvirio.alarmmobile.android.webservice.response.DismissUpsellOfferResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetDashboardResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

class UpsellDashboardCardDelegate(
    private val alarmApplication: AlarmApplication,
    private val dashboardCardDelegateHelper: DashboardCardDelegateHelper,
    private val tag: String?
) : DashboardCardDelegate {
    override var shouldUpdateWhenCardIsAttached: Boolean = false

    override fun onDialogFinished(requestCode: Int, resultCode: Int, intent: Intent?, targetCard: String) {
        // Dismiss dialog for this card, answered with a single-choice selection
        if(tag == targetCard && requestCode == 10021) {
            // Only a result code of 1 that carries an intent is acted on; any other result, or a
            // null intent, leaves the offer untouched.
            if(resultCode == 1 && intent != null) {
                // -1 is the fallback when the extra is missing, and the check below skips sending
                // any request in that case.
                val selectedItem = intent.getIntExtra("selected_single_choice_item", -1)
                if(selectedItem > -1) {
                    val requestProcessor = RequestProcessor()
                    // The choice index becomes a flag: index 0 sends false, while index 1 or
                    // higher sends true.
                    val request = DismissUpsellOfferRequest(alarmApplication.selectedCustomerId, getMessageId(), selectedItem > 0)
                    request.listener = BaseModelRequestListener(request, alarmApplication)
                    requestProcessor.queueRequest(request)
                }
            }
        }
    }

    /**
     * Returns upsellOfferId from the cached GetDashboardResponse, or -1 when no dashboard response
     * is cached.
     */
    private fun getMessageId(): Int {
        val getOfferDetailsResponse = alarmApplication.getCachedResponse(GetDashboardResponse::class.java)
        return if(getOfferDetailsResponse != null) {
            getOfferDetailsResponse.upsellOfferId
        } else -1
    }

    override val relevantRequests: Set<String> =
        hashSetOf<String>(GetUpsellOfferDetailsRequest::class.java.canonicalName, DismissUpsellOfferRequest::class.java.canonicalName)

    override fun <T : BaseResponse> doHandleUpdate(response: T, extraData: Bundle) {
        // Only failed dismiss responses are reported; successful ones and every other response
        // type are ignored here.
        if (response is DismissUpsellOfferResponse && !response.isSuccess) {
            dashboardCardDelegateHelper.showToastFromBackground(R.string.message_dismiss_error_toast)
        }
    }
}
