/*
 * onStart shows a cached fence list for this care recipient at once, or a loading state, and
 * always asks the service for a fresh list. onUpdate shows each list that matches the id. For any
 * other successful response it asks for the list again. showFences gives the first list to the
 * view whole, along with the read-only flag; later lists only update which place is primary.
 * Choosing a place disables the list and sends the choice.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import android.os.Bundle
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientCareGiverFencesClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientPrimaryLocationView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.util.AmbientCareGiverUtils
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientCareReceiverFenceListResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.webservice.response.BaseResponse

/**
 * Lists the account's places with the care recipient's primary one checked; choosing another sends
 * it to the service and shows the list the service answers after. Read-only logins can't choose.
 */
class AmbientPrimaryLocationPresenterImpl(
    application: AlarmApplication,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor(),
    private val careReceiverId: Int,
    private val careGiverUtils: AmbientCareGiverUtils = AmbientCareGiverUtils()
) : AlarmPresenterImpl<AmbientPrimaryLocationView, AmbientCareGiverFencesClient>(application, msaManager, requestProcessor),
    AmbientPrimaryLocationPresenter {

    /**
     * False until the first list is shown. After that, lists only update the primary place, so the
     * read-only flag is read once.
     */
    private var listShown = false

    override fun createClient(): AmbientCareGiverFencesClient = AmbientCareGiverFencesClientImpl(mAlarmApplication, mRequestProcessor, this)

    override fun onStart() {
        super.onStart()
        // The cached response may belong to another care recipient, so its id is checked before
        // use.
        val cached = mAlarmApplication.getCachedResponse(GetAmbientCareReceiverFenceListResponse::class.java)
            ?.takeIf { it.careReceiverId == careReceiverId }
        if (cached != null) {
            showFences(cached)
        } else {
            view?.showLoading()
        }
        // Sent whether or not a cached list was shown, so the screen moves on to the service's
        // current list.
        client?.doGetAmbientCareReceiverFenceListRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
    }

    override fun <T : BaseResponse> onUpdate(response: T, bundle: Bundle?) {
        // A list for another care recipient id is dropped rather than shown.
        when (response) {
            is GetAmbientCareReceiverFenceListResponse -> if (response.careReceiverId == careReceiverId) showFences(response)
            else -> if (response.isSuccess) {
                // The primary place was set: the list is asked for again to show the new one.
                client?.doGetAmbientCareReceiverFenceListRequest(mAlarmApplication.selectedCustomerId, careReceiverId)
            }
        }
    }

    private fun showFences(response: GetAmbientCareReceiverFenceListResponse) {
        // Example: onStart shows the cached list and listShown becomes true, so the service's
        // fresh answer goes to updatePrimaryFence, not updateFences.
        if (listShown) {
            view?.updatePrimaryFence(response.fences)
        } else {
            listShown = true
            view?.updateFences(response.fences, careGiverUtils.isReadOnlyMode(mMsaManager))
        }
    }

    override fun onLocationSelected(fenceId: Long) {
        // The list is disabled first; then the choice is sent with the selected customer and this
        // care recipient's id.
        view?.disableFencesRecyclerView()
        client?.doSetAmbientCareReceiverPrimaryFenceRequest(mAlarmApplication.selectedCustomerId, careReceiverId, fenceId)
    }

    override fun goToPlacesLinkClicked() {
        view?.goToPlaces()
    }
}
