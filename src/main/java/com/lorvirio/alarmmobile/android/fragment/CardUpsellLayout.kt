/*
 * Drives an upsell card from a cached offer id response. The id decides which offer's details are
 * requested, and the card refreshes only when that id changes. Details responses and dismiss
 * responses both arrive through doHandleUpdate: the first fills the view and the second ends the
 * card. The dismiss reason is chosen in a dialog, and its result goes back by request code.
 */
package com.lorvirio.alarmmobile.android.fragment

import android.annotation.SuppressLint
import android.os.Bundle

import com.lorvirio.alarmmobile.android.R
import com.lorvirio.alarmmobile.android.activity.MainActivity
import com.lorvirio.alarmmobile.android.businessobject.WebViewItemEnum
import com.lorvirio.alarmmobile.android.feature.eventmessage.fragment.CardBaseMessageLayout
import com.lorvirio.alarmmobile.android.feature.upsell.webservice.UpsellOfferIdResponse
import com.lorvirio.alarmmobile.android.fragment.dialog.AlarmDialogFragmentNew
import com.lorvirio.alarmmobile.android.webservice.listener.BaseModelRequestListener
import com.lorvirio.alarmmobile.android.webservice.request.DismissUpsellOfferRequest
import com.lorvirio.alarmmobile.android.webservice.request.GetUpsellOfferDetailsRequest
import com.lorvirio.alarmmobile.android.webservice.response.DismissUpsellOfferResponse
import com.lorvirio.alarmmobile.android.webservice.response.GetUpsellOfferDetailsResponse
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * The upsell offer card: the offer's texts and image from its details; tapping it opens the offer's
 * page, and dismissing asks why (for now or for good) before the offer goes.
 */
@SuppressLint("ViewConstructor")
class CardUpsellLayout(mainActivity: MainActivity, alarmApplication: AlarmApplication, dashboardCard: UpsellDashboardCard) :
    CardBaseMessageLayout<UpsellDashboardCard>(mainActivity, alarmApplication, dashboardCard) {

    /**
     * The response seen at the last refresh check; only its offer id is compared.
     */
    private var lastResponse: UpsellOfferIdResponse? = null

    override fun isUpdateRelevant(className: String): Boolean =
        GetUpsellOfferDetailsRequest::class.java.canonicalName == className
                || DismissUpsellOfferRequest::class.java.canonicalName == className

    override val updatedMessageId: Int
        get() = getCachedResponse(UpsellOfferIdResponse::class.java)?.upsellOfferId ?: -1

    override fun <T : BaseResponse?> doHandleUpdate(response: T, bundle: Bundle?) {
        if (response is GetUpsellOfferDetailsResponse) {
            updateView(response.upsellOfferItem)
        } else if (response is DismissUpsellOfferResponse) {
            // The dismiss outcome is passed on as it is, whether or not the request succeeded.
            dismissEvent(response.isSuccess)
        }
    }

    /**
     * Compares by id, not by object. For example, last id 7 and cached id 7 give false, while
     * cached id 9 gives true and remembers 9. With nothing cached it gives false and keeps the
     * earlier response.
     */
    override fun shouldRefreshCard(): Boolean {
        val response = getCachedResponse(UpsellOfferIdResponse::class.java) ?: return false
        val shouldRefresh = lastResponse?.upsellOfferId != response.upsellOfferId
        lastResponse = response
        return shouldRefresh
    }

    /**
     * Also marks the cached offer as gone, so the card has no data for it any more.
     */
    override fun invalidateMessage() {
        super.invalidateMessage()
        getCachedResponse(UpsellOfferIdResponse::class.java)?.upsellOfferId = -1
    }

    override fun dismissClicked() {
        val dismissDialog = AlarmDialogFragmentNew.Builder(this, DIALOG_ID_DISMISS)
            .title(R.string.upsell_dismiss_dialog_title)
            .singleChoiceItems(arrayOf<String?>(getString(R.string.upsell_dismiss_dialog_remind_later), getString(R.string.upsell_dismiss_dialog_not_interested)))
            .setSelectedSingleChoiceItem(0)
            .positiveButton(R.string.tfa_dialog_submit)
            .negativeButton(R.string.generic_dialog_cancel_button_negative)
            .build()
        showFragmentDialog(dismissDialog)
    }

    override fun learnMoreClicked() {
        // The offer's page is picked by the message id, passed as text.
        startNewFragment(WebViewBasicFragment.newInstance(WebViewItemEnum.UPSELL_OFFER_DETAIL, getMessageId().toString(), -1, "", true, false, null), true)
    }

    override fun sendMessageDetailsRequest() {
        // Asks for the details of the offer this card stands for; the reply comes to
        // doHandleUpdate.
        val request = GetUpsellOfferDetailsRequest(selectedCustomerId, getMessageId())
        request.listener = BaseModelRequestListener<GetUpsellOfferDetailsResponse>(request, alarmApplication)
        queueRequest(request)
    }

    companion object {
        /** The request code UpsellDashboardCardDelegate answers. */
        private const val DIALOG_ID_DISMISS = 10021
    }
}
