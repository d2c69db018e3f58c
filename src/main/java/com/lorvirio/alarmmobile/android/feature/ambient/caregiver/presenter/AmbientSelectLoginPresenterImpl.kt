/*
 * Drives a screen where a caregiver picks one eligible care-receiver login before going on to add
 * a recipient. On start it draws any cached eligible-logins response at once, or shows loading. It
 * then fetches fresh data for the selected customer in a coroutine and draws the screen again. The
 * chosen login's id, name and email are kept in fields. They are set either by the user's pick or
 * automatically when exactly one login exists, and the action button passes the id and email on to
 * navigation.
 */
package com.lorvirio.alarmmobile.android.feature.ambient.caregiver.presenter

import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClient
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.client.AmbientEligibleCareReceiverLoginsClientImpl
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.ui.view.AmbientSelectLoginView
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.AmbientEligibleCareReceiverLoginItem
import com.lorvirio.alarmmobile.android.feature.ambient.caregiver.webservice.response.GetAmbientEligibleCareReceiverLoginsResponse
import com.lorvirio.alarmmobile.android.presenter.AlarmPresenterImpl
import com.lorvirio.alarmmobile.android.singleton.RequestProcessor
import com.lorvirio.alarmmobile.api.AlarmApplication
import com.lorvirio.alarmmobile.core.webservice.client.IRequestProcessor
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.IMultiSystemAccessManager
import com.lorvirio.alarmmobile.model.shared.multisystemaccess.MultiSystemAccessManager
import kotlinx.coroutines.launch

class AmbientSelectLoginPresenterImpl(
    application: AlarmApplication?,
    msaManager: IMultiSystemAccessManager = MultiSystemAccessManager(),
    requestProcessor: IRequestProcessor = RequestProcessor()
) : AlarmPresenterImpl<AmbientSelectLoginView, AmbientEligibleCareReceiverLoginsClient>(
    application,
    msaManager,
    requestProcessor
), AmbientSelectLoginPresenter {

    /**
     * Selection state shared by onLoginSelected, updateView and onActionButtonClicked; it stays
     * null until a login is picked or auto-selected, and a null id keeps updateView from enabling
     * the next button.
     */
    private var selectedLoginId: String? = null
    private var selectedLoginName: String? = null
    private var selectedLoginEmail: String? = null

    override fun createClient(): AmbientEligibleCareReceiverLoginsClientImpl {
        return AmbientEligibleCareReceiverLoginsClientImpl(mAlarmApplication, mRequestProcessor, this)
    }

    override fun onStart() {
        super.onStart()

        val cachedResponse = mAlarmApplication.getCachedResponse(
            GetAmbientEligibleCareReceiverLoginsResponse::class.java
        )
        val eligibleCareReceiverLoginItems = cachedResponse?.eligibleCareReceiverLoginItems
        // A missing or empty cache shows loading rather than passing an empty list to updateView,
        // which would show the create-new-login view before the fetch answers.
        if (!eligibleCareReceiverLoginItems.isNullOrEmpty()) {
            updateView(eligibleCareReceiverLoginItems)
        } else {
            view?.showLoading()
        }

        coroutineScope.launch {
            // With no client the fetch is skipped and the view stays as set above, possibly still
            // loading.
            val client = client ?: return@launch
            val selectedCustomerId = mAlarmApplication.selectedCustomerId
            val response = client.doGetAmbientEligibleCareReceiverLoginsResponse(selectedCustomerId)

            // A null response leaves the view unchanged; a non-null one redraws it even if the
            // cache already did.
            response?.let { updateView(response.eligibleCareReceiverLoginItems) }
        }
    }

    override fun onActionButtonClicked() {
        // Id and email go out as stored, so both are null if nothing was selected; the name is not
        // passed.
        view?.navigateToAddRecipientFragment(selectedLoginId, selectedLoginEmail)
    }

    override fun onLoginSelected(selectedLoginId: String?, selectedLoginName: String?, selectedLoginEmail: String?) {
        this.selectedLoginId = selectedLoginId
        this.selectedLoginName = selectedLoginName
        this.selectedLoginEmail = selectedLoginEmail
        view?.updateSelectedLogin(this.selectedLoginName)
        view?.enableNextButton()
    }

    private fun updateView(eligibleCareReceiverLoginItems: List<AmbientEligibleCareReceiverLoginItem>) {
        // Example: one item sets all three fields from it and enables next; three items keep any
        // earlier selection and enable next only if an id is already set; zero items show the
        // create-new-login view.
        if (eligibleCareReceiverLoginItems.isNotEmpty()) {
            // A single eligible login is selected automatically
            if (eligibleCareReceiverLoginItems.size == 1) {
                selectedLoginId = eligibleCareReceiverLoginItems[0].loginId
                selectedLoginName = eligibleCareReceiverLoginItems[0].loginName
                selectedLoginEmail = eligibleCareReceiverLoginItems[0].loginEmail
            }
            view?.showEligibleLoginsView(eligibleCareReceiverLoginItems, selectedLoginName)
            if (selectedLoginId != null) {
                view?.enableNextButton()
            }
        } else {
            view?.showCreateNewLoginView()
        }
    }
}
